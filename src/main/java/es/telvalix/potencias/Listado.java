/*
 * Plain holder for the text of one list row, shown by ListadoAdapter.
 */
package es.telvalix.potencias;

public class Listado {
	
	public String producto;
	
	public Listado() {
		super();
	}
	
	public Listado(String producto) {
		super();
		this.producto = producto;
	}
	
}//listado
