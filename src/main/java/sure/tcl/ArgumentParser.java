/*
 * Splits a Jacl command's argument array into named options and positional values, then hands them
 * out by name or position with optional conversion. Every command here builds one from its argv
 * and then reads from it. A lookup of an absent option or an out-of-range position gives null
 * rather than an error. For example, argv "cmd -gf g 5" yields named {"-gf" → g} and positional
 * [5].
 */
package sure.tcl;

import java.util.HashMap;
import java.util.LinkedList;

import tcl.lang.Interp;
import tcl.lang.ReflectObject;
import tcl.lang.TclException;
import tcl.lang.TclInteger;
import tcl.lang.TclObject;

public class ArgumentParser {

	/**
	 * Keys keep their leading dash, so callers look up "-gf", not "gf"; a repeated name keeps only
	 * its last value.
	 */
	private HashMap<String, TclObject> namedArgs = new HashMap<String, TclObject>();
	/**
	 * Positional values in their original order, with the command name excluded.
	 */
	private LinkedList<TclObject> unnamedArgs = new LinkedList<TclObject>();
	private Interp interp;
	
	// "-name value" pairs become named arguments (a name without a value maps to null), the rest are positional
	public ArgumentParser(Interp interp, TclObject[] argv) {
		this.interp = interp;
		String argName = null;
		// Starts at 1 because argv[0] is the command name itself.
		for (int i = 1; i < argv.length; i++){
			String s = argv[i].toString();
			// Only a "-" followed by letters opens a name, so -3 or -(x+1) stays positional.
			if (s.matches("-[a-zA-Z]+")) {
				// A second name arriving before any value means the earlier name had no value, so
				// it is stored mapped to null.
				if (argName != null) {
					namedArgs.put(argName, null);
				}
				argName = s;
				continue;
			}
			// A name still pending when the loop ends is never stored, so get() for it returns
			// null as if it were absent.
			if (argName != null) {
				namedArgs.put(argName, argv[i]);
				argName = null;
			} else {
				unnamedArgs.add(argv[i]);
			}
		}
	}
	
	public Interp getInterp() {
		return interp;
	}
	
	public TclObject get(String name) {
		return namedArgs.get(name);
	}
	
	/**
	 * Returns null for any index at or past the end, so callers can test for a missing positional
	 * argument without catching an exception.
	 */
	public TclObject get(int index) {
		if (index >= unnamedArgs.size()) return null;
		return unnamedArgs.get(index);
	}
	
	public int getNumUnnamedArgs() {
		return unnamedArgs.size();
	}
	
	public String getString(String name) throws TclException {
		TclObject obj = get(name);
		if (obj == null) return null;
		return obj.toString();
	}
	
	public String getString(int index) throws TclException {
		TclObject obj = get(index);
		if (obj == null) return null;
		return obj.toString();
	}

	public Integer getInteger(String name) throws TclException {
		TclObject obj = get(name);
		if (obj == null) return null;
		// TclInteger.get throws a TclException when the object is not an integer, so bad text
		// becomes a Tcl error rather than null.
		return TclInteger.get(interp, obj);
	}

	public Integer getInteger(int index) throws TclException {
		TclObject obj = get(index);
		if (obj == null) return null;
		return TclInteger.get(interp, obj);
	}

	public Object getReflectObject(String name) throws TclException {
		TclObject obj = get(name);
		if (obj == null) return null;
		return ReflectObject.get(interp, obj);
	}

	public Object getReflectObject(int index) throws TclException {
		TclObject obj = get(index);
		if (obj == null) return null;
		return ReflectObject.get(interp, obj);
	}
}
