/*
 * Pairs an integer token id with an optional GFExprValue payload; operator tokens carry none.
 */
package sure.tcl.gfexpr;

public class GFExprToken {
	private int id = 0;

	private GFExprValue value = null;

	public GFExprToken(int id) {
		this(id, null);
	}

	public GFExprToken(int id, GFExprValue value) {
		this.id = id;
		this.value = value;
	}

	public int getId() {
		return id;
	}

	public GFExprValue getValue() {
		return value;
	}
}
