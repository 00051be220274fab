// Stand-in for the Coolpad device id service interface: no such service here, so asInterface gives none.
package com.tanx.onlyid.core.coolpad.deviceidsupport;

import android.os.IBinder;
import android.os.RemoteException;

public interface IDeviceIdManager {

    String getOAID(String packageName) throws RemoteException;

    class Stub {

        public static IDeviceIdManager asInterface(IBinder binder) {
            return null;
        }
    }
}
