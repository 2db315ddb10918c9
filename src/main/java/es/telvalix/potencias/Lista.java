/*
 * Shows a table of powers. It builds fifty text rows for bases 1 to 10 raised to exponents 1 to 5,
 * binds them through ListadoAdapter below a header row, and loads an ad banner. Any exception
 * while setting up the list is printed, and the banner is still loaded afterwards.
 */
package es.telvalix.potencias;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Lista extends Activity 
{
	 private ListView lv;
     private Listado lv_arr[];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listado);
		
		try{
			lv = findViewById(R.id.ListView);
			lv_arr = ListaCosas("Espanya");

			if(lv_arr!=null){
				ListadoAdapter adapter = 
						new ListadoAdapter(this, R.layout.item_row, lv_arr);
					LayoutInflater li = getLayoutInflater();
					View v = li.inflate(R.layout.header_row, null);
					lv.addHeaderView(v);
					lv.setAdapter(adapter); 
				} 
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		
		//para mostrar la publicidad del banner admob
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}
	
	//****************************************************
		//RELLENAR LISTA DE POTENCIAS
		public Listado[] ListaCosas(String CaPais)
		{
			// Fifty slots fit exactly: 5 exponents times 10 bases, filled in order through conta.
			Listado[] Datos = new Listado[50];
			
			int conta = 0;
			String Supe="";
			
			// Rows are grouped by exponent, so the first ten are k to the power 1, the next ten
			// are squares, and so on.
			for (int j=1; j<=5; j++) 
			{
		           for (int k=1; k<=10; k++)
		           {
		        	   if(j==1)
		        	   {
		        		   Supe = "\u00B9";
		        	   }
		        	   if(j==2)
		        	   {
		        		   Supe = "\u00B2";
		        	   }
		        	   if(j==3)
		        	   {
		        		   Supe = "\u00B3";		        		   
		        	   }
		        	   if(j==4)
		        	   {
		        		   Supe = "\u2074";
		        	   }
		        	   if(j==5)
		        	   {
		        		   Supe = "\u2075";
		        	   }
		        	   
		              // Math.pow returns a double, so values print with a decimal. For example,
		              // k=3, j=2 gives "3 ² = 9.0".
		              Datos[conta] = new Listado(String.valueOf(k) +" "+ Supe +" = "+ String.valueOf(Math.pow(k, j)));
		              conta++;
		           }
			}
			
		    return Datos;
		}
	
}//lista
