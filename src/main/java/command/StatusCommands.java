package command;

/**
 * The "font" role of a printer's command set; no command of it is used.
 */
public interface StatusCommands {
}
