/*
 * Pairs an option with one value taken from the command line or from its default; VOID flags carry
 * null.
 */
package com.solvalio.javatools.cliparser;

public class CommandLineArgument {
	
	public static final String TAG = "CommandLineArgument";

	private CommandLineOption mOption;
	private Object mValue;
	
	public CommandLineArgument(CommandLineOption option, Object value) {
		mOption = option;
		mValue = value;
	}
	
	public CommandLineOption getOption() {
		return mOption;
	}
	
	public Object getValue() {
		return mValue;
	}
}
