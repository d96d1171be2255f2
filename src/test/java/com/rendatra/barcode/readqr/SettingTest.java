/*
 * Checks SettingActivity in Robolectric: its three switches survive the screen being destroyed,
 * each text link starts the intent it should, and the shared bar reacts as this screen intends.
 * tap clicks a view by ID and returns what that click started, or null. answer registers an app
 * that can view a given URI, for the links that start nothing unless a handler resolves.
 */
package com.rendatra.barcode.readqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Switch;

import com.rendatra.barcode.R;
import com.rendatra.barcode.createqr.CreatQRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * JUnit makes a new test instance for each method, so each test gets its own freshly set up
     * screen.
     */
    private final ActivityController<SettingActivity> controller =
            Robolectric.buildActivity(SettingActivity.class).setup();
    private final SettingActivity setting = controller.get();

    private Intent tap(int id) {
        setting.findViewById(id).performClick();
        return shadowOf(setting).getNextStartedActivity();
    }

    /**
     * The package manager then reports the some.app Viewer activity for an ACTION_VIEW of exactly
     * this URI, so a link that looks for a handler first finds one.
     */
    private void answer(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "some.app";
        info.activityInfo.name = "Viewer";
        shadowOf(setting.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void switchesKeepTheirValuesWhenTheScreenIsLeft() {
        int[] ids = {R.id.sw_sound, R.id.sw_vibrate, R.id.sw_open_url};
        boolean[] defaults = {true, true, false};
        // The defaults are sound on, vibrate on and auto-open off; each click flips its switch.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(defaults[i], ((Switch) setting.findViewById(ids[i])).isChecked());
            setting.findViewById(ids[i]).performClick();
        }
        // The screen is destroyed and a new one built, so seeing the flipped values means they
        // were saved outside the views.
        controller.pause().stop().destroy();
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int i = 0; i < ids.length; i++) {
            assertEquals(!defaults[i], ((Switch) again.findViewById(ids[i])).isChecked());
        }
    }

    @Test
    public void linksSendTheirIntents() {
        // Rate starts nothing while no handler is registered for its link.
        assertNull(tap(R.id.tv_rate));
        answer("market://details?id=com.rendatra.barcodescanner");
        assertEquals("market://details?id=com.rendatra.barcodescanner", tap(R.id.tv_feedback).getDataString());

        // With activity checks on, starting an intent that nothing resolves throws, so the store
        // link passes only through the registered handler. The checks are switched off again so
        // the later links need no handler.
        shadowOf(setting.getApplication()).checkActivities(true);
        answer("http://play.google.com/store/apps/developer?id=Example+Developer+Studio");
        assertEquals("http://play.google.com/store/apps/developer?id=Example+Developer+Studio",
                tap(R.id.tv_open_store).getDataString());
        shadowOf(setting.getApplication()).checkActivities(false);

        assertEquals("http://docs.example/qrscanner/", tap(R.id.tv_tutorial).getDataString());
        assertEquals("http://docs.example/qrscanner/", tap(R.id.tv_policy).getDataString());
        assertEquals(HistoryActivity.class.getName(), tap(R.id.tv_history).getComponent().getClassName());
        // Back starts no screen and finishes this one.
        assertNull(tap(R.id.btnBack));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void barItemsDoWhatTheSettingScreenSays() {
        ScanTest.tapBar(setting, "Turn");
        // Turn only shows a toast on this screen and starts nothing.
        assertEquals("Do not change the camera here", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setting).getNextStartedActivity());
        ScanTest.tapBar(setting, "Add");
        assertEquals(CreatQRCodeActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) setting.findViewById(R.id.space)).getChildAt(2).performClick();
        // The bar's child at position 2 is tapped by position, not by name, and it opens the scan
        // screen.
        assertEquals(MainActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
