package ec.com.kruger.buskador.util;

/**
 * @see ec.com.kruger.buskador.util
 *
 * Establece el tipo de la búsqueda
 */
public class BuskadorConstantes {

	/** Realiza una búsqueda de acuerdo al criterio por el nombre de archivo */
	public static final int BUSCAR_POR_NOMBRE = 1;
	
	/** Realiza una búsqueda de acuerdo al criterio por el contenido */
	public static final int BUSCAR_POR_CONTENIDO = 2;
	
	/** Realiza una búsqueda de acuerdo al criterio por el nombre y el contenido */
	public static final int BUSCAR_POR_CONTENIDO_NOMBRES = 3;

	/** Realiza una búsqueda de acuerdo al criterio por el contenido y el nombre */
	public static final int BUSCAR_POR_NOMBRE_CONTENIDOS = 5;
}
