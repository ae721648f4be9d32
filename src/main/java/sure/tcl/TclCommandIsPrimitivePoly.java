/*
 * Implements "is_primitive_poly", which tells whether a polynomial handle is primitive. It reads
 * the handle from the first positional argument.
 */
package sure.tcl;

import sure.gfmath.poly.Polynomial;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TclException;
import tcl.lang.TclObject;

public class TclCommandIsPrimitivePoly implements Command, HelpReference {

	private static final String CMD_NAME = "is_primitive_poly";
	
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap = new ArgumentParser(interp, argv);
		Object poly = ap.getReflectObject(0);
		if (poly == null || !(poly instanceof Polynomial)) throw new TclException(interp, "Polynomial not specified.");
		// The boolean from isPrimitive becomes the command's Tcl boolean result.
		interp.setResult(((Polynomial) poly).isPrimitive());
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" poly\nTells if the specified polynomial is a primitive polynomial.";
	}
	
	public static void register(Interp interp){
		interp.createCommand(CMD_NAME, new TclCommandIsPrimitivePoly());
	}
}
