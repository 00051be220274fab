// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATAdAppInfo.
package com.anythink.core.api;

public class ATAdAppInfo {
}
