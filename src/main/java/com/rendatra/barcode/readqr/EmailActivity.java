/*
 * Shows a scanned email. MATMSG text goes through keyedFields by its TO, SUB and BODY keys. Any
 * other content is read as a mailto link, and its query parameters are split and percent-decoded
 * by hand.
 */
package com.rendatra.barcode.readqr;

import android.net.Uri;

import com.rendatra.barcode.R;

import java.util.Map;

/**
 * Shows the address, subject and body of a scanned mailto:address?subject=..&body=..
 * link or MATMSG:TO:..;SUB:..;BODY:..;; code.
 */
public class EmailActivity extends ResultActivity {

    @Override
    protected void addFields() {
        if (startsWith("matmsg:")) {
            Map<String, String> fields = keyedFields();
            addRow(R.string.email, fields.get("TO"));
            addRow(R.string.subject, fields.get("SUB"));
            addRow(R.string.body, fields.get("BODY"));
            return;
        }
        // The limit of 2 splits only at the first '?', so parts[0] is the address and parts[1], if
        // present, is the whole query.
        String[] parts = afterScheme().split("\\?", 2);
        addRow(R.string.email, parts[0]);
        // With no query the loop runs over an empty array, and only the address row is added.
        for (String parameter : parts.length > 1 ? parts[1].split("&") : new String[0]) {
            String[] pair = parameter.split("=", 2);
            // Parameters without '=', or with other names such as cc, are skipped; names match in
            // any case.
            if (pair.length == 2 && pair[0].equalsIgnoreCase("subject")) {
                // Uri.decode turns "Q%26A%3F" into "Q&A?".
                addRow(R.string.subject, Uri.decode(pair[1]));
            } else if (pair.length == 2 && pair[0].equalsIgnoreCase("body")) {
                addRow(R.string.body, Uri.decode(pair[1]));
            }
        }
    }
}
