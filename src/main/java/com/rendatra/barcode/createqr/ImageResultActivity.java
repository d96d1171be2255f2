/*
 * Turns text into a QR code image. onCreate reads the RESULT_CREATE extra and shows it as text. It
 * then encodes the text with ZXing's QRCodeWriter into a SIZE by SIZE bit matrix, copies that into
 * an ARGB bitmap pixel by pixel and shows the bitmap. An encoding error is only logged, which
 * leaves the text shown without an image.
 */
package com.rendatra.barcode.createqr;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rendatra.barcode.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

/**
 * Shows the text handed on as RESULT_CREATE encoded as a QR code, with the text under it.
 */
public class ImageResultActivity extends AppCompatActivity {
    /**
     * Width and height in pixels of both the bit matrix and the bitmap.
     */
    private static final int SIZE = 512;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_result);
        String data = getIntent().getStringExtra("RESULT_CREATE");
        ((TextView) findViewById(R.id.tvContent)).setText(data);
        try {
            // The CHARACTER_SET hint makes the writer store the text as UTF-8 bytes, so characters
            // beyond ISO-8859-1 are kept.
            BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, SIZE, SIZE,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // The array is row-major, as createBitmap expects: the module at x 3, y 2 goes
                    // to index 2 * 512 + 3 = 1027.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
            ((ImageView) findViewById(R.id.ivQR)).setImageBitmap(bitmap);
        } catch (WriterException e) {
            Log.e("ImageResultActivity", "Cannot encode", e);
        }
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
    }
}
