// Stand-in for the China Mobile one-tap login custom view click callback.
package com.cmic.sso.sdk.utils.rglistener;

import android.content.Context;

public interface CustomInterface {

    void onClick(Context context);
}
