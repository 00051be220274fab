/*
 * Shows a one-screen introduction to the feed feature, with a button that opens FeedListActivity
 * and closes this screen. onCreate sets the layout, status bar colour and title, then wires the
 * button; whenever the screen pauses it stores false under the "feed_intro" preference.
 */
package com.sollalix.zhuishushenqi.ui.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.StatusBarUtil;
import com.zhuishushenqi.R;

public class FeedIntroActivity extends BaseActivity {
    public FeedIntroActivity() {
    }

    public final void initView() {
        Button btn = (Button) this.findViewById(R.id.feed_intro_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(FeedIntroActivity.this, FeedListActivity.class);
                FeedIntroActivity.this.startActivity(intent);
                // Finishing right after the start takes the intro off the back stack, so pressing
                // back from the list does not return here.
                FeedIntroActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_feed_intro);
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.bg_white_FF), true);
        this.setupTitle(getString(R.string.feed_intro));
        this.initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, including the one caused by the button, so the flag is written even
        // when the user only leaves the app.
        SharedPreferencesUtil.putBoolean(this, "feed_intro", false);
    }
}
