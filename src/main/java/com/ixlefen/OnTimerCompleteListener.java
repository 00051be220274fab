/*
 * Callback interface with a single no-argument method, onTimerComplete, returning nothing.
 */
package com.ixlefen;

public interface OnTimerCompleteListener {
	void onTimerComplete();
}
