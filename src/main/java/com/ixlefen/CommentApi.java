package com.ixlefen;

import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;
import com.sollalix.zhuishushenqi.model.ChapterCommentParams;
import com.sollalix.zhuishushenqi.model.ChapterCommentSwitch;
import com.sollalix.zhuishushenqi.model.SendChapterCommentParams;
import com.sollalix.zhuishushenqi.model.SendChapterCommentRespone;

/**
 * The chapter comment requests of the reader: the list of one chapter, posting, deleting and the
 * switch that opens comment input. Each outcome goes to the callback unchanged.
 */
public class CommentApi {
    public static String listUrl = "https://api.example/blog/bloglist?channel=appstore&apptype=1&appversion=3.8.0";
    public static String sendUrl = "https://api.example/blog/blogsend?channel=appstore&apptype=1&appversion=3.8.0";
    public static String switchUrl = "https://api.example/blog/blogswitch?channel=appstore&apptype=1&appversion=3.8.0";

    public static void getChapterComments(ChapterCommentParams params, ApiCallback3<ChapterCommentBean> callback) {
        send(HttpRequestMethod.JSON, listUrl, ChapterCommentParams.initParams(params), ChapterCommentBean.class, callback);
    }

    /** The chapter id is the book id and the 1-based chapter number, as the comment list asks. */
    public static void sendComment(String token, String content, int chapterIndex, String bookId,
                                   ApiCallback3 callback) {
        SendChapterCommentParams params = new SendChapterCommentParams();
        params.setUserid(AccountManager.getUserId());
        params.setBookid(bookId);
        params.setChapterid(bookId + "_" + (chapterIndex + 1));
        params.setBlogtype(1);
        params.setContent(content);
        sendChapterComment(callback, params);
    }

    public static void sendChapterComment(ApiCallback3 callback, SendChapterCommentParams params) {
        send(HttpRequestMethod.JSON, sendUrl, SendChapterCommentParams.initParams(params),
                SendChapterCommentRespone.class, callback);
    }

    public static void deleteComment(String commentId, CommentCallback callback) {
        ApiManager.getInstance().getApiService().deleteChapterComment(AccountManager.getUserId(), commentId, callback);
    }

    public static void fetchCommentSwitch(ApiCallback3<ChapterCommentSwitch> callback) {
        send(HttpRequestMethod.GET, switchUrl, null, ChapterCommentSwitch.class, callback);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void send(HttpRequestMethod method, String url, Object body, Class<?> type,
                            final ApiCallback3 callback) {
        HttpClient.getInstance().send(method, url, body, type, new ResponseCallback() {
            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(Object response) {
                callback.onSuccess(response);
            }
        });
    }
}
