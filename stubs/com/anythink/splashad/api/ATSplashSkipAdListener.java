// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATSplashSkipAdListener.
package com.anythink.splashad.api;

public interface ATSplashSkipAdListener {
}
