/*
 * Contract for searching files under a root directory and for building that directory's index. The
 * simple and detailed searches take a criterion and flag bits, the general search takes a
 * condition object plus an optional query prefix, and indexing returns an int.
 */
package ec.com.kruger.buskador.gestor;

import ec.com.kruger.buskador.exception.BuskadorException;
import ec.com.kruger.buskador.util.condicionable.CondicionableBuskador;

import java.util.Vector;

public interface BuskadorG {

	public abstract Vector<String> buscarArchivosSimple(String directorioRaiz,
			String criterio, int banderasBusqueda) throws BuskadorException;

	public abstract Vector<String> buscarArchivosDetallado(
			String directorioRaiz, String criterio, int banderasBusqueda) throws BuskadorException;

	public abstract Vector<String> buscarArchivos(String directorioRaiz,
			CondicionableBuskador setCondiciones, String q) throws BuskadorException;

	public abstract int indexarArchivos(String directorioRaiz) throws BuskadorException;

	public abstract Vector<String> buscarContenidoByArchivo(String directorioRaiz, String criterio,
			String archivo) throws BuskadorException;

}
