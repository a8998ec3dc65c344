/*
 * Declares an option's value kind; the parser treats only VOID differently.
 */
package com.solvalio.javatools.cliparser;

public enum OptionValueType {
	INTEGER,
	STRING,
	BOOLEAN,
	VOID
}
