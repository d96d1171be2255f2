/*
 * Shows the latitude and longitude of a geo link. The query is cut off before the coordinates are
 * split at the comma.
 */
package com.rendatra.barcode.readqr;

import com.rendatra.barcode.R;

/**
 * Shows the latitude and longitude of a scanned geo:latitude,longitude link.
 */
public class LocationActivity extends ResultActivity {

    @Override
    protected void addFields() {
        // "geo:48.1,11.5?z=10" gives "48.1,11.5" and then 48.1 and 11.5. With no comma, only the
        // latitude row appears.
        String[] parts = afterScheme().split("\\?")[0].split(",");
        addRow(R.string.latitude, parts[0]);
        addRow(R.string.longitude, parts.length > 1 ? parts[1] : null);
    }
}
