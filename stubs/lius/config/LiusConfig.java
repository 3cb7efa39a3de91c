/*
 * Stand-in for the configuration of LIUS 1.0, which no registry serves: the map from a MIME type
 * to the class of the indexer that reads it.
 */
package lius.config;

import java.util.HashMap;
import java.util.Map;

public class LiusConfig {

	private Map<String, String> mimeTypeClass = new HashMap<String, String>();

	public Map<String, String> getMimeTypeClass() {
		return mimeTypeClass;
	}
}
