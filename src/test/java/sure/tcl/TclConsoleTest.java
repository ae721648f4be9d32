/*
 * Tests TclConsole: printing script results and errors, joining interactive lines inside an open
 * brace, and help for the program's own commands.
 */
package sure.tcl;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class TclConsoleTest {
	// kept, so that its interpreter is not finalized during another test's capture
	private static TclConsole console;

	@Test
	public void scriptPrintsItsResultOrTheError() throws Exception {
		assertEquals("3\n", Scripts.run("expr 1+2"));
		// Errors are printed with the ***error: prefix instead of being thrown.
		assertEquals("***error: invalid command name \"nosuch\"\n", Scripts.run("nosuch"));
	}

	@Test
	public void consoleJoinsTheLinesOfAnOpenBraceAndEndsWithTheInput() {
		InputStream in = System.in;
		// The proc body spans three lines, so the console must keep reading until the brace
		// closes.
		System.setIn(new ByteArrayInputStream("proc f {} {\nreturn 5\n}\nf\n".getBytes()));
		try {
			console = new TclConsole();
			// The capture holds the result 5 of f and ends with the prompt once the input runs
			// out.
			assertEquals("\n5\nrmmixed>", Scripts.capture(console::run));
		} finally {
			// Restores the real stdin so that later tests are unaffected.
			System.setIn(in);
		}
	}

	@Test
	public void helpAnswersOnlyForTheProgramsCommands() throws Exception {
		assertEquals("gf order\nCreate Galois field for the specified characteristic.\n", Scripts.run("help gf"));
		// set is a built-in Tcl command, not one of the program's, so it has no help.
		assertEquals("***error: No help for command set\n", Scripts.run("help set"));
		assertEquals("***error: No such command nosuch\n", Scripts.run("help nosuch"));
	}
}
