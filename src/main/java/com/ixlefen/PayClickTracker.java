/*
 * Opens the VIP center web page from the held Activity and records that entry. Each public open
 * method first checks teenager mode; when it is on, a dialog is shown and nothing is launched or
 * recorded. Otherwise the matching launch method builds the URL from vipCenterH5Url and appends
 * the category, annual-option or chapter parameters that apply. It then starts a styled web intent
 * that also carries those values as extras, and VipStatus records the entry. Only launchVipCenter
 * and launchVipCenterForDialog also report the click through PayEventTracker.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.sollalix.zhuishushenqi.vip.VipStatus;

/**
 * VIP中心入口工具类
 *
 * 启动VIP中心页面，并记录入口点击
 */
public class PayClickTracker {
    /**
     * Holds three %s placeholders. The launch methods in this class build on vipCenterH5Url
     * instead.
     */
    public static final String vipCenterUrl = AppConfigUtil.getH5Host() + "/v2/vipCenter.html?ydmm_pay_switch=%s&open_huawei_pay=%s&clickTimes=%s";
    public static final String vipCenterH5Url = AppConfigUtil.getH5Host() + "/advertising/vipCenter2.html?platform=android";

    /**
     * Used for the teenager dialog, for intent creation and for startActivity. release sets it to
     * null.
     */
    public Activity activity;

    public PayClickTracker(Activity activity) {
        this.activity = activity;
    }

    // region 充值入口方法

    /**
     * 打开VIP中心（默认）
     *
     * @param payLocation 充值埋点地点
     */
    public void openVipCenter(String payLocation) {
        if (TeenagerModeHelper.isTeenagerModeOn()) {
            DialogUtil.showTeenagerModeDialogSimple(activity);
            return;
        }

        // The launch runs before the record, so an exception thrown while starting the page skips
        // the record. This default path records both categories as null.
        launchVipCenter(payLocation);
        VipStatus.Companion.recordVipCenterEntry(activity, null, null);
    }

    /**
     * 打开VIP中心（带一级分类和二级分类）
     *
     * @param chargeCategory1 一级分类
     * @param chargeCategory2 二级分类
     */
    public void openVipCenterWithCategories(String chargeCategory1, String chargeCategory2) {
        if (TeenagerModeHelper.isTeenagerModeOn()) {
            DialogUtil.showTeenagerModeDialogSimple(activity);
            return;
        }

        launchVipCenterWithCategories(chargeCategory1, chargeCategory2);
        VipStatus.Companion.recordVipCenterEntry(activity, chargeCategory1, chargeCategory2);
    }

    /**
     * 打开VIP中心（从弹窗跳转）
     *
     * @param type            充值埋点类型
     * @param chargeCategory1 一级分类
     * @param chargeCategory2 二级分类
     */
    public void openVipCenterFromDialog(String type, String chargeCategory1, String chargeCategory2) {
        if (TeenagerModeHelper.isTeenagerModeOn()) {
            DialogUtil.showTeenagerModeDialogSimple(activity);
            return;
        }

        launchVipCenterForDialog(type, chargeCategory1, chargeCategory2);
        VipStatus.Companion.recordVipCenterEntry(activity, chargeCategory1, chargeCategory2);
    }

    /**
     * 打开VIP中心（用于章节购买）
     *
     * @param chargeCategory1 一级分类
     * @param chargeCategory2 二级分类
     * @param bookId          书籍ID
     * @param bookName        书籍名称
     * @param chapterIndex    当前阅读的章节序号（-1表示无）
     */
    public void openVipCenterForChapter(String chargeCategory1, String chargeCategory2, String bookId, String bookName, int chapterIndex) {
        if (TeenagerModeHelper.isTeenagerModeOn()) {
            DialogUtil.showTeenagerModeDialogSimple(activity);
            return;
        }

        launchVipCenterForChapter(chargeCategory1, chargeCategory2, bookId, bookName, chapterIndex);
        VipStatus.Companion.recordVipCenterEntry(activity, chargeCategory1, chargeCategory2);
    }

    /**
     * 清理资源
     */
    public void release() {
        // Drops the Activity reference. Every launch method dereferences activity, so no open or
        // launch method may run after this.
        activity = null;
    }

    // endregion

    // region 启动VIP中心页面

    /**
     * 默认启动充值中心方法
     */
    public void launchVipCenter(String statAction) {
        // Reads the ydmm_pay_switch online parameter with "" as the default and compares it with
        // "1". The same lookup is repeated in each launch method and in buildVipCenterUrl.
        String url = String.format(vipCenterH5Url, "1".equals((String) SharedPreferencesUtil.getOnlineParam(GlobalConfig.getInstance().getContext(), "ydmm_pay_switch", "")));
        // The title "VIP中心" and the fixed value 131136 are passed to IntentFactory in all four
        // launch methods.
        Intent intent = IntentFactory.createStyledWebIntent(activity, "VIP中心", url, 131136);
        // h5vip 入口固定一级分类为VIP中心
        if ("h5vip".equals(statAction)) {
            intent.putExtra("charge_category1", "VIP中心");
        }
        activity.startActivity(intent);

        // Reported only after the page has been started, using the unchanged statAction.
        PayEventTracker.trackVipEntryClick(statAction);
    }

