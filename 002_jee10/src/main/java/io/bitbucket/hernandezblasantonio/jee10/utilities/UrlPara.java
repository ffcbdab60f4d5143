package io.bitbucket.hernandezblasantonio.jee10.utilities;

import javax.servlet.http.HttpServletRequest;

public final class UrlPara
{
	/**
	 * La ruta bajo el contexto de la aplicación: "/" da "/jee10/".
	 */
	public static String uri(HttpServletRequest request, String ruta)
	{
		return request.getContextPath() + ruta;
	}

	/**
	 * El archivo bajo la carpeta /css de la aplicación: "/main.css" da "/jee10/css/main.css".
	 */
	public static String uriCss(HttpServletRequest request, String archivo)
	{
		return uri(request, "/css" + archivo);
	}

} // UrlPara
