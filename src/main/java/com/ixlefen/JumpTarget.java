/*
 * Turns the actions a system message can carry into a fixed chain of singleton targets, each
 * matched by a string prefix. The chain starts at POST and follows getNext through every constant,
 * ending at RED_PACKET_WITHDRAW, whose getNext returns null. Each target has trackJump, which
 * reports an exposure to FloatLayerStats, and openJump, which usually reports a click and then
 * opens a screen, web page or router call using the message's jumpParams and jumpTitle. Some
 * prefixes overlap, "post:" with "post" and "booklist:" with "booklist", and in the chain the
 * longer one always comes first.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.api.ApiService;
import android.app.Activity;
import android.content.Intent;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpQuestionDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqFindBookHelperActivity;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.model.message.JumpModel;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.post.PostDetailActivity;
import com.sollalix.zhuishushenqi.ui.post.ReviewActivity;
import com.sollalix.zhuishushenqi.ui.recharge.unite.UnitePayActivity;

import java.util.Map;

/**
 *  notify: 点击系统消息后的 action 跳转
 */
public abstract class JumpTarget {

    /**
     * Handles "post:" messages. jumpParams is a post id, optionally followed by '?' and a query
     * whose block and author values choose the screen and fill its extras.
     */
    public static final JumpTarget POST = new JumpTarget() {

        // These getNext bodies name constants declared further down. That compiles and works
        // because the field is read only when getNext runs, after class initialisation has
        // assigned every constant.
        @Override
        public JumpTarget getNext() {
            return QUESTION;
        }

        @Override
        public String getPrefix() {
            return "post:";
        }

        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            // Any exception, including the NullPointerException that contains throws when
            // jumpParams is null, is caught and printed, so reporting never fails the caller.
            try {
                // Without a '?', the whole params string is reported as the post id.
                if (!jumpModel.jumpParams.contains("?")) {
                    FloatLayerStats.trackExposure(activity, "站内信", "post", jumpModel.jumpParams, jumpModel.jumpTitle, null);
                    return;
                }

                // split takes a regex, so '?' must be escaped. split[0] is everything before the
                // first '?', e.g. "p1?block=review" gives "p1"; params that start with '?' give an
                // empty id.
                String[] split = jumpModel.jumpParams.split("\\?");
                String postId = split[0];
                // The parser gets the full string, not only the part after '?'.
                Map<String, String> paramMap = UrlParamParser.parseParams(jumpModel.jumpParams);
                String block = "";
                for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                    if ("block".equals(entry.getKey())) {
                        block = entry.getValue();
                    }
                }

                // Only block "review" changes the report label; a missing block stays "" and is
                // reported as a plain post.
                if ("review".equals(block)) {
                    FloatLayerStats.trackExposure(activity, "站内信", "post-review", postId, jumpModel.jumpTitle, null);
                } else {
                    FloatLayerStats.trackExposure(activity, "站内信", "post", postId, jumpModel.jumpTitle, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            // Same parsing as trackJump, with the same catch, so bad params or a failed
            // startActivity are printed and swallowed.
            try {
                if (jumpModel.jumpParams.contains("?")) {
                    String[] split = jumpModel.jumpParams.split("\\?");
                    String postId = split[0];
                    Map<String, String> paramMap = UrlParamParser.parseParams(jumpModel.jumpParams);
                    // Both values stay "" when their key is absent from the query.
                    String authorId = "";
                    String block = "";
                    for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                        if ("author".equals(entry.getKey())) {
                            authorId = entry.getValue();
                        }
                        if ("block".equals(entry.getKey())) {
                            block = entry.getValue();
                        }
                    }

                    // With block "review", ReviewActivity gets the id and author as extras. Any
                    // other block, including "", goes to PostDetailActivity with block and author
                    // passed on.
                    if ("review".equals(block)) {
                        FloatLayerStats.trackClick("站内信", "post-review", postId, jumpModel.jumpTitle, null);
                        Intent intent = new Intent(context, ReviewActivity.class);
                        intent.putExtra("extraReviewId", postId);
                        intent.putExtra("post_user_id", authorId);
                        context.startActivity(intent);
                    } else {
                        FloatLayerStats.trackClick("站内信", "post", postId, jumpModel.jumpTitle, null);
                        context.startActivity(PostDetailActivity.createIntent(context, postId, block, authorId));
                    }
                } else {
                    FloatLayerStats.trackClick("站内信", "post", jumpModel.jumpParams, jumpModel.jumpTitle, null);
                    // With no query, block and author are passed as null here rather than the ""
                    // used when a query is present.
                    context.startActivity(PostDetailActivity.createIntent(context, jumpModel.jumpParams, null, null));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles "question:" messages; the whole params string is the question id, used without
     * parsing. Unlike POST, these methods have no try/catch, so exceptions reach the caller.
     */
    public static final JumpTarget QUESTION = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return ANSWER;
        }

        @Override
        public String getPrefix() {
            return "question:";
        }

        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            FloatLayerStats.trackExposure(activity, "站内信", "question", jumpModel.jumpParams, jumpModel.jumpTitle, null);
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            FloatLayerStats.trackClick("站内信", "question", jumpModel.jumpParams, jumpModel.jumpTitle, null);
            Intent intent = new Intent(context, ZssqBookHelpQuestionDetailActivity.class);
            intent.putExtra("questionId", jumpModel.jumpParams);
            // The answer count is always 0 here, whatever the message holds.
            intent.putExtra("answerCount", 0);
            context.startActivity(intent);
        }
    };

    /**
     * Handles "answer:" messages; the whole params string is passed as answerId.
     */
    public static final JumpTarget ANSWER = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return BOOKLIST;
        }

