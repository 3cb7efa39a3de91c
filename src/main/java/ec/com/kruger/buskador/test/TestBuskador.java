/*
 * Manual entry point that fetches the service bean and the database persistence bean from
 * BuskadorFactory, looks up one fixed directory path and prints its directorioFisico. Each step
 * has its own try, so a failed lookup prints an error and the program still reaches the next
 * block.
 */
package ec.com.kruger.buskador.test;

import ec.com.kruger.buskador.commons.factory.BuskadorFactory;
import ec.com.kruger.buskador.dto.DirectorioIndexableDTO;
import ec.com.kruger.buskador.persistencia.BuskadorP;
import ec.com.kruger.buskador.servicio.BuskadorS;

import java.util.Collection;
import java.util.Iterator;

public class TestBuskador {

	public static void main(String[] args) {
		try {
			BuskadorS buskadorS = (BuskadorS) BuskadorFactory.getBean("buskadorSTrans");
			System.out.println("Instancia de Servicio creada exitosamente");
			try {
				System.out.println("Buscar");
				System.out.println("Busqueda Por Contenido Nombre");
				BuskadorP p = (BuskadorP)BuskadorFactory.getBean("buskadorPDataBase");
				// If the lookup gives null, reading getDirectorioFisico below throws and the inner
				// catch reports it.
				DirectorioIndexableDTO dir = p.findDirectorioByPath("C:\\jboss-5.0.0.GA\\server\\ejemplo\\deploy\\ROOT.war\\archivos\\documentos");
				System.out.println("C:\\jboss-5.0.0.GA\\server\\ejemplo\\deploy\\ROOT.war\\archivos\\documentos");
				System.out.println("dIR: " + dir.getDirectorioFisico());
			} catch (Exception ex) {
				System.err.println("Excepcion al buscar archivos por contenido");
				ex.printStackTrace();
			}

			try {
				System.out.println("Busqueda Por Contenido");
			} catch (Exception ex) {
				System.err.println("Excepcion al buscar archivos por contenido");
				ex.printStackTrace();
			}
		} catch (Exception ex) {
			// Only a failure while getting the service bean reaches this outer handler, since the
			// inner blocks catch their own exceptions.
			System.err.println("Excepcion General al instanciar Servicio");
			ex.printStackTrace();
		}
	}
	
	private static void imprimirColeccion(Collection<String> coleccion) {
		Iterator<String> iterator = coleccion.iterator();
		System.out.println("Lista de Archivos:");
		while(iterator.hasNext()) {
			System.out.println("\t" + iterator.next());
		}
	}

}
