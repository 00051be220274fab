package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.ui.recharge.sub.SubscriptionRemind;

/**
 * Static click debounce and charge-event reporting; the state is shared process-wide and not
 * synchronized.
 */
public class ChargeTracker {
    /**
     * Starts at 0, so isDebounced returns false if it is called before any recordClick.
     */
    public static long lastClickTime;

    /**
     * 检查距离上次记录的点击是否不足 500 毫秒（高频点击）
     * @return true if less than 500 ms have passed since the last recorded click, false otherwise
     */
    public static boolean isDebounced() {
        long currentTime = System.currentTimeMillis();
        // Checking does not update lastClickTime; callers must call recordClick themselves to
        // start a new 500 ms window.
        if (currentTime - lastClickTime < 500) {
            return true;
        }
        return false;
    }

    /**
     * 记录点击时间
     */
    public static void recordClick() {
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * 统一的充值事件打点方法
     * @param eventName 事件名称
     * @param chargeCategory1 大颗粒度分类（一级筛选项，为空则不传该字段）
     * @param chargeCategory2 小颗粒度分类（二级筛选项，可选，为空则不传该字段）
     * @param chargeType 服务类型
     */
    public static void reportCharge(String eventName, String chargeCategory1, String chargeCategory2, String chargeType) {
        EventParams params = EventParams.create();
        // Null or empty categories are left out rather than sent as empty strings.
        if (!TextUtils.isEmpty(chargeCategory1)) {
            params.putString("charge_category1", chargeCategory1);
        }
        if (!TextUtils.isEmpty(chargeCategory2)) {
            params.putString("charge_category2", chargeCategory2);
        }

        // 统一判断是否首次打开VIP
        SubscriptionRemind.RemindViewHelper helper = SubscriptionRemind.remindViewHelper;
        // Holds whether the helper already has the VIP page marked as viewed.
        boolean isSubscribed = helper.hasViewedVip();

        // 只有 ChargePageShow 事件设置 is_first_viewVIP 字段
        if (eventName.equals("ChargePageShow")) {
            if (!isSubscribed) {
                helper.markVipViewed();
            }
            params.putBoolean("is_first_viewVIP", !isSubscribed);
        }

        // charge_type is always put, even when it is null or empty.
        params.putString("charge_type", chargeType);

        SensorsEventTracker.track(eventName, params);
    }

    /**
     * 统一的充值事件打点方法（带书籍信息）
     * @param eventName 事件名称
     * @param chargeCategory1 大颗粒度分类（一级筛选项，为空则不传该字段）
     * @param chargeCategory2 小颗粒度分类（二级筛选项，可选，为空则不传该字段）
     * @param chargeType 服务类型
     * @param chapterOrderNum 章节顺序（可选，传null则不传该字段）
     * @param bookId 书籍ID（可选，为空则不传该字段）
     * @param bookName 书籍名称（可选，为空则不传该字段）
     */
    public static void reportChargeWithBook(String eventName, String chargeCategory1, String chargeCategory2, String chargeType, Integer chapterOrderNum, String bookId, String bookName) {
        EventParams params = EventParams.create();
        if (!TextUtils.isEmpty(chargeCategory1)) {
            params.putString("charge_category1", chargeCategory1);
        }
        if (!TextUtils.isEmpty(chargeCategory2)) {
            params.putString("charge_category2", chargeCategory2);
        }
        // chapterOrderNum 加 1 后传，如果没有就不传
        if (chapterOrderNum != null) {
            // Sent one higher than given: a chapterOrderNum of 0 is reported as 1.
            params.putInt("chapter_order_num", chapterOrderNum + 1);
        }
        // 书籍相关参数可选传递，没有就不传
        if (!TextUtils.isEmpty(bookId)) {
            params.putString("book_id", bookId);
        }
        if (!TextUtils.isEmpty(bookName)) {
            params.putString("book_name", bookName);
        }

        // 统一判断是否首次打开VIP
        SubscriptionRemind.RemindViewHelper helper = SubscriptionRemind.remindViewHelper;
        boolean isSubscribed = helper.hasViewedVip();

        // 只有 ChargePageShow 事件设置 is_first_viewVIP 字段
        if (eventName.equals("ChargePageShow")) {
            if (!isSubscribed) {
                helper.markVipViewed();
            }
            params.putBoolean("is_first_viewVIP", !isSubscribed);
        }

        params.putString("charge_type", chargeType);

        SensorsEventTracker.track(eventName, params);
    }
}
