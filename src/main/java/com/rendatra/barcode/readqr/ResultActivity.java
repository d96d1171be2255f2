/*
 * Shared base of the scan result screens. onCreate reads the extras and fills the title, time and
 * image. It then calls the subclass's addFields, which splits content with startsWith, afterScheme
 * and keyedFields and adds rows through addRow. Only after that is the row list given to an
 * ObjCodeAdapter, so every row has to be added within addFields.
 */
package com.rendatra.barcode.readqr;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rendatra.barcode.R;
import com.rendatra.barcode.adapter.ObjCodeAdapter;
import com.rendatra.barcode.utils.ObjCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base of the result screens. Shows the entry handed on in the extras RESULT_SCANNER (the
 * content), RESULT_SCANNER_TIME_ABC (the time) and link (the image URI), with the content split
 * into the fields that each screen's addFields finds.
 */
public abstract class ResultActivity extends AppCompatActivity {
    /**
     * Set from the extra before addFields runs; subclasses read it there.
     */
    protected String content;
    private final List<ObjCode> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        content = getIntent().getStringExtra("RESULT_SCANNER");
        String link = getIntent().getStringExtra("link");
        ((TextView) findViewById(R.id.tvTitle)).setText(getTitle());
        ((TextView) findViewById(R.id.tvTime)).setText(getIntent().getStringExtra("RESULT_SCANNER_TIME_ABC"));
        // Without a link extra, the layout's own image is kept.
        if (link != null) {
            ((ImageView) findViewById(R.id.ivImage)).setImageURI(Uri.parse(link));
        }
        // Must stay before the adapter line, which is built from rows right after, so addFields
        // has to finish first.
        addFields();
        ((ListView) findViewById(R.id.lvObjCode)).setAdapter(new ObjCodeAdapter(this, rows));
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
    }

    /** Adds a row for each field of the content, through addRow. */
    protected abstract void addFields();

    /** Adds a row, unless the field is missing or empty. */
    protected void addRow(int titleId, String value) {
        if (value != null && !value.isEmpty()) {
            rows.add(new ObjCode(getString(titleId), value));
        }
    }

    protected boolean startsWith(String prefix) {
        // The content is lower-cased, so the prefix must be given in lower case: "mecard:" matches
        // "MECARD:N:..", while "MECARD:" never matches.
        return content.toLowerCase(Locale.US).startsWith(prefix);
    }

    /** The text after the scheme, e.g. "123" of "tel:123". */
    protected String afterScheme() {
        // With no colon, indexOf gives -1 and the whole content comes back.
        return content.substring(content.indexOf(':') + 1);
    }

    /** Splits "KIND:K:v;K:v;;" (Wi-Fi, MECARD, MATMSG) into its values by key. */
    protected Map<String, String> keyedFields() {
        Map<String, String> fields = new HashMap<>();
        // "WIFI:S:Home;T:WPA;P:abc;" gives the parts S:Home, T:WPA and P:abc; split drops the
        // trailing empty part.
        for (String part : afterScheme().split(";")) {
            int colon = part.indexOf(':');
            if (colon > 0) {
                fields.put(part.substring(0, colon).toUpperCase(Locale.US), part.substring(colon + 1));
            }
        }
        return fields;
    }
}
