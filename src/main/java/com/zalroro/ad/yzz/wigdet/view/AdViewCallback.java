package com.zalroro.ad.yzz.wigdet.view;

/**
 * Hears an ad view being shown, clicked and closed.
 */
public interface AdViewCallback {

    void onShow();

    void onClick();

    void onClose();
}
