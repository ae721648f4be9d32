/*
 * Creates one Jacl interpreter and registers every command of the program on it. It then either
 * evaluates the script file given as the first program argument or runs an interactive
 * read-eval-print loop on standard input. In the loop, lines are joined until Tcl stops reporting
 * a missing close-brace, so multi-line scripts can be typed. Results holding reflected Java
 * objects are printed through the object's toString. Errors from either mode go through
 * printTclErrorMessage, which reads the interpreter's current result.
 */
package sure.tcl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import tcl.lang.Interp;
import tcl.lang.ReflectObject;
import tcl.lang.TCL;
import tcl.lang.TclException;
import tcl.lang.TclObject;

/**
 * Tcl-based user interface part for the RMMixed program.
 */
public class TclConsole {
	private BufferedReader reader=new BufferedReader(new InputStreamReader(System.in));
	private Interp interp=new Interp();
	
	public TclConsole() {
		registerCommands();
	}
	
	/**
	 * All commands go on the same interpreter and share static state such as the default GF and
	 * the radix model, so they can be used together in one session.
	 */
	private void registerCommands() {
		TclCommandGetPrimitivePoly.register(interp);
		TclCommandGF.register(interp);
		TclCommandGFPP.register(interp);
		TclCommandHelp.register(interp);
		TclCommandListPrimePolys.register(interp);
		TclCommandPoly.register(interp);
		TclCommandPrintGFElements.register(interp);
		TclCommandPrintGFOperations.register(interp);
		TclCommandPrintPoly.register(interp);
		TclCommandPrintPrimePolys.register(interp);
		TclCommandSetDefaultGF.register(interp);
		TclCommandSetFormatElements.register(interp);
		TclCommandIsPrimePoly.register(interp);
		TclCommandIsPrimitivePoly.register(interp);
		TclCommandGFExpr.register(interp);
		
		TclCommandVector.register(interp);
		TclCommandMatrix.register(interp);
		TclCommandIdentityMatrix.register(interp);
		TclCommandRMRadixModel.register(interp);
		TclCommandSpecAddVector.register(interp);
		TclCommandRM.register(interp);
		TclCommandRMSynthesise.register(interp);
		TclCommandRMResetSpec.register(interp);
		TclCommandRMGetWMatrix.register(interp);
		TclCommandRMGetSMatrix.register(interp);
		TclCommandSpecLibrary.register(interp);
		TclCommandSpecPrintPorts.register(interp);
		TclCommandSpecRead.register(interp);
	}
	
	/**
	 * Print error message to the console depending on the error code.
	 * @param code Tcl error code.
	 */
	private void printTclErrorMessage(int code) {
		switch (code) {
		case TCL.ERROR:
			// For TCL.ERROR, the interpreter result holds the error message set by the failing
			// command.
			System.err.println("***error: "+interp.getResult().toString());
			break;
		case TCL.BREAK:
			System.err.println("***error: break outside of a loop");
			break;
		case TCL.CONTINUE:
			System.err.println("***error: continue outside of a loop");
			break;
		default:
			System.err.println("***error: command returned bad error code: " + code);
			break;
		}
	}
	
	/**
	 * Execute a script file and print result to the standard output.
	 * @param script path of the script file to execute.
	 */
	public void executeScript(String script) {
		try {
			interp.evalFile(script);
			// Only the result of the last command in the script is printed.
			System.out.println(interp.getResult().toString());
		}
		catch (TclException e) {
			printTclErrorMessage(e.getCompletionCode());
		}
	}
	
	/**
	 * Start interactive Tcl console.
	 */
	public void run() {
		String cmd="";
		while (true) {
			try {
				if (cmd.isEmpty()) {
					// The prompt is printed only when no buffered input is waiting, so piped or
					// pasted lines do not each produce a prompt.
					if (!reader.ready()) System.out.print("rmmixed>");
					cmd=reader.readLine();
				}
				else {
					String line=reader.readLine();
					// end of input while a command is still incomplete ends the console
					cmd=(line==null)?null:cmd+"\n"+line;
				}
			} catch (IOException e) { }
			// A null command means standard input has ended. After an IOException, cmd keeps its
			// previous value.
			if (cmd==null) break;
			if (cmd.isEmpty()) continue;
			try {
				interp.eval(cmd);
				TclObject result=interp.getResult();
				if (result.getInternalRep() instanceof ReflectObject)
					System.out.println(ReflectObject.get(interp, result).toString());
				else
					System.out.println(result.toString());
			} catch (TclException e) {
				
				// An incomplete command keeps cmd non-empty, so the next line is appended to it.
				// For example, "proc f {} {" followed by "}" is evaluated as one two-line script.
				if (e.getCompletionCode()==TCL.ERROR && interp.getResult().toString().equals("missing close-brace")) {
					continue;
				}
				printTclErrorMessage(e.getCompletionCode());
			}
			// Clearing cmd after success or a real error makes the next iteration start a fresh
			// command with a prompt.
			cmd="";
		}
		return;
	}
	
	public static void main(String[] args) {
		TclConsole console=new TclConsole();
		if (args.length>0)
			console.executeScript(args[0]);
		else
			console.run();
	}
}
