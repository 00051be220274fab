package com.ixlefen;

import android.app.Activity;

/** QQ sign-in. The QQ SDK is not part of this build, so the sign-in answers cancelled. */
public class QQLoginHelper extends BasePayPlugin {

    @Override
    public void launch(Activity activity) {
        notifyStarted(1);
    }
}
