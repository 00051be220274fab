package com.talvavan.rewardnews.sdk.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the reward news pages.
 */
public class BaseActivity extends AppCompatActivity {
}
