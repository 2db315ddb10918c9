package es.telvalix.potencias;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher screen: the quiz at level 1 or 2, the table of powers and the statistics.
 */
public class Inicio extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inicio);
		
		// Both levels open the same quiz screen, and only the extra tells them apart.
		abrir(R.id.nivel1, MainActivity.class, 1);
		abrir(R.id.nivel2, MainActivity.class, 2);
		abrir(R.id.lista, Lista.class, 0);
		abrir(R.id.estado, Estado.class, 0);
	}
	
	// el botón abre la pantalla; nivel 0 no pasa el extra
	private void abrir(int boton, final Class<?> pantalla, final int nivel) {
		findViewById(boton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(Inicio.this, pantalla);
				// Only the quiz buttons carry "nivel". The list and statistics get no extra, and
				// InicioTest reads that back as the default 0.
				if (nivel > 0)
					intent.putExtra("nivel", nivel);
				startActivity(intent);
			}
		});
	}
	
}//inicio
