/*
 * Implements "poly", which builds a polynomial from a coefficient string in the field chosen by
 * TclCommandSetDefaultGF.getGF. The polynomial is returned as a reflect-object handle.
 */
package sure.tcl;

import sure.gfmath.GaloisField;
import sure.gfmath.NotElementException;
import sure.gfmath.poly.Polynomial;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.ReflectObject;
import tcl.lang.TclException;
import tcl.lang.TclObject;

public class TclCommandPoly implements Command, HelpReference {

	private static final String CMD_NAME = "poly";
	
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap = new ArgumentParser(interp, argv);
		GaloisField gf = TclCommandSetDefaultGF.getGF(ap);
		// All coefficients come as a single positional argument, so a script passes them as one
		// braced or quoted word.
		String coefs = ap.getString(0);
		if(coefs == null) throw new TclException(interp, "Coefficients are not specified.");
		try{
			// The string is parsed with parseVector and the flag set to false, unlike the matrix
			// command, which sets it to true for each row.
			Polynomial poly = new Polynomial(gf, gf.parseVector(coefs, false));
			interp.setResult(ReflectObject.newInstance(interp, poly.getClass(), poly));
		}catch(NotElementException e){
			throw new TclException(interp, e.getMessage());
		}
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" ?-gf gf? coefficients\nCreate polynomial using the coefficients provided.";
	}
	
	public static void register(Interp interp){
		interp.createCommand(CMD_NAME, new TclCommandPoly());
	}
}
