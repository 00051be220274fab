package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.ui.search.newsearch.activity.SearchMainActivity;

/** Text shared to the app from another one: it is searched for. */
public class SharedTextRouter implements ActivityBinder {
    public final Intent intent;

    public SharedTextRouter(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void bindActivity(Activity activity) {
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (!TextUtils.isEmpty(text)) {
            activity.startActivity(SearchMainActivity.createIntent(activity, text.trim()));
        }
    }

    @Override
    public void unbindActivity() {
    }
}
