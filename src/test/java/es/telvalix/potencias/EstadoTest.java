/*
 * Checks that Estado shows the totals kept in the statistics table, both after played games and
 * after the row is written directly through DB, and that its OK button starts Inicio and finishes
 * the screen.
 */
package es.telvalix.potencias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EstadoTest {

	private static String texto(Estado estado, int id) {
		return ((TextView) estado.findViewById(id)).getText().toString();
	}

	@Test
	public void sumaLasPartidasJugadas() throws Exception {
		MainActivityTest.jugar(1);
		MainActivityTest.jugar(2);

		Inicio inicio = Robolectric.setupActivity(Inicio.class);
		Estado estado = Robolectric.buildActivity(Estado.class, MainActivityTest.pulsar(inicio, R.id.estado)).setup().get();
		// Two games of 2 right and 3 wrong each: 4 right, 6 wrong, 2 games, and 4 of 10 answers
		// gives 40.0%.
		assertEquals("4", texto(estado, R.id.nacertadas));
		assertEquals("6", texto(estado, R.id.nfalladas));
		assertEquals("2", texto(estado, R.id.nveces));
		assertEquals("40.0%", texto(estado, R.id.nporcentaje));

		assertEquals(Inicio.class.getName(), MainActivityTest.pulsar(estado, R.id.ok).getComponent().getClassName());
		assertTrue(estado.isFinishing());
	}

	@Test
	public void porcentajeConDecimalesYCeroSinPartidas() {
		// A fresh test starts with no games, and the screen is expected to show 0.0% rather than a
		// division error.
		assertEquals("0.0%", texto(Robolectric.setupActivity(Estado.class), R.id.nporcentaje));

		// Overwrites the counts directly: 13 right of 15 answers gives 86.66666666666667, the full
		// text of a Java double.
		new DB(Robolectric.setupActivity(Inicio.class), "DBCapitales", null, 1).getWritableDatabase()
				.execSQL("UPDATE Estadisticas SET Veces = ?, Aciertos = ?, Fallos = ?", new Object[] { 3, 13, 2 });
		assertEquals("86.66666666666667%", texto(Robolectric.setupActivity(Estado.class), R.id.nporcentaje));
	}
}
