/*
 * Turns a banner's redirect-type string into one of a fixed set of enum constants and runs that
 * constant's navigation action. handleRedirect calls findRedirectType, which scans the constants
 * in declaration order and returns the first whose match accepts the string. The chosen constant's
 * doAction then passes the redirect URL, plus the pid for the two link-style types, to a static
 * helper here or to an outside router. The helpers that build an intent catch any exception and
 * print its stack trace, so a bad target does not crash the caller. The code keeps no state:
 * constants have no fields and every helper is static.
 */
package com.android.zhuishushenqi.module.bookhelp.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.community.starcircle.activity.StarVideoActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.ixlefen.CommunityRouter;
import com.ixlefen.DashenUrls;
import com.ixlefen.NavigationHelper;
import com.ixlefen.IntentFactory;

/**
 * 书荒banner跳转类型处理
 */
public class BookHelpBannerJumpTypeHandler {

    /**
     * Each constant pairs a case-sensitive exact check on one "c-..." type string with the
     * navigation it triggers, so "C-link" matches nothing. A new type needs a constant that
     * overrides both abstract methods; findRedirectType then picks it up with no other change,
     * because it iterates values().
     */
    public enum RedirectType {
        /**
         * 内链-书籍详情
         */
        bookDetail {
            @Override
            public boolean match(String redirectType) {
                return "c-bookdetail".equals(redirectType);
            }

            @Override
            public void doAction(Activity activity, String redirectUrl, String pid) {
                // For this type the redirectUrl carries a book id, and pid is ignored.
                openBookDetail(activity, redirectUrl);
            }
        },
        /**
         * 内链-书单详情
         */
        bookList {
            @Override
            public boolean match(String redirectType) {
                return "c-booklist".equals(redirectType);
            }

            @Override
            public void doAction(Activity activity, String redirectUrl, String pid) {
                NavigationHelper.openBookListDetail(activity, redirectUrl);
            }
        },
        /**
         * 内链-话题外跳url或文章接口
         */
        topicArticle {
            @Override
            public boolean match(String redirectType) {
                return "c-topic-article".equals(redirectType);
            }

            @Override
            public void doAction(Activity activity, String redirectUrl, String pid) {
                openTopicArticle(activity, redirectUrl);
            }
        },
        /**
         * 内链-话题视频
         */
        topicVideo {
            @Override
            public boolean match(String redirectType) {
                return "c-topic-video".equals(redirectType);
            }

            @Override
            public void doAction(Activity activity, String redirectUrl, String pid) {
                openTopicVideo(activity, redirectUrl);
            }
        },
        /**
         * 外链
         */
        link {
            @Override
            public boolean match(String redirectType) {
                return "c-link".equals(redirectType);
            }

            @Override
            public void doAction(Activity activity, String redirectUrl, String pid) {
                // Only link and activities pass pid along, and both open the URL through the same
                // openInsideLink call.
                NavigationHelper.openInsideLink(activity, redirectUrl, pid);
            }
        },
        /**
         * 内链-帖子详情
         */
        post {
            @Override
            public boolean match(String redirectType) {
                return "c-post".equals(redirectType);
            }

            @Override
            public void doAction(Activity activity, String redirectUrl, String pid) {
                NavigationHelper.openPostDetail(activity, redirectUrl);
            }
        },
        /**
         * 内链-入口：发现页面（社区）；栗子：c-discover
         */
        discover {
            @Override
            public boolean match(String redirectType) {
                return "c-discover".equals(redirectType);
            }

            @Override
            public void doAction(Activity activity, String redirectUrl, String pid) {
                // Both redirectUrl and pid are unused, since the discover entry needs no target.
                CommunityRouter.openDiscover(activity);
            }
        },
        /**
         * 内链-入口：活动专题活动页面（社区）
         */
        activities {
            @Override
            public boolean match(String redirectType) {
                return "c-activities".equals(redirectType);
            }

            @Override
            public void doAction(Activity activity, String redirectUrl, String pid) {
                NavigationHelper.openInsideLink(activity, redirectUrl, pid);
            }
        };

        /**
         * Every implementation calls equals on its string literal, so a null argument returns
         * false rather than throwing.
         */
        public abstract boolean match(String redirectType);

        public abstract void doAction(Activity activity, String redirectUrl, String pid);
    }

    /**
     * 找到匹配的跳转类型
     *
     * @param redirectType banner跳转类型字符串
     * @return 跳转类型， null表示没有匹配的跳转类型
     */
    public static RedirectType findRedirectType(String redirectType) {
        // A null or empty type skips the scan and falls through to null. For example, "c-post" is
        // tested against bookDetail, bookList, topicArticle, topicVideo and link, and then matches
        // post, the sixth constant.
        if (!TextUtils.isEmpty(redirectType)) {
            final RedirectType[] values = RedirectType.values();
            // The first match wins. Each constant accepts a different literal, so the order of the
            // constants does not change the result.
            for (RedirectType type : values) {
                if (type.match(redirectType)) {
                    return type;
                }
            }
        }
        return null;
    }

    /**
     * 真实跳转
     *
     * @param activity     要跳转的当前activity
     * @param redirectType 跳转类型字符串
     * @param redirectUrl  跳转链接
     * @param pid          链接跳转附带的id
     */
    public static void handleRedirect(Activity activity, String redirectType, String redirectUrl, String pid) {
        final RedirectType type = findRedirectType(redirectType);
        // Unknown, null or empty types are ignored without any feedback to the user.
        if (null != type) {
            type.doAction(activity, redirectUrl, pid);
        }
    }

    /**
     * 打开书籍详情
     *
     * @param activity 要跳转的当前activity
     * @param bookId   书籍id
     */
    public static void openBookDetail(Activity activity, String bookId) {
        openBookInfo(activity, bookId);
    }

    /**
     * 打开话题文章
     *
     * @param context     上下文
     * @param redirectUrl 跳转链接
     */
    public static void openTopicArticle(Context context, String redirectUrl) {
        openWebPage(context, redirectUrl);
    }

    /**
     * 打开话题视频
     *
     * @param context     上下文
     * @param redirectUrl 视频id
     */
    public static void openTopicVideo(Context context, String redirectUrl) {
        openStarVideo(context, redirectUrl);
    }

    /**
     * 打开网页
     *
     * @param context 上下文
     * @param url     跳转链接
     */
    public static void openWebPage(Context context, String url) {
        try {
            // The title argument is empty. DashenUrls.DETAIL_URL is formatted with the url and two
            // fixed source labels, and the raw url is also passed as the last argument. An
            // exception from String.format or from startActivity is caught below.
            Intent intent = IntentFactory.createDestWebIntent(context, "", String.format(DashenUrls.DETAIL_URL,
                    url, "书荒互助", "首页banner位"), url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开视频页
     *
     * @param context 上下文
     * @param url     视频id
     */
    public static void openStarVideo(Context context, String url) {
        try {
            // Here the redirect "url" is used as a video id to build the intent.
            Intent intent = StarVideoActivity.createIntent(context, url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开新的书籍详情
     *
     * @param activity 要跳转的当前activity
     * @param bookId   书籍id
     */
    public static void openBookInfo(Activity activity, String bookId) {
        try {
            // This is where the bookDetail constant's path ends, by way of openBookDetail.
            Intent intent = NewBookInfoActivity.createIntent(activity, bookId);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
