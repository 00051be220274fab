/*
 * Decides which configured float layers may appear on the current screen and picks one of them.
 * findFirstMatching checks its inputs and passes the list to filterMatching. That keeps a layer
 * only if its page rule, its time window with the once-a-day limit, and the reward-news switch all
 * allow it. The survivors are ordered by sortByPriority and the first is returned. Page matching
 * is delegated to FloatLayerPage, the reward-news check to RedirectTypeHandler, and the last-shown
 * day is read from FloatLayerPrefs.
 */
package com.sollalix.zhuishushenqi.ui.floatlayer;

import android.app.Activity;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.floatlayer.FloatLayerBean;
import com.ixlefen.DateTimeUtil;
import com.ixlefen.FloatLayerPrefs;
import com.ixlefen.NavigationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FloatLayerCondition {

    /**
     * Each constant is one test a layer must pass; filterMatching calls page and date by name
     * rather than looping over values().
     */
    public enum ConditionItem {
        page {
            @Override
            public boolean matchCondition(Activity activity,
                                          FloatLayerBean.ActivityBean activityBean) {
                return FloatLayerPage.matchesAnyPage(activity, activityBean.getFloatLayerPage());
            }
        },
        date {
            @Override
            public boolean matchCondition(Activity activity,
                                          FloatLayerBean.ActivityBean activityBean) {
                long now = System.currentTimeMillis();
                try {
                    long start = DateTimeUtil.parseIsoTime(activityBean.getStartTime()).getTime();
                    long end = DateTimeUtil.parseIsoTime(activityBean.getEndTime()).getTime();
                    // The window is inclusive at both ends: a layer whose start equals now still
                    // passes, and it is rejected only when now is strictly before start or
                    // strictly after end.
                    if (now < start || now > end) {
                        return false;
                    }
                    // skip a layer that was already shown today
                    String today = String.valueOf(DateTimeUtil.getTodayInt());
                    // The preference key is the fixed prefix followed by the layer id, so each
                    // layer keeps its own last-shown day; when nothing is stored lastDay is null,
                    // TextUtils.equals returns false and the layer passes.
                    String key = activityBean.get_id();
                    String key2 = "LAST_FLOATLAYER_SHOW_TIME";
                    String lastDay =
                            FloatLayerPrefs.getInstance().getString(key2 + key);
                    if (TextUtils.equals(today, lastDay)) {
                        return false;
                    }
                } catch (Exception e) {
                    // Any failure here, such as a start or end time that cannot be parsed or a
                    // null id, rejects the layer rather than showing it.
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        };

        public abstract boolean matchCondition(Activity activity,
                                               FloatLayerBean.ActivityBean activityBean);
    }

    public static List<FloatLayerBean.ActivityBean> filterMatching(Activity activity,
                                                                   List<FloatLayerBean.ActivityBean> activityBeans) {
        List<FloatLayerBean.ActivityBean> list = new ArrayList<>();

        // The && chain short-circuits, so the date check and its preference lookup run only for
        // layers whose page already matches; activityBeans must be non-null, which
        // findFirstMatching checks before calling.
        for (FloatLayerBean.ActivityBean activityBean : activityBeans) {
            if(ConditionItem.page.matchCondition(activity,activityBean)
                    && ConditionItem.date.matchCondition(activity,activityBean)
                    && !isRewardNewsBlocked(activityBean)) {
                list.add(activityBean);
            }
        }
        return list;
    }

    public static FloatLayerBean.ActivityBean findFirstMatching(Activity activity,
                                                                List<FloatLayerBean.ActivityBean> activityBeans) {
        if(activity == null || activityBeans == null || activityBeans.isEmpty()) {
            return null;
        }

        List<FloatLayerBean.ActivityBean> list = filterMatching(activity,activityBeans);
        // The smallest priority value wins: sortByPriority orders ascending, so index 0 holds the
        // lowest priority and, among equal priorities, the earliest start time.
        List<FloatLayerBean.ActivityBean> sortabList = sortByPriority(list);
        if(sortabList != null && !sortabList.isEmpty()) {
            return sortabList.get(0);
        }
        return null;
    }

    /**
     * Only layers that redirect to reward news can be blocked, and only while NavigationHelper
     * reports that feature disabled; every other redirect type, including null or unknown ones,
     * returns false.
     */
    public static boolean isRewardNewsBlocked(FloatLayerBean.ActivityBean activityBean) {
        if (RedirectTypeHandler.RedirectType.rewardNews.match(activityBean.getRedirectType())) {
            return !NavigationHelper.isRewardNewsEnabled();
        }
        return false;
    }

    /**
     * Sorts the given list in place and returns the same instance; a null list or one with at most
     * one item comes back untouched.
     */
    public static List<FloatLayerBean.ActivityBean> sortByPriority(List<FloatLayerBean.ActivityBean> list) {
        if(list == null || list.size() <= 1) {
            return list;
        }
        // If a start time fails to parse during the sort, the exception is only logged and the
        // list is returned in whatever order it has reached.
        try {
            Collections.sort(list, new Comparator<FloatLayerBean.ActivityBean>() {
                @Override
                public int compare(FloatLayerBean.ActivityBean activityBean1,
                                   FloatLayerBean.ActivityBean activityBean2) {
                    int priority1 = activityBean1.getPartInUserPriorityIntValue();
                    int priority2 = activityBean2.getPartInUserPriorityIntValue();

                    // Example: two layers with priority 2 and start times 500 and 300 compare as
                    // 1, so the later-starting layer sorts after the earlier one.
                    if (priority1 == priority2) {
                        long time1 = DateTimeUtil.parseIsoTime(activityBean1.getStartTime()).getTime();
                        long time2 = DateTimeUtil.parseIsoTime(activityBean2.getStartTime()).getTime();
                        if (time1 == time2) {
                            return 0;
                        }
                        return time1 >= time2 ? 1 : -1;
                    }
                    return priority1 >= priority2 ? 1 : -1;
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
