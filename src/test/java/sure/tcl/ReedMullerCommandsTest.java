/*
 * Drives the Reed-Muller Tcl commands (radix model, S and W matrices, specification building,
 * library costing and synthesis) through the shared console, comparing printed text and written
 * files.
 */
package sure.tcl;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class ReedMullerCommandsTest {
	private static final String MODEL = "rm_radix_model -in 3 -out 3\n";

	// x1+x2 and x1*x2
	private static final String VECTORS = "0 1 2 1 2 0 2 0 1\n000012021\n";

	/**
	 * Adds the same two functions as VECTORS, one written with spaces and one in compact form.
	 */
	private static final String SPEC = MODEL + "spec_add_vector \"0 1 2 1 2 0 2 0 1\"\nspec_add_vector 000012021\n";

	/**
	 * rm_radix_model prints these lines before its result, so every script that sets the model
	 * starts with them.
	 */
	private static final String MODEL_PRINTED = "Argument GF: GF(3)\nFunction GF: GF(3)\n";

	@Test
	public void rmRadixModelPrintsTheFieldsAndRefusesOneWithoutGreensMatrices() throws Exception {
		// The final newline is the empty result of the script.
		assertEquals(MODEL_PRINTED + "\n", Scripts.run(MODEL));
		// The fields are printed before the failure is reported.
		assertEquals("Argument GF: GF(4)\nFunction GF: GF(2)\n***error: Green's matrices do not exist for the specified radix model.\n",
				Scripts.run("rm_radix_model -in 4 -out 2"));
	}

	@Test
	public void rmGetSMatrix() throws Exception {
		// Row x holds 1, x and x^2 mod 3, so x = 2 gives 1 2 1.
		assertEquals(MODEL_PRINTED + "1 0 0\n1 1 1\n1 2 1\n", Scripts.run(MODEL + "[rm_get_smatrix 0] toString"));
	}

	@Test
	public void rmGetWMatrix() throws Exception {
		assertEquals(MODEL_PRINTED + "1 0 0\n0 2 1\n2 2 2\n", Scripts.run(MODEL + "[rm_get_wmatrix 0] toString"));
		// Polarities for radix 3 run from 0 to 2.
		assertEquals(MODEL_PRINTED + "***error: Polarity 3 is out of range 0..2.\n", Scripts.run(MODEL + "rm_get_wmatrix 3"));
	}

	@Test
	public void specAddVectorAndSpecPrintPorts() throws Exception {
		// A length of 9 is 3^2, so there are two inputs, and each added vector is one output.
		assertEquals(MODEL_PRINTED + "Inputs: x1 x2 \nOutputs: f1 f2 \n", Scripts.run(SPEC + "spec_print_ports"));
		assertEquals(MODEL_PRINTED + "***error: Truth vector length 2 is not a power of 3.\n", Scripts.run(MODEL + "spec_add_vector \"0 1\""));
	}

	@Test
	public void rmSynthesiseWritesTheExpansionsOfAPolarity() throws Exception {
		String out = Scripts.file("");
		// The first call writes only to the file and the second prints, so the expansions appear
		// once here. Polarity 4 is the digits 1 1 in base 3, so both variables appear as (xi+1).
		// x1+x2 = (x1+1)+(x2+1)+1 mod 3.
		assertEquals(MODEL_PRINTED + "Polarity: 4\nf1 = 1 + (x2+1) + (x1+1)\nf2 = 1 + 2*(x2+1) + 2*(x1+1) + (x1+1)*(x2+1)\n\n",
				Scripts.run(SPEC + "rm_synthesise -polarity 4 -out " + out + "\nrm_synthesise -polarity 4"));
		assertEquals("Polarity: 4\nf1 = 1 + (x2+1) + (x1+1)\nf2 = 1 + 2*(x2+1) + 2*(x1+1) + (x1+1)*(x2+1)\n", Files.readString(Paths.get(out)));
	}

	@Test
	public void specLibraryCostsTheExpansions() throws Exception {
		String library = Scripts.file("# area delay\nadd 3 1\nmul 5 2\n");
		assertEquals(MODEL_PRINTED + "Polarity: 0\nf1 = x2 + x1\nf2 = x1*x2\nCost: 10\n\n",
				Scripts.run(SPEC + "spec_library -opt ae " + library + "\nrm_synthesise"));
		// A file that cannot be read fails the same way as a malformed one.
		assertEquals(MODEL_PRINTED + "***error: Cannot parse library file.\n", Scripts.run(MODEL + "spec_library missing.lib"));
	}

	@Test
	public void rmResetSpec() throws Exception {
		// rm_reset_spec removes all tables, so no ports remain.
		assertEquals(MODEL_PRINTED + "Inputs: \nOutputs: \n", Scripts.run(SPEC + "rm_reset_spec\nspec_print_ports"));
	}

	@Test
	public void specRead() throws Exception {
		String vectors = Scripts.file(VECTORS);
		// spec_read takes one truth vector per line, in either format.
		assertEquals(MODEL_PRINTED + "Polarity: 0\nf1 = x2 + x1\nf2 = x1*x2\n\n", Scripts.run(MODEL + "spec_read " + vectors + "\nrm_synthesise -polarity 0"));
	}

	@Test
	public void mixedRadicesSynthesiseInTheFunctionField() throws Exception {
		// x1 is the high digit, so index 2 gives 2*x1 = 2, and index 3 gives 2+1 in GF(4), which
		// is 3.
		assertEquals("Argument GF: GF(2)\nFunction GF: GF(4)\nPolarity: 0\nf1 = x2 + 2*x1\n\n",
				Scripts.run("rm_radix_model -in 2 -out 4\nspec_add_vector \"0 1 2 3\"\nrm_synthesise -polarity 0"));
	}

	@Test
	public void rmReadsToTheEndOfAFileWithoutQuit() throws Exception {
		String in = Scripts.file(VECTORS), out = Scripts.file("");
		// Only the empty result is printed, because the expansions go to the output file.
		assertEquals("\n", Scripts.run("rm -in 3 -out 3 -polarity 0 -i " + in + " -o " + out));
		assertEquals("Polarity: 0\nf1 = x2 + x1\nf2 = x1*x2\n", Files.readString(Paths.get(out)));
		// Without arguments, rm prints its usage instead of running.
		assertEquals("Usage: rm -in order -out order ?-polarity polarity? ?-i input_file? ?-o output_file?\n\n", Scripts.run("rm"));
	}
}
