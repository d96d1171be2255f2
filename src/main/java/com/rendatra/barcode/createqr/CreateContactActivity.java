/*
 * Screen that gathers six contact fields and joins them into a MECARD string, which is passed
 * under the RESULT_CREATE extra to ImageResultActivity to be shown as a QR code. The builder in
 * data is shared between init and the click handler.
 */
package com.rendatra.barcode.createqr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.rendatra.barcode.R;

public class CreateContactActivity extends AppCompatActivity implements View.OnClickListener {
    EditText edName, edAddress, edUrl, edTel, edEmail, edNote;
    String sName, sAddress, sUrl, sTel, sEmail, sNote;
    Button btnGenerate;
    /**
     * Holds the card text; the generate branch rebuilds it on every click.
     */
    StringBuilder data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_contact);
        init();
    }

    private void init() {
        data = new StringBuilder("MECARD:");
        edName = findViewById(R.id.edNameContact);
        edAddress = findViewById(R.id.edADRContact);
        edEmail = findViewById(R.id.edEmailContact);
        edTel = findViewById(R.id.edTelContact);
        edUrl = findViewById(R.id.edURLContact);
        edNote = findViewById(R.id.edNodeContact);
        btnGenerate = findViewById(R.id.btnGenerate);
        btnGenerate.setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.btnGenerate:
                // start a fresh card so repeated clicks don't append to the previous one
                data = new StringBuilder("MECARD:");

                sName = edName.getText().toString();
                // Each field is appended under its own tag even when it is empty, so all six tags
                // always appear in the same order.
                data.append("N:").append(sName).append(";");

                sEmail = edEmail.getText().toString();
                data.append("EMAIL:").append(sEmail).append(";");

                sTel = edTel.getText().toString();
                data.append("TEL:").append(sTel).append(";");

                sAddress = edAddress.getText().toString();
                data.append("ADR:").append(sAddress).append(";");

                sUrl = edUrl.getText().toString();
                data.append("URL:").append(sUrl).append(";");

                sNote = edNote.getText().toString();
                // The note closes with ";;", which ends the whole card. For name "Ann" and every
                // other field empty, the result is "MECARD:N:Ann;EMAIL:;TEL:;ADR:;URL:;NOTE:;;".
                data.append("NOTE:").append(sNote).append(";;");

                Intent intent = new Intent(CreateContactActivity.this, ImageResultActivity.class);
                intent.putExtra("RESULT_CREATE", data.toString());
                startActivity(intent);

                break;
        }
    }
}
