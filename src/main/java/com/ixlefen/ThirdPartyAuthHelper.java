package com.ixlefen;

import android.app.Activity;
import android.content.Intent;

/** Base of the third-party sign-in helpers: holds the activity they sign in from. */
public class ThirdPartyAuthHelper {
    private Activity activity;

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Handles a sign-in result; helpers that start such a flow override it. */
    public void handleAuthResult(int resultCode, Intent intent, boolean silent) {
    }
}
