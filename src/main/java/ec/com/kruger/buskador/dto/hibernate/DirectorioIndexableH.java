/*
 * Hibernate data access for stored directory records. The constructor sets the package, alias,
 * class name and a base query "from <class> <alias>" on the AbstractaH parent, and the lookups
 * build on that base query. Records are read by primary key or by physical path, and written with
 * saveOrUpdate followed by a flush and a clear of the session. Failures other than
 * NestableRuntimeException reach callers as BuskadorException.
 */
package ec.com.kruger.buskador.dto.hibernate;

import ec.com.kruger.buskador.dto.DirectorioIndexableDTO;
import ec.com.kruger.buskador.exception.BuskadorException;
import ec.com.kruger.buskador.resource.BuskadorMessages;
import ec.com.kruger.buskador.util.hibernate.AbstractaH;
import ec.com.kruger.jarimbak.util.commons.LogJarimbaK;

import java.util.Collection;
import java.util.Date;

import org.hibernate.Hibernate;
import org.hibernate.exception.NestableRuntimeException;
import org.hibernate.type.Type;

public class DirectorioIndexableH extends AbstractaH  {
	
	public DirectorioIndexableH() {
		super();
		// The base query must be built after the alias and class name are set, since it reads both
		// back from the parent; here it becomes "from
		// ec.com.kruger.buskador.dto.DirectorioIndexableDTO DIRECTORIOINDEXABLEDTO".
		super.setDTO_PACKAGE("ec.com.kruger.buskador.dto");
		super.setOBJ_ALIAS("DIRECTORIOINDEXABLEDTO");
		super.setOBJ_POJO(DirectorioIndexableDTO.class.getName());		
		String query = "from " + this.getOBJ_POJO() + " " + this.getOBJ_ALIAS();
		super.setOBJ_VIEW(query);
		super.setIsdebug(BuskadorMessages.getString(".mensaje.isdebug"));
	}
	
	public DirectorioIndexableDTO findObjectById(Long idDirectorio) throws BuskadorException {
		if (super.isIsdebug()) 
			super.setMensaje("DirectorioIndexableH.findObjectById");		
		try {
			// Hibernate's get returns null when no row has this key, and any exception is wrapped
			// in a BuskadorException.
			return (DirectorioIndexableDTO) this.getHibernateTemplate().get(DirectorioIndexableDTO.class, idDirectorio);
		} catch (Exception ex) {
			throw new BuskadorException(ex);				
		}
	}
	
	public DirectorioIndexableDTO findByIdxDirectorioFisico(String directorioFisico) throws BuskadorException {
		if (super.isIsdebug()) 
			super.setMensaje("DirectorioIndexableH.findByIdxDirectorioFisico");			
    	// With no order field set on the parent, the newest modification date comes first, so the
    	// record returned below is the most recently modified one for the path.
    	String query = super.getOBJ_VIEW() + " where " + super.getOBJ_ALIAS() + ".directorioFisico = ? " + 
        (super.getOBJ_NAME() != null && !super.getOBJ_NAME().equals("")?" order by " + super.getOBJ_ALIAS() + "." + super.getOBJ_NAME():" order by " + super.getOBJ_ALIAS() + ".fechaModificacion DESC ");    	
    	if (super.isIsdebug()) 
    		super.setMensaje(query);    	
		Object[] params = new Object[] { directorioFisico};
		Type[] tipos = new Type[params.length];
		// Picks a Hibernate type for each parameter by its Java class, and any other class leaves
		// a null entry; the single path here is a String and gets Hibernate.STRING, while a null
		// path gets no type.
		for (int i=0; i < tipos.length; i++ ) {
	        if (params[i] instanceof String) 
	        	tipos[i] = Hibernate.STRING;
	        else if (params[i] instanceof Integer) 
	        	tipos[i] = Hibernate.INTEGER;
	        else if (params[i] instanceof Long) 
	        	tipos[i] = Hibernate.LONG;
	        else if (params[i] instanceof Date)
	        	tipos[i] = Hibernate.DATE;		
		}
        Collection col = super.findObjets(query, params, tipos);
        // Returns null when no record matches the path, otherwise only the first record in the
        // chosen order.
        if (col.size() == 0)
            return null;
		return (DirectorioIndexableDTO) col.iterator().next();
	}	
	
	public void createOrUpdateDirectorio(DirectorioIndexableDTO directorioIndexableDTO) throws BuskadorException {
		try {
			// A directory with no stored row is inserted, and one already stored is updated.
			this.getHibernateTemplate().saveOrUpdate(directorioIndexableDTO);
			// The flush writes the change at once and the clear detaches every object from the
			// session, so later reads load fresh state.
			this.getHibernateTemplate().flush();			
			this.getHibernateTemplate().clear();
		} catch (NestableRuntimeException ex) {
			// NestableRuntimeException is rethrown unwrapped, unlike any other exception.
			throw ex;
		} catch (Exception ex) {
			LogJarimbaK.debug(this.getOBJ_POJO() + " - Error al ejecutar crearOActualizarArchivo " + ex.getMessage());
			ex.getStackTrace();
			throw new BuskadorException(ex);	
        }
	}
	
}
