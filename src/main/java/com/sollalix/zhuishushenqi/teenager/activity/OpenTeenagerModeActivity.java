/*
 * Turns teenager mode on from a settings screen. The open button first requires a logged-in user,
 * then shows a bind-phone dialog. Confirming sends the enable request, and an ok reply stores the
 * mode as on and opens TeenagerModeHomeActivity on tab index 0. Cancelling finishes this screen.
 * The privacy-policy text is applied to the teenager_op view at the end of onCreate.
 */
package com.sollalix.zhuishushenqi.teenager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.PostRoot;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.ixlefen.AccountUtils;
import com.ixlefen.ApiError;
import com.ixlefen.ResponseCallback;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.StepCounter;
import com.ixlefen.TeenagerModeHelper;
import com.ixlefen.ToastUtil;
import com.ixlefen.TextColorUtils;
import com.zhuishushenqi.R;

public class OpenTeenagerModeActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_teenager_setting);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        setToolbarTitle("青少年模式");
        // 8 is View.GONE, so the toolbar takes no layout space.
        findViewById(R.id.book_shelf_toolbar).setVisibility(8);
        ((Button) findViewById(R.id.bt_open_teenager)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // When login is needed, the tap is tracked and nothing else happens.
                if (AccountUtils.needLogin(OpenTeenagerModeActivity.this)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                TeenagerModeHelper.showBindPhoneDialog(OpenTeenagerModeActivity.this, new TeenagerModeHelper.TeenagerBindCallback() {
                    @Override
                    public void onConfirm() {
                        TeenagerModeHelper.enableTeenagerMode(new ResponseCallback<PostRoot>() {
                            @Override
                            public void onSuccess(PostRoot postRoot) {
                                // A null reply is reported as a network problem, and a non-ok
                                // reply shows its code.
                                if (postRoot == null) {
                                    ToastUtil.show("网络异常，请稍后再试");
                                } else if (postRoot.isOk()) {
                                    // The stored flag is set before the home screen opens. This
                                    // activity does not finish itself here.
                                    TeenagerModeHelper.saveTeenagerMode(true);
                                    StepCounter.getInstance().setStageSixty();
                                    Intent intent = new Intent(OpenTeenagerModeActivity.this, TeenagerModeHomeActivity.class);
                                    intent.putExtra("home_tab_index", 0);
                                    OpenTeenagerModeActivity.this.startActivity(intent);
                                } else {
                                    ToastUtil.show(postRoot.getCode());
                                }
                            }

                            @Override
                            public void onFailure(ApiError apiError) {
                                ToastUtil.show(apiError.toString());
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the dialog also finishes this activity.
                        OpenTeenagerModeActivity.this.finish();
                    }
                });
                // Tracked once the dialog is shown. The request result arrives later through the
                // callbacks.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextColorUtils.setPrivacyPolicyText(this, (TextView) findViewById(R.id.teenager_op));
    }
}
