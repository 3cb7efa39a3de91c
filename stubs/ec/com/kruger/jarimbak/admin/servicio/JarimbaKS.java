/*
 * Stand-in for the administration service of the jarimbak framework, which no registry serves:
 * only the named sequences, each kept in a small file so that its numbers keep rising across runs.
 */
package ec.com.kruger.jarimbak.admin.servicio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class JarimbaKS {

	/** Archivo de secuencias, relativo al directorio de trabajo */
	private static final File ARCHIVO_SECUENCIAS = new File("buskador-data/secuencias.properties");

	/**
	 * Devuelve el siguiente valor de la secuencia nombrada, empezando en 1
	 */
	public synchronized String transObtenerValorSecuencia(String nombreTabla) throws Exception {
		Properties secuencias = new Properties();
		if (ARCHIVO_SECUENCIAS.exists()) {
			try (InputStream entrada = new FileInputStream(ARCHIVO_SECUENCIAS)) {
				secuencias.load(entrada);
			}
		}
		String valor = String.valueOf(Long.parseLong(secuencias.getProperty(nombreTabla, "0")) + 1);
		secuencias.setProperty(nombreTabla, valor);
		ARCHIVO_SECUENCIAS.getParentFile().mkdirs();
		try (OutputStream salida = new FileOutputStream(ARCHIVO_SECUENCIAS)) {
			secuencias.store(salida, null);
		}
		return valor;
	}
}
