package sure.specification;

import java.io.InputStream;
import java.io.PrintStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import sure.circuit.Module;
import sure.gfmath.GaloisField;
import sure.reedmuller.ReedMullerSynthesis;

/**
 * The truth vectors of a multiple-output function in a radix model, and their Reed-Muller
 * synthesis.
 */
public class Specification {
	public Configuration config;

	private List<Table> tables = new ArrayList<Table>();

	public Specification(Configuration config) {
		this.config = config;
	}

	/**
	 * Adds one output.
	 * @return true when the table is added.
	 * @exception InvalidParameterException the table has another number of inputs than the
	 * others, or a value that is not an element of the function field.
	 */
	public boolean addTable(Table table) {
		if (!tables.isEmpty() && table.getInputs() != getInputs())
			throw new InvalidParameterException("Truth vector has " + table.getInputs() + " inputs, the specification has " + getInputs() + ".");
		for (int v : table.getValues()) {
			if (!config.functionGF.isElement(v)) throw new InvalidParameterException(v + " is not an element of " + config.functionGF);
		}
		return tables.add(table);
	}

	/**
	 * Adds the truth vectors of a stream, one a line; a line that fails is reported on System.err.
	 */
	public void readFile(InputStream in) {
		Scanner scanner = new Scanner(in);
		while (scanner.hasNextLine()) {
			String line = scanner.nextLine();
			if (line.trim().isEmpty()) continue;
			try {
				if (config.functionRadix == 3) addTable(Table.parseTernaryTruthVector(config.argumentRadix, line));
				else addTable(Table.parseTruthVector(config.argumentRadix, line));
			} catch (InvalidParameterException e) {
				System.err.println(e.getMessage());
			}
		}
		scanner.close();
	}

	private int getInputs() {
		return tables.isEmpty() ? 0 : tables.get(0).getInputs();
	}

	/**
	 * @return a module with inputs x1..xn and one output f1..fm per table.
	 */
	public Module getTopModule() {
		Module top = new Module();
		for (int i = 1; i <= getInputs(); i++) top.inputs.add("x" + i);
		for (int i = 1; i <= tables.size(); i++) top.outputs.add("f" + i);
		return top;
	}

	/**
	 * @param polarity its base-qa digits h1..hn, h1 the most significant, are the polarities of
	 * x1..xn.
	 * @return the Reed-Muller coefficients of every output, c = (W(h1) (x) ... (x) W(hn)) f.
	 */
	public int[][] getSpectra(int polarity) {
		int qa = config.argumentRadix;
		GaloisField gf = config.functionGF;
		int[][] w = new int[getInputs()][];
		for (int k = w.length - 1, p = polarity; k >= 0; k--, p /= qa) w[k] = ReedMullerSynthesis.getWMatrix(this, p % qa).toVectorArray();
		int[][] spectra = new int[tables.size()][];
		for (int o = 0; o < spectra.length; o++) {
			int[] c = tables.get(o).getValues();
			// W(hk) is applied to variable k, whose digit has the weight stride
			for (int k = 0, stride = c.length / qa; k < w.length; k++, stride /= qa) {
				int[] r = new int[c.length];
				for (int i = 0; i < c.length; i++) {
					int row = i / stride % qa, first = i - row * stride;
					for (int j = 0; j < qa; j++) r[i] = gf.add(r[i], gf.mul(w[k][row * qa + j], c[first + j * stride]));
				}
				c = r;
			}
			spectra[o] = c;
		}
		return spectra;
	}

	private int getCost(int[][] spectra) {
		if (config.library != null) return config.library.getCost(spectra, config.argumentRadix);
		int terms = 0;
		for (int[] c : spectra) {
			for (int v : c) if (v != 0) terms++;
		}
		return terms;
	}

	/**
	 * @return the expansion with coefficients c, e.g. 1 + (x2+1) + 2*x1^2.
	 */
	private String expansion(int[] c, int polarity) {
		int qa = config.argumentRadix;
		String s = "";
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 0) continue;
			String term = "";
			for (int k = getInputs(), d = i, h = polarity; k >= 1; k--, d /= qa, h /= qa) {
				if (d % qa == 0) continue;
				String factor = h % qa == 0 ? "x" + k : "(x" + k + "+" + config.argumentGF.elementToString(h % qa) + ")";
				if (d % qa > 1) factor += "^" + d % qa;
				term = factor + (term.isEmpty() ? "" : "*" + term);
			}
			String coefficient = config.functionGF.elementToString(c[i]);
			if (term.isEmpty()) term = coefficient;
			else if (c[i] != 1) term = (coefficient.contains("+") ? "(" + coefficient + ")" : coefficient) + "*" + term;
			s += (s.isEmpty() ? "" : " + ") + term;
		}
		return s.isEmpty() ? "0" : s;
	}

	/**
	 * Writes the expansions of the configured polarity, or of the cheapest one when it is -1,
	 * and their cost when a library is set.
	 */
	public void synthesise(PrintStream out) {
		int count = (int) Math.pow(config.argumentRadix, getInputs());
		int polarity = config.polarity;
		if (tables.isEmpty()) {
			out.println("The specification has no truth vectors.");
		} else if (polarity < -1 || polarity >= count) {
			out.println("Polarity " + polarity + " is out of range 0.." + (count - 1) + ".");
		} else if (config.argumentRadix > config.functionRadix) {
			out.println("Green's matrices do not exist for the specified radix model.");
		} else {
			int[][] spectra = getSpectra(Math.max(polarity, 0));
			if (polarity < 0) {
				polarity = 0;
				int best = getCost(spectra);
				for (int p = 1; p < count; p++) {
					int[][] s = getSpectra(p);
					int cost = getCost(s);
					if (cost < best) {
						best = cost;
						spectra = s;
						polarity = p;
					}
				}
			}
			out.println("Polarity: " + polarity);
			for (int o = 0; o < spectra.length; o++) out.println("f" + (o + 1) + " = " + expansion(spectra[o], polarity));
			if (config.library != null) out.println("Cost: " + getCost(spectra));
		}
		out.flush();
	}
}
