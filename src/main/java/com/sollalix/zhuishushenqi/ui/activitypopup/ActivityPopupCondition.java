/*
 * Decides which configured activity popup, if any, to show on the current screen. findTopActivity
 * runs each candidate through matchesAllConditions, which requires every ConditionItem constant to
 * pass: the date window has to be open, the popup must not have been shown today, and the page has
 * to match. sortByPriority then orders the candidates that passed, and the first one wins. The
 * date check reads a per-item value from PopupPrefs, so whatever writes that key controls the
 * once-per-day limit. isWhitelistedActivity is a separate test on the activity's class.
 */
package com.sollalix.zhuishushenqi.ui.activitypopup;

import android.app.Activity;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqFindBookHelperActivity;
import com.sollalix.zhuishushenqi.model.activitypopup.ActivityPopupBean;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerPage;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.user.PayAccountActivity;
import com.ixlefen.DateTimeUtils;
import com.ixlefen.IntentFactory;
import com.ixlefen.PopupPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ActivityPopupCondition {
    /**
     * Compares the runtime class with ==, so only these exact classes pass, never their
     * subclasses; a null activity is rejected.
     */
    public static boolean isWhitelistedActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        Class<?> clazz = activity.getClass();
        return HomeActivity.class == clazz
                || PayAccountActivity.class == clazz
                || ZssqWebActivity.class == clazz
                || IntentFactory.class == clazz
                || ZssqFindBookHelperActivity.class == clazz;// 找书界面
    }

    /**
     * @param activity activity是否满足“页面指定页面”这个条件。
     *                 （在哪个页面打开APP就在哪个页面弹，如存在多个可匹配页面，选择符合条件且优先级最大的。）
     * @param activityList 一系列活动
     */
    public static ActivityPopupBean.ActivityDocBean findTopActivity(Activity activity, List<ActivityPopupBean.ActivityDocBean> activityList) {
        if (activity == null || activityList == null || activityList.isEmpty()) {
            return null;
        }

        int size = activityList.size();
        List<ActivityPopupBean.ActivityDocBean> matchedList = new ArrayList<>(size);
        // Walks the input from last to first, so matchedList starts in reverse input order.
        // Because Collections.sort is stable, two items with equal priority and equal start time
        // come out with the later input item first.
        for (int i = size - 1; i >= 0; i--) {
            ActivityPopupBean.ActivityDocBean item = activityList.get(i);
            if (matchesAllConditions(activity, item)) {
                matchedList.add(item);
            }
        }

        // sortByPriority sorts in place and returns the same list, so the result is the item with
        // the smallest priority value; for example, matched values 3 and 1 give the item with 1.
        matchedList = sortByPriority(matchedList);

        return !matchedList.isEmpty() ? matchedList.get(0) : null;
    }

    public static boolean matchesAllConditions(Activity activity, ActivityPopupBean.ActivityDocBean item) {
        if (activity == null || item == null) {
            return false;
        }

        // Stops at the first constant that fails; adding an enum constant adds a condition that
        // every candidate must meet.
        for (ConditionItem conditionItem : ConditionItem.values()) {
            if (!conditionItem.matchCondition(activity, item)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 按优先级进行排序。
     * 优先级相同下开始时间较早的排在前面。
     * 优先级按数值升序排列。
     *
     * @return 排序后的条目列表
     */
    public static List<ActivityPopupBean.ActivityDocBean> sortByPriority(List<ActivityPopupBean.ActivityDocBean> unsortedList) {
        // Null, empty and single-element lists are returned untouched.
        if (unsortedList == null || unsortedList.size() <= 1) {
            return unsortedList;
        }
        // If a start time fails to parse, the exception is caught and the list is returned in
        // whatever order it then holds, so callers still get a list back.
        try {
            Collections.sort(unsortedList, new Comparator<ActivityPopupBean.ActivityDocBean>() {
                @Override
                public int compare(ActivityPopupBean.ActivityDocBean item1, ActivityPopupBean.ActivityDocBean item2) {
                    int priority1 = item1.getPartInUserPriorityIntValue();
                    int priority2 = item2.getPartInUserPriorityIntValue();

                    // A lower number sorts first: priorities 1 and 2 put the item with 1 ahead.
                    if (priority1 != priority2) {
                        return priority1 > priority2 ? 1 : -1;
                    }
                    // Ties on priority fall back to start time, earliest first: starts at 09:00
                    // and 10:00 put the 09:00 item ahead.
                    long start1 = DateTimeUtils.parseIsoTime(item1.getStartTime()).getTime();
                    long start2 = DateTimeUtils.parseIsoTime(item2.getStartTime()).getTime();
                    if (start1 == start2) {
                        return 0;
                    }
                    return start1 > start2 ? 1 : -1;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return unsortedList;
    }

    /**
     * 活动满足的条件
     */
    public enum ConditionItem {
        date {
            @Override
            public boolean matchCondition(Activity activity, ActivityPopupBean.ActivityDocBean item) {
                long now = System.currentTimeMillis();
                try {
                    long startTime = DateTimeUtils.parseIsoTime(item.getStartTime()).getTime();
                    long endTime = DateTimeUtils.parseIsoTime(item.getEndTime()).getTime();
                    // Both bounds are inclusive: a now equal to startTime or endTime still passes.
                    if (now < startTime || now > endTime) {
                        return false;
                    }
                    // Passes only if the value stored under the key prefix plus this item's id
                    // differs from today's date number, which limits each item to once per day; a
                    // missing stored value never equals today and so passes.
                    String today = String.valueOf(DateTimeUtils.getTodayInt());
                    String lastTime = PopupPrefs.getInstance().getString("ACTIVITY_POPUP_SHOW_LAST_TIME" + item.get_id());
                    return !TextUtils.equals(today, lastTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        },
        page {
            @Override
            public boolean matchCondition(Activity activity, ActivityPopupBean.ActivityDocBean item) {
                return FloatLayerPage.matchesAnyPage(activity, item.getFloatLayerPage());
            }
        };

        public abstract boolean matchCondition(Activity activity, ActivityPopupBean.ActivityDocBean item);
    }
}
