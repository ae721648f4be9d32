package sure.gfmath;

/**
 * Thrown when a text does not denote an element of a Galois field.
 */
public class NotElementException extends Exception {
	public NotElementException(String text, GaloisField gf) {
		super(text + " is not an element of " + gf);
	}
}
