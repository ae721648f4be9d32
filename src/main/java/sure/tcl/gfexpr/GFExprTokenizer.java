/*
 * Splits a gfexpr string into GFExprToken objects, one per call. startString must run first: it
 * stores the source and builds one Matcher per pattern. getNextToken then tries the patterns in
 * array order at the current index and hands the first match to evaluateToken. That method turns
 * the lexeme into a token id and value, resolving field elements through the GaloisField and
 * matrix handles through the Tcl interpreter.
 */
package sure.tcl.gfexpr;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sure.gfmath.GaloisField;
import sure.gfmath.NotElementException;
import sure.gfmath.matrix.Matrix;
import sure.gfmath.poly.Polynomial;

import tcl.lang.Interp;
import tcl.lang.ReflectObject;
import tcl.lang.TclException;
import tcl.lang.TclString;

public class GFExprTokenizer {
	private String source;

	private int end = 0; // searching region limit

	private int index = 0; // current position

	/**
	 * Parallel to KEYWORD_IDS: the name at index i yields the id at the same index, so both arrays
	 * must keep the same length and order.
	 */
	final private static String KEYWORDS[] = { "tr"};
	
	// token id of the "tr" function
	final private static int KEYWORD_IDS[] = { 262 };
	
	private Interp interp;

	private GaloisField gf;

	/**
	 * Order decides ties because the first pattern that matches at the index wins. java0x handles
	 * come before the x and name patterns that would otherwise claim them, and ** comes before the
	 * one-character catch-all. Names need two or more characters, so a lone lowercase letter other
	 * than x becomes an operator token.
	 */
	private Pattern patterns[] = {
			Pattern.compile("\\s+"), // blank
			Pattern.compile("(<[0-9]+>)|(<\\s*([0-9]+\\s*)+>)"), // element
			Pattern.compile("[0-9]+[dD]?"), // number
			Pattern.compile("java0x[0-9a-f]+"), // java object
			Pattern.compile("x"),												   // x
			Pattern.compile("[a-z][0-9a-z]+"), // string
			Pattern.compile("[A-Z]"), // variable
			Pattern.compile("\\*\\*"),												   // **
			Pattern.compile(".") // normal operators
	};

	private Matcher matchers[] = new Matcher[patterns.length];

	public GFExprTokenizer(Interp interp, GaloisField gf) {
		this.gf = gf;
		this.interp = interp;
	}

	private GFExprToken evaluateToken(int match, String raw) {
		switch (match) {
		case 0: // blank
			return null;
		case 1: // element
		case 6: // variable
		{
			// Both angle-bracket literals and single capital-letter variables go to
			// gf.stringToElement, which decides their value; a NotElementException becomes a
			// GFExprParserError.
			try {
				// element token
				return new GFExprToken(257,
						new GFExprValue( Integer.valueOf(gf.stringToElement(raw)) ));
			} catch (NotElementException e) {
				throw new GFExprParserError(e.getMessage());
			}
		}
		case 2: // number (integer)
		{
			// A trailing d or D is allowed and dropped, so 12d and 12 give the same number token;
			// Integer.parseInt throws NumberFormatException for values beyond int range.
			if (raw.endsWith("d") || raw.endsWith("D"))
				raw = raw.substring(0, raw.length() - 1);
			// number token
			return new GFExprToken(258,
					new GFExprValue(Integer.valueOf(Integer.parseInt(raw)) ));
		}
		case 3: // matrix (java object)
		{
			try {
				Object o = ReflectObject.get(interp, TclString.newInstance(raw));
				if (!(o instanceof Matrix))
					throw new GFExprParserError("object type not accepted by gfexpr");

				Matrix m = (Matrix) o;
				// The matrix must belong to this tokenizer's field, checked with equals; otherwise
				// parsing stops.
				if (!m.getGF().equals(gf))
					throw new GFExprParserError("matrix is not in " + gf.toString());

				// matrix token
				return new GFExprToken(259,
						new GFExprValue(m));
			} catch (TclException e) {
				throw new GFExprParserError("invalid object reference");
			}
		}
		case 4: // x
			// polynomial token
			return new GFExprToken(260,
					new GFExprValue( Polynomial.powerX(gf, 1) ));
		case 5: // string
		{
			for (int i = 0; i < KEYWORDS.length; ++i) {
				if (raw.equals(KEYWORDS[i]))
					return new GFExprToken( KEYWORD_IDS[i] );
			}
			throw new GFExprParserError("unknown function " + raw);
		}
		case 7: // **
			return new GFExprToken( 261 );
		// Any other single character becomes a token whose id is its char code, e.g. '+' gives id
		// 43.
		default:
			return new GFExprToken(raw.charAt(0));
		}
	}

	public void startString(String s) {
		source = s;
		index = 0;

		for (int i = 0; i < patterns.length; ++i) {
			matchers[i] = patterns[i].matcher(source);
		}
		end = source.length();
	}

	public GFExprToken getNextToken() throws Exception {
		// Returns null at the end of input; source is null unless startString was called first.
		if (index >= source.length())
			return null;

		int match = -1;

		for (int i = 0; i < matchers.length; ++i) {
			matchers[i].region(index, end);
			if (matchers[i].lookingAt() && matchers[i].start() == index) {
				match = i;
				break;
			}
		}

		if (match >= 0) {
			String raw = source.substring(index, matchers[match].end());
			GFExprToken t = evaluateToken(match, raw);
			// The index moves past the lexeme only after evaluateToken succeeds. A blank yields
			// null and the recursive call skips it, so callers see null only at the end of input.
			index = matchers[match].end();
			if (t == null)
				t = getNextToken();
			return t;
		} else
			throw new Exception("Unknown token.");
	}
}
