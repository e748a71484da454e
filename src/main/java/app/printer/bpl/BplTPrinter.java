/*
 * Produces a second printer command language over a PrinterConnection, using the same arrangement
 * of shared fields and non-static inner command classes. LayoutCommand repeats each drawing across
 * the copies set by setup, after setPageSize has sent the combined SIZE line and stored one
 * label's width in rowSpacing; every later copy moves right by gap plus rowSpacing. Drawing is
 * sent as DIAGONAL, BOX, TEXT and BITMAP lines, and QuantityCommand issues PRINT. Barcodes, text
 * blocks and status reads are refused with exceptions.
 */
package app.printer.bpl;

import android.graphics.Bitmap;

import com.snbc.sdk.barcode.enumeration.Area;
import com.snbc.sdk.barcode.enumeration.BarCodeType;
import com.snbc.sdk.barcode.enumeration.HRIPosition;
import com.snbc.sdk.barcode.enumeration.Rotation;
import com.snbc.sdk.exception.BarFunctionNoSupportException;
import com.snbc.sdk.unit.PrnUnit;

import command.InitCommands;
import command.LabelDrawer;
import command.PrintControl;
import command.StatusCommands;
import command.StatusReader;
import connection.PrinterConnection;
import imaging.BitmapConverter;
import util.RotationMapper;

import java.io.IOException;
import java.util.Arrays;

class BplTPrinter {
    private PrinterConnection connection = null;
    private int density = 203;
    private PrnUnit unit = PrnUnit.Dot;

    /**
     * Labels placed side by side; set by setup and used by setPageSize and every per-copy drawing
     * loop.
     */
    private int copies = 1;
    private int rowSpacing;                         // 单个标签宽度，每份之间的偏移
    /**
     * Space between neighbouring labels, added with rowSpacing to x for each copy after the first.
     */
    private int gap = 0;

    private boolean endOfJob = false;

    private CommandBuffer status = new CommandBuffer();

    private RotationMapper rotationMapper = new RotationMapper();

    private BplTPrinter(PrinterConnection connection) {
        this.connection = connection;
    }

    /**
     * Only way to get an instance; inner command objects are made from it, e.g. printer.new
     * LayoutCommand(), and share its copies, gap and rowSpacing.
     */
    public static BplTPrinter create(PrinterConnection connection) {
        return new BplTPrinter(connection);
    }

    @Override
    public String toString() {
        return new String("BPLT");
    }


    public class InitCommand implements InitCommands { }

    public class QuantityCommand implements PrintControl {
        @Override
        public void setCopies(int quantity, int sets)
                throws IllegalArgumentException, IOException, InterruptedException {
            if (quantity < 0) throw new IllegalArgumentException();
            if (sets < 0) throw new IllegalArgumentException();

            // A sets value of 0 omits the second field: quantity 5 sends "PRINT 5", while quantity
            // 5 and sets 2 send "PRINT 5,2".
            if (sets == 0) connection.send(String.format("PRINT %d\r\n", quantity));
            else connection.send(String.format("PRINT %d,%d\r\n", quantity, sets));
        }
    }

    public class LayoutCommand implements LabelDrawer {

        @Override
        public void setup(int nCopies, int nGap) throws IOException {
            // Only stores the values and sends nothing; setPageSize must follow for width and
            // rowSpacing to match.
            copies = nCopies;
            gap = nGap;
        }

        @Override
        public void setPageSize(int s, int distance) throws IOException, InterruptedException {
            // With 2 copies, s 300 and gap 20 the width is 2*300 + 20 = 620.
            int width = copies * s + (copies - 1) * gap;
            // distance is sent unchanged as the height, both in dots.
            connection.send(String.format("SIZE %d dot,%d dot\r\n", width, distance));
            rowSpacing = s;
        }

        @Override
        public void drawLine(int xStart, int yStart, int xEnd, int yEnd, int thickness) throws IOException, InterruptedException {
            // The span is taken once before the loop, so each copy's end stays w to the right of
            // its shifted start; there is no swap, so w can be negative.
            int w = xEnd - xStart;

            for (int i = 0; i < copies; i++) {
                if (i > 0) {
                    xStart += (gap + rowSpacing);
                    xEnd = xStart + w;
                }
                // Field order is start x, start y, end x, end y, thickness.
                connection.send(String.format("DIAGONAL %d,%d,%d,%d,%d\r\n", xStart, yStart, xEnd, yEnd, thickness));
            }
        }

        @Override
        public void drawBarCode(int x,
                                int y,
                                int narrowWidth,
                                int wideWidth,
                                Area area,
                                BarCodeType type,
                                Rotation rotation,
                                String content,
                                int height,
                                HRIPosition humanReadable,
                                int size,
                                int space,
                                boolean font)
                throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            // Callers get an IllegalArgumentException here, not the declared
            // BarFunctionNoSupportException.
            throw new IllegalArgumentException("Not Supported");
        }

        @Override
        public void drawTextBlock(int x,
                                    int y,
                                    String font,
                                    int orientation,
                                    int xMul,
                                    int yMul,
                                    boolean reverse,
                                    boolean ratio,
                                    int eccLevel)
                throws IllegalArgumentException, IOException, InterruptedException {
            // Always refuses, whatever the arguments.
            throw new IllegalArgumentException("Not Supported");

        }

