/*
 * Integration tests that request the presentacion page once for each template engine chosen by the
 * mediante parameter. Each page must show the right title, the requested count of numbers, the
 * echoed query string and an escaped User-Agent, and the test then repeats with a form POST.
 * Further tests cover the capping of cantidad, the fallback of an unknown mediante to the Java
 * page, and the serving of the index and stylesheet. Every request goes through obtener, which
 * requires status 200.
 */
package io.bitbucket.hernandezblasantonio.jee10.servlets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

// Pruebas contra el Tomcat que arranca Cargo en la fase integration-test
class PresentacionIT {

  private static final String BASE =
      "http://localhost:" + System.getProperty("servlet.port", "8080") + "/jee10/";

  private final HttpClient cliente = HttpClient.newHttpClient();

  // cada motor: los datos de su propia solicitud, escapados, y sin query string en un POST
  @ParameterizedTest
  @CsvSource({"java, DocumentoHtmlConJava", "jsp, DocumentoHtmlConJsp",
              "freemarker, DocumentoHtmlConFreeMarker", "mustache, DocumentoHtmlConMustache",
              "thymeleaf, DocumentoHtmlConThymeleaf", "trimou, DocumentoHtmlConTrimou"})
  void cadaMotorMuestraLosDatosDeSuSolicitud(String mediante, String generador) throws Exception {

    // A unique marker in the query string proves the page echoes this request's own query string.
    String marca = "marca" + System.nanoTime();
    String pagina = obtener(HttpRequest.newBuilder(URI.create(
        BASE + "presentacion?mediante=" + mediante + "&cantidad=3&prueba=" + marca))
        .header("User-Agent", "agente <b>negrita</b>"));

    assertTrue(pagina.contains("<title>" + generador + "</title>"), pagina);
    assertEquals(3, numerosEn(pagina));
    assertTrue(pagina.contains(marca), "query string");
    assertTrue(pagina.contains("agente &lt;b&gt;negrita&lt;/b&gt;"), "User-Agent escapado");
    assertFalse(pagina.contains("<b>negrita"));

    String paginaPost = obtener(HttpRequest.newBuilder(URI.create(BASE + "presentacion"))
        .header("Content-Type", "application/x-www-form-urlencoded")
        .POST(HttpRequest.BodyPublishers.ofString("mediante=" + mediante + "&cantidad=2")));

    assertTrue(paginaPost.contains("<title>" + generador + "</title>"), paginaPost);
    assertEquals(2, numerosEn(paginaPost));
    assertTrue(paginaPost.contains("POST"));
    // A POST carries no query string, so that value is null in the data, and the page must still
    // render through to its footer text.
    assertTrue(paginaPost.contains("Fecha y hora actual del servidor"), "sin query string, el pie");
  }

  // más de 10 se limita a 10; lo que no es un número entero cuenta como 0
  @ParameterizedTest
  @CsvSource({"25, 10", "abc, 0"})
  void laCantidadSeLimita(String cantidad, int esperados) throws Exception {

    String pagina = obtener(HttpRequest.newBuilder(URI.create(
        BASE + "presentacion?mediante=freemarker&cantidad=" + cantidad)));

    assertEquals(esperados, numerosEn(pagina));
  }

  @Test
  void unMedianteDesconocidoDaLaPaginaJava() throws Exception {

    // The uppercase "JSP" checks that matching of mediante is case-sensitive: only the exact
    // lowercase value selects JSP, and anything else yields the Java page.
    String pagina = obtener(HttpRequest.newBuilder(URI.create(
        BASE + "presentacion?mediante=JSP")));

    assertTrue(pagina.contains("<title>DocumentoHtmlConJava</title>"), pagina);
  }

  @Test
  void elIndiceYLasHojasDeEstiloSeSirven() throws Exception {

    assertTrue(obtener(HttpRequest.newBuilder(URI.create(BASE)))
        .contains("presentacion?mediante=thymeleaf"));

    HttpResponse<String> hojaEstilo = cliente.send(
        HttpRequest.newBuilder(URI.create(BASE + "css/main.css")).build(),
        HttpResponse.BodyHandlers.ofString());
    assertEquals(200, hojaEstilo.statusCode());
    // startsWith accepts a charset suffix such as "text/css;charset=UTF-8".
    assertTrue(hojaEstilo.headers().firstValue("Content-Type").orElse("").startsWith("text/css"));
  }

  private String obtener(HttpRequest.Builder solicitud) throws Exception {

    HttpResponse<String> respuesta =
        cliente.send(solicitud.build(), HttpResponse.BodyHandlers.ofString());
    // The body is used as the assertion message, so a wrong status shows the server's error page.
    assertEquals(200, respuesta.statusCode(), respuesta.body());
    return respuesta.body();
  }

  // cada número pseudoaleatorio se muestra como "{fechaGenerado := ..., valorGenerado := ...}"
  private static int numerosEn(String pagina) {

    // Splitting with a limit of -1 keeps trailing empty pieces, so N occurrences always give N+1
    // parts, even when the marker ends the page. For example, "a valorGenerado b valorGenerado"
    // gives 3 parts, which counts as 2.
    return pagina.split("valorGenerado", -1).length - 1;
  }
}
