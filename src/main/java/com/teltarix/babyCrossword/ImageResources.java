package com.teltarix.babyCrossword;

import com.teltarix.graphicCrossWord.lite.R;

/**
 * The bundled word pictures, read by field name (ico_<word>).
 */
public final class ImageResources {
    public final int ico_army = R.drawable.ico_army;
    public final int ico_band = R.drawable.ico_band;
    public final int ico_berry = R.drawable.ico_berry;
    public final int ico_boar = R.drawable.ico_boar;
    public final int ico_boot = R.drawable.ico_boot;
    public final int ico_box = R.drawable.ico_box;
    public final int ico_bunny = R.drawable.ico_bunny;
    public final int ico_candy = R.drawable.ico_candy;
    public final int ico_car = R.drawable.ico_car;
    public final int ico_cat = R.drawable.ico_cat;
    public final int ico_coat = R.drawable.ico_coat;
    public final int ico_emu = R.drawable.ico_emu;
    public final int ico_flag = R.drawable.ico_flag;
    public final int ico_hand = R.drawable.ico_hand;
    public final int ico_jar = R.drawable.ico_jar;
    public final int ico_lemon = R.drawable.ico_lemon;
    public final int ico_melon = R.drawable.ico_melon;
    public final int ico_money = R.drawable.ico_money;
    public final int ico_one = R.drawable.ico_one;
    public final int ico_owl = R.drawable.ico_owl;
    public final int ico_plum = R.drawable.ico_plum;
    public final int ico_pot = R.drawable.ico_pot;
    public final int ico_rat = R.drawable.ico_rat;
    public final int ico_rose = R.drawable.ico_rose;
    public final int ico_sail = R.drawable.ico_sail;
    public final int ico_screw = R.drawable.ico_screw;
    public final int ico_star = R.drawable.ico_star;
    public final int ico_table = R.drawable.ico_table;
    public final int ico_train = R.drawable.ico_train;
    public final int ico_wall = R.drawable.ico_wall;
}
