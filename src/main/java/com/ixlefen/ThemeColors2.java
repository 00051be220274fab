/*
 * Holds eight ARGB colors as mutable static ints read through instance getters, so a value
 * assigned to any field is what every instance's getter returns afterwards.
 */
package com.ixlefen;

public class ThemeColors2 {

    public static int colorA = 0xffafbbbf;

    public static int colorB = 0xff2488ff;
    public static int colorC = 0xff80d6ab;
    public static int colorD = 0xffafdbfb;

    public static int colorE = 0xfff08778;
    public static int colorF = 0xfff3b285;
    public static int colorWhite = 0xffffffff;
    /**
     * Its alpha byte is 00, so this color is fully transparent.
     */
    public static int colorH = 0x0027c267;


    public int getColorH() {
        return colorH;
    }

    public int getColorWhite() {
        return colorWhite;
    }

    public int getColorB() {
        return colorB;
    }

    public int getColorA() {
        return colorA;
    }

    public int getColorC() {
        return colorC;
    }

    public int getColorD() {
        return colorD;
    }

    public int getColorE() {
        return colorE;
    }

    public int getColorF() {
        return colorF;
    }


}
