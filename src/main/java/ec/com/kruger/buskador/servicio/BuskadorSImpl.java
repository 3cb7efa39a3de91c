package ec.com.kruger.buskador.servicio;

import ec.com.kruger.buskador.exception.BuskadorException;
import ec.com.kruger.buskador.gestor.BuskadorG;
import ec.com.kruger.buskador.util.condicionable.CondicionableBuskador;

import java.util.Vector;

/**
 * @see ec.com.kruger.buskador.servicio
 *
 * Implementacion de servicio para el componete de buskador
 */
public class BuskadorSImpl implements BuskadorS {
	
	/**
	 * Gestor del bundle de Buskador
	 */
	private BuskadorG gestor;

	/**
	 * @return the gestor
	 */
	public BuskadorG getGestor() {
		// This service only delegates. Every operation forwards to gestor unchanged, so gestor
		// must be injected before the first call or a NullPointerException follows.
		return gestor;
	}

	/**
	 * @param gestor the gestor to set
	 */
	public void setGestor(BuskadorG gestor) {
		this.gestor = gestor;
	}

	/**
	 * Buscar archivos en un directorio que cumplan con un criterio de la siguiente forma: * = "cualquier secuencia de caracteres y ? = cualquier caracter"
	 * @param directorioRaiz directorio raiz desde donde se buscara
	 * @param criterio criterio a utilizar
	 * @param banderasBusqueda Banderas de busqueda a utilizar
	 * @return Colecccion con resultados de la busqueda
	 * @throws BuskadorException
	 */
    public Vector<String>buscarArchivosSimple(String directorioRaiz, String criterio, int banderasBusqueda) throws BuskadorException {
    	// banderasBusqueda is passed through without checks. BuskadorConstantes defines 1, 2, 3
    	// and 5, and any other int reaches the gestor as is.
    	return this.gestor.buscarArchivosSimple(directorioRaiz, criterio, banderasBusqueda);
    }
	
    /**
     * Buscar archivos en un directorio que cumplan con un criterio de la siguiente forma: * = "cualquier secuencia de caracteres y ? = cualquier caracter"
     * @param directorioRaiz directorio raiz desde donde se buscara
     * @param criterio criterio a utilizar
     * @param banderasBusqueda Banderas de busqueda a utilizar
     * @return Colecccion con resultados detallados de la busqueda
     * @throws BuskadorException
     */
    public Vector<String> buscarArchivosDetallado(String directorioRaiz, String criterio, int banderasBusqueda) throws BuskadorException {
    	return this.gestor.buscarArchivosDetallado(directorioRaiz, criterio, banderasBusqueda);
    }

    /**
     * Buscar archivos empezando por el directorio raiz y que cumpla con las condiciones establecidas
     * @param directorioRaiz partiendo el cual debera buscar por todos los directorios subsecuentes
     * @param setCondiciones condiciones que son minimas para el cumplimiento en cada archivo
     * @return Coleccion con resultados de la busqueda
     * @throws BuskadorException
     */
	public Vector<String> buscarArchivos(String directorioRaiz,
			CondicionableBuskador setCondiciones) throws BuskadorException {
		// The gestor method takes a third argument that this service always fills with null.
		// Callers of buscarArchivos have no way to supply it.
		return this.gestor.buscarArchivos(directorioRaiz, setCondiciones, null);
	}

	/**
	 * Indexar los archivos en directorioRaiz
	 * @param directorioRaiz directorio a indexar
	 * @return resultado numerico de la indexacion
	 * @throws BuskadorException en caso de error
	 */
	public int indexarArchivos(String directorioRaiz) throws BuskadorException {
		// The numeric result comes straight from the gestor. This layer adds no meaning to it and
		// does not translate errors.
		return this.gestor.indexarArchivos(directorioRaiz);
	}

	/**
	 * Buscar en un archivo dado un criterio
	 * @param directorioRaiz path del directorio raíz
	 * @param criterio a ser utilizado como patrón en la búsqueda
	 * @param archivo absoluto a ser buscado
	 * @return Colección con las concurrencias del criterio
	 * @throws BuskadorException
	 */
	public Vector<String> buscarContenidoByArchivo(
			String directorioRaiz, String criterio,
			String archivo) throws BuskadorException {
		// All three strings are forwarded without validation, so null or empty values reach the
		// gestor unchanged.
		return this.gestor.buscarContenidoByArchivo(directorioRaiz, criterio, archivo);
	}

}
