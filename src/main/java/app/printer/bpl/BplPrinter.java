/*
 * Builds ZPL-style label commands and sends them as text over a PrinterConnection, repeating each
 * drawing across several labels laid side by side. The inner command classes share the outer
 * connection and the layout fields columns, columnSpacing and labelOffset. LayoutCommand.setup
 * sets the column count and gap, and setPageSize opens the label with ^XA and records the width of
 * one label. Each draw call then emits one field per column, and QuantityCommand.setCopies closes
 * the label with ^XZ. StatusCommand sends a ~HS query and packs selected fields of the reply into
 * one status byte.
 */
package app.printer.bpl;

import android.graphics.Bitmap;

import command.InitCommands;
import command.ExtraCommands;
import command.LabelDrawer;
import command.PrintControl;
import command.StatusCommands;
import command.StatusReader;
import imaging.BitmapConverter;
import connection.PrinterConnection;

import com.snbc.sdk.barcode.enumeration.Area;
import com.snbc.sdk.barcode.enumeration.BarCodeType;
import com.snbc.sdk.barcode.enumeration.HRIPosition;
import com.snbc.sdk.barcode.enumeration.Rotation;
import com.snbc.sdk.exception.BarFunctionNoSupportException;
import com.snbc.sdk.unit.PrnUnit;

import java.io.IOException;
import java.util.Arrays;

class BplPrinter {
    private PrinterConnection connection = null;
    private int dpi = 203;
    private PrnUnit unit = PrnUnit.Dot;

    /**
     * Number of labels across the page, and so the number of times each draw call repeats its
     * field; it defaults to 1, so drawing works without setup.
     */
    private int columns = 1;
    private int columnSpacing = 0;
    /**
     * Width of one label, set by setPageSize; together with columnSpacing it is the x step between
     * column copies, and it stays 0 until setPageSize runs.
     */
    private int labelOffset = 0;

    private CommandBuffer commandBuffer = new CommandBuffer();

    private BplPrinter(PrinterConnection connection) {
        this.connection = connection;
    }

    /**
     * Only way to obtain an instance; the connection is stored as given and every inner command
     * writes to it.
     */
    public static BplPrinter create(PrinterConnection connection) {
        return new BplPrinter(connection);
    }

    @Override
    public String toString() {
        return new String("BPLZ");
    }

    public class InitCommand implements InitCommands {
    }

    public class QuantityCommand implements PrintControl {
        /**
         * Rejects negative counts and allows zero, then sends ^PQ with the copy count in its third
         * field, followed by ^XZ, so this must be the last call for a label; for example (3, 2)
         * sends ^PQ3,,2^XZ.
         */
        @Override
        public void setCopies(int quantity, int copys) throws IllegalArgumentException, IOException, InterruptedException {
            if (quantity < 0)
                throw new IllegalArgumentException();

            if (copys < 0)
                throw new IllegalArgumentException();

            connection.send(String.format("^PQ%d,,%d^XZ\r\n", quantity, copys));
        }
    }

    public class LayoutCommand implements LabelDrawer {

        /**
         * Only stores the values; call it before setPageSize, which reads them to size the page,
         * and before any drawing, since every draw loop uses them.
         */
        @Override
        public void setup(int columns, int spacing) {
            BplPrinter.this.columns = columns;
            BplPrinter.this.columnSpacing = spacing;
        }

        /**
         * Total print width covers all columns plus the gaps between them: with 2 columns, spacing
         * 16 and width 400 it is 1*16 + 2*400 = 816. The ^XA sent here starts the label, so this
         * call opens each label format.
         */
        @Override
        public void setPageSize(int width, int height) throws IOException, InterruptedException {
            int pw = (BplPrinter.this.columns - 1) * BplPrinter.this.columnSpacing + BplPrinter.this.columns * width;
            BplPrinter.this.connection.send(String.format("^XA^PW%d^LL%d\r\n", pw, height));
            // Stored so that later draw calls step each column copy by width plus spacing, which
            // is 416 in the example above.
            BplPrinter.this.labelOffset = width;
        }

