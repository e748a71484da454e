/*
 * Connects a CommandSet to the Bluetooth printer from Printers in BPLC mode and checks the exact
 * text that drawBitmap writes for a tiny picture. connectedPrinter connects before building,
 * because the builder takes the open connection as its stream. Printers.printed() then returns
 * what reached the printer.
 */
package devices;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.snbc.sdk.barcode.enumeration.InstructionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.printer.bpl.CommandSet;
import bluetooth.BluetoothConnection;

/** The label language PrinterService speaks to the SNBC printer (BPLC), as it draws a label's pictures. */
@RunWith(RobolectricTestRunner.class)
public class LabelCommandsTest {

    private static CommandSet connectedPrinter() throws Exception {
        BluetoothAdapter adapter = Printers.bluetoothOn(Printers.labelPrinter());
        BluetoothConnection connection = new BluetoothConnection(adapter, Printers.PRINTER);
        connection.connect();
        CommandSet.Builder builder = new CommandSet.Builder();
        builder.setStream(connection);
        builder.setInstruction(InstructionType.BPLC);
        return builder.build();
    }

    @Test
    public void aPictureIsSentTopRowFirstOneBitADarkPixel() throws Exception {
        // three rows, each with one dark pixel further right: x 0, 1, 2
        Bitmap picture = Bitmap.createBitmap(8, 3, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        // Pixel (y, y) is dark: row 0 at x 0, row 1 at x 1, row 2 at x 2.
        for (int y = 0; y < 3; y++) picture.setPixel(y, y, Color.BLACK);

        connectedPrinter().getLayout().drawBitmap(10, 20, picture);

        // EG 4 3 10 20 means 4-byte rows, 3 rows, at x 10 and y 20; each row is 8 hex digits with
        // the leftmost pixel as the top bit of the first byte, so x 0 gives 80, x 1 gives 40, x 2
        // gives 20, and the remaining bytes are zero.
        assertEquals("EG 4 3 10 20 " + "80000000" + "40000000" + "20000000" + "\r\n", Printers.printed());
    }
}
