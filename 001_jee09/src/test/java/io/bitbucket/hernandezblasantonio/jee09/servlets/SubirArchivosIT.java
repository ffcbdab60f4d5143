/*
 * Integration tests that drive both upload servlets over HTTP on the port given by the
 * servlet.port system property, or 8080 by default. A GET must return the form. A hand-built
 * multipart POST must yield either a success page whose link downloads exactly the bytes sent, or,
 * with an empty file part, the error page linking back to the form. A urlencoded POST to the
 * commons-fileupload servlet must be redirected to its form.
 */
package io.bitbucket.hernandezblasantonio.jee09.servlets;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

// Pruebas contra el Tomcat que arranca Cargo en la fase integration-test
class SubirArchivosIT {

  private static final String BASE =
      "http://localhost:" + System.getProperty("servlet.port", "8080") + "/jee09/";

  /**
   * Declared in the Content-Type header; in the body each part starts with "--" plus this value,
   * and the body ends with "--" plus this value plus "--".
   */
  private static final String LIMITE = "----limiteDePrueba";

  /**
   * JUnit creates a new test instance per test method by default, so each test gets its own
   * client.
   */
  private final HttpClient cliente = HttpClient.newHttpClient();

  @ParameterizedTest
  @ValueSource(strings = {"subir-archivos-con-commons-fileupload",
                          "subir-archivos-con-httpservletrequest-getparts"})
  void muestraElFormulario(String servlet) throws Exception {

    HttpResponse<String> respuesta = cliente.send(
        HttpRequest.newBuilder(URI.create(BASE + servlet)).build(),
        HttpResponse.BodyHandlers.ofString());

    assertEquals(200, respuesta.statusCode());
    // The action attribute must be the bare servlet path, which checks the relative URI passed to
    // each generator.
    assertTrue(respuesta.body().contains("action=\"" + servlet + "\""));
    assertTrue(respuesta.body().contains("enctype=\"multipart/form-data\""));
  }

  // 2000 bytes pasan del umbral de 1K (a disco), 100 se quedan en memoria
  @ParameterizedTest
  @CsvSource({"subir-archivos-con-commons-fileupload, 2000",
              "subir-archivos-con-commons-fileupload, 100",
              "subir-archivos-con-httpservletrequest-getparts, 2000"})
  void subeYDescargaElMismoArchivo(String servlet, int tamaño) throws Exception {

    byte[] contenido = new byte[tamaño];
    new Random().nextBytes(contenido);
    // nanoTime makes the file name differ on every run, so a file left by an earlier run cannot
    // satisfy the download check.
    String nombre = "prueba-" + System.nanoTime() + ".bin";

    HttpResponse<String> respuesta = enviarFormulario(servlet, nombre, contenido);

    assertEquals(200, respuesta.statusCode());
    // The success body contains a single link, so the first href found is the download link; the
    // group captures everything up to the closing quote.
    Matcher enlace = Pattern.compile("href=\"([^\"]+)\"").matcher(respuesta.body());
    assertTrue(enlace.find(), respuesta.body());
    // The link is relative to the application, so BASE plus this link, for example
    // ".../jee09/archivos-subidos/prueba-123.bin", is the download URL.
    assertEquals("archivos-subidos/" + nombre, enlace.group(1));

    HttpResponse<byte[]> descarga = cliente.send(
        HttpRequest.newBuilder(URI.create(BASE + enlace.group(1))).build(),
        HttpResponse.BodyHandlers.ofByteArray());

    assertEquals(200, descarga.statusCode());
    // The body is read as bytes rather than a string, so no charset decoding can alter the random
    // content before the comparison.
    assertArrayEquals(contenido, descarga.body());
  }

  @ParameterizedTest
  @ValueSource(strings = {"subir-archivos-con-commons-fileupload",
                          "subir-archivos-con-httpservletrequest-getparts"})
  void sinArchivoMuestraElError(String servlet) throws Exception {

    // An empty filename with zero-length content mimics a form submitted without choosing a file.
    HttpResponse<String> respuesta = enviarFormulario(servlet, "", new byte[0]);

    assertEquals(200, respuesta.statusCode());
    assertTrue(respuesta.body().contains("No se ha guardado"), respuesta.body());
    assertTrue(respuesta.body().contains("href=\"" + servlet + "\""));
  }

  @Test
  void sinMultiparteRedirigeAlFormulario() throws Exception {

    HttpResponse<String> respuesta = cliente.send(
        HttpRequest.newBuilder(URI.create(BASE + "subir-archivos-con-commons-fileupload"))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString("descripcion=nada")).build(),
        HttpResponse.BodyHandlers.ofString());

    // HttpClient's default redirect policy does not follow redirects, so the 302 itself is visible
    // here.
    assertEquals(302, respuesta.statusCode());
    // orElse("") makes a missing Location header fail the assertion instead of throwing.
    assertTrue(respuesta.headers().firstValue("Location").orElse("")
        .endsWith("subir-archivos-con-commons-fileupload"));
  }

  // formulario multipart con un campo de texto y un archivo, como lo envía el navegador
  private HttpResponse<String> enviarFormulario(String servlet, String nombre, byte[] contenido)
      throws Exception {

    // The headers and the text field are encoded as UTF-8 (the description contains "ó"), while
    // the file bytes are written raw between the part headers and the closing boundary.
    ByteArrayOutputStream cuerpo = new ByteArrayOutputStream();
    cuerpo.write(("--" + LIMITE + "\r\n" +
        "Content-Disposition: form-data; name=\"descripcion\"\r\n\r\n" +
        "una descripción\r\n" +
        "--" + LIMITE + "\r\n" +
        "Content-Disposition: form-data; name=\"archivo\"; filename=\"" + nombre + "\"\r\n" +
        "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
    cuerpo.write(contenido);
    // The CRLF before the closing delimiter belongs to the boundary, not the file, so the server
    // should store exactly contenido.
    cuerpo.write(("\r\n--" + LIMITE + "--\r\n").getBytes(StandardCharsets.UTF_8));

    return cliente.send(
        HttpRequest.newBuilder(URI.create(BASE + servlet))
            .header("Content-Type", "multipart/form-data; boundary=" + LIMITE)
            .POST(HttpRequest.BodyPublishers.ofByteArray(cuerpo.toByteArray())).build(),
        HttpResponse.BodyHandlers.ofString());
  }
}
