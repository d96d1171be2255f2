/*
 * Screen that builds a mailto URI from an address, a subject and a body and passes it to
 * ImageResultActivity under RESULT_CREATE, closing itself afterwards.
 */
package com.rendatra.barcode.createqr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.rendatra.barcode.R;

public class CreateEMAILActivity extends AppCompatActivity implements View.OnClickListener {
    EditText edMailto, edSubject, edBody;
    String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_email);
        init();
    }

    private void init() {
        edMailto = findViewById(R.id.ed_mail_to);
        edSubject = findViewById(R.id.ed_sub_email);
        edBody = findViewById(R.id.ed_body_email);
        findViewById(R.id.btnGenerate).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.btnGenerate:

                // The address is only lowercased and trimmed, while the subject and body are
                // trimmed and percent-encoded with Uri.encode so spaces and & cannot break the
                // query; for example, the subject "Hi there" becomes "Hi%20there".
                data = "mailto:" + edMailto.getText().toString().toLowerCase().trim() + "?subject=" +
                        Uri.encode(edSubject.getText().toString().trim())
                        + "&body=" + Uri.encode(edBody.getText().toString().trim());
                Intent intent = new Intent(CreateEMAILActivity.this, ImageResultActivity.class);
                intent.putExtra("RESULT_CREATE", data);
                startActivity(intent);
                // Finishing here removes this form from the back stack, so going back from the
                // result screen skips it.
                finish();
                break;
        }
    }
}
