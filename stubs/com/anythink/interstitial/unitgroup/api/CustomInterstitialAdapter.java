// Stand-in for the TopOn (AnyThink) ad SDK's CustomInterstitialAdapter: the base of the app's custom interstitial network adapters (never loaded, here).
package com.anythink.interstitial.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {
}
