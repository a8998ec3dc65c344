/*
 * Tests `CommandLineParser` on three named options and an unbounded positional option, rebuilt
 * before each test. The `parse` helper re-parses the shared parser and returns one option's
 * values. `values` reads the latest parse without parsing again, so later assertions check other
 * options from that same run. The tests cover short and long forms, options that take no value,
 * defaults, limits on positional words, repeated options, and re-parsing, which replaces earlier
 * results.
 */
package com.solvalio.javatools.cliparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class CommandLineParserTest {

	private CommandLineParser mParser;
	private CommandLineOption mFile;
	private CommandLineOption mCount;
	private CommandLineOption mInclude;
	private CommandLineOption mInput;

	@Before
	public void setUp() {
		// Only this option has a default, so it is the only one that gets a value when it is
		// absent.
		mFile = new CommandLineOption("f", "file", "Output file", "out.txt");
		mCount = new CommandLineOption("n", "count", "Count");
		mInclude = new CommandLineOption("I", "include", "Include path");
		mInput = new CommandLineOption("i", "Input files");
		mParser = new CommandLineParser().addOption(mFile).addOption(mCount).addOption(mInclude);
		mParser.addPositionalOption(mInput, -1);
	}

	/**
	 * Parses the words and gives the values stored for the option, or null when it is not set.
	 */
	private List<Object> parse(CommandLineOption option, String... args) {
		mParser.parse(args);
		return values(option);
	}

	/**
	 * Returns null rather than an empty list when the option got nothing in the latest parse.
	 */
	private List<Object> values(CommandLineOption option) {
		Vector<CommandLineArgument> arguments = mParser.getArgumentsForOption(option);
		if (arguments == null) return null;
		List<Object> values = new ArrayList<Object>();
		for (CommandLineArgument argument : arguments) values.add(argument.getValue());
		return values;
	}

	@Test
	public void shortOptionStoresNextWordOrEmpty() {
		assertEquals(Arrays.asList("value"), parse(mFile, "-f", "value"));
		// A short option with no word after it stores an empty string.
		assertEquals(Arrays.asList(""), parse(mCount, "-n"));
		assertEquals(Arrays.asList("5"), parse(mCount, "-n", "5", "x.txt", "y.txt"));
		assertEquals(Arrays.asList("x.txt", "y.txt"), values(mInput));
		assertEquals(Arrays.asList("5"), parse(mCount, "-n", "5", "-f", "b.txt"));
		assertEquals(Arrays.asList("b.txt"), values(mFile));
		// Every word is used by an option here, so no positional words are stored.
		assertEquals(Arrays.asList("7"), parse(mCount, "--file=z.txt", "-n", "7"));
		assertNull(values(mInput));
	}

	@Test
	public void longOptionStoresAssignedValueOrEmpty() {
		assertEquals(Arrays.asList("value"), parse(mFile, "--file=value"));
		// Only the first `=` separates name and value, so "k=v" is kept whole.
		assertEquals(Arrays.asList("k=v"), parse(mFile, "--file=k=v"));
		assertEquals(Arrays.asList(""), parse(mCount, "--count"));
	}

	@Test
	public void voidOptionStoresNull() {
		CommandLineOption verbose = new CommandLineOption("v", "verbose", "Verbose output");
		verbose.setType(OptionValueType.VOID);
		mParser.addOption(verbose);
		assertEquals(Arrays.asList((Object) null), parse(verbose, "--verbose"));
		// A no-value option does not take the next word, so "x.txt" becomes positional. `-n`
		// followed by another option stores "", as the next assertion checks.
		assertEquals(Arrays.asList((Object) null), parse(verbose, "-v", "x.txt", "-n", "-f", "a.txt"));
		assertEquals(Arrays.asList(""), values(mCount));
		assertEquals(Arrays.asList("x.txt"), values(mInput));
	}

	@Test
	public void optionNotGivenGetsItsDefault() {
		// `mInclude` has no default, so it stays unset.
		assertEquals(Arrays.asList("out.txt"), parse(mFile, "--count=12"));
		assertNull(values(mInclude));
	}

	@Test
	public void leftoverWordsArePositionalsUpToTheMaxCount() {
		// Words with a dash inside are positional, while the unknown `-q` is not collected.
		assertEquals(Arrays.asList("in-file.txt", "old--count.txt"),
			parse(mInput, "-f", "a.txt", "--count=12", "in-file.txt", "old--count.txt", "-q"));
		assertEquals(Arrays.asList("a.txt"), values(mFile));
		assertEquals(Arrays.asList("12"), values(mCount));
		// Registering the same option again replaces its limit: with 2, the third leftover word is
		// dropped.
		mParser.addPositionalOption(mInput, 2);
		assertEquals(Arrays.asList("a", "b"), parse(mInput, "a", "b", "c"));
		// Named options between positional words do not count toward the limit.
		assertEquals(Arrays.asList("in1", "in2"), parse(mInput, "in1", "--count=3", "in2", "in3"));
		mParser.addPositionalOption(mInput, -1);
		// "50" is taken as the value of `-n`, not as a positional word.
		assertEquals(Arrays.asList("in1", "in2"), parse(mInput, "in1", "-n", "50", "in2"));
	}

	@Test
	public void leftoverWordsAreDroppedWithoutPositionalOption() {
		CommandLineParser parser = new CommandLineParser().addOption(mFile);
		// With no positional option, "a" is not stored, leaving only the `-f` value.
		parser.parse(new String[] { "a", "-f", "b.txt" });
		assertEquals(1, parser.getArguments().size());
		assertEquals("b.txt", parser.getArgumentsForOption(mFile).get(0).getValue());
	}

	@Test
	public void repeatedOptionKeepsEveryValueForTheLastParse() {
		assertEquals(Arrays.asList("include", "include/sys"), parse(mInclude,
			"-I", "include", "-I", "include/sys", "main.c", "-x", "--zz=1"));
		assertEquals(Arrays.asList("main.c"), values(mInput));
		assertEquals(3, mParser.getArguments().size());
		assertEquals(Arrays.asList("lib", "lib2"), parse(mInclude, "--include=lib", "--include=lib2", "x.c"));
		assertEquals(Arrays.asList("x.c"), values(mInput));
		assertTrue(mParser.isSet(mInclude));
		// Parsing no words clears the values from the earlier parse.
		mParser.parse(new String[0]);
		assertFalse(mParser.isSet(mInclude));
		assertEquals(1, mParser.getArguments().size());
	}

	@Test
	public void twoArgumentOptionHasDescriptionAndNoLongName() {
		CommandLineOption quiet = new CommandLineOption("q", "Quiet mode");
		// The two-argument constructor takes the second argument as the description and leaves the
		// long name empty.
		assertEquals("", quiet.getLongOption());
		assertEquals("Quiet mode", quiet.getDescription());
		mParser.addOption(quiet);
		// An option with only a short name still takes the following word as its value.
		assertEquals(Arrays.asList("on"), parse(quiet, "-q", "on"));
	}
}
