/*
 * Callback with a single method, onFinish, which takes no arguments and returns nothing.
 */
package com.ixlefen;

public interface FinishCallback {
	void onFinish();
}
