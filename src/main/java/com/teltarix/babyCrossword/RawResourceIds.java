package com.teltarix.babyCrossword;

/**
 * some symbolic names for the raw resources
 * constant values are standard int, not Android R.
 */
public final class RawResourceIds {
    public static final int au_eff_claps = 2131623936;
    /**
     * au_eff_click is the base plus one. Both au_eff_ names sort ahead of every aud_ name because
     * the underscore character (95) compares lower than the letter d (100) at the third character.
     * That comparison is why this pair holds the first two values instead of sitting in the middle
     * of the list.
     */
    public static final int au_eff_click = 2131623937;
    /**
     * aud_acorn opens the aud_ run at 2131623938, and aud_zoo closes it at 2131624268. The run
     * therefore covers 2131624268 - 2131623938 + 1 = 331 values with no gap and no repeat, which
     * matches the count of aud_ fields between here and aud_zoo.
     */
    public static final int aud_acorn = 2131623938;
    public static final int aud_albatross = 2131623939;
    public static final int aud_alpaca = 2131623940;
    public static final int aud_angle = 2131623941;
    public static final int aud_ant = 2131623942;
    public static final int aud_ape = 2131623943;
    public static final int aud_apple = 2131623944;
    public static final int aud_arch = 2131623945;
    public static final int aud_arm = 2131623946;
    public static final int aud_army = 2131623947;
    public static final int aud_axe = 2131623948;
    public static final int aud_baby = 2131623949;
    public static final int aud_bag = 2131623950;
    public static final int aud_ball = 2131623951;
    public static final int aud_banana = 2131623952;
    public static final int aud_band = 2131623953;
    public static final int aud_basin = 2131623954;
    public static final int aud_bat = 2131623955;
    public static final int aud_bath = 2131623956;
    public static final int aud_bear = 2131623957;
    public static final int aud_bed = 2131623958;
    public static final int aud_bee = 2131623959;
    public static final int aud_bell = 2131623960;
    public static final int aud_berry = 2131623961;
    public static final int aud_bird = 2131623962;
    public static final int aud_bison = 2131623963;
    public static final int aud_blade = 2131623964;
    public static final int aud_blue = 2131623965;
    public static final int aud_boar = 2131623966;
    public static final int aud_board = 2131623967;
    public static final int aud_boat = 2131623968;
    public static final int aud_bone = 2131623969;
    public static final int aud_book = 2131623970;
    public static final int aud_boot = 2131623971;
    public static final int aud_box = 2131623972;
    public static final int aud_boy = 2131623973;
    public static final int aud_brain = 2131623974;
    public static final int aud_brake = 2131623975;
    public static final int aud_brick = 2131623976;
    public static final int aud_brush = 2131623977;
    public static final int aud_bulb = 2131623978;
    public static final int aud_bunny = 2131623979;
    public static final int aud_bus = 2131623980;
    public static final int aud_cake = 2131623981;
    public static final int aud_camel = 2131623982;
    public static final int aud_candy = 2131623983;
    public static final int aud_car = 2131623984;
    public static final int aud_card = 2131623985;
    public static final int aud_cart = 2131623986;
    public static final int aud_cat = 2131623987;
    public static final int aud_chain = 2131623988;
    public static final int aud_chair = 2131623989;
    public static final int aud_chamois = 2131623990;
    public static final int aud_chest = 2131623991;
    public static final int aud_chin = 2131623992;
    public static final int aud_clock = 2131623993;
    public static final int aud_cloud = 2131623994;
    public static final int aud_coat = 2131623995;
    public static final int aud_cod = 2131623996;
    public static final int aud_cold = 2131623997;
    public static final int aud_comb = 2131623998;
    public static final int aud_cord = 2131623999;
    public static final int aud_corn = 2131624000;
    public static final int aud_cow = 2131624001;
    public static final int aud_crab = 2131624002;
    public static final int aud_cup = 2131624003;
    /**
     * Each value appears exactly once in the class. Two case labels with the same constant value
     * in one switch are a compile error, so giving any entry a value that another entry already
     * holds would stop a switch naming both from compiling.
     */
    public static final int aud_dad = 2131624004;
    public static final int aud_date = 2131624005;
    public static final int aud_day = 2131624006;
    public static final int aud_deer = 2131624007;
    public static final int aud_dog = 2131624008;
    /**
     * aud_dogfish comes directly after aud_dog, at 2131624009 against 2131624008. When one name is
     * a prefix of another, the shorter name sorts first. Following that rule tells where a new
     * name belongs in the sequence and therefore which value it would take.
     */
    public static final int aud_dogfish = 2131624009;
    public static final int aud_dolphin = 2131624010;
    public static final int aud_door = 2131624011;
    public static final int aud_drain = 2131624012;
    public static final int aud_dream = 2131624013;
    public static final int aud_dress = 2131624014;
    public static final int aud_drop = 2131624015;
    public static final int aud_drum = 2131624016;
    public static final int aud_duck = 2131624017;
    public static final int aud_dugong = 2131624018;
    public static final int aud_eagle = 2131624019;
    public static final int aud_ear = 2131624020;
    public static final int aud_eat = 2131624021;
    public static final int aud_eel = 2131624022;
    public static final int aud_egg = 2131624023;
    public static final int aud_eight = 2131624024;
    public static final int aud_elephant = 2131624025;
    public static final int aud_elk = 2131624026;
    public static final int aud_emu = 2131624027;
    public static final int aud_eye = 2131624028;
    public static final int aud_face = 2131624029;
    public static final int aud_fall = 2131624030;
    public static final int aud_fan = 2131624031;
    public static final int aud_farm = 2131624032;
    public static final int aud_fig = 2131624033;
    public static final int aud_fire = 2131624034;
    public static final int aud_fish = 2131624035;
    public static final int aud_five = 2131624036;
    public static final int aud_flag = 2131624037;
    public static final int aud_floor = 2131624038;
    public static final int aud_flower = 2131624039;
    public static final int aud_fly = 2131624040;
    public static final int aud_foot = 2131624041;
    public static final int aud_fork = 2131624042;
    public static final int aud_four = 2131624043;
    public static final int aud_fowl = 2131624044;
    public static final int aud_fox = 2131624045;
    public static final int aud_frame = 2131624046;
    public static final int aud_frog = 2131624047;
    public static final int aud_gaur = 2131624048;
    public static final int aud_giraffe = 2131624049;
    public static final int aud_girl = 2131624050;
    public static final int aud_glove = 2131624051;
    public static final int aud_gnat = 2131624052;
    public static final int aud_gnu = 2131624053;
    public static final int aud_go = 2131624054;
    public static final int aud_goat = 2131624055;
    public static final int aud_gold = 2131624056;
    /**
     * aud_grape and aud_grapes differ only by a trailing s, yet they are separate constants,
     * 2131624057 and 2131624058. Comparing one to the other with == gives false. The same holds
     * for aud_vegetable and aud_vegetables further down.
     */
    public static final int aud_grape = 2131624057;
    public static final int aud_grapes = 2131624058;
    public static final int aud_grass = 2131624059;
    public static final int aud_green = 2131624060;
    public static final int aud_guitar = 2131624061;
    public static final int aud_gun = 2131624062;
    public static final int aud_hair = 2131624063;
    public static final int aud_hand = 2131624064;
    public static final int aud_happy = 2131624065;
    public static final int aud_hat = 2131624066;
    public static final int aud_head = 2131624067;
    public static final int aud_heart = 2131624068;
    public static final int aud_hedgehog = 2131624069;
    public static final int aud_hippo = 2131624070;
    public static final int aud_hook = 2131624071;
    public static final int aud_horn = 2131624072;
    public static final int aud_horse = 2131624073;
    public static final int aud_house = 2131624074;
    public static final int aud_ice = 2131624075;
    public static final int aud_igloo = 2131624076;
    public static final int aud_iguana = 2131624077;
    public static final int aud_ink = 2131624078;
    public static final int aud_jaguar = 2131624079;
    public static final int aud_jam = 2131624080;
    public static final int aud_jar = 2131624081;
    public static final int aud_jay = 2131624082;
    public static final int aud_jet = 2131624083;
    public static final int aud_jewel = 2131624084;
    public static final int aud_joker = 2131624085;
    public static final int aud_juice = 2131624086;
    public static final int aud_key = 2131624087;
    public static final int aud_king = 2131624088;
    public static final int aud_kite = 2131624089;
    public static final int aud_kiwi = 2131624090;
    public static final int aud_knee = 2131624091;
    public static final int aud_knife = 2131624092;
    public static final int aud_knot = 2131624093;
    public static final int aud_koala = 2131624094;
    public static final int aud_ladder = 2131624095;
    public static final int aud_lake = 2131624096;
    public static final int aud_lamb = 2131624097;
    public static final int aud_lamp = 2131624098;
    public static final int aud_leaf = 2131624099;
    public static final int aud_leg = 2131624100;
    public static final int aud_lemon = 2131624101;
    public static final int aud_lime = 2131624102;
    public static final int aud_line = 2131624103;
    public static final int aud_lion = 2131624104;
    public static final int aud_lip = 2131624105;
    public static final int aud_lock = 2131624106;
    public static final int aud_log = 2131624107;
    public static final int aud_man = 2131624108;
    public static final int aud_mango = 2131624109;
    public static final int aud_map = 2131624110;
    public static final int aud_match = 2131624111;
    public static final int aud_melon = 2131624112;
    public static final int aud_milk = 2131624113;
    public static final int aud_mom = 2131624114;
    public static final int aud_money = 2131624115;
    public static final int aud_moon = 2131624116;
    public static final int aud_mouse = 2131624117;
    public static final int aud_mouth = 2131624118;
    public static final int aud_music = 2131624119;
    public static final int aud_nail = 2131624120;
    public static final int aud_nap = 2131624121;
    public static final int aud_neck = 2131624122;
    public static final int aud_nest = 2131624123;
    public static final int aud_net = 2131624124;
    /**
     * aud_nine is 2131624125. The blank line after it is layout only, since aud_ninja continues at
     * 2131624126. The same is true of the two later blank lines, so the count of entries and the
     * spacing of values do not depend on where blank lines sit.
     */
    public static final int aud_nine = 2131624125;

