/*
 * Runs the scanner's settings screen, with three switches and links to store pages, web pages and
 * the history screen. Switch states are loaded from the private "ScanSetting" preferences when the
 * screen is created, copied into fields by the switch listeners, and written back on every pause.
 * onCreate builds the bottom navigation first, then looks up the views, attaches listeners and
 * finally loads the saved values, so each step finds the views the earlier one set up. The
 * navigation bar keeps its fourth item selected and moves back to it when one of the two items
 * that do nothing here is tapped.
 */
package com.rendatra.barcode.readqr;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rendatra.barcode.R;
import com.rendatra.barcode.createqr.CreatQRCodeActivity;
import com.luseen.spacenavigation.SpaceItem;
import com.luseen.spacenavigation.SpaceNavigationView;
import com.luseen.spacenavigation.SpaceOnClickListener;

public class SettingActivity extends AppCompatActivity {
    Switch swSound, swVibrate, swAutoOpenWeb;
    TextView tvFeedback, tvMyStore, tvRate, tvTutorial, tvPolicy, tvHistory;
    View btnBack;
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Copies of the three switch states; loadScanSetting and the switch listeners write them, and
     * doSave is the only method that reads them.
     */
    private Boolean checkSound;
    private boolean checkVibrate;
    private boolean checkOpenWeb;
    private SpaceNavigationView spaceNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setupNavigation(savedInstanceState);
        // init must run before event and loadScanSetting, since both use the views it looks up;
        // event runs before loadScanSetting so the listeners are already attached when the saved
        // states are applied.
        init();
        event();
        loadScanSetting();
    }

    private void event() {

        // Each switch listener only updates its field; nothing reaches the preferences until
        // doSave runs on pause.
        swSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkSound = isChecked;
            }
        });
        swVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkVibrate = isChecked;
            }
        });
        swAutoOpenWeb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkOpenWeb = isChecked;
            }
        });

        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore(SettingActivity.this);
            }
        });
        tvMyStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the publisher search through the market scheme; when no app handles that
                // scheme, startActivity throws ActivityNotFoundException and the same search opens
                // as a web page instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "Example+Developer+Studio")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/developer?id=" + "Example+Developer+Studio")));
                }
            }
        });
        tvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore(SettingActivity.this);
            }
        });
        tvTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://docs.example/qrscanner/"));
                startActivity(intent);
            }
        });
        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://docs.example/qrscanner/"));
                startActivity(intent);
            }
        });
        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HistoryActivity opens on top of this screen, so going back returns here.
                Intent intent = new Intent(SettingActivity.this, HistoryActivity.class);
                startActivity(intent);
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes the screen, and onPause still runs on the way out, so the switch
                // states are saved.
                finish();
            }
        });
    }

    /**
     * Starts a view intent for the Uri from Utils.getAppUri only when Utils.isIntentAvailable
     * reports a handler for it; otherwise the tap does nothing rather than throwing. Because it is
     * static, any Context can call it.
     */
    public static void openPlayStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Utils.getAppUri());
        if (Utils.isIntentAvailable(context, intent)) {
            context.startActivity(intent);
        }
    }


    /**
     * Reads the three flags and pushes them into the switches. A key that was never saved falls
     * back to sound on, vibrate on and auto-open off. The file name and keys must match doSave.
     */
    private void loadScanSetting() {
        SharedPreferences settings = getSharedPreferences(
                "ScanSetting", MODE_PRIVATE);
        if (settings != null) {
            checkSound = settings.getBoolean("sound", true);
            checkVibrate = settings.getBoolean("vibrate", true);
            checkOpenWeb = settings.getBoolean("openweb", false);
            swSound.setChecked(checkSound);
            swVibrate.setChecked(checkVibrate);
            swAutoOpenWeb.setChecked(checkOpenWeb);

        } else {
            swSound.setChecked(true);
            swVibrate.setChecked(true);
            swAutoOpenWeb.setChecked(false);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because the save happens on every pause rather than on each toggle, leaving by the back
        // button, the navigation bar or another app all keep the latest switch states.
        doSave();
    }

    /**
     * Writes the three fields under the keys loadScanSetting reads. apply updates the in-memory
     * preferences at once and writes to disk in the background, so a read right afterwards already
     * sees the new values.
     */
    public void doSave() {
        SharedPreferences settings = getSharedPreferences(
                "ScanSetting", MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("sound", checkSound);
        editor.putBoolean("vibrate", checkVibrate);
        editor.putBoolean("openweb", checkOpenWeb);

        editor.apply();
    }

    private void init() {
        swSound = findViewById(R.id.sw_sound);
        swVibrate = findViewById(R.id.sw_vibrate);
        swAutoOpenWeb = findViewById(R.id.sw_open_url);
        tvFeedback = findViewById(R.id.tv_feedback);
        tvMyStore = findViewById(R.id.tv_open_store);
        tvRate = findViewById(R.id.tv_rate);
        tvTutorial = findViewById(R.id.tv_tutorial);
        tvPolicy = findViewById(R.id.tv_policy);
        tvHistory = findViewById(R.id.tv_history);
        btnBack = findViewById(R.id.btnBack);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Selects index 3, the Setting item, each time the screen returns; case 2 below leaves
        // index 2 selected when it opens the create screen.
        spaceNavigationView.changeCurrentItem(3);
    }

    /**
     * The order of the four addSpaceItem calls fixes the indices used in the switches below: 0
     * Turn, 1 History, 2 Add, 3 Setting.
     */
    private void setupNavigation(Bundle savedInstanceState) {
        spaceNavigationView = findViewById(R.id.space);
        spaceNavigationView.initWithSaveInstanceState(savedInstanceState);
        spaceNavigationView.addSpaceItem(new SpaceItem("Turn", R.drawable.ic_refresh_scan));
        spaceNavigationView.addSpaceItem(new SpaceItem("History", R.drawable.ic_flash_off));
        spaceNavigationView.addSpaceItem(new SpaceItem("Add", R.drawable.ic_qr_code_scan2));
        spaceNavigationView.addSpaceItem(new SpaceItem("Setting", R.drawable.ic_gear_scan));
        spaceNavigationView.setCentreButtonIcon(R.drawable.ic_back_scan);
        spaceNavigationView.showIconOnly();
        spaceNavigationView.setSpaceOnClickListener(new SpaceOnClickListener() {
            @Override
            public void onCentreButtonClick() {
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MainActivity in
                // the task, this screen included, instead of stacking MainActivity on top of it.
                startActivity(new Intent(SettingActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                spaceNavigationView.setCentreButtonSelectable(true);
            }

            @Override
            public void onItemClick(int itemIndex, String itemName) {
                // Items 0 and 1 only make sense on the scan screen, so they show a message and
                // move the selection back to index 3. Item 2 opens the create screen. Index 3 has
                // no case, so tapping Setting does nothing.
                switch (itemIndex) {
                    case 0:
                        Toast.makeText(SettingActivity.this, "Do not change the camera here", Toast.LENGTH_SHORT).show();
                        spaceNavigationView.changeCurrentItem(3);
                        break;
                    case 1:
                        Toast.makeText(SettingActivity.this, "flash cannot be enabled here", Toast.LENGTH_SHORT).show();
                        spaceNavigationView.changeCurrentItem(3);
                        break;
                    case 2:
                        startActivity(new Intent(SettingActivity.this, CreatQRCodeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        break;

                }
            }

            @Override
            public void onItemReselected(int itemIndex, String itemName) {
                // Same as onItemClick, so tapping an item that is already selected behaves like
                // the first tap.
                switch (itemIndex) {
                    case 0:
                        Toast.makeText(SettingActivity.this, "Do not change the camera here", Toast.LENGTH_SHORT).show();
                        spaceNavigationView.changeCurrentItem(3);
                        break;
                    case 1:
                        Toast.makeText(SettingActivity.this, "flash cannot be enabled here", Toast.LENGTH_SHORT).show();
                        spaceNavigationView.changeCurrentItem(3);
                        break;
                    case 2:
                        startActivity(new Intent(SettingActivity.this, CreatQRCodeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        break;
                }
            }
        });
    }
}
