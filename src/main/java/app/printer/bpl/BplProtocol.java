/*
 * Turns label-drawing calls into text commands written to a PrinterConnection. An outer object
 * holds the connection and layout state, and inner command classes all write through it. Callers
 * get an instance from create, then build command objects from it with the inner-class syntax, so
 * every such object shares the same connection, copy count, column gap and page width.
 * LayoutCommand.setup stores how many copies sit side by side and the gap between them.
 * setPageSize then sends the page header and records one copy's width, and each draw method
 * repeats its command once per copy, stepping X to the right each time. StatusCommand.read,
 * drawBarCode and drawTextBlock reject every call.
 */
package app.printer.bpl;

import android.graphics.Bitmap;

import com.snbc.sdk.barcode.enumeration.Area;
import com.snbc.sdk.barcode.enumeration.BarCodeType;
import com.snbc.sdk.barcode.enumeration.HRIPosition;
import com.snbc.sdk.barcode.enumeration.PrintMode;
import com.snbc.sdk.barcode.enumeration.Rotation;
import com.snbc.sdk.exception.BarFunctionNoSupportException;
import com.snbc.sdk.unit.PrnUnit;

import command.ExtraCommands;
import command.InitCommands;
import command.LabelDrawer;
import command.PrintControl;
import command.StatusCommands;
import command.StatusReader;
import connection.PrinterConnection;
import imaging.BitmapConverter;

import java.io.IOException;
import java.util.Arrays;

public class BplProtocol {

    private static char stx = 0x02;
    private static char cr = 0x0D;
    private static char lf = 0x0A;
    private static char soh = 0x01;

    private PrinterConnection       output   = null;
    private int              density     = 203;
    private PrnUnit        unit        = PrnUnit.Dot;
    /**
     * Number of copies placed across one label, set by setup; each draw loop runs this many times,
     * so zero or a negative value sends no draw commands at all.
     */
    private int              copies      = 1;
    /**
     * Dots left between neighbouring copies, also set by setup.
     */
    private int              columnGap   = 0;
    /**
     * Width of a single copy as last passed to setPageSize; the draw methods add it to columnGap
     * to step each further copy to the right.
     */
    private int              lastPosition= 0;
    private CommandBuffer state = new CommandBuffer();

    PrintMode printMode = PrintMode.TearOff;

    private BplProtocol(PrinterConnection output) {
        this.output = output;
    }

    static public BplProtocol create(PrinterConnection output) {
        return new BplProtocol(output);
    }

    @Override
    public String toString() {
        return new String("BPLA");
    }

    public class InitCommand implements InitCommands {
    }

    public class QuantityCommand implements PrintControl {

        @Override
        public void setCopies(int aQuantity, int aSet) throws IllegalArgumentException, IOException, InterruptedException {

            // Only negative counts are rejected, so zero is sent as is; the count is zero-padded
            // to four digits, so 25 becomes Q0025, and counts above 9999 widen the field.
            if (aQuantity < 0)
                throw new IllegalArgumentException();

            output.writeString(String.format("Q%04d\r\nE\r\n", aQuantity));
        }
    }

    public class LayoutCommand implements LabelDrawer {

        /**
         * Maps the four rotations to the codes 1 to 4 used by the text command; null or any other
         * value falls back to 1.
         */
        private int rotationCode(Rotation aRotation) {
            int code = 1;

            if (aRotation == Rotation.Rotation0)
                code = 1;
            else if (aRotation == Rotation.Rotation90)
                code = 2;
            else if (aRotation == Rotation.Rotation180)
                code = 3;
            else if (aRotation == Rotation.Rotation270)
                code = 4;

            return code;
        }

        /**
         * Must run before setPageSize and before any draw call, since those read copies and
         * columnGap; it only stores the values and writes nothing.
         */
        @Override
        public void setup(int aColumn, int aOffset) throws IOException {
            copies = aColumn;
            columnGap = aOffset;
        }

        @Override
        public void setPageSize(int aQuantity, int aSet) throws IOException, InterruptedException {
            output.writeString(new StringBuilder(new String(new char[]{stx})).append("N\r\n").toString());

            // The total width spans every copy plus the gaps between them: with aQuantity 400,
            // copies 2 and columnGap 16 this gives 400*2 + 1*16 = 816, while aSet goes through
            // unchanged as the second value.
            int gapX = aQuantity * copies + (copies - 1) * columnGap;
            int gapY = aSet;
            output.writeString(String.format(new StringBuilder(new String(new char[]{stx})).append("Kw%04d\r\n")
                    .append(new String(new char[]{stx, 'c'})).append("%04d\r\n")
                    .append(new String(new char[]{stx})).append("L\r\n")
                    .append("A2\r\n").toString(), gapX, gapY));

            // The per-copy width is kept rather than the total, so later draws can offset each
            // copy by one width plus the gap.
            lastPosition = aQuantity;
        }

