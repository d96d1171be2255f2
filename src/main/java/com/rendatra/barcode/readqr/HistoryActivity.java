/*
 * Lists the stored scan history, lets the user open an entry, and deletes one or more entries. On
 * start, loadList copies every row from HistoryDAO into hisListDTO with the flag cleared, and the
 * adapter shows that same list, so any deletion has to reach the table, the list and the adapter
 * together. While multiChoice is off, a tap opens the entry through handleContent. While it is on,
 * a tap toggles the entry's flag and row colour and keeps iSelected in step. A long press or the
 * select button turns the mode on and swaps the action bar for the delete bar, and
 * handleCloseDelete reverses both.
 */
package com.rendatra.barcode.readqr;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rendatra.barcode.R;
import com.rendatra.barcode.adapter.HistoryAdapter;
import com.rendatra.barcode.db.HistoryDAO;
import com.rendatra.barcode.db.HistoryDTO;
import com.rendatra.barcode.utils.Const;
import com.rendatra.barcode.utils.ResultScanner;
import com.google.zxing.BarcodeFormat;
import com.luseen.spacenavigation.SpaceNavigationView;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends Activity
        implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    private boolean doubleBackToExitPressedOnce = false;
    SpaceNavigationView spaceNavigationView;
    HistoryAdapter adapter;
    ListView lvHistory;
    HistoryDAO mHistoryDAO;
    List<HistoryDTO> hisListDTO;
    Context context;
    Intent intent;
    /**
     * True while the delete bar is showing; it decides whether a tap opens an entry or toggles its
     * flag.
     */
    boolean multiChoice = false;
    /**
     * Count of flagged entries, shown in tvSelected and in the delete dialog; every path that ends
     * selection mode sets it back to 0.
     */
    int iSelected = 0;
    RelativeLayout relaDelete, relaActionBar;
    Button btnCleanAll, btnSeletedAll, btnCloseDelete, btnDelete;
    TextView tvSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        // Must run before the adapter is built, since it sets context and fills hisListDTO, both
        // of which the adapter is given.
        init();
        adapter = new HistoryAdapter(context, hisListDTO);
        lvHistory.setAdapter(adapter);
        lvHistory.setOnItemClickListener(this);
        lvHistory.setOnItemLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSelectedAll:
                // This button flags no entries; it only enters selection mode, and an empty list
                // gets a toast instead.
                if (hisListDTO.size() == 0) {
                    Const.showToast(context, getResources().getString(R.string.not_his_to_remove));
                }else{
                    multiChoice = true;
                    relaActionBar.setVisibility(View.GONE);
                    relaDelete.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnClose:
                handleCloseDelete();
                break;
            case R.id.btnAllDelete:
                deleteItem();
                break;
            case R.id.btnCleanALL:
                if (hisListDTO.size() == 0) {
                    Const.showToast(context, getResources().getString(R.string.not_his_to_remove));
                } else {
                    handleCleanAllHIS();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!multiChoice) {
            handleContent(HistoryActivity.this, hisListDTO.get(position), true);
        } else {
            HistoryDTO mHistoryDTO = hisListDTO.get(position);
            // Toggle: with 2 entries flagged, tapping an unflagged row flags it and raises the
            // count to 3; tapping it again lowers the count back to 2.
            if (!mHistoryDTO.isSelected()) {
                view.setBackgroundColor(Color.parseColor("#B2DFDB"));
                mHistoryDTO.setSelected(true);
                iSelected++;
                tvSelected.setText(iSelected + " " + getResources().getString(R.string.selected));
            } else {
                view.setBackgroundColor(Color.parseColor("#ffffff"));
                mHistoryDTO.setSelected(false);
                iSelected--;
                tvSelected.setText(iSelected + " " + getResources().getString(R.string.selected));
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!multiChoice) {
            multiChoice = true;
            relaDelete.setVisibility(View.VISIBLE);
            relaActionBar.setVisibility(View.GONE);
        } else {
            handleCloseDelete();
            // Consumed, so the click that follows the release does not open the entry.
            return true;
        }

        // Not consumed, so the click that follows the release reaches onItemClick with multiChoice
        // already true and flags the pressed entry as the first selection.
        return false;
    }


    /**
     * Clears the flag of every entry, its row on screen or not. notifyDataSetChanged then rebinds
     * the rows, which takes their colour from the flag.
     */
    private void handleCloseDelete() {
        for (int i = 0; i < hisListDTO.size(); i++) {
            hisListDTO.get(i).setSelected(false);
        }

        adapter.notifyDataSetChanged();
        iSelected = 0;
        multiChoice = false;
        relaDelete.setVisibility(View.GONE);
        relaActionBar.setVisibility(View.VISIBLE);
    }

    private void deleteItem() {
        String strContent = getResources().getString(R.string.delete_his_meg);
        // The message's XXX placeholder takes the count, so with 3 entries flagged it reads 3
        // where XXX was.
        strContent = strContent.replace("XXX", iSelected + "");
        // The yes label sits on the negative button, which carries the delete; the no label sits
        // on the positive button, which has no listener and only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(getResources().getString(R.string.delete_his))
                .setMessage(strContent)
                .setPositiveButton(getResources().getString(R.string.no), null)
                .setNegativeButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Walks from the end so that removing index i does not shift entries not
                        // yet visited; with entries 1 and 2 flagged, 2 goes first and then 1.
                        for (int i = hisListDTO.size() - 1; i >= 0; i--) {
                            HistoryDTO historyDTO = hisListDTO.get(i);
                            if (historyDTO.isSelected()) {
                                // The table is matched by stamp, so this removes every row that
                                // shares the entry's stamp.
                                mHistoryDAO.deleteItemHistory(historyDTO.getDateTime());
                                hisListDTO.remove(i);
                            }
                        }

                        adapter.notifyDataSetChanged();
                        multiChoice = false;
                        relaDelete.setVisibility(View.GONE);
                        relaActionBar.setVisibility(View.VISIBLE);
                        iSelected = 0;
                        tvSelected.setText(iSelected + " " + getResources().getString(R.string.selected));
                    }
                })
                .show();
    }

    private void handleCleanAllHIS(){
        String strContent = getResources().getString(R.string.delete_his_meg);
        // Here the XXX placeholder takes the all string rather than a count.
        strContent = strContent.replace("XXX", getResources().getString(R.string.all));
        new AlertDialog.Builder(context)
                .setTitle(getResources().getString(R.string.delete_his))
                .setMessage(strContent)
                .setPositiveButton(getResources().getString(R.string.no), null)
                .setNegativeButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empties the table, then the in-memory list, then the rows on screen.
                        mHistoryDAO.deleteAllHistory();
                        hisListDTO.clear();
                        adapter.notifyDataSetChanged();
                        iSelected = 0;
                        tvSelected.setText(iSelected + " " + getResources().getString(R.string.selected));
                    }
                })
                .show();
    }

    private void init(){
        // Set first, because loadList and the dialogs use context.
        context = this;

        relaDelete = findViewById(R.id.actionDelete);
        relaActionBar = findViewById(R.id.actionBar);
        tvSelected = findViewById(R.id.tvSelected);
        lvHistory = findViewById(R.id.lisHistory);
        loadList();
        btnCleanAll = findViewById(R.id.btnCleanALL);
        btnCleanAll.setOnClickListener(this);
        btnSeletedAll = findViewById(R.id.btnSelectedAll);
        btnSeletedAll.setOnClickListener(this);
        btnCloseDelete = findViewById(R.id.btnClose);
        btnCloseDelete.setOnClickListener(this);
        btnDelete = findViewById(R.id.btnAllDelete);
        btnDelete.setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
    }

    private void loadList() {
        mHistoryDAO = new HistoryDAO(context);
        hisListDTO = new ArrayList<>();
        // Builds fresh entries with the flag false rather than keeping the objects the query
        // returned; the loop condition and the body each run the query again.
        for (int i = 0; i < mHistoryDAO.getListHistory(context).size(); i++) {
            HistoryDTO historyDTO = mHistoryDAO.getListHistory(context).get(i);
            hisListDTO.add(
                    new HistoryDTO(
                            historyDTO.getContent(),
                            historyDTO.getDateTime(),
                            false,
                            historyDTO.getBarcodeFM(),
                            historyDTO.getLinkImage()
                    )
            );
        }
    }


    /**
     * Opens the result screen for an entry. MainActivity routes its scans here too, with
     * isFromActivity false.
     */
    static void handleContent(Context context, HistoryDTO historyDTO, boolean isFromActivity) {
        Intent intent;
        String content = historyDTO.getContent();
        String barcodeFM = historyDTO.getBarcodeFM();
        String dateTime = historyDTO.getDateTime();
        String linkImage = historyDTO.getLinkImage();
        // EAN-13, UPC-A and UPC-E scans always open the barcode screen whatever their content.
        // Every other format is routed by what ResultScanner finds in the content, and an
        // unrecognised type falls back to the text screen.
        if (barcodeFM.equals(BarcodeFormat.EAN_13.toString()) || barcodeFM.equals(BarcodeFormat.UPC_A.toString()) || barcodeFM.equals(BarcodeFormat.UPC_E.toString())) {
            intent = new Intent(context, BarcodeActivity.class);
        } else {
            String typeResult = ResultScanner.typeResult(content);
            switch (typeResult) {
                case "EMAIL_TYPE":
                    intent = new Intent(context, EmailActivity.class);
                    break;
                case "URL_KEY":
                    intent = new Intent(context, URLActivity.class);
                    break;
                case "SMS_TYPE":
                    intent = new Intent(context, SMSActivity.class);
                    break;
                case "TEXT_TYPE":
                    intent = new Intent(context, TEXTActivity.class);
                    break;
                case "PHONE_TYPE":
                    intent = new Intent(context, PhoneActivity.class);
                    break;
                case "LOCATION_TYPE":
                    intent = new Intent(context, LocationActivity.class);
                    break;
                case "WIFI_TYPE":
                    intent = new Intent(context, WifiActivity.class);
                    break;
                case "CONTACT_TYPE":
                    intent = new Intent(context, ContactActivity.class);
                    break;
                default:
                    intent = new Intent(context, TEXTActivity.class);
                    break;
            }
        }

        // Every target screen gets the same four extras: the content, the stamp, the origin flag
        // and the image reference.
        intent.putExtra("RESULT_SCANNER", content);
        intent.putExtra("RESULT_SCANNER_TIME_ABC", dateTime);
        intent.putExtra("IS_FROM_ACTIVITY", isFromActivity);
        intent.putExtra("link", linkImage);
        context.startActivity(intent);
    }
}
