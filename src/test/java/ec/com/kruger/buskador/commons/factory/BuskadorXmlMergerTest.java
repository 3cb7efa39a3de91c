/*
 * Tests the two bean factories and the XML merger that joins several bean files into one document.
 * The merge test writes two small files into a JUnit temporary folder and registers them as
 * filesystem resources. It then merges them, sets the public and system DOCTYPE ids, and reads the
 * result back both as a DOM and as bytes. The failure test checks the message carried by each
 * BuskadorException raised while adding, merging or reading resources.
 */
package ec.com.kruger.buskador.commons.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec.com.kruger.buskador.exception.BuskadorException;
import ec.com.kruger.buskador.persistencia.BuskadorPDataBaseImpl;
import ec.com.kruger.buskador.servicio.BuskadorS;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

/**
 * Fabricas de beans y fusion de archivos XML.
 */
public class BuskadorXmlMergerTest {

	/**
	 * A JUnit rule field gives each test a fresh folder that is deleted afterwards, so both tests
	 * can reuse names such as a.xml.
	 */
	@Rule
	public TemporaryFolder temporal = new TemporaryFolder();

	@Test
	public void fabricasDanLosBeansDelContexto() throws Exception {
		assertTrue(BuskadorFactory.getBean("buskadorSTrans") instanceof BuskadorS);
		// Only the bean's type is checked here, not its behaviour.
		assertTrue(FactoryImplBuskador.getBean("buskadorPDataBase") instanceof BuskadorPDataBaseImpl);
	}

	@Test
	public void mergeUneLosHijosDeCadaRaizYPoneElDocType() throws Exception {
		BuskadorXmlMerger merger = new BuskadorXmlMerger();
		merger.agregarRecurso(archivo("a.xml", "<beans><bean id=\"a\"/></beans>"), BuskadorXmlMerger.TIPO_ARCHIVO_FILESYSTEM);
		merger.agregarRecurso(archivo("b.xml", "<beans><bean id=\"b\"/><bean id=\"c\"/></beans>"),
				BuskadorXmlMerger.TIPO_ARCHIVO_FILESYSTEM);
		merger.merge();
		merger.setDocTypePublic("-//SPRING//DTD BEAN//EN");
		merger.setDocTypeSystem("spring-beans.dtd");
		Document documento = merger.getOutputAsDocument();
		assertEquals("beans", documento.getDocumentElement().getNodeName());
		// One bean from a.xml plus two from b.xml gives 3, all under the single beans root.
		assertEquals(3, documento.getElementsByTagName("bean").getLength());
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		merger.getOutputIntoOutputStream(salida);
		assertTrue(salida.toString("UTF-8").contains("PUBLIC \"-//SPRING//DTD BEAN//EN\" \"spring-beans.dtd\""));
	}

	@Test
	public void recursosNoValidosSeRechazan() throws Exception {
		BuskadorXmlMerger merger = new BuskadorXmlMerger();
		// The file exists, but "ftp" is not one of the type constants, so adding it must be
		// refused with the type error.
		falla(merger, "ERROR_TIPO_RECURSO_NO_VALIDO", archivo("a.xml", "<a/>"), "ftp");
		falla(merger, "ERROR_ARCHIVO_NO_ENCONTRADO", new File(temporal.getRoot(), "no.xml").getPath(),
				BuskadorXmlMerger.TIPO_ARCHIVO_FILESYSTEM);
		falla(merger, "ERROR_RECURSO_NO_ENCONTRADO", "/no/existe.xml", BuskadorXmlMerger.TIPO_ARCHIVO_CLASSPATH);
		try {
			// The test expects merge() to fail with the file-not-found message after the rejected
			// additions above.
			merger.merge();
			fail();
		} catch (BuskadorException ex) {
			assertEquals("ERROR_ARCHIVO_NO_ENCONTRADO", ex.getMessage());
		}
		merger.agregarRecurso(archivo("mal.xml", "<a>"), BuskadorXmlMerger.TIPO_ARCHIVO_FILESYSTEM);
		try {
			// A malformed file makes the output call fail with ERROR_XML_MERGE even though merge()
			// is not called again first.
			merger.getOutputAsInputStream();
			fail();
		} catch (BuskadorException ex) {
			assertEquals("ERROR_XML_MERGE", ex.getMessage());
		}
	}

	/**
	 * fail() throws an AssertionError, which is not a BuskadorException, so the catch below cannot
	 * swallow it when no exception is raised.
	 */
	private void falla(BuskadorXmlMerger merger, String mensaje, String recurso, String tipo) {
		try {
			merger.agregarRecurso(recurso, tipo);
			fail();
		} catch (BuskadorException ex) {
			assertEquals(mensaje, ex.getMessage());
		}
	}

	/**
	 * FileWriter uses the platform charset, which is harmless here because every text is ASCII.
	 */
	private String archivo(String nombre, String texto) throws Exception {
		File archivo = temporal.newFile(nombre);
		try (Writer salida = new FileWriter(archivo)) {
			salida.write(texto);
		}
		return archivo.getPath();
	}
}
