/*
 * Renders the page with the Trimou Mustache engine. It takes the data map from Datos.aleatorios,
 * builds an engine on each call that reads UTF-8 templates through a locator rooted at
 * /WEB-INF/trimou in the servlet context, renders the whole page into a String, then appends it to
 * the response writer. Because rendering finishes before getWriter is called, a rendering failure
 * happens before anything is written to the response.
 */
package io.bitbucket.hernandezblasantonio.jee10.generadores;

import io.bitbucket.hernandezblasantonio.jee10.utilities.Console;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.trimou.Mustache;
import org.trimou.engine.MustacheEngine;
import org.trimou.engine.MustacheEngineBuilder;
import org.trimou.engine.config.EngineConfigurationKey;
import org.trimou.servlet.locator.ServletContextTemplateLocator;

public final class DocumentoHtmlConTrimou {
	
	private static final String SUJETO="DocumentoHtmlConTrimou";

	

	public static void comoRespuesta(
		
		HttpServletRequest request,
		HttpServletResponse response
		
	) throws IOException {
		
		Console.println(SUJETO, "Atendiendo solicitud y generando respuesta...");

		
		Map<String, Object> datos=Datos.aleatorios(request);

	    // Las plantillas se buscan bajo /WEB-INF/trimou mediante la API de Servlet
		final MustacheEngine engine=MustacheEngineBuilder.newBuilder()
		  .setProperty(EngineConfigurationKey.DEFAULT_FILE_ENCODING, "UTF-8")
		  .addTemplateLocator(ServletContextTemplateLocator.builder()
				  .setRootPath("/WEB-INF/trimou")
				  .build())
		  .build();
	    
	    // The name is resolved against the locator root, so this loads
	    // /WEB-INF/trimou/DocumentoHtml.mustache.
	    Mustache mustache=engine.getMustache("DocumentoHtml.mustache");
	    String output=mustache.render(datos);
	    
	    // Set before getWriter, otherwise the writer would not encode as UTF-8.
	    response.setCharacterEncoding("UTF-8");
		PrintWriter salida=response.getWriter();
	    salida.append(output);
	    
	    Console.println(SUJETO, "Respuesta generada y solicitud atendida.");
	}
	
}
