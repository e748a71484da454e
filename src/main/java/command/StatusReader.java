package command;

import java.io.IOException;

/**
 * Asks the printer for its state.
 */
public interface StatusReader {

    /**
     * Fills status[0] with the error bits (bit 0 out of paper, bit 1 out of ribbon or too hot, ...).
     * A negative result means the state could not be read.
     */
    int read(byte[] status) throws IOException, InterruptedException;
}
