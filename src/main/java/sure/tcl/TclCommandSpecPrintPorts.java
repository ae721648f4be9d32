/*
 * Returns a two-line string listing the input and then output names of the specification's top
 * module, with each name followed by a space.
 */
package sure.tcl;

import sure.specification.Specification;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TclException;
import tcl.lang.TclObject;

/**
 * Implements the spec_print_ports Tcl command.
 */
public class TclCommandSpecPrintPorts implements Command, HelpReference {
	private final static String CMD_NAME="spec_print_ports";
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		Specification spec=TclCommandRMRadixModel.getSpec(interp);
		
		String res="";
		res+="Inputs: ";
		// The top module is fetched separately for each list. An empty list leaves its line
		// holding only the label.
		for (String in : spec.getTopModule().inputs)
			res+=in+" ";
		res+="\nOutputs: ";
		for (String out : spec.getTopModule().outputs)
			res+=out+" ";
		interp.setResult(res);
	}
	@Override
	public String getHelp() {
		return CMD_NAME+"\nPrint list of inputs and outputs in the current circuit specification.";
	}
	public static void register(Interp interp) {
		interp.createCommand(CMD_NAME,new TclCommandSpecPrintPorts());
	}
}
