/*
 * Runs a five-question quiz on powers. onCreate picks a layout by screen size and generates random
 * bases, exponents and two wrong answers per question; loadQuestion then shows each question with
 * a countdown. A tap on one of three buttons, or the timer running out, records a right or wrong
 * answer and leads to nextQuestion, which advances questionIndex and reloads. After the fifth
 * question, endQuiz adds the game to the statistics row and opens Resultados with the counts.
 * pulsado, paso and questionIndex are shared between the click listeners, the Timer and the
 * delayed callbacks.
 */
package es.telvalix.potencias;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {
	
	TextView question;
	TextView capital;
	
	Button answer1;
	Button answer2;
	Button answer3;
	
	ImageView foto;
	
	/**
	 * Sound id returned by SoundManager.load, played near the end of each countdown.
	 */
	int tic;
	private SoundManager sonido; 
	
	int correctAnswers = 0;
	int wrongAnswers = 0;
	/**
	 * Position 1 to 3 of the button holding the correct value, copied from getBuena for the
	 * question on screen.
	 */
	int answer = 0;
	/**
	 * Runs 0 to 4 during play. Reaching 5 makes loadQuestion call endQuiz, and onDestroy sets it
	 * to 10.
	 */
	int questionIndex = 0;
	/**
	 * Tick count for the current question. loadQuestion resets it to 1, and it drives both the
	 * seconds label and the progress bar.
	 */
	int paso = 0;
	
	long points;
	long score = 0;
	/**
	 * Each question gets 16 seconds, ticking once per second.
	 */
	long startTime = 16000;
	long interval = 1000;
	
	TextView timeCounter;
	TextView questionNumber;
	TextView pointCounter;
	
	/**
	 * Set after a tap so the Timer's finish does not also count the same question as wrong.
	 */
	boolean pulsado;
	
	Timer cdTimer;
	/**
	 * Ten slots are allocated, but only the first five are filled and shown.
	 */
	Preguntas[] preguntas = new Preguntas[10];
	
	ProgressBar bar;
	
	private SQLiteDatabase db; 
	private DB dbCapitales;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
	    Bundle extras = getIntent().getExtras(); 
        // The launching intent must carry extras with a nivel value.
        int nivel = extras.getInt("nivel"); 
        
	    //Lógica para carga layout a mostrar según dimensiones.
	    int anchoPixels = metrics.widthPixels;
	    int altoPixels = metrics.heightPixels;
	    float densidadX = metrics.xdpi;
	    float densidadY = metrics.ydpi;
	    
	    // Pixels divided by dots per inch give the width and height in inches.
	    float anchoDPI = anchoPixels / densidadX;
	    float altoDPI = altoPixels / densidadY; 
	    
	    // Diagonal by Pythagoras. For example, 3 by 4 inches gives 5.0 and selects the full
	    // layout.
	    double screenInches = Math.sqrt(anchoDPI*anchoDPI + altoDPI * altoDPI);
	    
	    //pantallas de 5 pulgadas o más usan el layout completo
	    if(screenInches >= 5){
	    	setContentView(R.layout.activity_main);
   	    	  Log.w("MiApp", "Pulgadas: "+ screenInches );
	    }
	    else{
	    	setContentView(R.layout.activity_mainsingif);
	    	Log.w("MiApp", "Pulgadas: "+ screenInches );
	    }
		        
        sonido = new SoundManager(this);    
        tic= sonido.load(R.raw.tic);
		
		int bases[] = new int[5];
		int exponentes[] = new int[2];
		
		int basesFalsas[] = new int[5];
		int basesFalsas2[] = new int[5];
		
		// Only levels 1 and 2 set these ranges.
		int nivel_max=0;
		int nivel_min=0;
		int exp_min=0;
		int exp_max=0;
		
		//nivel fácil
		if(nivel==1)
		{
			nivel_max = 10;
			nivel_min = 1;
			exp_min = 1;
			exp_max = 3;
		}
		
		//nivel 2
		if(nivel==2)
		{
			nivel_max = 10;
			nivel_min = 1;
			exp_min = 1;
			exp_max = 5;
		}
		
		// Math.random()*10 + 1 truncates to a base from 1 to 10. For example, 0.37 gives 4.7,
		// which becomes 4.
		bases[0] = (int) (((Math.random() * nivel_max) + nivel_min));
		// A repeat steps i back so the same slot is drawn again, which leaves five distinct bases.
		for (int i = 1; i < 5; i++) {
			bases[i] = (int) (((Math.random() * nivel_max) + nivel_min));
			
			for(int j=0; j<i; j++)
			{
				if(bases[i]==bases[j])
					i--;
			}
		}
		
		// The exponent is 1 to 3 on level 1 and 1 to 5 on level 2. The loop keeps drawing until
		// the two exponents differ.
		exponentes[0] = (int) (((Math.random() * exp_max) + exp_min));
		for (int i = 1; i < 2; i++) {
			exponentes[i] = (int) (((Math.random() * exp_max) + exp_min));
			
			for(int j=0; j<i; j++)
			{
				if(exponentes[i]==exponentes[j])
					i--;
			}
		}
		
		for (int i = 0; i < 5; i++) 
		{
			preguntas[i] = new Preguntas();
		}
		
		// Wrong-answer bases are drawn separately, and the loop makes them distinct within each
		// array.
		basesFalsas[0] = (int) (((Math.random() * nivel_max) + nivel_min));
		for (int i = 1; i < 5; i++) 
		{
			basesFalsas[i] = (int) (((Math.random() * nivel_max) + nivel_min));			
			for(int j=0; j<i; j++)
			{
				if(basesFalsas[i]==basesFalsas[j])
					i--;
			}
		}
		
		basesFalsas2[0] = (int) (((Math.random() * nivel_max) + nivel_min));
		for (int i = 1; i < 5; i++) 
		{
			basesFalsas2[i] = (int) (((Math.random() * nivel_max) + nivel_min));			
			for(int j=0; j<i; j++)
			{
				if(basesFalsas2[i]==basesFalsas2[j])
					i--;
			}
		}

		// pos alternates 0, 1, 0, 1, 0. Questions 1, 3 and 5 use the first exponent, and questions
		// 2 and 4 use the second.
		int pos=0;
		
		for (int i = 0; i < 5; i++) 
		{		
			//para dar forma aleatoria a las posiciones de las repuestas
			int numero = (int)(Math.random() * 3 + 1);
			
			double falsa1=0;
			double falsa2=0;
			double correcta=0;
			
			// Wrong answers raise other bases to the question's own exponent, so all three choices
			// are powers of the same degree.
			falsa1 = Math.pow(basesFalsas[i],exponentes[pos]);
			falsa2= Math.pow(basesFalsas2[i],exponentes[pos]);
			correcta = Math.pow(bases[i],exponentes[pos]);
			
			// Each failed check draws a fresh base and exponent from the level's ranges. The loop
			// repeats until all three values differ.
			boolean saleOn = true; 
			
			// regenerar respuestas hasta que las tres sean distintas
			while(saleOn)
			{
				if(falsa1==falsa2)
					falsa2 = Math.pow((int) (((Math.random() * nivel_max) + nivel_min)),(int) (((Math.random() * exp_max) + exp_min)));
				
				if(falsa1==falsa2)
					falsa2 = Math.pow((int) (((Math.random() * nivel_max) + nivel_min)),(int) (((Math.random() * exp_max) + exp_min)));
				
				if(falsa1==falsa2)
					falsa2 = Math.pow((int) (((Math.random() * nivel_max) + nivel_min)),(int) (((Math.random() * exp_max) + exp_min)));	
				
				if(falsa1==correcta)
					falsa1 = Math.pow((int) (((Math.random() * nivel_max) + nivel_min)),(int) (((Math.random() * exp_max) + exp_min)));
				
				if(falsa1==correcta)
					falsa1 = Math.pow((int) (((Math.random() * nivel_max) + nivel_min)),(int) (((Math.random() * exp_max) + exp_min)));
				
				if(falsa1==correcta)
					falsa1 = Math.pow((int) (((Math.random() * nivel_max) + nivel_min)),(int) (((Math.random() * exp_max) + exp_min)));
							
				if(falsa2==correcta)
				     falsa2 = Math.pow(((int)(Math.random() * nivel_max) + nivel_min),((int)(Math.random() * exp_max) + exp_min));
				
				if(falsa2==correcta)
				     falsa2 = Math.pow(((int)(Math.random() * nivel_max) + nivel_min),((int)(Math.random() * exp_max) + exp_min));
				
				if(falsa2==correcta)
				     falsa2 = Math.pow(((int)(Math.random() * nivel_max) + nivel_min),((int)(Math.random() * exp_max) + exp_min));
				
				if(falsa1!=falsa2 && falsa1!=correcta && falsa2!=correcta){
					saleOn=false;
				}
			}
			
			//si la posición es la 1
			if (numero == 1) {				
				// numero (1 to 3) decides which button shows the correct value, and setBuena
				// records it for the click handlers.
				preguntas[i].setResUno(String.valueOf(correcta));
				preguntas[i].setResDos(String.valueOf(falsa1));
				preguntas[i].setResTres(String.valueOf(falsa2));
				preguntas[i].setBuena(1);
			}
				
			//SI ES LA 2
			if (numero == 2) {		
				preguntas[i].setResUno(String.valueOf(falsa1));
				preguntas[i].setResDos(String.valueOf(correcta));
				preguntas[i].setResTres(String.valueOf(falsa2));
				preguntas[i].setBuena(2);
			}
			
			//SI LA 3
			if (numero == 3) {		
				preguntas[i].setResUno(String.valueOf(falsa1));
				preguntas[i].setResDos(String.valueOf(falsa2));
				preguntas[i].setResTres(String.valueOf(correcta));
				preguntas[i].setBuena(3);
			}

			//superíndice del exponente
			String Supe="";
			// Superscript digit for the exponent. For example, base 4 with exponent 2 is shown as
			// 4².
			if(exponentes[pos]==1)
			  Supe = "\u00B9";			
			if(exponentes[pos]==2)
				Supe = "\u00B2";
      	    if(exponentes[pos]==3)
      	    	Supe = "\u00B3";
      	    if(exponentes[pos]==4)
      	    	Supe = "\u2074";
      	    if(exponentes[pos]==5)
      	    	Supe = "\u2075";
      	    
      	    //coger valores en las preguntas
      	    preguntas[i].setCapital(String.valueOf(bases[i])+Supe);
      	    
		    // Advances to the other exponent for the next question.
		    pos++;
		    //cuando la posición llega a 2 vuelve a 0
		    if(pos==2)
		    	pos=0;		
			
		}
		
		//barra de progreso del tiempo
		bar = findViewById( R.id.progressbar );
		bar.setIndeterminate(false);
		
		// One Timer serves every question: loadQuestion starts it and nextQuestion cancels it.
		cdTimer = new Timer(startTime, interval);
		answer1 = findViewById(R.id.answer1);
		answer2 = findViewById(R.id.answer2);
		answer3 = findViewById(R.id.answer3);       
        capital = findViewById(R.id.capital);
        loadQuestion();
        
        //para mostrar la publicidad del banner admob
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}
	
	/**
	 * Resets the tick count and progress bar. After the fifth question it ends the quiz; otherwise
	 * it shows the next question, restarts the countdown and installs new click listeners on the
	 * three buttons.
	 */
	public void loadQuestion() {
		paso = 1;
		bar.setProgress(paso);
		// Index 5 means all five questions have been answered or timed out.
		if (questionIndex == 5) {
			endQuiz();
		} else {
			
			// Cleared before the countdown starts, so a timeout on this question counts as wrong.
			pulsado = false;
			cdTimer.start();
			TextView t2 = findViewById(R.id.info);
			t2.setText(this.getResources().getString(R.string.pregunta)+" "+(questionIndex+1)+" " + this.getResources().getString(R.string.de) + " 5");
			answer = preguntas[questionIndex].getBuena();
			answer1.setText(preguntas[questionIndex].getResUno());
			answer2.setText(preguntas[questionIndex].getResDos());
			answer3.setText(preguntas[questionIndex].getResTres());
			capital.setText(preguntas[questionIndex].getCapital());			
			// The previous answer coloured and disabled the buttons, so they are returned to grey
			// and enabled.
			answer1.setBackgroundColor(Color.LTGRAY);
			answer2.setBackgroundColor(Color.LTGRAY);
			answer3.setBackgroundColor(Color.LTGRAY);
			answer1.setEnabled(true);
			answer2.setEnabled(true);
			answer3.setEnabled(true);
			
			answer1.setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							// Disabling all three buttons at once stops a second tap from being
							// counted for the same question.
							answer1.setEnabled(false);
							answer2.setEnabled(false);
							answer3.setEnabled(false);
							if (answer == 1) {
								correctAnswers+=1;
								answer1.setBackgroundColor(Color.GREEN);
									// Keeps the answer coloured for one second before moving on.
									new CountDownTimer(1000, 1000) {
									public void onTick(long millisUntilFinished) {
									}
									public void onFinish() {
										nextQuestion();
									}
								}.start();
							} else {
								wrongAnswers+=1;
								answer1.setBackgroundColor(Color.RED);
								// On a wrong tap, the button holding the correct value is also
								// turned green.
								if (answer == 1) {
									answer1.setBackgroundColor(Color.GREEN);
								}
								if (answer == 2) {
									answer2.setBackgroundColor(Color.GREEN);
								}
								if (answer == 3) {
									answer3.setBackgroundColor(Color.GREEN);
								}
								new CountDownTimer(1000, 1000) {
									public void onTick(long millisUntilFinished) {
									}
										public void onFinish() {
											nextQuestion();
									}
								}.start();
							}
							// Set in the same click, before any timer callback runs, so the
							// question Timer's finish skips this question.
							pulsado=true;
						}
			});
			
			answer2.setOnClickListener(
					new View.OnClickListener() {
						// Same flow as the first button, with position 2 counted as correct.
						public void onClick(View v) {
							answer1.setEnabled(false);
							answer2.setEnabled(false);
							answer3.setEnabled(false);
							if (answer == 2) {
								correctAnswers+=1;
								answer2.setBackgroundColor(Color.GREEN);
									new CountDownTimer(1000, 1000) {
									public void onTick(long millisUntilFinished) {
									}
									public void onFinish() {
										nextQuestion();
									}
								}.start();
							} else {
								wrongAnswers+=1;
								answer2.setBackgroundColor(Color.RED);
								if (answer == 1) {
									answer1.setBackgroundColor(Color.GREEN);
								}
								if (answer == 2) {
									answer2.setBackgroundColor(Color.GREEN);
								}
								if (answer == 3) {
									answer3.setBackgroundColor(Color.GREEN);
								}
								new CountDownTimer(1000, 1000) {
									public void onTick(long millisUntilFinished) {
									}
										public void onFinish() {
											nextQuestion();
									}
								}.start();
							}
							pulsado=true;
						}
			});
			
			answer3.setOnClickListener(
					new View.OnClickListener() {
						// Same flow as the first button, with position 3 counted as correct.
						public void onClick(View v) {
							answer1.setEnabled(false);
							answer2.setEnabled(false);
							answer3.setEnabled(false);
							if (answer == 3) {
								correctAnswers+=1;
								answer3.setBackgroundColor(Color.GREEN);
									new CountDownTimer(1000, 1000) {
									public void onTick(long millisUntilFinished) {
									}
									public void onFinish() {
										nextQuestion();
									}
								}.start();
							} else {
								wrongAnswers+=1;
								answer3.setBackgroundColor(Color.RED);
								if (answer == 1) {
									answer1.setBackgroundColor(Color.GREEN);
								}
								if (answer == 2) {
									answer2.setBackgroundColor(Color.GREEN);
								}
								if (answer == 3) {
									answer3.setBackgroundColor(Color.GREEN);
								}
								new CountDownTimer(1000, 1000) {
									public void onTick(long millisUntilFinished) {
									}
										public void onFinish() {
											nextQuestion();
									}
								}.start();
							}
							pulsado=true;
						}
			});
		}
	}
	
	/**
	 * Adds points to score, advances the index, stops the running countdown and loads the next
	 * question. An index of 10 or more makes it return at once.
	 */
	public void nextQuestion() {
		// the screen was closed while a tap's delay was pending
		if(questionIndex>=10)
			return;
		score+=points;
		questionIndex+=1;
		// Cancelling first lets loadQuestion start the same Timer afresh for the new question.
		cdTimer.cancel();
		loadQuestion();
	}
	
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // As in Estado, back is consumed and closes the quiz only after confirmation,
	        // discarding the game.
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
	
	/**
	 * Passes the counts and score to Resultados, adds this game to the statistics table, then
	 * replaces this screen with the results.
	 */
	public void endQuiz() {
		Intent myIntent = new Intent(this, Resultados.class);
		
		myIntent.putExtra("correctAnswers", correctAnswers);
		myIntent.putExtra("wrongAnswers", wrongAnswers);
		myIntent.putExtra("score", score);
		
		// sumar la partida a la única fila de estadísticas
		dbCapitales = new DB(this, "DBCapitales", null, 1);
		db = dbCapitales.getWritableDatabase();
		// With no WHERE clause, every row is updated, and DB seeds exactly one. For example, a
		// game with 3 right and 2 wrong turns (4, 12, 8) into (5, 15, 10).
		db.execSQL("UPDATE Estadisticas SET Veces = Veces + 1, Aciertos = Aciertos + ?, Fallos = Fallos + ?",
				new Object[] { correctAnswers, wrongAnswers });
		db.close();
		startActivity(myIntent);
		finish();
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	@Override
	public void onDestroy(){
		
		  // Cancelling stops further ticks, and setting the index to 10 makes any pending
		  // nextQuestion return early.
		  super.onDestroy();
		  cdTimer.cancel();
		  questionIndex=10;
		  finish();
	}
	
	/**
	 * Per-question countdown. Each tick updates the seconds label and progress bar, and finishing
	 * without a tap counts a wrong answer.
	 */
	public class Timer extends CountDownTimer {
		
		public Timer(long startTime, long interval) {
			super(startTime, interval);
		}
		
		@Override
		public void onFinish() {
			// Timeout without a tap counts as a wrong answer, then advances; after a tap its own delay advances.
			if(!pulsado)
			{
				wrongAnswers+=1;
				nextQuestion();
			}
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			TextView t2 = findViewById(R.id.tiempo);
			t2.setText(paso+"''");
			// The tick sound plays while paso is 10 to 15, each one 800 ms after its tick.
			if(paso>=10 && paso<=15)	
				playSound_Delayed(tic,800); 
			// Post-increment shows the current count on the bar, then raises it for the next tick.
			bar.setProgress(paso++);
			// An index of 10 or more ends the quiz from inside the tick.
			if(questionIndex>=10)
			{
				cdTimer.cancel();
				endQuiz();
			}
		}
	}
	
	 
	 // la primera ejecución programa el sonido tras el retardo, la segunda lo reproduce
	 private void playSound_Delayed(final int soundId, final long delayMilli) {

	   		// The Handler uses the calling thread's looper, here the main thread, since onTick
	   		// calls this method.
	   		final Handler mHandler  = new Handler();
	   		  Runnable playJob = new Runnable() 
	   		  {
	       		 int counter = 0;

	       		 public void run() 
	   		    {   counter++;
	   			    // postDelayed returns false when the looper is quitting; in that case only the
	   			    // error is printed and the sound never plays.
	   			    if (counter == 1) 
	   		          {   if (!mHandler.postDelayed(this, delayMilli))
	   		      	    	System.err.println("playSound_Delayed::mHandler.postAtTime FAILED!");
	   		          }
	   			    else 
	   		         {  sonido.play(soundId);
	   		         }
	   		    }
	   		  };

	      	  playJob.run();
	   		}//playSound_Delayed

}
