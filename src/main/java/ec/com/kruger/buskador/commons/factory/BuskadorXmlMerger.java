/*
 * Combines several XML files, from the classpath or the filesystem, into one DOM document. The
 * first source becomes the base, and the child nodes of each later source's root element are
 * appended under the base root in the order the sources were added. Sources and their types live
 * in two parallel lists that merge walks in step. The merged document and the DOCTYPE ids form a
 * cached output that is cleared whenever a source is added or a merge starts. The output getters
 * merge lazily when nothing is cached, then serialize through a Transformer.
 */
package ec.com.kruger.buskador.commons.factory;

import ec.com.kruger.buskador.exception.BuskadorException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BuskadorXmlMerger {
	
	/**
	 * Parallel to listaTiposFuente, so position i in both lists describes the same source; both
	 * are only appended together or cleared together.
	 */
	private Collection listaFuentes = new Vector();
	private Collection listaTiposFuente = new Vector();
	/**
	 * Null means there is no merged output yet, which makes getOutputAsDocument run merge().
	 */
	private Document documentoFusionado;
	private String docTypeSystem;
	private String docTypePublic;
	
	public static String TIPO_ARCHIVO_CLASSPATH = "classpath";
	public static String TIPO_ARCHIVO_FILESYSTEM = "filesystem";

	/**
	 * @return devuelve el valor de docTypePublic
	 */
	public String getDocTypePublic() {
		return docTypePublic;
	}
	
	/**
	 * Asigna el valor especificado a docTypePublic
	 */
	public void setDocTypePublic(String docTypePublic) {
		this.docTypePublic = docTypePublic;
	}
	
	/**
	 * @return devuelve el valor de docTypeSystem
	 */
	public String getDocTypeSystem() {
		return docTypeSystem;
	}
	
	/**
	 * Asigna el valor especificado a docTypeSystem
	 */
	public void setDocTypeSystem(String docTypeSystem) {
		this.docTypeSystem = docTypeSystem;
	}
	

	
	/**
	 * Clears the output and all sources so the same instance can merge a new set of files.
	 */
	public void reset() {
		eliminarSalida();
		listaFuentes.clear();
		listaTiposFuente.clear();
	}
	
	/**
	 * Also wipes the DOCTYPE ids, so any setDocType call made before adding a source or merging is
	 * lost.
	 */
	private void eliminarSalida() {
		documentoFusionado = null;
		docTypePublic = null;
		docTypeSystem = null;
	}
	
	/**
	 * Checks the type and the existence of the source when it is added, and throws without adding
	 * it if either check fails; a null type throws NullPointerException from equals.
	 */
	public void agregarRecurso(String pathRecurso, String tipoRecurso) throws BuskadorException {
		
		if(!tipoRecurso.equals(TIPO_ARCHIVO_CLASSPATH) && !tipoRecurso.equals(TIPO_ARCHIVO_FILESYSTEM))
			throw new BuskadorException("ERROR_TIPO_RECURSO_NO_VALIDO");
		
		if(tipoRecurso.equals(TIPO_ARCHIVO_CLASSPATH)) {
			// Class.getResource resolves a path without a leading slash relative to this class's
			// package, and a path with one from the classpath root.
			if(this.getClass().getResource(pathRecurso) == null) {
				throw new  BuskadorException("ERROR_RECURSO_NO_ENCONTRADO");
			}
		} else if(tipoRecurso.equals(TIPO_ARCHIVO_FILESYSTEM)) {
			File file =  new File(pathRecurso);
			if(!file.exists()){
				throw new BuskadorException("ERROR_ARCHIVO_NO_ENCONTRADO");
			}
		}
		// A new source invalidates any earlier merged result.
		eliminarSalida();
		listaFuentes.add(pathRecurso);
		listaTiposFuente.add(tipoRecurso);
	}
	
	public void merge() throws BuskadorException {
		
		eliminarSalida();
		
		// An empty source list fails before any parser is created.
		if(listaFuentes.size() == 0)
			throw new BuskadorException("ERROR_ARCHIVO_NO_ENCONTRADO");
		
		DocumentBuilderFactory factory = null;
		DocumentBuilder builder = null;
		try {
			factory = DocumentBuilderFactory.newInstance();
			// no se resuelven entidades externas
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException ex) {
			throw new BuskadorException("ERROR_XML_PARSER");
		}
		try {
			// This empty document is only a placeholder, because the first parsed source replaces
			// it.
			documentoFusionado = builder.newDocument();
			boolean primero = true;
			Iterator iteratorFuentes = listaFuentes.iterator();
			Iterator iteratorTiposFuente = listaTiposFuente.iterator();
			Element elementoRaiz = null;
			while(iteratorFuentes.hasNext()) {
				String fuente = (String)iteratorFuentes.next();
				String tipofuente =  (String)iteratorTiposFuente.next();
				Document documentoAux = null;
				try {
					if(tipofuente.equals(TIPO_ARCHIVO_CLASSPATH)) {
						InputStream	inputStream = this.getClass().getResourceAsStream(fuente);
						if(inputStream == null) {
							throw new Exception("Archivo de recurso no encontrado: "+fuente);
						}
						try {
							documentoAux = builder.parse(inputStream);
						}catch(Exception ex) {
							throw new Exception("Archivo de recurso no parseado: "+fuente);
						}
						
					} else if(tipofuente.equals(TIPO_ARCHIVO_FILESYSTEM)) {
						File file =  new File(fuente);
						if(!file.exists()){
							throw new Exception("Archivo no encontrado: "+fuente);
						}
						try {
							documentoAux = builder.parse(file);
						}catch(Exception ex) {
							throw new Exception("Archivo de sistema no parseado: "+fuente);
						}
					}
				} catch(Exception ex) {
					// Any per-source failure, whether a missing file or a parse error, is wrapped
					// here with a cause that names the source.
					throw new BuskadorException("ERROR_XML_MERGE", ex);
				}
				// The first document is kept whole, with its root attributes and DOCTYPE. Later
				// documents contribute only their root's children, so their root attributes and
				// DOCTYPE are dropped. For example, <beans><bean id="a"/></beans> plus
				// <beans><bean id="b"/></beans> gives <beans><bean id="a"/><bean id="b"/></beans>.
				if (primero) {
					documentoFusionado = documentoAux;
					elementoRaiz = documentoFusionado.getDocumentElement();
					if(documentoFusionado.getDoctype() != null) {
						docTypeSystem = documentoFusionado.getDoctype().getSystemId();
						docTypePublic = documentoFusionado.getDoctype().getPublicId();
					}
					primero = false;
				} else {
					NodeList hijos = documentoAux.getDocumentElement()
							.getChildNodes();
					for (int index = 0; index < hijos.getLength(); index++) {
						Node tmp = hijos.item(index);
						// importNode with deep=true copies each child and its whole subtree into
						// the merged document, because nodes owned by another Document cannot be
						// appended directly. Whitespace text nodes are copied too.
						elementoRaiz.appendChild(documentoFusionado.importNode(tmp, true));
					}
				}
			}
		} catch(BuskadorException ex) {
			// On failure, no partial output is left behind, so a later getOutputAsDocument call
			// runs the whole merge again.
			docTypePublic = null;
			docTypeSystem = null;
			documentoFusionado = null;
			throw ex;
		} catch(Exception ex) {
			docTypePublic = null;
			docTypeSystem = null;
			documentoFusionado = null;
			throw new BuskadorException("ERROR_XML_MERGE", ex);
		}
	}
	
	public Document getOutputAsDocument() throws BuskadorException {
		if(documentoFusionado == null)
			merge();
		// This guard covers a merge that returned without producing a document.
		if(documentoFusionado == null)
			throw new BuskadorException("ERROR_XML_MERGE");
		return documentoFusionado;
	}
	
	public void getOutputIntoOutputStream(OutputStream outputStream) throws BuskadorException {
		Document output = getOutputAsDocument();
		TransformerFactory tfactory = TransformerFactory.newInstance();
		Transformer transformer = null;
		try {
			transformer = tfactory.newTransformer();
		} catch (TransformerConfigurationException ex) {
			throw new BuskadorException("ERROR_XML_PARSER", ex);
		}
		// A null or empty id writes no DOCTYPE entry, so the output carries whatever ids merge()
		// read from the first file or the setters gave later.
		if(docTypePublic != null && !docTypePublic.equals(""))
			transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC,docTypePublic);
		if(docTypeSystem != null && !docTypeSystem.equals(""))
			transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM,docTypeSystem);
		DOMSource domsource = new DOMSource(output);
		StreamResult result = new StreamResult(outputStream);
		try {
			transformer.transform(domsource, result);
		} catch (TransformerException ex) {
			throw new BuskadorException("ERROR_XML_PARSER", ex);
		}
	}
	
	/**
	 * The whole serialized output is buffered in memory before the stream is returned.
	 */
	public InputStream getOutputAsInputStream() throws BuskadorException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		getOutputIntoOutputStream(outputStream);
		ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
		return inputStream;
	}	
	
	/**
	 * Sample run that merges two filesystem mapping files, forces a mapping DOCTYPE after the
	 * merge, and writes the result to a file.
	 */
	public static void main(String args[]) {
		BuskadorXmlMerger merger = new BuskadorXmlMerger();
		try {
			merger.agregarRecurso("C:\\prjGeneracionTemp1\\src\\ec\\com\\smx\\corporativo\\commons\\hibernate\\mapping\\CorporativoHibernate.hib.xml",TIPO_ARCHIVO_FILESYSTEM);
			merger.agregarRecurso("C:\\prjGeneracionTemp1\\src\\ec\\com\\smx\\sisco\\commons\\config\\SISCOHibernate.hib.xml",TIPO_ARCHIVO_FILESYSTEM);
			merger.merge();
			merger.setDocTypePublic("-//Hibernate/Hibernate Mapping DTD 3.0//EN");
			merger.setDocTypeSystem("http://hibernate.sourceforge.net/hibernate-mapping-3.0.dtd");
			File file = new File("C:\\output.xml");
			FileOutputStream outputStream = new FileOutputStream(file);
			merger.getOutputIntoOutputStream(outputStream);
			outputStream.close();
		} catch(Exception ex) {
			ex.printStackTrace();
		}		
	}

}
