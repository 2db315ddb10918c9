package es.telvalix.potencias;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the phone would: Robolectric launches the manifest's launcher activity and
 * what its screen shows is printed. Run by {@code mvn -q test -Dtest=Arranque}; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Takes the launcher from the manifest instead of naming Inicio, so the test follows
		// whichever activity the manifest declares.
		Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> pantalla = Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class);
		mostrar(Robolectric.buildActivity(pantalla, lanzador).setup().get().getWindow().getDecorView());
	}

	/**
	 * Walks the tree depth first and prints each TextView's text. Other leaf views print nothing.
	 */
	private static void mostrar(View v) {
		if (v instanceof TextView)
			System.out.println(((TextView) v).getText());
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				mostrar(((ViewGroup) v).getChildAt(i));
	}
}
