package com.galneza.testing;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps what is printed while it is open (the stand-in server prints its SMS codes and role reports), and
 * still prints it.
 */
public final class Printed extends OutputStream {

	private final PrintStream out = System.out;
	private final ByteArrayOutputStream kept = new ByteArrayOutputStream();

	public Printed() throws UnsupportedEncodingException {
		System.setOut(new PrintStream(this, true, "UTF-8"));
	}

	@Override
	public synchronized void write(int c) {
		out.write(c);
		kept.write(c);
	}

	@Override
	public void close() {
		System.setOut(out);
	}

	@Override
	public synchronized String toString() {
		return new String(kept.toByteArray(), StandardCharsets.UTF_8);
	}
}
