package com.ixlefen;

import com.sollalix.zhuishushenqi.api.ApiService;

/**
 * The addresses of the community's plain requests (BookCommunityApi) and of the balance request.
 * Formats take their values in the order their callers pass them; those that end in "token="
 * get the token appended.
 */
public final class ApiUrls {
    public static final String COMMUNITY = ApiService.getCommunityBaseUrl();

    /** Follows the user with this id. */
    public static final String postLikeUrl = ApiService.baseUrl + "/user/follow?followeeId=%s&token=";
    /** Stops following the user with this id. */
    public static final String reportUrl = ApiService.baseUrl + "/user/unfollow?followeeId=%s&token=";
    /** Book, type, start, limit. */
    public static final String bookDiscussionsUrl = COMMUNITY + "/forum/posts?block=book&book=%s&sort=%s&type=normal,vote&start=%d&limit=%d";
    /** Book, sort, start, limit. */
    public static final String bookReviewsUrl = COMMUNITY + "/forum/posts?block=review&book=%s&sort=%s&start=%d&limit=%d";
    public static final String myAnswersUrl = COMMUNITY + "/bookAid/answers";
    public static final String myQuestionsUrl = COMMUNITY + "/bookAid/questions";
    /** User. */
    public static final String bookShelfUrl = ApiService.baseUrl + "/user/%s/bookshelf?token=";
    public static final String postsUrl = COMMUNITY + "/forum/posts";
    public static final String userPostsUrl = COMMUNITY + "/forum/user/posts";
    /** User. */
    public static final String personalHeaderUrl = ApiService.baseUrl + "/user/info/%s";
    /** User. */
    public static final String cardListUrl = ApiService.baseUrl + "/user/%s/cards";
    /** Book, limit, start, sort type. */
    public static final String shortReviewsUrl = ApiService.baseUrl + "/post/short-review?book=%s&limit=%d&start=%d&sortType=%s";
    public static final String privacyUrl = ApiService.baseUrl + "/user/privacy?token=";
    public static final String balanceUrl = ApiService.baseUrl + "/user/account?token=";

    private ApiUrls() {
    }
}
