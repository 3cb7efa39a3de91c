/*
 * Holds one directory to be indexed: an id, a physical directory path, an index directory path,
 * modification and indexing dates, and a status code. The string setters truncate their values to
 * 128, 128 and 3 characters. Both dates can also be read and written as strings in the
 * year-month-day format from BuskadorUtil.
 */
package ec.com.kruger.buskador.dto;

import ec.com.kruger.buskador.util.BuskadorUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * Representa los directorios que serán indexados.
 *
 */
public class DirectorioIndexableDTO  implements Serializable {

	private static final long serialVersionUID = 5169190562419221848L;
	private Long idDirectorio;
	private String directorioFisico;
	private String directorioIndice;
	private Date fechaModificacion;
	private Date fechaIndexacion;
	private String estado;
	
	
	
	public Long getIdDirectorio() {
		return idDirectorio;
	}
	public void setIdDirectorio(Long idDirectorio) {
		this.idDirectorio = idDirectorio;
	}
	public String getDirectorioFisico() {
		return directorioFisico;
	}
	public void setDirectorioFisico(String directorioFisico) {
		this.directorioFisico = directorioFisico;
		// Values longer than 128 characters are cut to the first 128, so a 200-character path
		// keeps only its first 128 characters.
		if(this.directorioFisico != null && this.directorioFisico.length()>128)
			this.directorioFisico = this.directorioFisico.substring(0, 128);
	}
	public String getDirectorioIndice() {
		return directorioIndice;
	}
	public void setDirectorioIndice(String directorioIndice) {
		this.directorioIndice = directorioIndice;
		if(this.directorioIndice != null && this.directorioIndice.length()>128)
			this.directorioIndice = this.directorioIndice.substring(0, 128);
	}
	public Date getFechaModificacion() {
		return fechaModificacion;
	}
	public void setFechaModificacion(Date fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
	
	public String getFechaModificacionS() {
		return this.fechaModificacion!=null?BuskadorUtil.getYMDDateFormat().format(this.fechaModificacion):null;
	}
	/**
	 * A null string clears the date. An unparseable string is swallowed and leaves the previous
	 * date unchanged.
	 */
	public void setFechaModificacionS(String cadena) {
		try {
			this.fechaModificacion = cadena!=null?BuskadorUtil.getYMDDateFormat().parse(cadena):null;
		}catch(Exception ex) {}
	}
	
	
	public Date getFechaIndexacion() {
		return fechaIndexacion;
	}
	public void setFechaIndexacion(Date fechaIndexacion) {
		this.fechaIndexacion = fechaIndexacion;
	}
	
	public String getFechaIndexacionS() {
		// A null date gives null instead of a formatted string.
		return this.fechaIndexacion!=null?BuskadorUtil.getYMDDateFormat().format(this.fechaIndexacion):null;
	}
	public void setFechaIndexacionS(String cadena) {
		try {
			this.fechaIndexacion = cadena!=null?BuskadorUtil.getYMDDateFormat().parse(cadena):null;
		}catch(Exception ex) {}
	}
	
	
	public String getEstado() {
		return estado;
	}
	public void setEstado(String estado) {
		this.estado = estado;
		// A status longer than three characters is cut to its first three, so "ABCDE" is stored as
		// "ABC".
		if(this.estado != null && this.estado.length()>3)
			this.estado = this.estado.substring(0, 3);
	}
	
}
