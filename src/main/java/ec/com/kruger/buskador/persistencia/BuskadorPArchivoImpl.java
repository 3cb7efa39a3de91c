package ec.com.kruger.buskador.persistencia;

import ec.com.kruger.buskador.dto.DirectorioIndexableDTO;
import ec.com.kruger.buskador.exception.BuskadorException;

/**
 * @see ec.com.kruger.buskador.persistencia
 *
 * Implementacion para subcomponente de persistencia para el componete de Buskador en archivo plano
 */
public class BuskadorPArchivoImpl implements BuskadorP{

    /**
     * Every method here returns null without touching any storage, so callers must treat a null
     * result as "not found" or "not saved".
     */
    public DirectorioIndexableDTO findDirectorioByPath(String directorioRaiz) throws BuskadorException {
        return null;
    }

    public DirectorioIndexableDTO createDirectorioIndexacion(DirectorioIndexableDTO directorioIndexacion) throws BuskadorException {
        return null;
    }

    public DirectorioIndexableDTO updateDirectorioIndexacion(DirectorioIndexableDTO directoriosIndexados) throws BuskadorException {
        return null;
    }

}
