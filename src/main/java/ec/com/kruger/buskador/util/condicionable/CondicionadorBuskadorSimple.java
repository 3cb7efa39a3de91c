/*
 * Builds a search-engine query from one criterion and a bit mask, giving a name term, a contents
 * term, or both joined by or, depending on which bits are set.
 */
package ec.com.kruger.buskador.util.condicionable;

import ec.com.kruger.buskador.util.BuskadorConstantes;

public class CondicionadorBuskadorSimple implements CondicionableBuskador
{
	private String criterio;
	private int banderas;
	
	public CondicionadorBuskadorSimple(String criterio, int banderas)
	{
		this.criterio = criterio;
		this.banderas = banderas;
	}

	/**
	 * Expresión que genera para un expresión regular simple
	 * (bit 1: nombre, bit 2: contenido)
	 *
	 * @see CondicionableBuskador#toExpresionRegular()
	 */
	public String toExpresionRegular()
	{
		// Stays empty when neither bit is set, so the method then returns an empty string.
		String cadenaCondicion="";
		if((this.banderas & BuskadorConstantes.BUSCAR_POR_NOMBRE)!=0)
		{
			cadenaCondicion = "name:"+criterio;
		}
		
		if((this.banderas & BuskadorConstantes.BUSCAR_POR_CONTENIDO)!=0)
		{
			// Adds the or only when a name term was already written, e.g. both bits with criterio
			// x give name:x or contents:x.
			if(!cadenaCondicion.equals(""))
			{
				cadenaCondicion += " or ";			
			}
			
			cadenaCondicion += "contents:" + criterio;
		}
		
		return cadenaCondicion;
	}
	
}
