package com.ixlefen;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.android.zhuishushenqi.module.community.starcircle.activity.StarVideoActivity;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;

/** Opens the community's pages: the star-circle pages of DashenUrls, videos and user profiles. */
public final class CommunityRouter {

    private static void openWeb(Context context, String url, String topicId) {
        context.startActivity(IntentFactory.createDestWebIntent(context, "", url, topicId));
    }

    public static void openDiscover(Context context) {
        context.startActivity(IntentFactory.createWebIntent(context, "", DashenUrls.EXPLORE_URL));
    }

    public static void openTopicArticle(Context context, String topicId, String source) {
        openWeb(context, String.format(DashenUrls.DETAIL_URL, topicId, source, ""), topicId);
    }

    public static void openTopicVideo(Context context, String topicId, String source) {
        context.startActivity(StarVideoActivity.createIntent(context, topicId));
    }

    public static void openTopicCommentArticle(Context context, String topicId, String source) {
        openCommentPage(context, topicId);
    }

    public static void openTopicCommentVideo(Context context, String topicId) {
        openCommentPage(context, topicId);
    }

    public static void openCommentPage(Context context, String topicId) {
        openWeb(context, String.format(DashenUrls.COMMENT_URL, topicId), topicId);
    }

    /** The star-circle page of an author. */
    public static void openDaShenPage(Context context, String userId) {
        context.startActivity(IntentFactory.createWebIntent(context, "", String.format(DashenUrls.MASTER_URL, userId)));
    }

    public static void openUserPage(Context context, String userId) {
        openDaShenPage(context, userId);
    }

    public static void openUserHome(Context context, String userId) {
        openDaShenPage(context, userId);
    }

    /** The user's profile, recording the position it was opened from. */
    public static void openUserHomePage(Context context, String userId, int positionId) {
        Intent intent = new Intent(context, PersonalMesActivity.class);
        intent.putExtra("user_id", userId);
        PostSourceHelper.putPositionId(intent, String.valueOf(positionId));
        context.startActivity(intent);
    }

    /** Copies the text to the clipboard. */
    public static void open(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
