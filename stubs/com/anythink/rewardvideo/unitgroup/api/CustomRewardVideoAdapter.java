// Stand-in for the TopOn (AnyThink) ad SDK's CustomRewardVideoAdapter: the base of the app's custom rewardvideo network adapters (never loaded, here).
package com.anythink.rewardvideo.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomRewardVideoAdapter extends ATBaseAdAdapter {
}
