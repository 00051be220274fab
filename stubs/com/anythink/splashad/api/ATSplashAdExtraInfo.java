// Stand-in for the TopOn (AnyThink) ad SDK's ATSplashAdExtraInfo: extra details of a dismissed splash (never created, here).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
