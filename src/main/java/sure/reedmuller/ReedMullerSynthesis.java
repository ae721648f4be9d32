package sure.reedmuller;

import sure.gfmath.matrix.Matrix;
import sure.specification.Configuration;
import sure.specification.Specification;

/**
 * The matrices of Reed-Muller synthesis of one variable in the radix model of a specification.
 */
public class ReedMullerSynthesis {
	/**
	 * @return the constant power matrix for polarity h: entry (x, i) is (x+h)^i, x+h added in the
	 * argument field and raised in the function field.
	 * @exception RuntimeException the polarity is out of range, or the argument field is larger
	 * than the function field.
	 */
	public static Matrix getSMatrix(Specification spec, int polarity) {
		Configuration c = spec.config;
		int qa = c.argumentRadix;
		if (polarity < 0 || polarity >= qa) throw new RuntimeException("Polarity " + polarity + " is out of range 0.." + (qa - 1) + ".");
		if (qa > c.functionRadix) throw new RuntimeException("Elements of " + c.argumentGF + " are not elements of " + c.functionGF + ".");
		int[][] s = new int[qa][qa];
		for (int x = 0; x < qa; x++) {
			for (int i = 0; i < qa; i++) s[x][i] = c.functionGF.pow(c.argumentGF.add(x, polarity), i);
		}
		return new Matrix(c.functionGF, s);
	}

	/**
	 * @return Green's matrix for polarity h, the inverse of the S matrix.
	 */
	public static Matrix getWMatrix(Specification spec, int polarity) {
		return getSMatrix(spec, polarity).inv();
	}

	/**
	 * @exception RuntimeException Green's matrix of some polarity cannot be made.
	 */
	public static void validateMatrices(Specification spec) {
		try {
			for (int h = 0; h < spec.config.argumentRadix; h++) getWMatrix(spec, h);
		} catch (RuntimeException e) {
			throw new RuntimeException("Green's matrices do not exist for the specified radix model.");
		}
	}
}
