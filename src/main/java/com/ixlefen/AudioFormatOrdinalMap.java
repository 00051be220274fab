/*
 * Builds a table indexed by b7 ordinal when the class loads. ORIGIN maps to 1, ZIP maps to 2, and
 * every other constant stays 0.
 */
package com.ixlefen;

public final class AudioFormatOrdinalMap {
  // Maps b7 constants to switch case indices.
  public static final int[] $SwitchMap$bytedance$speech$main$b7 = new int[bytedance.speech.main.b7.values().length];

  static {
    $SwitchMap$bytedance$speech$main$b7[bytedance.speech.main.b7.ORIGIN.ordinal()] = 1;
    $SwitchMap$bytedance$speech$main$b7[bytedance.speech.main.b7.ZIP.ordinal()] = 2;
  }
}
