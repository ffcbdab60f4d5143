/*
 * Supplies the same three pages for the servlet that reads uploads through
 * HttpServletRequest.getParts. It passes its own title and form URI to the package-private
 * builders of DocumentoHtmlParaCommonsFileUpload. The request arguments are accepted but not read,
 * so both servlets can call either generator the same way.
 */
package io.bitbucket.hernandezblasantonio.jee09.generadores;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class DocumentoHtmlParaHttpServletRequest {

  private static final String SUJETO = "DocumentoHtmlParaHttpServletRequest";

  /**
   * Must match the servlet's mapping: the form posts here and the error page links back here.
   */
  private static final String URI_FORMULARIO = "subir-archivos-con-httpservletrequest-getparts";

  // el HTML está en DocumentoHtmlParaCommonsFileUpload: aquí solo cambian título y formulario

  public static void conFormulario(HttpServletRequest request, HttpServletResponse response)
      throws IOException {

    DocumentoHtmlParaCommonsFileUpload.conFormulario(response, SUJETO, URI_FORMULARIO);
  }

  public static void conMensajeError(HttpServletRequest request, HttpServletResponse response)
      throws IOException {

    DocumentoHtmlParaCommonsFileUpload.conMensajeError(response, SUJETO, URI_FORMULARIO);
  }

  public static void conMensajeExito(HttpServletRequest request, HttpServletResponse response,
      String uriDestinoParaDescarga) throws IOException {

    DocumentoHtmlParaCommonsFileUpload.conMensajeExito(response, SUJETO, uriDestinoParaDescarga);
  }
}
