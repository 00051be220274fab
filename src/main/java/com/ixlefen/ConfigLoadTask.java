/*
 * Runnable that reads the SDK config through SdkConfigRequest; when a Letter comes back, it
 * applies the body to the owning AlipayGatewayConfig and then refreshes that config. Any Throwable
 * goes to SilentLogger, whose methods are empty, so failures are dropped.
 */
package com.ixlefen;

import android.content.Context;

public class ConfigLoadTask implements Runnable {
    public final Context context;
    public final AlipayGatewayConfig owner;

    public ConfigLoadTask(AlipayGatewayConfig owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            Letter letter = new SdkConfigRequest().read(this.context);
            if (letter != null) {
                AlipayGatewayConfig.applyBody(this.owner, letter.getBody());
                AlipayGatewayConfig.refresh(this.owner);
            }
        } catch (Throwable throwable) {
            SilentLogger.logThrowable(throwable);
        }
    }
}
