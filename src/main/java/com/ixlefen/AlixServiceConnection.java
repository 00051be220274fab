/*
 * Links an Android service binding to a PayHandler. On connect it stores the binder as an IAlixPay
 * under the handler's lock and wakes one thread waiting on that lock. On disconnect it clears the
 * stored service.
 */
package com.ixlefen;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

public class AlixServiceConnection implements ServiceConnection {

    public final PayHandler pay;

    public AlixServiceConnection(final PayHandler payHandler) {
        pay = payHandler;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        synchronized (PayHandler.getLock(pay)) {
            PayHandler.setService(pay, IAlixPay.Stub.asInterface(service));
            // notify must be called while the lock is held, or Java throws
            // IllegalMonitorStateException.
            PayHandler.getLock(pay).notify();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        PayHandler.setService(pay, null);
    }
}
