package sure.specification;

import java.security.InvalidParameterException;
import java.util.regex.Pattern;

/**
 * One truth vector: value i belongs to the input whose base-radix digits are x1 x2 ... xn, x1 the
 * most significant.
 */
public class Table {
	private int inputs = 0;
	private int[] values;

	/**
	 * @exception InvalidParameterException the length of values is not radix^n with n >= 1.
	 */
	public Table(int radix, int[] values) {
		long size = 1;
		for (; size < values.length; size *= radix) inputs++;
		if (inputs < 1 || size != values.length)
			throw new InvalidParameterException("Truth vector length " + values.length + " is not a power of " + radix + ".");
		this.values = values;
	}

	public int getInputs() {
		return inputs;
	}

	public int[] getValues() {
		return values;
	}

	/**
	 * Reads values separated by blanks or commas, or one character each when the line has
	 * neither; each a decimal number or a letter A-Z for 10..35.
	 */
	public static Table parseTruthVector(int radix, String line) {
		return parse(radix, line, false);
	}

	/**
	 * Reads like parseTruthVector, and "-" stands for 2.
	 */
	public static Table parseTernaryTruthVector(int radix, String line) {
		return parse(radix, line, true);
	}

	private static Table parse(int radix, String line, boolean ternary) {
		String t = line.trim();
		String[] words = Pattern.compile("[\\s,]").matcher(t).find() ? t.split("[\\s,]+") : t.split("");
		int[] values = new int[words.length];
		for (int i = 0; i < words.length; i++) {
			if (ternary && words[i].equals("-")) values[i] = 2;
			else if (words[i].matches("[0-9]{1,9}")) values[i] = Integer.parseInt(words[i]);
			else if (words[i].matches("[A-Z]")) values[i] = words[i].charAt(0) - 'A' + 10;
			else throw new InvalidParameterException(words[i] + " is not a truth value.");
		}
		return new Table(radix, values);
	}
}
