package ec.com.kruger.buskador.util.hibernate;

import ec.com.kruger.buskador.exception.BuskadorException;
import ec.com.kruger.buskador.util.BuskadorUtil;
import ec.com.kruger.jarimbak.util.commons.LogJarimbaK;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import org.hibernate.type.Type;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Base Hibernate DAO. Its query and DML helpers wrap failures in BuskadorException, and the OBJ_*
 * properties supply the view, alias and logical key used to build queries.
 */
public class AbstractaH extends HibernateDaoSupport
{
	private Boolean debug = new Boolean(false);
	private String DTO_PACKAGE;
	private boolean isdebug = false;
	private String mensaje;
	private String OBJ_ALIAS;
	private String OBJ_ID;
	private String[] OBJ_KeyID;
	private String OBJ_NAME;
	private String OBJ_POJO;
	private String OBJ_VIEW;
	private Object[] params;
	private String squery;
	private Type[] types;
	
	/**
	 *  
	 * Constructor por defecto
	 * 
	 */
	public AbstractaH()
	{
		super();
		LogJarimbaK.setClass(this.getClass());
	}

	/**
	 * Builds "<view> where <alias>.<key> = ? and ..." from positions in OBJ_KeyID. For example,
	 * indices [0,2] with alias "x" give "... where x.<key0> = ?  and x.<key2> = ? ". An empty
	 * collection leaves the string ending in " where ", and an index outside OBJ_KeyID is wrapped
	 * as BuskadorException.
	 */
	public String buildDinamicQuery(Collection colIndex) throws BuskadorException 
	{
		try
		{
			String resultQuery = this.getOBJ_VIEW()+" where ";
			Integer[] vIndex = BuskadorUtil.arrayObjectToArrayInteger(colIndex.toArray());
			for (int i=0; i<vIndex.length; i++)
			{
				if (i==0)
					resultQuery+=this.getOBJ_ALIAS()+"."+this.getOBJ_ID_Index((vIndex[i]).intValue())+" = ? ";
				else
					resultQuery+=" and "+this.getOBJ_ALIAS()+"."+this.getOBJ_ID_Index((vIndex[i]).intValue())+" = ? ";
			}
			return resultQuery;
		}
		catch (Exception e)
		{
			throw new BuskadorException(e);
		}
	}

	/**
	 *@Propósito: Crea el objeto
	 */
	public void create(Object objeto) throws BuskadorException
	{
		executeDML(objeto, "create");
	}
	
	/**
	 *@Propósito: Elimina el objeto
	 */
	public void delete(Object objeto) throws BuskadorException
	{
		executeDML(objeto, "delete");
	}
	
	/**
	 *@Porpósito: Elimina, crea y actualiza el objeto objeto.
	 */
	private void executeDML(Object objeto, String stipo) throws BuskadorException
	{
		if(debug){ LogJarimbaK.debug(new Date().toString()+getMensaje() + " " +this.getOBJ_ALIAS()); }
		try
		{
			// A stipo other than the three listed does nothing and raises no error.
			if(stipo.equals("delete"))
				this.getHibernateTemplate().delete(objeto);
			else if(stipo.equals("create"))
				this.getHibernateTemplate().save(objeto);
			else if(stipo.equals("update"))
				this.getHibernateTemplate().update(objeto);
		}
		catch(Exception ex)
		{
			if(debug) { LogJarimbaK.debug(getErrorMessage(ex)); }
			throw new BuskadorException(ex);
		}
	}

	/**
	 * Permite encontrar un objeto
	 * @param ocampo Valor del objeto
	 * @param tipo Tipo del valor del objeto
	 * @param query Consulta a ejecutar con el objeto recibido
	 * @return Object instancia encontrada
	 */
	public Object findObject(Object ocampo, Type tipo, String query)  throws BuskadorException
	{
		if(debug) { LogJarimbaK.debug(new Date().toString() + getMensaje() + " " +this.getOBJ_ALIAS()+ " ");}
		try
		{
			Object[] params = { ocampo };
			Type[] types = { tipo };
			Collection lista = findObjets(query, params, types);
			// Only the first row is returned and any further matches are ignored. A null or empty
			// result gives null.
			if(lista == null)
			{
				return null;
			}
			if(lista.size()==0)
			{
				return null;
			}
			return lista.toArray()[0]; 
		}
		catch(BuskadorException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			if(debug) { LogJarimbaK.debug(getErrorMessage(ex)); }
			throw new BuskadorException(ex);
		}
	}
	
