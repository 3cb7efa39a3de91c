/*
 * Stand-in for the indexer factory of LIUS 1.0, which no registry serves: it makes the indexer
 * that the configuration names for the MIME type of the file.
 */
package lius.index;

import java.io.File;

import lius.config.LiusConfig;

public class IndexerFactory {

	public static Indexer getIndexer(File archivo, LiusConfig config) throws Exception {
		String mimeType = Indexer.TIKA.detect(archivo);
		String clase = config.getMimeTypeClass().get(mimeType);
		if (clase == null)
			throw new Exception("Sin indexador para " + mimeType + ": " + archivo);
		Indexer indexer = (Indexer) Class.forName(clase).getDeclaredConstructor().newInstance();
		indexer.archivo = archivo;
		return indexer;
	}
}
