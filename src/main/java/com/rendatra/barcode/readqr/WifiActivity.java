/*
 * Shows a Wi-Fi code's network, security and password, found by its S, T and P keys.
 */
package com.rendatra.barcode.readqr;

import com.rendatra.barcode.R;

import java.util.Map;

/**
 * Shows the network name, security and password of a scanned WIFI:S:..;T:..;P:..; code.
 */
public class WifiActivity extends ResultActivity {

    @Override
    protected void addFields() {
        Map<String, String> fields = keyedFields();
        addRow(R.string.network, fields.get("S"));
        addRow(R.string.security, fields.get("T"));
        // An open network code such as "WIFI:S:Home;T:;P:;" has empty T and P values, so only the
        // network row appears.
        addRow(R.string.password, fields.get("P"));
    }
}
