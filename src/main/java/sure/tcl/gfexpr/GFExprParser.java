/*
 * Parses a gfexpr source string and evaluates it in one pass over a GF(q), computing each value as
 * soon as its operator is read. parse sets the interpreter, a new tokenizer and a new calculator,
 * and primes the current token. It then descends from sum through product, unary and power to
 * operand, and parenthesised calls back into sum. The instance state is shared by every method and
 * is replaced on each parse call, so one parser object must not run two parses at once.
 */
package sure.tcl.gfexpr;

import sure.gfmath.GaloisField;

import tcl.lang.Interp;
import tcl.lang.ReflectObject;
import tcl.lang.TclException;
import tcl.lang.TclObject;
import tcl.lang.TclString;

/**
 * Recursive descent parser of gfexpr expressions. Loosest first: + - ; * / % @ ; prefix - ~ ;
 * ** (right associative).
 */
public class GFExprParser {
	private GFExprTokenizer tokenizer;

	private GFExprCalculator calculator;

	/**
	 * Kept only so that next() can build TclExceptions against the same interpreter.
	 */
	private Interp interp;

	// the token to read next, null at the end of the source
	private GFExprToken token;

	/**
	 * @return an element as a string in the field's element format, or a polynomial or matrix as
	 * a reflected object.
	 * @throws TclException the source is not a valid expression.
	 */
	public TclObject parse(Interp interp, GaloisField gf, String source) throws TclException {
		this.interp = interp;
		// The tokenizer and calculator are rebuilt on every call, so no state from an earlier
		// parse or field carries over.
		tokenizer = new GFExprTokenizer(interp, gf);
		calculator = new GFExprCalculator(gf);
		// The source must be set before next() reads the first token.
		tokenizer.startString(source);
		try {
			next();
			GFExprValue v = sum();
			// A token left after a complete sum means trailing input, such as "1 2" or an
			// unmatched ")".
			if (token != null) throw syntaxError();
			// Integer results become strings: GF elements use the field's element format, other
			// integers print in decimal.
			if (v.isInteger())
				return TclString.newInstance(v.isGFElement(gf) ? gf.elementToString(v.asInteger()) : Integer.toString(v.asInteger()));
			return ReflectObject.newInstance(interp, v.getValue().getClass(), v.getValue());
		} catch (GFExprParserError e) {
			throw new TclException(interp, e.getMessage());
		}
	}

	private void next() throws TclException {
		// Unchecked exceptions are rethrown as they are; only checked exceptions are wrapped into
		// a TclException with their message.
		try {
			token = tokenizer.getNextToken();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new TclException(interp, e.getMessage());
		}
	}

	private boolean at(int id) {
		return token != null && token.getId() == id;
	}

	private GFExprParserError syntaxError() {
		return new GFExprParserError("syntax error");
	}

	/**
	 * The loop makes + and - left associative: 5-2-1 becomes (5-2)-1 = 2.
	 */
	private GFExprValue sum() throws TclException {
		GFExprValue v = product();
		while (at('+') || at('-')) {
			boolean add = at('+');
			next();
			GFExprValue y = product();
			v = add ? calculator.add(v, y) : calculator.sub(v, y);
		}
		return v;
	}

	private GFExprValue product() throws TclException {
		GFExprValue v = unary();
		// The loop makes * / % @ left associative and binds them tighter than + -, so 1+2*3
		// becomes 1+(2*3).
		while (at('*') || at('/') || at('%') || at('@')) {
			int op = token.getId();
			next();
			GFExprValue y = unary();
			switch (op) {
			case '*':
				v = calculator.mul(v, y);
				break;
			case '/':
				v = calculator.div(v, y);
				break;
			case '%':
				v = calculator.mod(v, y);
				break;
			default:
				v = calculator.kronecker(v, y);
			}
		}
		return v;
	}

	/**
	 * The recursion allows stacked prefixes such as --x or ~-x. Because power() sits below, -2**2
	 * becomes -(2**2), which is 3 in GF(7).
	 */
	private GFExprValue unary() throws TclException {
		if (at('-')) {
			next();
			return calculator.neg(unary());
		}
		if (at('~')) {
			next();
			return calculator.inv(unary());
		}
		return power();
	}

	private GFExprValue power() throws TclException {
		GFExprValue v = operand();
		// The exponent is parsed by calling power() again, which makes ** right associative:
		// 2**3**2 is 2**(3**2).
		if (at(261)) {
			next();
			v = calculator.pow(v, power());
		}
		return v;
	}

	private GFExprValue operand() throws TclException {
		// The end of input where an operand is needed, as in "1 +", is a syntax error.
		if (token == null) throw syntaxError();
		GFExprToken t = token;
		switch (t.getId()) {
		case 257: // element
		case 258: // number
		case 259: // matrix
		case 260: // x
			next();
			return t.getValue();
		// tr must be followed directly by a parenthesised expression.
		case 262: // tr
			next();
			return calculator.tr(parenthesised());
		case '(':
			return parenthesised();
		default:
			throw syntaxError();
		}
	}

	private GFExprValue parenthesised() throws TclException {
		if (!at('(')) throw syntaxError();
		next();
		GFExprValue v = sum();
		if (!at(')')) throw syntaxError();
		next();
		return v;
	}
}
