/*
 * Opens each result screen in Robolectric with an intent that carries the scanned content, a scan
 * time and a from-history flag. It then checks either the fields the screen lists or whether it
 * starts a browser. open builds the intent and sets the screen up. assertFields compares the row
 * text HistoryTest.rows gives for that screen with an expected key=value; string.
 */
package com.rendatra.barcode.readqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {

    /**
     * setup() takes the activity through create, start and resume, so everything the screen does
     * on opening has already run when the caller looks at it.
     */
    private static Activity open(Class<? extends Activity> screen, String content, boolean fromHistory) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("RESULT_SCANNER", content)
                .putExtra("RESULT_SCANNER_TIME_ABC", "2026/12/16 10:00:00")
                .putExtra("IS_FROM_ACTIVITY", fromHistory);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void assertFields(Class<? extends Activity> screen, String content, String fields) {
        assertEquals(fields, HistoryTest.rows(open(screen, content, true)));
    }

    @Test
    public void eachScreenSplitsItsContentIntoFields() {
        // The %26 in the subject must come back as a literal ampersand rather than split the
        // query, so Q%26A is shown as Q&A.
        assertFields(EmailActivity.class, "mailto:a@b.c?subject=Q%26A&body=Yo", "E-mail=a@b.c;Subject=Q&A;Body=Yo;");
        assertFields(EmailActivity.class, "MATMSG:TO:a@b.c;SUB:Hi;BODY:Yo;;", "E-mail=a@b.c;Subject=Hi;Body=Yo;");
        assertFields(SMSActivity.class, "SMSTO:123:hello", "Phone=123;Message=hello;");
        assertFields(SMSActivity.class, "sms:123?body=hello", "Phone=123;Message=hello;");
        assertFields(PhoneActivity.class, "tel:123", "Phone=123;");
        // Only the two numbers before the query are listed; the q=Paris part adds no field.
        assertFields(LocationActivity.class, "geo:48.85,2.35?q=Paris", "Latitude=48.85;Longitude=2.35;");
        assertFields(TEXTActivity.class, "hello", "Text=hello;");
        assertFields(ContactActivity.class, "BEGIN:VCARD", "Contact=BEGIN:VCARD;");
    }

    @Test
    public void urlScreenOpensTheBrowserOnlyForAScanWithAutoOpenOn() {
        String url = "https://example.com";
        assertNull(shadowOf(open(URLActivity.class, url, false)).getNextStartedActivity());
        // commit() writes synchronously, so the screens opened after it already see auto-open
        // turned on.
        RuntimeEnvironment.getApplication().getSharedPreferences("ScanSetting", Context.MODE_PRIVATE)
                .edit().putBoolean("openweb", true).commit();
        // A screen opened from history starts nothing even with auto-open on; only the fresh scan
        // below reaches the browser.
        assertNull(shadowOf(open(URLActivity.class, url, true)).getNextStartedActivity());
        Intent browser = shadowOf(open(URLActivity.class, url, false)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
    }
}
