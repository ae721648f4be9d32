/*
 * Wraps one operand or result as a plain Object such as an Integer, Polynomial, Matrix or String.
 * It offers is/as pairs so the calculator can dispatch on kind; the as methods cast without
 * checking.
 */
package sure.tcl.gfexpr;

import sure.gfmath.GaloisField;
import sure.gfmath.matrix.Matrix;
import sure.gfmath.poly.Polynomial;

public class GFExprValue {
	private Object value = null;

	public GFExprValue() {
	}

	public GFExprValue(Object value) {
		this.value = value;
		// A degree-0 polynomial is stored as its coefficient get(0), so a result such as (x+1)-x
		// is handled afterwards by the element branches.
		if (isPoly() && ((Polynomial)value).getDegree() == 0)
			this.value = asPoly().get(0);
	}

	public Object getValue() {
		return value;
	}

	public boolean isPoly() {
		return value instanceof Polynomial;
	}

	public Polynomial asPoly() {
		return (Polynomial) value;
	}

	public boolean isMatrix() {
		return value instanceof Matrix;
	}

	public Matrix asMatrix() {
		return (Matrix) value;
	}

	public boolean isGFElement(GaloisField gf) {
		// An Integer counts as an element only if the given field accepts its value, so a number
		// token can act as an element or only as an integer exponent.
		if (isInteger() && gf.isElement(((Integer)value).intValue()))
			return true;
		else
			return false;
	}

	public int asGFElement() {
		return ((Integer)value).intValue();
	}

	public boolean isInteger() {
		return value instanceof Integer;
	}

	public int asInteger() {
		return ((Integer) value).intValue();
	}

	public boolean isString() {
		return value instanceof String;
	}

	public String asString() {
		return (String) value;
	}
}
