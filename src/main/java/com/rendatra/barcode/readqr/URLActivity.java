/*
 * Shows a scanned link as one row and, right after a scan, can also open it in the browser.
 */
package com.rendatra.barcode.readqr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rendatra.barcode.R;

/**
 * Shows a scanned web link. Opened from a scan (IS_FROM_ACTIVITY false) while the "ScanSetting"
 * value "openweb" is on, it also opens the link in the browser.
 */
public class URLActivity extends ResultActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets content first, so the link is ready here.
        super.onCreate(savedInstanceState);
        // A missing extra counts as true and a missing setting as false, so the browser opens only
        // when both are given as needed.
        if (!getIntent().getBooleanExtra("IS_FROM_ACTIVITY", true)
                && getSharedPreferences("ScanSetting", MODE_PRIVATE).getBoolean("openweb", false)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(content)));
        }
    }

    @Override
    protected void addFields() {
        addRow(R.string.url, content);
    }
}
