/*
 * Shows a tel: link's number, the text after the first colon, as a phone row.
 */
package com.rendatra.barcode.readqr;

import com.rendatra.barcode.R;

/**
 * Shows the number of a scanned tel: link.
 */
public class PhoneActivity extends ResultActivity {

    @Override
    protected void addFields() {
        addRow(R.string.phone, afterScheme());
    }
}
