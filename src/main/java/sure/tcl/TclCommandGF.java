/*
 * Implements the Tcl command "gf", which builds a Galois field from an integer given as the first
 * positional argument. The field comes back to the script as a reflect-object handle.
 */
package sure.tcl;

import sure.gfmath.GaloisField;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.ReflectObject;
import tcl.lang.TclException;
import tcl.lang.TclObject;

public class TclCommandGF implements Command, HelpReference {

	private static final String CMD_NAME = "gf";
	
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap = new ArgumentParser(interp, argv);
		Integer dimension = ap.getInteger(0);
		if(dimension == null) throw new TclException(interp, "Dimension not specified.");
		GaloisField gf = GaloisField.get(dimension);
		// GaloisField.get signals an unusable dimension by returning null, which is turned into a
		// Tcl error here.
		if (gf == null) throw new TclException(interp, "Cannot create GF, dimension is not a power of prime.");
		// The handle can later be passed to other commands, which read it back with
		// ReflectObject.get.
		interp.setResult(ReflectObject.newInstance(interp, gf.getClass(), gf));
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" order\nCreate Galois field for the specified characteristic.";
	}
	
	public static void register(Interp interp){
		interp.createCommand(CMD_NAME, new TclCommandGF());
	}
}
