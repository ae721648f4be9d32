/*
 * Arithmetic on 0..p-1 modulo p; add and mul widen to long before reducing, so large operands
 * cannot overflow int.
 */
package sure.gfmath;

/**
 * The field of integers modulo a prime p.
 */
public class GaloisFieldPrime extends GaloisField {
	private int p;

	public GaloisFieldPrime(int p) {
		this.p = p;
	}

	@Override
	public int getDimension() {
		return p;
	}

	@Override
	protected int getBaseOrder() {
		return p;
	}

	@Override
	public int add(int a, int b) {
		return (int) (((long) a + b) % p);
	}

	@Override
	public int neg(int a) {
		return (p - a) % p;
	}

	@Override
	public int mul(int a, int b) {
		return (int) ((long) a * b % p);
	}

	@Override
	public int inv(int a) {
		if (a == 0) throw new DivisionByZeroException();
		// a^(p-2) is the inverse of a nonzero a by Fermat's little theorem, e.g. p=5: 3^3=27≡2,
		// and 3*2=6≡1.
		return pow(a, p - 2);
	}
}
