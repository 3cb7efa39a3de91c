/*
 * Checked exception for search, indexing and persistence failures; each constructor passes its
 * message, cause or both straight to Exception.
 */
package ec.com.kruger.buskador.exception;

public class BuskadorException extends Exception {
	
	private static final long serialVersionUID = 6722709058262935486L;
	
	public BuskadorException() {
		super();
	}
	
	/**
	 * @param message
	 */
	public BuskadorException(String message) {
		super(message);
	}
	
	/**
	 * @param message
	 * @param cause
	 */
	public BuskadorException(String message, Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * @param cause
	 */
	public BuskadorException(Throwable cause) {
		super(cause);
	}
	
}
