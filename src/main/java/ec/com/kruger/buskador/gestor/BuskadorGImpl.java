/*
 * Searches and builds Lucene indexes for directories on disk, keeping one stored record per
 * directory that holds its index directory, state and dates. On construction the configuration and
 * properties files are copied from the classpath when they are not yet on disk. A search looks up
 * or creates the directory record, turns the condition object into a Lucene query string and runs
 * it on the record's index directory, returning a hit count line followed by matching paths.
 * Indexing marks the record "PRO", rebuilds the index by walking the directory tree and extracting
 * text with LIUS indexers, then marks it "LIB" with the indexing date.
 */
package ec.com.kruger.buskador.gestor;

import ec.com.kruger.buskador.dto.DirectorioIndexableDTO;
import ec.com.kruger.buskador.exception.BuskadorException;
import ec.com.kruger.buskador.persistencia.BuskadorP;
import ec.com.kruger.buskador.resource.BuskadorMessages;
import ec.com.kruger.buskador.util.BuskadorConstantes;
import ec.com.kruger.buskador.util.SequenceUtil;
import ec.com.kruger.buskador.util.condicionable.CondicionableBuskador;
import ec.com.kruger.buskador.util.condicionable.CondicionadorBuskadorSimple;
import ec.com.kruger.buskador.util.condicionable.CondicionadorDetalladoBuskador;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import lius.config.LiusConfig;
import lius.config.LiusConfigBuilder;
import lius.index.IndexerFactory;
import lius.index.excel.ExcelIndexer;
import lius.index.msword.WordIndexer;
import lius.index.openoffice.OOIndexer2;
import lius.index.pdf.PdfIndexer;
import lius.index.powerpoint.PPTIndexer;
import lius.index.zip.ZIPIndexer;

import org.apache.log4j.Logger;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;

public class BuskadorGImpl implements BuskadorG {
	
	/**
	 * Persistence for directory records; every insert and update goes through it, and lookups try
	 * it first.
	 */
	private BuskadorP persistencia;
	/**
	 * Second persistence, consulted only when the lookup through persistencia throws.
	 */
	private BuskadorP persistencia1;

	private static Logger log = Logger.getLogger("FILE");
	
	LiusConfigBuilder lcb = LiusConfigBuilder.getSingletonInstance();
	
	/**
	 * LIUS configuration read by indexFile; each public indexing call replaces it with one loaded
	 * from the configuration file.
	 */
	LiusConfig lc = new LiusConfig();
	/**
	 * Both paths are set by allIsOk from message keys.
	 */
	File fileConfiguration;
	File fileProperties;
	
	static{
		/*Directorio de recursos de la indexacion*/
		File wds = new File(BuskadorMessages.getString("ec.com.kruger.buskador.indexacion.recursos"));
		// Runs once when the class loads, before any instance exists, creating the resources
		// directory and any missing parents; mkdirs just returns false when it already exists.
		wds.mkdirs();
	}
	
