/*
 * Prints one line per call to standard output: a bracketed local time stamp, then the subject and
 * the message joined by " : ". Overloads take a String, int or boolean message.
 */
package io.bitbucket.hernandezblasantonio.jee10.utilities;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class Console
{
	private static String marcaDeTiempo() {
		LocalDateTime ahora = LocalDateTime.now();

		// Fields are not zero-padded and S shows only tenths of a second, so 09:05:03.123 prints
		// as "9:5:3:1".
		DateTimeFormatter formato =
			DateTimeFormatter.ofPattern("H:m:s:S");

		return ahora.format(formato);
	}

	public static void println(String sujeto, String mensaje)
	{
		System.out.println(
			"[" + marcaDeTiempo() + "] " + sujeto + " : " + mensaje);
	}

	public static void println(String sujeto, int mensaje)
	{
		System.out.println(
			"[" + marcaDeTiempo() + "] " + sujeto + " : " + mensaje);
	}

	public static void println(String sujeto, boolean mensaje)
	{
		System.out.println(
			"[" + marcaDeTiempo() + "] " + sujeto + " : " + mensaje);
	}

} // Console
