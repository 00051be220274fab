/*
 * Fetches an OAID from a device-id service package installed on the phone, by binding to that
 * package's service. isSupported checks only whether the package is installed. requestOaid builds
 * an explicit intent and passes it to OAIDHelper.bindService. In the binder callback it turns the
 * binder into IDeviceIdManager and asks it for the OAID of this app's package name. Both methods
 * rely on the application context kept by the constructor.
 */
package com.ixlefen;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.tanx.onlyid.api.OAIDException;
import com.tanx.onlyid.core.coolpad.deviceidsupport.IDeviceIdManager;

public class CoolpadOaidHelper implements OAIDSupplier {
    /**
     * This is always an application context, so the helper never holds an Activity. Both methods
     * check it for null before use.
     */
    public final Context appContext;

    public CoolpadOaidHelper(Context context) {
        if (context instanceof Application) {
            this.appContext = context;
        } else {
            this.appContext = context.getApplicationContext();
        }
    }

    @Override
    public boolean isSupported() {
        if (this.appContext == null) {
            return false;
        } else {
            try {
                // getPackageInfo throws when the package is not installed. The catch below logs
                // that and returns false, so false covers both a missing package and a failed
                // lookup.
                PackageInfo packageInfo = this.appContext.getPackageManager().getPackageInfo("com.coolpad.deviceidsupport", 0);
                return packageInfo != null;
            } catch (Exception exception) {
                OaidLogger.log(exception);
                return false;
            }
        }
    }

    @Override
    public void requestOaid(OAIDCallback oaidCallback) {
        // With a null context or callback the method returns without binding and without invoking
        // the callback.
        if (this.appContext != null && oaidCallback != null) {
            Intent intent = new Intent();
            // An explicit component makes the intent reach only that package's service.
            ComponentName componentName = new ComponentName("com.coolpad.deviceidsupport", "com.coolpad.deviceidsupport.DeviceIdService");
            intent.setComponent(componentName);
            OAIDHelper.bindService(this.appContext, intent, oaidCallback, new OAIDHelper.BinderCall() {
                @Override
                public String call(IBinder binder) throws OAIDException, RemoteException {

                    // A null manager is turned into an OAIDException. Otherwise the OAID is
                    // requested for this app's own package name.
                    IDeviceIdManager idDeviceManager = IDeviceIdManager.Stub.asInterface(binder);
                    if (idDeviceManager == null) {
                        throw new OAIDException("IDeviceIdManager is null");
                    } else {
                        return idDeviceManager.getOAID(CoolpadOaidHelper.this.appContext.getPackageName());
                    }
                }
            });
        }

    }
}
