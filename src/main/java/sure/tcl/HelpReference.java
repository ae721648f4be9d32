/*
 * Lets the help command fetch the usage text of any command that implements it.
 */
package sure.tcl;

public interface HelpReference {
	
	String getHelp();
	
}
