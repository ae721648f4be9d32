/*
 * Turns a string of field element values into a one-row Matrix returned as a reflected object. The
 * field comes from -gf or, when omitted, from the default set by set_default_gf. getVector lets
 * other commands accept a vector either as such a matrix handle or as a raw value string.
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

/**
 * Implements the vector Tcl command.
 */
public class TclCommandVector implements Command, HelpReference {
	private final static String CMD_NAME="vector";
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap=new ArgumentParser(interp,argv);
		GaloisField gf=TclCommandSetDefaultGF.getGF(ap);
		String v=ap.getString(0);
		
		if (v==null) throw new TclException(interp,"Value is not specified.");
		
		try {
			// The parsed values become the single row of the matrix. Values that are not elements
			// of the field raise NotElementException, which is reported as a Tcl error.
			Matrix m=new Matrix(gf,new int[][]{gf.parseVector(v,true)});
			interp.setResult(ReflectObject.newInstance(interp, m.getClass(), m));
		} catch (NotElementException e) {
			throw new TclException(interp,e.getMessage());
		}
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" ?-gf gf? value\nCreate a single row matrix parsing the string of values.";
	}
	
	/**
	 * Returns null when the argument is absent. A matrix handle yields the matrix's vector array,
	 * and any other text is parsed in the given field.
	 */
	public static int[] getVector(Interp interp,GaloisField gf,TclObject param) throws TclException {
		if (param==null) return null;
		
		String v=param.toString();
		
		// Text with this prefix is treated as an object handle. A handle to anything other than a
		// Matrix is rejected rather than parsed as values.
		if (v.startsWith("java0x")) {
			Object obj=ReflectObject.get(interp, param);
			if (obj instanceof Matrix)
				return ((Matrix)obj).toVectorArray();
			else
				throw new TclException(interp,"Not a vector.");
		}
		
		try {
			return gf.parseVector(v,true);
		} catch (NotElementException e) {
			throw new TclException(interp,e.getMessage());
		}
		
	}
	
	public static void register(Interp interp) {
		interp.createCommand(CMD_NAME, new TclCommandVector());
	}

}
