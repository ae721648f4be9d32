/*
 * Reads truth vectors into the specification set by rm_radix_model from the file whose path is the
 * first positional argument. Opening the file is checked here. Parsing its content is left to
 * Specification.readFile.
 */
package sure.tcl;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import sure.specification.Specification;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TclException;
import tcl.lang.TclObject;

/**
 * Implements the spec_read Tcl command.
 */
public class TclCommandSpecRead implements Command, HelpReference {
	private final static String CMD_NAME="spec_read";
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap=new ArgumentParser(interp,argv);
		// The specification is looked up before the path is checked, so without a radix model the
		// error names rm_radix_model even if no path was given.
		Specification spec=TclCommandRMRadixModel.getSpec(interp);
		
		String path=ap.getString(0);
		if (path==null) throw new TclException(interp,"Library not specified.");
		
		InputStream in;
		try {
			in=new FileInputStream(path);
		} catch (FileNotFoundException e) {
			throw new TclException(interp,"Cannot read file "+path);
		}
		
		// Only a missing or unreadable file is reported by this command; the stream is passed on
		// as opened.
		spec.readFile(in);
	}
	@Override
	public String getHelp() {
		return CMD_NAME+" path\nRead truth vectors from file.";
	}
	public static void register(Interp interp) {
		interp.createCommand(CMD_NAME,new TclCommandSpecRead());
	}
}