    public static final int aud_ninja = 2131624126;
    public static final int aud_nose = 2131624127;
    public static final int aud_nurse = 2131624128;
    public static final int aud_nut = 2131624129;
    public static final int aud_old = 2131624130;
    public static final int aud_olive = 2131624131;
    public static final int aud_one = 2131624132;
    public static final int aud_onion = 2131624133;
    public static final int aud_orange = 2131624134;
    public static final int aud_otter = 2131624135;
    public static final int aud_oven = 2131624136;
    public static final int aud_owl = 2131624137;
    public static final int aud_panda = 2131624138;
    public static final int aud_partridge = 2131624139;
    public static final int aud_peafowl = 2131624140;
    public static final int aud_pear = 2131624141;
    public static final int aud_pelican = 2131624142;
    public static final int aud_pen = 2131624143;
    public static final int aud_penguin = 2131624144;
    public static final int aud_piano = 2131624145;
    public static final int aud_pie = 2131624146;
    public static final int aud_pig = 2131624147;
    public static final int aud_pin = 2131624148;
    public static final int aud_pink = 2131624149;
    public static final int aud_pipe = 2131624150;
    public static final int aud_pizza = 2131624151;
    public static final int aud_plane = 2131624152;
    public static final int aud_plate = 2131624153;
    public static final int aud_plow = 2131624154;
    public static final int aud_plum = 2131624155;
    public static final int aud_pony = 2131624156;
    public static final int aud_pot = 2131624157;
    public static final int aud_pump = 2131624158;
    public static final int aud_pumpkin = 2131624159;
    public static final int aud_quail = 2131624160;
    public static final int aud_quarter = 2131624161;
    public static final int aud_queen = 2131624162;
    /**
     * aud_question at 2131624163 shows the base offset rule in the middle of the list: 2131624163
     * - 2131623936 = 227, so it is the 228th entry when counting from au_eff_claps as the first.
     */
    public static final int aud_question = 2131624163;
    public static final int aud_quick = 2131624164;
    public static final int aud_quiet = 2131624165;
    public static final int aud_quill = 2131624166;
    public static final int aud_rabbit = 2131624167;
    public static final int aud_rail = 2131624168;
    public static final int aud_ram = 2131624169;
    public static final int aud_rat = 2131624170;
    public static final int aud_raven = 2131624171;
    public static final int aud_red = 2131624172;
    public static final int aud_rhino = 2131624173;
    public static final int aud_ring = 2131624174;
    public static final int aud_river = 2131624175;
    public static final int aud_robot = 2131624176;
    public static final int aud_rock = 2131624177;
    public static final int aud_rod = 2131624178;
    public static final int aud_roof = 2131624179;
    public static final int aud_root = 2131624180;
    public static final int aud_rose = 2131624181;
    public static final int aud_sad = 2131624182;
    public static final int aud_sail = 2131624183;
    public static final int aud_saw = 2131624184;
    public static final int aud_screw = 2131624185;
    public static final int aud_seal = 2131624186;
    public static final int aud_seed = 2131624187;
    public static final int aud_sheep = 2131624188;
    public static final int aud_shelf = 2131624189;
    public static final int aud_ship = 2131624190;
    public static final int aud_shirt = 2131624191;
    public static final int aud_shoe = 2131624192;
    public static final int aud_six = 2131624193;
    public static final int aud_skin = 2131624194;
    public static final int aud_skirt = 2131624195;
    public static final int aud_sky = 2131624196;
    public static final int aud_sloth = 2131624197;
    public static final int aud_snail = 2131624198;
    public static final int aud_snake = 2131624199;
    public static final int aud_sock = 2131624200;
    public static final int aud_spade = 2131624201;
    public static final int aud_spoon = 2131624202;
    public static final int aud_stamp = 2131624203;
    public static final int aud_star = 2131624204;
    public static final int aud_stem = 2131624205;
    public static final int aud_stick = 2131624206;
    public static final int aud_stop = 2131624207;
    public static final int aud_store = 2131624208;
    public static final int aud_sun = 2131624209;
    public static final int aud_swan = 2131624210;
    public static final int aud_table = 2131624211;
    public static final int aud_tail = 2131624212;
    public static final int aud_tank = 2131624213;
    public static final int aud_tapir = 2131624214;
    public static final int aud_ten = 2131624215;
    public static final int aud_termite = 2131624216;
    /**
     * aud_thanksgiven sits between aud_termite and aud_thumb because at the fourth character e
     * sorts before n, and at the third character a sorts before u. It holds 2131624217, one above
     * aud_termite and one below aud_thumb.
     */
    public static final int aud_thanksgiven = 2131624217;
    public static final int aud_thumb = 2131624218;

