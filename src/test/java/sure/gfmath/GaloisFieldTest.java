/*
 * Checks field arithmetic, polynomial division and irreducibility tests, and element-vector
 * parsing in GaloisField, using small fields of prime and prime-power orders.
 */
package sure.gfmath;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sure.gfmath.poly.Polynomial;

public class GaloisFieldTest {
	@Test
	public void everyNonZeroElementHasAnInverseAndOrderDividingQMinusOne() {
		// 8 and 9 are prime powers rather than primes, so multiplication here goes beyond plain
		// modular arithmetic.
		for (int q : new int[] { 8, 9 }) {
			GaloisField gf = GaloisField.get(q);
			for (int a = 1; a < q; a++) {
				assertEquals(1, gf.mul(a, gf.inv(a)));
				// The nonzero elements form a multiplicative group of order q-1, so a^(q-1) = 1
				// for every a in 1..q-1.
				assertEquals(1, gf.pow(a, q - 1));
			}
			assertThrows(DivisionByZeroException.class, () -> gf.inv(0));
		}
	}

	@Test
	public void quotientTimesDivisorPlusRemainderIsTheDividend() {
		GaloisField gf = GaloisField.get(9);
		Polynomial a = new Polynomial(gf, new int[] { 4, 0, 7, 1, 5, 3 });
		Polynomial d = new Polynomial(gf, new int[] { 2, 8, 6 });
		Polynomial[] qr = a.div(d);
		assertEquals(a.toString(), qr[0].mul(d).add(qr[1]).toString());
		// This degree bound is what makes the quotient and remainder unique, so the identity above
		// alone is not enough.
		assertTrue(qr[1].getDegree() < d.getDegree());
		assertThrows(DivisionByZeroException.class, () -> a.div(Polynomial.constant(gf, 0)));
	}

	@Test
	public void irreducibleIsNotAlwaysPrimitive() {
		GaloisField gf = GaloisField.get(2);
		// Over GF(2) this is x^4+x^3+x^2+x+1. It has no factor, but it divides x^5-1, so its root
		// has order 5 rather than 15.
		Polynomial irreducible = new Polynomial(gf, new int[] { 1, 1, 1, 1, 1 });
		assertTrue(irreducible.isPrime());
		assertFalse(irreducible.isPrimitive());
		// Over GF(2), x^2+1 = (x+1)^2, so it is neither prime nor primitive.
		Polynomial square = new Polynomial(gf, new int[] { 1, 0, 1 });
		assertFalse(square.isPrime());
		assertFalse(square.isPrimitive());
	}

	@Test
	public void parseVectorKeepsOrReversesTheOrderAndReadsTheCompactForm() throws NotElementException {
		GaloisField gf = GaloisField.get(8);
		// Commas and spaces both separate elements, and <...> gives an element as a vector. true
		// keeps the written order and false reverses it.
		assertArrayEquals(new int[] { 1, 6, 5 }, gf.parseVector("1, <1 1 0> <5>", true));
		assertArrayEquals(new int[] { 5, 6, 1 }, gf.parseVector("1, <1 1 0> <5>", false));
		// Without separators, each digit is read as one element.
		assertArrayEquals(new int[] { 0, 1, 2, 1 }, gf.parseVector("0121", true));
		NotElementException e = assertThrows(NotElementException.class, () -> gf.parseVector("1 8", true));
		assertEquals("8 is not an element of GF(8)", e.getMessage());
	}
}
