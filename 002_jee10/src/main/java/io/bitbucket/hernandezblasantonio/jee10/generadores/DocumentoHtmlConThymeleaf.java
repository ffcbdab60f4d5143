/*
 * Renders the page through Thymeleaf. It gathers the shared data map from Datos.aleatorios and
 * builds a template resolver and an engine over the servlet context. It then processes
 * /WEB-INF/thymeleaf/DocumentoHtml.html into the response writer. A new engine and resolver are
 * built on every call, so no template cache carries over between requests.
 */
package io.bitbucket.hernandezblasantonio.jee10.generadores;

import io.bitbucket.hernandezblasantonio.jee10.utilities.Console;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.thymeleaf.TemplateEngine;
import org.thymeleaf.context.WebContext;
import org.thymeleaf.templatemode.TemplateMode;
import org.thymeleaf.templateresolver.ServletContextTemplateResolver;

public final class DocumentoHtmlConThymeleaf {
	
	private static final String SUJETO="DocumentoHtmlConThymeleaf";

	
	
	public static void comoRespuesta(
		
		HttpServletRequest request,
		HttpServletResponse response
		
	) throws IOException {
		
		Console.println(SUJETO, "Atendiendo solicitud y generando respuesta...");

		
		Map<String, Object> datos=Datos.aleatorios(request);
		
		// Las plantillas se cargan desde el contexto del servlet, bajo /WEB-INF/thymeleaf
		ServletContext contextoServlet=request.getServletContext();
		ServletContextTemplateResolver resolutor=new ServletContextTemplateResolver(contextoServlet);
		resolutor.setTemplateMode(TemplateMode.HTML);
		// With this prefix and the suffix below, the name "DocumentoHtml" passed to process
		// resolves to /WEB-INF/thymeleaf/DocumentoHtml.html.
		resolutor.setPrefix("/WEB-INF/thymeleaf/");
		resolutor.setSuffix(".html");
		// This is the encoding used to read the template file; it is separate from the response
		// encoding set below.
		resolutor.setCharacterEncoding("UTF-8");
		
		TemplateEngine motor=new TemplateEngine();
		motor.setTemplateResolver(resolutor);
		
		// El contexto web da a la plantilla los datos y la ruta del contexto para sus enlaces
		WebContext contexto=new WebContext(request, response, contextoServlet, request.getLocale(), datos);
		
		// Set before getWriter so that the writer encodes the output in UTF-8.
		response.setContentType("text/html");
		response.setCharacterEncoding("UTF-8");
		PrintWriter salida=response.getWriter();
		// Output streams straight into the response writer, so any error in resolving or
		// processing the template surfaces at this call.
		motor.process("DocumentoHtml", contexto, salida);
		
		Console.println(SUJETO, "Respuesta generada y solicitud atendida.");
	}
	
}