        @Override
        public void drawBitmap(int x, int y, Bitmap bmp)
                throws IllegalArgumentException, IOException, InterruptedException {
            if (bmp == null) throw new IllegalArgumentException();

            int nWidth  = bmp.getWidth();                            // 图形宽度,像素为单位
            int nHeight = bmp.getHeight();                            // 图形高度，单位为像素

            // Rows are padded to a multiple of 32 pixels; a width of 33 gives (64/32)*32 = 64
            // bits, i.e. 8 bytes per row.
            int nbytes = (((((nWidth + 31) / 32) * 32)/8));                     // 计算矩阵的列字节数（4个字节为倍数）
            byte image[] = new byte[nbytes * nHeight];                              // 打印机图形打印矩阵
            Arrays.fill(image, (byte) 0x00);

            BitmapConverter conv = new BitmapConverter();
            // A negative result from the converter is reported to the caller as an invalid bitmap.
            int ret = conv.convert(bmp, image);

            if (ret < 0) {
                throw new IllegalArgumentException();
            }

            // Only padding columns from nWidth onward are touched. mask[k%8] has column k's bit
            // clear, most significant bit first, so OR with its complement sets only that bit.
            byte mask[] = new byte[] {
                    (byte)0b01111111,
                    (byte)0b10111111,
                    (byte)0b11011111,
                    (byte)0b11101111,
                    (byte)0b11110111,
                    (byte)0b11111011,
                    (byte)0b11111101,
                    (byte)0b11111110
            };
            // 图形宽度之外的填充字节按掩码置位
            for (int h = 0; h < nHeight; h++)
                for (int k = nWidth; k < nbytes * 8; k++)
                    image[h * nbytes + k / 8] |= (byte) ~mask[(k % 8)];

            // 第h行与第(nHeight - h - 1)行交换
            for (int h = 0; h < nHeight / 2; h++) {
                // A fresh row buffer per swap; the middle row of an odd height stays in place.
                byte temp[] = new byte[nbytes];
                System.arraycopy(image, (nHeight - h - 1) * nbytes, temp, 0, nbytes);
                System.arraycopy(image, h * nbytes, image, (nHeight - h - 1) * nbytes, nbytes);
                System.arraycopy(temp, 0, image, h * nbytes, nbytes);
            }

            for (int i = 0; i < copies; i++) {
                if (i > 0) {
                    x += (gap + rowSpacing);
                }

                // Header is x, y, bytes per row, rows and a fixed final field of 1; the matrix
                // bytes follow directly and no CRLF is sent after them.
                connection.send(String.format("BITMAP %d,%d,%d,%d,%d,",    // 图形指令
                                                         x, y,       // 打印位置
                                                         nbytes,                                 // 图形宽度,4个字节为倍数
                                                         nHeight,
                                                         1));
                // A failed write is caught, printed and rethrown as an IOException, so no further
                // copies are sent.
                try {
                    connection.write(image);
                }
                catch (Exception e) {
                    // Any exception type, including InterruptedException, reaches the caller as an
                    // IOException wrapping it.
                    image = null;
                    e.printStackTrace();
                    throw new IOException(e);
                }
            }
        }

        @Override
        public void drawText(int x,
                             int y,
                             String font,
                             String text,
                             Rotation orientation,
                             int widthMul,
                             int heightMul,
                             int italic)
                throws IllegalArgumentException, IOException, InterruptedException
        {
            if (font == null) throw new IllegalArgumentException();
            if (text == null) throw new IllegalArgumentException();

            for (int i = 0; i < copies; i++) {
                if (i > 0) x += (gap + rowSpacing);

                int angle = 0;
                // Only the four listed rotations map to an angle; any other value, including null,
                // leaves 0.
                if (orientation ==  Rotation.Rotation0) angle=0;
                else if (orientation == Rotation.Rotation90)  angle = 90;
                else if (orientation == Rotation.Rotation180) angle = 180;
                else if (orientation == Rotation.Rotation270) angle = 270;

                // Font name is quoted and the field after heightMul is fixed at 0; e.g. x 10, y
                // 20, font "3", angle 90 and multipliers 1 and 1 give TEXT 10,20,"3",90,1,1,0,
                // before the quoted text.
                connection.send(String.format("TEXT %d,%d,\"%s\",%d,%d,%d,0,", x, y, font, angle, widthMul, heightMul));
                connection.send(new String("\""));
                connection.send(text);
                connection.send(new String("\"\r\n"));

            }
        }

        @Override
        public void drawRect(int x, int y, int w, int h, int t) throws IOException, InterruptedException {
            // Far corner is computed once and then shifted together with x, so every copy keeps
            // the same w by h size.
            int xEnd = x + w;
            int yEnd = y + h;

            for (int i = 0; i < copies; i++) {
                if (i > 0) {
                    x += (gap + rowSpacing);
                    xEnd += (gap + rowSpacing);
                }
                // With x 10, y 20, w 100, h 50 and t 2 the first copy sends BOX 10,20,110,70,2.
                connection.send(String.format("BOX %d,%d,%d,%d,%d\r\n", x, y, xEnd, yEnd, t));
            }
        }
    }

    public class FontCommand implements StatusCommands { }

    public class BarcodeCommand implements command.ExtraCommands { }

    public class StatusCommand implements StatusReader {
        @Override
        public int read(byte status[]) throws IOException, InterruptedException {
            // Every call fails, so callers cannot read status through this class.
            throw new IOException("Not Supported");
        }
    }
}