        @Override
        public void drawLine(int aStartX, int aStartY, int aEndX, int aEndY, int aThickness) throws IOException, InterruptedException {
            int startX = aStartX;
            int startY = aStartY;
            int endX = aEndX;
            int endY = aEndY;
            // Orders the endpoints so that the start has the smaller X, moving each endpoint's Y
            // along with its X.
            if (aStartX > aEndX) {
                startX = aEndX;
                startY = aEndY;
                endX = aStartX;
                endY = aStartY;
            }

            for (int i = 0; i < copies; i++) {
                // Each copy after the first moves start X right by columnGap plus lastPosition,
                // and the shifts add up: with lastPosition 400 and columnGap 16, a start of 10
                // becomes 426 and then 842.
                if (i > 0) {
                    startX += columnGap + lastPosition;
                }

                // Y is written before X, each zero-padded to four digits, and the thickness is
                // padded to three.
                output.writeString(String.format("1X11%03d%04d%04dP0010001%04d%04d%04d%04d%c%c", aThickness, startY, startX, endY, endX, startY, startX, cr, lf));
            }
        }

        @Override
        public void drawBarCode(int aStartX, int aStartY, int aWidth, int aHeight, Area aHREarea, BarCodeType aCodeType, Rotation aRotation, String aResolution, int aNarrow, HRIPosition aPosition, int aWide, int aHRIFontHeight, boolean aHRIFontLabel) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {

            throw new IllegalArgumentException("Not Supported");
        }

        @Override
        public void drawTextBlock(int aStartX, int aStartY, String aText, int aWidthScale, int aHeightScale, int aRotation, boolean isReverse, boolean isBold, int aStyle) throws IllegalArgumentException, IOException, InterruptedException {

            throw new IllegalArgumentException("Not Supported");
        }

        @Override
        public void drawBitmap(int aStartX, int aStartY, Bitmap aImage) throws IllegalArgumentException, IOException, InterruptedException {

            if (aImage == null)
                throw new IllegalArgumentException();

            int width = aImage.getWidth();
            int height = aImage.getHeight();
            // Rows are padded to a multiple of 32 pixels: a width of 100 gives (100 + 31) / 32 *
            // 32 = 128 bits, so bytesPerLine is 16 and every row takes 16 bytes of the buffer.
            int byteAlignedWidth = (width + 31) / 32 * 32;
            int bytesPerLine = byteAlignedWidth / 8;

            int dataLength = bytesPerLine * height;
            byte[] data = new byte[dataLength];
            Arrays.fill(data, (byte)0x00);

            BitmapConverter converter = new BitmapConverter();
            // The converter fills data in place, and a negative return is turned into an
            // IllegalArgumentException.
            int ret = converter.convert(aImage, data);
            if (ret < 0)
                throw new IllegalArgumentException();

            // Invert every byte of the converted data
            for (int i = 0; i < dataLength; i++) {
                data[i] = (byte)(data[i] ^ 0xFF);
            }

            // Mask the padding bits beyond the image width in each row
            byte[] bitmask = new byte[]{(byte)0x80, (byte)0x40, (byte)0x20, (byte)0x10, (byte)0x08, (byte)0x04, (byte)0x02, (byte)0x01};
            int columnByte = 0;
            for (int row = 0; row < height; row++)
            {
                // Runs after the inversion, so the padding bits end up cleared rather than set by
                // the XOR; with width 100, bits 100 to 127 are cleared, and bit 100, for example,
                // falls in byte 12 under mask 0x08.
                for (int bit = width; bit < bytesPerLine * 8; bit++)
                {
                    columnByte = bit / 8;

                    int base = row * bytesPerLine;
                    // Bits count from the most significant end of each byte, so position 0 in a
                    // byte selects 0x80.
                    int mask = bit & 0x07;

                    data[base + columnByte] = (byte)(data[base + columnByte] & ~bitmask[mask]);
                }
            }

            // Swap rows to flip the image vertically
            byte[] rowTemp = new byte[bytesPerLine];
            // Row i trades places with row height - 1 - i; with an odd height the middle row stays
            // put, and a height of 0 or 1 swaps nothing.
            int halfHeight = height / 2;
            for (int i = 0; i < halfHeight; i++)
            {
                System.arraycopy(data, (height - i - 1) * bytesPerLine, rowTemp, 0, bytesPerLine);

                System.arraycopy(data, i * bytesPerLine, data, (height - i - 1) * bytesPerLine, bytesPerLine);

                System.arraycopy(rowTemp, 0, data, i * bytesPerLine, bytesPerLine);
            }

            // Blocks for 50 ms before the image block starts, so the call can throw
            // InterruptedException here.
            Thread.sleep(50);
            // The image block opens with the soh-prefixed D and closes after the loop with the
            // stx-prefixed H, so all copies are sent inside one block.
            output.writeString(String.format("%s%s\r\n", soh, 'D'));

            for (int i = 0; i < copies; i++)
            {
                if (i > 0)
                {
                    aStartX += columnGap + lastPosition;
                }

                // Each copy sends its own header with the shifted X, followed by the full bitmap
                // again, so the image data goes out once per copy.
                output.writeString(String.format("1Y11001%04d%04d%s", aStartY, aStartX, cr));

                // Width in dots and height, each as two little-endian bytes
                byte[] widthLength = new byte[4];
                int dotWidth = bytesPerLine * 8;
                // For 128 dots and a height of 300 this gives the bytes 128, 0, 44, 1; a value of
                // 65536 or more would wrap in its high byte.
                widthLength[0] = (byte)(dotWidth % 256);
                widthLength[1] = (byte)(dotWidth / 256);
                widthLength[2] = (byte)(height % 256);
                widthLength[3] = (byte)(height / 256);
                output.write(widthLength);

                output.write(data);

                output.writeString("\r\n");

            }

            output.writeString(String.format("%s%s\r\n", stx, 'H'));

            return;
        }

