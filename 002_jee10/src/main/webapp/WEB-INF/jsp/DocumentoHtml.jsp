<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="es">
<head>
<meta charset="UTF-8">
<title>DocumentoHtmlConJsp</title>
<link rel="stylesheet" href="<c:url value="/css/normalize.css"/>">
<link rel="stylesheet" href="<c:url value="/css/main.css"/>">
</head>
<body>
<div class="contenedor">
<div class="cabecera">
<h1>DocumentoHtmlConJsp + /WEB-INF/jsp/DocumentoHtml.jsp</h1>
</div>
<div class="menu">
<ul>
<li><a href="<c:url value="/"/>">Inicio</a></li>
</ul>
</div>
<div class="cuerpo">
<h1>Datos enviados-compartidos por <code>DocumentoHtmlConJsp.comoRespuesta()</code></h1>
<dl>
<dt>numeroA</dt>
<dd><c:out value="${datos.numeroA}"/></dd>
<dt>numeroB</dt>
<dd><c:out value="${datos.numeroB}"/></dd>
<dt>numeroC</dt>
<dd><c:out value="${datos.numeroC}"/></dd>
</dl>
<dl>
<c:forEach var="numeroPseudoAleatorio" items="${datos.numerosPseudoAleatorios}">
<dt>numeroPseudoAleatorio</dt>
<dd><c:out value="${numeroPseudoAleatorio}"/></dd>
</c:forEach>
</dl>
<dl>
<dt>solicitudHttpRequestMethod</dt>
<dd><strong><c:out value="${datos.solicitudHttpRequestMethod}"/></strong></dd>
<dt>sesionHttpJSESSIONID</dt>
<dd><strong><c:out value="${datos.sesionHttpJSESSIONID}"/></strong></dd>
<dt>solicitudHttpHeaderUserAgent</dt>
<dd><c:out value="${datos.solicitudHttpHeaderUserAgent}"/></dd>
<dt>solicitudHttpRemoteAddr</dt>
<dd><c:out value="${datos.solicitudHttpRemoteAddr}"/></dd>
<dt>solicitudHttpRequestURL</dt>
<dd><c:out value="${datos.solicitudHttpRequestURL}"/></dd>
<dt>solicitudHttpQueryString</dt>
<dd><c:out value="${datos.solicitudHttpQueryString}"/></dd>
<dt>contextoServletServerInfo</dt>
<dd><c:out value="${datos.contextoServletServerInfo}"/></dd>
</dl>
</div>
<div class="pie">
<p>Tiempo transcurrido de actividad del servidor (uptime): <c:out value="${datos.uptime}"/></p>
<p>Fecha y hora actual del servidor: <c:out value="${datos.fecha}"/> (<c:out value="${datos.hora}"/>)</p>
</div>
</div>
</body>
</html>
