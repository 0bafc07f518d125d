package com.teltarix.babyCrossword;

import com.teltarix.graphicCrossWord.lite.R;

/**
 * The bundled word pictures, read by field name (ico_<word>).
 */
public final class ImageResources {
    public static final int ico_army = R.drawable.ico_army;
    public static final int ico_band = R.drawable.ico_band;
    public static final int ico_berry = R.drawable.ico_berry;
    public static final int ico_boar = R.drawable.ico_boar;
    public static final int ico_boot = R.drawable.ico_boot;
    public static final int ico_box = R.drawable.ico_box;
    public static final int ico_bunny = R.drawable.ico_bunny;
    public static final int ico_candy = R.drawable.ico_candy;
    public static final int ico_car = R.drawable.ico_car;
    public static final int ico_cat = R.drawable.ico_cat;
    public static final int ico_coat = R.drawable.ico_coat;
    public static final int ico_emu = R.drawable.ico_emu;
    public static final int ico_flag = R.drawable.ico_flag;
    public static final int ico_hand = R.drawable.ico_hand;
    public static final int ico_jar = R.drawable.ico_jar;
    public static final int ico_lemon = R.drawable.ico_lemon;
    public static final int ico_melon = R.drawable.ico_melon;
    public static final int ico_money = R.drawable.ico_money;
    public static final int ico_one = R.drawable.ico_one;
    public static final int ico_owl = R.drawable.ico_owl;
    public static final int ico_plum = R.drawable.ico_plum;
    public static final int ico_pot = R.drawable.ico_pot;
    public static final int ico_rat = R.drawable.ico_rat;
    public static final int ico_rose = R.drawable.ico_rose;
    public static final int ico_sail = R.drawable.ico_sail;
    public static final int ico_screw = R.drawable.ico_screw;
    public static final int ico_star = R.drawable.ico_star;
    public static final int ico_table = R.drawable.ico_table;
    public static final int ico_train = R.drawable.ico_train;
    public static final int ico_wall = R.drawable.ico_wall;
}
