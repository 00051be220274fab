package com.ixlefen;

import android.app.Activity;

public interface SocialPlatform {

    void authorize(Activity activity);
}
