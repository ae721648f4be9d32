package sure.tcl;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TclException;
import tcl.lang.TclObject;

/**
 * Implements the rm_reset_spec Tcl command.
 */
public class TclCommandRMResetSpec implements Command, HelpReference {
	private final static String CMD_NAME="rm_reset_spec";
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		// Takes no arguments and leaves the result empty; the radix configuration is kept and only
		// the specification contents are rebuilt.
		TclCommandRMRadixModel.resetSpec();
	}

	@Override
	public String getHelp() {
		return CMD_NAME+"\nReset all specification tables for Reed-Muller synthesis.";
	}
	
	/**
	 * Register command for the Tcl interpreter.
	 * @param interp target interpreter.
	 */
	public static void register(Interp interp) {
		interp.createCommand(CMD_NAME, new TclCommandRMResetSpec());
	}
}