    /**
     * aud_tiger at 2131624219 is one above aud_thumb at 2131624218, so the numbering carries
     * straight across the blank line above it.
     */
    public static final int aud_tiger = 2131624219;
    public static final int aud_toad = 2131624220;
    public static final int aud_toe = 2131624221;
    public static final int aud_tomato = 2131624222;
    public static final int aud_tooth = 2131624223;
    public static final int aud_town = 2131624224;
    public static final int aud_train = 2131624225;
    public static final int aud_tray = 2131624226;
    public static final int aud_tree = 2131624227;
    public static final int aud_truck = 2131624228;
    public static final int aud_turkey = 2131624229;
    public static final int aud_turtle = 2131624230;
    public static final int aud_two = 2131624231;
    public static final int aud_umbrella = 2131624232;
    public static final int aud_uncle = 2131624233;
    public static final int aud_underwear = 2131624234;
    public static final int aud_unicorn = 2131624235;
    public static final int aud_uniform = 2131624236;
    public static final int aud_van = 2131624237;
    public static final int aud_vegetable = 2131624238;
    /**
     * aud_vegetables, at 2131624239, is one above aud_vegetable and sorts after it by the same
     * prefix rule as aud_grapes. Inserting a new name between these two would push every later
     * value up by one.
     */
    public static final int aud_vegetables = 2131624239;
    public static final int aud_vest = 2131624240;
    public static final int aud_vet = 2131624241;
    public static final int aud_vine = 2131624242;
    public static final int aud_violin = 2131624243;
    public static final int aud_wall = 2131624244;
    public static final int aud_wasp = 2131624245;
    public static final int aud_watch = 2131624246;
    public static final int aud_water = 2131624247;
    public static final int aud_wheel = 2131624248;
    public static final int aud_whip = 2131624249;
    public static final int aud_window = 2131624250;
    public static final int aud_wing = 2131624251;
    public static final int aud_wire = 2131624252;
    public static final int aud_witch = 2131624253;
    public static final int aud_wolf = 2131624254;

    /**
     * aud_worm at 2131624255 follows aud_wolf at 2131624254 across the third blank line. It also
     * sorts after it, because r compares higher than l at the third character.
     */
    public static final int aud_worm = 2131624255;
    /**
     * aud_xmastree precedes aud_xray because m sorts before r at the second character. This is a
     * plain character comparison, so digits or upper-case letters in a future name would sort
     * ahead of lower-case ones.
     */
    public static final int aud_xmastree = 2131624256;
    public static final int aud_xray = 2131624257;
    public static final int aud_xylophone = 2131624258;
    public static final int aud_yak = 2131624259;
    public static final int aud_yard = 2131624260;
    public static final int aud_yarn = 2131624261;
    public static final int aud_yellow = 2131624262;
    public static final int aud_yogurt = 2131624263;
    public static final int aud_yoyo = 2131624264;
    public static final int aud_zebra = 2131624265;
    public static final int aud_zero = 2131624266;
    public static final int aud_zip = 2131624267;
    public static final int aud_zoo = 2131624268;
    public static final int fixextreme = 2131624269;
    public static final int fixhard = 2131624270;
    public static final int fixmedium = 2131624271;
}
