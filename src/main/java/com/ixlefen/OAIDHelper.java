package com.ixlefen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.tanx.onlyid.api.OAIDException;

/** Binds a vendor's device-ID service, asks it for the OAID once, then unbinds. */
public final class OAIDHelper {

    /** Asks the bound service for the id. */
    public interface BinderCall {
        String call(IBinder binder) throws OAIDException, RemoteException;
    }

    public static void bindService(final Context context, Intent intent, final OAIDCallback callback, final BinderCall call) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                try {
                    callback.onSuccess(call.call(binder));
                } catch (Exception e) {
                    callback.onFailure(e);
                } finally {
                    try {
                        context.unbindService(this);
                    } catch (Exception e) {
                        OaidLogger.log(e);
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean bound;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        if (!bound) {
            callback.onFailure(new OAIDException("Service binding failed"));
        }
    }
}
