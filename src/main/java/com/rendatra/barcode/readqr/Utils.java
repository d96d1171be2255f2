/*
 * Static helpers for the app's store link and for checking that an intent can be started.
 */
package com.rendatra.barcode.readqr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.rendatra.barcode.BuildConfig;

public class Utils {

    /** The store listing of this app. */
    public static Uri getAppUri() {
        // Built from the build's application id, so it follows the package name of each build.
        return Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID);
    }

    /** Whether some activity resolves the intent. */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, the ones an
        // implicit startActivity can reach.
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
