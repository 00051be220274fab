// Stand-in for the Samsung device id service interface: no such service here, so asInterface gives none.
package com.tanx.onlyid.core.samsung.android.deviceidservice;

import android.os.IBinder;
import android.os.RemoteException;

public interface IDeviceIdService {

    String getOAID() throws RemoteException;

    class Stub {

        public static IDeviceIdService asInterface(IBinder binder) {
            return null;
        }
    }
}
