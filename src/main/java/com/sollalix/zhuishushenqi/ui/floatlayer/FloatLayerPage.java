/*
 * Maps a page name from a float layer's configuration to a test on the live Activity and to an
 * event-source string. matchesAnyPage walks the PageItem constants in declaration order and
 * succeeds on the first whose name equals the target and whose screen test passes. Screen tests
 * compare the Activity's exact runtime class name and, on the home screen, its selected tab index.
 * getEventSourceByPage looks the string up by page name alone, with no Activity involved.
 */
package com.sollalix.zhuishushenqi.ui.floatlayer;

import android.app.Activity;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqFindBookHelperActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.user.PayAccountActivity;
import com.ixlefen.UrlParamParser;

public class FloatLayerPage {

    /**
     * Each constant pairs a configured page name with a screen test and an event-source string;
     * names are compared case-sensitively, so bookMall_Vip is matched by the hyphenated lowercase
     * name it returns, not by its constant name.
     */
    public enum PageItem {
        welfare {
            @Override public String getPageName() {
                return "welfare";
            }

            // Only the name is checked, so a welfare target matches on whatever Activity is
            // showing.
            @Override public boolean matchFloatLayerCondition(Activity activity, String targetPage) {
                return TextUtils.equals(targetPage,getPageName());
            }

            @Override public String getEventSource() {
                return "1";
            }
        },
        user {
            @Override public String getPageName() {
                return "user";
            }

            @Override public boolean matchFloatLayerCondition(Activity activity, String targetPage) {
                // Passes only when the home screen is showing and its current tab index is 4;
                // bookMall uses 0 and userShelf uses 3.
                return TextUtils.equals(targetPage,getPageName()) && isHomeTab(activity,4);
            }

            @Override public String getEventSource() {
                return "2";
            }
        },
        bookMall {
            @Override public String getPageName() {
                return "bookMall";
            }

            @Override public boolean matchFloatLayerCondition(Activity activity, String targetPage) {
                return TextUtils.equals(targetPage,getPageName()) && isHomeTab(activity,0);
            }

            @Override public String getEventSource() {
                return "3";
            }
        },
        bookMall_Vip {
            @Override public String getPageName() {
                return "bookmall-vip";
            }

            // Requires the same tab 0 as bookMall; the two differ only in the page name they
            // accept.
            @Override public boolean matchFloatLayerCondition(Activity activity, String targetPage) {
                return TextUtils.equals(targetPage,getPageName()) && isHomeTab(activity,0);
            }

            @Override public String getEventSource() {
                return "33";
            }
        },
        userShelf {
            @Override public String getPageName() {
                return "userShelf";
            }

            @Override public boolean matchFloatLayerCondition(Activity activity, String targetPage) {
                return TextUtils.equals(targetPage,getPageName()) && isHomeTab(activity,3);
            }

            @Override public String getEventSource() {
                return "4";
            }
        },
        account {
            @Override public String getPageName() {
                return "account";
            }

            @Override public boolean matchFloatLayerCondition(Activity activity, String targetPage) {
                return TextUtils.equals(targetPage,getPageName())
                        && isActivityClass(activity, PayAccountActivity.class.getName());
            }

            @Override public String getEventSource() {
                return "5";
            }
        },
        bookList {
            @Override public String getPageName() {
                return "bookList";
            }

            @Override public boolean matchFloatLayerCondition(Activity activity, String targetPage) {
                // The exact class-name check ensures the cast below targets a ZssqWebActivity; the
                // page also requires that its url field be accepted by
                // UrlParamParser.isBookListUrl, and any exception while checking is logged and the
                // method falls through to false.
                if(TextUtils.equals(targetPage,getPageName()) && isActivityClass(activity, ZssqWebActivity.class.getName())){
                    try {
                        String url = ((ZssqWebActivity) activity).url;
                        return UrlParamParser.isBookListUrl(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }

            @Override public String getEventSource() {
                return "7";
            }
        },
        bookShortage {
            @Override public String getPageName() {
                return "bookShortage";
            }

            @Override public boolean matchFloatLayerCondition(Activity activity, String targetPage) {
                return TextUtils.equals(targetPage,getPageName())
                        && isActivityClass(activity,ZssqFindBookHelperActivity.class.getName());
            }

            @Override public String getEventSource() {
                return "8";
            }
        };

        public abstract String getPageName();

        public abstract boolean matchFloatLayerCondition(Activity activity,String targetPage);

        public abstract String getEventSource();
    }


    /**
     * Returns the event source of the first constant whose page name equals targetPage, or an
     * empty string when the name is null, empty or unknown.
     */
    public static String getEventSourceByPage(String targetPage) {
        if(!TextUtils.isEmpty(targetPage)) {
            PageItem[] pageItems = PageItem.values();
            for(PageItem pageItem : pageItems) {
                if(TextUtils.equals(targetPage,pageItem.getPageName())) {
                    return pageItem.getEventSource();
                }
            }
        }
        return "";
    }

    /**
     * A null Activity or an empty target never matches, so each PageItem test can rely on a
     * non-null Activity.
     */
    public static boolean matchesAnyPage(Activity activity,String targetPage) {
        if(activity == null || TextUtils.isEmpty(targetPage)){
            return false;
        }
        PageItem[] pageItems = PageItem.values();
        for(PageItem pageItem: pageItems){
            if(pageItem.matchFloatLayerCondition(activity,targetPage)){
                return true;
            }
        }
        return false;
    }

    /**
     * Thin wrappers that forward their arguments unchanged, letting the PageItem tests read by
     * intent.
     */
    public static boolean isActivityClass(Activity activity,String activityClass) {
        return isActivityNamed(activity, activityClass);
    }

    public static boolean isHomeTab(Activity activity,int tabIndex) {
        return isHomeTabSelected(activity,tabIndex);
    }

    /**
     * The name check runs before the cast, so the cast only happens on an exact HomeActivity
     * instance; a different tab index, or any exception while reading it, yields false.
     */
    public static boolean isHomeTabSelected(Activity activity,int tabIndex){
        if(isActivityNamed(activity,HomeActivity.class.getName())){
            try {
                HomeActivity homeActivity = (HomeActivity) activity;
                boolean result = false;
                if(homeActivity != null && homeActivity.getCurrentTabIndex() == tabIndex){
                    result = true;
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Compares the fully qualified runtime class name, so a subclass of the named Activity does
     * not match.
     */
    public static boolean isActivityNamed(Activity activity,String activityName) {
        if(activity == null) {
            return false;
        }
        String name = activity.getClass().getName();
        return TextUtils.equals(name,activityName);
    }
}
