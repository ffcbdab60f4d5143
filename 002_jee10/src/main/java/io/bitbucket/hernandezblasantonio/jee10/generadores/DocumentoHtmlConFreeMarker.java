/*
 * Renders the response page with FreeMarker. It takes the data map from Datos.aleatorios, loads
 * DocumentoHtml.ftlh from /WEB-INF/freemarker through the servlet context, and processes it
 * straight into the response writer. A new Configuration is built on every call, so no template
 * state is shared between requests. A TemplateException is caught and only logged, so the method
 * still returns normally; IOException propagates to the caller.
 */
package io.bitbucket.hernandezblasantonio.jee10.generadores;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

import io.bitbucket.hernandezblasantonio.jee10.utilities.Console;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DocumentoHtmlConFreeMarker {
	
	private static final String SUJETO="DocumentoHtmlConFreeMarker";
		
	public static void comoRespuesta(
			
		HttpServletRequest request,
		HttpServletResponse response
	) throws IOException {
		
		Console.println(SUJETO, "Atendiendo solicitud y generando respuesta...");
	    
		
		Map<String, Object> datos=Datos.aleatorios(request);
		
		// Las plantillas se cargan desde el contexto del servlet
		ServletContext contextoServlet=request.getServletContext();
		
		// The version constant fixes which FreeMarker default behaviours this configuration
		// follows.
		Configuration cfg=new Configuration(Configuration.VERSION_2_3_26); 
		cfg.setServletContextForTemplateLoading( contextoServlet, "/WEB-INF/freemarker" );
		
		cfg.setDefaultEncoding("UTF-8");
		
		// Must run before getWriter below, or the writer would not use UTF-8.
		response.setCharacterEncoding("UTF-8");
		
		// With this handler, error details are written into the page output itself.
		cfg.setTemplateExceptionHandler( TemplateExceptionHandler.HTML_DEBUG_HANDLER );
		
		// Errors are reported only once, through Console in the catch below.
		cfg.setLogTemplateExceptions( false );

	    
	    Template temp=cfg.getTemplate("DocumentoHtml.ftlh");
	    temp.setOutputEncoding("UTF-8");
	    PrintWriter salida=response.getWriter();
		
	    
	    try {
	    	
		    temp.process(datos, salida);
			
		} catch (TemplateException e) {
			
			Console.println(SUJETO, e.getMessage());
		}
	    
	    Console.println(SUJETO, "Respuesta generada y solicitud atendida.");
	}
	
}
