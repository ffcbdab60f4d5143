/*
 * Serves a file upload form and stores the files sent through it, using Apache Commons FileUpload.
 * A GET renders the form through the HTML generator. A multipart POST is parsed into items: plain
 * fields are only logged, and each non-empty file is written into a fixed directory. The reply is
 * a success page linking to the last file written, or an error page if none was written. Items
 * over 1024 bytes spill to the container's temp directory during parsing, and bodies over 1 MiB
 * are rejected.
 */
package io.bitbucket.hernandezblasantonio.jee09.servlets;

import io.bitbucket.hernandezblasantonio.jee09.generadores.DocumentoHtmlParaCommonsFileUpload;
import io.bitbucket.hernandezblasantonio.jee09.utilities.Console;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

@WebServlet(urlPatterns = "/subir-archivos-con-commons-fileupload")
public class ServletSubirArchivosCommonsFileUpload extends HttpServlet {

  /**
   * Tag passed to every Console.println call so log lines name this servlet.
   */
  private static final String SUJETO = "ServletSubirArchivosCommonsFileUpload";

  /**
   * Absolute target directory for uploads; if it is missing or not writable, item.write throws,
   * the exception is only logged, and no link is produced.
   */
  private static final String DIRECTORIO_ARCHIVOS_SUBIDOS =
      "/var/tmp/tomcat/jee09/archivos-subidos";

  protected void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {

    DocumentoHtmlParaCommonsFileUpload.conFormulario(request, response);
  }

  protected void doPost(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {

    // True only for a POST whose content type starts with multipart, so a plain form post takes
    // the redirect branch.
    boolean esMultiparte = ServletFileUpload.isMultipartContent(request);

    if (!esMultiparte) {
      // The relative redirect resolves against this servlet's own path, so the browser re-requests
      // it with GET and sees the form again.
      response.sendRedirect("subir-archivos-con-commons-fileupload");
    } else {

      Console.println(SUJETO, "Procesando formulario...");

      // fábrica de FileItem con almacenamiento en disco duro

      DiskFileItemFactory almacenamientoDiscoDuro = new DiskFileItemFactory();

      // umbral de 1K (1024 bytes):
      // para valores superiores ==> archivo en disco duro
      // para valores inferiores ==> archivo en memoria

      almacenamientoDiscoDuro.setSizeThreshold(1024);

      // directorio temporal del contenedor
      // como repositorio para los archivos temporales

      ServletContext contextoServlet = getServletConfig().getServletContext();

      // Standard servlet context attribute holding the container's private temp directory, used as
      // the spill location for items above the threshold.
      File repository = (File)contextoServlet
          .getAttribute("javax.servlet.context.tempdir");
      almacenamientoDiscoDuro.setRepository(repository);

      ServletFileUpload archivoSubido = new ServletFileUpload(almacenamientoDiscoDuro);

      // tamaño máximo de la petición: 1M (1024 * 1024)
      // si se supera ==> error
      archivoSubido.setSizeMax(1L * 1024 * 1024);

      // codificación para nombres de campos y de archivos

      archivoSubido.setHeaderEncoding("UTF-8");

      // uri para generar el enlace al archivo subido

      String uriDestinoParaDescarga = "";

      // A failure is logged and then ignored; if it happens before any file is written, the URI
      // stays empty and the error page is chosen below.
      try {

        // Exceeding the 1 MiB limit makes this call throw, so no item at all is processed for an
        // oversized request.
        List<FileItem> items = archivoSubido.parseRequest(request);

        Iterator<FileItem> iter = items.iterator();

        while (iter.hasNext()) {

          FileItem item = iter.next();

          if (item.isFormField()) {

            String nombreElementoFormulario = item.getFieldName();
            // Decodes field values as UTF-8 rather than the platform default, matching the header
            // encoding set above.
            String valorElementoFormulario = item.getString("UTF-8");
            Console.println(SUJETO, "nombreElementoFormulario := " + nombreElementoFormulario +
                ", valorElementoFormulario := " + valorElementoFormulario);

          } else {

            long tamañoEnBytes = item.getSize();

            // An empty file input still arrives as an item of size 0; skipping it keeps the URI
            // empty when no file was chosen.
            if (tamañoEnBytes > 0) {

              String nombreElementoFormulario = item.getFieldName();
              // solo el nombre del archivo, sin directorios
              String nombreArchivoFormulario = new File(item.getName()).getName();
              String tipoContenido = item.getContentType();
              // Only logged; for example, a 500-byte file reports true and a 5000-byte file
              // reports false under the 1024-byte threshold.
              boolean estaEnMemoria = item.isInMemory();

              Console.println(SUJETO, "nombreElementoFormulario := " + nombreElementoFormulario +
                  ", nombreArchivoFormulario := " + nombreArchivoFormulario);
              Console.println(SUJETO, "  tipoContenido := " + tipoContenido +
                  ", estaEnMemoria := " + estaEnMemoria +
                  ", tamañoEnBytes := " + tamañoEnBytes);

              // mover archivo temporal a archivo destino

              File archivoDestino =
                  new File(DIRECTORIO_ARCHIVOS_SUBIDOS + "/" + nombreArchivoFormulario);

              // usando FileItem::write(File)

              item.write(archivoDestino);

              // Relative link from this servlet's path; each later file replaces it, so with two
              // files the page links only the second.
              uriDestinoParaDescarga =
                  "archivos-subidos" + "/" + nombreArchivoFormulario;

              // getCanonicalPath resolves the temp directory to an absolute path for the log.
              Console.println(SUJETO, "  directorio temporal => " + repository.getCanonicalPath());
              Console.println(SUJETO, "  archivo destino => " + archivoDestino);
            }
          }

        } // end while

      } catch (FileUploadException e) {
        Console.println(SUJETO, e.getMessage());
      } catch (Exception e) {
        Console.println(SUJETO, e.getMessage());
      }

      // Empty here means no file with content reached the target directory.
      if (uriDestinoParaDescarga.isEmpty()) {
        DocumentoHtmlParaCommonsFileUpload.conMensajeError(request, response);
      } else {
        DocumentoHtmlParaCommonsFileUpload.conMensajeExito(request, response, uriDestinoParaDescarga);
      }

      Console.println(SUJETO, "Formulario procesado...");
    }
  }
}
