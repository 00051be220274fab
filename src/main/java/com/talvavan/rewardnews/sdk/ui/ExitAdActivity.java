package com.talvavan.rewardnews.sdk.ui;

import android.os.Bundle;

import com.talvavan.rewardnews.sdk.base.BaseActivity;

/**
 * 强制广告页。The ads it shows come from the ad service, which this build does not include, so
 * the page closes as soon as it opens.
 */
public class ExitAdActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
