package ec.com.kruger.buskador.persistencia;

import ec.com.kruger.buskador.dto.DirectorioIndexableDTO;
import ec.com.kruger.buskador.dto.hibernate.DirectorioIndexableH;
import ec.com.kruger.buskador.exception.BuskadorException;

/**
 * @see ec.com.kruger.buskador.persistencia
 *
 * Implementacion para subcomponente de persistencia para el componete de Buskador en base de datos
 */
public class BuskadorPDataBaseImpl implements BuskadorP {
	/** 
	 * Persistencia en base de datos utilizando Hibernate
	 */
	private DirectorioIndexableH directorioIndexableH;
	
	/**
	 * @return the directorioIndexableH
	 */
	public DirectorioIndexableH getDirectorioIndexableH() {
		return directorioIndexableH;
	}

	/**
	 * @param directorioIndexableH the directorioIndexableH to set
	 */
	public void setDirectorioIndexableH(DirectorioIndexableH directorioIndexableH) {
		this.directorioIndexableH = directorioIndexableH;
	}

	/**
     * Salva una indexacion de Directorios en la base de datos con todas sus dependencias sin necesidad de actualizar
     * Debido a que se la crea por primera vez
     * @param directorioIndexacion a ser agregado al sissrema de persistencias
     * @return El {@link DirectorioIndexableDTO} persistido con dependencias
     * @throws BuskadorException
     */
	public DirectorioIndexableDTO createDirectorioIndexacion(DirectorioIndexableDTO directorioIndexacion) throws BuskadorException {
		// directorioIndexableH must be set through the setter before any call, otherwise each
		// method throws NullPointerException.
		this.directorioIndexableH.create(directorioIndexacion);
		// Returns the same instance it received, so callers see only the changes create made to
		// that object.
		return directorioIndexacion;
	}

	/**
     * Buscar un Directorio por su nombre de ruta absoluta
     * @param directorioRaiz path del Directorio Raiz del cual se buscara la entidad
     * @return {@link DirectorioIndexableDTO} encontrado exactamente con esaruta absoluta
     * @throws BuskadorException
     */
	public DirectorioIndexableDTO findDirectorioByPath(String directorioRaiz)
			throws BuskadorException {
		// The path goes to the query unchanged. Whatever findByIdxDirectorioFisico returns for no
		// match, including null, reaches the caller as is.
		return this.directorioIndexableH.findByIdxDirectorioFisico(directorioRaiz);
	}

	/**
     * Actualiza una indexacion de Directorios existente en la base de datos valida la indexacion con mayor version y si
     * la nueva indexacion contiene cambios al a indexacion de mayor version estonces crea una nueva version de la indexacion.
     * @param directorioIndexacion
     * @return El {@link DirectorioIndexableDTO} actualizado o creado
     * @throws BuskadorException
     */
	public DirectorioIndexableDTO updateDirectorioIndexacion(
			DirectorioIndexableDTO directorioIndexacion) throws BuskadorException {
		// Creating a new version or updating is decided inside createOrUpdateDirectorio. This
		// method always returns its own argument, whichever happened.
		this.directorioIndexableH.createOrUpdateDirectorio(directorioIndexacion);
		return directorioIndexacion;
	}

}
