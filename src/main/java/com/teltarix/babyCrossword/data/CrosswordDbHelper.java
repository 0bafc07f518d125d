/*
 * Creates the CrossWord SQLite schema: three tables, crosswords, words and games, each indexed on
 * id_cw, the column the DAO joins and deletes by. Any version change drops all tables and indexes,
 * played games included, and rebuilds them empty.
 */
package com.teltarix.babyCrossword.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class CrosswordDbHelper extends SQLiteOpenHelper{
	
	private static final String DATABASE_NAME = "CrossWord";
	
	/**
	 * Raising this number runs onUpgrade on existing installs, which wipes all stored data.
	 */
	private static final int DATABASE_VERSION = 15;

	public CrosswordDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No primary key or unique constraint, so the same id_cw can be inserted more than once.
		db.execSQL("create table crosswords (id_cw text ,id_book text,dimx integer,dimy integer,json text);");
		db.execSQL("CREATE INDEX idx_crosswords ON crosswords(id_cw)");
		db.execSQL("create table words (id_cw text ,word text);");
		db.execSQL("CREATE INDEX idx_words ON words(id_cw)");
		db.execSQL("create table games (id_cw text ,stp integer,num_tics integer,num_cels integer,score integer,time integer);");
		db.execSQL("CREATE INDEX idx_games ON games(id_cw)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS crosswords");
		db.execSQL("DROP INDEX IF EXISTS idx_crosswords");
		db.execSQL("DROP TABLE IF EXISTS words");
		db.execSQL("DROP INDEX IF EXISTS idx_words");
		db.execSQL("DROP TABLE IF EXISTS games");
		db.execSQL("DROP INDEX IF EXISTS idx_games");
		onCreate(db);
	}
	
}
