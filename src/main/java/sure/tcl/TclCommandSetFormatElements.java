/*
 * Chooses how elements of prime power fields are printed by storing an index into FORMAT_NAMES in
 * the static GaloisFieldPrimePower.elementFormat. The command then returns the name of the current
 * format. With no argument it changes nothing and only reports that name.
 */
package sure.tcl;

import sure.gfmath.GaloisFieldPrimePower;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TclException;
import tcl.lang.TclObject;

/**
 * Implements the set_format_elements Tcl command.
 */
public class TclCommandSetFormatElements implements Command , HelpReference {
	/**
	 * The position of each name is the value stored in elementFormat, so reordering this array
	 * changes what every stored index means.
	 */
	public final static String[] FORMAT_NAMES = {"num","alnum","poly","vec","vecls"};
	private final static String CMD_NAME="set_format_elements";
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {		
		ArgumentParser ap=new ArgumentParser(interp,argv);
		
		String fmt=ap.getString(0);
		if (fmt!=null) {
			int i;
			for (i=0;i<FORMAT_NAMES.length;i++) {
				// Matching ignores case, so "POLY" selects index 2.
				if (FORMAT_NAMES[i].equalsIgnoreCase(fmt)) {
					GaloisFieldPrimePower.elementFormat=i;
					break;
				}
			}
			// i reaches the array length only when the loop ran through without a match.
			if (i==FORMAT_NAMES.length)
				throw new TclException(interp,fmt+" is not a valid format.");
		}
		
		interp.setResult(FORMAT_NAMES[GaloisFieldPrimePower.elementFormat]);
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" ?format?\nSet output format for the elements of prime power fields.";
	}
	
	/**
	 * Register command for the Tcl interpreter.
	 * @param interp target interpreter. 
	 */
	public static void register(Interp interp) {
		interp.createCommand(CMD_NAME,new TclCommandSetFormatElements());
	}

}
