package ec.com.kruger.buskador.test;

import ec.com.kruger.buskador.commons.factory.BuskadorFactory;
import ec.com.kruger.buskador.servicio.BuskadorS;
import ec.com.kruger.buskador.util.BuskadorConstantes;

import java.util.Collection;

/**
 * @see ec.com.kruger.buskador.test
 *
 * Ejemplo de uso: indexa un directorio y busca un criterio por nombre y contenido.
 * Argumentos: path del directorio (absoluto o relativo), criterio
 */
public class EjemploBuskador {

	public static void main(String[] args) throws Exception {
		BuskadorS buskadorS = (BuskadorS) BuskadorFactory.getBean("buskadorSTrans");
		System.out.println("Documentos indexados: " + buskadorS.indexarArchivos(args[0]));
		imprimirColeccion("Busqueda simple", buskadorS.buscarArchivosSimple(args[0], args[1],
				BuskadorConstantes.BUSCAR_POR_CONTENIDO_NOMBRES));
		imprimirColeccion("Busqueda detallada", buskadorS.buscarArchivosDetallado(args[0], args[1],
				BuskadorConstantes.BUSCAR_POR_CONTENIDO_NOMBRES));
	}

	private static void imprimirColeccion(String titulo, Collection<String> coleccion) {
		System.out.println(titulo + ":");
		for (String linea : coleccion) {
			System.out.println("\t" + linea);
		}
	}

}