        @Override
        public void drawLine(int x0, int y0, int x1, int y1, int thickness) throws IOException, InterruptedException {
            int x;
            int y;
            int t;
            int dx;
            int dy;

            // Swaps the endpoints so that x0 <= x1, letting the later minimum, delta and slope
            // tests treat the line as running left to right.
            if (x0 > x1) {
                t = x1;
                x1 = x0;
                x0 = t;
                t = y1;
                y1 = y0;
                y0 = t;
            }

            // Top-left corner of the bounding box; after the swap x is always x0, while y depends
            // on the slope.
            x = x0 < x1 ? x0 : x1;
            y = y0 < y1 ? y0 : y1;

            dx = x0 - x1;
            dy = y0 - y1;
            if (dx < 0)
                dx = -dx;
            if (dy < 0)
                dy = -dy;

            // After the swap, y0 > y1 means y falls as x grows, giving 'R'; otherwise the type is
            // 'L'. For example (50,100)-(10,20) becomes (10,20)-(50,100), giving x=10, y=20,
            // dx=40, dy=80 and type 'L'.
            char type;
            if (y0 > y1) {
                type = 'R';
            } else {
                type = 'L';
            }

            // Axis-aligned lines go out as a ^GB box of dx by dy, and all others as a ^GD diagonal
            // within the same box.
            if (x0 == x1 || y0 == y1) {
                for (int i = 0; i < columns; ++i) {
                    if (i > 0) {
                        // x accumulates across iterations, so column i lands at the original x
                        // plus i times (columnSpacing + labelOffset); the other draw loops step x
                        // the same way.
                        x += columnSpacing + labelOffset;
                    }

                    connection.send(String.format("^FO%d,%d^GB%d,%d,%d,B,%c^FS", x, y, dx, dy, thickness, type));
                }
            } else {
                for (int i = 0; i < columns; ++i) {
                    if (i > 0) {
                        x += columnSpacing + labelOffset;
                    }

                    connection.send(String.format("^FO%d,%d^GD%d,%d,%d,B,%c^FS", x, y, dx, dy, thickness, type));
                }
            }
        }

        /**
         * Always throws IllegalArgumentException, whatever the arguments.
         */
        @Override
        public void drawBarCode(int x, int y, int ratioLevel, int height, Area area, BarCodeType type, Rotation rotation,
                                 String data, int dataLen, HRIPosition hri, int font1Size, int seg, boolean check)
                throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            throw new IllegalArgumentException("Not Supported");
        }

        @Override
        public void drawTextBlock(int x, int y, String text, int width, int height, int density, boolean mirror, boolean rotation, int type)
                throws IllegalArgumentException, IOException, InterruptedException {
            throw new IllegalArgumentException("Not Supported");
        }

        @Override
        public void drawBitmap(int x, int y, Bitmap bitmap) throws IllegalArgumentException, IOException, InterruptedException {
            if (bitmap == null)
                throw new IllegalArgumentException();

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Each row is padded to a multiple of 32 bits: a width of 100 gives (131/32)*32/8 = 16
            // bytes per row.
            int bytesPerLine = (width + 31) / 32 * 32 / 8;
            int dataBytes = height * bytesPerLine;

            // Zero-filled buffer for the packed pixel rows plus 62 more bytes; buffer gives
            // compress twice that length as output space.
            byte[] raw = new byte[dataBytes + 62];
            Arrays.fill(raw, (byte) 0);

            byte[] buffer = new byte[raw.length * 2];

            BitmapConverter converter = new BitmapConverter();
            // A negative result from the converter rejects the bitmap with
            // IllegalArgumentException.
            int result = converter.convert(bitmap, raw);
            if (result < 0)
                throw new IllegalArgumentException();

            // Inverts every bit, the 62 trailing bytes included, so set and clear pixels from the
            // converter swap meaning.
            for (int i = 0; i < raw.length; ++i)
                raw[i] = (byte) ~raw[i];

            // Sets the padding bits past the bitmap width in each row to 0. Each mask clears one
            // bit, most significant first: x1 = 100 falls in byte 12 with x1 & 7 = 4, so mask 247
            // clears bit 3.
            for (int y1 = 0; y1 < height; ++y1) {
                for (int x1 = width; x1 < (bytesPerLine * 8); ++x1) {
                    int p = (y1 * bytesPerLine) + (x1 / 8);
                    byte b = 0;

                    switch (x1 & 7) {
                        case 0:
                            b = 127;
                            break;
                        case 1:
                            b = (byte) 191;
                            break;
                        case 2:
                            b = (byte) 223;
                            break;
                        case 3:
                            b = (byte) 239;
                            break;
                        case 4:
                            b = (byte) 247;
                            break;
                        case 5:
                            b = (byte) 251;
                            break;
                        case 6:
                            b = (byte) 253;
                            break;
                        case 7:
                            b = (byte) 254;
                            break;
                    }

                    raw[p] &= b;
                }
            }

            // Swaps row i with row height-1-i, which reverses the row order; with an odd height
            // the middle row stays in place.
            for (int i = 0; i < (height / 2); ++i) {
                byte[] temp = new byte[bytesPerLine];

                int offset1 = (bytesPerLine * (height - i - 1));
                int offset2 = (bytesPerLine * i);

                System.arraycopy(raw, offset1, temp, 0, temp.length);
                System.arraycopy(raw, offset2, raw, offset1, temp.length);
                System.arraycopy(temp, 0, raw, offset2, temp.length);
            }

            // compress reads dataBytes bytes in rows of bytesPerLine and returns how many bytes it
            // wrote into buffer; only that prefix is sent.
            int size = converter.compress(raw, dataBytes, bytesPerLine, buffer);

            byte[] compressed = new byte[size];
            System.arraycopy(buffer, 0, compressed, 0, compressed.length);

            // Stores the image once on the printer as R:PRNBUF.GRF, with its uncompressed size and
            // row width; each column then recalls it with ^XG at its own x, so the pixel data is
            // sent once however many columns there are.
            connection.send(String.format("~DGR:PRNBUF.GRF,%d,%d,", dataBytes, bytesPerLine));
            connection.write(compressed);

            for (int i = 0; i < columns; ++i) {
                if (i > 0) {
                    x += columnSpacing + labelOffset;
                }

                connection.send(String.format("^FO%d,%d^XGR:PRNBUF.GRF,1,1^FS", x, y));
            }
        }

