package sure.gfmath;

import sure.gfmath.poly.Polynomial;

/**
 * The field of order q0^m made from a primitive polynomial of degree m over a field of order q0.
 * The base-q0 digits of an element are its coefficients on 1, a, a^2, ..., a being x modulo the
 * polynomial.
 */
public class GaloisFieldPrimePower extends GaloisField {
	/**
	 * Index into TclCommandSetFormatElements.FORMAT_NAMES of the format elementToString writes.
	 */
	public static int elementFormat = 0;

	private Polynomial poly;
	private GaloisField base;
	private int m;
	private int q;
	// exp[k] is a^k, log[exp[k]] is k
	private int[] exp;
	private int[] log;

	public GaloisFieldPrimePower(Polynomial poly) {
		this.poly = poly;
		base = poly.getGF();
		m = poly.getDegree();
		q = 1;
		for (int i = 0; i < m; i++) q *= base.getDimension();
		exp = new int[q - 1];
		log = new int[q];
		Polynomial power = Polynomial.constant(base, 1);
		for (int k = 0; k < q - 1; k++) {
			for (int i = m - 1; i >= 0; i--) exp[k] = exp[k] * base.getDimension() + power.get(i);
			log[exp[k]] = k;
			power = power.mul(Polynomial.powerX(base, 1)).div(poly)[1];
		}
	}

	public Polynomial getPrimitivePolynomial() {
		return poly;
	}

	@Override
	public int getDimension() {
		return q;
	}

	@Override
	protected int getBaseOrder() {
		return base.getDimension();
	}

	@Override
	public int add(int a, int b) {
		int r = 0;
		for (int i = 0, f = 1, b0 = base.getDimension(); i < m; i++, f *= b0) r += f * base.add(a / f % b0, b / f % b0);
		return r;
	}

	@Override
	public int neg(int a) {
		int r = 0;
		for (int i = 0, f = 1, b0 = base.getDimension(); i < m; i++, f *= b0) r += f * base.neg(a / f % b0);
		return r;
	}

	@Override
	public int mul(int a, int b) {
		if (a == 0 || b == 0) return 0;
		return exp[(log[a] + log[b]) % (q - 1)];
	}

	@Override
	public int inv(int a) {
		if (a == 0) throw new DivisionByZeroException();
		return exp[(q - 1 - log[a]) % (q - 1)];
	}

	@Override
	public String elementToString(int a) {
		return format(a, elementFormat);
	}

	/**
	 * @param format index into TclCommandSetFormatElements.FORMAT_NAMES.
	 */
	private String format(int a, int format) {
		int[] digits = new int[m];
		for (int i = 0, rest = a; i < m; i++, rest /= base.getDimension()) digits[i] = rest % base.getDimension();
		switch (format) {
		case 1: // alnum
			return a < 36 ? Character.toString(Character.toUpperCase(Character.forDigit(a, 36))) : Integer.toString(a);
		case 2: // poly
			return new Polynomial(base, digits).toString().replace('x', 'a');
		case 3: // vec, highest coefficient first
		case 4: // vecls, lowest coefficient first
		{
			String s = "";
			for (int i = 0; i < m; i++) s += (i > 0 ? " " : "") + base.elementToString(digits[format == 3 ? m - 1 - i : i]);
			return "<" + s + ">";
		}
		default:
			return Integer.toString(a);
		}
	}

	/**
	 * Every element as a number, a polynomial and a vector in a, and as a power of a.
	 */
	@Override
	public String printElements() {
		StringBuilder sb = new StringBuilder();
		for (int a = 0; a < q; a++) {
			sb.append(a).append('\t').append(format(a, 2)).append('\t').append(format(a, 3));
			if (a != 0) sb.append("\ta^").append(log[a]);
			sb.append('\n');
		}
		return sb.toString();
	}
}
