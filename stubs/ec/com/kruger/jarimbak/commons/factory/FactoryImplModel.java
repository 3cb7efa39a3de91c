/*
 * Stand-in for the bean factory of the jarimbak framework, which no registry serves: it gives
 * only the bean that Buskador asks for, "jarimbaKTrans".
 */
package ec.com.kruger.jarimbak.commons.factory;

import ec.com.kruger.jarimbak.admin.servicio.JarimbaKS;

public class FactoryImplModel {

	private static final JarimbaKS jarimbaKTrans = new JarimbaKS();

	public static Object getBean(String bean) throws Exception {
		if (bean.equals("jarimbaKTrans"))
			return jarimbaKTrans;
		throw new Exception("Bean no definido: " + bean);
	}
}
