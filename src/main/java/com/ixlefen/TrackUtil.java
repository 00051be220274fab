/*
 * Attaches click-tracking properties to views with SensorsDataAPI.setViewProperties.
 * trackLinkClickWithPosition classifies an InsideLink into a store-section label. The page and
 * mine helpers pass fixed titles. All paths end in trackElementProperties, which builds the title,
 * content and position parameters and binds them to the view.
 */
package com.ixlefen;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.InsideLinkType;

public class TrackUtil {
    public TrackUtil() {
    }

    public static void trackLinkClick(View view, InsideLink link) {
        trackLinkClickWithPosition(view, link, (Integer) null);
    }

    public static void trackLinkClickWithPosition(View view, InsideLink link, Integer position) {
        if (link == null) {
            return;
        }
        InsideLinkType type = link.getType();
        String value = link.getValue();

        // Checks run in a fixed order and the first match returns, so a link matching both the VIP
        // label and a booklist URL is reported as VIP. A link that matches none of them sets
        // nothing.
        try {
            if (InsideLinkType.CATEGORY.getName().equalsIgnoreCase(type.getLabel())) {
                // 分类
                trackElementProperties(view, "书城", "分类", position);
                return;
            }

            if (InsideLinkType.BOOK_HELP_HOME.getName().equals(type.getLabel())) {
                // 书荒
                trackElementProperties(view, "书城", "书荒", position);
                return;
            }

            if ("VIP".equalsIgnoreCase(link.getLabel())) {
                trackElementProperties(view, "书城", "VIP", position);
                return;
            }

            if (value != null && value.contains("/v2/booklist2.html")) {
                // 书单
                trackElementProperties(view, "书城", "书单", position);
                return;
            }

            if (value != null && value.contains("/v2/exclusiveList.html")) {
                trackElementProperties(view, "书城", "每日推荐", position);
                return;
            }

            // Matches either the label "排行" or any non-empty value containing "ranking".
            if ("排行".equalsIgnoreCase(link.getLabel()) || !TextUtils.isEmpty(value) && value.contains("ranking")) {
                trackElementProperties(view, "书城", "排行", position);
            }
        } catch (Exception e) {
            // Any exception in the checks, for example from a missing type, is printed and no
            // properties are set.
            e.printStackTrace();
        }
    }

    public static void trackMineElement(View view, String elementContent) {
        trackPageElement(view, "我的", elementContent);
    }

    public static void trackPageElement(View view, String title, String elementContent) {
        trackElementProperties(view, title, elementContent, (Integer) null);
    }

    public static void trackElementProperties(View view, String title, String elementContent, Integer position) {
        EventParams eventBuilder = EventParams.create();
        // Empty titles or contents are left out instead of being sent as blank strings.
        if (!TextUtils.isEmpty(title)) {
            eventBuilder.putString("$title", title);
        }

        if (!TextUtils.isEmpty(elementContent)) {
            eventBuilder.putString("$element_content", elementContent);
        }

        // The position is always put, including null from callers that do not pass one.
        eventBuilder.putNumber("$element_position", position);

        try {
            // Errors from the analytics SDK are printed and swallowed, so tracking cannot crash
            // the caller.
            SensorsDataAPI.sharedInstance().setViewProperties(view, eventBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
