/*
 * Wraps the community HTTP endpoints as static calls that each fire a single request and report
 * back through a callback. Every method follows the same path: it builds a URL or parameter map,
 * adds the signed-in user's token where the endpoint uses one, and builds an HttpRequestBody with
 * a response class and the main-thread flag. It then submits the body to the shared HttpClient
 * singleton. The list endpoints change the returned posts in place, filling the preview text, the
 * layout type and the source tags, before the caller sees them. No state is kept between calls
 * apart from what AccountManager returns.
 */
package com.ixlefen;

import static com.sollalix.zhuishushenqi.httputils.HttpRequestBody.HttpUiThread.MAINTHREAD;
import static com.sollalix.zhuishushenqi.httputils.HttpRequestMethod.DELETE;
import static com.sollalix.zhuishushenqi.httputils.HttpRequestMethod.GET;
import static com.sollalix.zhuishushenqi.httputils.HttpRequestMethod.JSON;
import static com.sollalix.zhuishushenqi.httputils.HttpRequestMethod.POST;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.model.DeleteResult;
import com.sollalix.zhuishushenqi.model.DiscussSummary;
import com.sollalix.zhuishushenqi.model.Root;
import com.sollalix.zhuishushenqi.model.community.BaseModel;
import com.sollalix.zhuishushenqi.model.community.BookHelpAnswerModel;
import com.sollalix.zhuishushenqi.model.community.BookHelpQuestionModel;
import com.sollalix.zhuishushenqi.model.community.BookShelfModel;
import com.sollalix.zhuishushenqi.model.community.CardListMesModel;
import com.sollalix.zhuishushenqi.model.community.CommunityListModel;
import com.sollalix.zhuishushenqi.model.community.PersonListModel;
import com.sollalix.zhuishushenqi.model.community.PersonalHeaderModel;
import com.sollalix.zhuishushenqi.model.community.PrivacyModel;
import com.sollalix.zhuishushenqi.util.GsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static wrappers for the community endpoints. Each builds one HttpRequestBody, asks for callbacks
 * on the main thread and hands it to HttpClient.execute2. Most unwrap the model into CommunityApiCallback:
 * a null model or ok == false becomes onFailure with a message string.
 */
public class BookCommunityApi {

    /**
     * Deletes a discussion post. The id, token and book are formatted into a path and query on the
     * API host. The caller's ResponseCallback is passed straight to the builder, so, unlike the
     * CommunityApiCallback methods, the caller gets the raw Root model or the ApiError and must
     * check them itself.
     */
    public static void deleteDiscuss(String id, String book, ResponseCallback<Root> callback) {
        String token = AccountManager.getAccount() != null ? AccountManager.getAccount().getToken() : null;
        String apiHost = ApiService.getApiHost();
        String url = apiHost + String.format("/posts/%s?token=%s&book=%s", id, token, book);

        HttpRequestBody body = new HttpRequestBody.Builder()
                .url(url)
                .responseClass(Root.class)
                .uiThread(MAINTHREAD)
                .method(DELETE)
                .callback(callback)
                .build();

        // Submission goes through the HttpClient singleton, and the result comes back only through
        // the callback set above, on the main thread as requested by MAINTHREAD.
        HttpClient.getInstance().execute2(body);
    }

    /**
     * Likes a post by POSTing to the formatted like URL. The result is unwrapped into
     * CommunityApiCallback with the same null and ok checks used across this class.
     */
    public static void postLike(final String postId, final CommunityApiCallback callback) {
        // The map stays empty. All the data this request carries is in the URL.
        Map<String, String> params = new HashMap<>();

        // The token is concatenated after String.format runs, not passed as a format argument.
        // When nobody is signed in, getTokenOrEmpty adds nothing to the URL.
        String url = String.format(ApiUrls.postLikeUrl, postId) + getTokenOrEmpty();

        HttpRequestBody body = new HttpRequestBody.Builder()
                .url(url)
                .responseClass(BaseModel.class)
                .params(params)
                .uiThread(MAINTHREAD)
                .callback(new ResponseCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        // A null model means nothing usable was parsed. It is reported with a
                        // fixed unknown-error message, and the early return keeps the ok field
                        // from being read on null.
                        if (baseModel == null) {
                            callback.onFailure("未知错误");
                            return;
                        }
                        // The server's own ok flag decides the outcome even though the HTTP call
                        // succeeded. When ok is false, the model's error text is forwarded as the
                        // failure message.
                        if (baseModel.ok) {
                            callback.onSuccess(baseModel);
                        } else {
                            callback.onFailure(baseModel.error);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // Transport and parsing errors are reduced to their message string, so
                        // callers of CommunityApiCallback never see the ApiError object.
                        callback.onFailure(error.getMessage());
                    }
                })
                .method(POST)
                .build();

