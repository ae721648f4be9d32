package sure.gfmath;

/**
 * Thrown when a field element, a polynomial or a singular matrix is divided by or inverted.
 */
public class DivisionByZeroException extends RuntimeException {
	public DivisionByZeroException() {
		super("Division by zero.");
	}
}
