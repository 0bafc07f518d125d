/*
 * Holds the game's progress in one static instance shared by every activity. Construction starts a
 * StateLoader thread that reads the "StatePrefs" preferences into the fields and preloads the
 * current book's pages. Callers should call waitForLoad before using book data; it returns at once
 * when loaded is set and otherwise joins the running loader. save and switchBook write back to the
 * same preferences, keeping a separate page number for each book under "PageNum@" plus its id.
 */
package com.teltarix.babyCrossword.state;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.teltarix.babyCrossword.BookManager;
import com.teltarix.babyCrossword.ResourceIds;
import com.teltarix.babyCrossword.board.BookItem;
import com.teltarix.babyCrossword.board2.BoardGeometry;
import com.teltarix.babyCrossword.board2.BoardView;
import com.teltarix.babyCrossword.board2.BookPager;

public class GameState {

    public int currentPage;
    public int previousPage;
    public String currentBookId;
    public BookItem book;
    public String currentCrosswordId;

	/**
	 * Later calls return the first instance, handing it the new activity and geometry, as the
	 * first activity may be destroyed by now.
	 */
	public static GameState getInstance(Activity activity, BoardGeometry geometry) {
        if(instance==null){
            instance= new GameState(activity, geometry);
        } else {
            instance.activity=activity;
            instance.geometry=geometry;
        }
        return instance;
	}
    /**
     * Returns null until getInstance has run once.
     */
    public static GameState getCurrent() {
        return instance;
    }

    private static GameState instance=null;
    Activity activity;
    BoardGeometry geometry;


    private GameState(Activity activity, BoardGeometry geometry) {
        this.activity=activity;
        this.geometry = geometry;
        loader=new StateLoader(this);
        loaded =false;
        loader.start();
    }

    /**
     * getLevelValue reads this array at index, which starts at 0 and is not changed in this class.
     */
    private final static int[] levels=ResourceIds.imageIds;
    private int index=0;
    private Thread loader;
    /**
     * Volatile so a thread calling waitForLoad sees the loader thread's write without taking a
     * lock.
     */
    volatile boolean loaded;



    /**
     * Runs on the loader thread. Missing keys fall back to page 5, book "medium", no crossword id,
     * page 0, sound on, 3 helps and 0 sound helps, which replaces the field's initial 3. loaded is
     * set last, after every field is assigned.
     */
    final void loadState(){
        SharedPreferences prefs = activity.getSharedPreferences("StatePrefs", Context.MODE_PRIVATE);
        currentPage =prefs.getInt("crrPage",5);
        previousPage =prefs.getInt("prvPage",5);
        currentBookId =prefs.getString("crr_id_book","medium");
        BookManager bm = BookManager.getInstance();
        bm.syncPurchases(activity);
        book=bm.findBook(currentBookId);
        currentCrosswordId =prefs.getString("crr_id_cw",null);
        pageNum=prefs.getInt("PageNum@"+currentBookId,0);
        book.preloadPages(activity.getApplicationContext(),geometry.marginX, geometry.marginY,pageNum);
        soundEffects=prefs.getBoolean("effectos_sonoros",true);
        helpCount=prefs.getInt("numhelps",3);
        soundHelpCount=prefs.getInt("numhelpssound",0);

        setLoaded(true);
    }
    private BoardView callback;
    private BookPager board;

    public BoardView getCallback() {
        return callback;
    }
    /**
     * d may be negative; the result is clamped to 0..3, for example 2 + 5 gives 3 and 1 - 4 gives
     * 0.
     */
    public void addHelps(int d){
        helpCount+=d;
        if(helpCount<0){
            helpCount=0;

        }
        if(helpCount>3){
            helpCount=3;

        }
    }

    public void setCallback(BoardView callback) {
        this.callback = callback;
    }
    public void setBoard(BookPager board) {
        this.board = board;
    }

    /**
     * Saves the current book's page under its own key before starting the loader, because the
     * loader overwrites currentBookId and pageNum. A loader still running is waited for first.
     */
    public void switchBook(String book){
        waitForLoad();
        SharedPreferences prefs = activity.getSharedPreferences("StatePrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("PageNum@"+ currentBookId,pageNum);
        editor.apply();
        loaded =false;
        loader=new BookLoader(this,book,prefs);
        loader.start();
    }

    public synchronized void setLoaded(boolean p){
        loaded =p;
    }
    public int getLevelValue(){
        return levels[index];
    }
    public int helpCount=3;
    public int soundHelpCount=3;
    /**
     * Same 0..3 clamping as addHelps, applied to sound helps.
     */
    public void addSoundHelps(int d){

        soundHelpCount+=d;
        if(soundHelpCount<0){
            soundHelpCount=0;
        }
        if(soundHelpCount>3){
            soundHelpCount=3;
        }
    }

    public BookPager getBoard() {
        return board;
    }


    public int pageNum;
    public boolean soundEffects=true;
    /**
     * apply writes in the background; pageNum is stored under the current book's key, so each book
     * keeps its own page.
     */
    public void save(){
        SharedPreferences prefs = activity.getSharedPreferences("StatePrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("crrPage", currentPage);
        editor.putInt("prvPage", previousPage);
        editor.putString("crr_id_book",currentBookId);
        editor.putString("crr_id_cw", currentCrosswordId);
        editor.putInt("PageNum@"+ currentBookId,pageNum);
        editor.putBoolean("effectos_sonoros",soundEffects);
        editor.putInt("numhelps",helpCount);
        editor.putInt("numhelpssound",soundHelpCount);
        editor.apply();
    }



    /**
     * If the join is interrupted, the stack trace is printed and the method returns, possibly
     * before loading has finished.
     */
    public void waitForLoad() {
        if (loaded) return;
        try {
            loader.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
