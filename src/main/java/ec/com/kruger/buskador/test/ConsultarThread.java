package ec.com.kruger.buskador.test;

import java.util.Date;

/**
 * @see ec.com.kruger.buskador.test
 *
 * Hilo utilizado para poder consultar el status del componente y resultados de búsqueda 
 */
public class ConsultarThread extends Thread {

	@Override
	public void run() {
		// Esperar hasta el inicio del próximo minuto para realizar la prueba
		Date primerMomento = new Date();
		// Busy-waits until the time falls in the first second of a minute. For example, 120500 ms
		// gives a remainder of 500, so the loop stops.
		while( primerMomento.getTime() % 60000 > 1000 )
			primerMomento = new Date();
		System.out.println( "Hilo " + this + " ha comenzado en " + primerMomento.getTime() );
		// Taken right after the start print, so the end time differs only by the cost of printing.
		Date ultimoMomento = new Date();
		System.out.println( "Hilo " + this + " ha terminado en " + ultimoMomento.getTime() );
	}
}
