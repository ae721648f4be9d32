package sure.gfmath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sure.gfmath.poly.Polynomial;

/**
 * A finite field whose elements are the ints 0..q-1. One field is kept per order, so get returns
 * the same object for the same order.
 */
public abstract class GaloisField {
	private static HashMap<Integer, GaloisField> fields = new HashMap<Integer, GaloisField>();

	/**
	 * @param order the number of elements q.
	 * @return the field of that order, or null when the order is not a power of a prime.
	 */
	public static GaloisField get(int order) {
		GaloisField gf = fields.get(order);
		if (gf != null || order < 2) return gf;
		// smallest prime factor p, then order must be p^m
		int p = 2;
		while ((long) p * p <= order && order % p != 0) p++;
		if (order % p != 0) p = order;
		int m = 0;
		for (int rest = order; rest > 1; rest /= p, m++) {
			if (rest % p != 0) return null;
		}
		if (m == 1) {
			gf = new GaloisFieldPrime(p);
		} else {
			for (Polynomial poly : Polynomial.enumeratePrimes((GaloisFieldPrime) get(p), m)) {
				if (poly.isPrimitive()) {
					gf = new GaloisFieldPrimePower(poly);
					break;
				}
			}
		}
		cache(gf);
		return gf;
	}

	/**
	 * Makes gf the field that get returns for its order from now on.
	 */
	public static void cache(GaloisField gf) {
		fields.put(gf.getDimension(), gf);
	}

	/**
	 * @return the order q of the field.
	 */
	public abstract int getDimension();

	/**
	 * @return the order of the field whose elements are the digits of the vector form.
	 */
	protected abstract int getBaseOrder();

	public abstract int add(int a, int b);

	public abstract int neg(int a);

	public abstract int mul(int a, int b);

	/**
	 * @exception DivisionByZeroException a is 0.
	 */
	public abstract int inv(int a);

	public boolean isElement(int a) {
		return a >= 0 && a < getDimension();
	}

	public int sub(int a, int b) {
		return add(a, neg(b));
	}

	public int div(int a, int b) {
		return mul(a, inv(b));
	}

	/**
	 * a^0 is 1; a negative n gives the power of the inverse.
	 */
	public int pow(int a, int n) {
		if (n < 0) {
			a = inv(a);
			n = -n;
		}
		int r = 1;
		for (; n > 0; n >>= 1) {
			if ((n & 1) != 0) r = mul(r, a);
			a = mul(a, a);
		}
		return r;
	}

	public String elementToString(int a) {
		return Integer.toString(a);
	}

	/**
	 * Reads a decimal number, a letter A-Z for 10..35, &lt;12&gt; or a coefficient vector
	 * &lt;1 0 1&gt;, highest coefficient first (lowest first in the vecls format).
	 * @exception NotElementException the text is none of these, or its value is not an element.
	 */
	public int stringToElement(String s) throws NotElementException {
		String t = s.trim();
		int a;
		try {
			if (t.matches("[0-9]+")) {
				a = Integer.parseInt(t);
			} else if (t.matches("[A-Z]")) {
				a = t.charAt(0) - 'A' + 10;
			} else if (t.matches("<[0-9]+>")) {
				a = Integer.parseInt(t.substring(1, t.length() - 1));
			} else if (t.matches("<[0-9\\s]+>")) {
				String[] digits = t.substring(1, t.length() - 1).trim().split("\\s+");
				a = 0;
				for (int i = 0; i < digits.length && isElement(a); i++) {
					int d = Integer.parseInt(digits[GaloisFieldPrimePower.elementFormat == 4 ? digits.length - 1 - i : i]);
					if (d >= getBaseOrder()) throw new NotElementException(s, this);
					a = a * getBaseOrder() + d;
				}
			} else {
				throw new NotElementException(s, this);
			}
		} catch (NumberFormatException e) {
			throw new NotElementException(s, this);
		}
		if (!isElement(a)) throw new NotElementException(s, this);
		return a;
	}

	/**
	 * Reads the elements of s, separated by blanks or commas; without either, each character (or
	 * &lt;...&gt; group) is one element.
	 * @param inOrder false returns the elements in reverse order.
	 */
	public int[] parseVector(String s, boolean inOrder) throws NotElementException {
		String t = s.trim();
		boolean compact = !Pattern.compile("[\\s,]").matcher(t).find();
		Matcher m = Pattern.compile(compact ? "<[^>]*>?|." : "<[^>]*>?|[^\\s,<]+").matcher(t);
		ArrayList<Integer> elements = new ArrayList<Integer>();
		while (m.find()) elements.add(stringToElement(m.group()));
		int[] v = new int[elements.size()];
		for (int i = 0; i < v.length; i++) v[i] = elements.get(inOrder ? i : v.length - 1 - i);
		return v;
	}

	/**
	 * @return one line per element.
	 */
	public String printElements() {
		StringBuilder sb = new StringBuilder();
		for (int a = 0; a < getDimension(); a++) sb.append(a).append('\n');
		return sb.toString();
	}

	/**
	 * @return the addition and multiplication tables.
	 */
	public String printTables() {
		return printTable(true) + "\n" + printTable(false);
	}

	private String printTable(boolean addition) {
		int q = getDimension();
		StringBuilder sb = new StringBuilder(addition ? "+" : "*");
		for (int b = 0; b < q; b++) sb.append('\t').append(elementToString(b));
		for (int a = 0; a < q; a++) {
			sb.append('\n').append(elementToString(a));
			for (int b = 0; b < q; b++) sb.append('\t').append(elementToString(addition ? add(a, b) : mul(a, b)));
		}
		return sb.append('\n').toString();
	}

	@Override
	public String toString() {
		return "GF(" + getDimension() + ")";
	}
}
