// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATRewardVideoAd.
package com.anythink.rewardvideo.api;

public class ATRewardVideoAd {
}
