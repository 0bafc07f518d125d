package com.teltarix.babyCrossword;

public class AppConfig {
	
	/** If set to true, ads are shown. */
	public static final boolean adsEnabled = true;

	/** If set to true, the number of puzzles loaded from each bundled resource is limited. */
    public static final boolean limitPuzzles = true;


    public static final String gameCode = "pictureCW".hashCode() == -1158865422 ? "GCW" : "na";
    /** Play mode passed to the crossword service. */
    public static int playMode = "play".hashCode() == 3443508 ? 1 : 0;

}
