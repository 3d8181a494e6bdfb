/*
 * Round-trips QrBitmapUtil output through ZXing's QRCodeReader: decode copies the bitmap's ARGB
 * pixels into a luminance source, binarizes them and reads the text back. A link must decode to
 * itself, while empty and null input must each give a bitmap SIZE wide that holds no readable QR
 * code.
 */
package com.dorvirix.shoppingguide.util.picload;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrBitmapUtilTest {

    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // getPixels with a stride of w fills the array row by row, the layout RGBLuminanceSource
        // expects.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void aLinkGivesItsQrCodeAndNoLinkGivesTheErrorQr() throws Exception {
        String link = "https://example.com/invite?code=AB12";
        assertEquals(link, decode(QrBitmapUtil.createQrBitmap(link)));

        for (String none : new String[]{"", null}) {
            Bitmap error = QrBitmapUtil.createQrBitmap(none);
            assertEquals(QrBitmapUtil.SIZE, error.getWidth());
            // NotFoundException is the expected outcome; a successful decode reaches the
            // AssertionError, which the catch block does not trap, so the test fails.
            try {
                decode(error);
                throw new AssertionError("the error QR decodes");
            } catch (NotFoundException expected) {
                // no QR code in it
            }
        }
    }
}
