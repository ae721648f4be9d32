/*
 * Implements "gfexpr", which evaluates an expression string in a Galois field using GFExprParser.
 * The field comes from TclCommandSetDefaultGF.getGF, so the optional -gf option is read through
 * the shared parser. Arithmetic failures raised during parsing are turned into Tcl errors.
 */
package sure.tcl;

import sure.gfmath.DivisionByZeroException;
import sure.gfmath.GaloisField;
import sure.tcl.gfexpr.GFExprParser;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TclException;
import tcl.lang.TclObject;

public class TclCommandGFExpr implements Command, HelpReference {

	private static final String CMD_NAME = "gfexpr";
	
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap = new ArgumentParser(interp, argv);
		GaloisField gf = TclCommandSetDefaultGF.getGF(ap);
		// The expression is the first positional argument, so a script should brace or quote it to
		// keep it as one word.
		String source = ap.getString(0);
		if (source == null) throw new TclException(interp, "Expression not specified.");
		GFExprParser parser = new GFExprParser();
		try{
			interp.setResult(parser.parse(interp, gf, source));
		}catch(DivisionByZeroException e){
			throw new TclException(interp, "Division by zero.");
		}catch(NullPointerException e){
			throw new TclException(interp, "Unable to compute.");
		}
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" ?-gf gf? expression\nCompute the expression in the Galois field.";
	}

	public static void register(Interp interp){
		interp.createCommand(CMD_NAME, new TclCommandGFExpr());
	}
}
