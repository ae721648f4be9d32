package sure.specification;

import sure.circuit.RuntimeLibrary;
import sure.gfmath.GaloisField;

/**
 * The radix model and options of a Reed-Muller synthesis.
 */
public class Configuration {
	public GaloisField argumentGF;
	public GaloisField functionGF;
	public int argumentRadix;
	public int functionRadix;

	/**
	 * -1 searches for the cheapest polarity.
	 */
	public int polarity = -1;

	/**
	 * null when no component library is set.
	 */
	public RuntimeLibrary library;
}
