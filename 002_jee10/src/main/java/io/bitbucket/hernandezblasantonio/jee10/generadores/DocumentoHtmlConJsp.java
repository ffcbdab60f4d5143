package io.bitbucket.hernandezblasantonio.jee10.generadores;

import io.bitbucket.hernandezblasantonio.jee10.utilities.Console;

import java.io.IOException;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class DocumentoHtmlConJsp {
	
	private static final String SUJETO="DocumentoHtmlConJsp";

	
	
	public static void comoRespuesta(
		
		HttpServletRequest request,
		HttpServletResponse response
		
	) throws ServletException, IOException {
		
		Console.println(SUJETO, "Atendiendo solicitud y generando respuesta...");

		
		// Put the data in request attribute.
		Map<String, Object> datos=Datos.aleatorios(request);
		// The JSP reads its data from the "datos" request attribute, so this must be set before
		// forwarding.
		request.setAttribute("datos", datos);
	    
	    // The document html code is in ('/WEB-INF/jsp/DocumentoHtml.jsp'). The '/WEB-INF/jsp/' directory under web application root folder.
	    // Use the servlet context get the RequestDispatcher for '/WEB-INF/jsp/DocumentoHtml.jsp'.
		ServletContext contextoServlet=request.getServletContext();
	    // Resources under /WEB-INF can't be requested by URL directly, only reached through a
	    // dispatcher like this.
	    RequestDispatcher despachadorSolicitud=contextoServlet.getRequestDispatcher("/WEB-INF/jsp/DocumentoHtml.jsp");
	    
	    // Use RequestDispatcher to forward the current Servlet HttpServletRequest to the '/WEB-INF/jsp/DocumentoHtml.jsp' JSP page.
	    despachadorSolicitud.forward(request, response);
	    
	    // Runs after forward returns. By then the JSP has written and closed the response.
	    Console.println(SUJETO, "Respuesta generada y solicitud atendida.");
	}
	
}
