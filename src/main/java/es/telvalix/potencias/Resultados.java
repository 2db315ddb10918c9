/*
 * Reads the counts of right and wrong answers from the starting intent's extras and writes them,
 * through two formatted string resources, into two text views; the OK button starts Inicio and
 * finishes this screen.
 */
package es.telvalix.potencias;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the right and wrong answers of the quiz just played.
 */
public class Resultados extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resultados);
		
		// Expects the int extras correctAnswers and wrongAnswers; Bundle.getInt gives 0 for a key
		// that is missing.
		Bundle extras = getIntent().getExtras();
		TextView t2 = findViewById(R.id.aciertos);
		t2.setText(getString(R.string.aciertos, extras.getInt("correctAnswers")));
		t2 = findViewById(R.id.fallos);
		t2.setText(getString(R.string.fallos, extras.getInt("wrongAnswers")));
		
		//volver a la Activity principal
		findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				startActivity(new Intent(Resultados.this, Inicio.class));
				// Finishing here takes the results off the back stack, so back from Inicio does
				// not return to them.
				finish();
			}
		});
	}
	
}//resultados
