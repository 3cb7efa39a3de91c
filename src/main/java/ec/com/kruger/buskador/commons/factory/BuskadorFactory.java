/*
 * Builds one shared Spring bean factory and hands out beans from it. The factory is built by
 * merging two classpath bean-definition XML files, whose paths are read from BuskadorMessages,
 * into a single document. The static initializer tries the build when the class loads, and getBean
 * retries it on each call while the factory is still null, so a failed start can recover later.
 * Once built, the factory is kept and reused.
 */
package ec.com.kruger.buskador.commons.factory;

import ec.com.kruger.buskador.resource.BuskadorMessages;

import java.io.InputStream;

import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ByteArrayResource;

public class BuskadorFactory {
	
	private static XmlBeanFactory factory;
	private static Exception errorFactory;

	static {
		activaFactory();
	}
	
	private static void activaFactory() {
		
		try {
			if (factory == null) {
				String path = BuskadorMessages.getString("ec.com.kruger.buskador.spring.contextpath");
				String pathContextDataSource = BuskadorMessages.getString("ec.com.kruger.buskador.spring.contextpath.datasource");
				BuskadorXmlMerger merger = new BuskadorXmlMerger();
				merger.agregarRecurso(path,BuskadorXmlMerger.TIPO_ARCHIVO_CLASSPATH);
				merger.agregarRecurso(pathContextDataSource,BuskadorXmlMerger.TIPO_ARCHIVO_CLASSPATH);
				merger.merge();
				// The DOCTYPE must be set after merge(), because merge() clears both ids and
				// refills them from the first file.
				merger.setDocTypePublic("-//SPRING//DTD BEAN//EN");
				merger.setDocTypeSystem("http://www.springframework.org/dtd/spring-beans.dtd");
				InputStream inputStream = merger.getOutputAsInputStream();
				// The merged XML is serialized and read fully into memory so it can be loaded as a
				// byte resource.
				factory = new XmlBeanFactory(new ByteArrayResource(inputStream.readAllBytes()));
			}
		} catch(Exception ex) {
			// Failures are logged and kept, so factory stays null and getBean tries the build
			// again, then throws the last failure if the factory is still missing.
			errorFactory = ex;
			System.out.println("Excepcion al generar factory:"+ex.getMessage());
			ex.printStackTrace();
		}
	}
	
	public static Object getBean(String bean) throws Exception {
		activaFactory();
		if (factory == null)
			throw errorFactory;
		return factory.getBean(bean);
	}

}
