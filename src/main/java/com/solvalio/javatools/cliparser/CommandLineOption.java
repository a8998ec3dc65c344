/*
 * Describes one option the parser can recognise: a one-character short name, an optional long
 * name, a description, a value type, and a default that the parser applies when the option is
 * absent.
 */
package com.solvalio.javatools.cliparser;

public class CommandLineOption {
	
	public static final String TAG = "CommandLineOption";

	private String mShortOption;
	private String mLongOption;
	private String mDescription;
	private OptionValueType mType;
	private Object mDefaultValue;
	private int mMaxArgCount;

	public CommandLineOption(String shortOption, String longOption, String description, Object defaultValue) {
		mShortOption = shortOption;
		mLongOption = longOption;
		mDescription = description;
		// New options take string values until setType changes this.
		mType = OptionValueType.STRING;
		mDefaultValue = defaultValue;
		// The parser reads this count only for the positional option, where addPositionalOption
		// replaces it.
		mMaxArgCount = 1;
	}

	public CommandLineOption(String shortOption, String description, Object defaultValue) {
		// Without a long name, the option is registered under the empty long key.
		this(shortOption, "", description, defaultValue);
	}

	public CommandLineOption(String shortOption, String longOption, String description) {
		this(shortOption, longOption, description, null);
	}

	public CommandLineOption(String shortOption, String description) {
		// The cast selects the constructor that takes a default value, so the option gets no long
		// name and a null default.
		this(shortOption, description, (Object) null);
	}

	public String getShortOption() {
		return mShortOption;
	}

	public String getLongOption() {
		return mLongOption;
	}
	
	public String getDescription() {
		return mDescription;
	}
	
	public OptionValueType getType() {
		return mType;
	}
	
	public Object getDefaultValue() {
		return mDefaultValue;
	}
	
	public int getMaxArgCount() {
		return mMaxArgCount;
	}
	
	public void setMaxArgCount(int count) {
		mMaxArgCount = count;
	}

	/**
	 * VOID makes the option a flag that stores no value.
	 */
	public void setType(OptionValueType type) {
		mType = type;
	}

}
