/*
 * Tcl command that returns the Green's matrix for a polarity given as the first positional
 * argument. The matrix is computed by ReedMullerSynthesis from the specification set by
 * rm_radix_model and comes back as a reflected Java object handle.
 */
package sure.tcl;

import sure.gfmath.matrix.Matrix;
import sure.reedmuller.ReedMullerSynthesis;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.ReflectObject;
import tcl.lang.TclException;
import tcl.lang.TclObject;

/**
 * Implements rm_get_wmatrix Tcl command.
 */
public class TclCommandRMGetWMatrix implements Command, HelpReference {
	private final static String CMD_NAME="rm_get_wmatrix";
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap=new ArgumentParser(interp,argv);
		
		Integer polarity=ap.getInteger(0);
		if (polarity==null) throw new TclException(interp,"Polarity not specified.");
		
		try {
			// Without a prior rm_radix_model, getSpec throws a checked TclException that is not
			// caught below and reaches the caller as is.
			Matrix m=ReedMullerSynthesis.getWMatrix(TclCommandRMRadixModel.getSpec(interp),polarity);
			
			// A reflected object lets later commands accept the matrix as an argument; the console
			// prints it through the matrix's toString.
			interp.setResult(ReflectObject.newInstance(interp, m.getClass(), m));
		} catch (RuntimeException e) {
			// Any runtime failure inside the synthesis code becomes a Tcl error that carries the
			// same message.
			throw new TclException(interp,e.getMessage());
		}
		
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" polarity\nGet Green's matrix for the specified polarity in the preset radix model.";
	}
	/**
	 * Register command for the Tcl interpreter.
	 * @param interp target interpreter.
	 */
	public static void register(Interp interp) {
		interp.createCommand(CMD_NAME, new TclCommandRMGetWMatrix());
	}
}
