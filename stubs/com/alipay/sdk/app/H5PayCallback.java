// Stand-in for the Alipay SDK H5 pay result callback.
package com.alipay.sdk.app;

import com.ixlefen.H5PayResultData;

public interface H5PayCallback {

    void onPayResult(H5PayResultData result);
}
