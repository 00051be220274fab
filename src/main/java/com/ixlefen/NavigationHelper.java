/*
 * Static entry points that turn a target (an id, URL, channel name or ad request) into an Intent
 * or dialog and start it from the given Activity. Most methods build the Intent, add the extras
 * the destination screen reads, and wrap startActivity in a try/catch that only prints the stack
 * trace, so a failed launch is silent. Several, such as openCategoryHome, openBookList and
 * openChannel, have no such guard. There is no shared state; the other helpers resolve image URLs,
 * read a remote config switch and compare two timestamps by calendar day.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqFindBookHelperActivity;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.community.activity.ChannelListActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryHomeActivity;
import com.sollalix.zhuishushenqi.ui.post.MyTweetActivity;
import com.sollalix.zhuishushenqi.ui.post.PostDetailActivity;
import com.sollalix.zhuishushenqi.ui.post.ReviewActivity;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;
import com.sollalix.zhuishushenqi.util.UmengReaderConfig;

import java.util.Calendar;
import java.util.Date;

public class NavigationHelper {

    public static String toAbsoluteUrl(String inputUrl) {
        String absoluteUrl;
        if (TextUtils.isEmpty(inputUrl)) {
            return "";
        }
        if (inputUrl.startsWith("http://") || inputUrl.startsWith("https://")) {
            return inputUrl;
        }
        String baseUrl = ApiService.staticsImageBase;
        boolean endsWith = baseUrl.endsWith("/");
        boolean startsWith = inputUrl.startsWith("/");
        if (!endsWith && !startsWith) {
            absoluteUrl = baseUrl + "/" + inputUrl;
        } else if (endsWith && startsWith) {
            absoluteUrl = baseUrl + inputUrl.substring(1);
        } else {
            absoluteUrl = baseUrl + inputUrl;
        }
        return absoluteUrl;
    }

    /**
     * The switch counts as on when the config value is "1" and also when it is missing or empty,
     * so only a non-empty value other than "1" turns it off. A failed lookup also counts as on.
     */
    public static boolean isRewardNewsEnabled() {
        try {
            String rewardNewsSwitch = AppConfigUtil.getStringConfig(GlobalConfig.getInstance().getContext(), "shelf_reward_news_switch");
            return !TextUtils.isEmpty(rewardNewsSwitch) ? TextUtils.equals(rewardNewsSwitch, "1") : true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Compares Calendar fields 1, 2 and 5 (YEAR, MONTH, DAY_OF_MONTH) in the default time zone, so
     * two instants a minute apart across local midnight give false. The order in which the Dates
     * are assigned to the Calendars does not matter because the comparison is symmetric.
     */
    public static boolean isSameDay(long day1, long day2) {
        Date oneDate = new Date(day1);
        Date twoDate = new Date(day2);
        Calendar oneCalendar = Calendar.getInstance();
        oneCalendar.setTime(twoDate);
        Calendar twoCalendar = Calendar.getInstance();
        twoCalendar.setTime(oneDate);
        return oneCalendar.get(1) == twoCalendar.get(1) && oneCalendar.get(2) == twoCalendar.get(2) && oneCalendar.get(5) == twoCalendar.get(5);
    }

    public static void openBookHelpAnswerDetail(Activity context, String answerId) {
        Intent intent = new Intent(context, ZssqBookHelpAnswerDetailActivity.class);
        try {
            // The "answerId" key is the same one BookHelpAnswerParams reads back on the detail
            // screen.
            intent.putExtra("answerId", answerId);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openCategoryHome(Activity context) {
        Intent intent = new Intent(context, CategoryHomeActivity.class);
        context.startActivity(intent);
    }

    public static void openBookInfo(Activity context, String bookId, String source) {
        Intent intent = NewBookInfoActivity.createIntent(context, bookId);
        try {
            // The position id is the fixed prefix followed directly by source; a null source
            // becomes the text "null".
            intent.putExtra("positionId", "浮层活动-" + source);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openBookHelperFind(Activity context, String source) {
        Intent intent = new Intent(context, ZssqFindBookHelperActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openBookListDetail(Activity context, String bookListId) {
        // The detail URL is bookListDetailUrl with the id appended verbatim, with no separator or
        // encoding added.
        Intent intent = IntentFactory.createHeartModeWebIntent(context, "书单详情", AppConstants.bookListDetailUrl + bookListId);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openBookList(Activity context) {
        Intent intent = IntentFactory.createHeartModeWebIntent(context, "书单", AppConstants.booklistUrl);
        context.startActivity(intent);
    }

    public static void openReview(Activity context, String reviewId) {
        Intent intent = new Intent(context, ReviewActivity.class);
        intent.putExtra("extraReviewId", reviewId);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showPromptDialog(Activity activity) {
        // Returns without showing anything when AccountUtils.isActivityInvalid reports true for
        // the activity.
        if (AccountUtils.isActivityInvalid(activity)) {
            return;
        }
        new PromptDialog(activity).show();
    }

    /**
     * Routes by channel name. "dongtai" opens MyTweetActivity, "help" opens the find-book-helper
     * screen with the name as its post_block extra, "girl" is gated by login and gender, and
     * "review" or any other name opens ChannelListActivity for that name. A null name matches none
     * of the literals and falls through to the last branch.
     */
    public static void openChannel(Activity context, String channelName, String subchannelName) {
        if ("dongtai".equals(channelName)) {
            Intent intent = new Intent(context, MyTweetActivity.class);
            context.startActivity(intent);
        } else if ("help".equals(channelName)) {
            Intent intent = new Intent(context, ZssqFindBookHelperActivity.class);
            intent.putExtra("post_block", channelName);
            context.startActivity(intent);
        } else if ("review".equals(channelName)) {
            Intent intent = ChannelListActivity.createIntent(context, channelName);
            context.startActivity(intent);
        } else if ("girl".equals(channelName)) {
            // Without a login or an account, the user is sent to the login screen. When logged in,
            // a missing gender or the literal string "null" ends the call with no feedback,
            // "female" opens the girl channel, and any other value shows a refusal toast.
            if (AccountManager.isLoggedIn() && AccountManager.getAccount() != null) {
                String gender = AccountManager.getAccount().getUser().getGender();
                if (!ContentTypeUtils.isEmpty(gender) && !gender.equals("null")) {
                    if (Boolean.valueOf(gender.equals("female")).booleanValue()) {
                        Intent intent = ChannelListActivity.createIntent(context, "girl");
                        context.startActivity(intent);
                        return;
                    }
                    ToastUtil.show(context, "女生专区,男生止步");
                    return;
                }
                return;
            }
            Intent loginIntent = ZssqLoginActivity.createIntent(context);
            context.startActivity(loginIntent);
        } else {
            Intent intent = ChannelListActivity.createIntent(context, channelName);
            context.startActivity(intent);
        }
    }

    /**
     * If constructing InsideLinkIntent throws, a styled web Intent for the same url and title is
     * used instead, with the flag value passed through as given. The launch itself is then guarded
     * separately.
     */
    public static void openInsideLink(Activity context, String url, String title) {
        Intent intent;
        try {
            intent = new InsideLinkIntent(context, url);
        } catch (Exception e) {
            intent = IntentFactory.createStyledWebIntent(context, title, url, 131152);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static void showLinkDialog(Activity activity, String content) {
        // Uses the same activity guard as showPromptDialog, then passes content to a
        // PayClickTracker, which opens the VIP center with it instead of building a dialog here.
        if (AccountUtils.isActivityInvalid(activity)) {
            return;
        }
        PayClickTracker payClickTracker = new PayClickTracker(activity);
        payClickTracker.openVipCenter(content);
    }

    public static void openPostDetail(Activity context, String postId) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("Post_Id", postId);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openRankings(Activity context) {
        Intent intent;
        try {
            // The inside link carries the rankings label, a colon and rankingUrl in one string. If
            // that constructor throws, a plain web Intent with the label as its title and the same
            // URL is used.
            intent = new InsideLinkIntent(context, "排行榜:" + AppConstants.rankingUrl);
        } catch (Exception e) {
            intent = IntentFactory.createHeartModeWebIntent(context, "排行榜", AppConstants.rankingUrl);
        }
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Requests a news reward ad for the shelf scene, with bg_type set to the background mode plus
     * one and dark_mode set to 1 or 0 from the night-mode setting. An earned reward is added
     * directly as ad-free time. If the news ad fails, a reward video ad is requested instead. An
     * exception while starting the load is only logged.
     */
    public static void openRewardNews(final Activity activity) {
        String TAG = "RewardNews";
        Log.i(TAG, "openRewardNews");
        Bundle bundle = new Bundle();
        bundle.putInt("active_call", 1);
        bundle.putString("ad_type", "1535");
        bundle.putInt("bg_type", FeatureSwitch.getBackgroundMode() + 1);
        bundle.putInt("dark_mode", ReaderPrefs.isNightMode() ? 1 : 0);
        bundle.putString("scene_name", "书架");
        try {
            new NewsAdManager().loadAd(activity, bundle, new RewardedAd.RewardedAdListener() {
                @Override
                public void onRewardEarned(long reward) {
                    String TAG2 = "RewardNews";
                    Log.i(TAG2, "onReward reward:" + reward);
                    RewardAdManager.addAdFreeTime(reward);
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    String TAG2 = "RewardNews";
                    Log.i(TAG2, "onAdFail code:" + code + ",msg:" + msg);
                    // This is the only place the video request is made, so it happens only after
                    // the news ad reports failure.
                    AdManager.getInstance().requestRewardAd(activity, "dl_adr_rewardvideo_bs", new AdManager.RewardAdListener() {
                        @Override
                        public void onFail(int errorCode, String message, String detail) {
                        }

                        @Override
                        public void onLoaded() {
                            AdCallbackHelper.onRewardCleared(this);
                        }

                        @Override
                        public void onPlayComplete() {
                        }

                        @Override
                        public void onReceiveReward() {
                            long freeTime = UmengReaderConfig.getInstance().getRewardNoAdFreeTimeRaw();
                            // A zero value is skipped, so addAdFreeTime is only called with a
                            // non-zero configured amount.
                            if (0 != freeTime) {
                                RewardAdManager.addAdFreeTime(freeTime);
                            }
                        }

                        @Override
                        public void onReset() {
                        }

                        @Override
                        public void onToastFailed() {
                            AdCallbackHelper.warnRewardUnavailable(this);
                        }
                    });
                }

                @Override
                public void onAdLoaded(long shownElapsedRealtime) {
                    String TAG2 = "RewardNews";
                    Log.i(TAG2, "onAdLoad");
                }

                @Override
                public void onAdClosed() {
                    String TAG2 = "RewardNews";
                    Log.i(TAG2, "onAdClose");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            String TAG2 = "RewardNews";
            Log.i(TAG2, "openRewardNews exception");
        }
    }
}
