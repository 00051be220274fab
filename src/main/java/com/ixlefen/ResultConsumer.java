package com.ixlefen;

/**
 * Callback that receives one ResultData per onResult call.
 */
public interface ResultConsumer {
	void onResult(ResultData result);
}
