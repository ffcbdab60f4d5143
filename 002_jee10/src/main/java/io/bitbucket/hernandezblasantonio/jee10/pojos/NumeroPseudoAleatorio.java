/*
 * Holds a value from Math.random together with the moment it was made, both captured once in the
 * constructor and only readable afterwards; toString prints both as one braced line.
 */
package io.bitbucket.hernandezblasantonio.jee10.pojos;

import java.util.Date;

public class NumeroPseudoAleatorio
{
	private Date fechaGenerado;

	private double valorGenerado;

	public NumeroPseudoAleatorio()
	{
		this.fechaGenerado = new Date();
		// Math.random returns a double in the range 0.0 inclusive to 1.0 exclusive.
		this.valorGenerado = Math.random();
	}

	public Date getFechaGenerado()
	{
		return this.fechaGenerado;
	}

	public double getValorGenerado()
	{
		return this.valorGenerado;
	}

	@Override
	public String toString()
	{
		StringBuffer representacion =
			new StringBuffer();

		representacion.append("{");
		representacion.append("fechaGenerado := " + this.fechaGenerado);
		representacion.append(", ");
		representacion.append("valorGenerado := " + this.valorGenerado);
		representacion.append("}");

		return representacion.toString();
	}

} // NumeroPseudoAleatorio
