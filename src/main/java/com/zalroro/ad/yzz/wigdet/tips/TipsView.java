package com.zalroro.ad.yzz.wigdet.tips;

/**
 * A tip shown over a download.
 */
public class TipsView {
}
