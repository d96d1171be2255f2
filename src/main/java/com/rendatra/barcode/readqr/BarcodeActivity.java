/*
 * Shows a scanned product barcode by putting the whole content in a single barcode row.
 */
package com.rendatra.barcode.readqr;

import com.rendatra.barcode.R;

/**
 * Shows a scanned EAN or UPC barcode.
 */
public class BarcodeActivity extends ResultActivity {

    @Override
    protected void addFields() {
        addRow(R.string.barcode, content);
    }
}
