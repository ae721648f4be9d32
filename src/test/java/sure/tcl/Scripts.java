package sure.tcl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

/**
 * Runs Tcl scripts through TclConsole for the tests and returns what they printed.
 */
public class Scripts {
	// One console serves every script: Jacl reports each interpreter that is garbage collected
	// undisposed on System.err, which would show in a capture.
	private static final TclConsole CONSOLE = new TclConsole();

	/**
	 * @return what the action wrote on System.out and System.err.
	 */
	public static String capture(Runnable action) {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream capture = new PrintStream(buffer, true);
		System.setOut(capture);
		System.setErr(capture);
		try {
			action.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return buffer.toString();
	}

	/**
	 * @return a file holding the text, deleted when the tests end.
	 */
	public static String file(String text) throws IOException {
		File file = File.createTempFile("rmmixed", ".txt");
		file.deleteOnExit();
		Files.writeString(file.toPath(), text);
		return file.getPath();
	}

	/**
	 * @return what TclConsole.executeScript printed for the script.
	 */
	public static String run(String script) throws IOException {
		String path = file(script);
		return capture(() -> CONSOLE.executeScript(path));
	}
}
