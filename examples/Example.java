/*
 * Sets up three options (an output file defaulting to "out.txt", a verbose flag that takes no
 * value, and an input option that collects leftover words), parses the program's arguments, and
 * logs what it found. Debug logging follows the verbose flag, and the program exits with status 1
 * when no input word is given.
 */
import java.util.Vector;

import com.solvalio.javatools.cliparser.CommandLineArgument;
import com.solvalio.javatools.cliparser.CommandLineOption;
import com.solvalio.javatools.cliparser.CommandLineParser;
import com.solvalio.javatools.cliparser.OptionValueType;
import com.solvalio.javatools.logging.Log;

/**
 * Parses its own command line and logs what it would read and write.
 */
public class Example {

	public static final String TAG = "Example";

	public static void main(String[] args) {
		CommandLineOption output = new CommandLineOption("o", "output", "Output file", "out.txt");
		CommandLineOption verbose = new CommandLineOption("v", "verbose", "Verbose output");
		verbose.setType(OptionValueType.VOID);
		CommandLineOption input = new CommandLineOption("i", "Input files");
		CommandLineParser parser = new CommandLineParser().addOption(output).addOption(verbose);
		// A maximum of -1 lets every leftover word become an input file, with no limit on how
		// many.
		parser.addPositionalOption(input, -1);
		parser.parse(args);

		// This is set before any `Log.d` call, so the next line prints only when `-v` or
		// `--verbose` was given.
		Log.DEBUG = parser.isSet(verbose);
		Log.d(TAG, "verbose output is on");
		Vector<CommandLineArgument> inputs = parser.getArgumentsForOption(input);
		if (inputs == null) {
			Log.e(TAG, "no input file given");
			System.exit(1);
		}
		for (CommandLineArgument argument : inputs) {
			Log.i(TAG, "input: " + argument.getValue());
		}
		// The output option always has a value here, because its default "out.txt" is stored when
		// the option is not given.
		Log.i(TAG, "output: " + parser.getArgumentsForOption(output).get(0).getValue());
	}
}
