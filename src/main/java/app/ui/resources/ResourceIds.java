/*
 * Holds thirty-one static int arrays, STYLEABLE_01 to STYLEABLE_31, and int constants that each
 * name a position inside one of them. There are no methods, and class initialization builds every
 * array once. A constant named STYLEABLE_nn_ATTR_k belongs to array STYLEABLE_nn and its value is
 * k, so STYLEABLE_27_ATTR_5 is 5 and is meant for STYLEABLE_27 only. Every array lists its values
 * in strictly ascending order with no repeats, while one value can sit at different positions in
 * different arrays. Since each constant only mirrors a position, an array and its constants have
 * to be changed together.
 */
package app.ui.resources;

/**
 * Styleable attribute arrays, and the position of each attribute within its array.
 */
public final class ResourceIds {
    /**
     * Constants are interleaved across arrays rather than grouped, so read a constant's array from
     * the number after STYLEABLE_ and not from its neighbours: this one is for STYLEABLE_05, and
     * the next is for STYLEABLE_14. Each is a compile-time constant with a literal value, so Java
     * copies the value into every class that reads it. A changed number here reaches those classes
     * only when they are recompiled.
     */
    public static final int STYLEABLE_05_ATTR_1 = 1;
    /**
     * STYLEABLE_14 has ten entries at positions 0 to 9, and its constants cover 1 to 4 and 6 to 9;
     * positions 0 and 5 have no named constant.
     */
    public static final int STYLEABLE_14_ATTR_7 = 7;
    public static final int STYLEABLE_22_ATTR_13 = 13;
    public static final int STYLEABLE_28_ATTR_5 = 5;
    /**
     * STYLEABLE_30 has 67 entries at positions 0 to 66, and its constants cover 0 to 56 and 59 to
     * 66. Its highest constant, 66, is the last valid index, so appending a value disturbs no
     * constant, while inserting one earlier shifts every constant from that point on.
     */
    public static final int STYLEABLE_30_ATTR_41 = 41;
    /**
     * STYLEABLE_03 has 42 entries at positions 0 to 41. Its constants run 0 to 37 and 39 to 41, so
     * position 38, which holds 2130969419, has none.
     */
    public static final int STYLEABLE_03_ATTR_0 = 0;
    public static final int STYLEABLE_14_ATTR_8 = 8;
    public static final int STYLEABLE_22_ATTR_14 = 14;
    public static final int STYLEABLE_28_ATTR_6 = 6;
    public static final int STYLEABLE_30_ATTR_42 = 42;
    public static final int STYLEABLE_03_ATTR_1 = 1;
    /**
     * STYLEABLE_06 has three entries and a constant for each of positions 0 to 2.
     */
    public static final int STYLEABLE_06_ATTR_0 = 0;
    public static final int STYLEABLE_14_ATTR_9 = 9;
    public static final int STYLEABLE_22_ATTR_15 = 15;
    public static final int STYLEABLE_28_ATTR_7 = 7;
    public static final int STYLEABLE_30_ATTR_43 = 43;
    public static final int STYLEABLE_03_ATTR_2 = 2;
    public static final int STYLEABLE_06_ATTR_1 = 1;
    public static final int STYLEABLE_22_ATTR_16 = 16;
    public static final int STYLEABLE_28_ATTR_8 = 8;
    public static final int STYLEABLE_30_ATTR_44 = 44;
    public static final int STYLEABLE_03_ATTR_3 = 3;
    public static final int STYLEABLE_06_ATTR_2 = 2;
    /**
     * STYLEABLE_15 has ten entries and constants for every position from 0 to 9.
     */
    public static final int STYLEABLE_15_ATTR_0 = 0;
    public static final int STYLEABLE_22_ATTR_17 = 17;
    public static final int STYLEABLE_28_ATTR_9 = 9;
    public static final int STYLEABLE_30_ATTR_45 = 45;
    public static final int STYLEABLE_03_ATTR_4 = 4;
    public static final int STYLEABLE_15_ATTR_1 = 1;
    public static final int STYLEABLE_22_ATTR_18 = 18;
    public static final int STYLEABLE_28_ATTR_10 = 10;
    public static final int STYLEABLE_30_ATTR_46 = 46;
    public static final int STYLEABLE_03_ATTR_5 = 5;
    /**
     * STYLEABLE_07 has two entries, and its first value, 2130968696, is also the only entry of
     * STYLEABLE_08, so STYLEABLE_07_ATTR_0 and STYLEABLE_08_ATTR_0 reach the same value in
     * different arrays.
     */
    public static final int STYLEABLE_07_ATTR_0 = 0;
    public static final int STYLEABLE_15_ATTR_2 = 2;
    public static final int STYLEABLE_22_ATTR_19 = 19;
    /**
     * STYLEABLE_28 has 16 entries at positions 0 to 15, and its constants cover 0 to 10, 12 and
     * 14. The step from 10 to 12 here is expected, and positions 11, 13 and 15 have no constant.
     */
    public static final int STYLEABLE_28_ATTR_12 = 12;
    public static final int STYLEABLE_30_ATTR_47 = 47;
    public static final int STYLEABLE_03_ATTR_6 = 6;
    public static final int STYLEABLE_07_ATTR_1 = 1;
    public static final int STYLEABLE_15_ATTR_3 = 3;
    public static final int STYLEABLE_22_ATTR_20 = 20;
    public static final int STYLEABLE_28_ATTR_14 = 14;
    public static final int STYLEABLE_30_ATTR_48 = 48;
    public static final int STYLEABLE_03_ATTR_7 = 7;
    public static final int STYLEABLE_15_ATTR_4 = 4;
    public static final int STYLEABLE_22_ATTR_21 = 21;
    public static final int STYLEABLE_30_ATTR_49 = 49;
    public static final int STYLEABLE_03_ATTR_8 = 8;
    public static final int STYLEABLE_08_ATTR_0 = 0;
    public static final int STYLEABLE_15_ATTR_5 = 5;
    public static final int STYLEABLE_22_ATTR_22 = 22;
    /**
     * STYLEABLE_29 has a single entry, so 0 is its only valid index.
     */
    public static final int STYLEABLE_29_ATTR_0 = 0;
    public static final int STYLEABLE_30_ATTR_50 = 50;
    public static final int STYLEABLE_03_ATTR_9 = 9;
    public static final int STYLEABLE_15_ATTR_6 = 6;
    public static final int STYLEABLE_22_ATTR_23 = 23;
    public static final int STYLEABLE_30_ATTR_51 = 51;
    public static final int STYLEABLE_03_ATTR_10 = 10;
    public static final int STYLEABLE_09_ATTR_0 = 0;
    public static final int STYLEABLE_15_ATTR_7 = 7;
    public static final int STYLEABLE_22_ATTR_24 = 24;
    public static final int STYLEABLE_30_ATTR_0 = 0;
    public static final int STYLEABLE_30_ATTR_52 = 52;
    public static final int STYLEABLE_03_ATTR_11 = 11;
    public static final int STYLEABLE_09_ATTR_1 = 1;
    public static final int STYLEABLE_15_ATTR_8 = 8;
    public static final int STYLEABLE_22_ATTR_25 = 25;
    public static final int STYLEABLE_30_ATTR_1 = 1;
    public static final int STYLEABLE_30_ATTR_53 = 53;
    public static final int STYLEABLE_03_ATTR_12 = 12;
    public static final int STYLEABLE_15_ATTR_9 = 9;
    public static final int STYLEABLE_22_ATTR_26 = 26;
    public static final int STYLEABLE_30_ATTR_2 = 2;
    public static final int STYLEABLE_30_ATTR_54 = 54;
    public static final int STYLEABLE_03_ATTR_13 = 13;
    public static final int STYLEABLE_10_ATTR_0 = 0;
    public static final int STYLEABLE_22_ATTR_27 = 27;
    public static final int STYLEABLE_30_ATTR_3 = 3;
    public static final int STYLEABLE_30_ATTR_55 = 55;
    public static final int STYLEABLE_03_ATTR_14 = 14;
    public static final int STYLEABLE_10_ATTR_1 = 1;
    public static final int STYLEABLE_16_ATTR_0 = 0;
    /**
     * STYLEABLE_22 has 35 entries at positions 0 to 34. Its constants stop at 27 and resume here
     * at 30, so positions 28 and 29, holding 2130969416 and 2130969419, are unnamed.
     */
    public static final int STYLEABLE_22_ATTR_30 = 30;
    public static final int STYLEABLE_30_ATTR_4 = 4;
    public static final int STYLEABLE_30_ATTR_56 = 56;
    public static final int STYLEABLE_03_ATTR_15 = 15;
    public static final int STYLEABLE_10_ATTR_2 = 2;
    public static final int STYLEABLE_16_ATTR_1 = 1;
    public static final int STYLEABLE_22_ATTR_31 = 31;
    public static final int STYLEABLE_30_ATTR_5 = 5;
    /**
     * STYLEABLE_30 constants jump here from 56 to 59, past positions 57 and 58, which hold
     * 2130969416 and 2130969419.
     */
    public static final int STYLEABLE_30_ATTR_59 = 59;
    public static final int STYLEABLE_03_ATTR_16 = 16;
    public static final int STYLEABLE_16_ATTR_2 = 2;
    public static final int STYLEABLE_22_ATTR_32 = 32;
    public static final int STYLEABLE_30_ATTR_6 = 6;
    public static final int STYLEABLE_30_ATTR_60 = 60;
    public static final int STYLEABLE_03_ATTR_17 = 17;
    /**
     * STYLEABLE_11 has four entries with constants 0 to 3.
     */
    public static final int STYLEABLE_11_ATTR_0 = 0;
    public static final int STYLEABLE_22_ATTR_33 = 33;
    public static final int STYLEABLE_30_ATTR_7 = 7;
    public static final int STYLEABLE_30_ATTR_61 = 61;
    public static final int STYLEABLE_03_ATTR_18 = 18;
    public static final int STYLEABLE_11_ATTR_1 = 1;
    public static final int STYLEABLE_17_ATTR_0 = 0;
    public static final int STYLEABLE_22_ATTR_34 = 34;
    public static final int STYLEABLE_30_ATTR_8 = 8;
    public static final int STYLEABLE_30_ATTR_62 = 62;
    public static final int STYLEABLE_03_ATTR_19 = 19;
    public static final int STYLEABLE_11_ATTR_2 = 2;
    public static final int STYLEABLE_17_ATTR_1 = 1;
    public static final int STYLEABLE_30_ATTR_9 = 9;
    public static final int STYLEABLE_30_ATTR_63 = 63;
    public static final int STYLEABLE_03_ATTR_20 = 20;
    public static final int STYLEABLE_11_ATTR_3 = 3;
    /**
     * STYLEABLE_23 holds one value, 2130969257, which is position 1 of STYLEABLE_06. The same
     * value therefore needs STYLEABLE_23_ATTR_0 in one array and STYLEABLE_06_ATTR_1 in the other.
     */
    public static final int STYLEABLE_23_ATTR_0 = 0;
    public static final int STYLEABLE_30_ATTR_10 = 10;
    public static final int STYLEABLE_30_ATTR_64 = 64;
    public static final int STYLEABLE_03_ATTR_21 = 21;
    /**
     * STYLEABLE_18 holds 2130969416 and 2130969419. The same pair sits at positions 20 and 21 of
     * STYLEABLE_02, 37 and 38 of STYLEABLE_03, 17 and 18 of STYLEABLE_12, 28 and 29 of
     * STYLEABLE_22, and 57 and 58 of STYLEABLE_30.
     */
    public static final int STYLEABLE_18_ATTR_0 = 0;
    public static final int STYLEABLE_30_ATTR_11 = 11;
    public static final int STYLEABLE_30_ATTR_65 = 65;
    public static final int STYLEABLE_03_ATTR_22 = 22;
    /**
     * STYLEABLE_12 has 21 entries at positions 0 to 20. Its constants cover 0 to 16 and then 19
     * and 20, leaving 17 and 18 unnamed.
     */
    public static final int STYLEABLE_12_ATTR_0 = 0;
    public static final int STYLEABLE_18_ATTR_1 = 1;
    public static final int STYLEABLE_24_ATTR_0 = 0;
    public static final int STYLEABLE_30_ATTR_12 = 12;
    public static final int STYLEABLE_30_ATTR_66 = 66;
    public static final int STYLEABLE_03_ATTR_23 = 23;
    public static final int STYLEABLE_12_ATTR_1 = 1;
    public static final int STYLEABLE_30_ATTR_13 = 13;
    public static final int STYLEABLE_03_ATTR_24 = 24;
    public static final int STYLEABLE_12_ATTR_2 = 2;
    public static final int STYLEABLE_19_ATTR_0 = 0;
    public static final int STYLEABLE_25_ATTR_0 = 0;
    public static final int STYLEABLE_30_ATTR_14 = 14;
    public static final int STYLEABLE_31_ATTR_0 = 0;
    public static final int STYLEABLE_03_ATTR_25 = 25;
    public static final int STYLEABLE_12_ATTR_3 = 3;
    public static final int STYLEABLE_19_ATTR_1 = 1;
    public static final int STYLEABLE_30_ATTR_15 = 15;
    public static final int STYLEABLE_31_ATTR_1 = 1;
    /**
     * STYLEABLE_01 has three entries and constants 0 to 2, one per position.
     */
    public static final int STYLEABLE_01_ATTR_0 = 0;
    public static final int STYLEABLE_03_ATTR_26 = 26;
    public static final int STYLEABLE_12_ATTR_4 = 4;
    public static final int STYLEABLE_19_ATTR_2 = 2;
    /**
     * STYLEABLE_26 has ten entries and a constant for every position from 0 to 9.
     */
    public static final int STYLEABLE_26_ATTR_0 = 0;
    public static final int STYLEABLE_30_ATTR_16 = 16;
    public static final int STYLEABLE_31_ATTR_2 = 2;
    public static final int STYLEABLE_01_ATTR_1 = 1;
    public static final int STYLEABLE_03_ATTR_27 = 27;
    public static final int STYLEABLE_12_ATTR_5 = 5;
    public static final int STYLEABLE_26_ATTR_1 = 1;
    public static final int STYLEABLE_30_ATTR_17 = 17;
    public static final int STYLEABLE_01_ATTR_2 = 2;
    public static final int STYLEABLE_03_ATTR_28 = 28;
    public static final int STYLEABLE_12_ATTR_6 = 6;
    /**
     * STYLEABLE_20 matches STYLEABLE_19 at positions 1 and 2, where both hold 16844159 and
     * 2130969203, but the two arrays differ at position 0.
     */
    public static final int STYLEABLE_20_ATTR_0 = 0;
    public static final int STYLEABLE_26_ATTR_2 = 2;
    public static final int STYLEABLE_30_ATTR_18 = 18;
    public static final int STYLEABLE_03_ATTR_29 = 29;
    public static final int STYLEABLE_12_ATTR_7 = 7;
    public static final int STYLEABLE_20_ATTR_1 = 1;
    public static final int STYLEABLE_26_ATTR_3 = 3;
    public static final int STYLEABLE_30_ATTR_19 = 19;
    /**
     * STYLEABLE_02 has 22 entries at positions 0 to 21. Its constants cover 0 to 20, leaving 21
     * unnamed.
     */
    public static final int STYLEABLE_02_ATTR_0 = 0;
    public static final int STYLEABLE_03_ATTR_30 = 30;
    public static final int STYLEABLE_12_ATTR_8 = 8;
    public static final int STYLEABLE_20_ATTR_2 = 2;
    public static final int STYLEABLE_26_ATTR_4 = 4;
    public static final int STYLEABLE_30_ATTR_20 = 20;
    public static final int STYLEABLE_02_ATTR_1 = 1;
    public static final int STYLEABLE_03_ATTR_31 = 31;
    public static final int STYLEABLE_12_ATTR_9 = 9;
    public static final int STYLEABLE_26_ATTR_5 = 5;
    public static final int STYLEABLE_30_ATTR_21 = 21;
    public static final int STYLEABLE_02_ATTR_2 = 2;
    public static final int STYLEABLE_03_ATTR_32 = 32;
    public static final int STYLEABLE_12_ATTR_10 = 10;
    /**
     * STYLEABLE_21 has five entries with constants 0 to 4.
     */
    public static final int STYLEABLE_21_ATTR_0 = 0;
    public static final int STYLEABLE_26_ATTR_6 = 6;
    public static final int STYLEABLE_30_ATTR_22 = 22;
    public static final int STYLEABLE_02_ATTR_3 = 3;
    public static final int STYLEABLE_03_ATTR_33 = 33;
    public static final int STYLEABLE_12_ATTR_11 = 11;
    public static final int STYLEABLE_21_ATTR_1 = 1;
    public static final int STYLEABLE_26_ATTR_7 = 7;
    public static final int STYLEABLE_30_ATTR_23 = 23;
    public static final int STYLEABLE_02_ATTR_4 = 4;
    public static final int STYLEABLE_03_ATTR_34 = 34;
    public static final int STYLEABLE_12_ATTR_12 = 12;
    public static final int STYLEABLE_21_ATTR_2 = 2;
    public static final int STYLEABLE_26_ATTR_8 = 8;
    public static final int STYLEABLE_30_ATTR_24 = 24;
    public static final int STYLEABLE_02_ATTR_5 = 5;
    public static final int STYLEABLE_03_ATTR_35 = 35;
    public static final int STYLEABLE_12_ATTR_13 = 13;
    public static final int STYLEABLE_21_ATTR_3 = 3;
    public static final int STYLEABLE_26_ATTR_9 = 9;
    public static final int STYLEABLE_30_ATTR_25 = 25;
    public static final int STYLEABLE_02_ATTR_6 = 6;
    public static final int STYLEABLE_03_ATTR_36 = 36;
    public static final int STYLEABLE_12_ATTR_14 = 14;
    public static final int STYLEABLE_21_ATTR_4 = 4;
    public static final int STYLEABLE_30_ATTR_26 = 26;
    public static final int STYLEABLE_02_ATTR_7 = 7;
    public static final int STYLEABLE_03_ATTR_37 = 37;
    public static final int STYLEABLE_12_ATTR_15 = 15;
    /**
     * STYLEABLE_27 has eight entries with constants 0 to 7.
     */
    public static final int STYLEABLE_27_ATTR_0 = 0;
    public static final int STYLEABLE_30_ATTR_27 = 27;
    public static final int STYLEABLE_02_ATTR_8 = 8;
    public static final int STYLEABLE_03_ATTR_39 = 39;
    public static final int STYLEABLE_12_ATTR_16 = 16;
    public static final int STYLEABLE_22_ATTR_0 = 0;
    public static final int STYLEABLE_27_ATTR_1 = 1;
    public static final int STYLEABLE_30_ATTR_28 = 28;
    public static final int STYLEABLE_02_ATTR_9 = 9;
    public static final int STYLEABLE_03_ATTR_40 = 40;
    public static final int STYLEABLE_12_ATTR_19 = 19;
    public static final int STYLEABLE_22_ATTR_1 = 1;
    public static final int STYLEABLE_27_ATTR_2 = 2;
    public static final int STYLEABLE_30_ATTR_29 = 29;
    public static final int STYLEABLE_02_ATTR_10 = 10;
    public static final int STYLEABLE_03_ATTR_41 = 41;
    public static final int STYLEABLE_12_ATTR_20 = 20;
    public static final int STYLEABLE_22_ATTR_2 = 2;
    public static final int STYLEABLE_27_ATTR_3 = 3;
    public static final int STYLEABLE_30_ATTR_30 = 30;
    public static final int STYLEABLE_02_ATTR_11 = 11;
    public static final int STYLEABLE_22_ATTR_3 = 3;
    public static final int STYLEABLE_27_ATTR_4 = 4;
    public static final int STYLEABLE_30_ATTR_31 = 31;
    public static final int STYLEABLE_02_ATTR_12 = 12;
    /**
     * STYLEABLE_04 has seven entries with constants 0 to 6.
     */
    public static final int STYLEABLE_04_ATTR_0 = 0;
    public static final int STYLEABLE_13_ATTR_0 = 0;
    public static final int STYLEABLE_22_ATTR_4 = 4;
    public static final int STYLEABLE_27_ATTR_5 = 5;
    public static final int STYLEABLE_30_ATTR_32 = 32;
    public static final int STYLEABLE_02_ATTR_13 = 13;
    public static final int STYLEABLE_04_ATTR_1 = 1;
    public static final int STYLEABLE_13_ATTR_1 = 1;
    public static final int STYLEABLE_22_ATTR_5 = 5;
    public static final int STYLEABLE_27_ATTR_6 = 6;
    public static final int STYLEABLE_30_ATTR_33 = 33;
    public static final int STYLEABLE_02_ATTR_14 = 14;
    public static final int STYLEABLE_04_ATTR_2 = 2;
    public static final int STYLEABLE_13_ATTR_2 = 2;
    public static final int STYLEABLE_22_ATTR_6 = 6;
    public static final int STYLEABLE_27_ATTR_7 = 7;
    public static final int STYLEABLE_30_ATTR_34 = 34;
    public static final int STYLEABLE_02_ATTR_15 = 15;
    public static final int STYLEABLE_04_ATTR_3 = 3;
    public static final int STYLEABLE_22_ATTR_7 = 7;
    public static final int STYLEABLE_30_ATTR_35 = 35;
    public static final int STYLEABLE_02_ATTR_16 = 16;
    public static final int STYLEABLE_04_ATTR_4 = 4;
    public static final int STYLEABLE_14_ATTR_1 = 1;
    public static final int STYLEABLE_22_ATTR_8 = 8;
    public static final int STYLEABLE_28_ATTR_0 = 0;
    public static final int STYLEABLE_30_ATTR_36 = 36;
    public static final int STYLEABLE_02_ATTR_17 = 17;
    public static final int STYLEABLE_04_ATTR_5 = 5;
    public static final int STYLEABLE_14_ATTR_2 = 2;
    public static final int STYLEABLE_22_ATTR_9 = 9;
    public static final int STYLEABLE_28_ATTR_1 = 1;
    public static final int STYLEABLE_30_ATTR_37 = 37;
    public static final int STYLEABLE_02_ATTR_18 = 18;
    public static final int STYLEABLE_04_ATTR_6 = 6;
    public static final int STYLEABLE_14_ATTR_3 = 3;
    public static final int STYLEABLE_22_ATTR_10 = 10;
    public static final int STYLEABLE_28_ATTR_2 = 2;
    public static final int STYLEABLE_30_ATTR_38 = 38;
    public static final int STYLEABLE_02_ATTR_19 = 19;
    public static final int STYLEABLE_14_ATTR_4 = 4;
    public static final int STYLEABLE_22_ATTR_11 = 11;
    public static final int STYLEABLE_28_ATTR_3 = 3;
    public static final int STYLEABLE_30_ATTR_39 = 39;
    public static final int STYLEABLE_02_ATTR_20 = 20;
    /**
     * STYLEABLE_05 has two entries, and this constant and STYLEABLE_05_ATTR_1 are its only names.
     */
    public static final int STYLEABLE_05_ATTR_0 = 0;
    public static final int STYLEABLE_14_ATTR_6 = 6;
    public static final int STYLEABLE_22_ATTR_12 = 12;
    public static final int STYLEABLE_28_ATTR_4 = 4;
    public static final int STYLEABLE_30_ATTR_40 = 40;
    /**
     * final fixes only the reference, so a write to an element through any reference is seen by
     * every other reader of this array. Unlike the int constants, array contents are not copied
     * into reading classes at compile time. Holds three consecutive values.
     */
    public static final int[] STYLEABLE_01 = {
            2130969197,
            2130969198,
            2130969199
    };
    /**
     * Values are shared across arrays but positions are not. For example, 16843039 is position 0
     * here and in STYLEABLE_27, 2 in STYLEABLE_30, 3 in STYLEABLE_22 and 4 in STYLEABLE_03. It is
     * reached by STYLEABLE_02_ATTR_0, STYLEABLE_27_ATTR_0, STYLEABLE_30_ATTR_2,
     * STYLEABLE_22_ATTR_3 or STYLEABLE_03_ATTR_4, each only in its own array.
     */
    public static final int[] STYLEABLE_02 = {
            16843039,
            16843040,
            16843840,
            2130968684,
            2130968698,
            2130968699,
            2130968700,
            2130968701,
            2130968702,
            2130968704,
            2130968705,
            2130968706,
            2130969049,
            2130969226,
            2130969227,
            2130969228,
            2130969348,
            2130969350,
            2130969351,
            2130969354,
            2130969416,
            2130969419
    };
    /**
     * Ascending order fixes each position. Inserting a value between 2130969400 at position 36 and
     * 2130969416 at 37 would move every later value up one, so STYLEABLE_03_ATTR_37 and each
     * constant above it would then index the entry before the one it names now.
     */
    public static final int[] STYLEABLE_03 = {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968756,
            2130968757,
            2130968761,
            2130968762,
            2130968764,
            2130968765,
            2130968766,
            2130968768,
            2130968769,
            2130968770,
            2130968771,
            2130968772,
            2130968773,
            2130968774,
            2130968779,
            2130968780,
            2130968781,
            2130968783,
            2130968792,
            2130968793,
            2130968794,
            2130968795,
            2130968796,
            2130968797,
            2130968798,
            2130968965,
            2130969060,
            2130969073,
            2130969077,
            2130969400,
            2130969416,
            2130969419,
            2130969426,
            2130969556,
            2130969566
    };
    /**
     * Its values 2130969414 and 2130969435 sit at positions 4 and 6 here but at positions 1 and 2
     * of STYLEABLE_13, where 2130969434 is absent.
     */
    public static final int[] STYLEABLE_04 = {
            2130968755,
            2130968775,
            2130968776,
            2130968777,
            2130969414,
            2130969434,
            2130969435
    };
    /**
     * Two entries, matching STYLEABLE_05_ATTR_0 and STYLEABLE_05_ATTR_1.
     */
    public static final int[] STYLEABLE_05 = {
            2130968788,
            2130968791
    };
    /**
     * Three entries; the middle value is the only entry of STYLEABLE_23.
     */
    public static final int[] STYLEABLE_06 = {
            2130968789,
            2130969257,
            2130969415
    };
    /**
     * Two consecutive values; STYLEABLE_08 repeats the first.
     */
    public static final int[] STYLEABLE_07 = {
            2130968696,
            2130968697
    };
    /**
     * A single entry, so only index 0 is in range; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_08 = {
            2130968696
    };
    /**
     * Two entries, matching STYLEABLE_09_ATTR_0 and STYLEABLE_09_ATTR_1.
     */
    public static final int[] STYLEABLE_09 = {
            2130969117,
            2130969204
    };
    /**
     * Three entries, indexed by STYLEABLE_10_ATTR_0 to STYLEABLE_10_ATTR_2.
     */
    public static final int[] STYLEABLE_10 = {
            16843017,
            16843264,
            2130969046
    };
    /**
     * Four entries, indexed by STYLEABLE_11_ATTR_0 to STYLEABLE_11_ATTR_3.
     */
    public static final int[] STYLEABLE_11 = {
            16843296,
            16843916,
            2130969431,
            2130969432
    };
    /**
     * Positions 1 to 4 hold 16843191 to 16843194, the same four values that fill positions 0 to 3
     * of STYLEABLE_15, so matching values differ in index by one between the two arrays.
     */
    public static final int[] STYLEABLE_12 = {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968684,
            2130968685,
            2130968882,
            2130968951,
            2130969072,
            2130969074,
            2130969075,
            2130969076,
            2130969078,
            2130969079,
            2130969400,
            2130969416,
            2130969419,
            2130969463,
            2130969464
    };
    /**
     * Three entries; the last two also appear in STYLEABLE_04 at positions 4 and 6.
     */
    public static final int[] STYLEABLE_13 = {
            2130968754,
            2130969414,
            2130969435
    };
    /**
     * Ten entries; only positions 0 and 5 lack a constant.
     */
    public static final int[] STYLEABLE_14 = {
            16843277,
            2130968906,
            2130968907,
            2130968908,
            2130968909,
            2130969336,
            2130969390,
            2130969655,
            2130969656,
            2130969657
    };
    /**
     * Ten entries, all named. Positions 5 and 6 hold 2130969110 and 2130969111, which are
     * positions 17 and 18 of STYLEABLE_22.
     */
    public static final int[] STYLEABLE_15 = {
            16843191,
            16843192,
            16843193,
            16843194,
            2130969098,
            2130969110,
            2130969111,
            2130969118,
            2130969119,
            2130969123
    };
    /**
     * Three entries. Dropping the middle one gives STYLEABLE_17, so 2130969632 is position 2 here
     * but position 1 there.
     */
    public static final int[] STYLEABLE_16 = {
            2130968738,
            2130968748,
            2130969632
    };
    /**
     * Two entries, the first and last of STYLEABLE_16.
     */
    public static final int[] STYLEABLE_17 = {
            2130968738,
            2130969632
    };
    /**
     * Two entries, indexed by STYLEABLE_18_ATTR_0 and STYLEABLE_18_ATTR_1.
     */
    public static final int[] STYLEABLE_18 = {
            2130969416,
            2130969419
    };
    /**
     * Three entries, indexed 0 to 2 by the STYLEABLE_19 constants.
     */
    public static final int[] STYLEABLE_19 = {
            16843958,
            16844159,
            2130969203
    };
    /**
     * Three entries; 16842804 at position 0 is also position 0 of STYLEABLE_03 and STYLEABLE_31.
     */
    public static final int[] STYLEABLE_20 = {
            16842804,
            16844159,
            2130969203
    };
    /**
     * Five entries, indexed by STYLEABLE_21_ATTR_0 to STYLEABLE_21_ATTR_4.
     */
    public static final int[] STYLEABLE_21 = {
            2130969222,
            2130969224,
            2130969330,
            2130969472,
            2130969588
    };
    /**
     * 35 entries at positions 0 to 34. Position 8 holds 2130968951, which is also position 9 of
     * STYLEABLE_12 and position 6 of STYLEABLE_27.
     */
    public static final int[] STYLEABLE_22 = {
            16842931,
            16842964,
            16842973,
            16843039,
            2130968710,
            2130968923,
            2130968924,
            2130968942,
            2130968951,
            2130969053,
            2130969097,
            2130969099,
            2130969101,
            2130969102,
            2130969103,
            2130969104,
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969115,
            2130969116,
            2130969120,
            2130969123,
            2130969124,
            2130969276,
            2130969416,
            2130969419,
            2130969466,
            2130969467,
            2130969468,
            2130969469,
            2130969609
    };
    /**
     * One entry, indexed by STYLEABLE_23_ATTR_0.
     */
    public static final int[] STYLEABLE_23 = {
            2130969257
    };
    /**
     * One entry, indexed by STYLEABLE_24_ATTR_0.
     */
    public static final int[] STYLEABLE_24 = {
            2130969092
    };
    /**
     * One entry, indexed by STYLEABLE_25_ATTR_0.
     */
    public static final int[] STYLEABLE_25 = {
            2130968703
    };
    /**
     * Ten entries in ascending but not consecutive order. 2130968882 is skipped here and appears
     * instead at position 8 of STYLEABLE_12, so 2130968883 is at position 5 rather than 6.
     */
    public static final int[] STYLEABLE_26 = {
            2130968877,
            2130968878,
            2130968879,
            2130968880,
            2130968881,
            2130968883,
            2130968884,
            2130968885,
            2130968886,
            2130968887
    };
    /**
     * Eight entries, indexed by STYLEABLE_27_ATTR_0 to STYLEABLE_27_ATTR_7.
     */
    public static final int[] STYLEABLE_27 = {
            16843039,
            2130968610,
            2130968661,
            2130968681,
            2130968684,
            2130968685,
            2130968951,
            2130969267
    };
    /**
     * Sixteen entries. 16842901 and 16842904 at positions 0 and 3 are also positions 1 and 2 of
     * STYLEABLE_03.
     */
    public static final int[] STYLEABLE_28 = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969034,
            2130969043,
            2130969516,
            2130969565
    };
    /**
     * One entry, indexed by STYLEABLE_29_ATTR_0.
     */
    public static final int[] STYLEABLE_29 = {
            2130969560
    };
    /**
     * 67 entries. A named position can be checked by counting: seven smaller values come first, so
     * 2130968714 is position 7 and STYLEABLE_30_ATTR_7 names it.
     */
    public static final int[] STYLEABLE_30 = {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130968714,
            2130968715,
            2130968716,
            2130968717,
            2130968718,
            2130968719,
            2130968720,
            2130968721,
            2130968722,
            2130968723,
            2130968724,
            2130968888,
            2130968889,
            2130968890,
            2130968891,
            2130968892,
            2130968893,
            2130968957,
            2130968958,
            2130968959,
            2130968960,
            2130968961,
            2130968962,
            2130968966,
            2130968967,
            2130968968,
            2130968969,
            2130968970,
            2130968971,
            2130968972,
            2130968975,
            2130969055,
            2130969056,
            2130969057,
            2130969058,
            2130969063,
            2130969064,
            2130969065,
            2130969066,
            2130969358,
            2130969359,
            2130969360,
            2130969361,
            2130969362,
            2130969371,
            2130969372,
            2130969373,
            2130969379,
            2130969380,
            2130969381,
            2130969416,
            2130969419,
            2130969449,
            2130969450,
            2130969451,
            2130969452,
            2130969453,
            2130969476,
            2130969477,
            2130969478
    };
    /**
     * Three entries; 16842804 opens this array, STYLEABLE_03 and STYLEABLE_20, each at position 0.
     */
    public static final int[] STYLEABLE_31 = {
            16842804,
            2130968963,
            2130968964
    };
}
