/*
 * Shows the stored game statistics. It opens the statistics database, reads the Estadisticas rows
 * and fills four text views with right answers, wrong answers, games played and a success
 * percentage, then loads an ad banner. The OK button opens Inicio and finishes this screen. The
 * back key asks for confirmation before finishing.
 */
package es.telvalix.potencias;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Estado extends Activity {
	
	// SQL Lite
	private SQLiteDatabase dbLectura; 
	private DB dbCapitales;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.estado);	
		
		Button btnOk = findViewById(R.id.ok);
		
		//********************
		//CREAR O ABRIR LA BD
		dbCapitales = new DB(Estado.this, "DBCapitales", null, 1);
		
		//*********************
		// LECTURA
		// Abrir la base de datos en modo lectura
		dbLectura = dbCapitales.getWritableDatabase();
		dbLectura = dbCapitales.getReadableDatabase();
		
		int    veces = 0; //   veces
		int    aciertos = 0; //   aciertos
		int    fallos = 0; //   fallos
		Double result= 0.0;
		
		Cursor todo = dbLectura.rawQuery("SELECT * FROM Estadisticas", null);

		// When several rows exist, each pass overwrites the values, so the last row's figures are
		// the ones shown.
		if(todo.getCount()>0) {
			todo.moveToFirst();
			for (int i = 0; i < todo.getCount(); i++) {				
				aciertos = todo.getInt(2); 
				fallos = todo.getInt(3);
				veces = todo.getInt(1);
				
				if(veces != 0)
				{
					// cada partida tiene 5 preguntas
					int PerDivisor = (veces*5);
					int NumMul = 100;
					
					// Multiplying before dividing keeps the fraction. For example, 2 games with 7
					// right give 700 / 10 = 70.0.
					int Resulto = (aciertos * NumMul);
					result = (double) Resulto / PerDivisor;
				}
				else
				{
					// With no games played, the percentage is set to 0.0 instead of dividing by
					// zero.
					result = 0.0;
				}
				
				todo.moveToNext();
			}
		}
		else{
			// An empty table shows zeros for every figure.
			aciertos = 0;
			fallos = 0;
			veces = 0;
			result = 0.0;
		}
		
		todo.close();
		
		// Cerramos la base de datos
		dbLectura.close();
		
		TextView t2 = findViewById(R.id.nacertadas);
		t2.setText(String.valueOf(aciertos));
		t2 = findViewById(R.id.nfalladas);
		t2.setText(String.valueOf(fallos));
		t2 = findViewById(R.id.nporcentaje);
		// Double.toString always prints a decimal part, so the label reads like 70.0%.
		t2.setText(result.toString()+"%");
		t2 = findViewById(R.id.nveces);
		t2.setText(String.valueOf(veces));
		
		  //cerrar actividad
	    btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent();
                //creamos el intent que usaremos para volver a la Activity principal
                intent.setClass(Estado.this, Inicio.class);
                startActivity(intent);//iniciando nueva activity
                finish();//finalizamos la activity actual
            }
        });
	    
	    //para mostrar la publicidad del banner admob
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
	}//on create
	
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Back is consumed here, so the screen closes only after the user confirms. Cancel
	        // leaves it open.
	        if (keyCode == KeyEvent.KEYCODE_BACK) 
	        {
	        	new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(this.getResources().getString(R.string.salir))
                .setMessage(this.getResources().getString(R.string.seguro))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                	public void onClick(DialogInterface dialog, int which) 
                	{
                		finish();
                	}
                })
                .show();	        	
	            return true;
	        } else {
	            return super.onKeyDown(keyCode, event);
	        }

	    } 
	
}//activity
