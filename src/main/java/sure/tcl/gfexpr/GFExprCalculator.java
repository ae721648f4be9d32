/*
 * Evaluates gfexpr operators over one Galois field by checking the runtime kind of each
 * GFExprValue operand and passing the work to Matrix, Polynomial or GaloisField arithmetic.
 * Matrices are tested first, then polynomials, then field elements. A field element paired with a
 * polynomial is lifted with Polynomial.constant, so both sides use polynomial arithmetic. Each
 * result is wrapped again in GFExprValue, whose constructor turns a degree-0 polynomial back into
 * an element, and any unsupported pairing ends in GFExprParserError via typeError.
 */
package sure.tcl.gfexpr;

import sure.gfmath.GaloisField;
import sure.gfmath.poly.Polynomial;

public class GFExprCalculator {
	/**
	 * Field against which Integer operands are tested with isGFElement and in which element
	 * arithmetic is done.
	 */
	private GaloisField gf = null;

	public GFExprCalculator(GaloisField gf) {
		this.gf = gf;
	}

	/**
	 * Matrices add only to matrices, so matrix plus element is a type error, unlike mul, which
	 * scales a matrix by an element.
	 */
	public GFExprValue add(GFExprValue x, GFExprValue y) {
		if (x.isMatrix()) {
			if (y.isMatrix()) {
				return new GFExprValue(x.asMatrix().add(y.asMatrix()));
			} else {
				return typeError();
			}
		}
		if (x.isPoly()) {
			if (y.isPoly()) {
				return new GFExprValue(x.asPoly().add(y.asPoly()));
			} else if (y.isGFElement(gf)) {
				// Lifts the element to a constant polynomial so Polynomial.add can handle it; if
				// the sum has degree 0, GFExprValue turns it back into an element.
				return new GFExprValue(x.asPoly().add(Polynomial.constant(gf, y
						.asGFElement())));
			} else {
				return typeError();
			}
		}
		if (x.isGFElement(gf)) {
			if (y.isPoly()) {
				return new GFExprValue(Polynomial.constant(gf, x.asGFElement()).add(
						y.asPoly()));
			} else if (y.isGFElement(gf)) {
				return new GFExprValue(Integer.valueOf(gf.add(x.asGFElement(), y.asGFElement())));
			} else {
				return typeError();
			}
		}
		return typeError();
	}

	/**
	 * Same dispatch as add; for an element minus a polynomial, the lifted element stays on the
	 * left.
	 */
	public GFExprValue sub(GFExprValue x, GFExprValue y) {
		if (x.isMatrix()) {
			if (y.isMatrix()) {
				return new GFExprValue(x.asMatrix().sub(y.asMatrix()));
			} else {
				return typeError();
			}
		}
		if (x.isPoly()) {
			if (y.isPoly()) {
				return new GFExprValue(x.asPoly().sub(y.asPoly()));
			} else if (y.isGFElement(gf)) {
				return new GFExprValue(x.asPoly().sub(Polynomial.constant(gf, y
						.asGFElement())));
			} else {
				return typeError();
			}
		}
		if (x.isGFElement(gf)) {
			if (y.isPoly()) {
				return new GFExprValue(Polynomial.constant(gf, x.asGFElement()).sub(
						y.asPoly()));
			} else if (y.isGFElement(gf)) {
				return new GFExprValue(Integer.valueOf(gf.sub(x.asGFElement(), y.asGFElement())));
			} else {
				return typeError();
			}
		}
		return typeError();
	}

	/**
	 * A matrix may be scaled by an element on either side; both orders call Matrix.mul(int) with
	 * the matrix as receiver.
	 */
	public GFExprValue mul(GFExprValue x, GFExprValue y) {
		if (x.isMatrix()) {
			if (y.isMatrix()) {
				return new GFExprValue(x.asMatrix().mul(y.asMatrix()));
			} else if (y.isGFElement(gf)) {
				return new GFExprValue(x.asMatrix().mul(y.asGFElement()));
			} else {
				return typeError();
			}
		}
		if (x.isPoly()) {
			if (y.isPoly()) {
				return new GFExprValue(x.asPoly().mul(y.asPoly()));
			} else if (y.isGFElement(gf)) {
				return new GFExprValue(x.asPoly().mul(Polynomial.constant(gf, y
						.asGFElement())));
			} else {
				return typeError();
			}
		}
		if (x.isGFElement(gf)) {
			if (y.isMatrix()) {
				return new GFExprValue(y.asMatrix().mul(x.asGFElement()));
			} else if (y.isPoly()) {
				return new GFExprValue(Polynomial.constant(gf, x.asGFElement()).mul(
						y.asPoly()));
			} else if (y.isGFElement(gf)) {
				return new GFExprValue(Integer.valueOf(gf.mul(x.asGFElement(), y.asGFElement())));
			} else {
				return typeError();
			}
		}
		return typeError();
	}

