/*
 * Test thread that gets the service bean from BuskadorFactory and runs one simple search under a
 * fixed Windows root with the pattern plugin* and the content flag. It prints the start time, the
 * results and the end time.
 */
package ec.com.kruger.buskador.test;

import ec.com.kruger.buskador.commons.factory.BuskadorFactory;
import ec.com.kruger.buskador.servicio.BuskadorS;
import ec.com.kruger.buskador.util.BuskadorConstantes;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * @see ec.com.kruger.buskador.test
 *
 * Hilo de prueba que realiza una búsqueda simple e imprime los resultados
 */
public class IndexarThread extends Thread {
	@Override
	public void run() {
		try {
			BuskadorS buskadorS = (BuskadorS) BuskadorFactory.getBean("buskadorSTrans");
			Date date = new Date();
			System.out.println( "Hilo " + this + " ha comenzado en " + date.getTime() );
			System.out.println("Busqueda Por Nombre");
			Collection<String> coleccion = buskadorS.buscarArchivosSimple("C:\\JBOSS", "plugin*", BuskadorConstantes.BUSCAR_POR_CONTENIDO);
			imprimirColeccion(coleccion);
			date = new Date();
			System.out.println( "Hilo " + this + " ha terminado en " + date.getTime() );
		} catch (Exception ex) {
			// Any failure, including a missing bean, is only printed, and the thread then ends
			// without rethrowing.
			ex.printStackTrace();
		}
		
	}

	private void imprimirColeccion(Collection<String> coleccion) {
		// Prints each result on its own tab-indented line after a header.
		Iterator<String> iterator = coleccion.iterator();
		System.out.println("Lista de Archivos:");
		while(iterator.hasNext()) {
			System.out.println("\t" + iterator.next());
		}
	}

}
