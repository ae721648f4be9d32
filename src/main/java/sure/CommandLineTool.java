package sure;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.PrintStream;

import sure.gfmath.GaloisField;
import sure.specification.Configuration;

/**
 * Reads the options of the rm command.
 */
public class CommandLineTool {
	/**
	 * Options: -in N, -out N (both required), -polarity P, -i FILE (becomes System.in), -o FILE
	 * (becomes System.out).
	 * @param args args[0] is the command's own name.
	 * @return the configuration, or null after the usage is printed on System.err.
	 */
	public static Configuration parseProgramArguments(String[] args) {
		Configuration config = new Configuration();
		String in = null, out = null;
		try {
			for (int i = 1; i < args.length; i += 2) {
				String value = args[i + 1];
				switch (args[i]) {
				case "-in":
					config.argumentGF = GaloisField.get(Integer.parseInt(value));
					break;
				case "-out":
					config.functionGF = GaloisField.get(Integer.parseInt(value));
					break;
				case "-polarity":
					config.polarity = Integer.parseInt(value);
					break;
				case "-i":
					in = value;
					break;
				case "-o":
					out = value;
					break;
				default:
					throw new IllegalArgumentException();
				}
			}
			if (config.argumentGF == null || config.functionGF == null) throw new IllegalArgumentException();
			InputStream input = in == null ? System.in : new FileInputStream(in);
			if (out != null) System.setOut(new PrintStream(out));
			System.setIn(input);
		} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException | FileNotFoundException e) {
			System.err.println("Usage: " + args[0] + " -in order -out order ?-polarity polarity? ?-i input_file? ?-o output_file?");
			return null;
		}
		config.argumentRadix = config.argumentGF.getDimension();
		config.functionRadix = config.functionGF.getDimension();
		return config;
	}
}
