/*
 * Tests the two persistence beans that record indexed directories, one backed by the database and
 * one by a plain file, through a shared create-find-update check. Each test builds a path from
 * System.nanoTime(), so records left by earlier runs do not match it. Each record gets its id from
 * the DIRINDEX sequence. A last test checks that two consecutive sequence calls differ by one.
 */
package ec.com.kruger.buskador.persistencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ec.com.kruger.buskador.commons.factory.BuskadorFactory;
import ec.com.kruger.buskador.dto.DirectorioIndexableDTO;
import ec.com.kruger.buskador.util.SequenceUtil;

import java.util.Date;

import org.junit.Test;

/**
 * Registro de directorios en la base de datos y en archivo plano, con claves de SequenceUtil.
 */
public class BuskadorPTest {

	@Test
	public void registroEnBaseDeDatos() throws Exception {
		// The unique path makes the first lookup in comprobarRegistro return null.
		comprobarRegistro((BuskadorP) BuskadorFactory.getBean("buskadorPDataBase"), "/bd/" + System.nanoTime());
	}

	@Test
	public void actualizarDirectorioSinRegistroLoCreaEnBaseDeDatos() throws Exception {
		BuskadorP persistencia = (BuskadorP) BuskadorFactory.getBean("buskadorPDataBase");
		String ruta = "/bd/" + System.nanoTime();
		DirectorioIndexableDTO directorio = nuevoDirectorio(ruta);
		// No create call comes first, so the test expects an update of an unknown record to insert
		// it in the database bean.
		persistencia.updateDirectorioIndexacion(directorio);
		assertEquals(directorio.getIdDirectorio(), persistencia.findDirectorioByPath(ruta).getIdDirectorio());
	}

	@Test
	public void registroEnArchivoPlanoDuraEntreInstancias() throws Exception {
		String ruta = "/archivo/" + System.nanoTime();
		comprobarRegistro((BuskadorP) BuskadorFactory.getBean("buskadorPArchivo"), ruta);
		// otra instancia, como en otra ejecucion, lee el mismo archivo
		DirectorioIndexableDTO leido = new BuskadorPArchivoImpl().findDirectorioByPath(ruta);
		assertEquals("LIB", leido.getEstado());
		assertEquals(ruta + "/indice", leido.getDirectorioIndice());
	}

	@Test
	public void secuenciaCreceEnCadaLlamada() throws Exception {
		Long primera = SequenceUtil.getSequence("DIRINDEX");
		// This assumes that nothing else draws from DIRINDEX between the two calls.
		assertEquals(primera + 1, SequenceUtil.getSequence("DIRINDEX").longValue());
	}

	/**
	 * The record must be absent, then PRO after the create, then LIB with an indexing date after
	 * the update. The lookup must still return the same id.
	 */
	private void comprobarRegistro(BuskadorP persistencia, String ruta) throws Exception {
		assertNull(persistencia.findDirectorioByPath(ruta));
		DirectorioIndexableDTO directorio = nuevoDirectorio(ruta);
		persistencia.createDirectorioIndexacion(directorio);
		assertEquals("PRO", persistencia.findDirectorioByPath(ruta).getEstado());
		directorio.setEstado("LIB");
		directorio.setFechaIndexacion(new Date());
		persistencia.updateDirectorioIndexacion(directorio);
		DirectorioIndexableDTO encontrado = persistencia.findDirectorioByPath(ruta);
		assertEquals(directorio.getIdDirectorio(), encontrado.getIdDirectorio());
		assertEquals("LIB", encontrado.getEstado());
		assertTrue(encontrado.getFechaIndexacion() != null);
	}

	/**
	 * fechaIndexacion is left unset, so the non-null check in comprobarRegistro passes only if the
	 * update stored the date.
	 */
	private DirectorioIndexableDTO nuevoDirectorio(String ruta) throws Exception {
		DirectorioIndexableDTO directorio = new DirectorioIndexableDTO();
		directorio.setIdDirectorio(SequenceUtil.getSequence("DIRINDEX"));
		directorio.setDirectorioFisico(ruta);
		directorio.setDirectorioIndice(ruta + "/indice");
		directorio.setEstado("PRO");
		directorio.setFechaModificacion(new Date());
		return directorio;
	}
}
