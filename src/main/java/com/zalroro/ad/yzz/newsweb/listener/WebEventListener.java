package com.zalroro.ad.yzz.newsweb.listener;

/**
 * Hears the events of an ad's web page.
 */
public interface WebEventListener {

    void onPageStart();

    void onPageFinish();

    void onPageShow();

    void onPageHide();

    void onLoadError();

    void onLogin();

    void onClose();
}
