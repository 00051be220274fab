/*
 * Reads an OAID from a vendor device-ID service app. isSupported checks that the service package
 * is installed. requestOaid binds to its DeviceIdService and reads the ID through the binder
 * interface, with OAIDHelper.bindService handling the binding and delivery to the callback.
 */
package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.tanx.onlyid.api.OAIDException;
import com.tanx.onlyid.core.samsung.android.deviceidservice.IDeviceIdService;

public class SamsungOaidSupplier implements OAIDSupplier {

    public final Context context;

    public SamsungOaidSupplier(Context context) {
        this.context = context;
    }

    @Override // com.ixlefen.OAIDSupplier
    public boolean isSupported() {
        PackageInfo info;
        if (this.context == null) {
            return false;
        }
        try {
            // getPackageInfo throws when the package is absent; that exception is logged and the
            // method reports the service as unsupported.
            info = this.context.getPackageManager().getPackageInfo("com.samsung.android.deviceidservice", 0);
            return info != null;
        } catch (Exception e) {
            OaidLogger.log(e);
            return false;
        }
    }

    @Override // com.ixlefen.OAIDSupplier
    public void requestOaid(OAIDCallback listener) {
        // With a null context or listener, nothing is bound and the listener is never called.
        if (!(this.context == null || listener == null)) {
            Intent intent = new Intent();
            intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
            OAIDHelper.bindService(this.context, intent, listener, new OAIDHelper.BinderCall() { // from class: com.ixlefen.SamsungOaidSupplier.1
                @Override // com.ixlefen.OAIDHelper.BinderCall
                public String call(IBinder binder) throws OAIDException, RemoteException {
                    // Wraps the raw binder in the service's interface; a null wrapper throws
                    // OAIDException instead of returning a null ID.
                    IDeviceIdService service = IDeviceIdService.Stub.asInterface(binder);
                    if (service != null) {
                        return service.getOAID();
                    }
                    throw new OAIDException("IDeviceIdService is null");
                }
            });
        }
    }
}
