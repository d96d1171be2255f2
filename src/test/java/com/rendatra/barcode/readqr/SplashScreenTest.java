/*
 * Builds the splash screen, checks that its image and text are visible, then waits for it to start
 * the scan screen and finish itself.
 */
package com.rendatra.barcode.readqr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.rendatra.barcode.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void splashShowsItsIntroAndOpensTheScanScreen() throws Exception {
        // The stub config returns an empty string for any key it has no default for, so this
        // checks that the defaults holding qr_full are loaded before the splash is built.
        assertEquals("ok", FirebaseRemoteConfig.getInstance().getString("qr_full"));
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.image).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.text).getVisibility());

        Intent next = null;
        // Real sleeps between idles give work that waits on wall-clock time or on another thread a
        // chance to post to the main looper. Eighty rounds of 100 ms cap the wait near eight
        // seconds; if nothing starts, next stays null and the assertion below throws
        // NullPointerException.
        for (int i = 0; i < 80 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
    }
}
