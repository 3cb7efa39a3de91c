package ec.com.kruger.buskador.persistencia;

import ec.com.kruger.buskador.dto.DirectorioIndexableDTO;
import ec.com.kruger.buskador.exception.BuskadorException;

/**
 * @see ec.com.kruger.buskador.persistencia
 *
 * Subcomponente de persistencia para el componete de Buskador
 */
public interface BuskadorP {

    /**
     * Buscar un Directorio por su nombre de ruta absoluta
     * @param rutaAbsoluta path del Directorio Raiz del cual se buscara la entidad
     * @return {@link DirectorioIndexableDTO} encontrado exactamente con esaruta absoluta
     * @throws BuskadorException
     */
    DirectorioIndexableDTO findDirectorioByPath(String rutaAbsoluta) throws BuskadorException;

    /**
     * Salva una indexacion de Directorios en la base de datos con todas sus dependencias sin necesidad de actualizar
     * Debido a que se la crea por primera vez
     * @param setDirectorios a ser agregado al sissrema de persistencias
     * @return El {@link DirectorioIndexableDTO} persistido con dependencias
     * @throws BuskadorException
     */
    DirectorioIndexableDTO createDirectorioIndexacion(DirectorioIndexableDTO setDirectorios) throws BuskadorException;

    /**
     * Actualiza una indexacion de Directorios existente en la base de datos valida la indexacion con mayor version y si
     * la nueva indexacion contiene cambios al a indexacion de mayor version estonces crea una nueva version de la indexacion.
     * @param directoriosIndexados
     * @return El {@link DirectorioIndexableDTO} actualizado o creado
     * @throws BuskadorException
     */
    DirectorioIndexableDTO updateDirectorioIndexacion(DirectorioIndexableDTO directoriosIndexados) throws BuskadorException;

}
