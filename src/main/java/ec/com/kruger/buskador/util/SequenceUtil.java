/*
 * Fetches the next value of a named database sequence through a service bean looked up by name,
 * wrapping any failure in JarimbaKException.
 */
package ec.com.kruger.buskador.util;

import ec.com.kruger.jarimbak.admin.servicio.JarimbaKS;
import ec.com.kruger.jarimbak.commons.factory.FactoryImplModel;
import ec.com.kruger.jarimbak.util.commons.exception.JarimbaKException;

public class SequenceUtil 
{
	/**
	 * Public and non-final, so reassigning it changes which bean every later getSequence call
	 * looks up.
	 */
	public static String JARIMBAKSERVICEBEAN_GLOBAL = "jarimbaKTrans";
	
	public static Long getSequence(String nombreTabla) throws JarimbaKException 
	{
		try
		{
			JarimbaKS s = (JarimbaKS)FactoryImplModel.getBean(JARIMBAKSERVICEBEAN_GLOBAL);
			return new Long(s.transObtenerValorSecuencia(nombreTabla));
		}
		catch(Exception e)
		{
			throw new JarimbaKException(e);
		}
	}
}
