/*
 * Drives the quiz through Robolectric, starting it with Inicio's own intent so that it gets the
 * level extra. A scripted game checks answer colours, the question counter, the countdown, the
 * warning sound and the hand-over to Resultados with its counts; other tests check how questions
 * are built, the options menu and the dialog shown on back. EstadoTest and InicioTest reuse pulsar
 * and jugar.
 */
package es.telvalix.potencias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Superscript digits one to five; a character's index plus one is the exponent, so ² at index
	 * 1 means squared.
	 */
	private static final String SUPERINDICES = "\u00B9\u00B2\u00B3\u2074\u2075";

	// taps a button and returns the intent that it started
	static Intent pulsar(Activity pantalla, int boton) {
		pantalla.findViewById(boton).performClick();
		// Robolectric records started activities instead of launching them; this takes the next
		// recorded intent.
		return shadowOf(pantalla).getNextStartedActivity();
	}

	static MainActivity abrir(int nivel) {
		Inicio inicio = Robolectric.setupActivity(Inicio.class);
		Intent intent = pulsar(inicio, nivel == 1 ? R.id.nivel1 : R.id.nivel2);
		// Building from the intent that Inicio started gives the quiz the same nivel extra that a
		// real tap would.
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	// the answer that a player works out from the power shown, such as "7³"
	private static String valor(String potencia) {
		// The last character is the superscript and everything before it is the base: "10³" gives
		// base 10, exponent 3 and "1000.0", since Math.pow returns a double.
		int n = potencia.length() - 1;
		return String.valueOf(Math.pow(Integer.parseInt(potencia.substring(0, n)),
				SUPERINDICES.indexOf(potencia.charAt(n)) + 1));
	}

	private static Button boton(MainActivity quiz, boolean buena) {
		String correcta = valor(((TextView) quiz.findViewById(R.id.capital)).getText().toString());
		for (int id : new int[] { R.id.answer1, R.id.answer2, R.id.answer3 }) {
			Button b = quiz.findViewById(id);
			// With buena false, this returns the first button whose text differs from the right
			// value; the error below means that no button matched.
			if (b.getText().toString().equals(correcta) == buena)
				return b;
		}
		throw new AssertionError("no answer is " + correcta);
	}

	private static int color(Button b) {
		return ((ColorDrawable) b.getBackground()).getColor();
	}

	private static void esperar(int segundos) {
		// Runs the main looper's tasks as the fake clock moves forward, so delayed timer posts
		// fire without real waiting.
		ShadowLooper.idleMainLooper(segundos, TimeUnit.SECONDS);
	}

	// plays a game from Inicio: right, wrong, right, time out, wrong in the last second; returns what the quiz
	// starts at its end
	static Intent jugar(int nivel) throws Exception {
		MainActivity quiz = abrir(nivel);
		// The sound manager is a private field, read by reflection so that its SoundPool shadow
		// can report which resources played.
		Field sonido = MainActivity.class.getDeclaredField("sonido");
		sonido.setAccessible(true);
		SoundManager sm = (SoundManager) sonido.get(quiz);

		Button buena = boton(quiz, true);
		buena.performClick();
		assertEquals(Color.GREEN, color(buena));
		// The one-second pause lets the quiz move on to the next question.
		esperar(1);

		assertEquals(quiz.getString(R.string.pregunta) + " 2 " + quiz.getString(R.string.de) + " 5",
				((TextView) quiz.findViewById(R.id.info)).getText().toString());
		buena = boton(quiz, true);
		Button mala = boton(quiz, false);
		mala.performClick();
		assertEquals(Color.RED, color(mala));
		// A wrong pick turns red and also shows the right answer in green.
		assertEquals(Color.GREEN, color(buena));
		esperar(1);

		boton(quiz, true).performClick();
		esperar(1);
		assertFalse(shadowOf(sm.sndPool).wasResourcePlayed(R.raw.tic));

		esperar(5);
		assertEquals("6''", ((TextView) quiz.findViewById(R.id.tiempo)).getText().toString());
		assertEquals(6, ((ProgressBar) quiz.findViewById(R.id.progressbar)).getProgress());
		esperar(11);
		// The tic sound has played by 16 seconds into question 4.
		assertTrue(shadowOf(sm.sndPool).wasResourcePlayed(R.raw.tic));

		esperar(15);
		// 31.5 seconds in all run question 4 out, which counts as a miss, and leave question 5 in
		// its last second.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		boton(quiz, false).performClick();
		esperar(1);
		assertTrue(quiz.isFinishing());
		return shadowOf(quiz).getNextStartedActivity();
	}

	@Test
	public void unaPartidaAcabaEnResultadosConSusAciertosYFallos() throws Exception {
		Intent fin = jugar(1);
		assertEquals(Resultados.class.getName(), fin.getComponent().getClassName());

		Resultados resultados = Robolectric.buildActivity(Resultados.class, fin).setup().get();
		// Two right (questions 1 and 3) and three wrong (question 2, the timed-out question 4 and
		// question 5).
		assertEquals(resultados.getString(R.string.aciertos, 2),
				((TextView) resultados.findViewById(R.id.aciertos)).getText().toString());
		assertEquals(resultados.getString(R.string.fallos, 3),
				((TextView) resultados.findViewById(R.id.fallos)).getText().toString());
		assertEquals(Inicio.class.getName(), pulsar(resultados, R.id.ok).getComponent().getClassName());
		assertTrue(resultados.isFinishing());
	}

	@Test
	public void cadaPreguntaTieneTresRespuestasDistintasYLaBuenaEsLaPotencia() {
		for (int nivel = 1; nivel <= 2; nivel++) {
			for (int vez = 0; vez < 20; vez++) {
				MainActivity quiz = abrir(nivel);
				for (int i = 0; i < 5; i++) {
					Preguntas p = quiz.preguntas[i];
					String[] respuestas = { p.getResUno(), p.getResDos(), p.getResTres() };
					// Each question has three distinct answers, none of them "0.0".
					assertEquals(3, new HashSet<>(Arrays.asList(respuestas)).size());
					assertFalse(Arrays.asList(respuestas).contains("0.0"));
					String c = p.getCapital();
					int base = Integer.parseInt(c.substring(0, c.length() - 1));
					int exponente = SUPERINDICES.indexOf(c.charAt(c.length() - 1)) + 1;
					assertTrue(c, base >= 1 && base <= 10 && exponente >= 1 && exponente <= (nivel == 1 ? 3 : 5));
					// getBuena is 1-based: a value of 2 points at getResDos.
					assertEquals(c, valor(c), respuestas[p.getBuena() - 1]);
				}
			}
		}
	}

	@Test
	public void elQuizInflaSuMenu() {
		MainActivity quiz = abrir(1);
		// onCreateOptionsMenu must return true for the menu to be shown.
		assertTrue(quiz.onCreateOptionsMenu(new RoboMenu(quiz)));
	}

	@Test
	public void atrasPreguntaYSoloCierraConOk() {
		// The quiz and Estado both answer back with a dialog showing R.string.seguro; its negative
		// button keeps the screen and its positive button finishes it.
		Activity[] pantallas = { abrir(1), Robolectric.setupActivity(Estado.class) };
		for (Activity pantalla : pantallas) {
			pantalla.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(pantalla.getString(R.string.seguro), shadowOf(dialogo).getMessage().toString());
			dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// Idling lets the dialog's click handler run before the finishing state is checked.
			ShadowLooper.idleMainLooper();
			assertFalse(pantalla.isFinishing());

			pantalla.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertTrue(pantalla.isFinishing());
		}
	}
}
