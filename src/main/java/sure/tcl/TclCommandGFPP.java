/*
 * Implements "gfpp", which builds a prime-power Galois field from a polynomial handle. The
 * polynomial must pass two checks before the field is built. The new field is then cached and
 * returned as a reflect-object handle.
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

public class TclCommandGFPP implements Command, HelpReference {

	private static final String CMD_NAME = "gfpp";
	
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap = new ArgumentParser(interp, argv);
		Object obj = ap.getReflectObject(0);
		// The argument must be a reflect-object handle holding a Polynomial, such as one made by
		// the poly command; any other object is reported as unspecified.
		if (obj == null || !(obj instanceof Polynomial)) throw new TclException(interp, "Irreducible polynomial not specified.");
		Polynomial poly = (Polynomial) obj;
		// Irreducibility is checked before primitivity, so a reducible polynomial always gets the
		// "not prime" message.
		if (!poly.isPrime()) throw new TclException(interp, "Polynomial is not prime.");
		if (!poly.isPrimitive()) throw new TclException(interp, "Polynomial is not primitive.");
		GaloisField gf = new GaloisFieldPrimePower(poly);
		// Stores the new field through GaloisField.cache before returning its handle.
		GaloisField.cache(gf);
		interp.setResult(ReflectObject.newInstance(interp, gf.getClass(), gf));
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" polynomial\nCreate prime power Galois field for the specified primitive polynomial.";
	}
	
	public static void register(Interp interp){
		interp.createCommand(CMD_NAME, new TclCommandGFPP());
	}
}
