/*
 * Runs the field and polynomial Tcl commands through the shared console. Element format and
 * default field are console state, so a test that changes one of them resets it before finishing.
 */
package sure.tcl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GaloisFieldCommandsTest {
	@Test
	public void gfMakesFieldsOfPrimePowerOrdersOnly() throws Exception {
		assertEquals("GF(9)\n", Scripts.run("[gf 9] toString"));
		// 6 = 2*3 is not a prime power.
		assertEquals("***error: Cannot create GF, dimension is not a power of prime.\n", Scripts.run("gf 6"));
	}

	@Test
	public void gfppMakesTheFieldOfItsPrimitivePolynomial() throws Exception {
		// gfpp with x^4+x^3+1 fixes the GF(16) that get_primitive_poly then reports.
		assertEquals("x^4+x^3+1\n", Scripts.run("gfpp [poly -gf 2 \"1 1 0 0 1\"]\nprint_poly [get_primitive_poly -gf 16]"));
		// This polynomial is irreducible but not primitive, as shown in GaloisFieldTest.
		assertEquals("***error: Polynomial is not primitive.\n", Scripts.run("gfpp [poly -gf 2 \"1 1 1 1 1\"]"));
	}

	@Test
	public void getPrimitivePoly() throws Exception {
		assertEquals("x^3+x+1\n", Scripts.run("print_poly [get_primitive_poly -gf 8]"));
	}

	@Test
	public void setDefaultGF() throws Exception {
		// Called without an argument, set_default_gf returns the current default field.
		assertEquals("GF(5)\n", Scripts.run("set_default_gf [gf 5]\n[set_default_gf] toString"));
	}

	@Test
	public void polyAndPrintPolyReadTheHighestCoefficientFirst() throws Exception {
		assertEquals("x^2+2\n", Scripts.run("set_default_gf [gf 5]\nprint_poly [poly \"1 0 2\"]"));
		assertEquals("***error: 7 is not an element of GF(5)\n", Scripts.run("poly -gf 5 \"1 7\""));
	}

	@Test
	public void isPrimePoly() throws Exception {
		// In GF(5) the squares are 0, 1 and 4. -2 = 3 is not a square, so x^2+2 is prime, while -1
		// = 4 is a square, so x^2+1 is not.
		assertEquals("1 0\n", Scripts.run("list [is_prime_poly [poly -gf 5 \"1 0 2\"]] [is_prime_poly [poly -gf 5 \"1 0 1\"]]"));
	}

	@Test
	public void isPrimitivePoly() throws Exception {
		assertEquals("1 0\n", Scripts.run("list [is_primitive_poly [poly -gf 2 \"1 0 1 1\"]] [is_primitive_poly [poly -gf 2 \"1 1 1 1 1\"]]"));
	}

	@Test
	public void listPrimePolys() throws Exception {
		// Over GF(3) there are (9-3)/2 = 3 monic irreducible quadratics.
		assertEquals("3\n", Scripts.run("llength [list_prime_polys -gf 3 2]"));
	}

	@Test
	public void printPrimePolys() throws Exception {
		assertEquals("x^3+x+1\nx^3+x^2+1\n\n", Scripts.run("print_prime_polys -gf 2 3"));
	}

	@Test
	public void setFormatElementsChangesHowElementsPrint() throws Exception {
		// set_format_elements returns the new format. In poly format, 3 prints as a+1 and 2 prints
		// as a. Resetting to num keeps later scripts on the shared console printing numbers.
		assertEquals("poly (a+1)x^2+a\n", Scripts.run("set r [set_format_elements poly]\n"
				+ "append r \" \" [print_poly [poly -gf 8 \"3 0 2\"]]\nset_format_elements num\nset r"));
		assertEquals("***error: foo is not a valid format.\n", Scripts.run("set_format_elements foo"));
	}

	@Test
	public void printGFElements() throws Exception {
		// The columns are the number, the polynomial form, the vector form and the power of a.
		// Zero has no power.
		assertEquals("0\t0\t<0 0>\n1\t1\t<0 1>\ta^0\n2\ta\t<1 0>\ta^1\n3\ta+1\t<1 1>\ta^2\n\n", Scripts.run("print_gf_elements -gf 4"));
	}

	@Test
	public void printGFOperations() throws Exception {
		assertEquals("+\t0\t1\t2\n0\t0\t1\t2\n1\t1\t2\t0\n2\t2\t0\t1\n\n*\t0\t1\t2\n0\t0\t0\t0\n1\t0\t1\t2\n2\t0\t2\t1\n\n",
				Scripts.run("print_gf_operations -gf 3"));
	}
}
