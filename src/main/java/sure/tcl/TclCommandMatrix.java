/*
 * Implements "matrix", which builds a matrix over the field chosen by
 * TclCommandSetDefaultGF.getGF. Every positional argument is parsed as one row by the field's
 * parseVector. The matrix is returned as a reflect-object handle.
 */
package sure.tcl;

import sure.gfmath.GaloisField;
import sure.gfmath.NotElementException;
import sure.gfmath.matrix.Matrix;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.ReflectObject;
import tcl.lang.TclException;
import tcl.lang.TclObject;

public class TclCommandMatrix implements Command, HelpReference {

	private static final String CMD_NAME = "matrix";
	
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap = new ArgumentParser(interp, argv);
		GaloisField gf = TclCommandSetDefaultGF.getGF(ap);
		// The row count equals the number of positional arguments; for example, "matrix {1 0} {0
		// 1}" gives two rows.
		int nRows = ap.getNumUnnamedArgs();
		if(nRows == 0) throw new TclException(interp, "Value is not specified.");
		try{
			int[][] mv = new int[nRows][];
			for (int i = 0; i < nRows; i++){
				String v = ap.getString(i);
				// Rows are reported to the user counting from 1, not 0.
				if (v == null) throw new TclException(interp, "Bad value for the row "+(i + 1));
				mv[i] = gf.parseVector(v, true);
			}
			Matrix m = new Matrix(gf, mv);
			interp.setResult(ReflectObject.newInstance(interp, m.getClass(), m));
		}catch(NotElementException e){
			throw new TclException(interp, e.getMessage());
		}
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" ?-gf gf? rows\nCreate a matrix parsing the list of strings.";
	}
	
	public static void register(Interp interp){
		interp.createCommand(CMD_NAME, new TclCommandMatrix());
	}
}