	/**
	 * Permite encontrar un objeto
	 * @param query Consulta a ejecutar con el objeto recibido
	 * @return instancia encontrada
	 */
	public Object findObjectByQuery(String query) throws BuskadorException
	{
		if(debug) { LogJarimbaK.debug(new Date().toString() + getMensaje() + " " +this.getOBJ_ALIAS()+ " ");}
		try
		{
			// Uses the params and types set earlier on this instance, so they must match the
			// placeholders in query.
			Object[] params = this.getParams();
			Type[] types = this.getTypes();
			Collection lista = findObjets(query, params, types);
			if(lista == null)
			{
				return null;
			}
			if(lista.size()==0)
			{
				return null;
			}
			return lista.toArray()[0];
		}
		catch(BuskadorException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			if(debug) { LogJarimbaK.debug(getErrorMessage(ex)); }
			throw new BuskadorException(ex);
		}
	}
	
	/**
	 * Permite encontrar un grupo de objetos
	 * @param query Consulta a ejecutar
	 * @return Collection instancia encontrada
	 */
	public Collection findObjets(String query) throws BuskadorException
	{
		Object[] params = {};
		Type[] types = {};
		
		return findObjets(query, params, types);
	}
	
	/**
	 * Permite encontrar un grupo de objetos
	 * @param query Consulta a ejecutar
	 * @param params Parámetros de la consulta
	 * @param types Tipos de los parámetros de la consulta
	 * @return Collection instancia encontrada
	 */
	public Collection findObjets(String query, Object[] params, Type[] types) throws BuskadorException
	{
		if(debug) { LogJarimbaK.debug(new Date().toString() + getMensaje() + " " +this.getOBJ_ALIAS()+ " ");}
		try
		{
			Collection lista=null;
			// Only params reach Hibernate, and types is ignored in both branches. A null params
			// array fails here and is wrapped.
			if (params.length > 0)
			{
				lista = this.getHibernateTemplate().find(query, params);
			}
			else
			{
				lista = this.getHibernateTemplate().find(query);
			}
			return lista; 
		}
		catch(Exception ex)
		{
			if(debug) { LogJarimbaK.debug(getErrorMessage(ex)); }
			throw new BuskadorException(ex);
		}
	}

	public Collection findObjetsBuildQueryWithNullParams(String query, Object[] params, Type[] types) throws BuskadorException 
	{
		try
		{
			// The same "indices" collection filters the types and picks the key columns of the
			// generated where clause. So params, types and OBJ_KeyID must line up by position.
			HashMap map = BuskadorUtil.removeObjectNull(params);
			params = (Object[])map.get("objetos");
			types = BuskadorUtil.arrayObjectToArrayHibernateType(BuskadorUtil.removeObjectsByIndex(types, (Collection)map.get("indices")));
			//Construyo la consulta segun los parametros que no son null
			String squery = buildDinamicQuery((Collection)map.get("indices"));
			// query is appended directly after the generated conditions, so it must read as their
			// continuation.
			squery += query;
			//Finalmente hago la llamada para obtener la lista de objetos
			return this.findObjets(squery, params, types);
		}
		catch (Exception e)
		{
			throw new BuskadorException(e);
		}
	}

	/**
	 * Same null-parameter removal as above, but the whole where clause must already be in query.
	 */
	public Collection findObjetsWithNullParams(String query, Object[] params, Type[] types) throws BuskadorException 
	{
		try
		{
			HashMap map = BuskadorUtil.removeObjectNull(params);
			params = (Object[])map.get("objetos");
			types = BuskadorUtil.arrayObjectToArrayHibernateType(BuskadorUtil.removeObjectsByIndex(types, (Collection)map.get("indices")));
			//Finalmente hago la llamada para obtener la lista de objetos
			return this.findObjets(query, params, types);
		}
		catch (Exception e)
		{
			throw new BuskadorException(e);
		}
	}

	/**
	 * @return the debug
	 */
	public Boolean getDebug()
	{
		return debug;
	}
	/**
	 * DTO_PACKAGE Package al cual pertenece el DTO del BO
	 */
	public String getDTO_PACKAGE()
	{
		return DTO_PACKAGE;
	}
	
	//Obtiene el mensaje de error
	private String getErrorMessage(Exception ex)
	{
		return new Date().toString()+": Excepcion en: " + this.getOBJ_ALIAS() + ": " + getMensaje() + ": " + ex.getClass().getName() +": " + ex.getMessage();
	}

