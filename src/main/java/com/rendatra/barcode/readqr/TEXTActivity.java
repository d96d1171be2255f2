/*
 * Shows the scanned text whole, in a single text row.
 */
package com.rendatra.barcode.readqr;

import com.rendatra.barcode.R;

/**
 * Shows scanned plain text.
 */
public class TEXTActivity extends ResultActivity {

    @Override
    protected void addFields() {
        addRow(R.string.text, content);
    }
}
