// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATRewardVideoExListener.
package com.anythink.rewardvideo.api;

public interface ATRewardVideoExListener {
}
