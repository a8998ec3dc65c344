/*
 * Sends `System.out` and `System.err` into byte buffers for the whole class and restores them
 * afterwards. The test checks that info, warning and debug lines go to standard output and error
 * lines go to standard error. Each line is a level letter, tag and message separated by tabs, and
 * debug lines appear only while `Log.DEBUG` is true.
 */
package com.solvalio.javatools.logging;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LogTest {

	/**
	 * Kept so the real streams can be restored after the class.
	 */
	private static final PrintStream mSystemOut = System.out;
	private static final PrintStream mSystemErr = System.err;
	private static final ByteArrayOutputStream mOut = new ByteArrayOutputStream();
	private static final ByteArrayOutputStream mErr = new ByteArrayOutputStream();

	/**
	 * Log takes System.out and System.err when it first loads, so they are set before that.
	 */
	@BeforeClass
	public static void setStreams() {
		System.setOut(new PrintStream(mOut, true));
		System.setErr(new PrintStream(mErr, true));
	}

	@AfterClass
	public static void restoreStreams() {
		System.setOut(mSystemOut);
		System.setErr(mSystemErr);
	}

	@Test
	public void linesGoToTheirStreamsAndDebugOnlyWhenEnabled() {
		Log.DEBUG = false;
		Log.i("Tag", "info");
		Log.w("Tag", "warn");
		Log.e("Tag", "error");
		Log.d("Tag", "hidden");
		Log.DEBUG = true;
		Log.d("Tag", "shown");
		// `Log.DEBUG` is static, so it is reset to keep it from carrying over into later code.
		Log.DEBUG = false;
		assertEquals("I\tTag\tinfo\nW\tTag\twarn\nD\tTag\tshown\n", mOut.toString());
		assertEquals("E\tTag\terror\n", mErr.toString());
	}
}
