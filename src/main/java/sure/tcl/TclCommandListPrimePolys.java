/*
 * Implements "list_prime_polys", which lists the irreducible polynomials of a given degree over a
 * prime field. Each polynomial comes back as a separate reflect-object handle inside a Tcl list.
 * The field is chosen by TclCommandSetDefaultGF.getGF from the optional -gf option.
 */
package sure.tcl;

import java.util.List;

import sure.gfmath.GaloisField;
import sure.gfmath.GaloisFieldPrime;
import sure.gfmath.poly.Polynomial;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.ReflectObject;
import tcl.lang.TclException;
import tcl.lang.TclList;
import tcl.lang.TclObject;

public class TclCommandListPrimePolys implements Command, HelpReference {

	private static final String CMD_NAME = "list_prime_polys";
	
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap = new ArgumentParser(interp, argv);
		GaloisField gf = TclCommandSetDefaultGF.getGF(ap);
		// Polynomial.enumeratePrimes takes a GaloisFieldPrime, so prime-power fields are rejected
		// before the cast.
		if (!(gf instanceof GaloisFieldPrime)) throw new TclException(interp, "GF's order is not prime.");
		Integer degree = ap.getInteger(0);
		if(degree == null) throw new TclException(interp, "Degree not specified.");
		List<Polynomial> primes = Polynomial.enumeratePrimes((GaloisFieldPrime) gf, degree);
		TclObject res = TclList.newInstance();
		// When no polynomials are found, a note is printed to standard output and the result is
		// still a valid empty list, so scripts can iterate over it without a special case.
		if (primes.size() != 0){
			for (Polynomial poly: primes){
				// Each handle is appended separately, so the list length equals the number of
				// polynomials found.
				TclList.append(interp, res, ReflectObject.newInstance(interp, poly.getClass(), poly));
			}
		}else{
			System.out.println("No prime polynomials of degree "+degree+" for "+gf.toString()+"\n");
		}
		interp.setResult(res);
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" ?-gf gf? degree\nCreate the list of irreducible polynomials " +
				"of the specified degree.";
	}
	
	public static void register(Interp interp){
		interp.createCommand(CMD_NAME, new TclCommandListPrimePolys());
	}
}
