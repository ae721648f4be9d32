/*
 * Runs Reed-Muller synthesis on the specification set by rm_radix_model. The expansions are
 * written to standard output or to the file named by -out. The polarity option is stored into the
 * shared configuration before synthesis starts.
 */
package sure.tcl;

import java.io.FileNotFoundException;
import java.io.PrintStream;

import sure.gfmath.DivisionByZeroException;
import sure.specification.Specification;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TclException;
import tcl.lang.TclObject;

/**
 * Implements the rm_synthesise Tcl command.
 */
public class TclCommandRMSynthesise implements Command,HelpReference {
	private final static String CMD_NAME="rm_synthesise";
	@Override
	public void cmdProc(Interp interp,TclObject argv[])throws TclException {
		ArgumentParser ap=new ArgumentParser(interp,argv);
		Specification spec;
		
		spec=TclCommandRMRadixModel.getSpec(interp);
		
		Integer p=ap.getInteger("-polarity");
		// The polarity is written into the shared configuration, so it stays in effect for later
		// commands. An omitted -polarity always stores -1 rather than keeping the previous value.
		spec.config.polarity=(p==null?-1:p);
		
		PrintStream out=null;
		String path=ap.getString("-out");
		
		if (path==null) {
			out=System.out;
		}
		else {
			try {
				out=new PrintStream(path);	
			} catch (FileNotFoundException e) {
				throw new TclException(interp,"Cannot write file "+path);
			}
		}
		
		try {
			spec.synthesise(out);
		} catch (DivisionByZeroException e) {
			// A division by zero during synthesis is reported as missing Green's matrices for the
			// chosen radix model.
			throw new TclException(interp,"Green's matrices do not exist for the specified radix model.");
		} finally {
			// Only a stream this command opened is closed; System.out stays open. This also runs
			// when synthesis throws.
			if (path!=null && out!=null) out.close();
		}
	}
	

	@Override
	public String getHelp() {
		return CMD_NAME+" ?-polarity polarity? ?-out file_name?\nSynthesise Reed-Muller expansions.";
	}
	/**
	 * Register command for the Tcl interpreter.
	 * @param interp target interpreter.
	 */
	public static void register(Interp interp) {
		interp.createCommand(CMD_NAME,new TclCommandRMSynthesise());
	}

}
