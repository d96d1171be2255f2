/*
 * Tests HistoryActivity and the result screens over a HistoryDAO under Robolectric. Entries are
 * stored through the DAO, then the history screen is built and its list tapped. Each started
 * intent is opened on its result screen, whose rows are flattened by rows into "title=content;"
 * text. Other tests cover selection mode, deleting the selected entries, clearing everything, and
 * the toasts on an empty history.
 */
package com.rendatra.barcode.readqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rendatra.barcode.R;
import com.rendatra.barcode.db.HistoryDAO;
import com.rendatra.barcode.db.HistoryDTO;
import com.rendatra.barcode.utils.ObjCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * The same resource URI form that MainActivity stores for a scan.
     */
    private static final String IMAGE = "android.resource://com.rendatra.barcode/" + R.drawable.ic_qr_code_scan2;
    private final HistoryDAO dao = new HistoryDAO(RuntimeEnvironment.getApplication());

    /** Stores the entries a second apart, so that their times differ. */
    private HistoryActivity historyOf(String... contentAndFormat) throws InterruptedException {
        for (int i = 0; i < contentAndFormat.length; i += 2) {
            // 1100 ms, a little over a second, so no two entries fall in the same second and the
            // newest-first order is well defined.
            Thread.sleep(i == 0 ? 0 : 1100);
            dao.addHistory(contentAndFormat[i], contentAndFormat[i + 1], IMAGE);
        }
        // Built after the inserts, so the list loads them during setup.
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    private HistoryActivity fourEntries() throws InterruptedException {
        return historyOf("https://example.com", "QR_CODE", "WIFI:S:Home;T:WPA;P:abc;", "QR_CODE",
                "5901234123457", "EAN_13", "MECARD:N:Ann;EMAIL:;TEL:123;ADR:;URL:;NOTE:;;", "QR_CODE");
    }

    /**
     * For the Wi-Fi entry this gives "Network name=Home;Security=WPA;Password=abc;". Empty fields
     * never appear, because addRow drops them.
     */
    static String rows(Activity screen) {
        StringBuilder text = new StringBuilder();
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.lvObjCode)).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ObjCode row = (ObjCode) adapter.getItem(i);
            text.append(row.getTitle()).append('=').append(row.getContent()).append(';');
        }
        return text.toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets work posted by the click finish before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(HistoryActivity history) {
        return ((ListView) history.findViewById(R.id.lisHistory)).getAdapter().getCount();
    }

    @Test
    public void entriesAreListedNewestFirstAndOpenOnTheirScreens() throws Exception {
        HistoryActivity history = fourEntries();
        ListView list = history.findViewById(R.id.lisHistory);
        // The stored order was URL, Wi-Fi, barcode, contact, so newest first the list holds
        // contact, barcode, Wi-Fi, URL.
        Class<?>[] screens = {ContactActivity.class, BarcodeActivity.class, WifiActivity.class, URLActivity.class};
        // The contact's rows stop at Phone because its EMAIL, ADR, URL and NOTE values are empty.
        String[] fields = {"Name=Ann;Phone=123;", "Barcode=5901234123457;",
                "Network name=Home;Security=WPA;Password=abc;", "URL=https://example.com;"};
        for (int i = 0; i < screens.length; i++) {
            HistoryDTO entry = (HistoryDTO) list.getAdapter().getItem(i);
            shadowOf(list).performItemClick(i);
            Intent intent = shadowOf(history).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            assertEquals(fields[i], rows(screen));
            assertEquals(entry.getDateTime(), ((TextView) screen.findViewById(R.id.tvTime)).getText().toString());
            assertNotNull(((ImageView) screen.findViewById(R.id.ivImage)).getDrawable());
            screen.findViewById(R.id.btnBack).performClick();
            assertEquals(true, screen.isFinishing());
        }
    }

    @Test
    public void selectedEntriesAreDeletedAndCleanAllEmptiesTheHistory() throws Exception {
        HistoryActivity history = fourEntries();
        ListView list = history.findViewById(R.id.lisHistory);
        // Turns on selection mode, where taps mark entries instead of opening them.
        history.findViewById(R.id.btnSelectedAll).performClick();
        shadowOf(list).performItemClick(0);
        // Index 0 is the contact and index 2 the Wi-Fi entry, so the barcode and the URL remain,
        // still newest first.
        shadowOf(list).performItemClick(2);
        assertEquals("2 selected", ((TextView) history.findViewById(R.id.tvSelected)).getText().toString());
        history.findViewById(R.id.btnAllDelete).performClick();
        confirm();
        assertEquals(2, count(history));
        List<HistoryDTO> left = dao.getListHistory(history);
        assertEquals("5901234123457", left.get(0).getContent());
        assertEquals("https://example.com", left.get(1).getContent());

        history.findViewById(R.id.btnCleanALL).performClick();
        confirm();
        assertEquals(0, count(history));
        assertEquals(0, dao.getListHistory(history).size());
    }

    @Test
    public void closingTheSelectionUnselectsEveryEntry() throws Exception {
        HistoryActivity history = historyOf("one", "QR_CODE", "two", "QR_CODE");
        ListView list = history.findViewById(R.id.lisHistory);
        history.findViewById(R.id.btnSelectedAll).performClick();
        shadowOf(list).performItemClick(1);
        // With the row views removed, closing the selection has to unselect the entries
        // themselves, not just the visible rows.
        list.removeViewsInLayout(0, list.getChildCount());
        history.findViewById(R.id.btnClose).performClick();
        history.findViewById(R.id.btnSelectedAll).performClick();
        history.findViewById(R.id.btnAllDelete).performClick();
        confirm();
        // Nothing is selected after reopening, so the delete removes nothing and both entries
        // stay.
        assertEquals(2, dao.getListHistory(history).size());
    }

    @Test
    public void emptyHistoryHasNothingToRemove() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        String nothing = history.getString(R.string.not_his_to_remove);
        // On an empty history, both actions only show the not_his_to_remove toast.
        history.findViewById(R.id.btnSelectedAll).performClick();
        assertEquals(nothing, ShadowToast.getTextOfLatestToast());
        // Reset so the second check cannot pass on the first toast.
        ShadowToast.reset();
        history.findViewById(R.id.btnCleanALL).performClick();
        assertEquals(nothing, ShadowToast.getTextOfLatestToast());
    }
}
