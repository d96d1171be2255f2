/*
 * Builds the create menu and sends each tap to the matching create screen. onCreate fills a
 * ListView with three icon-and-title rows through CreateQRAdapter. On a tap it starts the class at
 * the same position in SCREENS, so the row list and SCREENS are tied only by index. The back
 * button just finishes this screen.
 */
package com.rendatra.barcode.createqr;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.rendatra.barcode.R;
import com.rendatra.barcode.adapter.CreateQRAdapter;
import com.rendatra.barcode.utils.CreatQRObject;

import java.util.Arrays;
import java.util.List;

/**
 * The create menu: one row for each create screen, which a tap opens.
 */
public class CreatQRCodeActivity extends AppCompatActivity {
    /**
     * The screens, in the order of the rows.
     */
    private static final List<Class<?>> SCREENS = Arrays.asList(
            CreatWIFIActivity.class, CreateContactActivity.class, CreateEMAILActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_qrcode);
        // The row order must match SCREENS: position 1 (Contact) opens SCREENS.get(1),
        // CreateContactActivity. A row with no matching entry in SCREENS would throw when tapped.
        List<CreatQRObject> rows = Arrays.asList(
                new CreatQRObject(R.drawable.ic_wifi, getString(R.string.wifi)),
                new CreatQRObject(R.drawable.ic_contact, getString(R.string.contact)),
                new CreatQRObject(R.drawable.ic_email, getString(R.string.email)));
        ListView lvCreate = findViewById(R.id.lvCreate);
        lvCreate.setAdapter(new CreateQRAdapter(this, rows));
        lvCreate.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, SCREENS.get(position))));
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
    }
}
