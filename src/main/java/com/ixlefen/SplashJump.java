package com.ixlefen;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.SplashIntentDataModel;

/**
 * A jump the launch asks for (a channel's book, a CPS scene): bound to the home screen, it first
 * fills intentData from its source, then acts on it once.
 */
public abstract class SplashJump implements ActivityBinder {
    public SplashIntentDataModel intentData = new SplashIntentDataModel();

    /** Fills intentData from the source this jump came from. */
    public abstract void copyLatestChannelInfo();

    /** Opens what intentData asks for. */
    public abstract void handleSplashAction(Activity activity);

    @Override
    public void bindActivity(Activity activity) {
        copyLatestChannelInfo();
        handleSplashAction(activity);
    }

    @Override
    public void unbindActivity() {
        intentData = new SplashIntentDataModel();
    }
}
