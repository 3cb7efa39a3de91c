/*
 * Stand-in for the indexers of LIUS 1.0, which no registry serves: the text of a file, extracted
 * by Apache Tika.
 */
package lius.index;

import java.io.File;

import org.apache.tika.Tika;

public abstract class Indexer {

	static final Tika TIKA = new Tika();

	static {
		// el texto se extrae completo, sin el limite por omision de Tika
		TIKA.setMaxStringLength(-1);
	}

	File archivo;

	public String getContent() throws Exception {
		return TIKA.parseToString(archivo);
	}
}
