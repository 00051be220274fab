// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATAdStatusInfo.
package com.anythink.core.api;

public class ATAdStatusInfo {
}