        @Override
        public void drawText(int aStartX, int aStartY, String aFont, String aText, Rotation aRotation, int aXMultiplier, int yMultiplier, int aSpace) throws IllegalArgumentException, IOException, InterruptedException {

            // The font must be one or three characters and the text non-null; coordinates must fit
            // a four-digit field and each multiplier must be 1 to 8.
            if (aFont == null || (aFont.length() != 1 && aFont.length() != 3))
                throw new IllegalArgumentException();

            if (aText == null)
                throw new IllegalArgumentException();

            if(aStartX < 0 || aStartX > 9999)
                throw new IllegalArgumentException();

            if(aStartY < 0 || aStartY > 9999)
                throw new IllegalArgumentException();

            if (aXMultiplier < 1 || aXMultiplier > 8)
                throw new IllegalArgumentException();

            if (yMultiplier < 1 || yMultiplier > 8)
                throw new IllegalArgumentException();

            int rotation = rotationCode(aRotation);
            StringBuffer command = null;
            for (int i = 0; i < copies; i++)
            {
                if (i > 0)
                {
                    aStartX += columnGap + lastPosition;
                }

                // A one-character font becomes a number by subtracting '0', so '3' gives 3 and 'A'
                // gives 17; a three-character font is written literally after a 9.
                if (aFont.length() == 1)
                {
                    int tmpFont = aFont.charAt(0) - '0';
                    // The text is inserted exactly as given, between the coordinates and the line
                    // ending.
                    command = new StringBuffer().append(String.format("%d%d%d%d000%04d%04d%s%c%c", rotation, tmpFont, aXMultiplier, yMultiplier, aStartY, aStartX, aText, cr, lf));
                    output.writeString(command.toString());
                }
                else
                {
                    command = new StringBuffer().append(String.format("%d9%d%d%s%04d%04d%s%c%c", rotation, aXMultiplier, yMultiplier, aFont, aStartY, aStartX, aText, cr, lf));
                    output.writeString(command.toString());
                }
            }
        }

        @Override
        public void drawRect(int aStartX, int aStartY, int aEndX, int aEndY, int aThickness) throws IOException, InterruptedException {

            // Each value must fit its four-digit field; the checks run once on the given values,
            // before the per-copy shift of start X.
            if (aStartX < 0 || aStartX > 9999)
                throw new IllegalArgumentException();

            if (aStartY < 0 || aStartY > 9999)
                throw new IllegalArgumentException();

            if (aEndX < 0 || aEndX > 9999)
                throw new IllegalArgumentException();

            if (aEndY < 0 || aEndY > 9999)
                throw new IllegalArgumentException();

            if (aThickness < 0 || aThickness > 9999)
                throw new IllegalArgumentException();

            for (int i = 0; i < copies; i++)
            {
                if (i > 0)
                {
                    aStartX += columnGap + lastPosition;
                }
                // The same thickness fills both of the last two numeric fields.
                output.writeString(String.format("1X11000%04d%04db%04d%04d%04d%04d%c%c", aStartY, aStartX, aEndX, aEndY, aThickness, aThickness, cr, lf));
            }
        }
    }

    public class FontCommand implements StatusCommands {
    }

    public class BarcodeCommand implements ExtraCommands {
    }

    public class StatusCommand implements StatusReader {

        @Override
        public int read(byte[] aStatus) throws IOException, InterruptedException {
            throw new IOException("Not Supported");
        }
    }
}
