/*
 * Writes log lines to standard output as "[time] subject : message". The String, int and boolean
 * overloads share one timestamp helper.
 */
package io.bitbucket.hernandezblasantonio.jee09.utilities;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class Console {

  private static String marcaDeTiempo() {

    LocalDateTime ahora = LocalDateTime.now();

    // Numbers are not zero-padded and S is tenths of a second, so 09:05:07.345 prints as
    // "9:5:7:3".
    DateTimeFormatter formato =
        DateTimeFormatter.ofPattern("H:m:s:S");

    return ahora.format(formato);
  }

  public static void println(String sujeto, String mensaje) {

    System.out.println("[" + marcaDeTiempo() + "] " +
        sujeto +
        " : " + mensaje);
  }

  public static void println(String sujeto, int mensaje) {

    System.out.println("[" + marcaDeTiempo() + "] " +
        sujeto +
        " : " + mensaje);
  }

  public static void println(String sujeto, boolean mensaje) {

    System.out.println("[" + marcaDeTiempo() + "] " +
        sujeto +
        " : " + mensaje);
  }
}