        @Override
        public String getPrefix() {
            return "answer:";
        }

        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            FloatLayerStats.trackExposure(activity, "站内信", "answer", jumpModel.jumpParams, jumpModel.jumpTitle, null);
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            FloatLayerStats.trackClick("站内信", "answer", jumpModel.jumpParams, jumpModel.jumpTitle, null);
            Intent intent = new Intent(context, ZssqBookHelpAnswerDetailActivity.class);
            intent.putExtra("answerId", jumpModel.jumpParams);
            context.startActivity(intent);
        }
    };

    /**
     * Handles "booklist:" messages. The params are appended to GATEWAY_URL_MAJI, e.g. params "b1"
     * become GATEWAY_URL_MAJI + "b1", and that same full URL is reported and then opened in a web
     * page.
     */
    public static final JumpTarget BOOKLIST = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return USER;
        }

        @Override
        public String getPrefix() {
            return "booklist:";
        }

        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            FloatLayerStats.trackExposure(activity, "站内信", "booklist",
                    ApiService.GATEWAY_URL_MAJI + jumpModel.jumpParams, jumpModel.jumpTitle, null);
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            FloatLayerStats.trackClick("站内信", "booklist",
                    ApiService.GATEWAY_URL_MAJI + jumpModel.jumpParams, jumpModel.jumpTitle, null);
            String url = ApiService.GATEWAY_URL_MAJI + jumpModel.jumpParams;
            context.startActivity(IntentFactory.createHeartModeWebIntent(context, "书单详情", url));
        }
    };

    /**
     * Handles "user:" messages. The params are the user id, and the title is reported as null, as
     * it is for BOOK.
     */
    public static final JumpTarget USER = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return BOOK;
        }

        @Override
        public String getPrefix() {
            return "user:";
        }

        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            FloatLayerStats.trackExposure(activity, "站内信", "user", jumpModel.jumpParams, null, null);
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            FloatLayerStats.trackClick("站内信", "user", jumpModel.jumpParams, null, null);
            context.startActivity(PersonalMesActivity.createIntent(context, jumpModel.jumpParams));
        }
    };

    /**
     * Handles "book:" messages; the params are the book id passed to the book info screen.
     */
    public static final JumpTarget BOOK = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return LINK;
        }

        @Override
        public String getPrefix() {
            return "book:";
        }

        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            FloatLayerStats.trackExposure(activity, "站内信", "book", jumpModel.jumpParams, null, null);
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            FloatLayerStats.trackClick("站内信", "book", jumpModel.jumpParams, null, null);
            context.startActivity(NewBookInfoActivity.createIntent(context, jumpModel.jumpParams));
        }
    };

    /**
     * Handles "link:" messages. The params are taken as a complete URL and opened in a web page
     * with an empty title.
     */
    public static final JumpTarget LINK = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return VIP;
        }

        @Override
        public String getPrefix() {
            return "link:";
        }

        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            FloatLayerStats.trackExposure(activity, "站内信", "link", jumpModel.jumpParams, jumpModel.jumpTitle, null);
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            FloatLayerStats.trackClick("站内信", "link", jumpModel.jumpParams, jumpModel.jumpTitle, null);
            context.startActivity(IntentFactory.createHeartModeWebIntent(context, "", jumpModel.jumpParams));
        }
    };

    /**
     * From here on, prefixes carry no trailing colon, and the targets use jumpParams only for
     * reporting, if at all.
     */
    public static final JumpTarget VIP = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return CURRENCY;
        }

        @Override
        public String getPrefix() {
            return "vip";
        }

        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            // An exposure is reported only when teenager mode is off; openJump reports its click
            // without this check.
            if (!TeenagerModeHelper.isTeenagerModeOn()) {
                // The online switch defaults to "", and only the exact value "1" turns into true
                // for the format argument of vipCenterH5Url.
                String onlineParam = (String) SharedPreferencesUtil.getOnlineParam(GlobalConfig.getInstance().getContext(), "ydmm_pay_switch", "");
                FloatLayerStats.trackExposure(activity, "站内信", "vip", String.format(PayClickTracker.vipCenterH5Url, "1".equals(onlineParam)), "包月充值", null);
            }

        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            String onlineParam = (String) SharedPreferencesUtil.getOnlineParam(GlobalConfig.getInstance().getContext(), "ydmm_pay_switch", "");
            FloatLayerStats.trackClick("站内信", "vip", String.format(PayClickTracker.vipCenterH5Url, "1".equals(onlineParam)), "包月充值", null);
            // The formatted URL is only used for the report. Opening goes through
            // PayClickTracker.
            new PayClickTracker(context).openVipCenter("站内信");

        }
    };

    /**
     * Reported under the label "charge" with no id or title. The params are ignored, and the pay
     * screen is started with an empty string.
     */
    public static final JumpTarget CURRENCY = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return FORUM;
        }

        @Override
        public String getPrefix() {
            return "currency";
        }

        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            FloatLayerStats.trackExposure(activity, "站内信", "charge", null, null, null);
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            FloatLayerStats.trackClick("站内信", "charge", null, null, null);
            UnitePayActivity.startActivity(context, "");
        }
    };

    /**
     * Its prefix "post" also begins "post:", which POST claims earlier in the chain.
     */
    public static final JumpTarget FORUM = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return HELP;
        }

        @Override
        public String getPrefix() {
            return "post";
        }

        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            FloatLayerStats.trackExposure(activity, "站内信", "forum", null, null, null);
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            // Opens no new screen. It posts a ForumRefreshEvent on the bus for its subscribers,
            // then finishes the current activity.
            FloatLayerStats.trackClick("站内信", "forum", null, null, null);
            BusProvider.getStore().post(new ForumRefreshEvent());
            context.finish();

        }
    };

    /**
     * The prefix "bookaid" is reported under the label "help"; params are ignored.
     */
    public static final JumpTarget HELP = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return BOOKLIST_INDEX;
        }

        @Override
        public String getPrefix() {
            return "bookaid";
        }

        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            FloatLayerStats.trackExposure(activity, "站内信", "help", null, null, null);
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            FloatLayerStats.trackClick("站内信", "help", null, null, null);
            context.startActivity(new Intent(context, ZssqFindBookHelperActivity.class));
        }
    };

    /**
     * The prefix "booklist" also begins "booklist:", which BOOKLIST handles earlier. This target
     * ignores params and always opens the fixed book-list index URL.
     */
    public static final JumpTarget BOOKLIST_INDEX = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return CATEGORY;
        }

        @Override
        public String getPrefix() {
            return "booklist";
        }

        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            FloatLayerStats.trackExposure(activity, "站内信", "booklist-index", ApiService.GATEWAY_URL_MAJI_POST_BOOKLIST_INDEX, jumpModel.jumpTitle, null);
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            String url = ApiService.GATEWAY_URL_MAJI_POST_BOOKLIST_INDEX;
            FloatLayerStats.trackClick("站内信", "booklist-index", url, jumpModel.jumpTitle, null);
            context.startActivity(IntentFactory.createHeartModeWebIntent(context, "书单", url));
        }
    };

    /**
     * Ignores params and opens the fixed category URL; the same URL is reported for exposure and
     * click.
     */
    public static final JumpTarget CATEGORY = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return RANK;
        }

        @Override
        public String getPrefix() {
            return "category";
        }


        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            FloatLayerStats.trackExposure(activity, "站内信", "category", ApiService.GATEWAY_URL_MAJI_CATEGORY, jumpModel.jumpTitle, null);
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            String url = ApiService.GATEWAY_URL_MAJI_CATEGORY;
            FloatLayerStats.trackClick("站内信", "category", url, jumpModel.jumpTitle, null);
            context.startActivity(IntentFactory.createHeartModeWebIntent(context, "分类", url));
        }
    };

    /**
     * Ignores params and opens the fixed rank URL; the same URL is reported for exposure and
     * click.
     */
    public static final JumpTarget RANK = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return MENTOR;
        }

        @Override
        public String getPrefix() {
            return "rank";
        }


        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            FloatLayerStats.trackExposure(activity, "站内信", "rank", ApiService.GATEWAY_URL_MAJI_RANK, jumpModel.jumpTitle, null);
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            String url = ApiService.GATEWAY_URL_MAJI_RANK;
            FloatLayerStats.trackClick("站内信", "rank", url, jumpModel.jumpTitle, null);
            context.startActivity(IntentFactory.createHeartModeWebIntent(context, "排行榜", url));
        }
    };

    /**
     * Ignores params. The title and web URL are fixed.
     */
    public static final JumpTarget MENTOR = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return C_DISCOVER;
        }

        @Override
        public String getPrefix() {
            return "mentor";
        }

        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            FloatLayerStats.trackExposure(activity, "站内信", "mentor", ApiService.GATEWAY_URL_MAJI_RANK, jumpModel.jumpTitle, null);
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            String url = ApiService.GATEWAY_URL_MAJI_RANK;
            FloatLayerStats.trackClick("站内信", "mentor", url, jumpModel.jumpTitle, null);
            context.startActivity(IntentFactory.createHeartModeWebIntent(context, "广收门徒，坐享收益", ApiService.GATEWAY_URL_MAJI_CHILD));
        }
    };

    /**
     * Params and title are only reported; CommunityRouter opens the discover screen without them.
     */
    public static final JumpTarget C_DISCOVER = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return C_TOPIC_ARTICLE;
        }

        @Override
        public String getPrefix() {
            return "c-discover";
        }

        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            FloatLayerStats.trackExposure(activity, "站内信", "c-discover", jumpModel.jumpParams, jumpModel.jumpTitle, null);
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            FloatLayerStats.trackClick("站内信", "c-discover", jumpModel.jumpParams, jumpModel.jumpTitle, null);
            CommunityRouter.openDiscover(context);
        }
    };

    public static final JumpTarget C_TOPIC_ARTICLE = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return C_TOPIC_VIDEO;
        }

        @Override
        public String getPrefix() {
            return "c-topic-article";
        }

        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            FloatLayerStats.trackExposure(activity, "站内信", "c-topic-article", jumpModel.jumpParams, jumpModel.jumpTitle, null);
        }

        // Reports no click itself. It passes the params and the same source label used in the
        // reports to CommunityRouter.
        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            CommunityRouter.openTopicArticle(context, jumpModel.jumpParams, "站内信");
        }
    };

    public static final JumpTarget C_TOPIC_VIDEO = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return C_TOPIC_COMMENT_ARTICLE;
        }

        @Override
        public String getPrefix() {
            return "c-topic-video";
        }

        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            FloatLayerStats.trackExposure(activity, "站内信", "c-topic-video", jumpModel.jumpParams, jumpModel.jumpTitle, null);
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            // Like the article target, it reports no click and leaves routing and the source label
            // to CommunityRouter.
            CommunityRouter.openTopicVideo(context, jumpModel.jumpParams, "站内信");
        }
    };

    public static final JumpTarget C_TOPIC_COMMENT_ARTICLE = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return C_TOPIC_COMMENT_VIDEO;
        }

        @Override
        public String getPrefix() {
            return "c-topic-comment-article";
        }

        // Left empty, so this message type reports no exposure; C_TOPIC_COMMENT_VIDEO does the
        // same.
        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            CommunityRouter.openTopicCommentArticle(context, jumpModel.jumpParams, "站内信");
        }
    };

    public static final JumpTarget C_TOPIC_COMMENT_VIDEO = new JumpTarget() {

        @Override
        public JumpTarget getNext() {
            return RED_PACKET_WITHDRAW;
        }

        @Override
        public String getPrefix() {
            return "c-topic-comment-video";
        }

        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            // Unlike the other topic routes, no source label is passed.
            CommunityRouter.openTopicCommentVideo(context, jumpModel.jumpParams);
        }
    };

    /**
     * Last link in the chain. Here getPrefix is declared before getNext, which changes nothing.
     */
    public static final JumpTarget RED_PACKET_WITHDRAW = new JumpTarget() {


        @Override
        public String getPrefix() {
            return "red_packet_withdraw";
        }

        @Override
        public JumpTarget getNext() {
            // Returning null ends the chain.
            return null;
        }

        @Override
        public void trackJump(Activity activity, JumpModel jumpModel) {
            // Reported under the label "link" with the fixed withdraw URL; params are ignored.
            FloatLayerStats.trackExposure(activity, "站内信", "link", ApiService.RED_PACKET_WITHDRAW_URL,
                    jumpModel.jumpTitle, null);
        }

        @Override
        public void openJump(Activity context, JumpModel jumpModel) {
            String url = ApiService.RED_PACKET_WITHDRAW_URL;
            // The fixed numeric argument is passed to IntentFactory as given.
            Intent intent = IntentFactory.createStyledWebIntent(
                    context, "提现",
                    url,
                    131136);
            context.startActivity(intent);
            // The click is reported after startActivity, not before as in the other targets, so if
            // starting fails, no click is recorded.
            FloatLayerStats.trackClick("站内信", "link", url, jumpModel.jumpTitle, null);

        }
    };

    /**
     * @return next jump target, or null for the last one
     */
    public abstract JumpTarget getNext();

    /**
     * @return prefix
     */
    public abstract String getPrefix();

    /**
     * Each implementation opens its own destination. All except the four community topic targets
     * report a click here first; RED_PACKET_WITHDRAW reports it after opening.
     */
    public abstract void openJump(Activity context, JumpModel jumpModel);

    /**
     * Reports that the message was shown. C_TOPIC_COMMENT_ARTICLE and C_TOPIC_COMMENT_VIDEO report
     * nothing, and VIP reports only outside teenager mode.
     */
    public abstract void trackJump(Activity activity, JumpModel jumpModel);
}
