/*
 * Lets a user with a pending deletion request back out. The off_token extra from the launching
 * intent is used twice: first to fetch the request details, which fill in the review date, avatar,
 * user id and nickname, and later to cancel the request when the confirm button is tapped.
 */
package com.android.zhuishushenqi.module.logout;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.LogoutInfoModel;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.ixlefen.ApiError;
import com.ixlefen.LoginState;
import com.ixlefen.ResponseCallback;
import com.ixlefen.StatusBarUtil;
import com.zhuishushenqi.R;

public class LogoutCancelActivity extends BaseActivity {
    public CircularSmartImageView avatarView;
    public TextView userNameView;
    public TextView userIdView;
    public TextView timeView;
    /**
     * Assigned from the intent extra in loadLogoutInfo; it is null if the extra is absent.
     */
    public String offToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_cancel);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        setupToolbar("放弃注销");

        // Assigns offToken and the view fields; the confirm button reads offToken when tapped, so
        // a tap before the fetch returns still sends the token.
        loadLogoutInfo();
        findViewById(R.id.confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LoginState.cancelLogout(LogoutCancelActivity.this, offToken);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public final void loadLogoutInfo() {
        offToken = getIntent().getStringExtra("off_token");
        timeView = findViewById(R.id.tv_time);
        avatarView = findViewById(R.id.iv_avatar);
        userNameView = findViewById(R.id.user_name);
        userIdView = findViewById(R.id.user_id);
        LoginState.fetchLogoutInfo(offToken, new ResponseCallback<LogoutInfoModel>() {
            @Override
            public void onSuccess(LogoutInfoModel data) {
                // Views change only when the response is non-null, reports ok and has a result;
                // otherwise, as with onFailure, the layout's default text remains.
                if (data != null && data.isOk() && data.getResult() != null) {
                    LogoutInfoModel.ResultBean result = data.getResult();
                    timeView.setText("您的账号已提交注销申请，将在" + result.getDate() + "之前完成审核，您可在此页面选择是否放弃注销。");
                    avatarView.setImageUrl(result.getFullAvatar(), R.drawable.avatar_default);
                    userIdView.setText(result.getUserId());
                    userNameView.setText(result.getNickname());
                }
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
    }
}
