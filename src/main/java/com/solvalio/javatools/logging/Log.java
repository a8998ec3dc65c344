/*
 * Static tab-separated logger: i and w write to the default stream list, which starts with
 * System.out, and e writes to the error list, which starts with System.err. d writes only while
 * DEBUG is true. Each line holds the type letter, the tag, then the message.
 */
package com.solvalio.javatools.logging;

import java.io.PrintStream;
import java.util.Vector;

public class Log {
	
	public static boolean DEBUG = false;
	
	private static Vector<PrintStream> mDefaultStreams = new Vector<PrintStream>();
	private static Vector<PrintStream> mErrorStreams = new Vector<PrintStream>();
	
	static {
		mDefaultStreams.add(System.out);
		mErrorStreams.add(System.err);
	}
	
	public static void i(String tag, String msg) {
		print(mDefaultStreams, "I", tag, msg);
	}
	
	public static void e(String tag, String msg) {
		print(mErrorStreams, "E", tag, msg);
	}
	
	public static void w(String tag, String msg) {
		print(mDefaultStreams, "W", tag, msg);
	}
	
	public static void d(String tag, String msg) {
		if (DEBUG) {
			print(mDefaultStreams, "D", tag, msg);
		}
	}
	
	private static void print(Vector<PrintStream> streams, String type, String tag, String msg) {
		
		for (PrintStream stream : streams) {
			stream.printf("%s\t%s\t%s\n", type, tag, msg);
		}
	}

}
