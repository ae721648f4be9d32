package sure.tcl;

import sure.gfmath.GaloisField;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.ReflectObject;
import tcl.lang.TclException;
import tcl.lang.TclInteger;
import tcl.lang.TclObject;

/**
 * Implements the set_default_gf Tcl command.
 */
public class TclCommandSetDefaultGF implements Command , HelpReference {
	/**
	 * Process-wide default for every command that takes an optional GF; null until set_default_gf
	 * is given an argument.
	 */
	private static GaloisField defaultGF=null;
	private final static String CMD_NAME="set_default_gf";
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap=new ArgumentParser(interp,argv);
		
		Object gf=ap.getReflectObject(0);
		
		// With an argument the default is replaced; without one the current default is only
		// reported, and an error is raised if none is set.
		if (gf!=null) {
			if (!(gf instanceof GaloisField))
				throw new TclException(interp,"Expected GF.");
			else
				defaultGF=(GaloisField)gf;
		}
		else {
			gf=getDefaultGF(interp);
		}
		
		interp.setResult(ReflectObject.newInstance(interp, gf.getClass(), gf));

	}
	
	/**
	 * Returns the GF set by the last call of set_default_gf.
	 * @param interp working Tcl interpreter.
	 * @return default GF.
	 * @exception TclException throws if no default GF was pre-set.
	 */
	public static GaloisField getDefaultGF(Interp interp) throws TclException {
		if (defaultGF==null) throw new TclException(interp,"Default GF not set.");
		return defaultGF;
	}
	
	/**
	 * @param ap command argument parser.
	 * @param name option holding the dimension of the GF or a ReflectObject with a GF in it.
	 * @return {@link GaloisField} specified by the command, or the default GF.
	 * @throws TclException
	 */
	public static GaloisField getGF(ArgumentParser ap,String name) throws TclException {
		// An absent option falls back to the default GF.
		TclObject tclObj=ap.get(name);
		if (tclObj==null) return
			getDefaultGF(ap.getInterp());
		
		// The option is first read as an integer dimension, e.g. -in 4 gives GaloisField.get(4);
		// only if that parse fails is it treated as a reflected GF object.
		try {
			int dimension=TclInteger.get(ap.getInterp(),tclObj);
			GaloisField gf=GaloisField.get(dimension);
			if (gf!=null) return gf;
		}
		catch (TclException e) {
			Object obj=ReflectObject.get(ap.getInterp(), tclObj);
			if (obj instanceof GaloisField) return (GaloisField)obj;
			else throw new TclException(ap.getInterp(),"Not a GF");
		}
		throw new TclException(ap.getInterp(),"Cannot create GF, dimension is not a power of prime.");
	}
	
	/**
	 * @param ap command argument parser; the GF is taken from the -gf option.
	 * @return {@link GaloisField} specified by the command, or the default GF.
	 * @throws TclException
	 */
	public static GaloisField getGF(ArgumentParser ap) throws TclException {	
		return getGF(ap,"-gf");
	}

	@Override
	public String getHelp() {
		return CMD_NAME+" ?gf?\nSet default Galois field for other Tcl commands.";
	}
	
	/**
	 * Register command with a Tcl interpreter.
	 * @param interp target interpreter.
	 */
	public static void register(Interp interp) {
		interp.createCommand(CMD_NAME,new TclCommandSetDefaultGF());
	}

}
