/*
 * Connects the reader screen to chapter comments and reward video ads through one shared instance.
 * setReaderActivity must be called first, since several methods read readerActivity without a null
 * check; release() drops both the activity and the singleton. bindChapterComment shows the comment
 * count on a view, wires a click to the comment dialog and applies the reader text style.
 * showRewardVideo checks network and login, then requests a reward ad whose callbacks use a
 * pending flag in RewardAdManager to refresh the reader after playback.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.reader.ReaderAdDataHandler;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.zhuishushenqi.R;

public class TextExposureTracker {
    public static TextExposureTracker instance;
    public ReaderNewActivity readerActivity;

    /**
     * Both the synchronized method and the inner block lock TextExposureTracker.class, so the
     * instance is created at most once until release() clears the field.
     */
    public static synchronized TextExposureTracker getInstance() {
        TextExposureTracker textExposureTracker;
        synchronized (TextExposureTracker.class) {
            if (instance == null) {
                instance = new TextExposureTracker();
            }
            textExposureTracker = instance;
        }
        return textExposureTracker;
    }

    public static int getLayoutId() {
        return R.layout.chapter_discuss;
    }

    /**
     * True when the chapter model is off its current page or has the discuss flag set.
     */
    public boolean isDiscussMode() {
        return !this.readerActivity.chapterModel.isCurrentPage() || this.readerActivity.chapterModel.isDiscuss();
    }

    public void setReaderActivity(ReaderNewActivity readerNewActivity) {
        this.readerActivity = readerNewActivity;
    }

    public void bindChapterComment(final TextView textView, int i) {
        ReaderNewActivity readerNewActivity = this.readerActivity;
        if (readerNewActivity != null && !ReaderManager.isNotCreated()) {
            // openChapterDiscuss sets the current-page flag and clears discuss, so this check is
            // false on the next bind unless something changes the model again.
            if (isDiscussMode()) {
                openChapterDiscuss(i);
            }
            if (!FeatureSwitch.isShowChapterComment()) {
                return;
            }
            if (ReaderManager.getInstance().chapterComments.containsKey(i)) {
                ChapterCommentBean.ChapterInfo chapterInfo = ReaderManager.getInstance().chapterComments.get(i);
                // A count of 0 clears the text and a count of 5 shows "5条章评". Without a cached
                // entry for this chapter the text is left as it was.
                textView.setText(chapterInfo.getBlogcount() == 0 ? "" : chapterInfo.getBlogcount() + "条章评");
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The field is read at click time, so after release() a click only records the
                    // tracking event.
                    ReaderNewActivity readerNewActivity = TextExposureTracker.this.readerActivity;
                    if (readerNewActivity != null) {
                        readerNewActivity.showChapterCommentDialog();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            addCommentEntry(textView);
        }
    }

    public void showRewardVideo(String str) {
        if (!NetworkUtils4.isNetworkAvailable()) {
            ToastUtil.show("网络异常");
        } else if (!AccountManager.isLoggedIn()) {
            Intent createIntent = ZssqLoginActivity.createIntent(this.readerActivity);
            this.readerActivity.startActivity(createIntent);
        } else {
            // Both VIP banner slots map to the banner reward slot; any other value, null included,
            // maps to the chapter banner slot.
            String str2 = (TextUtils.equals(str, "dl_adr_VipBanner") || TextUtils.equals(str, "dl_adr_VipvideoBanner")) ? "dl_adr_rewardvideo_banner" : "dl_adr_rewardvideo_chapter_banner";
            String bookId = ReaderAdDataHandler.getInstance().getBookId();
            int chapterIndex = ReaderAdDataHandler.getInstance().getChapterIndex();
            // The chapter index is passed one higher than ReaderAdDataHandler holds it.
            AdManager.getInstance().requestAd(this.readerActivity, str2, bookId, chapterIndex + 1, new AdManager.RewardAdListener() {
                public void onFail(int i, String str, String str2) {
                    String str3;
                    // Example: code 3, message "timeout" and detail "ad" give "timeout(3)-ad"; a
                    // code of 0 or below replaces the message with a generic retry text.
                    if (i > 0) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(str);
                        sb.append("(");
                        sb.append(i);
                        sb.append(")");
                        str3 = sb.toString();
                    } else {
                        str3 = "抱歉,加载失败了,请重试;";
                    }
                    if (!TextUtils.isEmpty(str2)) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(str3);
                        sb2.append("-");
                        sb2.append(str2);
                        str3 = sb2.toString();
                    }
                    ToastUtil.showError(TextExposureTracker.this.readerActivity, str3);
                }

                public void onLoaded() {
                    AdCallbackHelper.onRewardCleared(this);
                }

                public void onReceiveReward() {
                    RewardAdManager.setRewardPending(true);
                }

                public void onPlayComplete() {
                    // Refreshes only while the pending flag is still set. onReceiveReward sets
                    // it.
                    if (RewardAdManager.isRewardPending()) {
                        Activity activity = TextExposureTracker.this.readerActivity;
                        // The refresh is skipped when the reader has been released or its activity
                        // destroyed; the pending flag is not cleared here in any case.
                        if (activity != null && !activity.isDestroyed()) {
                            TextExposureTracker.this.readerActivity.refreshReaderView();
                            TextExposureTracker.this.readerActivity.loadReaderContent();
                            if (!TextUtils.isEmpty(RewardAdManager.pendingMessage)) {
                                ToastUtil.showMessage(TextExposureTracker.this.readerActivity, RewardAdManager.pendingMessage);
                            }
                        }
                    }
                }

                public void onReset() {
                }

                public void onToastFailed() {
                    AdCallbackHelper.warnRewardUnavailable(this);
                }
            });
            // Reports "8" only for the plain VIP banner, and "9" for the video VIP banner and
            // every other slot; it is sent as soon as the request is made, not on its result.
            AdManager.trackEvent("f002", TextUtils.equals(str, "dl_adr_VipBanner") ? "8" : "9");
        }
    }

    /**
     * Clearing instance makes the next getInstance() build a fresh tracker, which needs
     * setReaderActivity again.
     */
    public void release() {
        if (this.readerActivity != null) {
            this.readerActivity = null;
        }
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Uses the same guards as bindChapterComment before styling the view for the reader theme.
     */
    public void addCommentEntry(TextView textView) {
        ReaderNewActivity readerNewActivity = this.readerActivity;
        if (readerNewActivity != null && !ReaderManager.isNotCreated()) {
            readerNewActivity.readerConfig.applyTextStyle(textView);
        }
    }

    public void openChapterDiscuss(int i) {
        // Comments are fetched only for books that are not local; the model flags are reset either
        // way.
        if (!this.readerActivity.isLocalBook) {
            ReaderManager.getInstance().fetchChapterComments(1, 1, i, null);
        }
        this.readerActivity.chapterModel.setCurrentPage(true);
        this.readerActivity.chapterModel.setDiscuss(false);
    }
}
