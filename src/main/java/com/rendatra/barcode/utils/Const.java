/*
 * Static helpers that give the current date and time as text and show short toasts.
 */
package com.rendatra.barcode.utils;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Const {

    /**
     * Year first, so that the date joined with getTimeNow sorts as text in time order.
     */
    public static String getDateNow() {
        // A new format is made on each call, since SimpleDateFormat must not be shared across
        // threads. Locale.US keeps ASCII digits on any device.
        return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date());
    }

    /**
     * 24-hour time with seconds, which also sorts as text.
     */
    public static String getTimeNow() {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
