/*
 * Integration tests of the search service. A class-level setup writes one file of each kind (text,
 * XML, RTF, Excel, PDF, zip and OpenDocument) plus a subfolder into a temporary folder. It indexes
 * that folder once through the buskadorSTrans bean, and every test then searches the shared index.
 * Results are compared with a Vector whose first entry is a count line followed by full paths;
 * encontrados builds it and ordenados sorts the paths where the order of hits is not fixed. The
 * numeric last argument of the search methods selects the fields searched, as the cases below
 * show.
 */
package ec.com.kruger.buskador.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ec.com.kruger.buskador.commons.factory.BuskadorFactory;
import ec.com.kruger.buskador.dto.DirectorioIndexableDTO;
import ec.com.kruger.buskador.exception.BuskadorException;
import ec.com.kruger.buskador.persistencia.BuskadorP;
import ec.com.kruger.buskador.util.condicionable.CondicionadorBuskadorSimple;
import ec.com.kruger.buskador.util.condicionable.CondicionadorDetalladoBuskador;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.management.ManagementFactory;
import java.util.Arrays;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import com.sun.management.UnixOperatingSystemMXBean;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Indexa un directorio con un archivo de cada tipo y busca en el a traves del bean buskadorSTrans.
 */
public class BuskadorSTest {

	/**
	 * ClassRule keeps the folder, and the index built in it, alive for every test in the class; a
	 * per-test rule would delete it after the first test.
	 */
	@ClassRule
	public static TemporaryFolder temporal = new TemporaryFolder();

	private static BuskadorS buskadorS;
	private static String directorio;
	private static int indexados;

	@BeforeClass
	public static void indexar() throws Exception {
		File raiz = temporal.newFolder("documentos");
		// The canonical path has no relative or linked parts, so the expected paths built by
		// encontrados from it compare as plain strings.
		directorio = raiz.getCanonicalPath();
		escribir(new File(raiz, "informe.txt"), "presupuesto anual");
		escribir(new File(raiz, "datos.xml"), "<datos>contrato</datos>");
		// This is a minimal RTF document whose only text is gerencia.
		escribir(new File(raiz, "carta.rtf"), "{\\rtf1\\ansi gerencia\\par}");
		new File(raiz, "sub").mkdir();
		escribir(new File(raiz, "sub/nota.txt"), "interna");
		// POI writes an old-format Excel workbook whose single cell holds inventario.
		HSSFWorkbook libro = new HSSFWorkbook();
		libro.createSheet("hoja").createRow(0).createCell(0).setCellValue("inventario");
		try (OutputStream salida = new FileOutputStream(new File(raiz, "tabla.xls"))) {
			libro.write(salida);
		}
		// PDFBox writes a one-page PDF that shows factura in Helvetica 12 at x 50, y 700.
		try (PDDocument pdf = new PDDocument()) {
			PDPage pagina = new PDPage();
			pdf.addPage(pagina);
			try (PDPageContentStream texto = new PDPageContentStream(pdf, pagina)) {
				texto.beginText();
				texto.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
				texto.newLineAtOffset(50, 700);
				texto.showText("factura");
				texto.endText();
			}
			pdf.save(new File(raiz, "cobro.pdf"));
		}
		comprimir(new File(raiz, "paquete.zip"), "dentro.txt", "comprimido");
		// An OpenDocument file is a zip, and here it holds only content.xml, with one paragraph
		// reading abierto.
		comprimir(new File(raiz, "texto.odt"), "content.xml",
				"<office:document-content xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\""
				+ " xmlns:text=\"urn:oasis:names:tc:opendocument:xmlns:text:1.0\"><office:body><office:text>"
				+ "<text:p>abierto</text:p></office:text></office:body></office:document-content>");
		buskadorS = (BuskadorS) BuskadorFactory.getBean("buskadorSTrans");
		// The count is stored for the first test, which checks it without indexing again.
		indexados = buskadorS.indexarArchivos(directorio);
	}

