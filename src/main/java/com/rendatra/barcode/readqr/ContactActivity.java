/*
 * Shows a scanned contact. MECARD text is split by keyedFields into name, phone, email, address,
 * link and note rows. Anything else, such as a vCard, becomes one row holding the whole content.
 */
package com.rendatra.barcode.readqr;

import com.rendatra.barcode.R;

import java.util.Map;

/**
 * Shows the fields of a scanned MECARD contact; other contact formats are shown as text.
 */
public class ContactActivity extends ResultActivity {

    @Override
    protected void addFields() {
        if (!startsWith("mecard:")) {
            addRow(R.string.contact, content);
            return;
        }
        // For "MECARD:N:Ann;TEL:123;;" the rows are Name and Phone only. Keys missing from the map
        // give null, and addRow skips those.
        Map<String, String> fields = keyedFields();
        addRow(R.string.name, fields.get("N"));
        addRow(R.string.phone, fields.get("TEL"));
        addRow(R.string.email, fields.get("EMAIL"));
        addRow(R.string.address, fields.get("ADR"));
        addRow(R.string.url, fields.get("URL"));
        addRow(R.string.note, fields.get("NOTE"));
    }
}
