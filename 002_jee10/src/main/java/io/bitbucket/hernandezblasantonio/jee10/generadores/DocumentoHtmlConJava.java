/*
 * Builds the HTML page by hand as Java strings. comoRespuesta gets the data map, stores it as the
 * request attribute "datos", then writes the head, body and footer parts to the response writer in
 * that order. cuerpo and pie read the map back from that attribute, so they rely on comoRespuesta
 * having set it first. The div.contenedor opened by cabecera is closed only by pie, so the parts
 * form one complete document only when all three are written together.
 */
package io.bitbucket.hernandezblasantonio.jee10.generadores;

import io.bitbucket.hernandezblasantonio.jee10.pojos.NumeroPseudoAleatorio;
import io.bitbucket.hernandezblasantonio.jee10.utilities.Console;
import io.bitbucket.hernandezblasantonio.jee10.utilities.UrlPara;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class DocumentoHtmlConJava {
	
	private static final String SUJETO="DocumentoHtmlConJava";

	
	
	public static void comoRespuesta(
		
		HttpServletRequest request,
		HttpServletResponse response
		
	) throws IOException {
		
		Console.println(SUJETO, "Atendiendo solicitud y generando respuesta...");
		
		Map<String, Object> datos=Datos.aleatorios(request);
		// This attribute is the only way cuerpo and pie receive the data, since they take just the
		// request.
		request.setAttribute("datos", datos);
		
	    response.setContentType("text/html");
	    // Set before getWriter is called, otherwise the writer would not encode as UTF-8.
	    response.setCharacterEncoding("UTF-8");
	    
	    // El documento HTML se escribe por partes
	    PrintWriter salida=response.getWriter();
	    // The order matters: each part continues the markup the previous one left open.
	    salida.append(cabecera(request));
	    salida.append(cuerpo(request));
	    salida.append(pie(request));
	    
	    Console.println(SUJETO, "Respuesta generada y solicitud atendida.");
	}
	
	private static String cabecera(HttpServletRequest request){
		
	    String cabecera="<!DOCTYPE html>";
	    cabecera+="<html lang=\"es\">";
	    cabecera+="<head>";
	    cabecera+="<meta charset=\"UTF-8\">";
	    cabecera+="<title>DocumentoHtmlConJava</title>";
	    // Stylesheet and home links are computed from the request by UrlPara instead of being
	    // written as fixed paths.
	    cabecera+="<link rel=\"stylesheet\" href=\""+UrlPara.uriCss(request, "/normalize.css")+"\">";
	    cabecera+="<link rel=\"stylesheet\" href=\""+UrlPara.uriCss(request, "/main.css")+"\">";
	    cabecera+="</head>";
	    cabecera+="<body>";
	    // Left open here and closed by the last div in pie.
	    cabecera+="<div class=\"contenedor\">";
	    cabecera+="<div class=\"cabecera\">";
	    cabecera+="<h1>DocumentoHtmlConJava.{cabecera(), cuerpo(), pie()}</h1>";
	    cabecera+="</div>";
	    cabecera+="<div class=\"menu\">";
	    cabecera+="<ul>";
	    cabecera+="<li><a href=\""+UrlPara.uri(request, "/")+"\">Inicio</a></li>";
	    cabecera+="</ul>";
	    cabecera+="</div>";
	    
	    return cabecera;
	}
	
	private static String cuerpo(HttpServletRequest request) {
		
		// If comoRespuesta has not stored the attribute, datos is null and the first get throws
		// NullPointerException.
		Map<String, Object> datos=(Map<String, Object>)request.getAttribute("datos");
		
		String cuerpo="<div class=\"cuerpo\">";
		
	    cuerpo+="<h1>Datos enviados-compartidos por <code>DocumentoHtmlConJava.comoRespuesta()</code></h1>";
	    cuerpo+="<dl>";
	    cuerpo+="<dt>numeroA</dt>";
	    cuerpo+="<dd>"+datos.get("numeroA")+"</dd>";
	    cuerpo+="<dt>numeroB</dt>";
	    cuerpo+="<dd>"+datos.get("numeroB")+"</dd>";
	    cuerpo+="<dt>numeroC</dt>";
	    cuerpo+="<dd>"+datos.get("numeroC")+"</dd>";
	    cuerpo+="</dl>";
	    
	    // One dt/dd pair is written per element using its toString text, so a list of three
	    // numbers gives three pairs and an empty list gives an empty dl.
	    List<NumeroPseudoAleatorio> numerosPseudoAleatorios=(List<NumeroPseudoAleatorio>)datos.get("numerosPseudoAleatorios");
	    
	    cuerpo+="<dl>";
	    for(NumeroPseudoAleatorio numeroPseudoAleatorio: numerosPseudoAleatorios) {
	    	
		    cuerpo+="<dt>numeroPseudoAleatorio</dt>";
		    cuerpo+="<dd>"+numeroPseudoAleatorio+"</dd>";
	    }
	    cuerpo+="</dl>";
	    
	    cuerpo+="<dl>";
	    cuerpo+="<dt>solicitudHttpRequestMethod</dt>";
	    cuerpo+="<dd><strong>"+datos.get("solicitudHttpRequestMethod")+"</strong></dd>";
	    cuerpo+="<dt>sesionHttpJSESSIONID</dt>";
	    cuerpo+="<dd><strong>"+datos.get("sesionHttpJSESSIONID")+"</strong></dd>";
	    cuerpo+="<dt>solicitudHttpHeaderUserAgent</dt>";
	    // These header and URL values come from the request, so they pass through escaparHtml; a
	    // user agent containing <b> is shown as text, not markup.
	    cuerpo+="<dd>"+escaparHtml(datos.get("solicitudHttpHeaderUserAgent"))+"</dd>";
	    cuerpo+="<dt>solicitudHttpRemoteAddr</dt>";
	    cuerpo+="<dd>"+datos.get("solicitudHttpRemoteAddr")+"</dd>";
	    cuerpo+="<dt>solicitudHttpRequestURL</dt>";
	    cuerpo+="<dd>"+escaparHtml(datos.get("solicitudHttpRequestURL"))+"</dd>";
	    cuerpo+="<dt>solicitudHttpQueryString</dt>";
	    cuerpo+="<dd>"+escaparHtml(datos.get("solicitudHttpQueryString"))+"</dd>";
	    cuerpo+="<dt>contextoServletServerInfo</dt>";
	    cuerpo+="<dd>"+datos.get("contextoServletServerInfo")+"</dd>";
	    cuerpo+="</dl>";
	    
		cuerpo+="</div>";
		
		return cuerpo;
	}
	
	private static String pie(HttpServletRequest request) {
		
		Map<String, Object> datos=(Map<String, Object>)request.getAttribute("datos");
		
		String pie="<div class=\"pie\">";
		// A missing key gives null from get, which concatenation writes as the text "null".
		pie+="<p>Tiempo transcurrido de actividad del servidor (uptime): "+datos.get("uptime")+"</p>";
		pie+="<p>Fecha y hora actual del servidor: "+datos.get("fecha")+" ("+datos.get("hora")+")</p>";
		pie+="</div>";
		
		// Closes the div.contenedor opened in cabecera.
		pie+="</div>";
		
		pie+="</body>";
		pie+="</html>";
		
		return pie;
	}
	
	// Escapa los caracteres especiales de HTML en datos que provienen del cliente
	private static String escaparHtml(Object valor) {
		
		// A null value becomes the text "null". For example, a<b&"c" becomes
		// a&lt;b&amp;&quot;c&quot;. Each character is replaced once, so "&" in the output is never
		// escaped twice.
		String texto=String.valueOf(valor);
		// Starts at the input length; the builder grows when entities such as &amp; lengthen the
		// text.
		StringBuilder escapado=new StringBuilder(texto.length());
		for(char caracter: texto.toCharArray()) {
			
			switch(caracter) {
				case '<': escapado.append("&lt;"); break;
				case '>': escapado.append("&gt;"); break;
				case '&': escapado.append("&amp;"); break;
				case '"': escapado.append("&quot;"); break;
				// The apostrophe is written as a numeric reference, &#39;.
				case '\'': escapado.append("&#39;"); break;
				default: escapado.append(caracter);
			}
		}
		return escapado.toString();
	}
	
}
