/*
 * Shows a bottom dialog with two entry points, asking a question or answering questions, plus a
 * cancel button. Each entry reports an analytics event, then checks login. If login is needed, it
 * opens the login flow and leaves the dialog open; otherwise it starts the target screen and
 * dismisses the dialog. `show` removes any fragment already held under the same tag before
 * showing, so only one copy is attached per tag.
 */
package com.android.zhuishushenqi.module.bookhelp.fragment;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerIndexActivity;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.newbookhelp.AddQuestionActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.base.BaseDialogFragment;
import com.ixlefen.AccountUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.EventTrackUtil;
import com.zhuishushenqi.R;

public class BottomBookHelpEnterDialog extends BaseDialogFragment implements View
        .OnClickListener {

    /**
     * Takes no arguments; the dialog needs no state beyond its layout.
     */
    public static BottomBookHelpEnterDialog newInstance() {
        return new BottomBookHelpEnterDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_add_book_bottom_view;
    }

    @Override
    public int[] getWindowSize() {
        // Full screen width, with height fitted to the content.
        return new int[]{ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    @Override
    public int getAnimationStyle() {
        return R.style.task_dialog_animation;
    }

    @Override
    public void initViews(View view) {
        RelativeLayout goQuestion = view.findViewById(R.id.head_go_question);
        RelativeLayout goAnswer = view.findViewById(R.id.head_go_answer);
        ImageView cancel = view.findViewById(R.id.cancel);

        goQuestion.setOnClickListener(this);
        goAnswer.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Activity activity = getActivity();
        // If the host activity is gone or closing, the click neither navigates nor dismisses; it
        // is still reported to tracking, as on every exit path.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.head_go_question) {
            //去提问按钮点击
            EventTrackUtil.report(null, "发现", "书荒互助首页", "去提问按钮");
            // A tourist account counts as not logged in. The early return skips
            // `dismissAllowingStateLoss`, so the dialog stays open behind the login screen.
            if (!AccountManager.isLoggedIn() || AccountUtils.isTourist()) {
                //没登陆，进登陆页面
                activity.startActivity(ZssqLoginActivity.createIntent(activity));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            activity.startActivity(new Intent(activity, AddQuestionActivity.class));
        } else if (id == R.id.head_go_answer) {
            //去回答按钮点击
            EventTrackUtil.report(null, "发现", "书荒互助首页", "去回答按钮");
            // A true result means the login flow was launched instead; the dialog again stays
            // open.
            if (AccountUtils.launchLoginIfNeeded(activity)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            activity.startActivity(new Intent(activity, ZssqBookHelpAnswerIndexActivity.class));
        }
        // Also reached by the cancel button, whose id matches neither branch, so cancel only
        // dismisses.
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {// 先移除标签相同的旧弹窗，再显示
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
            // Any exception from the removal or from showing is printed and swallowed, in which
            // case the dialog is simply not shown.
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
