// Stand-in for the program's base-util bundle: only the member that this project calls.
package com.cylavel.base.util.core;

public final class Strings {

	private Strings() {
	}

	/** Null-safe {@link String#endsWith(String)}: false when either argument is null. */
	public static boolean endsWith(String string, String suffix) {
		return string != null && suffix != null && string.endsWith(suffix);
	}
}
