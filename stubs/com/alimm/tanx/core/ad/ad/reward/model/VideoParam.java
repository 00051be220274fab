// Stand-in for the Tanx ad SDK: VideoParam.
package com.alimm.tanx.core.ad.ad.reward.model;

public class VideoParam {
}
