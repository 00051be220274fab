// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATRewardVideoListener.
package com.anythink.rewardvideo.api;

public interface ATRewardVideoListener {
}
