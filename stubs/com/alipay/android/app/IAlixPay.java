// Stand-in for the Alipay app pay service interface: no Alipay app here, so asInterface gives none.
package com.alipay.android.app;

import android.os.IBinder;

public interface IAlixPay {

    class Stub {

        public static IAlixPay asInterface(IBinder binder) {
            return null;
        }
    }
}
