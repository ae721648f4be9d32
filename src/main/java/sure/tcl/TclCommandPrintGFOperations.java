/*
 * Implements "print_gf_operations", which returns a field's operation tables as text. The field is
 * chosen by TclCommandSetDefaultGF.getGF from the optional -gf option.
 */
package sure.tcl;

import sure.gfmath.GaloisField;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TclException;
import tcl.lang.TclObject;

public class TclCommandPrintGFOperations implements Command, HelpReference {

	private static final String CMD_NAME = "print_gf_operations";
	
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap = new ArgumentParser(interp, argv);
		GaloisField gf = TclCommandSetDefaultGF.getGF(ap);
		// The tables come from printTables and are returned as the result string.
		interp.setResult(gf.printTables());
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" ?-gf gf?\nPrint operation truth tables for a Galois field.";
	}
	
	public static void register(Interp interp){
		interp.createCommand(CMD_NAME, new TclCommandPrintGFOperations());
	}
}
