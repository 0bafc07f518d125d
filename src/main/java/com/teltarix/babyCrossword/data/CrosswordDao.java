/*
 * Wraps one writable SQLite database holding three tables linked by id_cw: crosswords, their
 * words, and the games played on them. A single shared instance is reference-counted; getInstance
 * and release must be paired, and the last release closes the database. Imports go through a
 * pending row: setCrossword stores values in fields, then insertCrossword and insertWords write
 * them, optionally between beginTransaction and commitTransaction. Lookups filter by book and by
 * grid size (dimx<=cols, dimy<=rows) and walk matches in id_cw order. Statistics join games to
 * crosswords to count or sum only crosswords that have been played.
 */
package com.teltarix.babyCrossword.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class CrosswordDao {


    /**
     * Created by the first getInstance and cleared when refCount falls back to zero, so a later
     * getInstance opens a fresh database.
     */
    private static CrosswordDao instance=null;

    /**
     * The helper creates or upgrades the schema here; every query of this instance then uses this
     * one handle.
     */
    private CrosswordDao(Context context){
        CrosswordDbHelper helper= new CrosswordDbHelper(context);
        database= helper.getWritableDatabase();
    }
    /**
     * Example: two getInstance calls then two release calls move the count 2 to 1, which keeps the
     * database open, then 1 to 0, which closes it.
     */
    public static synchronized void release() {
        refCount--;
        if (refCount<0) {
            // Reached only when release is called more times than getInstance.
            throw new AssertionError("DBCrosswrod instance count negative");
        }
        if (refCount == 0 && instance!=null) {
            instance.closeDatabase();
            instance = null;
        }

    }
    /**
     * Synchronized together with release so the count and the instance always change together; the
     * context is used only when the instance is first created.
     */
    public static synchronized CrosswordDao getInstance(Context context) {
        if (instance == null) {
            instance = new CrosswordDao(context);
        }
        refCount++;
        return instance;
    }

    /**
     * Column names of the tables as created by CrosswordDbHelper.
     */
    private static final String[] crosswordColumns = { "id_cw","id_book", "dimx", "dimy","json" };
    private static final String[] wordColumns = { "id_cw", "word"};
    public static final String[] gameColumns = { "id_cw",  "stp", "num_tics", "num_cels", "score", "time" };


    private final SQLiteDatabase database;
    // number of callers currently holding the shared instance
    private static int refCount=0;

    private void closeDatabase(){
        database.close();
    }
    /**
     * Counts crosswords from every book whose grid fits within the given width and height; returns
     * 0 if the cursor is null or has no row.
     */
    public int countCrosswordsFitting(int gridWidth, int gridHeight) {
        Cursor cursor = database.query("crosswords",new String[] { "COUNT(*)" }, "dimx<=? AND dimy<=?", new String[] {Integer.toString(gridWidth),Integer.toString(gridHeight)}, null, null, null, null);
        if ((cursor!=null) && (cursor.getCount()!= 0)) {
            cursor.moveToFirst();
            int result=cursor.getInt(0);
            cursor.close();
            return result;
        }
        return 0;
    }

    /**
     * A crossword with several games rows counts once because of the distinct, so this is the
     * number of the book's crosswords played at least once.
     */
    public int countSolvedCrosswords(String idBook) {
        Cursor cursor = database.rawQuery("Select count(distinct g.id_cw) from crosswords c, games g where c.id_book= ? and c.id_cw=g.id_cw ", new String[]{idBook});
        if ((cursor!=null) && (cursor.getCount()!= 0)) {
            cursor.moveToFirst();
            int result=cursor.getInt(0);
            cursor.close();
            return result;
        }
        return 0;
    }

    /**
     * Same size test as countCrosswordsFitting, limited to one book; this count bounds the offsets
     * that getCrosswordJsonInBook accepts.
     */
    public int countCrosswords(String idBook, int cols, int rows) {
        Cursor cursor = database.query("crosswords",new String[] { "COUNT(*)" }, "id_book=? AND dimx<=? AND dimy<=?", new String[] {idBook,Integer.toString(cols),Integer.toString(rows)}, null, null, null, null);
        if ((cursor!=null) && (cursor.getCount()!= 0)) {
            cursor.moveToFirst();
            int result=cursor.getInt(0);
            cursor.close();
            return result;
        }
        return 0;
    }

    /**
     * Stamps stp with the current time in milliseconds; returns the new row id, or -1 if the
     * insert fails.
     */
    public long insertGame(String idCw, int numTips,int correctCels,int score,int duration) {
        ContentValues values = new ContentValues();
        values.put("id_cw", idCw);
        values.put("stp", System.currentTimeMillis());
        values.put("num_tics",numTips);
        values.put("num_cels", correctCels);
        values.put("score", score);
        values.put("time", duration);
        return database.insert("games", null, values);
    }

    /**
     * Picks the crossword at zero-based position offset among all fitting ones in id_cw order.
     * Example: with 3 fitting crosswords, offset 2 gives the last one and offset 3 gives null.
     */
    public String getCrosswordJson(int cols, int rows,int offset) {
        Cursor cursor = database.rawQuery("Select c.json from crosswords c where dimx<=? AND dimy<=? order by c.id_cw asc LIMIT 1 OFFSET ?", new String[]{Integer.toString(cols),Integer.toString(rows),Integer.toString(offset)});
        if ((cursor!=null)&&(cursor.getCount()!=0)){
            cursor.moveToFirst();
            String result=cursor.getString(0);
            cursor.close();
            return result;
        }
        if (cursor!=null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Unlike getCrosswordJson this throws an AssertionError when nothing matches, so callers must
     * keep offset below countCrosswords for the same book and size.
     */
    public String getCrosswordJsonInBook(String idBook,int cols, int rows,int offset){

        Cursor cursor = database.rawQuery("Select c.json from crosswords c where c.id_book= ? AND dimx<=? AND dimy<=? order by c.id_cw asc LIMIT 1 OFFSET ?", new String[]{idBook,Integer.toString(cols),Integer.toString(rows),Integer.toString(offset)});
        if ((cursor!=null)&&(cursor.getCount()!=0)){
            cursor.moveToFirst();
            String result=cursor.getString(0);
            cursor.close();
            return result;
        }
        if (cursor!=null) {
            cursor.close();
        }
        throw new AssertionError("DBCrossword not found: book:"+idBook+",maxX:"+ cols +",maxY:"+ rows +"pos: "+offset);
    }

    /**
     * Must be matched by commitTransaction on this same shared instance.
     */
    public void beginTransaction(){
        database.beginTransaction();

    }

    /**
     * Pending crossword row written by setCrossword and read by insertCrossword and insertWords;
     * it lives in the shared instance, so a set and its inserts must run without another caller's
     * setCrossword in between.
     */
    private String cwId;
    private String bookId;
    private int dimX;
    private int dimY;
    private String json;

    /**
     * Writes nothing; it only stores the values for the following insertCrossword and insertWords.
     */
    public void setCrossword(int dimX,int dimY, String cwId, String idBook, String json){
        this.cwId=cwId;this.bookId=idBook;
        this.dimX=dimX;
        this.dimY=dimY;
        this.json=json;
    }


    /**
     * Reuses one ContentValues with id_cw fixed to the pending cwId, replacing only the word on
     * each pass. Duplicates become separate rows, and an empty list inserts nothing.
     */
    public void insertWords(ArrayList<String> words){
        ContentValues values = new ContentValues();
        values.put("id_cw", cwId);
        for (String word:words) {
            values.put("word", word);
            database.insert("words", null, values);
        }
    }


    /**
     * Counts each word text once across the book's crosswords that have at least one game, even if
     * the same word appears in several played crosswords.
     */
    public int countSolvedWords(String idBook){
        Cursor cursor = database.rawQuery("Select count(distinct w.word) from crosswords c, words w, games g where c.id_book= ? and c.id_cw=w.id_cw and c.id_cw=g.id_cw ", new String[]{idBook});
        if ((cursor!=null) && (cursor.getCount()!= 0)) {
            cursor.moveToFirst();
            int result=cursor.getInt(0);
            cursor.close();
            return result;
        }
        return 0;
    }

    /**
     * Counts distinct words in the book's fitting crosswords whether or not they were played.
     */
    public int countWordsFitting(String idBook, int cols, int rows) {
        Cursor cursor = database.rawQuery("Select count(distinct w.word) from crosswords c, words w where c.id_book= ? and c.id_cw=w.id_cw AND dimx<=? AND dimy<=? ",new String[] { idBook,Integer.toString(cols),Integer.toString(rows)});
        if ((cursor!=null) && (cursor.getCount()!= 0)) {
            cursor.moveToFirst();
            int result=cursor.getInt(0);
            cursor.close();
            return result;
        }
        return 0;
    }

    /**
     * Removes every games row, which resets all counts and sums that join games.
     */
    public void deleteGames(){
        database.delete("games", null, new String[]{});

    }

    /**
     * The left outer join keeps crosswords without any game and leaves g.id_cw null for them, so
     * the first query lists only unplayed fitting crosswords, lowest id_cw first. Null is returned
     * only when the book has no fitting crossword at all.
     */
    public String getUnplayedCrosswordJson(String idBook, int cols, int rows) {

            Cursor cursor = database.rawQuery("Select c.json from crosswords c left outer join games g on c.id_cw = g.id_cw where c.id_book= ? and g.id_cw is null AND dimx<=? AND dimy<=? order by c.id_cw asc ", new String[]{idBook,Integer.toString(cols),Integer.toString(rows)});
        if ((cursor==null)||(cursor.getCount()==0)){
            if (cursor!=null){
                cursor.close();
            }
            // every crossword has been played: fall back to the newest one of the book
             cursor = database.query(true, "crosswords", new String[]{"json"}, "id_book=? AND dimx<=? AND dimy<=?", new String[]{idBook, Integer.toString(cols), Integer.toString(rows)}, null, null, "id_cw DESC", null);
        }
    // Only the first row of whichever cursor remains is read: the lowest unplayed id, or after the
    // fallback the highest id.
    if ((cursor!=null)&&(cursor.getCount()!=0)){
            cursor.moveToFirst();
            String result=cursor.getString(0);
            cursor.close();
            return result;
        }
        if (cursor!=null) {
            cursor.close();
        }
        return  null;
    }

    /**
     * Deletes the rows that refer to the crossword before the crossword itself; wrap the call in
     * beginTransaction and commitTransaction to make the three deletes one unit.
     */
    public void deleteCrossword(String idCw){
        database.delete("games", "id_cw= ?", new String[]{idCw});
        database.delete("words", "id_cw= ?", new String[]{idCw});
        database.delete("crosswords", "id_cw= ?", new String[]{idCw});
    }

    /**
     * Adds the scores of every game played on the book's crosswords, counting repeated games of
     * one crossword each time.
     */
    public int sumScores(String idBook) {
        Cursor cursor = database.rawQuery("Select sum(g.score) from crosswords c, games g where c.id_book= ? and c.id_cw=g.id_cw ", new String[]{idBook});
        if ((cursor!=null) && (cursor.getCount()!= 0)) {
            cursor.moveToFirst();
            int result=cursor.getInt(0);
            cursor.close();
            return result;
        }
        return 0;
    }


    /**
     * Marking the transaction successful before ending it is what keeps the changes made since
     * beginTransaction.
     */
    public void commitTransaction(){
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Inserts the row stored by the last setCrossword; returns the new row id, or -1 on failure.
     */
    public long insertCrossword(){
        ContentValues values = new ContentValues();
        values.put("id_cw", cwId);
        values.put("id_book", bookId);
        values.put("dimx",dimX);
        values.put("dimy", dimY);
        values.put("json", json);
        return database.insert("crosswords", null, values);

    }




    /**
     * id_cw is stored as text, so MAX compares ids as strings; when the table is empty a fixed
     * default id is returned instead.
     */
    public String getLastCrosswordId() {
        Cursor cursor = database.query("crosswords",new String[] { "MAX(id_cw)" }, null, null, null, null, null, null);
        if ((cursor!=null) && (cursor.getCount()!= 0)) {
            cursor.moveToFirst();
            String result=cursor.getString(0);
            cursor.close();
            // MAX over an empty table gives one NULL row
            if (result != null)
                return result;
        }
        return "20150101__";
    }



    /**
     * Sums the scores of all games across every book.
     */
    public int getTotalScore() {
        Cursor cursor = database.query("games",new String[] { "SUM(score)" }, null, new String[] {}, null, null, null, null);
        if ((cursor!=null) && (cursor.getCount()!= 0)) {
            cursor.moveToFirst();
            int result=cursor.getInt(0);
            cursor.close();
            return result;
        }
        return 0;
    }
}
