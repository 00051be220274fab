package com.ixlefen;

/**
 * Callback that receives one pay result (ActivityResult) per onResult call.
 */
public interface ResultConsumer {
	void onResult(ActivityResult result);
}
