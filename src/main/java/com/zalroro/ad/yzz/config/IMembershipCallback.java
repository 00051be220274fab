package com.zalroro.ad.yzz.config;

/**
 * Called when the reader taps the membership (reward tip) entry on an ad page.
 */
public interface IMembershipCallback {

    void onMembershipClick();
}