	/**
	 * The second indexing must return the same count and reuse the stored record, with the same id
	 * and index directory, rather than create another.
	 */
	@Test
	public void indexarRegistraElDirectorioYCuentaLosDocumentos() throws Exception {
		// 8 archivos y el subdirectorio
		assertEquals(9, indexados);
		BuskadorP persistencia = (BuskadorP) BuskadorFactory.getBean("buskadorPDataBase");
		DirectorioIndexableDTO registro = persistencia.findDirectorioByPath(directorio);
		assertEquals("LIB", registro.getEstado());
		assertNotNull(registro.getFechaIndexacion());
		// una nueva indexacion usa el mismo registro y el mismo indice
		assertEquals(9, buskadorS.indexarArchivos(directorio));
		DirectorioIndexableDTO otra = persistencia.findDirectorioByPath(directorio);
		assertEquals(registro.getIdDirectorio(), otra.getIdDirectorio());
		assertEquals(registro.getDirectorioIndice(), otra.getDirectorioIndice());
	}

	@Test
	public void directoriosDeIgualNombreTienenIndicesDistintos() throws Exception {
		// Both folders are named igual under different parents. Searching the first must return
		// only a.txt, so the two indexes must not share a location even though the last path
		// component is the same.
		String primero = temporal.newFolder("uno", "igual").getCanonicalPath();
		String segundo = temporal.newFolder("dos", "igual").getCanonicalPath();
		escribir(new File(primero, "a.txt"), "alfa");
		escribir(new File(segundo, "b.txt"), "beta");
		buskadorS.indexarArchivos(primero);
		buskadorS.indexarArchivos(segundo);
		assertEquals(Arrays.asList("Encontrados:  1", primero + "/a.txt"), buskadorS.buscarArchivosSimple(primero, "alfa", 2));
	}

	@Test
	public void buscarArchivosSimpleEncuentraCadaTipoPorContenidoYNombre() throws Exception {
		// Each pair gives a word from a file's content and that file's path relative to the root.
		String[][] casos = { { "presupuesto", "informe.txt" }, { "contrato", "datos.xml" },
				{ "gerencia", "carta.rtf" }, { "inventario", "tabla.xls" }, { "factura", "cobro.pdf" },
				{ "comprimido", "paquete.zip" }, { "abierto", "texto.odt" }, { "interna", "sub/nota.txt" } };
		for (String[] caso : casos) {
			// With flag 2 the content word must find its file, including sub/nota.txt in the
			// subfolder.
			assertEquals(caso[0], encontrados(caso[1]), buskadorS.buscarArchivosSimple(directorio, caso[0], 2));
			String nombre = new File(caso[1]).getName();
			// With flag 3 the bare file name must find the file; for "sub/nota.txt" the name
			// searched is nota.txt, but the expected path keeps sub/.
			assertEquals(nombre, encontrados(caso[1]), buskadorS.buscarArchivosSimple(directorio, nombre, 3));
		}
		// With flag 1 a content-only word finds nothing, so that flag does not search contents.
		assertEquals(encontrados(), buskadorS.buscarArchivosSimple(directorio, "presupuesto", 1));
		// el segundo termino, sin campo, se busca en el nombre
		assertEquals(encontrados("tabla.xls"), buskadorS.buscarArchivosSimple(directorio, "nada tabla.xls", 1));
	}

	@Test
	public void buscarConBarraFinalUsaElRegistroDeLaIndexacion() throws Exception {
		// The trailing slash must not change the result: the expected paths still come from
		// directorio without it.
		assertEquals(encontrados("informe.txt"), buskadorS.buscarArchivosSimple(directorio + "/", "presupuesto", 2));
	}

	@Test(expected = BuskadorException.class)
	public void buscarEnDirectorioSinIndexarFalla() throws Exception {
		// The folder is new and was never indexed, so no directory record exists for it.
		buskadorS.buscarArchivosSimple(temporal.newFolder("sinIndice").getPath(), "presupuesto", 2);
	}

	@Test
	public void buscarCierraLosArchivosDelIndice() throws Exception {
		// The cast works only on JVMs whose operating system bean implements
		// UnixOperatingSystemMXBean; elsewhere it throws ClassCastException.
		UnixOperatingSystemMXBean sistema = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		// The warm-up call opens anything that stays open once, before the baseline count is
		// taken.
		buskadorS.buscarArchivosSimple(directorio, "presupuesto", 2);
		long abiertos = sistema.getOpenFileDescriptorCount();
		for (int i = 0; i < 10; i++)
			buskadorS.buscarArchivosSimple(directorio, "presupuesto", 2);
		long despues = sistema.getOpenFileDescriptorCount();
		// Ten more searches must add fewer than ten descriptors, which fails if every search
		// leaves at least one index file open.
		assertTrue(abiertos + " -> " + despues, despues < abiertos + 10);
	}

