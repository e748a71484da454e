/*
 * Builds BPLC text commands for a label printer and sends them over a PrinterConnection, one label
 * row at a time. The inner command classes are non-static, so they are created from a BplcPrinter
 * instance and share its connection and its copies, gap and pageHeight fields. A job first calls
 * setup to store copies and gap, then setPageSize to open the page and fix the per-label step,
 * then the draw methods, and finally setCopies to send FORM and a PRINT command. Every draw method
 * except the text ones repeats its output once per copy, shifted right by gap plus one label
 * width.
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
import command.ExtraCommands;
import command.LabelDrawer;
import command.PrintControl;
import command.StatusCommands;
import command.StatusReader;
import connection.PrinterConnection;
import imaging.BitmapConverter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * ClassName: BplcPrinter
 * Function: Provides BPLC specific printer functions.
 */
class BplcPrinter {
	
	private PrinterConnection connection = null;
	private int density = 203;
	private PrnUnit unit = PrnUnit.Dot;
	private int pageHeight;
	/**
	 * Number of labels placed side by side across one page; set by setup and read by setPageSize
	 * and the per-copy loops.
	 */
	private int copies = 1;
	/**
	 * Horizontal space in dots between neighbouring labels, added to the label width to get each
	 * copy's x offset.
	 */
	private int gap = 0;

	private CommandBuffer helper = new CommandBuffer();
	
	private BplcPrinter(PrinterConnection connection) {
		this.connection = connection;
	}

	/**
	 * The constructor is private, so this factory is the only way to get an instance bound to a
	 * connection.
	 */
	public static BplcPrinter create(PrinterConnection connection) {
		return new BplcPrinter(connection);
	}

	@Override
	public String toString() {
        return new String("BPLC");
    }

	public class QuantityCommand implements PrintControl {

		@Override
		public void setCopies(int kind, int target) throws IllegalArgumentException, IOException, InterruptedException {
			if (target == 0) {
				connection.sendText(new String("FORM\r\n"));
				connection.sendText(new String("PRINT90\r\n"));
			} else {
				connection.sendText(new String("FORM\r\n"));
				connection.sendText(new String("PRINT\r\n"));
			}
		}
	}

	public class LayoutCommand implements LabelDrawer {

		@Override
		public void setup(int copies, int gap) throws IOException {
			BplcPrinter.this.copies = copies;
			BplcPrinter.this.gap = gap;
		}

		@Override
		public void setPageSize(int width, int height) throws IOException, InterruptedException {
			// The total page width covers every copy and the gaps between them; for example 3
			// copies, gap 16 and width 400 give 2*16 + 3*400 = 1232 dots.
			int gather = (copies - 1) * gap + copies * width;
			startPage(0, 200, 200, height, 1);
			connection.sendText(String.format("IN-DOTS\r\nPW %d\r\n", gather));
			connection.sendText(String.format("PH %d\r\n", height));
			// Keeps the width of one label, which each draw loop adds to the gap as the x step per
			// copy; until this runs it is 0 and the copies differ only by the gap.
			pageHeight = width;
		}

		@Override
		public void drawTextBlock(int x, int y, String text, int width, int height, int alignment, boolean turn, boolean inverse, int interspace) throws IllegalArgumentException, IOException, InterruptedException {
			// The turn flag reaches drawWrappedText as its bold argument.
			drawWrappedText(x, y, text, width, height, alignment, turn, inverse, interspace);
		}
		
