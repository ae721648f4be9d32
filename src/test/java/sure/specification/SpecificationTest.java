/*
 * Checks the Reed-Muller spectra, the S and W matrices, polarity selection with and without a cost
 * library, library parsing and truth-vector validation in Specification.
 */
package sure.specification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.InvalidParameterException;

import org.junit.Test;

import sure.circuit.RuntimeLibrary;
import sure.gfmath.GaloisField;
import sure.gfmath.matrix.Matrix;
import sure.reedmuller.ReedMullerSynthesis;
import sure.tcl.Scripts;

public class SpecificationTest {
	/**
	 * Each order serves as both the field and the radix of its side. Each vector becomes one
	 * table, that is, one output function.
	 */
	private static Specification spec(int in, int out, int[]... vectors) {
		Configuration config = new Configuration();
		config.argumentGF = GaloisField.get(in);
		config.argumentRadix = in;
		config.functionGF = GaloisField.get(out);
		config.functionRadix = out;
		Specification spec = new Specification(config);
		for (int[] v : vectors) spec.addTable(new Table(in, v));
		return spec;
	}

	/**
	 * Captures what synthesise prints so that it can be compared as text.
	 */
	private static String synthesise(Specification spec) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		spec.synthesise(new PrintStream(out));
		return out.toString();
	}

	/**
	 * Evaluates the expansion of two variables at every input: f = (S(h1) (x) S(h2)) c.
	 */
	private static void assertExpansionGivesBack(int in, int out, int polarity, int[] f) {
		Specification spec = spec(in, out, f);
		// The polarity is a two-digit number in base in: with in = 3, polarity 5 gives 1 for the
		// first variable and 2 for the second.
		Matrix s = ReedMullerSynthesis.getSMatrix(spec, polarity / in).kronecker(ReedMullerSynthesis.getSMatrix(spec, polarity % in));
		// The first function's spectrum becomes a single row, which is transposed into a column
		// before multiplying.
		Matrix c = new Matrix(spec.config.functionGF, new int[][] { spec.getSpectra(polarity)[0] });
		assertArrayEquals(f, s.mul(c.transpose()).toVectorArray());
	}

	@Test
	public void expansionsEvaluateToTheirTruthVectors() {
		assertExpansionGivesBack(3, 3, 0, new int[] { 2, 0, 1, 1, 1, 0, 2, 2, 0 });
		assertExpansionGivesBack(3, 3, 5, new int[] { 2, 0, 1, 1, 1, 0, 2, 2, 0 });
		// With in = 2, polarity 2 splits into 1 and 0. The coefficients are taken in GF(4) while
		// the variables are binary.
		assertExpansionGivesBack(2, 4, 2, new int[] { 3, 1, 2, 0 });
	}

	@Test
	public void greensMatrixInvertsTheConstantPowerMatrix() {
		Specification spec = spec(3, 9);
		for (int h = 0; h < 3; h++) {
			// For each polarity 0..2, W must be the exact inverse of S in GF(9).
			Matrix ws = ReedMullerSynthesis.getWMatrix(spec, h).mul(ReedMullerSynthesis.getSMatrix(spec, h));
			assertEquals(Matrix.identity(spec.config.functionGF, 3).toString(), ws.toString());
		}
	}

	@Test
	public void polaritySearchPicksTheFewestTermsOrTheCheapestByTheLibrary() throws Exception {
		// (x1+1)*(x2+2) has 4 terms in polarity 0
		assertEquals("Polarity: 5\nf1 = (x1+1)*(x2+2)\n", synthesise(spec(3, 3, new int[] { 2, 0, 1, 1, 0, 2, 0, 0, 0 })));
		// x1^2+2*x1 has 2 terms in every polarity, 3 components in polarity 0 and 2 in polarity 1
		Specification spec = spec(3, 3, new int[] { 0, 0, 2 });
		// With equal term counts and no library, polarity 0 is the answer here.
		assertEquals("Polarity: 0\nf1 = 2*x1 + x1^2\n", synthesise(spec));
		// With a library loaded, the cost decides among polarities and the output gains a Cost
		// line.
		spec.config.library = RuntimeLibrary.loadLibrary(Scripts.file("add 1 1\nmul 1 1\n"));
		spec.config.library.setCostCriteria(2);
		assertEquals("Polarity: 1\nf1 = 2 + (x1+1)^2\nCost: 2\n", synthesise(spec));
	}

	@Test
	public void libraryNeedsBothComponentsOnWellFormedLines() throws Exception {
		// Comment lines and blank lines are skipped, and each component needs two numbers.
		assertNotNull(RuntimeLibrary.loadLibrary(Scripts.file("# area delay\n\nadd 1 1\nmul 2 3\n")));
		// A line with only one number makes the whole library fail to load, as does a missing mul
		// entry.
		assertNull(RuntimeLibrary.loadLibrary(Scripts.file("add 1 1\nmul 2\n")));
		assertNull(RuntimeLibrary.loadLibrary(Scripts.file("add 1 1\n")));
	}

	@Test
	public void truthVectorsAreReadAndTheirLengthMustBeAPowerOfTheRadix() {
		// A length of 4 is 2^2. In this format '-' is read as 2.
		assertArrayEquals(new int[] { 0, 1, 2, 2 }, Table.parseTernaryTruthVector(2, "01-2").getValues());
		// A length of 4 is not a power of 3.
		assertThrows(InvalidParameterException.class, () -> Table.parseTruthVector(3, "0 1 2 0"));
		assertThrows(InvalidParameterException.class, () -> Table.parseTruthVector(3, "0 1 x"));
		// The length of 3 is valid, but 3 is not an element of GF(3).
		assertThrows(InvalidParameterException.class, () -> spec(3, 3).addTable(new Table(3, new int[] { 0, 1, 3 })));
	}
}
