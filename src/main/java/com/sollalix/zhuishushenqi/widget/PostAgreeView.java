/*
 * Shows an agree button for one post and sends the agree action at most once per view. setPostId
 * checks a local record keyed by account token and post id. onClick disables the button and starts
 * AgreeTask, which writes that same local record, so later views for the same post start out
 * disabled. The agreed state means the child with id agree is disabled and this view's click
 * listener is removed.
 */
package com.sollalix.zhuishushenqi.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.PostAgreeRecordHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.Root;
import com.ixlefen.AccountManager;
import com.ixlefen.ApiTask;
import com.ixlefen.BusProvider;
import com.ixlefen.EnabledHolder;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.io.IOException;

public class PostAgreeView extends LinearLayout implements View.OnClickListener {
    public String postId;

    // Sends the agree request and records it locally for the current account.
    public class AgreeTask extends ApiTask<Root> {
        public String postId;
        public String token;

        public AgreeTask() {
        }

        /**
         * Even on failure the token and post pair is recorded locally, so the post still shows as
         * agreed next time; the bus event carries false instead of true.
         */
        @Override
        public void onFailure(Root obj) {
            ToastUtil.showInActivity((Activity) PostAgreeView.this.getContext(), "已同感");
            PostAgreeRecordHelper.getInstance().add(this.token, this.postId);
            BusProvider.getStore().post(new EnabledHolder(false));
        }

        @Override
        public Root request(ApiService apiService, String[] strArr) throws IOException {
            // The argument order matches onClick: post id first, then token. Both are kept for the
            // record that the callbacks write.
            this.postId = strArr[0];
            this.token = strArr[1];
            return apiService.likePost(this.postId, this.token);
        }

        @Override
        public void onSuccess(Root obj) {
            PostAgreeView.this.setOnClickListener(null);
            PostAgreeRecordHelper.getInstance().add(this.token, this.postId);
            BusProvider.getStore().post(new EnabledHolder(true));
        }
    }

    public PostAgreeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void refreshAgreeState(String str) {
        Account account = AccountManager.getAccount();
        // This only ever switches to the agreed state. A missing record, no account or a null id
        // leaves the current state untouched.
        if (account != null && str != null) {
            if (PostAgreeRecordHelper.getInstance().get(account.getToken(), str) != null) {
                setAgree(true);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Account account = AccountManager.getAccountOrLogin((Activity) getContext());
        // The button is disabled before the request runs, so repeat taps cannot start a second
        // task while the first is in flight.
        if (!(this.postId == null || account == null)) {
            setAgree(true);
            new AgreeTask().start(new String[]{this.postId, account.getToken()});
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Registers the click listener after inflation; setAgree(false) re-registers this same
        // listener.
        setOnClickListener(this);
    }

    public void setAgree(boolean z) {
        View findViewById = findViewById(R.id.agree);
        if (z) {
            setOnClickListener(null);
            findViewById.setEnabled(false);
            return;
        }
        setOnClickListener(this);
        findViewById.setEnabled(true);
    }

    public void setPostId(String str) {
        this.postId = str;
        refreshAgreeState(this.postId);
    }

    public void setText(String str) {
        ((TextView) findViewById(R.id.agree)).setText(str);
    }
}
