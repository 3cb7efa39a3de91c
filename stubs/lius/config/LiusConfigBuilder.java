/*
 * Stand-in for the configuration reader of LIUS 1.0, which no registry serves. It reads a file
 * such as <config><indexer mime="application/pdf" class="lius.index.pdf.PdfIndexer"/></config>.
 */
package lius.config;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LiusConfigBuilder {

	private static final LiusConfigBuilder instancia = new LiusConfigBuilder();

	public static LiusConfigBuilder getSingletonInstance() {
		return instancia;
	}

	public LiusConfig getLiusConfig(String path) {
		LiusConfig config = new LiusConfig();
		try {
			NodeList indexadores = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(path)).getElementsByTagName("indexer");
			for (int i = 0; i < indexadores.getLength(); i++) {
				Element indexador = (Element) indexadores.item(i);
				config.getMimeTypeClass().put(indexador.getAttribute("mime"), indexador.getAttribute("class"));
			}
		} catch (Exception ex) {
			throw new IllegalStateException("Configuracion de LIUS no leida: " + path, ex);
		}
		return config;
	}
}
