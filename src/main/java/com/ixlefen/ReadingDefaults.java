/*
 * Random integer helpers: nextThree yields 0, 1 or 2, and randomInt needs a positive bound.
 */
package com.ixlefen;

import java.util.Random;

public class ReadingDefaults {
    public static int nextThree() {
        return ReadingDefaults.randomInt(3);
    }

    public static int randomInt(int input) {
        return new Random().nextInt(input);
    }

}
