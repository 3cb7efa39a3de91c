/*
 * Stand-in for the exception of the jarimbak framework, which no registry serves.
 */
package ec.com.kruger.jarimbak.util.commons.exception;

public class JarimbaKException extends Exception {

	private static final long serialVersionUID = 1L;

	public JarimbaKException(Throwable causa) {
		super(causa);
	}
}
