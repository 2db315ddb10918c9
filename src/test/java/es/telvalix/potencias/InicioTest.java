/*
 * Taps each of Inicio's four buttons in turn and checks the screen that the started intent names
 * and its nivel extra.
 */
package es.telvalix.potencias;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

	@Test
	public void cadaOpcionAbreSuPantalla() {
		Inicio inicio = Robolectric.setupActivity(Inicio.class);
		int[] botones = { R.id.nivel1, R.id.nivel2, R.id.lista, R.id.estado };
		Class<?>[] pantallas = { MainActivity.class, MainActivity.class, Lista.class, Estado.class };
		int[] niveles = { 1, 2, 0, 0 };
		for (int i = 0; i < 4; i++) {
			Intent intent = MainActivityTest.pulsar(inicio, botones[i]);
			assertEquals(pantallas[i].getName(), intent.getComponent().getClassName());
			// getIntExtra falls back to 0, which is how the two screens opened without the extra
			// are expected.
			assertEquals(niveles[i], intent.getIntExtra("nivel", 0));
		}
	}
}
