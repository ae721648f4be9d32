package sure.circuit;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Area and delay of the two-input adder and multiplier of the function field, and the measures
 * that the cost of Reed-Muller expansions sums.
 */
public class RuntimeLibrary {
	private int addArea;
	private int addDelay;
	private int mulArea;
	private int mulDelay;

	// bits: w=1 weight, e=2 elements, a=4 area, t=8 time
	private int criteria = 0;

	/**
	 * Reads lines "add AREA DELAY" and "mul AREA DELAY"; blank lines and lines starting with #
	 * are skipped.
	 * @return the library, or null when the file cannot be read, a line does not parse or a
	 * component is missing.
	 */
	public static RuntimeLibrary loadLibrary(String path) {
		RuntimeLibrary lib = new RuntimeLibrary();
		boolean add = false, mul = false;
		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				String[] words = line.trim().split("\\s+");
				if (words[0].isEmpty() || words[0].startsWith("#")) continue;
				if (words.length != 3) return null;
				int area = Integer.parseInt(words[1]), delay = Integer.parseInt(words[2]);
				if (words[0].equals("add")) {
					lib.addArea = area;
					lib.addDelay = delay;
					add = true;
				} else if (words[0].equals("mul")) {
					lib.mulArea = area;
					lib.mulDelay = delay;
					mul = true;
				} else {
					return null;
				}
			}
		} catch (IOException | NumberFormatException e) {
			return null;
		}
		return add && mul ? lib : null;
	}

	public void setCostCriteria(int bits) {
		criteria = bits;
	}

	/**
	 * @param spectra the coefficients of each output, index digits in base radix being the
	 * exponents of the variables.
	 * @return the sum of the measures chosen by setCostCriteria; the weight when none is.
	 */
	public int getCost(int[][] spectra, int radix) {
		int weight = 0, adders = 0, multipliers = 0, time = 0;
		for (int[] c : spectra) {
			int terms = 0, deepest = 0;
			for (int i = 0; i < c.length; i++) {
				if (c[i] == 0) continue;
				int degree = 0;
				for (int d = i; d > 0; d /= radix) degree += d % radix;
				int muls = degree == 0 ? 0 : degree - 1 + (c[i] == 1 ? 0 : 1);
				terms++;
				multipliers += muls;
				deepest = Math.max(deepest, muls);
			}
			weight += terms;
			adders += Math.max(terms - 1, 0);
			int levels = terms > 1 ? 32 - Integer.numberOfLeadingZeros(terms - 1) : 0;
			time = Math.max(time, deepest * mulDelay + levels * addDelay);
		}
		int cost = 0;
		if ((criteria & 1) != 0 || criteria == 0) cost += weight;
		if ((criteria & 2) != 0) cost += adders + multipliers;
		if ((criteria & 4) != 0) cost += adders * addArea + multipliers * mulArea;
		if ((criteria & 8) != 0) cost += time;
		return cost;
	}
}
