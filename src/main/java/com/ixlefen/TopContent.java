/*
 * Lookup array indexed by enum ordinal: ZIP maps to 1, ORIGIN to 2, and every other constant to 0.
 */
package com.ixlefen;

public final class TopContent {
    public static final int[] $SwitchMap$bytedance$speech$main$b7 = new int[bytedance.speech.main.b7.values().length];

    static {
        $SwitchMap$bytedance$speech$main$b7[bytedance.speech.main.b7.ZIP.ordinal()] = 1;
        $SwitchMap$bytedance$speech$main$b7[bytedance.speech.main.b7.ORIGIN.ordinal()] = 2;
    }
}
