package io.bitbucket.hernandezblasantonio.jee10.generadores;

import io.bitbucket.hernandezblasantonio.jee10.colecciones.NumerosPseudoAleatorios;
import io.bitbucket.hernandezblasantonio.jee10.utilities.Console;

import java.lang.management.ManagementFactory;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;

public final class Datos {
	
	private static final String SUJETO="Datos";
	
	
	
	/**
	 * Los datos que comparten todos los generadores: números pseudoaleatorios y datos de la
	 * solicitud. Los valores que faltan en la solicitud (la query string de un POST) quedan null.
	 */
	public static Map<String, Object> aleatorios(HttpServletRequest request) {
		
		Map<String, Object> datos=new HashMap<>();
		Random aleatorio=new Random();
		
		datos.put("numeroA", aleatorio.nextInt(1000));
		datos.put("numeroB", aleatorio.nextInt(1000));
		datos.put("numeroC", aleatorio.nextInt(1000));
		
		// Sin cantidad, o con una que no es un número entero, se generan 0 números
		String cantidadSolicitada=request.getParameter("cantidad");
		int cantidad=0;
		try {
			
			cantidad=Integer.parseInt(cantidadSolicitada);
			
		} catch (NumberFormatException e) {
			
			Console.println(SUJETO, "cantidad no válida := "+cantidadSolicitada);
		}
		datos.put("numerosPseudoAleatorios", NumerosPseudoAleatorios.aGenerar(cantidad));
		
		datos.put("solicitudHttpRequestMethod", request.getMethod());
		datos.put("sesionHttpJSESSIONID", request.getSession().getId());
		datos.put("solicitudHttpHeaderUserAgent", request.getHeader("User-Agent"));
		datos.put("solicitudHttpRemoteAddr", request.getRemoteAddr());
		datos.put("solicitudHttpRequestURL", request.getRequestURL().toString());
		datos.put("solicitudHttpQueryString", request.getQueryString());
		datos.put("contextoServletServerInfo", request.getServletContext().getServerInfo());
		
		// Tiempo de actividad de la máquina virtual del servidor, en segundos
		long uptime=ManagementFactory.getRuntimeMXBean().getUptime();
		datos.put("uptime", Duration.ofSeconds(uptime/1000).toString());
		datos.put("fecha", LocalDate.now().toString());
		datos.put("hora", LocalTime.now().withNano(0).toString());
		
		return datos;
	}
	
}
