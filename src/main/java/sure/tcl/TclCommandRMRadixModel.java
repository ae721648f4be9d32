package sure.tcl;

import sure.reedmuller.ReedMullerSynthesis;
import sure.specification.Configuration;
import sure.specification.Specification;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TclException;
import tcl.lang.TclObject;

/**
 * Implements the rm_radix_model Tcl command.
 */
public class TclCommandRMRadixModel implements Command, HelpReference {
	/**
	 * Shared by every command in the process; null until rm_radix_model has set a valid model.
	 */
	private static Specification spec=null;
	private final static String CMD_NAME="rm_radix_model";
	@Override
	public void cmdProc(Interp interp, TclObject[] argv) throws TclException {
		ArgumentParser ap=new ArgumentParser(interp,argv);
		Configuration config=new Configuration();
		
		// Each side falls back to the default GF when its option is omitted, so set_default_gf
		// must have run unless both -in and -out are given.
		config.argumentGF=TclCommandSetDefaultGF.getGF(ap,"-in");
		
		config.argumentRadix=config.argumentGF.getDimension();
		config.functionGF=TclCommandSetDefaultGF.getGF(ap,"-out");
		config.functionRadix=config.functionGF.getDimension();
		System.out.println("Argument GF: "+config.argumentGF);
		System.out.println("Function GF: "+config.functionGF);
		
		// The previous specification and any tables added to it are replaced only when the new
		// one passes validation.
		Specification newSpec=new Specification(config);
		
		/* If matrices do not exist for this configuration, the call will fail. */
		try {
			ReedMullerSynthesis.validateMatrices(newSpec);
		} catch (RuntimeException e) {
			throw new TclException(interp,e.getMessage());
		}
		spec=newSpec;
		
	}
	
	/**
	 * Returns the preset radix model and configuration.
	 * @param interp working Tcl interpreter.  
	 * @return current specs
	 * @throws TclException current specs do not exist.
	 */
	public static Specification getSpec(Interp interp) throws TclException {
		if (spec==null)
			throw new TclException(interp,"Input/output radices are not set, use " +
					"rm_radix_model command first.");
		return spec;
	}
	
	/**
	 * Resets the current specification.
	 */
	public static void resetSpec() {
		// Keeps the configuration but starts a fresh specification; does nothing when no model has
		// been set.
		if (spec!=null)
			spec=new Specification(spec.config);
	}
	
	@Override
	public String getHelp() {
		return CMD_NAME+" -in gfinput -out gfoutput\nCreate new Reed-Muller synthesis configuration.";
	}
	
	/**
	 * Register new command in the Tcl interpreter.
	 * @param interp target interpreter.
	 */
	public static void register(Interp interp) {
		interp.createCommand(CMD_NAME,new TclCommandRMRadixModel());
	}
}
