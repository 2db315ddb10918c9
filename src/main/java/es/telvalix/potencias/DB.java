/*
 * Creates the local SQLite schema for game statistics. On first creation it makes the Estadisticas
 * table and seeds one all-zero row, which Estado later reads and MainActivity increments.
 */
package es.telvalix.potencias;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DB extends SQLiteOpenHelper { 

	String sqlCreate = "CREATE TABLE Estadisticas (id INTEGER PRIMARY KEY AUTOINCREMENT," +						
			" Veces Integer, Aciertos Integer," +
			" Fallos Integer);"; 
	
	String sqlLlenado = "Insert Into Estadisticas (Veces, Aciertos, Fallos) Values (0,0,0);"; 
	
	
	//  Constructor de clase  
	public DB(Context contexto, String nombre, SQLiteDatabase.CursorFactory factory, int version) { 
	super(contexto, nombre, factory, version); 
	}  
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(sqlCreate);
		// Seeding the single row lets later UPDATE statements add to it without needing an insert
		// first.
		db.execSQL(sqlLlenado);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
