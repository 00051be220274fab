/*
 * Listener for ad close and shake events, extending AdData typed on AdContent.
 */
package com.ixlefen;

public interface AdEventListener extends AdData<AdContent> {

    void onAdClose();

    void onAdShake();

}
