// Stand-in for the TopOn (AnyThink) ad mediation SDK: CustomRewardVideoAdapter.
package com.anythink.rewardvideo.unitgroup.api;

public abstract class CustomRewardVideoAdapter {
}
