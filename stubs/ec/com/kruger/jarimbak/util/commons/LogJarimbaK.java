/*
 * Stand-in for the log of the jarimbak framework, which no registry serves: only what Buskador
 * calls, handed on to log4j.
 */
package ec.com.kruger.jarimbak.util.commons;

import org.apache.log4j.Logger;

public class LogJarimbaK {

	private static Logger log = Logger.getLogger(LogJarimbaK.class);

	public static void setClass(Class clase) {
		log = Logger.getLogger(clase);
	}

	public static void debug(String mensaje) {
		log.debug(mensaje);
	}
}
