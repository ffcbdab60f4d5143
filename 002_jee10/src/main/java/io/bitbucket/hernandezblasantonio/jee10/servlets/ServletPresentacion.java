/*
 * Serves the /presentacion address for both GET and POST and passes the request and response
 * unchanged to one of six HTML document generators. The "mediante" parameter chooses the
 * generator. Each generator's comoRespuesta method writes the response.
 */
package io.bitbucket.hernandezblasantonio.jee10.servlets;

import io.bitbucket.hernandezblasantonio.jee10.generadores.DocumentoHtmlConFreeMarker;
import io.bitbucket.hernandezblasantonio.jee10.generadores.DocumentoHtmlConJava;
import io.bitbucket.hernandezblasantonio.jee10.generadores.DocumentoHtmlConJsp;
import io.bitbucket.hernandezblasantonio.jee10.generadores.DocumentoHtmlConMustache;
import io.bitbucket.hernandezblasantonio.jee10.generadores.DocumentoHtmlConThymeleaf;
import io.bitbucket.hernandezblasantonio.jee10.generadores.DocumentoHtmlConTrimou;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet(urlPatterns = { "/presentacion" })
public class ServletPresentacion
	extends HttpServlet
{
	protected void doGet(HttpServletRequest request,
		HttpServletResponse response)
	throws ServletException, IOException
	{
		// GET and POST take the same path, so the generator is chosen the same way whichever
		// method the form uses.
		this.atenderSolicitud(request, response);
	}

	protected void doPost(HttpServletRequest request,
		HttpServletResponse response)
	throws ServletException, IOException
	{
		this.atenderSolicitud(request, response);
	}

	private void atenderSolicitud(HttpServletRequest request,
		HttpServletResponse response)
	throws ServletException, IOException
	{
		String mediante =
			request.getParameter("mediante");

		// A switch on a null String throws NullPointerException, so a missing parameter becomes
		// the empty string and falls to the default case.
		if (mediante == null)
		{
			mediante = "";
		}

		// Matching is exact and case-sensitive: "JSP" or " jsp" match no case and get the plain
		// Java generator.
		switch (mediante)
		{
			case "mustache":
			{
				DocumentoHtmlConMustache.comoRespuesta(
					request, response);
				break;
			}
			case "thymeleaf":
			{
				DocumentoHtmlConThymeleaf.comoRespuesta(
					request, response);
				break;
			}
			case "trimou":
			{
				DocumentoHtmlConTrimou.comoRespuesta(
					request, response);
				break;
			}
			case "freemarker":
			{
				DocumentoHtmlConFreeMarker.comoRespuesta(
					request, response);
				break;
			}
			case "jsp":
			{
				DocumentoHtmlConJsp.comoRespuesta(
					request, response);
				break;
			}
			// Any missing, empty or unrecognised value ends here, so the plain Java generator is
			// the fallback.
			default:
			{
				DocumentoHtmlConJava.comoRespuesta(
					request, response);
				break;
			}
		}
	}

} // ServletPresentacion
