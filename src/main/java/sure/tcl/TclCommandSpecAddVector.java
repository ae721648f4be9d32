/*
 * Adds one truth vector to the shared specification. The vector is read in the function field,
 * either from a reflected matrix or from a value string. It is then wrapped in a Table sized by
 * the argument radix.
 */
package sure.tcl;

import java.security.InvalidParameterException;

import sure.specification.Specification;
import sure.specification.Table;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TclException;
import tcl.lang.TclObject;

/**
 * Implements the spec_add_vector Tcl command.
 */
public class TclCommandSpecAddVector implements Command, HelpReference {
	private final static String CMD_NAME="spec_add_vector";
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap = new ArgumentParser(interp,argv);
		Specification spec;
		
		spec=TclCommandRMRadixModel.getSpec(interp);
		
		// getVector returns null only when no positional argument was given. Malformed values
		// already raise a TclException inside it.
		int[] v=TclCommandVector.getVector(interp,spec.config.functionGF,ap.get(0));
		if (v==null) throw new TclException(interp,"Vector is not specified.");
		
		try {
			// An InvalidParameterException from building or adding the table is turned into a Tcl
			// error with the same message.
			spec.addTable(new Table(spec.config.argumentRadix,v));
		} catch (InvalidParameterException e) {
			throw new TclException(interp,e.getMessage());
		}
			
		
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" vector\nAdd a truth vector to the specification.";
	}
	
	public static void register(Interp interp) {
		interp.createCommand(CMD_NAME, new TclCommandSpecAddVector());
	}

}
