/*
 * Implements "print_prime_polys", which returns the irreducible polynomials of a degree over a
 * prime field as newline-separated text. It finds them the same way as list_prime_polys but builds
 * a string instead of a list of handles.
 */
package sure.tcl;

import java.util.List;

import sure.gfmath.GaloisField;
import sure.gfmath.GaloisFieldPrime;
import sure.gfmath.poly.Polynomial;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TclException;
import tcl.lang.TclObject;

public class TclCommandPrintPrimePolys implements Command, HelpReference {

	private static final String CMD_NAME = "print_prime_polys";
	
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap = new ArgumentParser(interp, argv);
		GaloisField gf = TclCommandSetDefaultGF.getGF(ap);
		// Prime-power fields are rejected because enumeratePrimes takes a GaloisFieldPrime.
		if (!(gf instanceof GaloisFieldPrime)) throw new TclException(interp, "GF's dimension is not prime.");
		Integer degree = ap.getInteger(0);
		if(degree == null) throw new TclException(interp, "Degree not specified.");
		String res = "";
		List<Polynomial> primes = Polynomial.enumeratePrimes((GaloisFieldPrime) gf, degree);
		if (primes.size() != 0){
			for (Polynomial poly: primes){
				// Each polynomial is followed by a newline, so the result ends with one newline.
				res += poly.toString()+"\n";
			}
		}else{
			// With no matches, the explanatory message becomes the result itself, so the output is
			// never empty.
			res = "No prime polynomials of degree "+degree+" for "+gf.toString()+"\n";
		}
		interp.setResult(res);
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" ?-gf gf? degree\nPrint the list of irreducible polynomials into a string.";
	}
	
	public static void register(Interp interp){
		interp.createCommand(CMD_NAME, new TclCommandPrintPrimePolys());
	}
}
