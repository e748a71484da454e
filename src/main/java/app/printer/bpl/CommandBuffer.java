package app.printer.bpl;

/**
 * The printer state a generator last read back: each field is 1 once that condition was reported.
 */
class CommandBuffer {
    int paperOut;
    int paperError;
    int headOpen;
    int errorCode81;
    int overheat;
    int paperJam;
    int otherError;
}
