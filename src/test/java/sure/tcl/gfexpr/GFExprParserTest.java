/*
 * Checks gfexpr precedence and associativity in GF(7), where every result is reduced mod 7.
 */
package sure.tcl.gfexpr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import sure.gfmath.GaloisField;

import tcl.lang.Interp;

public class GFExprParserTest {
	private static final Interp INTERP = new Interp();

	private static String parse(String source) throws Exception {
		// A new parser is made for each call, but one interpreter is shared.
		return new GFExprParser().parse(INTERP, GaloisField.get(7), source).toString();
	}

	@Test
	public void precedenceAndAssociativity() throws Exception {
		assertEquals("0", parse("1+2*3"));
		// -(2**2) = -4, which is 3 mod 7. The result would be 4 if the minus bound tighter than
		// **.
		assertEquals("3", parse("-2**2"));
		// 4 is 2**(3**2) with 3**2 taken as 9 mod 7 = 2. Grouping it as (2**3)**2 would give 1.
		assertEquals("4", parse("2**3**2"));
		assertEquals("2", parse("5-2-1"));
		assertEquals("6", parse("(1+2)*2"));
	}
}
