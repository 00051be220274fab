// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATAdInfo.
package com.anythink.core.api;

public class ATAdInfo {
}
