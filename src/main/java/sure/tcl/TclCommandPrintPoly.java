/*
 * Implements "print_poly", which turns a polynomial handle into readable text. It reads the handle
 * from the first positional argument.
 */
package sure.tcl;

import sure.gfmath.poly.Polynomial;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TclException;
import tcl.lang.TclObject;

public class TclCommandPrintPoly implements Command, HelpReference {

	private static final String CMD_NAME = "print_poly";
	
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap = new ArgumentParser(interp, argv);
		Object poly = ap.getReflectObject(0);
		if (poly == null || !(poly instanceof Polynomial)) throw new TclException(interp, "Polynomial not specified.");
		// The text is the polynomial's own toString, so its format is whatever Polynomial defines.
		interp.setResult(((Polynomial) poly).toString());
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" poly\nConvert polynomial object into a readable string.";
	}
	
	public static void register(Interp interp){
		interp.createCommand(CMD_NAME, new TclCommandPrintPoly());
	}
}
