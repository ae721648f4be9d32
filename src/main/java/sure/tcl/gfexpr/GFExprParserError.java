/*
 * Unchecked error for gfexpr failures; it adds a fixed prefix to each message.
 */
package sure.tcl.gfexpr;

public class GFExprParserError extends RuntimeException {
	public GFExprParserError(String msg) {
		super("gfexpr parser error, " + msg);
	}
}
