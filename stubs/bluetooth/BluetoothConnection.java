// Stand-in for the SNBC printer SDK's Bluetooth link (the label printer is a device that can't be
// had here): connect() opens a link to a printer at the address as long as the adapter is on; the
// printer keeps every byte it is sent and answers the status query (1D 61 0F) with its status byte
// (0x00 ready, 0x0C out of paper, 0x20 out of ribbon), which a run or test sets.
package bluetooth;

import android.bluetooth.BluetoothAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import connection.PrinterConnection;

public class BluetoothConnection implements PrinterConnection {

    /** One printer per Bluetooth address. */
    private static final class Printer {
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        byte status = 0x00;
        boolean reachable = true;
        byte[] pendingReply = null;
    }

    private static final Map<String, Printer> PRINTERS = new HashMap<>();
    private static final byte[] STATUS_QUERY = {0x1D, 0x61, 0x0F};

    private final BluetoothAdapter adapter;
    private final String address;
    private String encoding = "GB18030";
    private Printer printer;

    public BluetoothConnection(BluetoothAdapter adapter, String address) {
        this.adapter = adapter;
        this.address = address;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void connect() throws IOException {
        if (adapter == null || !adapter.isEnabled()) throw new IOException("Bluetooth is off");
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) throw new IOException("Bad address: " + address);
        Printer p = printerAt(address);
        if (!p.reachable) throw new IOException("Printer " + address + " does not answer");
        printer = p;
    }

    @Override
    public void write(byte[] data) throws IOException {
        Printer p = linked();
        synchronized (PRINTERS) {
            p.received.write(data, 0, data.length);
            if (data.length == STATUS_QUERY.length && data[0] == STATUS_QUERY[0] && data[1] == STATUS_QUERY[1]
                    && data[2] == STATUS_QUERY[2]) {
                p.pendingReply = new byte[]{p.status};
            }
        }
    }

    @Override
    public void send(String text) throws IOException {
        try {
            write(text.getBytes(encoding));
        } catch (UnsupportedEncodingException e) {
            throw new IOException(e);
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        Printer p = linked();
        synchronized (PRINTERS) {
            byte[] reply = p.pendingReply;
            p.pendingReply = null;
            if (reply == null) return 0;
            int n = Math.min(reply.length, buffer.length);
            System.arraycopy(reply, 0, buffer, 0, n);
            return n;
        }
    }

    @Override
    public int readUntil(byte[] buffer, String terminator) throws IOException {
        return read(buffer);
    }

    @Override
    public void disconnect() {
        printer = null;
    }

    private Printer linked() throws IOException {
        if (printer == null) throw new IOException("Not connected");
        return printer;
    }

    private static Printer printerAt(String address) {
        synchronized (PRINTERS) {
            Printer p = PRINTERS.get(address);
            if (p == null) {
                p = new Printer();
                PRINTERS.put(address, p);
            }
            return p;
        }
    }

    // For a run or test: the printer's side.

    /** Every byte the printer at this address has been sent so far. */
    public static byte[] received(String address) {
        synchronized (PRINTERS) {
            return printerAt(address).received.toByteArray();
        }
    }

    /** The status byte the printer answers with (0x00 ready, 0x0C out of paper, 0x20 out of ribbon). */
    public static void setStatus(String address, int status) {
        synchronized (PRINTERS) {
            printerAt(address).status = (byte) status;
        }
    }

    /** Whether connect() reaches the printer (a printer switched off answers no connect). */
    public static void setReachable(String address, boolean reachable) {
        synchronized (PRINTERS) {
            printerAt(address).reachable = reachable;
        }
    }

    /** Forgets every printer. */
    public static void reset() {
        synchronized (PRINTERS) {
            PRINTERS.clear();
        }
    }
}
