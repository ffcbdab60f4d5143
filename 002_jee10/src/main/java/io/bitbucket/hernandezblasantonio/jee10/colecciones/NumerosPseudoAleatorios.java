package io.bitbucket.hernandezblasantonio.jee10.colecciones;

import io.bitbucket.hernandezblasantonio.jee10.pojos.NumeroPseudoAleatorio;

import java.util.ArrayList;
import java.util.List;

public final class NumerosPseudoAleatorios {
	
	private static final int CANTIDAD_MAXIMA_NUMEROS=10;
	
	/**
	 * Returns a new list, never null. Requests above 10 are clamped, so asking for 25 yields 10
	 * elements.
	 */
	public static List<NumeroPseudoAleatorio> aGenerar(int cantidad) {
		
		List<NumeroPseudoAleatorio> numeros=new ArrayList<>();
		
		if(cantidad<=0) {// Sin cantidad positiva se devuelve una colección vacía
			
			return numeros;
		}
		
		if(cantidad>CANTIDAD_MAXIMA_NUMEROS) {// Se limita la cantidad de números a generar
			
			cantidad=CANTIDAD_MAXIMA_NUMEROS;
		}
		
		for(int i=0; i<cantidad; i++) {
			
			numeros.add(new NumeroPseudoAleatorio());
		}
		
		return numeros;
	}
}
