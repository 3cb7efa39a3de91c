/*
 * Keeps indexed directories in one file as a serialized HashMap keyed by each record's
 * directorioFisico. Lookups read the whole map, and create and update share one save that reads
 * the map, puts the record and rewrites the whole file.
 */
package ec.com.kruger.buskador.persistencia;

import ec.com.kruger.buskador.dto.DirectorioIndexableDTO;
import ec.com.kruger.buskador.exception.BuskadorException;
import ec.com.kruger.buskador.resource.BuskadorMessages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * @see ec.com.kruger.buskador.persistencia
 *
 * Implementacion para subcomponente de persistencia para el componete de Buskador en archivo plano
 */
public class BuskadorPArchivoImpl implements BuskadorP{

    /**
     * If the bundle lacks this key, BuskadorMessages returns the key wrapped in exclamation marks,
     * and that text becomes the file name.
     */
    private final File archivoDirectorios = new File(BuskadorMessages.getString("ec.com.kruger.buskador.persistencia.archivo"));

    /**
     * The records are kept by directorioFisico in the file that the bundle names. A path with no
     * record gives null.
     */
    public DirectorioIndexableDTO findDirectorioByPath(String directorioRaiz) throws BuskadorException {
        return leerDirectorios().get(directorioRaiz);
    }

    public DirectorioIndexableDTO createDirectorioIndexacion(DirectorioIndexableDTO directorioIndexacion) throws BuskadorException {
        return guardarDirectorio(directorioIndexacion);
    }

    public DirectorioIndexableDTO updateDirectorioIndexacion(DirectorioIndexableDTO directoriosIndexados) throws BuskadorException {
        // This is the same save as create: the record replaces any entry with its
        // directorioFisico, and no version is compared.
        return guardarDirectorio(directoriosIndexados);
    }

    private HashMap<String, DirectorioIndexableDTO> leerDirectorios() throws BuskadorException {
        // With no file yet the map is empty, so lookups return null and the first save creates the
        // file.
        if (!archivoDirectorios.exists())
            return new HashMap<String, DirectorioIndexableDTO>();
        try (ObjectInputStream entrada = new ObjectInputStream(new FileInputStream(archivoDirectorios))) {
            return (HashMap<String, DirectorioIndexableDTO>) entrada.readObject();
        } catch (Exception ex) {
            // Every read failure is wrapped as BuskadorException, including a file that holds
            // something other than a HashMap.
            throw new BuskadorException(ex);
        }
    }

    /**
     * Reading, changing and rewriting the map under the instance lock keeps two saves on this
     * object from dropping each other's entry.
     */
    private synchronized DirectorioIndexableDTO guardarDirectorio(DirectorioIndexableDTO directorio) throws BuskadorException {
        HashMap<String, DirectorioIndexableDTO> directorios = leerDirectorios();
        directorios.put(directorio.getDirectorioFisico(), directorio);
        // The absolute form gives a parent even for a bare relative name, where getParentFile
        // would return null.
        archivoDirectorios.getAbsoluteFile().getParentFile().mkdirs();
        try (ObjectOutputStream salida = new ObjectOutputStream(new FileOutputStream(archivoDirectorios))) {
            salida.writeObject(directorios);
        } catch (Exception ex) {
            throw new BuskadorException(ex);
        }
        return directorio;
    }

}
