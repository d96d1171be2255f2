/*
 * Classifies scanned text by its scheme prefix. The text is trimmed and lower-cased, then checked
 * against each known prefix in turn. The first match gives its kind.
 */
package com.rendatra.barcode.utils;

import java.util.Locale;

/**
 * Tells the kind of a scanned text by its prefix. The keys are the ones HistoryActivity switches
 * on; a text of no known kind is TEXT_TYPE.
 */
public class ResultScanner {

    public static String typeResult(String content) {
        // Trimming and lower-casing make "  MATMSG:TO:a;;" an EMAIL_TYPE.
        String text = content.trim().toLowerCase(Locale.US);
        if (text.startsWith("wifi:")) {
            return "WIFI_TYPE";
        } else if (text.startsWith("mecard:") || text.startsWith("begin:vcard")) {
            return "CONTACT_TYPE";
        } else if (text.startsWith("mailto:") || text.startsWith("matmsg:")) {
            return "EMAIL_TYPE";
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            return "URL_KEY";
        } else if (text.startsWith("tel:")) {
            return "PHONE_TYPE";
        } else if (text.startsWith("smsto:") || text.startsWith("sms:")) {
            return "SMS_TYPE";
        } else if (text.startsWith("geo:")) {
            return "LOCATION_TYPE";
        }
        return "TEXT_TYPE";
    }
}
