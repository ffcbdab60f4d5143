<#-- .ftlh: FreeMarker escapa como HTML cada ${...}; "!" da "" a los valores null -->
<!DOCTYPE html>
<html lang="es">
<head>
<meta charset="UTF-8">
<title>DocumentoHtmlConFreeMarker</title>
<link rel="stylesheet" href="css/normalize.css">
<link rel="stylesheet" href="css/main.css">
</head>
<body>
<div class="contenedor">
<div class="cabecera">
<h1>DocumentoHtmlConFreeMarker + /WEB-INF/freemarker/DocumentoHtml.ftlh</h1>
</div>
<div class="menu">
<ul>
<li><a href="./">Inicio</a></li>
</ul>
</div>
<div class="cuerpo">
<h1>Datos enviados-compartidos por <code>DocumentoHtmlConFreeMarker.comoRespuesta()</code></h1>
<dl>
<dt>numeroA</dt>
<dd>${numeroA?c}</dd>
<dt>numeroB</dt>
<dd>${numeroB?c}</dd>
<dt>numeroC</dt>
<dd>${numeroC?c}</dd>
</dl>
<dl>
<#list numerosPseudoAleatorios as numeroPseudoAleatorio>
<dt>numeroPseudoAleatorio</dt>
<dd>${numeroPseudoAleatorio}</dd>
</#list>
</dl>
<dl>
<dt>solicitudHttpRequestMethod</dt>
<dd><strong>${solicitudHttpRequestMethod!}</strong></dd>
<dt>sesionHttpJSESSIONID</dt>
<dd><strong>${sesionHttpJSESSIONID!}</strong></dd>
<dt>solicitudHttpHeaderUserAgent</dt>
<dd>${solicitudHttpHeaderUserAgent!}</dd>
<dt>solicitudHttpRemoteAddr</dt>
<dd>${solicitudHttpRemoteAddr!}</dd>
<dt>solicitudHttpRequestURL</dt>
<dd>${solicitudHttpRequestURL!}</dd>
<dt>solicitudHttpQueryString</dt>
<dd>${solicitudHttpQueryString!}</dd>
<dt>contextoServletServerInfo</dt>
<dd>${contextoServletServerInfo!}</dd>
</dl>
</div>
<div class="pie">
<p>Tiempo transcurrido de actividad del servidor (uptime): ${uptime}</p>
<p>Fecha y hora actual del servidor: ${fecha} (${hora})</p>
</div>
</div>
</body>
</html>
