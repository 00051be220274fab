/*
 * Turns a float layer's redirect type string into a navigation action. findByType scans the
 * RedirectType constants in declaration order and returns the first whose match accepts the
 * string. doAction then performs that constant's navigation with the redirect value and title.
 * handleRedirect reads those three fields from a layer bean, redirect takes them as separate
 * arguments, and redirectIfLoginRequired may send the user to login instead. Empty or unknown
 * types lead to no action.
 */
package com.sollalix.zhuishushenqi.ui.floatlayer;

import android.app.Activity;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.floatlayer.FloatLayerBean;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.ixlefen.AccountUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.NavigationHelper;
import com.ixlefen.PopupNavigator;
import com.ixlefen.ReadPageParams;
import com.ixlefen.VideoNavigator;

public class RedirectTypeHandler {
    /**
     * Each constant owns one type string and one action; most matches use case-sensitive equals,
     * while rewardNews and shortPlay use equalsIgnoreCase, and because the call is made on the
     * literal a null type simply fails to match.
     */
    public enum RedirectType {
        bookDetail {
            @Override
            public boolean match(String redirectType) {
                return "c-bookdetail".equals(redirectType);
            }

            // Passes both the redirect value and the title to NavigationHelper, whereas several
            // constants, such as rank and category, ignore both.
            @Override public void doAction(Activity activity,String redirectValue,String title) {
                NavigationHelper.openBookInfo(activity, redirectValue,title);
            }
        },
        rank {
            @Override
            public boolean match(String redirectType) {
                return "c-rank".equals(redirectType);
            }

            @Override public void doAction(Activity activity,String redirectValue,String title) {
                NavigationHelper.openRankings(activity);
            }
        },
        bookList {
            @Override
            public boolean match(String redirectType) {
                return "c-booklist".equals(redirectType);
            }

            @Override public void doAction(Activity activity,String redirectValue,String title) {
                NavigationHelper.openBookListDetail(activity, redirectValue);
            }
        },
        category {
            @Override
            public boolean match(String redirectType) {
                return "c-category".equals(redirectType);
            }

            @Override public void doAction(Activity activity,String redirectValue,String title) {
                NavigationHelper.openCategoryHome(activity);
            }
        },
        charge {
            @Override
            public boolean match(String redirectType) {
                return "c-charge".equals(redirectType);
            }

            // Ignores the redirect value and title and shows a prompt dialog rather than opening a
            // screen.
            @Override public void doAction(Activity activity,String redirectValue,String title) {
                NavigationHelper.showPromptDialog(activity);
            }
        },
        link {
            @Override
            public boolean match(String redirectType) {
                return "c-link".equals(redirectType);
            }

            @Override public void doAction(Activity activity,String redirectValue,String title) {
                NavigationHelper.openInsideLink(activity, redirectValue,title);
            }
        },
        post {
            @Override
            public boolean match(String redirectType) {
                return "c-post".equals(redirectType);
            }

            @Override public void doAction(Activity activity,String redirectValue,String title) {
                NavigationHelper.openPostDetail(activity, redirectValue);
            }
        },
        bookReview {
            @Override
            public boolean match(String redirectType) {
                return "c-review".equals(redirectType);
            }

            @Override public void doAction(Activity activity,String redirectValue,String title) {
                NavigationHelper.openReview(activity, redirectValue);
            }
        },
        help {
            @Override
            public boolean match(String redirectType) {
                return "c-help".equals(redirectType);
            }

            @Override public void doAction(Activity activity,String redirectValue,String title) {
                NavigationHelper.openBookHelperFind(activity, redirectValue);
            }
        },
        community {
            @Override
            public boolean match(String redirectType) {
                return "c-forum".equals(redirectType);
            }

            // Checks run in order: login is requested first, then phone binding, and the channel
            // opens only when both pass; each early return leaves the user on the current screen
            // with that prompt.
            @Override public void doAction(Activity activity,String redirectValue,String title) {
                if (AccountUtils.isLoginRequired()) {
                    AccountUtils.startLoginActivity(activity);
                    return;
                }
                if (!AccountManager.isPhoneBound()) {
                    DialogUtil.showBindPhoneDialog(activity);
                    return;
                }
                NavigationHelper.openChannel(activity, redirectValue,title);
            }
        },
        vip {
            @Override
            public boolean match(String redirectType) {
                return "c-monthly".equals(redirectType);
            }

            // Always passes an empty string to showLinkDialog, so the configured redirect value
            // and title have no effect for this type.
            @Override public void doAction(Activity activity,String redirectValue,String title) {
                NavigationHelper.showLinkDialog(activity,"");
            }
        },
        bookListIndex {
            @Override
            public boolean match(String redirectType) {
                return "c-booklist-index".equals(redirectType);
            }

            @Override public void doAction(Activity activity,String redirectValue,String title) {
                NavigationHelper.openBookList(activity);
            }

        },
        answer {
            @Override
            public boolean match(String redirectType) {
                return "c-answer".equals(redirectType);
            }

            @Override public void doAction(Activity activity,String redirectValue,String title) {
                NavigationHelper.openBookHelpAnswerDetail(activity, redirectValue);
            }

        },
        /**
         * FloatLayerCondition uses this constant's match to block such layers while reward news is
         * disabled.
         */
        rewardNews {
            @Override
            public boolean match(String redirectType) {
                return "c-rewardnews".equalsIgnoreCase(redirectType);
            }

            @Override
            public void doAction(Activity activity, String redirectValue, String title) {
                NavigationHelper.openRewardNews(activity);
            }
        },
        shortPlay {

            @Override
            public boolean match(String redirectType) {
                return "c-video".equalsIgnoreCase(redirectType);
            }

            // The exposure report is sent before playback starts, both calls receive the same
            // redirect value, and playback starts with ReadPageParams.getFirst().
            @Override
            public void doAction(Activity activity, String redirectValue, String title) {
                //补充神策参数-运营资源位
                VideoNavigator.reportBookExposure(redirectValue,"运营资源位","神策智能弹窗","书籍曝光");
                VideoNavigator.startVideoWithId(activity, redirectValue, ReadPageParams.getFirst());
            }
        };

