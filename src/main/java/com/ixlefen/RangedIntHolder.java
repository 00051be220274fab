/*
 * Mutable holder for one int that lint expects to stay within 0 to 3.
 */
package com.ixlefen;

import androidx.annotation.IntRange;

public class RangedIntHolder {
	public RangedIntHolder(int iv) {
		value = iv;
	}

	@IntRange(from = 0, to = 3)
	public int value;
}