        HttpClient.getInstance().execute2(body);
    }

    /**
     * Loads one page of discussion posts for a book and tags each post as a book discussion before
     * handing the list on.
     */
    public static void getBookDiscussions(final String bookId, final String type, final int start,
            final CommunityApiCallback callback) {
        // The format arguments go in the order bookId, type, start, page size. The page size is
        // fixed at 20, and start is passed through unchanged, so the caller moves from page to
        // page by changing start.
        String format = String.format(ApiUrls.bookDiscussionsUrl, bookId, type, start, 20);

        HttpRequestBody body = new HttpRequestBody.Builder().url(format)
                .responseClass(CommunityListModel.class).uiThread(MAINTHREAD)
                .callback(new ResponseCallback<CommunityListModel>() {
                    @Override
                    public void onSuccess(CommunityListModel communityListModel) {
                        if (communityListModel == null) {
                            callback.onFailure("未知错误");
                            return;
                        }
                        if (communityListModel.ok) {
                            List<DiscussSummary> posts = communityListModel.posts;
                            // Each post is changed in place before onSuccess runs, so the caller
                            // receives the decorated objects. contentMes gets a preview built by
                            // ContentUtils.extractTruncated with limit 100. Item type 0 is the
                            // same value getCommunityPosts gives a post with no images.
                            for (DiscussSummary post : posts) {
                                post.contentMes = ContentUtils
                                        .extractTruncated(post.content, 100);
                                post.source = "book";
                                post.tagType = "discuss";
                                post.itemType = 0;
                            }
                            callback.onSuccess(communityListModel);
                        } else {
                            callback.onFailure(communityListModel.error);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error.getMessage());
                    }
                }).method(GET).build();

        HttpClient.getInstance().execute2(body);
    }


    /**
     * Loads the user's answers as cursor-based pages. A page is asked for by the id of the last
     * item, not by an offset.
     */
    public static void getMyAnswers(final String userId, final String lastId,
            final CommunityApiCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("user", userId);
        // The next key is left out entirely on the first page, that is, when lastId is null or
        // empty. Any later page sends the last id seen.
        if (!TextUtils.isEmpty(lastId)) {
            params.put("next", lastId);
        }
        params.put("tab", "myAnswer");
        params.put("limit", "20");
        // The token key is always sent here, with an empty string when no account is signed in.
        // getCommunityPosts, by contrast, leaves the key out.
        params.put("token", getTokenOrEmpty());

        HttpRequestBody body = new HttpRequestBody.Builder()
                .url(ApiUrls.myAnswersUrl)
                .params(params)
                .responseClass(BookHelpAnswerModel.class)
                .uiThread(MAINTHREAD)
                .callback(new ResponseCallback<BookHelpAnswerModel>() {
                    @Override
                    public void onSuccess(BookHelpAnswerModel bookHelpAnswerModel) {
                        if (bookHelpAnswerModel == null) {
                            callback.onFailure("未知错误");
                            return;
                        }
                        if (bookHelpAnswerModel.ok) {
                            callback.onSuccess(bookHelpAnswerModel);
                        } else {
                            callback.onFailure(bookHelpAnswerModel.error);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error.getMessage());
                    }
                })
                .method(GET)
                .build();

        HttpClient.getInstance().execute2(body);
    }


    /**
     * Loads either the user's questions or the questions they follow, using the same cursor paging
     * as getMyAnswers.
     */
    public static void getMyQuestions(final int which, final String userId, final String lastId,
            final CommunityApiCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("user", userId);
        if (!TextUtils.isEmpty(lastId)) {
            params.put("next", lastId);
        }
        String tab = "myQuestion";
        // Only which == 0 selects myQuestion. Any other value, such as 1 or -1, selects myFollow.
        if (which != 0) {
            tab = "myFollow";
        }
        params.put("tab", tab);
        params.put("limit", "20");
        params.put("token", getTokenOrEmpty());

        HttpRequestBody body = new HttpRequestBody.Builder()
                .url(ApiUrls.myQuestionsUrl)
                .params(params)
                .responseClass(BookHelpQuestionModel.class)
                .uiThread(MAINTHREAD)
                .callback(new ResponseCallback<BookHelpQuestionModel>() {
                    @Override
                    public void onSuccess(BookHelpQuestionModel bookHelpQuestionModel) {
                        if (bookHelpQuestionModel == null) {
                            callback.onFailure("未知错误");
                            return;
                        }
                        if (bookHelpQuestionModel.ok) {
                            callback.onSuccess(bookHelpQuestionModel);
                        } else {
                            callback.onFailure(bookHelpQuestionModel.error);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error.getMessage());
                    }
                })
                .method(GET)
                .build();

        HttpClient.getInstance().execute2(body);
    }

    /**
     * Loads one page of book reviews. Each review is tagged for the review layout before delivery.
     */
    public static void getBookReviews(String bookId, String sort, int start,
            final CommunityApiCallback callback) {
        // The format arguments go in the order bookId, sort, start, 20. The fixed 20 is the page
        // size, the same one used by the other list calls.
        String format = String.format(ApiUrls.bookReviewsUrl, bookId, sort, start, 20);

        HttpRequestBody body = new HttpRequestBody.Builder().url(format)
                .responseClass(CommunityListModel.class).uiThread(MAINTHREAD)
                .callback(new ResponseCallback<CommunityListModel>() {
                    @Override
                    public void onSuccess(CommunityListModel communityListModel) {
                        if (communityListModel == null) {
                            callback.onFailure("未知错误");
                            return;
                        }
                        if (communityListModel.ok) {
                            List<DiscussSummary> posts = communityListModel.posts;
                            for (DiscussSummary post : posts) {
                                post.contentMes = ContentUtils
                                        .extractTruncated(post.content, 100);
                                // Reviews always get item type 3, the value getCommunityPosts
                                // gives book comments, whatever their image content.
                                post.itemType = 3;
                                post.source = "book";
                                post.tagType = "review";
                            }
                            callback.onSuccess(communityListModel);
                        } else {
                            callback.onFailure(communityListModel.error);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error.getMessage());
                    }
                }).method(GET).build();

        HttpClient.getInstance().execute2(body);
    }


    /**
     * Fetches a user's bookshelf. The user id is formatted into the URL and the token, or nothing,
     * is appended after it.
     */
    public static void getBookShelf(final String userId, final CommunityApiCallback callback) {
        String url = String.format(ApiUrls.bookShelfUrl, userId) + getTokenOrEmpty();

        HttpRequestBody body = new HttpRequestBody.Builder()
                .url(url)
                .responseClass(BookShelfModel.class)
                .uiThread(MAINTHREAD)
                .callback(new ResponseCallback<BookShelfModel>() {
                    @Override
                    public void onSuccess(BookShelfModel bookShelfModel) {
                        if (bookShelfModel == null) {
                            callback.onFailure("未知错误");
                            return;
                        }
                        if (bookShelfModel.ok) {
                            callback.onSuccess(bookShelfModel);
                        } else {
                            callback.onFailure(bookShelfModel.error);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error.getMessage());
                    }
                })
                .method(GET)
                .build();

        HttpClient.getInstance().execute2(body);
    }

    /**
     * Loads one page of community posts filtered by block, state, sort and type. It then decides
     * how each post is laid out.
     */
    public static void getCommunityPosts(String block, String state,
            String sort, String type, int start,
            final CommunityApiCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("block", block);
        params.put("state", state);
        params.put("sort", sort);
        params.put("type", type);
        // Concatenating with an empty string turns the int offset into text, so start 40 is sent
        // as "40".
        params.put("start", start + "");
        params.put("limit", "20");
        // The token is added only for a signed-in account, so anonymous requests carry no token
        // key at all.
        if (AccountManager.getAccount() != null) {
            params.put("token", AccountManager.getAccount().getToken());
        }

        HttpRequestBody body = new HttpRequestBody.Builder().url(ApiUrls.postsUrl)
                .responseClass(CommunityListModel.class).uiThread(MAINTHREAD).params(params)
                .callback(new ResponseCallback<CommunityListModel>() {
                    @Override
                    public void onSuccess(CommunityListModel communityListModel) {
                        if (communityListModel == null) {
                            callback.onFailure("未知错误");
                            return;
                        }
                        if (communityListModel.ok) {
                            List<DiscussSummary> posts = communityListModel.posts;
                            for (DiscussSummary post : posts) {
                                post.contentMes = ContentUtils
                                        .extractTruncated(post.content, 100);
                                // book comments use type 3, other posts by image count: none 0, one 1, more 2
                                if (post.isBookComment()) {
                                    post.itemType = 3;
                                } else {
                                    // extractNames pulls names out of the raw content. Copying
                                    // them into a new ArrayList gives imgUrls its own list,
                                    // separate from the one ContentUtils returned.
                                    List<String> names = ContentUtils.extractNames(post.content);
                                    post.imgUrls = new ArrayList<>(names);
                                    int size = names.size();
                                    if (size == 0) {
                                        post.itemType = 0;
                                    } else if (size != 1) {
                                        post.itemType = 2;
                                    } else {
                                        post.itemType = 1;
                                    }
                                }
                            }
                            callback.onSuccess(communityListModel);
                        } else {
                            callback.onFailure(communityListModel.error);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error.getMessage());
                    }
                }).method(GET).build();

        HttpClient.getInstance().execute2(body);
    }


    /**
     * Loads one page of a user's own posts using offset paging. No token is sent and the response
     * is a PersonListModel.
     */
    public static void getUserPosts(final String userId, int start, final CommunityApiCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("user", userId);
        params.put("start", start + "");
        params.put("limit", "20");

        HttpRequestBody body = new HttpRequestBody.Builder()
                .url(ApiUrls.userPostsUrl)
                .responseClass(PersonListModel.class)
                .uiThread(MAINTHREAD)
                .params(params)
                .callback(new ResponseCallback<PersonListModel>() {
                    @Override
                    public void onSuccess(PersonListModel model) {
                        if (model == null) {
                            callback.onFailure("未知错误");
                            return;
                        }
                        if (model.ok) {
                            List<DiscussSummary> posts = model.posts;
                            for (DiscussSummary post : posts) {
                                post.contentMes = ContentUtils
                                        .extractTruncated(post.content, 100);
                                // Uses the same layout rule as getCommunityPosts: book comments
                                // get 3, and other posts get 0, 1 or 2 by how many names
                                // extractNames finds. Unlike the book list calls, source and
                                // tagType are not set here.
                                if (post.isBookComment()) {
                                    post.itemType = 3;
                                } else {
                                    List<String> names = ContentUtils.extractNames(post.content);
                                    post.imgUrls = new ArrayList<>(names);
                                    int size = names.size();
                                    if (size == 0) {
                                        post.itemType = 0;
                                    } else if (size != 1) {
                                        post.itemType = 2;
                                    } else {
                                        post.itemType = 1;
                                    }
                                }
                            }
                            callback.onSuccess(model);
                        } else {
                            callback.onFailure(model.error);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error.getMessage());
                    }
                })
                .method(GET)
                .build();

        HttpClient.getInstance().execute2(body);
    }

    /**
     * Fetches the profile header for a user. The user id goes into the URL path and the token is
     * sent as a parameter only when someone is signed in.
     */
    public static void getPersonalHeader(final String userId, final CommunityApiCallback callback) {
        String format = String.format(ApiUrls.personalHeaderUrl, userId);

        Map<String, String> map = new HashMap<>();
        if (AccountManager.getAccount() != null) {
            map.put("token", AccountManager.getAccount().getToken());
        }

        HttpRequestBody body = new HttpRequestBody.Builder()
                .url(format)
                .responseClass(PersonalHeaderModel.class)
                .params(map)
                .uiThread(MAINTHREAD)
                .callback(new ResponseCallback<PersonalHeaderModel>() {
                    @Override
                    public void onSuccess(PersonalHeaderModel headerModel) {
                        if (headerModel == null) {
                            callback.onFailure("未知错误");
                            return;
                        }
                        if (headerModel.ok) {
                            callback.onSuccess(headerModel);
                        } else {
                            callback.onFailure(headerModel.error);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error.getMessage());
                    }
                }).method(GET).build();

        HttpClient.getInstance().execute2(body);
    }

    /**
     * Fetches a user's card list. The URL holds only the user id, and no token is added in any
     * form.
     */
    public static void getCardList(final String userId, final CommunityApiCallback callback) {
        String url = String.format(ApiUrls.cardListUrl, userId);

        HttpRequestBody body = new HttpRequestBody.Builder()
                .url(url)
                .responseClass(CardListMesModel.class)
                .uiThread(MAINTHREAD)
                .callback(new ResponseCallback<CardListMesModel>() {
                    @Override
                    public void onSuccess(CardListMesModel cardListMesModel) {
                        if (cardListMesModel == null) {
                            callback.onFailure("未知错误");
                            return;
                        }
                        if (cardListMesModel.ok) {
                            callback.onSuccess(cardListMesModel);
                        } else {
                            callback.onFailure(cardListMesModel.error);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error.getMessage());
                    }
                })
                .method(GET)
                .build();

        HttpClient.getInstance().execute2(body);
    }


    /**
     * Loads one page of short reviews for a book and tags each as a short review.
     */
    public static void getShortReviews(String bookId, String type, int start,
            final CommunityApiCallback callback) {
        // The argument order here is bookId, 20, start, type, which differs from the other list
        // URLs. The placeholders in shortReviewsUrl have to follow this order, or the page size
        // and offset end up in the wrong slots.
        String format = String.format(ApiUrls.shortReviewsUrl, bookId, 20, start, type);

        HttpRequestBody body = new HttpRequestBody.Builder().url(format)
                .responseClass(CommunityListModel.class).uiThread(MAINTHREAD)
                .callback(new ResponseCallback<CommunityListModel>() {
                    @Override
                    public void onSuccess(CommunityListModel communityListModel) {
                        if (communityListModel == null) {
                            callback.onFailure("未知错误");
                            return;
                        }
                        if (communityListModel.ok) {
                            List<DiscussSummary> posts = communityListModel.posts;
                            for (DiscussSummary post : posts) {
                                post.contentMes = ContentUtils
                                        .extractTruncated(post.content, 100);
                                // Short reviews share item type 3 and the book source with full
                                // reviews. Only tagType tells them apart.
                                post.itemType = 3;
                                post.source = "book";
                                post.tagType = "short-review";
                            }
                            callback.onSuccess(communityListModel);
                        } else {
                            callback.onFailure(communityListModel.error);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error.getMessage());
                    }
                }).method(GET).build();

        HttpClient.getInstance().execute2(body);
    }

    /**
     * Returns the current account's token, or an empty string when there is no account. Appending
     * the result to a URL or putting it in a map therefore never inserts the text "null". Public
     * so other callers can build token URLs the same way.
     */
    public static String getTokenOrEmpty() {
        return AccountManager.getAccount() != null ? AccountManager.getAccount().getToken() : "";
    }

    /**
     * Reads the user's privacy settings with a GET on privacyUrl plus the token. updatePrivacy
     * uses the same URL, and the two calls differ only in method and body.
     */
    public static void getPrivacy(final CommunityApiCallback callback) {
        String url = ApiUrls.privacyUrl + getTokenOrEmpty();
        HttpRequestBody body = new HttpRequestBody.Builder()
                .url(url)
                .responseClass(PrivacyModel.class)
                .uiThread(MAINTHREAD)
                .callback(new ResponseCallback<PrivacyModel>() {
                    @Override
                    public void onSuccess(PrivacyModel privacyModel) {
                        if (privacyModel == null) {
                            callback.onFailure("未知错误");
                            return;
                        }
                        if (privacyModel.ok) {
                            callback.onSuccess(privacyModel);
                        } else {
                            callback.onFailure(privacyModel.error);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error.getMessage());
                    }
                })
                .method(GET)
                .build();

        HttpClient.getInstance().execute2(body);
    }

    /**
     * Deletes the user's short review for a book. The request names only the book and the token,
     * with no post id. As in deleteDiscuss, the caller's ResponseCallback receives the raw
     * DeleteResult or ApiError without any unwrapping.
     */
    public static void deleteShortReview(String book, ResponseCallback<DeleteResult> callback) {
        String token = AccountManager.getAccount() != null ? AccountManager.getAccount().getToken() : null;
        String apiHost = ApiService.getApiHost();
        String url = apiHost + String.format("/post/short-review?token=%s&book=%s", token, book);

        HttpRequestBody body = new HttpRequestBody.Builder()
                .url(url)
                .responseClass(DeleteResult.class)
                .uiThread(MAINTHREAD)
                .method(DELETE)
                .callback(callback)
                .build();

        HttpClient.getInstance().execute2(body);
    }

    /**
     * Reports a post by POSTing to the report URL formatted with its id, with the token appended.
     * The parameter map is empty, so the URL carries everything.
     */
    public static void postReport(String id, final CommunityApiCallback callback) {
        Map<String, String> params = new HashMap<>();

        String url = String.format(ApiUrls.reportUrl, id) + getTokenOrEmpty();

        HttpRequestBody body = new HttpRequestBody.Builder()
                .url(url)
                .params(params)
                .responseClass(BaseModel.class)
                .uiThread(MAINTHREAD)
                .callback(new ResponseCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        if (baseModel == null) {
                            callback.onFailure("未知错误");
                            return;
                        }
                        if (baseModel.ok) {
                            callback.onSuccess(baseModel);
                        } else {
                            callback.onFailure(baseModel.error);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error.getMessage());
                    }
                })
                .method(POST)
                .build();

        HttpClient.getInstance().execute2(body);
    }

    /**
     * Writes all three privacy flags at once. Each call sends a complete Privacy object, so a
     * caller changing one flag must pass the current values of the other two.
     */
    public static void updatePrivacy(boolean bookshelfEnabled, boolean booklistEnabled, boolean bookaidEnabled,
            final CommunityApiCallback callback) {
        PrivacyModel.Privacy privacy = new PrivacyModel.Privacy();
        privacy.bookaidEnabled = bookaidEnabled;
        privacy.booklistEnabled = booklistEnabled;
        privacy.bookshelfEnabled = bookshelfEnabled;

        // The Privacy object is serialized with GsonHelper into a JSON string. That string, not a
        // map, becomes the request parameters, and it pairs with the JSON method set below.
        String json = GsonHelper.toJson(privacy);
        String url = ApiUrls.privacyUrl + getTokenOrEmpty();

        HttpRequestBody body = new HttpRequestBody.Builder()
                .url(url)
                .params(json)
                .responseClass(BaseModel.class)
                .uiThread(MAINTHREAD)
                .callback(new ResponseCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        if (baseModel == null) {
                            callback.onFailure("未知错误");
                            return;
                        }
                        if (baseModel.ok) {
                            callback.onSuccess(baseModel);
                        } else {
                            callback.onFailure(baseModel.error);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error.getMessage());
                    }
                })
                .method(JSON)
                .build();

        // The response is checked like the other write calls: a null model or ok == false reaches
        // the caller only as onFailure with a message.
        HttpClient.getInstance().execute2(body);
    }
}