        public abstract boolean match(String redirectType);

        public abstract void doAction(Activity activity, String redirectValue,String title);
    }

    /**
     * Returns null for a null or empty string and for any type no constant accepts; otherwise the
     * first match in declaration order is returned.
     */
    public static RedirectType findByType(String redirectType){
        if(!TextUtils.isEmpty(redirectType)) {
            RedirectType[] redirectTypes = RedirectType.values();
            for (RedirectType redirectType1 : redirectTypes) {
                if (redirectType1.match(redirectType)) {
                    return redirectType1;
                }
            }
        }
        return null;
    }

    /**
     * A null bean or an unrecognised type is ignored silently, so callers get no sign that nothing
     * happened.
     */
    public static void handleRedirect(Activity activity,FloatLayerBean.ActivityBean activityBean){
        if(activityBean != null){
            RedirectType redirectType = findByType(activityBean.getRedirectType());
            if(redirectType != null) {
                redirectType.doAction(activity, activityBean.getRedirectValue(),activityBean.getRedirectTitle());
            }
        }
    }
    
    public static void redirect(Activity activity, String redirectType, String redirectValue,
                                String redirectTitle) {
        RedirectType type = findByType(redirectType);
        if(type != null) {
            type.doAction(activity, redirectValue,redirectTitle);
        }
    }

    /**
     * When needLogin is false the login state is not checked at all; when it is true and the user
     * is logged out, the login screen opens and no redirect happens in this call.
     */
    public static void redirectIfLoginRequired(Activity activity, String redirectType, String redirectValue,
                                String redirectTitle,boolean needLogin) {
        if (needLogin && !AccountManager.isLoggedIn()) {
            PopupNavigator.gotoLogin(activity);
        } else {
            redirect(activity, redirectType, redirectValue, redirectTitle);
        }
    }
 }