	/**
	 * Only polynomials and elements divide, so matrix division is a type error. Polynomial.div
	 * returns an array: this method takes entry 0 and mod takes entry 1, so both operators share
	 * one division routine.
	 */
	public GFExprValue div(GFExprValue x, GFExprValue y) {
		if (x.isPoly()) {
			if (y.isPoly()) {
				return new GFExprValue(x.asPoly().div(y.asPoly())[0]);
			} else if (y.isGFElement(gf)) {
				return new GFExprValue(x.asPoly().div(
						Polynomial.constant(gf, y.asGFElement()))[0]);
			} else {
				return typeError();
			}
		}
		if (x.isGFElement(gf)) {
			if (y.isPoly()) {
				return new GFExprValue(Polynomial.constant(gf, x.asGFElement()).div(
						y.asPoly())[0]);
			} else if (y.isGFElement(gf)) {
				return new GFExprValue(Integer.valueOf(gf.div(x.asGFElement(), y.asGFElement())));
			} else {
				return typeError();
			}
		}
		return typeError();
	}

	public GFExprValue mod(GFExprValue x, GFExprValue y) {
		if (x.isPoly()) {
			if (y.isPoly()) {
				return new GFExprValue(x.asPoly().div(y.asPoly())[1]);
			} else if (y.isGFElement(gf)) {
				return new GFExprValue(x.asPoly().div(
						Polynomial.constant(gf, y.asGFElement()))[1]);
			} else {
				return typeError();
			}
		}
		if (x.isGFElement(gf)) {
			if (y.isPoly()) {
				return new GFExprValue(Polynomial.constant(gf, x.asGFElement()).div(
						y.asPoly())[1]);
			} else if (y.isGFElement(gf)) {
				// X "MOD" Y = 0 if both X and Y are elements of GF
				return new GFExprValue(Integer.valueOf(0));
			} else {
				return typeError();
			}
		}
		return typeError();
	}

	public GFExprValue kronecker(GFExprValue x, GFExprValue y) {
		if (x.isMatrix()) {
			if (y.isMatrix()) {
				return new GFExprValue(x.asMatrix().kronecker(y.asMatrix()));
			} else {
				return typeError();
			}
		} else {
			return typeError();
		}
	}

	/**
	 * The exponent is tested with isInteger rather than isGFElement, so any Integer is accepted
	 * even if it is not a field element; matrix powers are a type error.
	 */
	public GFExprValue pow(GFExprValue x, GFExprValue y) {
		if (x.isPoly()) {
			if (y.isInteger()) {
				return new GFExprValue(x.asPoly().pow(y.asInteger()));
			} else {
				return typeError();
			}
		}
		if (x.isGFElement(gf)) {
			if (y.isInteger()) {
				return new GFExprValue(Integer.valueOf(gf.pow(x.asGFElement(), y.asInteger())));
			} else {
				return typeError();
			}
		}
		return typeError();
	}

	/**
	 * Polynomials have no unary negation here and fall through to typeError.
	 */
	public GFExprValue neg(GFExprValue x) {
		if (x.isMatrix()) {
			return new GFExprValue(x.asMatrix().neg());
		}
		if (x.isGFElement(gf)) {
			return new GFExprValue(Integer.valueOf(gf.neg(x.asGFElement())));
		}
		return typeError();
	}

	/**
	 * Matrix and element inversion share one entry point; Matrix.inv and GaloisField.inv decide
	 * what happens for a singular matrix or a zero element.
	 */
	public GFExprValue inv(GFExprValue x) {
		if (x.isMatrix()) {
			return new GFExprValue(x.asMatrix().inv());
		}
		if (x.isGFElement(gf)) {
			return new GFExprValue(Integer.valueOf(gf.inv(x.asGFElement())));
		}
		return typeError();
	}

	public GFExprValue tr(GFExprValue x) {
		if (x.isMatrix()) {
			return new GFExprValue(x.asMatrix().transpose());
		} else {
			return typeError();
		}
	}

	/**
	 * Declared to return GFExprValue although it always throws, so every branch can end with
	 * return typeError() and still compile.
	 */
	private GFExprValue typeError() {
		throw new GFExprParserError("bad operand type");
	}
}
