/*
 * Holds one int per k1 value, indexed by ordinal; only Ascii is set to 1, and every other slot
 * keeps the default 0.
 */
package com.ixlefen;

public final class TtsEncodingSwitchMap {
    public static final int[] $SwitchMap$bytedance$speech$main$k1 = new int[bytedance.speech.main.k1.values().length];

    static {
        $SwitchMap$bytedance$speech$main$k1[bytedance.speech.main.k1.Ascii.ordinal()] = 1;
    }
}
