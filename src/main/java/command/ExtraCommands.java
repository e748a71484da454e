package command;

/**
 * The "barcode" role of a printer's command set; no command of it is used.
 */
public interface ExtraCommands {
}
