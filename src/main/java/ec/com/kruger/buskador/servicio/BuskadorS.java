package ec.com.kruger.buskador.servicio;

import ec.com.kruger.buskador.exception.BuskadorException;
import ec.com.kruger.buskador.util.condicionable.CondicionableBuskador;

import java.util.Vector;

/**
 * Servicio para el componete de buskador
 */
public interface BuskadorS {
	
    /**
     * Buscar archivos en un directorio que cumplan con un criterio de la siguiente forma: * = "cualquier secuencia de caracteres y ? = cualquier caracter"
     * @param directorioRaiz directorio raiz desde donde se buscara
     * @param criterio criterio a utilizar
     * @param banderasBusqueda Banderas de busqueda a utilizar
     * @return Colecccion con resultados de la busqueda
     * @throws BuskadorException
     */
    public Vector<String> buscarArchivosSimple(String directorioRaiz, String criterio, int banderasBusqueda) throws BuskadorException;
	
    /**
     * Buscar archivos en un directorio que cumplan con un criterio de la siguiente forma: * = "cualquier secuencia de caracteres y ? = cualquier caracter"
     * @param directorioRaiz directorio raiz desde donde se buscara
     * @param criterio criterio a utilizar
     * @param banderasBusqueda Banderas de busqueda a utilizar
     * @return Colecccion con resultados detallados de la busqueda
     * @throws BuskadorException
     */
    public Vector<String> buscarArchivosDetallado(String directorioRaiz, String criterio, int banderasBusqueda) throws BuskadorException;
    
    /**
     * Buscar archivos empezando por el directorio raiz y que cumpla con las condiciones establecidas
     * @param directorioRaiz partiendo el cual debera buscar por todos los directorios subsecuentes
     * @param setCondiciones condiciones que son minimas para el cumplimiento en cada archivo
     * @return Coleccion con resultados de la busqueda
     * @throws BuskadorException
     */
    Vector<String> buscarArchivos(String directorioRaiz, CondicionableBuskador setCondiciones) throws BuskadorException;
	
    /**
     * Indexar los archivos en directorioRaiz
     * @param directorioRaiz directorio a indexar
     * @return resultado numerico de la indexacion
     * @throws BuskadorException en caso de error
     */
    public int indexarArchivos(String directorioRaiz) throws BuskadorException;
	
    /**
     * Buscar en un archivo dado un criterio
     * @param directorioRaiz path del directorio raíz
     * @param criterio a ser utilizado como patrón en la búsqueda
     * @param archivo absoluto a ser buscado
     * @return Colección con las concurrencias del criterio
     */
    public Vector<String> buscarContenidoByArchivo(String directorioRaiz, String criterio, String archivo) throws BuskadorException;

}
