/*
 * Implements "identity_matrix", which builds an identity matrix of a given size over the field
 * chosen by TclCommandSetDefaultGF.getGF. The matrix is returned as a reflect-object handle.
 */
package sure.tcl;

import sure.gfmath.GaloisField;
import sure.gfmath.matrix.Matrix;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.ReflectObject;
import tcl.lang.TclException;
import tcl.lang.TclObject;

public class TclCommandIdentityMatrix implements Command, HelpReference {

	private static final String CMD_NAME = "identity_matrix";
	
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap = new ArgumentParser(interp, argv);
		GaloisField gf = TclCommandSetDefaultGF.getGF(ap);
		Integer size = ap.getInteger(0);
		if(size == null) throw new TclException(interp, "Size not specified.");
		// Only negative sizes are rejected here; a size of 0 is passed straight to
		// Matrix.identity.
		if(size < 0) throw new TclException(interp, "Size "+size+" is negative.");
		Matrix m = Matrix.identity(gf, size);
		interp.setResult(ReflectObject.newInstance(interp, m.getClass(), m));
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" ?-gf gf? size\nCreate an identity matrix.";
	}
	
	public static void register(Interp interp){
		interp.createCommand(CMD_NAME, new TclCommandIdentityMatrix());
	}
}
