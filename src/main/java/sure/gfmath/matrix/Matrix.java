/*
 * Dense matrices over a Galois field kept as row arrays, with all entry arithmetic delegated to
 * the field. Each operation builds a new array for its result. Size mismatches in add and mul give
 * null, and inv gives null when the matrix is not square; inv throws only for a singular square
 * matrix.
 */
package sure.gfmath.matrix;

import sure.gfmath.DivisionByZeroException;
import sure.gfmath.GaloisField;

/**
 * An immutable matrix over a Galois field. Operations on sizes that do not fit return null.
 */
public class Matrix {
	private GaloisField gf;
	private int[][] rows;

	public Matrix(GaloisField gf, int[][] rows) {
		this.gf = gf;
		this.rows = rows;
	}

	public static Matrix identity(GaloisField gf, int n) {
		int[][] r = new int[n][n];
		for (int i = 0; i < n; i++) r[i][i] = 1;
		return new Matrix(gf, r);
	}

	public GaloisField getGF() {
		return gf;
	}

	/**
	 * Width comes from the first row alone, so the rows are expected to share one length; an empty
	 * matrix has zero columns.
	 */
	private int columns() {
		return rows.length == 0 ? 0 : rows[0].length;
	}

	public Matrix add(Matrix m) {
		if (rows.length != m.rows.length || columns() != m.columns()) return null;
		int[][] r = new int[rows.length][columns()];
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < columns(); j++) r[i][j] = gf.add(rows[i][j], m.rows[i][j]);
		}
		return new Matrix(gf, r);
	}

	public Matrix sub(Matrix m) {
		return add(m.neg());
	}

	public Matrix mul(Matrix m) {
		if (columns() != m.rows.length) return null;
		int[][] r = new int[rows.length][m.columns()];
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < m.columns(); j++) {
				// Accumulates the dot product of row i and column j in the field, starting from
				// the zero-filled result entry.
				for (int k = 0; k < columns(); k++) r[i][j] = gf.add(r[i][j], gf.mul(rows[i][k], m.rows[k][j]));
			}
		}
		return new Matrix(gf, r);
	}

	public Matrix mul(int scalar) {
		int[][] r = new int[rows.length][columns()];
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < columns(); j++) r[i][j] = gf.mul(rows[i][j], scalar);
		}
		return new Matrix(gf, r);
	}

	public Matrix neg() {
		// Negation is scaling by the field's -1, e.g. 2 in GF(3).
		return mul(gf.neg(1));
	}

	public Matrix kronecker(Matrix m) {
		int mr = m.rows.length, mc = m.columns();
		int[][] r = new int[rows.length * mr][columns() * mc];
		for (int i = 0; i < r.length; i++) {
			// Entry (i,j) is A[i/mr][j/mc]*B[i%mr][j%mc]; with a 2x2 B, result entry (3,2) uses
			// A[1][1] and B[1][0].
			for (int j = 0; j < r[i].length; j++) r[i][j] = gf.mul(rows[i / mr][j / mc], m.rows[i % mr][j % mc]);
		}
		return new Matrix(gf, r);
	}

	public Matrix transpose() {
		int[][] r = new int[columns()][rows.length];
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < columns(); j++) r[j][i] = rows[i][j];
		}
		return new Matrix(gf, r);
	}

	/**
	 * Gauss-Jordan elimination.
	 * @return the inverse, or null when the matrix is not square.
	 * @exception DivisionByZeroException the matrix is singular.
	 */
	public Matrix inv() {
		int n = rows.length;
		if (columns() != n) return null;
		int[][] a = new int[n][];
		// Rows are cloned so elimination leaves this matrix untouched; r starts as the identity,
		// gets the same row operations and ends as the inverse.
		for (int i = 0; i < n; i++) a[i] = rows[i].clone();
		int[][] r = identity(gf, n).rows;
		for (int c = 0; c < n; c++) {
			int p = c;
			while (p < n && a[p][c] == 0) p++;
			if (p == n) throw new DivisionByZeroException();
			int[] t = a[p]; a[p] = a[c]; a[c] = t;
			t = r[p]; r[p] = r[c]; r[c] = t;
			// Scaling the pivot row by the inverse of its pivot makes the pivot 1, so subtracting
			// g times that row clears column c in every other row.
			int f = gf.inv(a[c][c]);
			for (int j = 0; j < n; j++) {
				a[c][j] = gf.mul(a[c][j], f);
				r[c][j] = gf.mul(r[c][j], f);
			}
			for (int i = 0; i < n; i++) {
				int g = a[i][c];
				// Rows above c are cleared as well as rows below, so no back substitution is
				// needed afterwards.
				if (i == c || g == 0) continue;
				for (int j = 0; j < n; j++) {
					a[i][j] = gf.sub(a[i][j], gf.mul(g, a[c][j]));
					r[i][j] = gf.sub(r[i][j], gf.mul(g, r[c][j]));
				}
			}
		}
		return new Matrix(gf, r);
	}

	/**
	 * @return every entry, row by row.
	 */
	public int[] toVectorArray() {
		int[] v = new int[rows.length * columns()];
		// Row i is copied to offset i*columns, e.g. a 2x3 matrix gives r0c0 r0c1 r0c2 r1c0 r1c1
		// r1c2.
		for (int i = 0; i < rows.length; i++) System.arraycopy(rows[i], 0, v, i * columns(), columns());
		return v;
	}

	/**
	 * One line per row, entries separated by blanks.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rows.length; i++) {
			if (i > 0) sb.append('\n');
			for (int j = 0; j < rows[i].length; j++) sb.append(j > 0 ? " " : "").append(gf.elementToString(rows[i][j]));
		}
		return sb.toString();
	}
}
