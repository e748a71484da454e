package command;

import android.graphics.Bitmap;

import com.snbc.sdk.barcode.enumeration.Area;
import com.snbc.sdk.barcode.enumeration.BarCodeType;
import com.snbc.sdk.barcode.enumeration.HRIPosition;
import com.snbc.sdk.barcode.enumeration.Rotation;
import com.snbc.sdk.exception.BarFunctionNoSupportException;

import java.io.IOException;

/**
 * Lays out one label: page set-up and the drawing commands, in printer dots.
 */
public interface LabelDrawer {

    /** Copies side by side on the roll (columns) and the gap between them. */
    void setup(int columns, int gap) throws IOException;

    /** Starts a label page of one copy's width and height. */
    void setPageSize(int width, int height) throws IOException, InterruptedException;

    void drawBitmap(int x, int y, Bitmap bitmap) throws IllegalArgumentException, IOException, InterruptedException;

    void drawLine(int x1, int y1, int x2, int y2, int thickness) throws IOException, InterruptedException;

    /** One line of text in a printer font. */
    void drawText(int x, int y, String font, String text, Rotation rotation, int width, int weight, int attributes)
            throws IllegalArgumentException, IOException, InterruptedException;

    /** A barcode placed in the area from (x, y) to (right, bottom). */
    void drawBarCode(int x, int y, int right, int bottom, Area area, BarCodeType type, Rotation rotation, String data,
                     int height, HRIPosition hriPosition, int moduleWidth, int ratio, boolean centred)
            throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException;

    void drawRect(int x, int y, int width, int height, int thickness) throws IOException, InterruptedException;

    /** Text wrapped into a box of width x height. */
    void drawTextBlock(int x, int y, String text, int width, int height, int mode, boolean bold, boolean inverse, int interspace)
            throws IllegalArgumentException, IOException, InterruptedException;
}
