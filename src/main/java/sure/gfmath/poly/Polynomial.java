package sure.gfmath.poly;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sure.gfmath.DivisionByZeroException;
import sure.gfmath.GaloisField;
import sure.gfmath.GaloisFieldPrime;

/**
 * An immutable polynomial in x over a Galois field.
 */
public class Polynomial {
	private GaloisField gf;

	// coefficient i belongs to x^i; no zeros above the degree
	private int[] coefficients;

	public Polynomial(GaloisField gf, int[] coefficients) {
		this.gf = gf;
		int n = coefficients.length;
		while (n > 1 && coefficients[n - 1] == 0) n--;
		this.coefficients = Arrays.copyOf(coefficients, Math.max(n, 1));
	}

	public static Polynomial constant(GaloisField gf, int c) {
		return new Polynomial(gf, new int[] { c });
	}

	/**
	 * @return x^n.
	 */
	public static Polynomial powerX(GaloisField gf, int n) {
		int[] c = new int[n + 1];
		c[n] = 1;
		return new Polynomial(gf, c);
	}

	public GaloisField getGF() {
		return gf;
	}

	/**
	 * @return the degree; 0 for constants and the zero polynomial.
	 */
	public int getDegree() {
		return coefficients.length - 1;
	}

	/**
	 * @return the coefficient of x^i, 0 past the degree.
	 */
	public int get(int i) {
		return i < coefficients.length ? coefficients[i] : 0;
	}

	public Polynomial add(Polynomial p) {
		int[] c = new int[Math.max(coefficients.length, p.coefficients.length)];
		for (int i = 0; i < c.length; i++) c[i] = gf.add(get(i), p.get(i));
		return new Polynomial(gf, c);
	}

	public Polynomial sub(Polynomial p) {
		int[] c = new int[Math.max(coefficients.length, p.coefficients.length)];
		for (int i = 0; i < c.length; i++) c[i] = gf.sub(get(i), p.get(i));
		return new Polynomial(gf, c);
	}

	public Polynomial mul(Polynomial p) {
		int[] c = new int[coefficients.length + p.coefficients.length - 1];
		for (int i = 0; i < coefficients.length; i++) {
			for (int j = 0; j < p.coefficients.length; j++) c[i + j] = gf.add(c[i + j], gf.mul(coefficients[i], p.coefficients[j]));
		}
		return new Polynomial(gf, c);
	}

	/**
	 * @param n exponent, n >= 0.
	 */
	public Polynomial pow(int n) {
		Polynomial r = constant(gf, 1);
		for (int i = 0; i < n; i++) r = r.mul(this);
		return r;
	}

	/**
	 * @return {quotient, remainder}.
	 * @exception DivisionByZeroException d is the zero polynomial.
	 */
	public Polynomial[] div(Polynomial d) {
		int dd = d.getDegree();
		if (isZero(d)) throw new DivisionByZeroException();
		int lead = gf.inv(d.get(dd));
		int[] rem = coefficients.clone();
		int[] quo = new int[Math.max(getDegree() - dd + 1, 1)];
		for (int i = getDegree() - dd; i >= 0; i--) {
			quo[i] = gf.mul(rem[i + dd], lead);
			for (int j = 0; j <= dd; j++) rem[i + j] = gf.sub(rem[i + j], gf.mul(quo[i], d.get(j)));
		}
		return new Polynomial[] { new Polynomial(gf, quo), new Polynomial(gf, rem) };
	}

	/**
	 * @return true when the polynomial is irreducible over its field.
	 */
	public boolean isPrime() {
		int n = getDegree();
		if (n < 1) return false;
		for (int d = 1; d <= n / 2; d++) {
			for (int i = 0, count = (int) Math.pow(gf.getDimension(), d); i < count; i++) {
				if (isZero(div(monic(gf, d, i))[1])) return false;
			}
		}
		return true;
	}

	/**
	 * @return true when the polynomial is irreducible and x has order q^d-1 modulo it.
	 */
	public boolean isPrimitive() {
		if (!isPrime() || get(0) == 0) return false;
		long order = (long) Math.pow(gf.getDimension(), getDegree()) - 1;
		long rest = order;
		for (long r = 2; rest > 1; r++) {
			if (r * r > rest) r = rest;
			if (rest % r != 0) continue;
			while (rest % r == 0) rest /= r;
			Polynomial power = powerXModulo(order / r);
			if (power.getDegree() == 0 && power.get(0) == 1) return false;
		}
		return true;
	}

	/**
	 * @return x^e modulo this polynomial.
	 */
	private Polynomial powerXModulo(long e) {
		Polynomial r = constant(gf, 1);
		Polynomial b = powerX(gf, 1).div(this)[1];
		for (; e > 0; e >>= 1) {
			if ((e & 1) != 0) r = r.mul(b).div(this)[1];
			b = b.mul(b).div(this)[1];
		}
		return r;
	}

	private static boolean isZero(Polynomial p) {
		return p.getDegree() == 0 && p.get(0) == 0;
	}

	/**
	 * @return the monic polynomial of the degree whose lower coefficients are the base-q digits of
	 * index, the constant lowest.
	 */
	private static Polynomial monic(GaloisField gf, int degree, int index) {
		int[] c = new int[degree + 1];
		c[degree] = 1;
		for (int i = 0; i < degree; i++, index /= gf.getDimension()) c[i] = index % gf.getDimension();
		return new Polynomial(gf, c);
	}

	/**
	 * @return every monic irreducible polynomial of the degree, in increasing order of its
	 * coefficients read as a base-p number.
	 */
	public static List<Polynomial> enumeratePrimes(GaloisFieldPrime gf, int degree) {
		List<Polynomial> primes = new ArrayList<Polynomial>();
		for (int i = 0, count = degree < 1 ? 0 : (int) Math.pow(gf.getDimension(), degree); i < count; i++) {
			Polynomial p = monic(gf, degree, i);
			if (p.isPrime()) primes.add(p);
		}
		return primes;
	}

	/**
	 * Highest degree first, e.g. x^3+2x+1; a coefficient holding "+" is put in parentheses.
	 */
	@Override
	public String toString() {
		String s = "";
		for (int i = getDegree(); i >= 0; i--) {
			int c = coefficients[i];
			if (c == 0 && (i > 0 || !s.isEmpty())) continue;
			String cs = gf.elementToString(c);
			if (cs.contains("+")) cs = "(" + cs + ")";
			if (!s.isEmpty()) s += "+";
			if (i == 0) s += cs;
			else s += (c == 1 ? "" : cs) + (i == 1 ? "x" : "x^" + i);
		}
		return s;
	}
}
