/*
 * Starts the splash screen under Robolectric and follows it to the first screen it launches. The
 * splash activity is built and set up. The main looper is then idled every 100 ms, up to 100
 * times, until an activity has been started. That activity is built from its intent, and both
 * names are printed. If none starts within about ten seconds, the test fails.
 */
package com.rendatra.barcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.rendatra.barcode.readqr.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, MyApplication first and then the launcher screen, and prints
 * the name of each screen that opens. Left out of the normal test run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        System.out.println(activity.getClass().getSimpleName());
        for (int i = 0; i < 100; i++) {
            // Runs the main-thread work that is due, so anything the splash screen posted can
            // start the next screen.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The class named by the intent's component is loaded and checked to be an
                // Activity before it is built.
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                activity = Robolectric.buildActivity(screen, next).setup().get();
                System.out.println(activity.getClass().getSimpleName());
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No screen opened after the splash screen");
    }
}
