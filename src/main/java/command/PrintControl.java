package command;

import java.io.IOException;

/**
 * Ends a label and has the printer print it.
 */
public interface PrintControl {

    /** Prints the label built so far, quantity times, in sets. */
    void setCopies(int quantity, int sets) throws IllegalArgumentException, IOException, InterruptedException;
}
