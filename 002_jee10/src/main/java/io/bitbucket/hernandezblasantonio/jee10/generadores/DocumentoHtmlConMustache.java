package io.bitbucket.hernandezblasantonio.jee10.generadores;

import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.Mustache;
import com.github.mustachejava.MustacheFactory;

import io.bitbucket.hernandezblasantonio.jee10.utilities.Console;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class DocumentoHtmlConMustache {
	
	private static final String SUJETO="DocumentoHtmlConMustache";

	
	
	public static void comoRespuesta(
		
		HttpServletRequest request,
		HttpServletResponse response
		
	) throws IOException {
		
		Console.println(SUJETO, "Atendiendo solicitud y generando respuesta...");

		
		Map<String, Object> datos=Datos.aleatorios(request);

		// A new factory per request means the template is compiled again on every call.
		MustacheFactory mustacheFactory=new DefaultMustacheFactory();
		
		// La plantilla se lee desde los recursos de la aplicación web
		InputStream archivoTemplateStream=request.getServletContext().getResourceAsStream("/WEB-INF/mustache/DocumentoHtml.mustache");
		// The template is read as UTF-8, the same charset as the response below.
		Mustache mustacheTemplate=mustacheFactory.compile(new InputStreamReader( archivoTemplateStream, StandardCharsets.UTF_8 ), "DocumentoHtml");// The label is used in error messages.
	    
		// Must come before getWriter(), or the writer keeps the default charset.
		response.setCharacterEncoding("UTF-8");
		PrintWriter salida=response.getWriter();
	    mustacheTemplate.execute(salida, datos);
	    
	    Console.println(SUJETO, "Respuesta generada y solicitud atendida.");
	}
	
}
