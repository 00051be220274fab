/*
 * Sends authenticated GET requests to the community service for the signed-in user's forum posts
 * and for unpublished book-help items. Both methods do nothing when the user is not logged in or
 * has no account. getUserPosts turns each returned post into a list row: it derives a text preview
 * and image names and chooses an item type. It then reports the list and the last-page flag to its
 * PostListCallback, with responses delivered on the main thread.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.BookHelpWaitCheckModel;
import com.sollalix.zhuishushenqi.model.DiscussSummary;
import com.sollalix.zhuishushenqi.model.community.CommunityListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ForumRequests {

  /**
   * Receives either the processed page together with the model's last flag, or an error string.
   */
  public interface PostListCallback {
    void onPostsLoaded(ArrayList<DiscussSummary> list, boolean z);

    void onFail(String error);
  }

  /**
   * start is the paging offset and the page size is fixed at 20. A null or empty publishState
   * leaves out the state parameter.
   */
  public static void getUserPosts(final int start, final String publishState, final PostListCallback callback) {
    // When this check fails, no request is sent and callback is never called.
    if (AccountManager.isLoggedIn() && AccountManager.getAccount() != null) {
      String url = ApiService.getCommunityBaseUrl() + "/forum/user/posts";
      Map<String, String> params = new HashMap<>();
      params.put("token", AccountManager.getToken());
      params.put("start", String.valueOf(start));
      params.put("limit", String.valueOf(20));
      if (!TextUtils.isEmpty(publishState)) {
        params.put("state", publishState);
      }
      HttpRequestBody requestBody = new HttpRequestBody.Builder()
          .url(url)
          .method(HttpRequestMethod.GET)
          .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
          .params(params)
          .modelClass(CommunityListModel.class)
          .callback(new ResponseCallback<CommunityListModel>() {
            @Override
            public void onSuccess(CommunityListModel result) {
              // With a null callback the request is still sent, but its result is dropped.
              if (callback == null) {
                return;
              }
              if (result == null) {
                // A null model is reported with a fixed message instead of a server error.
                callback.onFail("\u7f51\u7edc\u8bf7\u6c42\u9519\u8bef");
                return;
              }
              if (!result.ok) {
                callback.onFail(result.error);
                return;
              }
              ArrayList<DiscussSummary> summaries = new ArrayList<>();

              if (!CollectionUtils.isEmpty(result.posts)) {
                for (DiscussSummary discussSummary: result.posts) {
                  // Both the preview and the image names are derived from the raw post content.
                  discussSummary.contentMes = ContentUtils.extractTruncated(discussSummary.content, 100);
                  discussSummary.imgUrls =  ContentUtils.extractNames(discussSummary.content);
                  // The item type comes from the image count: 0 images gives 0, exactly 1 gives 1,
                  // and 2 or more gives 2. A book comment overrides all of these with 3.
                  int size = discussSummary.imgUrls.size();
                  if (size == 0) {
                    discussSummary.itemType = 0;
                  } else if (size != 1) {
                    discussSummary.itemType = 2;
                  } else {
                    discussSummary.itemType = 1;
                  }
                  if (discussSummary.isBookComment()) {
                    discussSummary.itemType = 3;
                  }
                  summaries.add(discussSummary);
                }
              }
              callback.onPostsLoaded(summaries, result.last);
            }

            @Override
            public void onFailure(ApiError apiError) {
              if (callback != null) {
                callback.onFail(apiError.toString());
              }
            }
          })
          .build();
      HttpClient.getInstance().execute2(requestBody);
    }
  }

  /**
   * Unlike getUserPosts, this passes the raw model straight to the caller's callback, with no null
   * or ok checks.
   */
  public static void getUnpublishedBookHelp(ResponseCallback<BookHelpWaitCheckModel> callback) {
    if (AccountManager.isLoggedIn() && AccountManager.getAccount() != null) {
      String url = ApiService.getCommunityBaseUrl() + "/bookAid/unpublished";
      Map<String, String> params = new HashMap<>();
      params.put("token", AccountManager.getToken());
      HttpRequestBody requestBody = new HttpRequestBody.Builder()
          .url(url)
          .method(HttpRequestMethod.GET)
          .modelClass(BookHelpWaitCheckModel.class)
          .params(params)
          .callback(callback)
          .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
          .build();
      HttpClient.getInstance().execute2(requestBody);
    }
  }
}
