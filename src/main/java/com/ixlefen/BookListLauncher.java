package com.ixlefen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import com.android.zhuishushenqi.httpcore.api.community.TopicApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.starcircle.TopicResult;
import com.zhuishushenqi.R;

import io.reactivex.Flowable;

/**
 * The menu of a commentator topic page: share the topic's link, or report the topic (or one of its
 * comments) with a reason picked from the report categories.
 */
public class BookListLauncher {

    public static void showMoreMenu(final Activity activity, View anchor, final String topicId) {
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(activity, anchor);
        menu.getMenu().add("分享");
        menu.getMenu().add("举报");
        menu.setOnMenuItemClickListener(item -> {
            if ("举报".contentEquals(item.getTitle())) {
                openReport(activity, topicId);
                return true;
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT,
                    String.format(DashenUrls.SHARE_URL, topicId, activity.getPackageName()));
            activity.startActivity(Intent.createChooser(share, "分享"));
            return true;
        });
        menu.show();
    }

    public static void openReport(Activity activity, final String topicId) {
        chooseReason(activity, reason -> topicApis().postTopicReport(AccountManager.getToken(), topicId, reason));
    }

    public static void openCommentReport(Activity activity, final String commentId) {
        chooseReason(activity, reason -> topicApis().postTopicCommentReport(AccountManager.getToken(), commentId, reason));
    }

    private interface ReportRequest {
        Flowable<TopicResult> send(String reason);
    }

    private static TopicApis topicApis() {
        return TopicRequestClient.getInstance().getApi();
    }

    /** Signed out, the login page opens instead; a successful report shows a toast. */
    private static void chooseReason(final Activity activity, final ReportRequest request) {
        if (activity == null || activity.isFinishing() || AccountUtils.launchLoginIfNeeded(activity)) {
            return;
        }
        final String[] reasons = ComplaintReasonHelper.reportCategories;
        new AlertDialog.Builder(activity).setTitle("举报").setItems(reasons, (dialog, which) ->
                request.send(reasons[which])
                        .compose(RxTransformers.<TopicResult>applySchedulers())
                        .subscribe(new NormalSubscriber<TopicResult>() {
                            @Override
                            public void onSuccess(TopicResult result) {
                                if (result != null && result.isOk()) {
                                    ToastUtil.show(activity.getString(R.string.post_report_successful));
                                }
                            }
                        })).show();
    }
}
