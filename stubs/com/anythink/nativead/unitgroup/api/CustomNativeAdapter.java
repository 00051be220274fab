// Stand-in for the TopOn (AnyThink) ad SDK's CustomNativeAdapter: the base of the app's custom native network adapters (never loaded, here).
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
}
