/*
 * Sends share analytics events through SensorsEventTracker. trackShareChoose resolves the channel
 * from its index and builds position and id through buildShareProps, which may replace them based
 * on the static currentUrl and the position passed in. trackShareChooseByIndex and
 * trackShareChooseEvent send the same event with the caller's values unchanged, and
 * trackShareClick sends ShareClick. currentUrl is shared static state, so setCurrentUrl must run
 * before a tracking call for the override to apply.
 */
package com.ixlefen;

import android.net.Uri;
import android.text.TextUtils;

public class ShareTracker {
    /**
     * Channel labels by index as used by getShareChannel, from 0 (微博) to 5 (复制链接).
     */
    public static final String[] SHARE_CHANNELS = {"微博", "微信", "朋友圈", "QQ", "QQ空间", "复制链接"};
    public static String currentUrl;

    public static void trackShareChoose(int i, String str, String str2, String str3, String str4) {
        String shareChannel = getShareChannel(i);
        EventParams props = buildShareProps(str, str2);
        props.put("share_destination", shareChannel);
        props.put("share_title", str3);
        props.put("share_link", str4);
        SensorsEventTracker.track("ShareTypeChoose", props);
    }

    public static void trackShareClick(String str, String str2) {
        SensorsEventTracker.track("ShareClick", EventParams.create().put("share_position", str).put("share_id", str2));
    }

    public static void trackShareChooseByIndex(int i, String str, String str2, String str3, String str4) {
        trackShareChooseEvent(getShareChannel(i), str, str2, str3, str4);
    }

    public static void trackShareChooseEvent(String str, String str2, String str3, String str4, String str5) {
        SensorsEventTracker.track("ShareTypeChoose", EventParams.create().put("share_destination", str).put("share_position", str2).put("share_id", str3).put("share_title", str4).put("share_link", str5));
    }

    /**
     * Returns share_id and share_position as passed unless a rule applies, checked in this order:
     * a book-list detail URL, then the income position or an earnings-share URL, then the shitu
     * position.
     */
    public static EventParams buildShareProps(String str, String str2) {
        EventParams props = EventParams.create();
        props.put("share_id", str2);
        props.put("share_position", str);
        String url = currentUrl;
        if (url != null && url.contains("/v2/bookListDetail2.html")) {
            try {
                Uri parse = Uri.parse(currentUrl);
                // For a URL such as .../v2/bookListDetail2.html?id=abc, the id becomes abc; with
                // no id parameter, the passed share_id is kept.
                String queryParameter = parse != null ? parse.getQueryParameter("id") : "";
                props.put("share_position", "书单详情分享");
                if (!TextUtils.isEmpty(queryParameter)) {
                    props.put("share_id", queryParameter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!"income".equals(str)) {
                String str3 = currentUrl;
                if (str3 == null || !str3.contains("jsbridge://shareEarnings")) {
                    if ("shitu".equals(str)) {
                        props.put("share_position", "师徒绑定分享");
                    }
                    return props;
                }
            }
            props.put("share_position", "福利中心每日分享");
        }
        return props;
    }

    /**
     * An index below 0 or at 6 and above gives an empty destination instead of throwing.
     */
    public static String getShareChannel(int i) {
        if (i >= 0) {
            String[] strArr = SHARE_CHANNELS;
            if (i < strArr.length) {
                return strArr[i];
            }
        }
        return "";
    }

    public static void setCurrentUrl(String str) {
        currentUrl = str;
    }
}
