/*
 * Implements "get_primitive_poly", which returns the primitive polynomial of a prime-power field
 * as a reflect-object handle. The field is chosen by TclCommandSetDefaultGF.getGF from the
 * optional -gf option.
 */
package sure.tcl;

import sure.gfmath.GaloisField;
import sure.gfmath.GaloisFieldPrimePower;
import sure.gfmath.poly.Polynomial;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.ReflectObject;
import tcl.lang.TclException;
import tcl.lang.TclObject;

public class TclCommandGetPrimitivePoly implements Command, HelpReference {

	private static final String CMD_NAME = "get_primitive_poly";
	
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap = new ArgumentParser(interp, argv);
		GaloisField gf = TclCommandSetDefaultGF.getGF(ap);
		// Only a GaloisFieldPrimePower carries a primitive polynomial, so any other field is
		// rejected before the cast below.
		if (!(gf instanceof GaloisFieldPrimePower)) throw new TclException(interp, "GF's dimension is prime.");
		Polynomial poly = ((GaloisFieldPrimePower) gf).getPrimitivePolynomial();
		interp.setResult(ReflectObject.newInstance(interp, poly.getClass(), poly));
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" ?-gf gf?\nGet primitive poly for the specified prime power Galois field.";
	}
	
	public static void register(Interp interp){
		interp.createCommand(CMD_NAME, new TclCommandGetPrimitivePoly());
	}
}
