/*
 * Holds one object for each of six printer command interfaces, filled in by the nested Builder for
 * a chosen instruction set. The Builder creates the empty CommandSet up front. setInstruction then
 * makes the protocol object for that instruction on the current connection and builds every
 * command from that one object, so they share its connection and layout state. setStream and
 * setInstruction may come in either order, since setting a stream re-runs the last instruction.
 * build checks that both were given and returns the same object each time.
 */
package app.printer.bpl;

import com.snbc.sdk.barcode.enumeration.InstructionType;

import command.ExtraCommands;
import command.InitCommands;
import command.LabelDrawer;
import command.PrintControl;
import command.StatusCommands;
import command.StatusReader;
import connection.PrinterConnection;

public class CommandSet {

    private InitCommands    init     = null;
    private PrintControl      quantity = null;
    private LabelDrawer     layout   = null;
    private StatusCommands         font     = null;
    private ExtraCommands      barcode  = null;
    private StatusReader        status   = null;

    /**
     * Private, so instances come only from Builder, which fills the fields through the protected
     * setters.
     */
    private CommandSet() {
    }

    /**
     * This getter and the others return null until an instruction is set, and stay null for an
     * instruction that matches none of the cases.
     */
    public PrintControl getQuantity() {
        return quantity;
    }

    public LabelDrawer getLayout() {
        return layout;
    }

    public StatusReader getStatus() {
        return status;
    }

    protected void setInit(InitCommands aInit) {
        init = aInit;
    }

    protected void setQuantity(PrintControl aQuantity) {
        quantity = aQuantity;
    }

    protected void setLayout(LabelDrawer aLayout) {
        layout = aLayout;
    }

    protected void setFont(StatusCommands aFont) {
        font = aFont;
    }

    protected void setBarcode(ExtraCommands aBarcode) {
        barcode = aBarcode;
    }

    protected void setStatus(StatusReader aStatus) {
        status = aStatus;
    }

    @Override
    protected void finalize() {
    }

    /**
     * The CommandSet is made once in the constructor and changed in place, so an instance already
     * returned by build changes whenever either setter is called again.
     */
    static public class Builder {

        private PrinterConnection connection = null;
        private InstructionType instruction = null;
        private CommandSet commandSet = null;

        public Builder() {
            commandSet = new CommandSet();
        }

        public void setStream(PrinterConnection output) {
            // Re-running setInstruction rebuilds every command on the new connection; command
            // objects fetched earlier keep writing to the old one.
            connection = output;
            if (instruction != null)
                setInstruction(instruction);
        }

        /**
         * The printer object is created here with whatever connection is set at that moment; a
         * later setStream creates it again with the new connection.
         */
        public void setInstruction(InstructionType instruction_) {

            instruction = instruction_;
            InitCommands tmpInit = null;
            PrintControl tmpQuantity = null;
            LabelDrawer tmpLayout = null;
            StatusCommands tmpFont = null;
            ExtraCommands tmpBarcode = null;
            StatusReader tmpStatus = null;

            // Each case makes one protocol object and builds all six commands from it with the
            // inner-class syntax; an unlisted instruction falls to default and leaves every
            // command null, and a null instruction makes the switch throw a NullPointerException.
            switch (instruction) {
                case BPLZ:
                    BplPrinter bplz = BplPrinter.create(connection);
                    tmpInit = bplz.new InitCommand();
                    tmpQuantity = bplz.new QuantityCommand();
                    tmpLayout = bplz.new LayoutCommand();
                    tmpFont = bplz.new FontCommand();
                    tmpBarcode = bplz.new BarcodeCommand();
                    tmpStatus = bplz.new StatusCommand();
                    break;
                case BPLE:
                    BplEPrinter bple = BplEPrinter.create(connection);
                    tmpInit = bple.new InitCommand();
                    tmpQuantity = bple.new QuantityCommand();
                    tmpLayout = bple.new LayoutCommand();
                    tmpFont = bple.new FontCommand();
                    tmpBarcode = bple.new BarcodeCommand();
                    tmpStatus = bple.new StatusCommand();
                    break;
                case BPLT:
                    BplTPrinter bplt = BplTPrinter.create(connection);
                    tmpInit = bplt.new InitCommand();
                    tmpQuantity = bplt.new QuantityCommand();
                    tmpLayout = bplt.new LayoutCommand();
                    tmpFont = bplt.new FontCommand();
                    tmpBarcode = bplt.new BarcodeCommand();
                    tmpStatus = bplt.new StatusCommand();
                    break;
                case BPLC:
                    BplcPrinter bplc = BplcPrinter.create(connection);
                    tmpInit = bplc.new InitCommand();
                    tmpQuantity = bplc.new QuantityCommand();
                    tmpLayout = bplc.new LayoutCommand();
                    tmpFont = bplc.new FontCommand();
                    tmpBarcode = bplc.new BarcodeCommand();
                    tmpStatus = bplc.new StatusCommand();
                    break;
                case BPLA:
                    BplProtocol bpla = BplProtocol.create(connection);
                    tmpInit = bpla.new InitCommand();
                    tmpQuantity = bpla.new QuantityCommand();
                    tmpLayout = bpla.new LayoutCommand();
                    tmpFont = bpla.new FontCommand();
                    tmpBarcode = bpla.new BarcodeCommand();
                    tmpStatus = bpla.new StatusCommand();
                    break;
                default:
                    break;
            }

            // All six slots are overwritten together, so no command from an earlier instruction
            // survives a change.
            commandSet.setInit(tmpInit);
            commandSet.setQuantity(tmpQuantity);
            commandSet.setLayout(tmpLayout);
            commandSet.setFont(tmpFont);
            commandSet.setBarcode(tmpBarcode);
            commandSet.setStatus(tmpStatus);
        }

        public CommandSet build() {
            // Only checks that a connection and an instruction were both supplied; it creates
            // nothing, so repeated calls return the same instance.
            if (connection == null)
                throw new IllegalArgumentException();

            if (instruction == null)
                throw new IllegalArgumentException();

            return commandSet;
        }
    }
}