	@Test
	public void buscarArchivosDetalladoUneTerminosConOYConY() throws Exception {
		// A comma joins terms with OR (two hits), and a plus joins them with AND (one hit when
		// both words are in informe.txt, none otherwise).
		assertEquals(encontrados("cobro.pdf", "informe.txt"),
				ordenados(buskadorS.buscarArchivosDetallado(directorio, "presupuesto , factura", 2)));
		assertEquals(encontrados("informe.txt"), buskadorS.buscarArchivosDetallado(directorio, "presupuesto + anual", 2));
		assertEquals(encontrados(), buskadorS.buscarArchivosDetallado(directorio, "presupuesto + factura", 2));
		assertEquals(encontrados("tabla.xls"), buskadorS.buscarArchivosDetallado(directorio, "tabla.xls", 1));
		// banderas 5: el primer termino en el nombre y los demas en el contenido; 3 al reves
		assertEquals(encontrados("carta.rtf", "informe.txt"),
				ordenados(buskadorS.buscarArchivosDetallado(directorio, "carta.rtf presupuesto", 5)));
		assertEquals(encontrados("carta.rtf", "informe.txt"),
				ordenados(buskadorS.buscarArchivosDetallado(directorio, "presupuesto carta.rtf", 3)));
	}

	@Test
	public void buscarArchivosConCondicionDelLlamador() throws Exception {
		// Condition objects built by the caller are passed straight to buscarArchivos. The
		// two-string detailed form finds datos.xml by name and carta.rtf by content together.
		assertEquals(encontrados("tabla.xls"),
				buskadorS.buscarArchivos(directorio, new CondicionadorBuskadorSimple("inventario", 2)));
		assertEquals(encontrados("datos.xml"),
				buskadorS.buscarArchivos(directorio, new CondicionadorDetalladoBuskador("contrato", 2)));
		assertEquals(encontrados("carta.rtf", "datos.xml"),
				ordenados(buskadorS.buscarArchivos(directorio, new CondicionadorDetalladoBuskador("datos.xml", "gerencia"))));
	}

	@Test
	public void buscarContenidoByArchivoSoloEnEseArchivo() throws Exception {
		assertEquals(encontrados("informe.txt"), buskadorS.buscarContenidoByArchivo(directorio, "presupuesto", "informe.txt"));
		// presupuesto occurs only in informe.txt, so limiting the search to datos.xml gives just
		// the count line "Encontrados:  0".
		assertEquals(encontrados(), buskadorS.buscarContenidoByArchivo(directorio, "presupuesto", "datos.xml"));
	}

	/**
	 * The two spaces after the colon must match the service's output exactly. For example,
	 * encontrados("a.txt") gives ["Encontrados:  1", directorio + "/a.txt"].
	 */
	private static Vector<String> encontrados(String... archivos) {
		Vector<String> resultado = new Vector<String>();
		resultado.add("Encontrados:  " + archivos.length);
		for (String archivo : archivos)
			resultado.add(directorio + "/" + archivo);
		return resultado;
	}

	/**
	 * Keeps the count line first and sorts the paths after it, so [count, informe.txt, cobro.pdf]
	 * becomes [count, cobro.pdf, informe.txt].
	 */
	private static Vector<String> ordenados(Vector<String> resultado) {
		String[] rutas = resultado.subList(1, resultado.size()).toArray(new String[0]);
		Arrays.sort(rutas);
		Vector<String> orden = new Vector<String>(resultado.subList(0, 1));
		orden.addAll(Arrays.asList(rutas));
		return orden;
	}

	private static void escribir(File archivo, String texto) throws Exception {
		try (Writer salida = new FileWriter(archivo)) {
			salida.write(texto);
		}
	}

	/**
	 * Writes a zip with a single entry whose bytes are the text encoded as UTF-8.
	 */
	private static void comprimir(File archivo, String entrada, String texto) throws Exception {
		try (ZipOutputStream salida = new ZipOutputStream(new FileOutputStream(archivo))) {
			salida.putNextEntry(new ZipEntry(entrada));
			salida.write(texto.getBytes("UTF-8"));
			salida.closeEntry();
		}
	}
}
