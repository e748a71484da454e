/*
 * Builds label-printer command text and sends it through a PrinterConnection, with each command
 * group in a non-static inner class that shares the outer instance's fields. LayoutCommand places
 * several identical labels side by side: setup stores the copy count and gap, setPageSize sends
 * the combined width and records one label's width in rowSpacing, and each draw method repeats its
 * command once per copy, moving x right by gap plus rowSpacing each time. So setup and then
 * setPageSize are expected before any drawing. StatusCommand asks the printer for an error code,
 * returns it to the caller as bit flags and also records it in the shared status buffer.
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
import connection.PrinterConnection;
import imaging.BitmapConverter;
import util.RotationMapper;

import java.io.IOException;
import java.util.Arrays;

class BplEPrinter {
    private PrinterConnection connection = null;
    private int density = 203;
    private PrnUnit unit = PrnUnit.Dot;
    /**
     * Number of labels placed side by side; set by setup and read by setPageSize and by every
     * per-copy drawing loop.
     */
    private int copies = 1;
    private int rowSpacing;                         // 单个标签宽度，每份之间的偏移
    /**
     * Horizontal space between neighbouring labels, added together with rowSpacing to x for each
     * copy after the first.
     */
    private int gap = 0;
    /**
     * Set only when a status read returns error code 0.
     */
    private boolean endOfJob = false;
    /**
     * Holds one flag per printer condition; StatusCommand.read only ever sets these flags to 1 and
     * never clears them.
     */
    private CommandBuffer status = new CommandBuffer();
    private RotationMapper rotationMapper = new RotationMapper();



    private BplEPrinter(PrinterConnection connection) {
        this.connection = connection;
    }

    /**
     * Only way to get an instance; the inner command objects are then made from it, e.g.
     * printer.new LayoutCommand(), so they all share this printer's copies, gap and rowSpacing.
     */
    public static BplEPrinter create(PrinterConnection connection) {
        return new BplEPrinter(connection);
    }

    @Override
    public String toString() {
        return new String("BPLE");
    }


    public class InitCommand implements InitCommands { }

    public class QuantityCommand implements PrintControl {

        @Override
        public void setCopies(int quantity, int sets) throws IllegalArgumentException, IOException, InterruptedException {
            if (quantity < 0) throw new IllegalArgumentException();
            if (sets < 0) throw new IllegalArgumentException();

            // Zero passes the checks above and is sent as given; quantity 3 and sets 1 send "P3,1"
            // followed by CRLF.
            BplEPrinter.this.connection.send(String.format("P%d,%d\r\n", quantity, sets));
        }
    }

    public class LayoutCommand implements LabelDrawer {

        @Override
        public void setup(int nCopies, int nGap) throws IOException {
            // Only stores the values and sends nothing; setPageSize must run afterwards so the
            // page width and rowSpacing reflect the new copy count.
            BplEPrinter.this.copies = nCopies;
            BplEPrinter.this.gap = nGap;
        }

        @Override
        public void setPageSize(int width, int height) throws IOException, InterruptedException {
            // Copies plus the gaps between them; with 3 copies, width 400 and gap 16 the page is
            // 3*400 + 2*16 = 1232 wide.
            int totalWidth = BplEPrinter.this.copies * width + (BplEPrinter.this.copies - 1) * BplEPrinter.this.gap;
            connection.send(String.format("q%d\r\n", totalWidth));
            // One label's width; until this runs rowSpacing is 0, so later copies would be shifted
            // by gap alone.
            rowSpacing = width;
        }

        @Override
        public void drawLine(int xStart, int yStart, int xEnd, int yEnd, int thickness) throws IOException, InterruptedException {
            // 保证起点横坐标不大于终点横坐标
            if (xStart > xEnd) {
                int temp = xEnd;
                xEnd = xStart;
                xStart = temp;

                temp = yEnd;
                yEnd = yStart;
                yStart = temp;
            }
            // Shifts accumulate, so copy i is drawn i*(gap + rowSpacing) to the right; with
            // rowSpacing 400 and gap 16, xStart 10 gives 10, 426 and 842.
            for (int i = 0; i < copies; i++)
            {
                if (i > 0) {
                    xStart += (gap + rowSpacing);
                    xEnd += (gap + rowSpacing);
                }

               // Field order is start x, start y, thickness, end x, end y.
               BplEPrinter.this.connection.send(String.format("LS%d,%d,%d,%d,%d\r\n", xStart, yStart, thickness, xEnd, yEnd));
            }
        }

        @Override
        public void drawBarCode(int x,
                                int y,
                                int narrowBarWidth,
                                int narrowSpaceWidth,
                                Area barHeight,
                                BarCodeType type,
                                Rotation direction,
                                String pdfRatio,
                                int contentLen,
                                HRIPosition content,
                                int height,
                                int font,
                                boolean barcode)
                throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            // Callers get an IllegalArgumentException here, not the declared
            // BarFunctionNoSupportException.
            throw new IllegalArgumentException("Not Supported");
        }

        @Override
        public void drawTextBlock(int x,
                                    int y,
                                    String text,
                                    int contentLen,
                                    int hriPosition,
                                    int nFont,
                                    boolean pdfBar,
                                    boolean isTooShort,
                                    int wideBar)
                throws IllegalArgumentException, IOException, InterruptedException {
            // Always refuses, whatever the arguments.
            throw new IllegalArgumentException("Not Supported");
        }


        @Override
        public void drawBitmap(int x, int y, Bitmap bmp) throws IllegalArgumentException, IOException, InterruptedException {
            if (bmp == null) throw new IllegalArgumentException();

            int nWidth  = bmp.getWidth();                                   // 图形宽度,像素为单位
            int nHeight = bmp.getHeight();                                  // 图形高度，单位为像素

            // Rows are padded to a multiple of 32 pixels; a width of 100 gives (131/32)*32 = 128
            // bits, i.e. 16 bytes per row.
            int nbytes = (((((nWidth + 31) / 32) * 32)/8));                 // 计算矩阵的列字节数（4个字节为倍数）
            byte image[] = new byte[nbytes * nHeight];                          // 打印机图形打印矩阵
            Arrays.fill(image, (byte) 0x00);

            BitmapConverter conv = new BitmapConverter();
            // The converter writes into the zeroed matrix; a negative result is reported to the
            // caller as an invalid bitmap.
            int ret = conv.convert(bmp, image);

            if (ret < 0) {
                throw new IllegalArgumentException();
            }

            // Only the padding columns from nWidth to nbytes*8 are touched. mask[k%8] has only
            // column k's bit set, most significant bit first, so each OR sets just that bit of
            // that byte.
            byte mask[] = new byte[]{(byte)0b10000000, (byte)0b01000000, (byte)0b00100000, (byte)0b00010000, (byte)0b00001000, (byte)0b00000100, (byte)0b00000010, (byte)0b00000001};
            // 图形宽度之外的填充字节按掩码置位
            for (int h = 0; h < nHeight; h++)
                for (int k = nWidth; k < nbytes * 8; k++)
                    image[h * nbytes + k / 8] |= mask[(k % 8)];

            // 第h行与第(nHeight - h - 1)行交换
            for (int h = 0; h < nHeight / 2; h++) {
                // A fresh row buffer per swap; for an odd height the middle row is left where it
                // is.
                byte temp[] = new byte[nbytes];
                System.arraycopy(image, (nHeight - h - 1) * nbytes, temp, 0, nbytes);
                System.arraycopy(image, h * nbytes, image, (nHeight - h - 1) * nbytes, nbytes);
                System.arraycopy(temp, 0, image, h * nbytes, nbytes);
            }

            // Same cumulative offset as in drawLine; x is a local copy, so the caller's value is
            // unchanged.
            for (int i = 0; i < copies; i++)
            {
                if (i > 0) {
                    x += (gap + rowSpacing);
                }

                // Header GWx,y,bytesPerRow,rows; the raw matrix follows immediately and a CRLF
                // closes each copy.
                connection.send(String.format("GW%d,%d,%d,%d,", x, y,       // 图形指令
                                                         nbytes,                     // 图形宽度,4个字节为倍数
                                                         nHeight));
                // A failed write is printed and passed on to the caller. The closing CRLF and
                // the remaining copies are then not sent.
                try{
                    connection.write(image);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    // InterruptedException keeps its own type, an IOException is rethrown as is,
                    // and any other exception is wrapped in an IOException.
                    if (e instanceof InterruptedException) throw (InterruptedException) e;
                    throw (e instanceof IOException) ? (IOException) e : new IOException(e);
                }

                connection.send(new String("\r\n"));
            }
        }

        @Override
        public void drawText(int x,
                             int y,
                             String fontReserved,
                             String data,
                             Rotation orientation,
                             int bold,
                             int size,
                             int italic)
                throws IllegalArgumentException, IOException, InterruptedException
        {
            if (fontReserved == null) throw new IllegalArgumentException();
            if (data == null) throw new IllegalArgumentException();


            for (int i = 0; i < copies; i++) {
                if (i > 0)  x += (gap + rowSpacing);

                // Any non-zero italic value selects "R", zero selects "N".
                String italicSymbol = (italic != 0) ? String.format("R") : String.format("N");
                int rotation = rotationMapper.toCode(orientation);


                // With x 10, y 20, font "3", bold 1, size 1 and italic 0 this sends
                // A10,20,<rotation code>,3,1,1,N," and the text and closing quote follow in
                // separate sends.
                String fmt = String.format("A%d,%d,%d,%s,%d,%d,%s,\"", x, y, rotation, fontReserved, bold, size, italicSymbol);
                BplEPrinter.this.connection.send(fmt);
                BplEPrinter.this.connection.send(data);
                BplEPrinter.this.connection.send(new String("\"\r\n"));
            }
        }

        @Override
        public void drawRect(int x, int y, int w, int h, int thickness) throws IOException, InterruptedException {

            for (int i = 0; i < copies; i++) {

                if (i > 0) x += (gap + rowSpacing);
                // Top edge: a bar w wide and thickness high at the top-left corner.
                BplEPrinter.this.connection.send(String.format("LO%d,%d,%d,%d\r\n", x, y, w, thickness));

                // Bottom edge sits thickness above the lower border; with h 50 and thickness 2 it
                // starts at y + 48, and if h is not greater than thickness it falls back to y.
                int bottom = (h > thickness) ? h - thickness : 0;
                connection.send(String.format("LO%d,%d,%d,%d\r\n", x, y + bottom, w, thickness));

                // Left edge spans the full height h.
                connection.send(String.format("LO%d,%d,%d,%d\r\n", x, y, thickness, h));

                int right = (w > thickness) ? w - thickness : 0;
                // Right edge mirrors the bottom edge; with w 100 and thickness 2 it starts at x +
                // 98.
                connection.send(String.format("LO%d,%d,%d,%d\r\n", x + right, y, thickness, h));
            }
        }
    }

    public class FontCommand implements StatusCommands { }

    public class BarcodeCommand implements command.ExtraCommands { }

    public class StatusCommand implements command.StatusReader {

        @Override
        public int read(byte status[]) throws IOException, InterruptedException {
            // Returns 1 for an empty array or an empty read and 0 once a reply has been parsed.
            if (status.length < 1) return 1;

            connection.send(new String("^ee\r\n"));
            byte recv[] = new byte[256];
            // Reads up to the CRLF terminator into a 256-byte buffer; recvLen counts the bytes
            // received.
            int recvLen = connection.readUntil(recv, "\r\n");
            if (recvLen <= 0) return 1;

            // The whole buffer is decoded, but only the first recvLen characters are used by the
            // index arithmetic below.
            String status_str = new String(recv);


            // Takes the two characters just before the trailing CRLF; a reply ending in "07" plus
            // CRLF gives 7. Fewer than four bytes or non-digit characters make substring or
            // Integer.valueOf throw.
            int errCode = Integer.valueOf(status_str.substring(recvLen - 4, recvLen - 2));

            // Caller's bits: 1 for code 7, 2 for 11, 4 for 50, 16 for 12; codes 0, 81 and any
            // others leave the byte at 0.
            status[0] = 0;
            if (errCode == 7) status[0] |= 1;
            if (errCode == 11) status[0] |= 2;
            if (errCode == 50) status[0] |= 4;
            if (errCode == 12) status[0] |= 16;

            // 根据错误代码记录打印机状态
            if (errCode == 0) {
                endOfJob = true;
            } else if (errCode == 7) {
                // Code 7 sets both paperOut and paperError.
                BplEPrinter.this.status.paperOut = 1;
                BplEPrinter.this.status.paperError = 1;
            } else if (errCode == 50) {
                BplEPrinter.this.status.headOpen = 1;
            } else if (errCode == 81) {
                BplEPrinter.this.status.errorCode81 = 1;
            } else if (errCode == 11) {
                BplEPrinter.this.status.overheat = 1;
            } else if (errCode == 12) {
                BplEPrinter.this.status.paperJam = 1;
            } else {
                // Any code not listed above, i.e. not 0, 7, 11, 12, 50 or 81, is recorded as
                // otherError.
                BplEPrinter.this.status.otherError = 1;
            }
            return 0;
        }
    }
}
