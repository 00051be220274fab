package com.android.zhuishushenqi.module.community.starcircle.activity;

import android.content.Context;
import android.content.Intent;

import com.android.zhuishushenqi.base.BaseActivity;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.StarVideoPresenter;
import com.ixlefen.ToolbarBuilder;
import com.zhuishushenqi.R;

/**
 * The star-circle video screen of one topic (extra "topic_id").
 */
public class StarVideoActivity extends BaseActivity<StarVideoPresenter> {

    public static Intent createIntent(Context context, String topicId) {
        Intent intent = new Intent(context, StarVideoActivity.class);
        intent.putExtra("topic_id", topicId);
        return intent;
    }

    @Override
    public int getLayout() {
        return R.layout.community_star_cicle_video_view;
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getActivityComponent().inject(this);
    }

    @Override
    public void initIntentData() {
        mPresenter.setTopicId(getIntent().getStringExtra("topic_id"));
    }

    @Override
    public void initToolbar(ToolbarBuilder toolbarBuilder) {
    }

    @Override
    public void initEventAndData() {
    }
}
