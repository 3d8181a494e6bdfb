/*
 * Builds the QR code bitmap of a link on the device with ZXing. The link is encoded into a bit
 * matrix of at least SIZE by SIZE, and each module then becomes a black or white pixel of an ARGB
 * bitmap. An empty link and an encoding failure both fall back to a drawn placeholder of the same
 * size, so the caller gets a bitmap either way.
 */
package com.dorvirix.shoppingguide.util.picload;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code bitmaps, made on the device.
 */
public final class QrBitmapUtil {

    /** The side of a QR bitmap in px. */
    public static final int SIZE = 400;

    private QrBitmapUtil() { }

    /**
     * The QR code of a link, black on white. An empty link (or one that cannot be encoded) gives
     * the error QR: a grey square crossed out.
     */
    public static Bitmap createQrBitmap(String link) {
        if (TextUtils.isEmpty(link)) {
            return createErrorQr();
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 makes non-ASCII characters in the link encode as UTF-8 bytes.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of 1 keeps the quiet zone around the code to one module wide, so more of the
        // bitmap goes to the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (WriterException e) {
            return createErrorQr();
        }
        // The size is read from the matrix because ZXing can return a matrix larger than the one
        // asked for when the code needs more room than SIZE.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The pixels go in row-major order, matching the stride of width passed to
                // setPixels. For example, x=3, y=2 in a 400-wide matrix lands at index 803.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * The placeholder is a light grey SIZE square with a dark grey X across its middle half.
     */
    private static Bitmap createErrorQr() {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        // With SIZE 400, the stroke is 20 px and the two lines run between the points 100 and 300
        // on each axis.
        paint.setStrokeWidth(SIZE / 20f);
        canvas.drawLine(SIZE / 4f, SIZE / 4f, SIZE * 3 / 4f, SIZE * 3 / 4f, paint);
        canvas.drawLine(SIZE * 3 / 4f, SIZE / 4f, SIZE / 4f, SIZE * 3 / 4f, paint);
        return bitmap;
    }
}
