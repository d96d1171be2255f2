/*
 * Shows an SMS link's number and message, split at a colon for SMSTO and at "?body=" for sms.
 */
package com.rendatra.barcode.readqr;

import com.rendatra.barcode.R;

/**
 * Shows the number and message of a scanned SMSTO:number:message or sms:number?body=message.
 */
public class SMSActivity extends ResultActivity {

    @Override
    protected void addFields() {
        // The limit of 2 keeps further separators in the message: "SMSTO:123:hi: you" gives 123
        // and "hi: you".
        String[] parts = afterScheme().split(startsWith("smsto:") ? ":" : "\\?body=", 2);
        addRow(R.string.phone, parts[0]);
        addRow(R.string.message, parts.length > 1 ? parts[1] : null);
    }
}
