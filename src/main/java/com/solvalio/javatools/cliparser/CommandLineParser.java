/*
 * Parses a command line against registered options. parse joins the raw words into one string and
 * finds dash-prefixed tokens with a regular expression. Each registered option found is recorded
 * in a per-option list of CommandLineArgument values, and the words left over become positionals.
 * Options must be added through addOption or addPositionalOption before parse. The query methods
 * read mArguments, which exists only after parse has run, and each call to parse starts a new
 * result map.
 */
package com.solvalio.javatools.cliparser;

import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandLineParser {
	
	public static final String TAG = "CommandLineParser";

	private String[] mRawArguments;
	private HashMap<String, CommandLineOption> mShortOptionMap;
	private HashMap<String, CommandLineOption> mLongOptionMap;
	private CommandLineOption mPositionalOption;
	/**
	 * Occurrences per option, in command-line order; an option given twice gets two entries.
	 */
	private HashMap<CommandLineOption, Vector<CommandLineArgument>> mArguments;
	
	public CommandLineParser() {
		mShortOptionMap = new HashMap<String, CommandLineOption>();
		mLongOptionMap = new HashMap<String, CommandLineOption>();
	}
	
	public void parse(String rawArguments[]) {		
		mRawArguments = rawArguments;
		mArguments = new HashMap<CommandLineOption, Vector<CommandLineArgument>>();
		StringBuilder argsBuilder = new StringBuilder();
		// Raw words are joined with single spaces, so a word that itself contains spaces is later
		// split into several.
		for (String s : mRawArguments) argsBuilder.append(s).append(' ');
		String args = argsBuilder.toString().trim();
		
		// Short form is a dash and one letter or '?', optionally followed by a word not starting
		// with a dash, e.g. '-o out.txt'; long form is two dashes, a name and an optional
		// '=value', e.g. '--level=3'; both must start the string or follow whitespace.
		Pattern rx = Pattern.compile(
			    "((?<!\\S)-[a-zA-Z\\?](\\s[^-\\s][^\\s]*)?)|((?<!\\S)--[a-zA-Z\\?]+(=[^\\s]+)?)");
        // Find all matches
        Matcher m = rx.matcher(args);
        StringBuffer rest = new StringBuffer();
        while (m.find()) {
        	OptionType optionType = getOptionType(m.group(0).trim());
        	    	
        	if (optionType == OptionType.UNKNOWN) continue;
        	
        	detectArgument(optionType, m.group(0).trim());
            // Removing the matched text leaves only the words that no option pattern claimed,
            // which become positionals. A VOID short flag takes no value, so its next word stays.
            CommandLineOption flag = optionType == OptionType.SHORT
            		? isSetIn(optionType, m.group(0).substring(1, 2)) : null;
            boolean keepWord = flag != null && flag.getType() == OptionValueType.VOID && m.group(2) != null;
            // The kept group(2) still carries its leading whitespace, so it stays apart from its
            // neighbours; unregistered options are cut out as well and never become positionals.
            m.appendReplacement(rest, keepWord ? Matcher.quoteReplacement(m.group(2)) : "");
        }
        args = m.appendTail(rest).toString().trim();
        
        // Leftover words are dropped when no positional option was registered.
        if (!args.isEmpty() && mPositionalOption != null) parsePositionals(args);
        
        // Defaults come last so they fill only options that got no occurrence.
        addDefaultValues();
	}
	
	private OptionType getOptionType(String option) {
		OptionType optionType = OptionType.UNKNOWN;
		
		if (option.charAt(0) == '-') {
			optionType = (option.charAt(1) == '-') ? OptionType.LONG : OptionType.SHORT;
		}
		
		return optionType;
	}
	
	/**
	 * 'o file' splits on the first space to 'file' and 'name=val' on the first '=' to 'val'; with
	 * no separator the value is the empty string.
	 */
	private String getValue(OptionType optionType, String arg) {
		String delim = optionType == OptionType.SHORT ? " " : "=";    	
    	String[] parts = arg.split(delim, 2);
    	return parts.length > 1 ? parts[1] : "";
	}
			
	private boolean detectArgument(OptionType optionType, String argument) {
		String arg = null;
		Object value = null;
		
		// Determine the name of the option
		if (optionType == OptionType.SHORT) {
			// For '-o file' the name is 'o' and argument becomes 'o file', the form getValue
			// expects.
			arg = argument.substring(1, 2);
			argument = argument.substring(1);
		} else {
			// If this is a long option check if a value assignment was made
			// using "=" as seperator or without a value. If a value was assigned
			// it needs to be removed, too.
			arg = argument.substring(2).split("=")[0];
			argument = argument.substring(2);
		}
		
		CommandLineOption option = isSetIn(optionType, arg);
				
		// If the name is not a registered option then skip it
		if (option == null) return false;
				
		Vector<CommandLineArgument> v = mArguments.get(option);
		if (v == null) {
			v = new Vector<CommandLineArgument>();
			mArguments.put(option, v);
		}
		
		// VOID options store a null value, so a long VOID flag given as '--v=x' drops the 'x'.
		if (option.getType() != OptionValueType.VOID) {		
			value = getValue(optionType, argument);
		}
		
		v.addElement(new CommandLineArgument(option, value));
		
		return true;
	}
	
	private void parsePositionals(String args) {
		// With a max count of 2, the words 'a b c' store 'a' and 'b' and then stop; any negative
		// count means no limit.
		for (String arg : args.split(" +")) {
			Vector<CommandLineArgument> v = mArguments.get(mPositionalOption);
			if (v == null) {
				v = new Vector<CommandLineArgument>();
				mArguments.put(mPositionalOption, v);
			}
			if (mPositionalOption.getMaxArgCount() > -1) {
				if (v.size() == mPositionalOption.getMaxArgCount()) return;
			}
			v.add(new CommandLineArgument(mPositionalOption, arg));
		}		
	}
	
	private void addDefaultValues() {
		// The short-name map holds every option passed to addOption unless two share a short name;
		// a defaulted option then also answers true to isSet.
		for (CommandLineOption o : mShortOptionMap.values()) {
			Vector<CommandLineArgument> v = mArguments.get(o);
			if (v == null && o.getDefaultValue() != null) {
				v = new Vector<CommandLineArgument>();
				v.add(new CommandLineArgument(o, o.getDefaultValue()));
				mArguments.put(o, v);
			}	
		}
	}
	
	public HashMap<CommandLineOption, Vector<CommandLineArgument>> getArguments() {
		return mArguments;
	}
	
	public Vector<CommandLineArgument> getArgumentsForOption(CommandLineOption option) {
		return mArguments.get(option);
	}
	
	public boolean isSet(CommandLineOption option) {
		return mArguments.containsKey(option);
	}
	
	public CommandLineOption isSetIn(OptionType optionType, String optionName) {
		HashMap<String, CommandLineOption> map = 
			optionType == OptionType.SHORT ? mShortOptionMap : mLongOptionMap;
					
		// Returns null for a name not registered in the map that matches the form.
		return map.containsKey(optionName) ? map.get(optionName) : null;
	}
	
	public boolean isRegistered(CommandLineOption option) {
		// Registration is judged by short name alone.
		return mShortOptionMap.containsKey(option.getShortOption());
	}
	
	public CommandLineParser addOption(CommandLineOption option) {
		// A later option with the same short or long name replaces the earlier one in that map;
		// returning this allows chained calls.
		mShortOptionMap.put(option.getShortOption(), option);
		mLongOptionMap.put(option.getLongOption(), option);
		return this;
	}
	
	public void addPositionalOption(CommandLineOption option, int maxCount) {
		mPositionalOption = option;
		// This overwrites the max count on the option object itself.
		mPositionalOption.setMaxArgCount(maxCount);
	}
}
