/*
 * Implements "help", which returns the usage text of a named command. With no argument it returns
 * its own usage.
 */
package sure.tcl;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TclException;
import tcl.lang.TclObject;

public class TclCommandHelp implements Command, HelpReference {

	private static final String CMD_NAME = "help";
	
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap = new ArgumentParser(interp, argv);
		String cmd = ap.getString(0);
		String help;
		if (cmd != null){
			// Looks the name up among the interpreter's registered commands, so any command can be
			// named, not only the ones in this package.
			Command tclCmd = interp.getCommand(cmd);
			if (tclCmd == null) throw new TclException(interp, "No such command "+cmd);
			// A command that exists but does not implement HelpReference gets a distinct error
			// from one that does not exist.
			if (!(tclCmd instanceof HelpReference)) throw new TclException(interp, "No help for command "+cmd);
			help = ((HelpReference)tclCmd).getHelp();
		}else{
			help = getHelp();
		}
		interp.setResult(help);
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" ?command?\nGet help on Tcl commands.";
	}
	
	public static void register(Interp interp){
		interp.createCommand(CMD_NAME, new TclCommandHelp());
	}
}
