package ec.com.kruger.buskador.util.condicionable;

/**
 * Common contract for the search-condition builders. Each one turns its own input into a single
 * query string.
 */
public interface CondicionableBuskador 
{
	/**
	 * Expresión regular máxima que genera
	 * implementación genérica para cualquier motor de búsqueda.
	 * Es responsabilidad 
	 * del buskador ir sacando los terminos necesarios para completar
	 * el filtro del motor de búsqueda
	 *
	 * @return expresión de búsqueda
	 */
	public String toExpresionRegular();
}
