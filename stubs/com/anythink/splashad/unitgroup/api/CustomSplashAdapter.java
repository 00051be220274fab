// Stand-in for the TopOn (AnyThink) ad SDK's CustomSplashAdapter: the base of the app's custom splash network adapters (never loaded, here).
package com.anythink.splashad.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomSplashAdapter extends ATBaseAdAdapter {
}
