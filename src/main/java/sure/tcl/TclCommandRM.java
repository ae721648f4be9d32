/*
 * Implements "rm", which runs the command-line synthesis tool from inside Tcl. It passes the
 * command's words to CommandLineTool.parseProgramArguments, then reads truth vectors line by line
 * from standard input into a Specification. Input stops at "quit" or end of input, and the
 * synthesis result is written to standard output rather than returned.
 */
package sure.tcl;

import java.io.InputStream;
import java.io.PrintStream;
import java.security.InvalidParameterException;
import java.util.Scanner;

import sure.CommandLineTool;
import sure.specification.Configuration;
import sure.specification.Specification;
import sure.specification.Table;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TclException;
import tcl.lang.TclObject;

public class TclCommandRM implements Command, HelpReference {

	private static final String CMD_NAME = "rm";
	
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		// The whole argv, command name included, is converted to strings and passed on.
		String[] args = new String[argv.length];
		for (int i = 0; i < argv.length; i++) args[i] = argv[i].toString();
		// The current standard streams are saved so they can be put back after synthesis.
		InputStream in = System.in;
		PrintStream out = System.out;
		Configuration config = CommandLineTool.parseProgramArguments(args);
		// A null configuration ends the command with no result and no Tcl error.
		if (config == null) return;
		Specification spec = new Specification(config);
		Scanner scanner = new Scanner(System.in);
		String line;
		// read truth vectors from standard input until "quit"
		while(true){
			// End of input is treated the same as a "quit" line.
			line = scanner.hasNextLine() ? scanner.nextLine() : null;
			if (line == null || line.equals("quit")) break;
			if (line.isEmpty()) continue;
			try{
				// A function radix of 3 selects the ternary truth-vector parser; every other radix
				// uses the ordinary one.
				if (config.functionRadix == 3){
					if (!spec.addTable(Table.parseTernaryTruthVector(config.argumentRadix, line))) continue;
				} else {
					if (!spec.addTable(Table.parseTruthVector(config.argumentRadix, line))) continue;
				}
			}catch (InvalidParameterException e){
				System.err.println(e.getMessage());
			}
		}
		// Synthesis output goes to standard output, so the Tcl result of "rm" stays empty.
		spec.synthesise(System.out);
		System.setIn(in);
		System.setOut(out);
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" ???\nSolve RM expansions.";
	}
	
	public static void register(Interp interp){
		interp.createCommand(CMD_NAME, new TclCommandRM());
	}
}
