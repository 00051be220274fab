// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATSplashExListener.
package com.anythink.splashad.api;

public interface ATSplashExListener {
}
