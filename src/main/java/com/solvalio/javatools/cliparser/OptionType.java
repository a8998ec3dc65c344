/*
 * Tells the parser whether a token used the one-dash or two-dash form.
 */
package com.solvalio.javatools.cliparser;

public enum OptionType {
	UNKNOWN,
	LONG,
	SHORT
}
