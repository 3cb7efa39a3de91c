package ec.com.kruger.buskador.resource;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 
 * @see ec.com.kruger.buskador.resource Esta clase contendrá mensajes referentes a los estados del componente de buskador
 */
public class BuskadorMessages {
	private static final String BUNDLE_NAME = "ec.com.kruger.buskador.resource.buskadormessages";
	/**
	 * The bundle is loaded once, when the class is initialised. If it cannot be found, the class
	 * fails to load instead of each lookup failing.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	/**
	 * Obtiene el valor del parametro a darle el resourceBundle como Key
	 * 
	 * @param key
	 * @return El valor del parametro leido como un String
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields the key between exclamation marks, e.g. "!clave!", instead of
			// throwing. The char operand concatenates because key is a String.
			return '!' + key + '!';
		}
	}
}
