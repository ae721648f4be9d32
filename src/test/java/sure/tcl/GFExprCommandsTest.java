/*
 * Runs the vector, matrix, identity_matrix and gfexpr Tcl commands through the shared console,
 * checking both printed results and error messages.
 */
package sure.tcl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GFExprCommandsTest {
	@Test
	public void vector() throws Exception {
		assertEquals("1 2 3\n", Scripts.run("[vector -gf 7 {1 2 3}] toString"));
	}

	@Test
	public void matrixReadsOneRowAWord() throws Exception {
		// Each quoted word becomes one row of the matrix.
		assertEquals("1 2\n3 4\n", Scripts.run("[matrix -gf 7 \"1 2\" \"3 4\"] toString"));
		assertEquals("***error: 9 is not an element of GF(7)\n", Scripts.run("matrix -gf 7 \"1 9\""));
	}

	@Test
	public void identityMatrix() throws Exception {
		assertEquals("1 0 0\n0 1 0\n0 0 1\n", Scripts.run("[identity_matrix -gf 7 3] toString"));
		assertEquals("***error: Size -3 is negative.\n", Scripts.run("identity_matrix -gf 7 -3"));
	}

	@Test
	public void gfexprComputesElementsPolynomialsAndMatrices() throws Exception {
		// Expected values: 3*5+1 = 16, which is 2 mod 7. (x^3+1) % (x+1) is 0 because -1 is a
		// root. A matrix times its inverse gives the identity. In GF(8) with x^3+x+1, (a^2+a)*a =
		// a^3+a^2 = a^2+a+1, which is 7.
		assertEquals("2 x^2+2x+1 0 {1 0\n0 1} 7\n", Scripts.run("set_default_gf [gf 7]\nset m [matrix \"1 2\" \"3 4\"]\n"
				+ "list [gfexpr {3*5+1}] [print_poly [gfexpr {(x+1)**2}]] [gfexpr {(x**3+1) % (x+1)}] "
				+ "[[gfexpr \"$m * ~$m\"] toString] [gfexpr -gf 8 {<1 1 0>*<0 1 0>}]"));
	}

	@Test
	public void gfexprReportsItsErrors() throws Exception {
		String model = "set_default_gf [gf 7]\nset m [matrix \"1 2\" \"3 4\"]\nset v [vector {1 2 3}]\n";
		assertEquals("***error: Division by zero.\n", Scripts.run(model + "gfexpr {3/0}"));
		// A matrix and a vector cannot be added.
		assertEquals("***error: Unable to compute.\n", Scripts.run(model + "gfexpr \"$m + $v\""));
		// The operator has no right operand, so the operand is reached at the end of input.
		assertEquals("***error: gfexpr parser error, syntax error\n", Scripts.run(model + "gfexpr {1 +}"));
		assertEquals("***error: gfexpr parser error, unknown function sin\n", Scripts.run(model + "gfexpr {sin(1)}"));
		// @ between a polynomial and a matrix is rejected as a bad operand type.
		assertEquals("***error: gfexpr parser error, bad operand type\n", Scripts.run(model + "gfexpr \"x @ $m\""));
	}
}
