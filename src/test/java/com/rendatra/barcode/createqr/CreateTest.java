/*
 * Tests the create screens end to end under Robolectric. The menu test taps each row and checks
 * which class is started. The other tests fill in a screen's fields and press generate.
 * generateAndDecode then builds ImageResultActivity from the started intent and reads its bitmap
 * back with ZXing's QRCodeReader, so each expected string is the text actually held in the image.
 */
package com.rendatra.barcode.createqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.rendatra.barcode.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateTest {

    private static <T extends Activity> T open(Class<T> screen) {
        // setup runs the whole create, start and resume lifecycle before the screen is returned.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Generates, opens the code image that the screen hands on and reads the code back. */
    private static String generateAndDecode(Activity screen) throws Exception {
        screen.findViewById(R.id.btnGenerate).performClick();
        // Each call takes and consumes the next started intent; it is null when nothing was
        // started.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        Activity image = Robolectric.buildActivity(ImageResultActivity.class, intent).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) image.findViewById(R.id.ivQR)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // Checks that the image holds exactly the text passed as RESULT_CREATE, which catches a
        // lossy encode.
        assertEquals(intent.getStringExtra("RESULT_CREATE"), text);
        return text;
    }

    @Test
    public void eachMenuRowOpensItsScreen() {
        CreatQRCodeActivity menu = open(CreatQRCodeActivity.class);
        ListView rows = menu.findViewById(R.id.lvCreate);
        Class<?>[] screens = {CreatWIFIActivity.class, CreateContactActivity.class, CreateEMAILActivity.class};
        assertEquals(screens.length, rows.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            // Each row is tapped in turn and its intent consumed right after, so the menu's rows
            // are matched by index against screens.
            shadowOf(rows).performItemClick(i);
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void wifiScreenNeedsAPasswordUnlessTheNetworkIsOpen() throws Exception {
        CreatWIFIActivity wifi = open(CreatWIFIActivity.class);
        type(wifi, R.id.edSSID, "Home");
        // WEP with an empty password must be refused with the toast, and no screen may start.
        wifi.findViewById(R.id.btnWEP).performClick();
        wifi.findViewById(R.id.btnGenerate).performClick();
        assertEquals(wifi.getString(R.string.check_info_again), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wifi).getNextStartedActivity());

        type(wifi, R.id.edPass, "abc");
        assertEquals("WIFI:S:Home;T:WEP;P:abc;", generateAndDecode(wifi));

        type(wifi, R.id.edPass, "");
        wifi.findViewById(R.id.btnNone).performClick();
        // With None chosen, the type and password come out empty in the WIFI string.
        assertEquals("WIFI:S:Home;T:;P:;", generateAndDecode(wifi));
    }

    @Test
    public void contactAndEmailScreensMakeTheirCodes() throws Exception {
        CreateContactActivity contact = open(CreateContactActivity.class);
        type(contact, R.id.edNameContact, "Ann");
        type(contact, R.id.edTelContact, "123");
        // Fields left blank still appear, with empty values, in the MECARD string.
        assertEquals("MECARD:N:Ann;EMAIL:;TEL:123;ADR:;URL:;NOTE:;;", generateAndDecode(contact));

        CreateEMAILActivity email = open(CreateEMAILActivity.class);
        type(email, R.id.ed_mail_to, "Ann@Example.com ");
        type(email, R.id.ed_sub_email, "Q&A?");
        type(email, R.id.ed_body_email, "50% off\n#1");
        // The address is trimmed and lower-cased, while subject and body are percent-encoded: '&'
        // as %26, '?' as %3F, '%' as %25, space as %20, newline as %0A and '#' as %23.
        assertEquals("mailto:ann@example.com?subject=Q%26A%3F&body=50%25%20off%0A%231", generateAndDecode(email));
        // Generating also closes the email screen.
        assertTrue(email.isFinishing());
    }
}
