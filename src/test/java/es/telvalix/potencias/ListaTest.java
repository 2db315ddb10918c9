/*
 * Opens Lista and checks the rows that its list adapter builds: a header from R.string.lista, then
 * each power as text.
 */
package es.telvalix.potencias;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListaTest {

	@Test
	public void muestraCabeceraYLasCincuentaPotencias() {
		Lista lista = Robolectric.setupActivity(Lista.class);
		ListView lv = lista.findViewById(R.id.ListView);

		assertEquals(51, lv.getAdapter().getCount());
		assertEquals(lista.getString(R.string.lista), texto(lv, 0));
		// Rows go by exponent, then base: row 11 starts the squares, so row 13 is 3² = 9.0, and
		// row 50, the last, is 10⁵.
		assertEquals("1 \u00B9 = 1.0", texto(lv, 1));
		assertEquals("3 \u00B2 = 9.0", texto(lv, 13));
		assertEquals("10 \u2075 = 100000.0", texto(lv, 50));
	}

	private static String texto(ListView lv, int fila) {
		return ((TextView) lv.getAdapter().getView(fila, null, lv)).getText().toString();
	}
}