	/**
	 * @return the isdebug
	 */
	public boolean getIsdebug()
	{
		return isdebug;
	}

	/**
	 * @return the mensaje
	 */
	public String getMensaje()
	{
		return mensaje;
	}

	/**
	 * OBJ_ALIAS Alias del objeto
	 */
	public String getOBJ_ALIAS()
	{
		return OBJ_ALIAS;
	}
	/**
	 * OBJ_ID Llave primaria del objeto
	 */
	public String getOBJ_ID()
	{
		return OBJ_ID;
	}
	
	/**
	 * index is a position in OBJ_KeyID. An out-of-range value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getOBJ_ID_Index(int index) throws BuskadorException
	{	
		return this.OBJ_KeyID[index];
	}
	
	/**
	 * OBJ_KeyID Array con los nombres que forman la llave lógica del objeto
	 */
	public String[] getOBJ_KeyID()
	{
		return OBJ_KeyID;
	}
	/**
	 * OBJ_NAME Nombre del objeto
	 */
	public String getOBJ_NAME()
	{
		return OBJ_NAME;
	}
	/**
	 * OBJ_POJO POJO del objeto
	 */
	public String getOBJ_POJO()
	{
		return OBJ_POJO;
	}
	
	/**
	 * @return the oBJ_VIEW
	 */
	public String getOBJ_VIEW()
	{
		return OBJ_VIEW;
	}

	/**
	 * @return the params
	 */
	public Object[] getParams()
	{
		return params;
	}

	/**
	 * @return the squery
	 */
	public String getSquery()
	{
		return squery;
	}

	/**
	 * @return the types
	 */
	public Type[] getTypes()
	{
		return types;
	}

	public boolean isIsdebug()
	{
		return isdebug;
	}

	/**
	 * @param debug the debug to set
	 */
	public void setDebug(Boolean debug)
	{
		this.debug = debug;
	}

	/**
	 * @param dto_package Package del objeto DTO
	 */
	public void setDTO_PACKAGE(String dto_package)
	{
		DTO_PACKAGE = dto_package;
	}
	public void setIsdebug(boolean isdebug)
	{
		this.isdebug = isdebug;
	}

	public void setIsdebug(String valor)
	{
		this.isdebug = valor==null?false:valor.equals("1");
		setDebug(this.isdebug);
	}

	/**
	 * @param mensaje the mensaje to set
	 */
	public void setMensaje(String mensaje)
	{
		this.mensaje = mensaje;
	}
	
	/**
	 * @param obj_alias Alias del objeto
	 */
	public void setOBJ_ALIAS(String obj_alias)
	{
		OBJ_ALIAS = obj_alias;
	}
	/**
	 * @param obj_id Llave primaria del objeto
	 */
	public void setOBJ_ID(String obj_id)
	{
		OBJ_ID = obj_id;
	}

	/**
	 * @param keyID Array con los nombres que forman la llave lógica del objeto
	 */
	public void setOBJ_KeyID(String[] keyID)
	{
		// Copies the array, so later changes to the caller's array do not alter the key. A null
		// argument throws NullPointerException.
		OBJ_KeyID = new String[keyID.length];
		for(int i=0; i<keyID.length; i ++)
			OBJ_KeyID[i] = keyID[i];
	}

	/**
	 * @param obj_name Nombre del objeto
	 */
	public void setOBJ_NAME(String obj_name)
	{
		OBJ_NAME = obj_name;
	}
	/**
	 * @param obj_pojo POJO del objeto
	 */
	public void setOBJ_POJO(String obj_pojo)
	{
		OBJ_POJO = obj_pojo;
	}
	
	/**
	 * @param obj_view Vista del objeto
	 */
	public void setOBJ_VIEW(String obj_view)
	{
		OBJ_VIEW = obj_view;
	}

	/**
	 * @param params the params to set
	 */
	public void setParams(Object[] params)
	{
		this.params = params;
	}

	/**
	 * @param squery the query to set
	 */
	public void setSquery(String squery)
	{
		this.squery = squery;
	}

	/**
	 * @param types the types to set
	 */
	public void setTypes(Type[] types)
	{
		this.types = types;
	}
	
	/**
	 * @Propósito: Actualiza el objeto objeto.
	 */
	public void update(Object objeto) throws BuskadorException
	{
		executeDML(objeto, "update");
	}


}
