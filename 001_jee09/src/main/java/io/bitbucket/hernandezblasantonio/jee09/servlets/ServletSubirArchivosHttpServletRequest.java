/*
 * Serves the same upload form as the Commons FileUpload variant, but lets the container parse the
 * body through the Servlet 3 Part API. A GET renders the form. A POST iterates the parts: parts
 * without a content type are treated as plain fields and logged, and file parts are copied byte by
 * byte into a fixed directory. The reply is a success page linking to the last file copied, or an
 * error page. An empty part collection redirects back to the form.
 */
package io.bitbucket.hernandezblasantonio.jee09.servlets;

import io.bitbucket.hernandezblasantonio.jee09.generadores.DocumentoHtmlParaHttpServletRequest;
import io.bitbucket.hernandezblasantonio.jee09.utilities.Console;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.annotation.MultipartConfig;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

/**
 * With this config, parts over 1024 bytes are buffered on disk by the container, and a file or
 * whole request over 1 MiB makes getParts fail instead of returning parts.
 */
@WebServlet(urlPatterns = "/subir-archivos-con-httpservletrequest-getparts")
@MultipartConfig(
  fileSizeThreshold = 1024, // umbral
  maxFileSize = 1L * 1024 * 1024, // tamaño de archivo
  maxRequestSize = 1L * 1024 * 1024 // toda la petición
)
public class ServletSubirArchivosHttpServletRequest extends HttpServlet {

  private static final String SUJETO = "ServletSubirArchivosHttpServletRequest";

  private static final String DIRECTORIO_ARCHIVOS_SUBIDOS =
      "/var/tmp/tomcat/jee09/archivos-subidos";

  protected void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {

    DocumentoHtmlParaHttpServletRequest.conFormulario(request, response);
  }

  protected void doPost(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {

    // The container parses the multipart body here, using the limits declared in the annotation.
    Collection<Part> parts = request.getParts();

    if (parts.size() > 0) {

      Console.println(SUJETO, "Procesando formulario...");

      String uriDestinoParaDescarga = "";

      for (Part part: parts) {

        String nombreElementoFormulario = part.getName();
        String tipoContenidoElementoFormulario = part.getContentType();

        // A plain field part carries no Content-Type header, so a null type is how fields are told
        // apart from file inputs.
        if (tipoContenidoElementoFormulario == null) {

          // elemento simple del formulario

          Console.println(SUJETO, "elemento := " + nombreElementoFormulario);

          // Thanks to the multipart config, getParameter also returns values of multipart fields.
          String valorElementoFormulario = request.getParameter(nombreElementoFormulario);

          Console.println(SUJETO, "nombreElementoFormulario := " + nombreElementoFormulario +
              ", valorElementoFormulario := " + valorElementoFormulario);

        } else {

          // elemento de tipo file

          try (InputStream streamEntrada = part.getInputStream()) {

            // solo el nombre del archivo, sin directorios
            String nombreArchivoFormulario = new File(part.getSubmittedFileName()).getName();
            String archivoDestino = DIRECTORIO_ARCHIVOS_SUBIDOS + "/" + nombreArchivoFormulario;
            // The first byte is read up front to detect empty content; the loop below writes this
            // same byte first, so nothing is lost.
            int siguienteByte = streamEntrada.read();

            // An empty name means the file input was left blank, and -1 means zero-byte content;
            // either way no file is created and the URI is unchanged.
            if (!nombreArchivoFormulario.isEmpty() && siguienteByte != -1) {

              // escribir archivo destino (false: sobrescribir)

              FileOutputStream streamSalida = new FileOutputStream(archivoDestino, false);

              Console.println(SUJETO, "archivo := " + nombreElementoFormulario + ", " +
                                       nombreArchivoFormulario + ", " +
                                       tipoContenidoElementoFormulario);

              // Copies one byte per read and write call, so a 1000-byte upload takes 1000
              // iterations.
              while (siguienteByte != -1) {

                streamSalida.write(siguienteByte);
                siguienteByte = streamEntrada.read();

              } // end while

              streamSalida.flush();
              streamSalida.close();

              // Overwritten by each later file part, so the link points at the last file copied.
              uriDestinoParaDescarga =
                  "archivos-subidos" + "/" + nombreArchivoFormulario;
            }

          } catch (FileNotFoundException e) {
            // Both handlers only log, so the loop continues with the next part and any earlier URI
            // is kept.
            Console.println(SUJETO, e.getMessage());
          } catch (IOException e) {
            Console.println(SUJETO, e.getMessage());
          }
        }

      } // end for each part

      if (uriDestinoParaDescarga.isEmpty()) {
        DocumentoHtmlParaHttpServletRequest.conMensajeError(request, response);
      } else {
        DocumentoHtmlParaHttpServletRequest.conMensajeExito(request, response, uriDestinoParaDescarga);
      }

      Console.println(SUJETO, "Formulario procesado...");

    } else {
      response.sendRedirect("subir-archivos-con-httpservletrequest-getparts");
    }
  }
}
