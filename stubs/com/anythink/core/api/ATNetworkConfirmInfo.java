// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATNetworkConfirmInfo.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
