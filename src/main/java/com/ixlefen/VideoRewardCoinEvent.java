package com.ixlefen;

/**
 * The coin update posted after a video reward; the same event as UpdateCoinEvent.
 */
public class VideoRewardCoinEvent extends UpdateCoinEvent {
}
