package command;

/**
 * The "init" role of a printer's command set (CommandSet.Builder hands out one per printer);
 * the label languages have nothing to send for it.
 */
public interface InitCommands {
}
