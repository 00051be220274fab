// Stand-in for the TopOn (AnyThink) ad SDK's ATSplashSkipAdListener: countdown events of a custom skip view (never called, here).
package com.anythink.splashad.api;

public interface ATSplashSkipAdListener {
    void onAdTick(long millisUntilFinished, long tick);

    void isSupportCustomSkipView(boolean supported);
}