		@Override
		public void drawBitmap(int x, int y, Bitmap bmMap) throws IllegalArgumentException, IOException, InterruptedException {
			if (bmMap == null) throw new IllegalArgumentException();
			int width = bmMap.getWidth();
			int height = bmMap.getHeight();
			// rows are padded to a multiple of 32 pixels, one bit per pixel
			int widthDws = (width + 31) / 32 * 32;
            int scanbufWidth = widthDws / 8;
            int databufLength = scanbufWidth * height;
            byte[] databuf = new byte[databufLength];
            Arrays.fill(databuf, (byte)0);
            byte[] HEX = new byte[databufLength * 2];
            byte digit_hex[] = {(byte)'0', (byte)'1', (byte)'2', (byte)'3', (byte)'4', (byte)'5', (byte)'6', (byte)'7', (byte)'8', (byte)'9',
				(byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E', (byte)'F'};
			BitmapConverter converter = new BitmapConverter();
			int ret = converter.convert(bmMap, databuf);
			if(ret < 0) throw new IllegalArgumentException();
			// Every byte of the converted image is inverted before it is sent.
			for (int i = 0; i < databufLength; i++)
				databuf[i] = (byte) ~databuf[i];
			// clear the padding bits behind the last pixel of each row
			byte bitmask[] = { (byte)0x7F, (byte)0xBF, (byte)0xDF, (byte)0xEF, (byte)0xF7, (byte)0xFB, (byte)0xFD, (byte)0xFE };
			// Bits are taken most significant first, so bitmask[w & 7] clears the bit for pixel
			// column w; with width 100 the columns 100 to 127 are cleared in every row.
			for (int h = 0; h < height; h++) {
				for (int w = width; w < 8 * scanbufWidth; w++)
					databuf[h * scanbufWidth + w / 8] &= bitmask[w & 0x07];
			}
			// Swaps row h with row height-1-h, turning the image upside down; for an odd height
			// the middle row stays in place.
			for (int h = 0; h < height / 2; h++) {
				byte[] buf = new byte[scanbufWidth];
				int fromOffs = (height - h - 1) * scanbufWidth;
				System.arraycopy(databuf, fromOffs, buf, 0, scanbufWidth);
				int toOffs = h * scanbufWidth;
				System.arraycopy(databuf, toOffs, databuf, fromOffs, scanbufWidth);
				System.arraycopy(buf, 0, databuf, toOffs, scanbufWidth);
			}
			// Each byte becomes two uppercase ASCII hex digits, high nibble first, so the sent
			// data is twice databufLength bytes long.
			for (int i = 0; i < databufLength; i++) {
				HEX[i * 2 +0] = digit_hex[(byte) ((databuf[i] & 0xf0) >> 4)];
				HEX[i * 2 + 1] = digit_hex[(byte) (databuf[i] & 0x0f)];
			}
			for (int copy = 0; copy < copies; copy++) {
				int oft = x + copy * (gap + pageHeight);
				// The EG header gives bytes per row, row count and the shifted position, followed
				// by the hex data and a line end.
				connection.sendText(String.format("EG %d %d %d %d ", scanbufWidth, height, oft, y));
				connection.write(HEX);
				connection.sendText(new String("\r\n"));
				String.format("Data Length is %d", databufLength * 2);
			}
		}

		@Override
		public void drawText(int x, int y, String font, String text, Rotation rotation, int width, int weight, int attributes) throws IllegalArgumentException, IOException, InterruptedException {
			// An empty font or text is rejected before anything is sent; a null one fails with a
			// NullPointerException on the equals call.
			if (font.equals("")) throw new IllegalArgumentException();
			if (text.equals("")) throw new IllegalArgumentException();
			// Font names containing .TTF or .CSF use the scalable text commands, which also carry
			// the width; all other fonts use the TEXT forms, which carry only weight.
			if (font.contains(".TTF") || font.contains(".CSF")) {
				if (rotation == Rotation.Rotation0) {
					connection.sendText(String.format("SCALE-TEXT %s %d %d %d %d ", font, width, weight, x, y));
				} else if (rotation == Rotation.Rotation90) {
					connection.sendText(String.format("VSCALE-TEXT %s %d %d %d %d ", font, width, weight, x, y));
				} else if (rotation == Rotation.Rotation180) {
					connection.sendText(String.format("ROTATE 180\r\nSCALE-TEXT %s %d %d %d %d ", font, width, weight, x, y));
				} else {
					connection.sendText(String.format("ROTATE 270\r\nSCALE-TEXT %s %d %d %d %d ", font, width, weight, x, y));
				}
			} else {
				if (rotation == Rotation.Rotation0) {
					connection.sendText(String.format("TEXT %s %d %d %d ", font, weight, x, y));
				} else if (rotation == Rotation.Rotation90) {
					connection.sendText(String.format("TEXT90 %s %d %d %d ", font, weight, x, y));
				} else if (rotation == Rotation.Rotation180) {
					connection.sendText(String.format("TEXT180 %s %d %d %d ", font, weight, x, y));
				} else {
					connection.sendText(String.format("TEXT270 %s %d %d %d ", font, weight, x, y));
				}
			}
			// The command prefix ends with a space, so the text follows it on the same line before
			// the closing CRLF.
			connection.sendText(text);
			connection.sendText(new String("\r\n"));
		}

		@Override
		public void drawBarCode(int x, int y, int right, int bottom, Area area, BarCodeType barCodeType, Rotation rotation, String text, int barCodeLength, HRIPosition TextPos, int modulewidth, int Ratio, boolean dcmlNos)
				throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			// size of the area between the two corners
			int width = right - x;
			int height = bottom - y;
			int codeLength = 0, codelenth_d = 0, codelenth_o = 0, codelenth_p = 0;
			int left_p = 0, top_p = 0;
			if (text.equals("")) throw new IllegalArgumentException();
			char[] buf = text.toCharArray();
			String barType = null;
			// Only Code128 is accepted; every other type raises IllegalArgumentException before
			// any output.
			if(BarCodeType.Code128 == barCodeType)
				barType = "128";
			else
				throw new IllegalArgumentException("Not Supported");
			for(int i = 0; i < buf.length; i++) {
				// Characters with codes 48 to 57 are the ASCII digits; everything else counts as
				// other.
				if ((int)buf[i] > 47 && (int)buf[i] < 58) {
					codelenth_d++;
				} else {
					codelenth_o++;
				}
			}
			// estimate the number of Code 128 symbols, digit pairs take one symbol
			if (codelenth_o == buf.length) {
				codelenth_p = buf.length;
			} else if (codelenth_d == buf.length) {
				// An all-digit text packs two digits per symbol; for example "12345" is odd and
				// gives 2 + 4/2 = 4.
				codelenth_p = (codelenth_d % 2) == 0 ? buf.length / 2 : 2 + (buf.length - 1) / 2;
			} else {
				// Non-digits become spaces, empty pieces are dropped, and the result is the list
				// of digit runs in the text.
				String filteresult = Pattern.compile("[^0-9]").matcher(text).replaceAll(" ").trim();
				String[] arr = filteresult.split(" ");
				filteresult = "";
				for (String teststr : arr) {
					if (!(teststr.equals(""))) {
						filteresult += teststr;
						filteresult += " ";
					}
				}
				arr = filteresult.trim().split(" ");
				int tcount = 0;
				for(int i = 0; i < arr.length; i++) {
					if (arr[i].length() > 1) tcount++;
				}
				if (tcount == 0) {
					codelenth_p = buf.length;
				} else if (tcount > 1) {
					throw new IllegalArgumentException("Not Supported");
				} else {
					int i = 0;
					for(i = 0; i < arr.length && arr[i].length() <= 1; i++) {}
					// With exactly one digit run longer than one character, for example "AB1234",
					// the run "1234" is even and gives 4/2 + (6-4) + 1 = 5.
					codelenth_p = (arr[i].length() % 2 == 0) ?
							(arr[i].length()/2 + (text.length() - arr[i].length()) + 1) :
							((arr[i].length()-1)/2 + 2 + (text.length() - arr[i].length()));
				}
			}
			// Both branches compute (symbols + 3) * 11 + 2 modules scaled by modulewidth + 1; for
			// 5 symbols and modulewidth 2 that is 90 * 3 = 270 dots.
			if (codelenth_p == buf.length) {
				codeLength = (buf.length + 3) * 11 + 2;
				codeLength *= modulewidth + 1;
			} else {
				codeLength = (codelenth_p + 3) * 11 + 2;
				codeLength *= modulewidth + 1;
			}
			if (!dcmlNos && area == Area.Left) {
				left_p = x + 5;
				top_p = y + 5;
			} else if (!dcmlNos && area == Area.Middle) {
				left_p = x + (width - codeLength) / 2;
				top_p = y + 5;
			} else if (!dcmlNos && area == Area.Right) {
				left_p = x + (width - codeLength - 5);
				top_p = y + 5;
			} else if (dcmlNos && area == Area.Left && TextPos != HRIPosition.None) {
				left_p = x + 5;
				top_p = y + (height - barCodeLength - 20) / 2;
			} else if (dcmlNos && area == Area.Middle && TextPos != HRIPosition.None) {
				left_p = x + (width - codeLength) / 2;
				top_p = y + (height - barCodeLength - 20) / 2;
			} else if (dcmlNos && area == Area.Right && TextPos != HRIPosition.None) {
				left_p = x + (width - codeLength - 2);
				top_p = y + (height - barCodeLength - 20) / 2;
			} else if (dcmlNos && area == Area.Left && TextPos == HRIPosition.None) {
				left_p = x + 5;
				top_p = y + (height - barCodeLength) / 2;
			} else if (dcmlNos && area == Area.Middle && TextPos == HRIPosition.None) {
				left_p = x + (width - codeLength) / 2;
				top_p = y + (height - barCodeLength) / 2;
			} else if (dcmlNos && area == Area.Right && TextPos == HRIPosition.None) {
				left_p = x + (width - codeLength - 2);
				top_p = y + (height - barCodeLength) / 2;
			}
			// The ratio is scaled by ten over the module width with integer division, and a module
			// width of 0 throws ArithmeticException. For example Ratio 5 and modulewidth 2 give
			// 25, which maps to 25/5 - 3 = 2, so 15 to 35 in steps of 5 become 0 to 4.
			int ratio = Ratio * 10 / modulewidth;
			if (ratio == 15 || ratio == 20 || ratio == 25 || ratio == 30 || ratio == 35) {
				ratio = ratio / 5 - 3;
			} else {
				// Values 21 to 29 pass unchanged, and anything else becomes 0.
				ratio = (ratio >= 20 && ratio <= 30) ? ratio : 0;
			}
			for (int copy = 0; copy < copies; copy++) {
				int px = left_p + copy * (gap + pageHeight);
				// An unsupported text position throws inside the loop, so nothing is sent for the
				// first copy. An unsupported rotation throws after the BT line for that copy has
				// already been written.
				if (TextPos == HRIPosition.None) {
					connection.sendText(new String("BT OFF\r\n"));
				} else if (TextPos == HRIPosition.AlignCenter) { //BT ON
					connection.sendText(new String("BT 7 0 5\r\n")); //7号字体
				} else {
					throw new BarFunctionNoSupportException("No Support");
				}
				if (rotation == Rotation.Rotation0) {
					connection.sendText(String.format("BARCODE %s %d %d %d %d %d ", barType, modulewidth, ratio, barCodeLength, px, top_p));
				} else if(rotation == Rotation.Rotation90) {
					connection.sendText(String.format("VBARCODE %s %d %d %d %d %d ", barType, modulewidth, ratio, barCodeLength, px, top_p));
				} else {
					throw new BarFunctionNoSupportException("No Support");
				}
				connection.sendText(text);
				connection.sendText(new String("\r\n"));
			}
		}

		@Override
		public void drawRect(int x, int y, int width, int height, int width_line) throws IOException, InterruptedException {
			// The bottom edge is the same for every copy; only the left and right edges move by
			// the copy step.
			int btm = height + y;
			for (int copy = 0; copy < copies; copy++) {
				int oft = x + copy * (gap + pageHeight);
				int rgt = oft + width;
				connection.sendText(String.format("BOX %d %d %d %d %d\r\n", oft, y, rgt, btm, width_line));
			}
		}

		@Override
		public void drawLine(int x1, int y1, int x2, int y2, int thickness) throws IOException, InterruptedException {
			for (int copy = 0; copy < copies; copy++) {
				// Both end points move by the same step, so each copy of the line keeps its length
				// and slope.
				int orx = x1 + copy * (gap + pageHeight);
				int xop = x2 + copy * (gap + pageHeight);
				connection.sendText(String.format("LINE %d %d %d %d %d\r\n", orx, y1, xop, y2, thickness));
			}
		}

		public void startPage(int x, int y, int width, int height, int interval) throws IOException, InterruptedException {
			// setPageSize calls this with its page height, and it must come before the width and
			// height commands.
			connection.sendText(String.format("! %d %d %d %d %d\r\n", x, y, width, height, interval));
		}

		/**
		 * All commands are collected in one buffer and written at once, so a failure sends none of
		 * the text lines. The buffer always ends by resetting bold and reverse, even when they
		 * were not turned on.
		 */
		public void drawWrappedText(int x, int y, String strText, int boxwidth, int boxheight, int combinedMode, boolean bold, boolean inverse, int interspace) throws IllegalArgumentException, IOException, InterruptedException {
			StringBuffer buffer = new StringBuffer();
			if(inverse)
				buffer.append(new String("SET-TEXT-REVERSE 1\r\n"));
			if(bold)
				buffer.append(new String("SETBOLD  1\r\n"));
			// Each mode overrides only some of these four values. Modes 8, 9, 15 and 16 keep one
			// or more defaults: mode 8 keeps lh 16, modes 9 and 15 keep fontWidth 48, and mode 16
			// keeps fontType 7.
			int fontType = 7;
			int hmul = 9;
			int fontWidth = 48;
			int lh = 16;
			switch(combinedMode){
			case 0:
				fontWidth = 16;
				fontType = 0;
				hmul = 55;
				break;
			case 1:
				fontWidth = 20;
				lh = 20;
				fontType = 0;
				break;
			case 2:
				fontWidth = 24;
				lh= 24;
				fontType = 0;
				hmul = 8;
				break;
			case 3:
				fontWidth = 32;
				lh = 32;
				fontType = 3;
				hmul = 55;
				break;
			case 4:
				fontWidth = 48;
				lh = 48;
				fontType = 3;
				hmul = 8;
				break;
			case 5:
				fontWidth = 64;
				lh = 64;
				fontType = 6;
				hmul = 55;
				break;
			case 6:
				fontWidth = 72;
				lh = 72;
				fontType = 6;
				hmul = 8;
				break;
			case 7:
				fontWidth = 96;
				lh = 96;
				fontType = 8;
				hmul = 8;
				break;
			case 8:
				fontWidth = 32;
				fontType = 1;
				hmul = 55;
				break;
			case 9:
				lh = 24;
				fontType = 2;
				hmul = 8;
				break;
			case 10:
				fontWidth = 64;
				lh = 32;
				fontType = 4;
				hmul = 55;
				break;
			case 11:
				fontWidth = 72;
				lh = 48;
				fontType = 5;
				hmul = 8;
				break;
			case 12:
				fontWidth = 16;
				lh = 32;
				fontType = 2;
				hmul = 55;
				break;
			case 13:
				fontWidth = 24;
				lh = 48;
				fontType = 1;
				hmul = 8;
				break;
			case 14:
				fontWidth = 32;
				lh = 64;
				fontType = 5;
				hmul = 55;
				break;
			case 15:
				lh = 72;
				fontType = 4;
				hmul = 8;
				break;
			case 16:
				fontWidth = 72;
				lh = 96;
				hmul = 8;
				break;
			default:
				fontWidth = 16;
				fontType = 0;
				hmul = 55;
				break;
			}
			char[] strArray = strText.toCharArray();
			int ych = y;
			String tmp = "";
			int ypos = 0;
			// wrap the text into lines that fit the box width, single-byte characters take half the width
			for (int i = 0; i < strArray.length; i++) {
				// Only chars 0 to 127 survive the cast to a signed byte and back unchanged. These
				// count half the font width, and all other chars count the full width.
				if(((char)(byte)strArray[i] == strArray[i])) {
					ypos += fontWidth/2;
					// When the next char would pass boxwidth, the pending line is written and the
					// char starts the next line. With mode 2 (fontWidth 24) and boxwidth 100,
					// eight ASCII chars use 96 dots and the ninth reaches 108, so a line of eight
					// is written.
					if(ypos > boxwidth){
						// If one line is taller than the box, nothing is written and the loop
						// stops.
						if (lh > boxheight)
							break;
						buffer.append(String.format("TEXT %d %d %d %d %s\r\n", hmul, fontType, x, ych, tmp));
						ych += lh + interspace;

						// Text stops once the next line would start lower than boxheight below y,
						// and the remaining characters are dropped.
						if ((ych - y) > boxheight)
							break;
						tmp = String.valueOf(strArray[i]);
						ypos = fontWidth/2;
					}else{
						tmp +=  String.valueOf(strArray[i]);
					}
				}else{
					ypos += fontWidth;
					if(ypos > boxwidth){
						if (lh > boxheight)
							break;
						buffer.append(String.format("TEXT %d %d %d %d %s\r\n", hmul, fontType, x, ych, tmp));
						ych += lh + interspace;
						if ((ych - y) > boxheight)
							break;
						tmp = String.valueOf(strArray[i]);
						ypos = fontWidth;
					}else{
						tmp +=  String.valueOf(strArray[i]);
					}
				}
			}
			// The last partial line is written only if it starts inside the box and a line fits in
			// the box height.
			if (!tmp.equals("")) {
				if ((ych - y) < boxheight && lh < boxheight)
					buffer.append(String.format("TEXT %d %d %d %d %s\r\n", hmul, fontType, x, ych, tmp));
			}
			buffer.append(new String("SETBOLD  0\r\n"));
			buffer.append(new String("SET-TEXT-REVERSE 0\r\n"));
			String cmd = buffer.toString();
			try {
				// Write failures are printed and rethrown, so callers see them.
				connection.write(cmd.getBytes("GB18030"));
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				throw e;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				throw e;
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			} catch (InterruptedException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	public class StatusCommand implements StatusReader {

		@Override
		public int read(byte[] status) throws IOException, InterruptedException {
			// Sends the status query, waits 100 ms for the reply, and then reads up to 64 bytes.
			byte[] cmd = { 0x1D, 0x61, 0x0F };
			int ret = -1;
			byte[] buf = new byte[64];
			connection.write(cmd);
			Thread.sleep(100);
			ret = connection.read(buf);
			// A negative read result is reported as -1 and leaves status untouched.
			if(ret < 0)
				return -1;
			status[0] = 0;
			// Bit 1 of status[0] is set only when both bits of 0x0C are set in the first reply
			// byte, and bit 2 follows 0x20. Only status[0] is written, so the caller's array must
			// have at least one element.
			if((buf[0] & 0x0C) == 0x0C)
				status[0] |= 1;
			if((buf[0] & 0x20) == 0x20)
				status[0] |= 2;
			return 0;
		}
	}

	public class FontCommand implements StatusCommands {

	}

	public class InitCommand implements InitCommands {

	}

	public class BarcodeCommand implements ExtraCommands {

	}
}
