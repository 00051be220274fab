package com.zalroro.ad.yzz.wigdet.tips;

/**
 * A tip shown over a download, with the listener of its confirmation.
 */
public class TipsView {

    /** Hears the tip confirmed. */
    public interface TipsViewListener {
        void onConfirm();
    }
}
