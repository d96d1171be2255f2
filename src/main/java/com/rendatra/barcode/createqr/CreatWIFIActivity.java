/*
 * Screen that builds a Wi-Fi network QR payload from an SSID, a password and a security type
 * picked with three buttons. The buttons behave as one choice: tapping one paints it blue and the
 * other two white, and stores its type in the shared type field. Generate checks the input and
 * then hands the assembled string to ImageResultActivity under the RESULT_CREATE extra.
 */
package com.rendatra.barcode.createqr;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.rendatra.barcode.R;
import com.rendatra.barcode.utils.Const;

public class CreatWIFIActivity extends AppCompatActivity implements View.OnClickListener {
    Button btnWPA, btnWEP, btnNONE, btnGenerate;
    EditText edSSID, edPASS;
    /**
     * Starts as "WPA" to match the WPA button, which init highlights, so the colours and the
     * stored type agree before any tap.
     */
    String type = "WPA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_wifi);
        init();
    }

    private void init() {
        edSSID = findViewById(R.id.edSSID);
        edPASS = findViewById(R.id.edPass);
        btnNONE = findViewById(R.id.btnNone);
        btnWPA = findViewById(R.id.btnWPA);
        btnWEP = findViewById(R.id.btnWEP);
        btnGenerate = findViewById(R.id.btnGenerate);
        btnWPA.setOnClickListener(this);
        btnNONE.setOnClickListener(this);
        btnWEP.setOnClickListener(this);
        btnGenerate.setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);

        setBGbtn(btnWPA, R.color.blue, R.color.white);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnGenerate:
                handleGenerate();
                break;

            case R.id.btnBack:
                finish();
                break;

            case R.id.btnNone:
                setBGbtn(btnNONE, R.color.blue, R.color.white);
                setBGbtn(btnWEP,R.color.white, R.color.color_text);
                setBGbtn(btnWPA,R.color.white, R.color.color_text);

                // An empty type marks an open network; handleGenerate uses this to let the
                // password field stay empty.
                type = "";
                break;
            case R.id.btnWEP:
                setBGbtn(btnWEP, R.color.blue, R.color.white);
                setBGbtn(btnNONE,R.color.white, R.color.color_text);
                setBGbtn(btnWPA,R.color.white, R.color.color_text);

                type = "WEP";
                break;
            case R.id.btnWPA:
                Log.d("mks","tttt");
                setBGbtn(btnWPA, R.color.blue, R.color.white);
                setBGbtn(btnWEP,R.color.white, R.color.color_text);
                setBGbtn(btnNONE,R.color.white, R.color.color_text);

                type = "WPA";
                break;
        }
    }

    /**
     * Both values are colour resource ids and are resolved to actual colours here, for the
     * background and the text.
     */
    private void setBGbtn(Button btn, int colorID, int colorTXT) {
        btn.setBackgroundColor(getResources().getColor(colorID));
        btn.setTextColor(getResources().getColor(colorTXT));
    }

    private void handleGenerate() {
        String ssid = edSSID.getText().toString();
        String pass = edPASS.getText().toString();
        // The SSID must be filled, and the password too unless the "None" type is chosen.
        if (!ssid.isEmpty() && (!pass.isEmpty() || type.isEmpty())){
            // For SSID "Home", type "WPA" and password "abc" this gives
            // "WIFI:S:Home;T:WPA;P:abc;"; with the None button and no password it becomes
            // "WIFI:S:Home;T:;P:;".
            String data = "WIFI:S:"+ ssid +";T:"+ type +";P:"+ pass +";";

            Intent intent = new Intent(CreatWIFIActivity.this, ImageResultActivity.class);
            intent.putExtra("RESULT_CREATE", data);
            startActivity(intent);

        }else {
            // Input that fails the check starts nothing; it only shows a toast.
            Const.showToast(CreatWIFIActivity.this,getResources().getString(R.string.check_info_again));
        }
    }
}
