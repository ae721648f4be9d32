/*
 * Implements "print_gf_elements", which returns a text listing of a field's elements. The field is
 * chosen by TclCommandSetDefaultGF.getGF from the optional -gf option.
 */
package sure.tcl;

import sure.gfmath.GaloisField;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TclException;
import tcl.lang.TclObject;

public class TclCommandPrintGFElements implements Command, HelpReference {

	private static final String CMD_NAME = "print_gf_elements";
	
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap = new ArgumentParser(interp, argv);
		GaloisField gf = TclCommandSetDefaultGF.getGF(ap);
		// The text is returned as the command result rather than printed, so scripts can capture
		// it.
		interp.setResult(gf.printElements());
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" ?-gf gf?\nPrint elements of a Galois field.";
	}
	
	public static void register(Interp interp){
		interp.createCommand(CMD_NAME, new TclCommandPrintGFElements());
	}
}
