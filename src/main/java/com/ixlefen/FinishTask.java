/*
 * Runnable that, when run, calls finish() on the n field of the held j instance.
 */
package com.ixlefen;

import com.alipay.sdk.widget.j;

public class FinishTask implements Runnable {
	public final j holder;
	
	public FinishTask(j holder) {
		this.holder = holder;
	}
	
	@Override
	public void run() {
		this.holder.n.finish();
	}
}
