/*
 * Checks Matrix inversion, the Kronecker product, transpose and multiplication, and how size
 * mismatches are reported.
 */
package sure.gfmath.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import sure.gfmath.DivisionByZeroException;
import sure.gfmath.GaloisField;

public class MatrixTest {
	@Test
	public void aMatrixTimesItsInverseIsTheIdentityAndASingularOneThrows() {
		GaloisField gf = GaloisField.get(9);
		Matrix m = new Matrix(gf, new int[][] { { 0, 2, 3 }, { 4, 5, 6 }, { 7, 8, 1 } });
		assertEquals(Matrix.identity(gf, 3).toString(), m.mul(m.inv()).toString());
		// Over GF(7), the second row is twice the first, so the determinant 1*4-2*2 is 0.
		Matrix singular = new Matrix(GaloisField.get(7), new int[][] { { 1, 2 }, { 2, 4 } });
		assertThrows(DivisionByZeroException.class, () -> singular.inv());
	}

	@Test
	public void sizesOfProductsAndSizesThatDoNotFit() {
		GaloisField gf = GaloisField.get(7);
		Matrix a = new Matrix(gf, new int[][] { { 1, 2, 3 }, { 4, 5, 6 } });
		Matrix b = new Matrix(gf, new int[][] { { 1, 2 } });
		// A 2x3 matrix Kronecker a 1x2 matrix gives 2x6 entries, reduced mod 7, so 4*2 = 8 prints
		// as 1 and 6*2 = 12 prints as 5.
		assertEquals("1 2 2 4 3 6\n4 1 5 3 6 5", a.kronecker(b).toString());
		assertEquals("1 4\n2 5\n3 6", a.transpose().toString());
		// (1x2)(2x3) gives [1+8, 2+10, 3+12] = [9, 12, 15], which is 2 5 1 mod 7.
		assertEquals("2 5 1", b.mul(a).toString());
		// Operands of the wrong size give null, while a singular square matrix throws an
		// exception.
		assertNull(a.mul(a));
		assertNull(a.add(b));
		assertNull(a.sub(b));
		assertNull(a.inv());
	}
}
