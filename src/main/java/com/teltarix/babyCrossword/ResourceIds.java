package com.teltarix.babyCrossword;

/**
 * Resource IDs of the bundled images and puzzle files.
 */
public class ResourceIds {

    /** Bundled image resources. */
    public static final int[] imageIds = {
        2131230814,
        2131230815,
        2131230816,
        2131230828,
        2131230829,
        2131230830,
        2131230831,
        2131230832,
        2131230880
    };

    /** Raw resources with puzzles in JSON format. */
    public static final int[] jsonResIds = {
    };

    /** Raw resources with puzzles in text format. */
    public static final int[] textResIds = {
        2131624271,
        2131624270,
        2131624269,
    };

}