	public BuskadorGImpl() {
		try {
			// An exception escaping setup is printed and not rethrown, so the object is built even
			// when the files could not be written.
			this.allIsOk();
			log.debug("BuskadorGImpl");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies the configuration XML and the properties file from the classpath to their configured
	 * paths, each only when the target does not exist yet, so a file already on disk is kept. Each
	 * byte read is written as the char with that code. IO and other errors are printed and
	 * swallowed.
	 */
	private void allIsOk() {
		fileProperties = new File(BuskadorMessages.getString("ec.com.kruger.buskador.indexacion.properties"));
		fileConfiguration = new File(BuskadorMessages.getString("ec.com.kruger.buskador.indexacion.config"));
System.out.println("Paso1");		
		InputStream fInput = null;
		try{
			if(!fileConfiguration.exists()){
System.out.println("Paso2");
				fInput = this.getClass().getResourceAsStream("/ec/com/kruger/buskador/indexacion/config/config.xml");
				FileWriter fileWriter = new FileWriter(fileConfiguration);
				int caracter = fInput.read();
				  while (caracter  != -1) {
					  fileWriter.append((char) caracter);
					  caracter = fInput.read();
				  }
				fileWriter.close();
				fInput.close();
			}
			int caracter = 0;
			if(!fileProperties.exists()){
				fInput = this.getClass().getResourceAsStream("/ec/com/kruger/buskador/indexacion/config/buskador.properties");
				FileWriter fileWriter = new FileWriter(fileProperties);
				caracter = fInput.read();
				  while (caracter  != -1) {
					  fileWriter.append((char) caracter);
					  caracter = fInput.read();
				  }
				fileWriter.close();
				fInput.close();
			}
	
		}catch(IOException ex){
			ex.printStackTrace();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	
	
	public BuskadorP getPersistencia() {
		return persistencia;
	}

	public void setPersistencia(BuskadorP persistencia) {
		this.persistencia = persistencia;
	}

	public BuskadorP getPersistencia1() {
		return persistencia1;
	}

	public void setPersistencia1(BuskadorP persistencia1) {
		this.persistencia1 = persistencia1;
	}

	public Vector<String> buscarArchivosSimple( String directorioRaiz, String criterio, int banderasBusqueda)
		throws BuskadorException {
			// Both the simple and the detailed search hand the flags to a condition object and
			// search with no prefix, so the condition alone forms the query.
			CondicionableBuskador condicionador = new CondicionadorBuskadorSimple(criterio, banderasBusqueda);
		return buscarArchivos(directorioRaiz,condicionador,null);
	}

	public Vector<String> buscarArchivosDetallado(String directorioRaiz, String criterio, int banderasBusqueda)
		throws BuskadorException {
			CondicionableBuskador condicionador = new CondicionadorDetalladoBuskador(criterio, banderasBusqueda);
		return buscarArchivos(directorioRaiz,condicionador,null);
	}
	
	public Vector<String> buscarContenidoByArchivo(String directorioRaiz, String criterio, String archivo)
			throws BuskadorException {
		//Cadena utilizada para la busqueda de un archivo especifico en el indice
		String qInicial = "name:\"" + QueryParser.escape(archivo) + "\" AND ( ";
		// Content search is forced whatever flags a caller wants; the prefix left open with "( "
		// is closed in obtenerArchivosResultado. For file "a.txt" and a condition producing X, the
		// query becomes name:"a.txt" AND ( X).
		CondicionableBuskador condicionador = new CondicionadorDetalladoBuskador(criterio, BuskadorConstantes.BUSCAR_POR_CONTENIDO);
		return buscarArchivos(directorioRaiz,condicionador, qInicial);
	}

	public Vector<String> buscarArchivos(String directorioRaiz,
			CondicionableBuskador setCondiciones, String q) throws BuskadorException {
		Vector<String> collection = new Vector<String>();
		// The root is made absolute so the same directory given by a relative or an absolute path
		// maps to one stored record; a record is created on first use.
		DirectorioIndexableDTO directorioIndexable = obtenerDirectorioIndexable(new File(directorioRaiz).getAbsolutePath());
		Date fechaModificadoDirectorioIndexado = directorioIndexable.getFechaModificacion();
		
		// The stored and current modification times are only formatted and printed; the search
		// below runs whichever is newer.
		Date fechaActualModificadoDirectorio = new Date(new File(directorioRaiz).lastModified());
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		String fechaModificadoDirectorio = dateFormat.format(fechaModificadoDirectorioIndexado);
		String fechaActualModificado = dateFormat.format(fechaActualModificadoDirectorio);
		System.out.println("fechaModificadoDirectorio BDD:"+fechaModificadoDirectorio);
		System.out.println("fechaActualModificado Directorio:"+fechaActualModificado);
		try {
			Date fechaPrueba = new Date(fechaModificadoDirectorioIndexado.getTime());
			if(fechaPrueba.before(fechaModificadoDirectorioIndexado)){
				System.out.println("Before no nos sirve de mucho");
			}
			// Any failure of the search reaches the caller as a BuskadorException.
			collection = obtenerArchivosResultado(directorioRaiz,
					 directorioIndexable.getDirectorioIndice()  ,  setCondiciones , q);
		} catch (BuskadorException e) {
			throw e;
		} catch (Exception e) {
			throw new BuskadorException(e);
		}
		
		
		return collection;
	}	
	/**
	 * Obtiene los documentos que contienen el criterio de busqueda proporcionado.
	 * @param directorioRaiz
	 * @param directorioIndex
	 * @param setCondiciones
	 * @param q
	 * @return
	 */

	private Vector<String> obtenerArchivosResultado(String directorioRaiz, String directorioIndex,
			CondicionableBuskador setCondiciones, String q) throws BuskadorException {
		Vector<String> result = new Vector<String>();
		File fileIndex = new File(directorioIndex);
		
		// A null prefix means the condition alone is the query; otherwise the condition is
		// appended and a closing parenthesis balances the one left open in the prefix.
		if(q==null)
			q = setCondiciones.toExpresionRegular();
		else
			q = q + setCondiciones.toExpresionRegular() + ")";//Concatenando un parentesis por el parentesis abierto en q
		
		System.out.println("CADENA A BUSCAR ne LUCENE:" + q);
		try{
			
			// A missing index directory, or a path that is a plain file, ends the search with a
			// BuskadorException before Lucene is opened.
			if( (!fileIndex.exists()) || (!fileIndex.isDirectory())){
				System.out.println("El directorio no existe:"+directorioIndex);
				throw new Exception(fileIndex + " El directorio no existe");
			}
		}catch(BuskadorException e){
			e.printStackTrace();
		}catch(Exception ex){
			throw new BuskadorException(ex);
		}
		result= search(fileIndex,q);
		return result;
	}

	/**
	 * Parses q and runs it on the index, returning a first entry "Encontrados:  N" with the hit
	 * count followed by the stored path of each hit in the order Lucene ranks them; with 2 hits
	 * the result has 3 entries.
	 */
	private Vector<String> search(	File fileIndex, String q)
			throws BuskadorException {
		Vector<String> result = new Vector<String>();
		Directory fsDir = null;
		IndexSearcher is = null;
		try{
			fsDir = FSDirectory.getDirectory(fileIndex);
			is = new IndexSearcher(fsDir);
			// Terms written without a field prefix are searched in the file name.
			QueryParser parser = new QueryParser("name", new StandardAnalyzer());
			Query query = parser.parse(q);
			long start = new Date().getTime();
			Hits hits = is.search(query);
			long end = new Date().getTime();
			System.err.println("Encontrados:  "+ hits.length()+ " documento(s) (en "+ (end - start)+ " millisegundos) buscando:  '"+ q + "':");	
			result.add("Encontrados:  " + String.valueOf(hits.length()));
			for (int i = 0; i < hits.length(); i++) {
				Document doc = hits.doc(i);
				// Only path can be read back here, since name is indexed without being stored.
				result.add(doc.get("path"));
				System.out.println(doc.get("path"));
			}
		}catch(IOException e){
			// A FileNotFoundException becomes a BuskadorException that names the missing segments
			// file. Other IO errors and parse errors are wrapped in a BuskadorException.
			if(e instanceof FileNotFoundException)
				throw new BuskadorException("FileNotFoundException: no segments* file found in directory returned null");
			throw new BuskadorException(e);
		}catch(ParseException e){
			throw new BuskadorException(e); //Revisar manejo del error para dar entendimiento al usuario
		}finally{
			// The searcher closes the index files it opened, and the directory is released.
			try{
				if(is != null) is.close();
				if(fsDir != null) fsDir.close();
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Obtiene un Bean DirectorioIndexableDTO relacionado con el path del directorio raiz o lo crea si no existe.
	 * @param directorioRaiz
	 * @return
	 */
	private DirectorioIndexableDTO obtenerDirectorioIndexable(String directorioRaiz) throws BuskadorException {
		DirectorioIndexableDTO directorioIndexable = null;
		try{
			// A lookup that throws on the main persistence is retried on the second; if that
			// throws too, the record is treated as absent and a new one is created below.
			directorioIndexable = persistencia.findDirectorioByPath(directorioRaiz);
		}catch(Exception ex){
			try{
				directorioIndexable = persistencia1.findDirectorioByPath(directorioRaiz);
			}catch(Exception e){
				
			}
		}
		
		if (directorioIndexable == null) {/*Crea registro de directorio*/
			System.out.println("Creando registro tabla INDEXACION BDD");
			String pathNuevoIndice = crearNuevoDirectorioIndices(directorioRaiz);
			directorioIndexable = new DirectorioIndexableDTO();
			try{
					// The key comes from the DIRINDEX sequence; a failure there stops the method
					// with a BuskadorException and no record is saved.
					Long nuevaClave = SequenceUtil.getSequence("DIRINDEX");
					directorioIndexable.setIdDirectorio(nuevaClave);	
			}catch(Exception ex){
				ex.printStackTrace();
				throw new BuskadorException("No pudo registrarse directorio");
			}			
				
			directorioIndexable.setDirectorioFisico(directorioRaiz); 
			directorioIndexable.setDirectorioIndice(pathNuevoIndice);
			// New records start free ("LIB") with the current time as modification date; this
			// method sets no indexing date.
			directorioIndexable.setEstado("LIB");
			directorioIndexable.setFechaModificacion(new Date(System.currentTimeMillis()));
			// The insert goes through the main persistence only.
			persistencia.createDirectorioIndexacion(directorioIndexable);
		}
		
		return directorioIndexable;
	}

	/**
	 * Crea un nuevo directori vacio en el cual se guardaran los archivos de indices de un
	 * directorio especifico, para luego devolver el path de este nuevo directorio.
	 * @param directorioRaizReal path absoluto del directorio donde se encuentran los archivos a indexar.
	 * @return
	 */
	private String crearNuevoDirectorioIndices(String directorioRaizReal) {
		// getName keeps only the last path element, so for "/data/docs" the index directory is the
		// root of indices, the separator, then "docs" with the milliseconds appended.
		String nombreFile = new File(directorioRaizReal).getName();
		Calendar date = Calendar.getInstance();
		// The suffix is the time in milliseconds, so two directories with the same name get
		// different index directories. For example "docs" becomes "docs1797490609484".
		nombreFile+=date.getTimeInMillis();
		String nuevoIndice = BuskadorMessages.getString("ec.com.kruger.buskador.rootIndices") + 
			BuskadorMessages.getString("ec.com.kruger.buskador.separadorDirectorio") + nombreFile;
		File fileIndex = new File(nuevoIndice);
		fileIndex.mkdirs();
		return nuevoIndice;
	}
	
	/**
	 * Indexa los archivos del directorio proporcionado cuyas extensiones son admitidas
	 * por indexDirectory. El indice se crea en el directorio de indices registrado
	 * para el directorio proporcionado.
	 * @param directorioRaiz path del directorio donde se encuentran los archivos a indexar.
	 * @return numero de archivos indexados.
	 */
	public int indexarArchivos(String directorioRaiz ) throws BuskadorException {
		System.out.println("indexarArchivos 2");
		// The LIUS configuration is reloaded from its file on every call and kept in lc, which
		// indexFile hands to every extractor.
		lc=   LiusConfigBuilder.getSingletonInstance()
		.getLiusConfig(BuskadorMessages.getString("ec.com.kruger.buskador.indexacion.config"));
		File archivo = new File(directorioRaiz);
		DirectorioIndexableDTO directorioIndexable = obtenerDirectorioIndexable(archivo.getAbsolutePath());
		directorioIndexable.getEstado().equals("PRO");
		// The record is saved as "PRO" before indexing to show work in progress; it returns to
		// "LIB" with the indexing date only when indexing returns normally, so an exception leaves
		// it in "PRO".
		directorioIndexable.setEstado("PRO");
		persistencia.updateDirectorioIndexacion(directorioIndexable);
		// The index is written to the directory stored in the record, not to a path derived from
		// the root here.
		int resultado = indexarArchivos(directorioRaiz , directorioIndexable.getDirectorioIndice() );
		
		directorioIndexable.setEstado("LIB");
		directorioIndexable.setFechaIndexacion( new Date(System.currentTimeMillis()) );
		persistencia.updateDirectorioIndexacion(directorioIndexable);
		return resultado;
	}
	
	private int indexarArchivos( String directorioRaiz, String directorioIndices )
			throws BuskadorException {
		File indexDir = new File(directorioIndices);
		File dataDir = new File(directorioRaiz);
		
		int numIndexed = 0;
		long start = new Date().getTime();
		try{
			// A BuskadorException from index, such as a missing root directory, reaches the
			// caller as it is.
			numIndexed = index(indexDir, dataDir);
		}catch(BuskadorException e){
			throw e;
		}catch(Exception ex){
			ex.printStackTrace();
			throw new BuskadorException(ex);
		}
		long end = new Date().getTime();
		System.out.println("Indexados " + numIndexed + " en:  " + (end - start)+ " milliseconds");
	
		return numIndexed;
	}

	private int index(File indexDirectorio, File dataDirectorio) throws BuskadorException {
		int numIndexed = 0;
		if(dataDirectorio.exists() && dataDirectorio.isDirectory() ){
			IndexWriter writer = null;
			try{
				// The true argument creates a new index, discarding what the directory held, so
				// each run rebuilds the whole index instead of adding to it.
				writer = new IndexWriter(indexDirectorio,
						new StandardAnalyzer(), true);
				// Separate segment files are written instead of one compound file.
				writer.setUseCompoundFile(false);
				indexDirectory(writer, dataDirectorio);	
				// The count is taken before optimize and covers every added document, including
				// the one indexDirectory adds for each subdirectory.
				numIndexed = writer.docCount();	
				writer.optimize();			
				writer.close();
			}catch(BuskadorException e){
				throw e;
			}catch(Exception ex){
				ex.printStackTrace();
				throw new BuskadorException(ex);
			}finally{
				// A failed run closes the writer too, so its write lock does not block the next run.
				try{
					if(writer != null) writer.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
			return numIndexed;
		}
		// A root that is missing or is a plain file is reported without opening a writer, so an
		// existing index is left as it is.
		throw new BuskadorException(dataDirectorio + " No existe o no es un directorio");		
	}

	private void indexDirectory(IndexWriter writer, File dir) throws BuskadorException {
		File[] files = dir.listFiles();
		// A directory that cannot be listed adds nothing more, as an unreadable file adds nothing.
		if (files == null)
			return;
		// Each subdirectory is added as a document of its own and then walked. Plain files are
		// added only when the name ends with one of the listed extensions, compared
		// case-sensitively, so "a.PDF" is skipped.
		for (int i = 0; i < files.length; i++) {
			File f = files[i];
			if (f.isDirectory()) {
				indexFile(writer, f);// indexador de archivos
				indexDirectory(writer, f); // llamada recursiva
			} else if (f.getName().endsWith(".doc") || f.getName().endsWith(".pdf") || f.getName().endsWith(".rtf")
					 || f.getName().endsWith(".xls") || f.getName().endsWith(".txt")  || f.getName().endsWith(".xml") 
					 	|| f.getName().endsWith(".ppt") || f.getName().endsWith(".html") ||f.getName().endsWith(".zip")
					 	|| f.getName().endsWith(".java")|| f.getName().endsWith(".properties")|| f.getName().endsWith(".bat")
					 	|| f.getName().endsWith(".ini")|| f.getName().endsWith(".log") || f.getName().endsWith(".cpp") 
					 	|| f.getName().endsWith(".cfh") || f.getName().endsWith(".sh") || f.getName().endsWith(".config")
					 	|| f.getName().endsWith(".sys") || f.getName().endsWith(".sql") || f.getName().endsWith(".com")
					 	|| f.getName().endsWith(".odt")) {
				indexFile(writer, f);
			}
		}
	}

	private void indexFile(IndexWriter writer, File file) throws BuskadorException {
		String contenido="";
		boolean textoPuro = false;
		// Hidden, missing or unreadable entries add no document and are not counted.
		if (file.isHidden() || !file.exists() || !file.canRead()) {
			return;
		}
		Document doc = new Document();
		try {
			System.out.println("Indexando " + file.getCanonicalPath() + "\n");
			// Word, RTF, Excel, PowerPoint, OpenDocument, ZIP and PDF files get their text from
			// the LIUS indexer IndexerFactory picks for the file and lc; if extraction throws,
			// contenido stays empty and the file is still indexed by name and path.
			if(file.getName().endsWith(".doc")||file.getName().endsWith(".rtf")){
				WordIndexer windex = new WordIndexer();
				try{		
					System.out.println("LC:"+lc.getMimeTypeClass());	
					windex = (WordIndexer) IndexerFactory.getIndexer(file, lc);
					contenido = windex.getContent();
				}catch(Exception e){
					System.out.println("Indexando " + file.getCanonicalPath() + "\n");
					e.printStackTrace();
				}
			}else if (file.getName().endsWith(".xls")){ 
				ExcelIndexer eindex = new ExcelIndexer();
				try{
					eindex = (ExcelIndexer) IndexerFactory.getIndexer(file, lc);
					contenido = eindex.getContent();
				}catch(Exception e){
				}
			}else if(file.getName().endsWith(".ppt")){
				PPTIndexer pptindex = new PPTIndexer();
				try{
					pptindex = (PPTIndexer) IndexerFactory.getIndexer(file, lc);
					contenido = pptindex.getContent();
				}catch(Exception e){
				}
			} else if(file.getName().endsWith(".odt")){
				OOIndexer2 ooIndexer = new OOIndexer2();
				try{
					ooIndexer = (OOIndexer2) IndexerFactory.getIndexer(file, lc);
					contenido = ooIndexer.getContent();
				}catch(Exception e){
				}
			} else if(file.getName().endsWith(".zip")){
				ZIPIndexer zipIndexer = new ZIPIndexer();
				try{
					zipIndexer = (ZIPIndexer) IndexerFactory.getIndexer(file, lc);
					contenido = zipIndexer.getContent();
				}catch(Exception e){
				}
			} else if(file.getName().endsWith(".pdf")){
				 
				try{
					PdfIndexer pdfIndexer = new PdfIndexer();
					pdfIndexer = (PdfIndexer) IndexerFactory.getIndexer(file, lc);
					contenido = pdfIndexer.getContent();
				}
				catch(Exception e){
					System.out.println("Error al abrir pdf");
				}
			 
			} else if(file.getName().endsWith(".txt") || file.getName().endsWith(".xml") || file.getName().endsWith(".html")){
				textoPuro = true;
			}	
			
			// Extracted text is stored and tokenized; txt, xml and html are read from disk through
			// a Reader, which is tokenized but not stored. Every other name, including directories
			// and extensions such as .java or .log, gets an empty contents field.
			if(!textoPuro)
				doc.add( new Field("contents", contenido, Field.Store.YES, Field.Index.TOKENIZED) );
			else
				doc.add(new Field("contents", new FileReader(file)));
			
			// name is tokenized, so a query term without a field matches single words of the file
			// name, not only the whole name.
			doc.add(new Field("name", file.getName(), Field.Store.NO, Field.Index.TOKENIZED));
			// path holds the canonical path, which search returns for each hit.
			doc.add(new Field("path", file.getCanonicalPath() ,Field.Store.COMPRESS, Field.Index.TOKENIZED));
			
			writer.addDocument(doc);
		} catch (IOException e) {
			// An IO error on any entry, such as a failing canonical path, stops the whole indexing
			// run through index.
			throw new BuskadorException(e);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new BuskadorException(ex);
		} catch (OutOfMemoryError e){
			// Running out of memory on one file is printed and that file is skipped, so the walk
			// goes on with the next entry.
			e.printStackTrace();
		}
	}

}
