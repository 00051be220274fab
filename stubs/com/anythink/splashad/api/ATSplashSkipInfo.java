// Stand-in for the TopOn (AnyThink) ad SDK's ATSplashSkipInfo: a custom skip view setting, kept and unused.
package com.anythink.splashad.api;

import android.view.View;

public class ATSplashSkipInfo {
    public ATSplashSkipInfo(View skipView, long countDownDuration, long callbackInterval, ATSplashSkipAdListener listener) {
    }
}
