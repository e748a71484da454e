package imaging;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns a bitmap into the 1-bit rows the label languages send: rows padded to 32 bits, stored
 * bottom row first (as in a monochrome BMP), a bit set for a light pixel and clear for a dark one,
 * padding bits clear.
 */
public class BitmapConverter {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Writes the rows of the bitmap into out; returns the number of bytes written, or -1 when the
     * bitmap is empty or out is too small.
     */
    public int convert(Bitmap bitmap, byte[] out) {
        if (bitmap == null || out == null) return -1;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) return -1;
        int stride = ((width + 31) / 32) * 4;
        int length = stride * height;
        if (out.length < length) return -1;
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            int offset = (height - 1 - y) * stride;
            for (int i = 0; i < stride; i++) out[offset + i] = 0;
            for (int x = 0; x < width; x++) {
                if (!isDark(row[x])) out[offset + x / 8] |= (byte) (0x80 >> (x & 7));
            }
        }
        return length;
    }

    /**
     * Encodes the first dataBytes of raw as uppercase ASCII hex (two characters a byte, as a
     * downloaded graphic's data); returns the number of bytes written to out, or -1 when it does
     * not fit.
     */
    public int compress(byte[] raw, int dataBytes, int bytesPerRow, byte[] out) {
        if (raw == null || out == null || dataBytes < 0 || dataBytes > raw.length || bytesPerRow <= 0) return -1;
        if (out.length < dataBytes * 2) return -1;
        for (int i = 0; i < dataBytes; i++) {
            out[i * 2] = (byte) HEX[(raw[i] >> 4) & 0x0F];
            out[i * 2 + 1] = (byte) HEX[raw[i] & 0x0F];
        }
        return dataBytes * 2;
    }

    private static boolean isDark(int color) {
        if (Color.alpha(color) < 128) return false;
        int luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return luminance < 128;
    }
}