    /**
     * 带分类的充值中心启动方法
     */
    public void launchVipCenterWithCategories(String chargeCategory1, String chargeCategory2) {
        String url = String.format(vipCenterH5Url, "1".equals((String) SharedPreferencesUtil.getOnlineParam(GlobalConfig.getInstance().getContext(), "ydmm_pay_switch", "")));

        // The base URL already has a query, so each parameter is joined with '&', and empty or
        // null categories are left out. For example, categories A and B add
        // &charge_category1=A&charge_category2=B.
        if (!TextUtils.isEmpty(chargeCategory1) && url.contains("?")) {
            url += "&charge_category1=" + chargeCategory1;
        }

        if (!TextUtils.isEmpty(chargeCategory2) && url.contains("?")) {
            url += "&charge_category2=" + chargeCategory2;
        }

        Intent intent = IntentFactory.createStyledWebIntent(activity, "VIP中心", url, 131136);
        // The extras are set even when a category is empty or null, unlike the URL parameters
        // above.
        intent.putExtra("charge_category1", chargeCategory1);
        intent.putExtra("charge_category2", chargeCategory2);

        activity.startActivity(intent);
    }

    /**
     * 弹窗跳转充值中心方法
     */
    public void launchVipCenterForDialog(String actionType, String chargeCategory1, String chargeCategory2) {
        String url = String.format(vipCenterH5Url, "1".equals((String) SharedPreferencesUtil.getOnlineParam(GlobalConfig.getInstance().getContext(), "ydmm_pay_switch", "")));

        if (!TextUtils.isEmpty(chargeCategory1) && url.contains("?")) {
            url += "&charge_category1=" + chargeCategory1;
        }

        if (!TextUtils.isEmpty(chargeCategory2) && url.contains("?")) {
            url += "&charge_category2=" + chargeCategory2;
        }

        // sub_dialog 时要求页面展示包年选项
        if (actionType.equals("sub_dialog") && url.contains("?")) {
            // actionType must not be null here, because equals is called on it. The flag is
            // appended as &must_display_annual=true.
            boolean must_display_annual = true;
            url += "&must_display_annual=" + must_display_annual;
        }

        Intent intent = IntentFactory.createStyledWebIntent(activity, "VIP中心", url, 131136);
        intent.putExtra("charge_category1", chargeCategory1);
        intent.putExtra("charge_category2", chargeCategory2);
        // h5vip 入口固定一级分类为VIP中心
        if ("h5vip".equals(actionType)) {
            // This put replaces the chargeCategory1 extra set just above. For h5vip, the caller's
            // first category then survives only in the URL.
            intent.putExtra("charge_category1", "VIP中心");
        }
        activity.startActivity(intent);

        PayEventTracker.trackVipEntryClick(actionType);
    }

    /**
     * 章节购买充值中心方法
     */
    public void launchVipCenterForChapter(String chargeCategory1, String chargeCategory2, String bookId, String bookName, int chapterIndex) {

        // 构建 URL 参数
        String url = buildVipCenterUrl();

        // 添加分类参数 - 使用下划线格式
        if (!TextUtils.isEmpty(chargeCategory1) && url.contains("?")) {
            url += "&charge_category1=" + chargeCategory1;
        }
        if (!TextUtils.isEmpty(chargeCategory2) && url.contains("?")) {
            url += "&charge_category2=" + chargeCategory2;
        }

        // 添加章节序号参数
        if (chapterIndex != -1 && url.contains("?")) {
            // -1 means there is no chapter and keeps chapterIndex out of the URL; 12 appends
            // &chapterIndex=12.
            url += "&chapterIndex=" + chapterIndex;
        }

        Intent intent = IntentFactory.createStyledWebIntent(
                activity,
                "VIP中心",
                url,
                131136
        );

        intent.putExtra("charge_category1", chargeCategory1);
        intent.putExtra("charge_category2", chargeCategory2);

        intent.putExtra("book_id", bookId);
        intent.putExtra("book_name", bookName);
        // Written even when chapterIndex is -1, so the started activity reads -1 rather than
        // finding the key missing.
        intent.putExtra("chapter_order_num", chapterIndex);

        // No PayEventTracker report is made on the chapter path.
        activity.startActivity(intent);
    }

    public final String buildVipCenterUrl() {
        String ydmmPaySwitch = (String) SharedPreferencesUtil.getOnlineParam(GlobalConfig.getInstance().getContext(), "ydmm_pay_switch", "");
        // Only the exact text "1" turns the switch on. The "" default, "0" and any other value all
        // give false.
        boolean paySwitchOn = "1".equals(ydmmPaySwitch);

        return String.format(vipCenterH5Url, paySwitchOn);
    }

    // endregion

}
