package com.ixlefen;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad positions' configs as the ad lists delivered them, kept by position key, with the
 * switches and page links that go with them.
 */
public class AdConfigStore {

    private static final AdConfigStore INSTANCE = new AdConfigStore();
    private static final Switches SWITCHES = new Switches();

    private final Map<String, AdListBean.DataBean.ConfigBean> configs = new ConcurrentHashMap<>();

    public static AdConfigStore getInstance() {
        return INSTANCE;
    }

    public static Switches getSwitches() {
        return SWITCHES;
    }

    public void saveConfig(String key, AdListBean.DataBean.ConfigBean config) {
        if (key != null && config != null) {
            configs.put(key, config);
        }
    }

    /** The welfare page link with where it was opened from. */
    public String appendParams(String url, String from, int posCode) {
        return url == null || from == null ? url : UrlParamUtils.appendParam(url, "from", from);
    }

    public String appendNewUserParams(String url, String from, int posCode) {
        return appendParams(url, from, posCode);
    }

    /** The reward-video entry of a book page; no reward ads are served here, so none shows. */
    public void showRewardEntry(Activity activity, boolean adFree) {
    }

    /** The ad slot of a personal page header; no ads are served here, so the header stays as it is. */
    public void attachHeadView(View headView) {
    }

    /** The "to answer" tab of one's own book help page shows. */
    public boolean isPendingAnswerEnabled() {
        return true;
    }

    /** The Weibo login icon and its two labels stay hidden on the login page, as LoginViewHider does. */
    public void bindLoginViews(View sinaLoginIcon, TextView expView, TextView infoView) {
        BitmapTransformer.setVisibility(sinaLoginIcon, View.GONE);
        BitmapTransformer.setVisibility(expView, View.GONE);
        BitmapTransformer.setVisibility(infoView, View.GONE);
    }

    /** Off Wi-Fi an ad's app download waits for the user to confirm it. */
    public void showDownloadDialog(final Activity activity, final String url, final String appName) {
        new AlertDialogBuilder(activity).setTitle(appName).setCancelable(true)
                .setPositiveButton("确认", (dialog, which) -> com.android.zhuishushenqi.module.advert.AdEventHandler
                        .downloadApk(activity, url, NetworkUtils4.getApkFileName(url), appName))
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** The commentator's subscribed and collected entries show while the commentator switch is on. */
    public void bindDaShenViews(View subscribedView, View collectedView) {
        int visibility = getSwitches().isDaShenEnabled() ? View.VISIBLE : View.GONE;
        BitmapTransformer.setVisibility(subscribedView, visibility);
        BitmapTransformer.setVisibility(collectedView, visibility);
    }

    public static class Switches {

        /** The commentator ("da shen") entrance shows on a commentator's page. */
        public boolean isDaShenEnabled() {
            return true;
        }
    }
}
