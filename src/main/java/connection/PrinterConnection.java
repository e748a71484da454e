package connection;

import java.io.IOException;

/**
 * A byte link to a label printer. Text goes out in the link's encoding (set by the concrete
 * connection, e.g. GB18030); replies are read back raw.
 */
public interface PrinterConnection {

    void write(byte[] data) throws IOException, InterruptedException;

    /** Encodes the text with the link's encoding and writes it. */
    void send(String text) throws IOException, InterruptedException;

    /** Same as {@link #send(String)}. */
    default void sendText(String text) throws IOException, InterruptedException {
        send(text);
    }

    /** Same as {@link #send(String)}. */
    default void writeString(String text) throws IOException, InterruptedException {
        send(text);
    }

    /** Reads what the printer sent back, up to buffer.length bytes; negative on failure. */
    int read(byte[] buffer) throws IOException, InterruptedException;

    /** Reads until the terminator has arrived (or the reply ends); the count read, negative on failure. */
    int readUntil(byte[] buffer, String terminator) throws IOException, InterruptedException;

    void disconnect() throws IOException;
}
