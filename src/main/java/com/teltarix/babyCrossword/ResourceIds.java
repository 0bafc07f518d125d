package com.teltarix.babyCrossword;

import com.teltarix.graphicCrossWord.lite.R;

/**
 * Resource IDs of the bundled images and puzzle files.
 */
public class ResourceIds {

    /** Bundled image resources. */
    public static final int[] imageIds = {
        R.drawable.bg_home,
        R.drawable.bg_level1,
        R.drawable.bg_level2,
        R.drawable.bg_level3,
        R.drawable.bg_level4,
        R.drawable.bg_level5,
        R.drawable.bg_level6,
        R.drawable.bg_level7,
        R.drawable.bg_level8
    };

    /** Raw resources with puzzles in JSON format. */
    public static final int[] jsonResIds = {
    };

    /** Raw resources with puzzles in text format. */
    public static final int[] textResIds = {
        RawResourceIds.fixmedium,
        RawResourceIds.fixhard,
        RawResourceIds.fixextreme,
    };

}
