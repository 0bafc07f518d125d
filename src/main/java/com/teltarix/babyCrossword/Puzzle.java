/*
 * Holds one crossword: its grid size, external id, date, book, and its words, each with a start
 * cell, direction, text and icon name. A puzzle is built in one of two ways: from a JSON object in
 * one step, or from fixed-width text lines by calling parseHeader once and then parseWord for each
 * word line, as PuzzleManager does for the bundled text files. Words are then read back by index.
 */
package com.teltarix.babyCrossword;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Puzzle {

	public int dimX;
	public int dimY;
	public String extId;
	private String date;
	public String book;

	private WordEntry[] words;
	private int wordsLoaded = 0;
	
	private class WordEntry {
		final int posX;
		final int posY;
		final int direction; // 1 = horizontal, 2 = vertical
		final String word;
		final String ico;
		WordEntry(int posX, int posY, int direction, String word, String ico) {
			this.posX = posX;
			this.posY = posY;
			this.direction = direction;
			this.word = word;
			this.ico = ico;
		}
	}

	/**
	 * Loads a puzzle from JSON data.
	 * @param obj The packed crossword as JSON.
	 * @throws JSONException
	 */
	Puzzle(JSONObject obj) throws JSONException {
		dimX = obj.getInt("dimx");
		dimY = obj.getInt("dimy");
		extId = obj.getString("id_ext");
		date = obj.getString("date");
		// book stays null when the JSON has no "book" key.
		if (obj.has("book"))
			book = obj.getString("book");

		JSONArray res = obj.getJSONArray("words");
		words = new WordEntry[res.length()];
		for (int i=0; i<res.length(); i++) {
			JSONObject resObj = res.getJSONObject(i);
			int posX = resObj.getInt("posx");
			int posY = resObj.getInt("posy");
			// Any "dir" value other than "H" counts as vertical.
			int direction = (resObj.getString("dir").equals("H") ? 1 : 2);
			String word = resObj.getString("word");
			String ico = resObj.getString("ico");
			words[i] = new WordEntry(posX, posY, direction, word, ico);
		}
	}
	Puzzle() {
	}
	public int getWordCount() {
		return words.length;
	}
	public String getIco(int i) {
		return words[i].ico;
	}
	/**
	 * Fixed-width header: "P050612", then a 20-character id, a 10-character date and the book
	 * name, gives dimX 5, dimY 6 and room for 12 words. A line that does not start with P leaves
	 * the puzzle unchanged.
	 */
	public void parseHeader(String line) {
		if (!line.startsWith("P"))
			return;
		dimX = Integer.parseInt(line.substring(1, 3));
		dimY = Integer.parseInt(line.substring(3, 5));
		words = new WordEntry[Integer.parseInt(line.substring(5, 7))];
		extId = line.substring(7, 7+20).trim();
		date = line.substring(27, 37);
		book = line.substring(37).trim();
	}
	public int getDirection(int i) {
		return words[i].direction;
	}
	public ArrayList<String> getWords() {
		ArrayList<String> list = new ArrayList<String>();
		for (WordEntry w: words)
			list.add(w.word);
		return list;
	}
	/**
	 * Parses a line of text for a word and adds this word to the
	 * words of this puzzle.
	 * @param line Text including the W at the begin.
	 */
	public void parseWord(String line) {
		if (!line.startsWith("W"))
			return;
		// After the W come two digits for x, two digits for y, one direction letter, a
		// 20-character padded word, and then the icon name to the end of the line.
		int posX = Integer.parseInt(line.substring(1, 3));
		int posY = Integer.parseInt(line.substring(3, 5));
		int direction = (line.substring(5, 6).equals("H") ? 1 : 2);
		String word = line.substring(6, 6+20).trim();
		String ico = line.substring(26).trim();
		// words is sized by parseHeader, so parseWord must follow it; a W line beyond the header's
		// word count throws ArrayIndexOutOfBoundsException.
		words[wordsLoaded] = new WordEntry(posX, posY, direction, word, ico);
		wordsLoaded ++;
	}
	public String getWord(int i) {
		return words[i].word;
	}
	public int getPosX(int i) {
		return words[i].posX;
	}
	public int getPosY(int i) {
		return words[i].posY;
	}
}
