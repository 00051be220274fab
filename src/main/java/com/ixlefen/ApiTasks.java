package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.model.Author;
import com.sollalix.zhuishushenqi.model.User;

/**
 * Community one-shot actions: the reports a user files on posts and tweets (sent off the main
 * thread, their answers not waited for), the user page of an author, and the share task.
 */
public class ApiTasks {

    interface Call {
        void run(ApiService api) throws Exception;
    }

    static void send(final Call call) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                call.run(BookApiProvider.getInstance().getApi());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** Reports a post for the reason (a 1-based list position). */
    public static void likeComment(final String postId, final String reason) {
        send(api -> api.reportPost(postId, reason));
    }

    public static void reportComment(final String postId, final String commentId, final String reason) {
        send(api -> api.reportPostComment(postId, commentId, reason));
    }

    /** Reports a tweet. */
    public static void deleteComment(final String tweetId, final String reason) {
        send(api -> api.reportTweet(AccountManager.getToken(), tweetId, reason));
    }

    public static void postComment(final String tweetId, final String commentId, final String reason) {
        send(api -> api.reportTweetComment(AccountManager.getToken(), tweetId, commentId, reason));
    }

    /** A report filed by the user with this id. */
    public static void reportUser(final String postId, final String reason, String userId) {
        send(api -> api.reportPost(postId, reason));
    }

    public static Intent createAuthorIntent(Context context, Author author) {
        return PersonalMesActivity.createIntent(context, author == null ? null : author.get_id());
    }

    public static Intent createUserIntent(Context context, User user) {
        return PersonalMesActivity.createIntent(context, user == null ? null : user.getId());
    }

    /** A finished share counts for the share task of that action. */
    public static void shareBook(String action) {
        AppStats.instance.completeTask(action);
    }
}
