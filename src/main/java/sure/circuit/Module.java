package sure.circuit;

import java.util.ArrayList;
import java.util.List;

/**
 * The ports of a circuit.
 */
public class Module {
	public List<String> inputs = new ArrayList<String>();
	public List<String> outputs = new ArrayList<String>();
}
