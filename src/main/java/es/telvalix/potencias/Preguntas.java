package es.telvalix.potencias;

/**
 * One quiz question: the power shown (capital), its three answers and the position of the right one.
 */
public class Preguntas {
	
	private String capital;
	private String resUno;
	private String resDos;
	private String resTres;
	/**
	 * Position of the right answer, from 1 to 3: resUno is 1, resDos 2 and resTres 3. The tests
	 * index it as buena - 1.
	 */
	private int buena;
	
	public String getCapital() {
		return capital;
	}
	
	public void setCapital(String capital) {
		this.capital = capital;
	}
	
	public String getResUno() {
		return resUno;
	}
	
	public void setResUno(String resUno) {
		this.resUno = resUno;
	}
	
	public String getResDos() {
		return resDos;
	}
	
	public void setResDos(String resDos) {
		this.resDos = resDos;
	}
	
	public String getResTres() {
		return resTres;
	}
	
	public void setResTres(String resTres) {
		this.resTres = resTres;
	}
	
	public int getBuena() {
		return buena;
	}
	
	public void setBuena(int buena) {
		this.buena = buena;
	}
	
}//preguntas