        @Override
        public void drawText(int x, int y, String name, String data, Rotation rotation, int width, int height, int attribute)
                throws IllegalArgumentException, IOException, InterruptedException {
            if (name == null)
                throw new IllegalArgumentException();

            if (data == null)
                throw new IllegalArgumentException();

            // Each column gets the full command, font and data included, at its stepped x.
            for (int i = 0; i < columns; ++i) {
                if (i > 0) {
                    x += columnSpacing + labelOffset;
                }

                String direction;
                // Maps Rotation to an orientation letter; null or any other value falls back to N.
                if (rotation == Rotation.Rotation0)
                    direction = new String("N");
                else if (rotation == Rotation.Rotation90)
                    direction = new String("R");
                else if (rotation == Rotation.Rotation180)
                    direction = new String("I");
                else if (rotation == Rotation.Rotation270)
                    direction = new String("B");
                else
                    direction = new String("N");

                // ^A@ takes height before width, the reverse of this method's parameter order;
                // ^FH_ makes underscore the hex-escape character in the field data, which follows
                // ^FD after a line break.
                StringBuffer buffer = new StringBuffer()
                        .append(String.format("^A@%s,%d,%d,%s", direction, height, width, name))
                        .append(String.format("^FO%d,%d", x, y))
                        .append("^FH_")
                        .append(String.format("^FD"))
                        .append("\r\n")
                        .append(data)
                        .append(new String("^FS\r\n"));

                connection.send(buffer.toString());
            }
        }

        @Override
        public void drawRect(int x, int y, int width, int height, int thickness) throws IOException, InterruptedException {
            for (int i = 0; i < columns; ++i) {
                if (i > 0) {
                    x += columnSpacing + labelOffset;
                }

                // Sends a ^GB box outline of the given size and line thickness at each column
                // position.
                connection.send(String.format("^FO%d,%d\r\n^GB%d,%d,%d^FS\r\n", x, y, width, height, thickness));
            }
        }
    }

    public class FontCommand implements StatusCommands {
    }

    public class BarcodeCommand implements ExtraCommands {
    }

    public class StatusCommand implements StatusReader {

        /**
         * Returns 0 after filling status[0] and 1 on any failed check, leaving status unchanged on
         * a 1; status must hold at least one byte. The reply must split on CRLF into at least two
         * lines, the first with 12 or more comma fields and the second with 10 or more.
         */
        @Override
        public int read(byte[] status) throws IOException, InterruptedException {
            if (status.length < 1)
                return 1;

            connection.send(new String("~HS\r\n"));

            byte[] bytes = new byte[256];
            // A single read of up to 256 bytes is taken as the whole reply.
            int read = connection.read(bytes);
            if (read <= 0)
                return 1;

            // The whole array becomes the string, so any unused zero bytes end up in the last
            // split part.
            String line1 = new String(bytes);
            String[] parts = line1.split("\r\n");

            if (parts.length < 2)
                return 1;

            String[] sections1 = parts[0].split(",");
            if (sections1.length < 12)
                return 1;

            String[] sections2 = parts[1].split(",");
            if (sections2.length < 10)
                return 1;

            // Bits are set when a field equals 1: 0x1 for field 1, 0x10 for field 2 and 0x4 for
            // field 4 of the first line, 0x2 for field 2 of the second line, and 0x8 for field 11
            // of the first line. Integer.valueOf throws NumberFormatException out of read if any
            // of these fields is not a plain integer.
            status[0] = 0;

            int cover = Integer.valueOf(sections1[1]);
            if (cover == 1)
                status[0] |= 0x1;

            int paper = Integer.valueOf(sections2[2]);
            if (paper == 1)
                status[0] |= 0x2;

            int not_printed_labels = Integer.valueOf(sections1[4]);
            if (not_printed_labels == 1)
                status[0] |= 0x4;

            // 마지막 문자 제거
            String w11 = new String(sections1[11]);
            w11 = w11.substring(0, sections1[11].length() - 1);

            int autoCutCompleted = Integer.valueOf(w11);
            if (autoCutCompleted == 1)
                status[0] |= 0x8;

            int pause = Integer.valueOf(sections1[2]);
            if (pause == 1)
                status[0] |= 0x10;

            return 0;
        }
    }
}
