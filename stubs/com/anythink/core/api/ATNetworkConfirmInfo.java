// Stand-in for the TopOn (AnyThink) ad SDK's ATNetworkConfirmInfo: a network's download-confirm request (never made, here).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
