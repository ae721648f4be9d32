/*
 * Loads a component library from the path given as the first positional argument and attaches it
 * to the shared configuration. Its cost criteria are then set from the letters passed in -opt. A
 * library that cannot be parsed leaves the configuration unchanged.
 */
package sure.tcl;

import sure.circuit.RuntimeLibrary;
import sure.specification.Specification;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TclException;
import tcl.lang.TclObject;

/**
 * Implements the spec_library Tcl command.
 */
public class TclCommandSpecLibrary implements Command, HelpReference {
	private final static String CMD_NAME="spec_library";
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap=new ArgumentParser(interp,argv);
		Specification spec=TclCommandRMRadixModel.getSpec(interp);
		
		String opt=ap.getString("-opt");
		if (opt==null) opt="";
		
		String path=ap.getString(0);
		if (path==null) throw new TclException(interp,"Library not specified.");
		
		RuntimeLibrary lib=RuntimeLibrary.loadLibrary(path);
		if (lib==null) throw new TclException(interp,"Cannot parse library file.");
		
		// The new library replaces any earlier one before its criteria are set.
		spec.config.library=lib;
		
		// Each letter sets one bit: w=1, e=2, a=4, t=8. For example, -opt wt gives 1+8=9. A
		// repeated letter adds nothing, since only its presence is tested, and uppercase letters
		// are ignored. No -opt gives 0.
		int optimiseCriteria=0;
		if (opt.contains("w")) optimiseCriteria++;
		if (opt.contains("e")) optimiseCriteria+=2;
		if (opt.contains("a")) optimiseCriteria+=4;
		if (opt.contains("t")) optimiseCriteria+=8;
		
		spec.config.library.setCostCriteria(optimiseCriteria);
		
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" ?-opt flags? path\nSet GF component library and optimisation criteria.";
	}
	
	public static void register(Interp interp) {
		interp.createCommand(CMD_NAME, new TclCommandSpecLibrary());
	}

}
