/*
 * Builds the three HTML pages of the upload flow: a multipart upload form, a failure notice that
 * links back to the form, and a success notice that links to the stored file. The public methods
 * fix the title and form address for the commons-fileupload servlet. They delegate to
 * package-private versions that take the title and address as arguments, so the getParts generator
 * reuses the same markup. Each page body is then wrapped by comoRespuesta into a complete UTF-8
 * document and written to the response writer.
 */
package io.bitbucket.hernandezblasantonio.jee09.generadores;

import io.bitbucket.hernandezblasantonio.jee09.utilities.Console;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class DocumentoHtmlParaCommonsFileUpload {

  /**
   * Serves both as the tag for console messages and as the page's title and h1 heading.
   */
  private static final String SUJETO = "DocumentoHtmlParaCommonsFileUpload";

  /**
   * A relative URI that the browser resolves against the current page; the form posts to it and
   * the error page links back to it.
   */
  private static final String URI_FORMULARIO = "subir-archivos-con-commons-fileupload";

  /**
   * The request is not read; only the response is written.
   */
  public static void conFormulario(HttpServletRequest request, HttpServletResponse response)
      throws IOException {

    conFormulario(response, SUJETO, URI_FORMULARIO);
  }

  public static void conMensajeError(HttpServletRequest request, HttpServletResponse response)
      throws IOException {

    conMensajeError(response, SUJETO, URI_FORMULARIO);
  }

  public static void conMensajeExito(HttpServletRequest request, HttpServletResponse response,
      String uriDestinoParaDescarga) throws IOException {

    conMensajeExito(response, SUJETO, uriDestinoParaDescarga);
  }

  // el HTML de las páginas, compartido con DocumentoHtmlParaHttpServletRequest

  static void conFormulario(HttpServletResponse response, String titulo, String uriFormulario)
      throws IOException {

    // The multipart/form-data enctype is required for the browser to send the file's bytes. The
    // field names descripcion and archivo are the names the upload handlers receive.
    String cuerpo = "<form method=\"post\" action=\"" + uriFormulario + "\"" +
        " enctype=\"multipart/form-data\">";
    cuerpo += "<p><label>Descripción: <input type=\"text\" name=\"descripcion\"></label></p>";
    cuerpo += "<p><label>Archivo: <input type=\"file\" name=\"archivo\"></label></p>";
    cuerpo += "<p><input type=\"submit\" value=\"Subir archivo\"></p>";
    cuerpo += "</form>";

    comoRespuesta(response, titulo, cuerpo);
  }

  static void conMensajeError(HttpServletResponse response, String titulo, String uriFormulario)
      throws IOException {

    String cuerpo = "<p>No se ha guardado ningún archivo.</p>";
    // Following this link issues a GET to the same servlet, which shows the form again.
    cuerpo += "<p><a href=\"" + uriFormulario + "\">Volver al formulario</a></p>";

    comoRespuesta(response, titulo, cuerpo);
  }

  static void conMensajeExito(HttpServletResponse response, String titulo,
      String uriDestinoParaDescarga) throws IOException {

    String cuerpo = "<p>Archivo guardado.</p>";
    // The download URI is inserted exactly as given, for example "archivos-subidos/prueba.bin",
    // relative to the application.
    cuerpo += "<p><a href=\"" + uriDestinoParaDescarga + "\">Descargar archivo</a></p>";

    comoRespuesta(response, titulo, cuerpo);
  }

  private static void comoRespuesta(HttpServletResponse response, String titulo, String cuerpo)
      throws IOException {

    Console.println(titulo, "Generando respuesta...");

    // Content type and encoding must be set before getWriter is called, because the writer's
    // charset is fixed when it is obtained.
    response.setContentType("text/html");
    response.setCharacterEncoding("UTF-8");

    String documento = "<!DOCTYPE html>";
    documento += "<html lang=\"es\">";
    documento += "<head>";
    documento += "<meta charset=\"UTF-8\">";
    documento += "<title>" + titulo + "</title>";
    documento += "</head>";
    documento += "<body>";
    documento += "<h1>" + titulo + "</h1>";
    documento += cuerpo;
    documento += "</body>";
    documento += "</html>";

    // The writer is not flushed or closed here; the container commits the output when the request
    // ends.
    PrintWriter salida = response.getWriter();
    salida.append(documento);

    Console.println(titulo, "Respuesta generada.");
  }
}
