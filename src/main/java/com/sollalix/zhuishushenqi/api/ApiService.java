/*
 * A client for the reader app's HTTP back end. Each public method builds an endpoint URL from the
 * static hosts (baseUrl, apiHost, or the fixed community and purchase hosts), fills a query string
 * or form, and returns a model mapped by the shared gson. Most blocking calls take one of two
 * routes. In the first, applyCommonHeaders only adds headers and timeouts before the body is read.
 * In the second, executeRequest also swaps a GET's URL through RetryManager, applies HTTP DNS, and
 * after a failed status may rotate the API root through PostApiConfig. parseResponse then reads
 * the body, and through checkResponseOk it turns a null mapping into JsonException. Each instance
 * holds the user-agent provider plus loadingFlag and pendingBuys, which getToc and freeBuyMonthly
 * update. Chapter text takes its own path in fetchChapter, where DistributeChapterManager picks
 * and demotes the hosts.
 */
package com.sollalix.zhuishushenqi.api;

import android.text.TextUtils;
import android.util.Log;

import com.android.zhuishushenqi.httpcore.api.user.AccountApis;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor;
import com.github.kevinsawicki.http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sollalix.zhuishushenqi.exception.ChapterException;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.AdvertBuyBean;
import com.sollalix.zhuishushenqi.model.AliPayOrder;
import com.sollalix.zhuishushenqi.model.BatchPayResponse;
import com.sollalix.zhuishushenqi.model.BindLoginEntry;
import com.sollalix.zhuishushenqi.model.BindPhoneResultEntrty;
import com.sollalix.zhuishushenqi.model.BookAdd;
import com.sollalix.zhuishushenqi.model.BookHelpList;
import com.sollalix.zhuishushenqi.model.BookHelpResult;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookReviewRoot;
import com.sollalix.zhuishushenqi.model.Chapter;
import com.sollalix.zhuishushenqi.model.ChapterRoot;
import com.sollalix.zhuishushenqi.model.ClearResult;
import com.sollalix.zhuishushenqi.model.CommentDetail;
import com.sollalix.zhuishushenqi.model.ComplianceResult;
import com.sollalix.zhuishushenqi.model.ConvertTicketDate;
import com.sollalix.zhuishushenqi.model.DeleteChapterCommentModel;
import com.sollalix.zhuishushenqi.model.DeleteChapterCommentParams;
import com.sollalix.zhuishushenqi.model.DeleteResult;
import com.sollalix.zhuishushenqi.model.FollowResult;
import com.sollalix.zhuishushenqi.model.FollowersResult;
import com.sollalix.zhuishushenqi.model.FollowingsResult;
import com.sollalix.zhuishushenqi.model.GirlTopicResult;
import com.sollalix.zhuishushenqi.model.HotCommentRoot;
import com.sollalix.zhuishushenqi.model.MysteryBookList;
import com.sollalix.zhuishushenqi.model.NewBookHelpFirstBean;
import com.sollalix.zhuishushenqi.model.NewUserRewardStatus;
import com.sollalix.zhuishushenqi.model.NewUserSendVourBean;
import com.sollalix.zhuishushenqi.model.NotificationRoot;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.PayChargeRecord;
import com.sollalix.zhuishushenqi.model.PayConsumeRecord;
import com.sollalix.zhuishushenqi.model.PayResult;
import com.sollalix.zhuishushenqi.model.PayVoucherRecord;
import com.sollalix.zhuishushenqi.model.PostCommentResult;
import com.sollalix.zhuishushenqi.model.PostCountRoot;
import com.sollalix.zhuishushenqi.model.PostDetail;
import com.sollalix.zhuishushenqi.model.PostDetailComment;
import com.sollalix.zhuishushenqi.model.PostPublish;
import com.sollalix.zhuishushenqi.model.PostShort;
import com.sollalix.zhuishushenqi.model.PurchaseChapterResult;
import com.sollalix.zhuishushenqi.model.PurchaseVipResult;
import com.sollalix.zhuishushenqi.model.ReEditBookReview;
import com.sollalix.zhuishushenqi.model.ReEditShortComment;
import com.sollalix.zhuishushenqi.model.ResultStatus;
import com.sollalix.zhuishushenqi.model.ReviewHistory;
import com.sollalix.zhuishushenqi.model.Root;
import com.sollalix.zhuishushenqi.model.SentVoucherRoot;
import com.sollalix.zhuishushenqi.model.ShortComment;
import com.sollalix.zhuishushenqi.model.ShortCommentLike;
import com.sollalix.zhuishushenqi.model.SyncUploadResult;
import com.sollalix.zhuishushenqi.model.Toc;
import com.sollalix.zhuishushenqi.model.TocSourceRoot;
import com.sollalix.zhuishushenqi.model.Topic;
import com.sollalix.zhuishushenqi.model.TopicCount;
import com.sollalix.zhuishushenqi.model.TopicEntrty;
import com.sollalix.zhuishushenqi.model.TopicSummary;
import com.sollalix.zhuishushenqi.model.TweetResult;
import com.sollalix.zhuishushenqi.model.TweetsResult;
import com.sollalix.zhuishushenqi.model.UpdateMessage;
import com.sollalix.zhuishushenqi.model.UserAdminRoot;
import com.sollalix.zhuishushenqi.model.UserAttribute;
import com.sollalix.zhuishushenqi.model.UserInfo;
import com.sollalix.zhuishushenqi.model.UserInfoResult;
import com.sollalix.zhuishushenqi.model.UserTask;
import com.sollalix.zhuishushenqi.model.UserVipInfo;
import com.sollalix.zhuishushenqi.model.VoteResult;
import com.sollalix.zhuishushenqi.model.WXPayOrder;
import com.sollalix.zhuishushenqi.model.ActiveRanking;
import com.sollalix.zhuishushenqi.model.bookhelp.AnswerCommentList;
import com.sollalix.zhuishushenqi.model.bookhelp.AttentionResult;
import com.sollalix.zhuishushenqi.model.bookhelp.HotCommentAnswer;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpAnswers;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.bookhelp.NewbookHelpAnswerDetail;
import com.sollalix.zhuishushenqi.model.bookhelp.PostQuestionResult;
import com.sollalix.zhuishushenqi.model.bookhelp.PriseAnswerResult;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionDetailBean;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionTag;
import com.sollalix.zhuishushenqi.model.bookhelp.SuggestAddQuestion;
import com.sollalix.zhuishushenqi.model.feed.FeedListResult;
import com.sollalix.zhuishushenqi.util.GsonHelper;
import com.ixlefen.AccountManager;
import com.ixlefen.ApiClient;
import com.ixlefen.ApiError;
import com.ixlefen.ApiResultCallback;
import com.ixlefen.AppChannelManager;
import com.ixlefen.BookLibHostManager;
import com.ixlefen.ContentTypeUtils;
import com.ixlefen.DistributeChapterManager;
import com.ixlefen.FeatureSwitch;
import com.ixlefen.GlobalConfig;
import com.ixlefen.RequestCallback;
import com.ixlefen.ResponseCallback;
import com.ixlefen.HttpClient;
import com.ixlefen.HttpDnsHelper;
import com.ixlefen.JsonSerializer;
import com.ixlefen.PhoneZoneProvider;
import com.ixlefen.PostApiConfig;
import com.ixlefen.AppConfigUtil;
import com.ixlefen.ReaderManager;
import com.ixlefen.ApiRequestOptions;
import com.ixlefen.CommentCallback;
import com.ixlefen.RetryManager;
import com.ixlefen.SensorsAnalysisManager;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.SourceType;
import com.ixlefen.TokenCache;
import com.ixlefen.UrlParamUtils;
import com.ixlefen.UserAgentProvider;
import com.ixlefen.UserLimitHelper;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Most methods here are blocking calls with one of two failure conventions. Methods that declare
 * IOException rethrow the cause of HttpRequestException and let JsonException through. Methods
 * that catch Exception return null for any failure, parse errors included. The callback-style
 * methods report through CommentCallback instead.
 */
public class ApiService {
    /**
     * Holds the value of BookLibHostManager.loadRootUrl(). Null means it has not been loaded yet.
     * getCachedDeviceId fills it lazily and refreshDeviceId overwrites it.
     */
    public static String deviceIdCache;
    /**
     * Read once, when the class loads, from app config. staticsImageBase below compares it with
     * the empty string to choose between this path and the statics host built from domain.
     */
    public static String defaultImagePath = AppConfigUtil.getConfig(GlobalConfig.getInstance().getContext(), "default_img_path");
    public static String domain = "novelreader.example";
    /**
     * Static initializers run in textual order. apiHost must stay above baseUrl, or getApiHost()
     * on the next line would still return null.
     */
    public static String apiHost = PostApiConfig.getBaseUrl();
    /**
     * After class load, and again after each refreshBaseUrls, baseUrl and apiHost hold the same
     * string. Methods here use either one for the main API host.
     */
    public static String baseUrl = getApiHost();
    /**
     * getOnlineParams appends its platform query to this constant. getCity and getTopicEntry use
     * the next two constants exactly as they are.
     */
    public static final String onlineParamUrl = ApiService.baseUrl + "/config/umeng/onlineParam";
    public static final String cityUrl = ApiService.baseUrl + "/user/getCity";
    public static final String postsListUrl = ApiService.baseUrl + "/v2/posts/list";
    /**
     * If default_img_path is the empty string, the image base is the statics subdomain of domain,
     * the same value as staticsBase. Otherwise the configured path is used unchanged.
     */
    public static String staticsImageBase = ApiService.defaultImagePath.equals("") ? "http://statics." + ApiService.domain : ApiService.defaultImagePath;
    public static String staticsBase = "http://statics." + ApiService.domain;
    /** The H5 gateway pages that in-app messages open; a booklist's own page is its jump params appended. */
    public static final String GATEWAY_URL_MAJI = "https://h5.reader.example/maji/";
    public static final String GATEWAY_URL_MAJI_POST_BOOKLIST_INDEX = GATEWAY_URL_MAJI + "post/booklist/index";
    public static final String GATEWAY_URL_MAJI_CATEGORY = GATEWAY_URL_MAJI + "category";
    public static final String GATEWAY_URL_MAJI_RANK = GATEWAY_URL_MAJI + "rank";
    public static final String GATEWAY_URL_MAJI_CHILD = GATEWAY_URL_MAJI + "child";
    public static final String RED_PACKET_WITHDRAW_URL = "https://h5.reader.example/redPacket/withdraw";
    /**
     * These three fields are query prefixes that end in a key and an equals sign. Whatever follows
     * them becomes that key's value, and nothing here encodes it.
     */
    public static String baiduSearchUrl = "http://m.baidu.com/s?word=";
    public static String tiebaSearchUrl = "http://tieba.baidu.com/f?kw=";
    public static String smSearchUrl = "http://m.sm.cn/s?q=";
    /**
     * The one gson instance that parseResponse uses for every response type in this class. Its
     * only custom adapter turns ISO-like timestamp strings into Date fields.
     */
    public static final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
        @Override
        public Date deserialize(JsonElement element, Type type, JsonDeserializationContext context)
                throws JsonParseException {
            // SimpleDateFormat's Z pattern letter expects a numeric offset such as +0000, so the
            // trailing Z letter is rewritten before parsing.
            String text = element.getAsString().replace("Z", "+0000");
            // A new formatter is made for each value. SimpleDateFormat keeps parse state inside
            // the instance, and this shared gson can run on several threads at once.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            // The ParsePosition overload returns null on a mismatch instead of throwing. That null
            // is what lets the code below try a second layout.
            Date date = format.parse(text, new ParsePosition(0));
            if (date != null) {
                return date;
            }
            // dates without milliseconds: replace the trailing "Z" with ".0+0000"
            String asString = element.getAsString();
            // This retry starts from the unmodified text and drops only its last character, so it
            // relies on the value ending in Z. If this parse also fails, null is returned and the
            // Date field stays null; no exception reaches Gson.
            return format.parse(asString.substring(0, asString.length() - 1) + ".0+0000", new ParsePosition(0));
        }
    }).create();
    public final String recommendPagePath;
    /**
     * getToc sets this to true just before its request and back to false once executeRequest
     * returns. If executeRequest throws, the flag is left true.
     */
    public boolean loadingFlag;
    public LinkedList<String> pendingRequests;
    /**
     * Keys of monthly free purchases that are in flight, each formed as bookId followed directly
     * by startSeqId. freeBuyMonthly checks for a key, adds it and removes it.
     */
    public LinkedList<String> pendingBuys;
    /**
     * Supplies the User-Agent and X-User-Agent values that applyCommonHeaders puts on every
     * request it prepares. A null provider makes each of those calls throw.
     */
    public final UserAgentProvider callback;

    public ApiService(UserAgentProvider callback) {
        recommendPagePath = "/recommendPage/pages?version=3";
        loadingFlag = false;
        pendingRequests = new LinkedList<>();
        pendingBuys = new LinkedList<>();
        this.callback = callback;
    }

    public static String getApiHost() {
        return apiHost;
    }

    /**
     * loadRootUrl runs only while the cache is null. If it returns null itself, each later call
     * runs it again.
     */
    public static String getCachedDeviceId() {
        if (deviceIdCache == null) {
            deviceIdCache = BookLibHostManager.loadRootUrl();
        }
        return deviceIdCache;
    }

    /**
     * Reloads even when a cached value exists, so the next getCachedDeviceId returns the fresh
     * result.
     */
    public static void refreshDeviceId() {
        deviceIdCache = BookLibHostManager.loadRootUrl();
    }

    /**
     * Re-reads the host from PostApiConfig, for example after rotateRootUrl. Only apiHost and baseUrl
     * change. The final URL constants and any URL string a caller has already built keep the old
     * host.
     */
    public static void refreshBaseUrls() {
        apiHost = PostApiConfig.getBaseUrl();
        baseUrl = getApiHost();
    }

    /**
     * The form carries token, productId, and the promoter and channel fields added by
     * addPromoterParams. Only applyCommonHeaders is applied, so this call gets no RetryManager URL
     * and no root rotation. parseResponse never returns null, which is why the log line below can
     * call toString on the order.
     */
    public AliPayOrder requestAlipayOrder(String token, String productId) throws IOException {
        String url = apiHost + "/charge/alipay";
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        // productId is already a String, so String.valueOf returns it as is, except that a null
        // becomes the four-letter text "null".
        map.put("productId", String.valueOf(productId));
        addPromoterParams(map);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            AliPayOrder order = parseResponse(request, AliPayOrder.class);
            // contentLength reads the response's Content-Length header. By this point
            // parseResponse has already sent the request and read the body.
            Log.d("tag", "req.contentLength :" + request.contentLength());
            Log.d("tag", "aliPayOrder :" + order.toString());
            return order;
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Every bookAid and forum call uses the fixed host from getCommunityBaseUrl, so
     * refreshBaseUrls and root rotation do not move them. This one goes through applyCommonHeaders
     * only, so the status code is never checked and whatever body comes back is handed to
     * parseResponse.
     */
    public NewBookHelpAnswers getBookAidAnswers(String questionId, String token, String tab, String next, int limit)
            throws IOException {
        // All values go into the query without encoding. For example, question q1, token T, tab
        // hot, an empty next and limit 20 give
        // /bookAid/question/q1/answers?token=T&tab=hot&next=&limit=20.
        String url = getCommunityBaseUrl() + String.format("/bookAid/question/%s/answers?token=%s&tab=%s&next=%s&limit=%d",
                questionId, token, tab, next, Integer.valueOf(limit));
        try {
            return parseResponse(applyCommonHeaders(HttpRequest.get(url)), NewBookHelpAnswers.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Posts to the shared /post endpoint, and the fixed block value chooses the board.
     * publishGirlPost, publishBlockPost and publishOriginalPost send the same five fields and
     * differ only in where block comes from.
     */
    public PostPublish publishRamblePost(String token, String title, String content, String votes) throws IOException {
        String url = baseUrl + "/post";
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("title", title);
        map.put("content", content);
        map.put("votes", votes);
        map.put("block", "ramble");
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostPublish.class);
        } catch (HttpRequest.HttpRequestException ex) {
            // Prints the wrapped exception, then rethrows the IOException it wraps, as the
            // method's throws clause requires.
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * Both answerId and next are inserted unencoded. An empty next yields next= with no value
     * after it.
     */
    public AnswerCommentList getAnswerComments(String answerId, String token, String next) throws IOException {
        String url = getCommunityBaseUrl() + String.format("/bookAid/answer/%s/comments?token=%s&next=%s", answerId, token, next);
        try {
            return parseResponse(applyCommonHeaders(HttpRequest.get(url)), AnswerCommentList.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Takes no parameters and sends no token. The tag list comes from the community host through
     * applyCommonHeaders alone.
     */
    public QuestionTag getQuestionTags() throws IOException {
        String url = getCommunityBaseUrl() + "/bookAid/tags";
        try {
            return parseResponse(applyCommonHeaders(HttpRequest.get(url)), QuestionTag.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * The same request as publishRamblePost with block fixed to girl. The form field order
     * differs, but a form map has no meaningful order.
     */
    public PostPublish publishGirlPost(String token, String title, String content, String votes) throws IOException {
        String url = baseUrl + "/post";
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("block", "girl");
        map.put("title", title);
        map.put("content", content);
        map.put("votes", votes);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostPublish.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * The token travels in the query string, not in a form, because this is a GET.
     */
    public NewbookHelpAnswerDetail getAnswerDetail(String answerId, String token) throws IOException {
        String url = getCommunityBaseUrl() + String.format("/bookAid/answer/%s?token=%s", answerId, token);
        try {
            return parseResponse(applyCommonHeaders(HttpRequest.get(url)), NewbookHelpAnswerDetail.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Goes through executeRequest, so the URL may be swapped by RetryManager, and a failed status
     * can rotate the API root. Even after a failed status executeRequest returns the request, and
     * parseResponse still reads its body.
     */
    public ReEditBookReview getReEditBookReview(String bookId, String token) throws IOException {
        String url = baseUrl + String.format("/post/review/re-edit-info?book=%s&token=%s", bookId, token);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), ReEditBookReview.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * A book-bound post: it sends book instead of block, and no votes field.
     */
    public PostPublish publishBookReviewPost(String token, String bookId, String title, String content) throws IOException {
        String url = baseUrl + "/post";
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("book", bookId);
        map.put("title", title);
        map.put("content", content);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostPublish.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * Fetches an answer's best comments from the community host, with the token in the query
     * string.
     */
    public HotCommentAnswer getBestAnswerComments(String answerId, String token) throws IOException {
        String url = getCommunityBaseUrl() + String.format("/bookAid/answer/%s/bestComments?token=%s", answerId, token);
        try {
            return parseResponse(applyCommonHeaders(HttpRequest.get(url)), HotCommentAnswer.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /** The user's own short review of the book, to edit it again. */
    public ReEditShortComment getMyShortComment(String bookId, String token) throws IOException {
        return getReEditShortComment(bookId, token);
    }

    /**
     * Uses the main API host through executeRequest and returns the user's existing short post for
     * the book so it can be edited. bookId and token are inserted unencoded.
     */
    public ReEditShortComment getReEditShortComment(String bookId, String token) throws IOException {
        String url = baseUrl + String.format("/post/short-review/re-edit-info?book=%s&token=%s", bookId, token);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), ReEditShortComment.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * The same as publishBlockPost except that no votes field is sent.
     */
    public PostPublish publishPostWithBlock(String token, String title, String content, String block) throws IOException {
        String url = baseUrl + "/post";
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("title", title);
        map.put("content", content);
        map.put("block", block);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostPublish.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * Asynchronous: it enqueues the ApiClient call and returns at once. A non-null listener later
     * receives either the BindLoginEntry or the ApiError. If building or enqueueing the call
     * throws, the exception is printed and the listener is never called.
     */
    public void getBindState(String token, CommentCallback listener) {
        try {
            ApiClient.getInstance().getApi().getBindState(token).enqueue(new ApiResultCallback<BindLoginEntry>() {
                @Override
                public void onSuccess(BindLoginEntry entry) {
                    // The listener is checked for null on each delivery, so passing null simply
                    // drops the result.
                    CommentCallback resultListener = listener;
                    if (resultListener != null) {
                        resultListener.onSuccess(entry);
                    }
                }

                @Override
                public void onFailed(ApiError error) {
                    CommentCallback resultListener = listener;
                    if (resultListener != null) {
                        resultListener.onFailure(error);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A null response throws JsonParseException, and parseResponse turns that into JsonException.
     * For ChapterRoot the message is getMessage; for the four purchase and advert types it is
     * toString of the failed object. Ok results and every other type give "". parseResponse
     * discards the returned text, so not-ok objects still reach callers, who must check isOk
     * themselves.
     */
    public final <V> String checkResponseOk(V response, HttpRequest request, ApiRequestOptions... builders) {
        if (response == null) {
            throw new JsonParseException("json\u89e3\u6790\u9519\u8bef");
        }
        String message = "";
        if (response instanceof ChapterRoot) {
            ChapterRoot root = (ChapterRoot) response;
            if (!root.isOk()) {
                message = root.getMessage();
            }
        } else if (response instanceof BatchPayResponse) {
            BatchPayResponse payResponse = (BatchPayResponse) response;
            if (!payResponse.isOk()) {
                message = payResponse.toString();
            }
        } else if (response instanceof PurchaseChapterResult) {
            PurchaseChapterResult result = (PurchaseChapterResult) response;
            if (!result.isOk()) {
                message = result.toString();
            }
        } else if (response instanceof PurchaseVipResult) {
            PurchaseVipResult result = (PurchaseVipResult) response;
            if (!result.isOk()) {
                message = result.toString();
            }
        } else if (response instanceof AdvertBuyBean) {
            AdvertBuyBean bean = (AdvertBuyBean) response;
            if (!bean.isOk()) {
                message = bean.toString();
            }
        }
        return message;
    }

    /**
     * Carries both book and votes but no block field; the remaining fields match the other /post
     * senders.
     */
    public PostPublish publishVotedPost(String token, String bookId, String title, String content, String votes)
            throws IOException {
        String url = baseUrl + "/post";
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("book", bookId);
        map.put("title", title);
        map.put("content", content);
        map.put("votes", votes);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostPublish.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * Reads from the main API host. Because it goes through executeRequest, RetryManager can swap
     * the URL and a failed status can rotate the root.
     */
    public BookHelpResult getHelpPostDetail(String postId) throws IOException {
        String url = baseUrl + String.format("/post/help/%s", postId);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), BookHelpResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * start and limit are formatted with %d. The request is identical to the one sent by
     * getForumPostCommentsByRange.
     */
    public PostDetailComment getForumPostComments(String postId, int start, int limit) throws IOException {
        String url = getCommunityBaseUrl()
                + String.format("/forum/post/%s/comments?start=%d&limit=%d", postId, Integer.valueOf(start), Integer.valueOf(limit));
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), PostDetailComment.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * tags is sent as the single string the caller passes; nothing here splits or joins it.
     */
    public PostQuestionResult postBookAidQuestion(String title, String desc, String tags, String token) throws IOException {
        String url = getCommunityBaseUrl() + "/bookAid/question";
        Map map = new HashMap<>();
        map.put("title", title);
        map.put("desc", desc);
        map.put("tags", tags);
        map.put("token", token);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostQuestionResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Reads one bookAid comment from the community host through executeRequest.
     */
    public CommentDetail getBookComment(String commentId, String token) throws IOException {
        String url = getCommunityBaseUrl() + String.format("/bookAid/comment/%s?token=%s", commentId, token);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), CommentDetail.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Returns the current user's post for a book, looked up by book and token in the query string.
     */
    public ReviewHistory getReviewHistory(String bookId, String token) throws IOException {
        String url = baseUrl + String.format("/post/review/one-by-book-user?book=%s&token=%s", bookId, token);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), ReviewHistory.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Catches every Exception, so a connection failure, a malformed body and a missing body all
     * come back as null.
     */
    public PostPublish retweet(String token, String tweetId) {
        String url = baseUrl + String.format("/user/twitter/retweet/%s", tweetId);
        HashMap map = new HashMap<>();
        map.put("token", token);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostPublish.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The base query always carries duration, sort, start and limit.
     */
    public BookHelpList getHelpPosts(String duration, String sort, int start, int limit, boolean distillate)
            throws IOException {
        String url = baseUrl + String.format("/post/help?duration=%s&sort=%s&start=%d&limit=%d", duration, sort,
                Integer.valueOf(start), Integer.valueOf(limit));
        // With distillate true, appendDistillateParam adds &distillate=true. For example,
        // ...&limit=20 becomes ...&limit=20&distillate=true, which relies on the ? already present
        // in url.
        String requestUrl = distillate ? appendDistillateParam(url) : url;
        try {
            return parseResponse(executeRequest(HttpRequest.get(requestUrl)), BookHelpList.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * channel, the app build string and token all go into the query unencoded.
     */
    public SentVoucherRoot getRewardVouchers(String channel, String version, String token) throws IOException {
        String url = baseUrl + String.format("/reward?channel=%s&version=%s&token=%s", channel, version, token);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), SentVoucherRoot.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * postRootRequest sends the token in a form and returns null on any connection or parse
     * failure. markUnimportantNotificationsRead is the same call on the sibling path.
     */
    public Root markImportantNotificationsRead(String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        return postRootRequest("/user/notification/read-important", map);
    }

    /**
     * The next value from a previous page can be passed back to continue; an empty string sends
     * next= with no value.
     */
    public NewBookHelpQuestionBean getBookAidQuestions(String token, String tab, String next, int limit)
            throws IOException {
        String url = getCommunityBaseUrl()
                + String.format("/bookAid/questions?token=%s&tab=%s&next=%s&limit=%d", token, tab, next, Integer.valueOf(limit));
        try {
            return parseResponse(applyCommonHeaders(HttpRequest.get(url)), NewBookHelpQuestionBean.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    public Root markUnimportantNotificationsRead(String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        return postRootRequest("/user/notification/read-unimportant", map);
    }

    /**
     * The host comes from DistributeBookRelativeHostManager. If the local read record has an
     * updated time, its epoch milliseconds are appended as t. For example, 1700000000000 gives
     * ?t=1700000000000; with no record, or no updated time, the plain URL is used.
     */
    public BookInfo getCryptoBookInfo(String bookId, ApiRequestOptions... builders) throws IOException {
        String url = DistributeBookRelativeHostManager.getHost() + String.format("/book/crypto/%s", bookId);
        try {
            BookReadRecord record = BookReadRecordHelper.getInstance().get(bookId);
            long updatedTime;
            if (record != null && record.getUpdated() != null) {
                updatedTime = record.getUpdated().getTime();
            } else {
                updatedTime = 0L;
            }
            HttpRequest request = executeRequest(HttpRequest.get(updatedTime > 0L ? url + "?t=" + updatedTime : url),
                    TokenCache.getToken());
            // ok() is true only for status 200. Any other status makes the host manager pick
            // another host, yet the body is still handed to parseResponse together with the
            // caller's options.
            if (!request.ok()) {
                DistributeBookRelativeHostManager.selectHost(DistributeBookRelativeHostManager.DistributeReason.HttpError);
            }
            return parseResponse(request, BookInfo.class, builders);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * The short post's id goes in the path and the token in the form; the reply is mapped to
     * ShortCommentLike.
     */
    public ShortCommentLike likeShortComment(String reviewId, String token) throws IOException {
        String url = baseUrl + String.format("/post/short-review/%s/like", reviewId);
        Map map = new HashMap<>();
        map.put("token", token);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, ShortCommentLike.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * Sends replyTo and type along with the content. postCommentWithType is the same call without
     * replyTo.
     */
    public PostCommentResult postComment(String postId, String token, String content, String replyTo, String type)
            throws IOException {
        String url = baseUrl + String.format("/post/%s/comment", postId);
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("content", content);
        map.put("replyTo", replyTo);
        map.put("type", type);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostCommentResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * Uses baseUrl, where requestAlipayOrder uses apiHost. The form carries day, activityId and
     * the promoter fields.
     */
    public AliPayOrder signInAlipay(String day, String activityId, String token) throws IOException {
        String url = baseUrl + "/charge/signIn/alipay";
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("day", day);
        map.put("activityId", activityId);
        addPromoterParams(map);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, AliPayOrder.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * The empty catch falls through to the null return below, so any failure yields null.
     */
    public PostPublish reportTweet(String token, String tweetId, String reason) {
        String url = baseUrl + String.format("/user/twitter/%s/report", tweetId);
        HashMap map = new HashMap<>();
        map.put("token", token);
        map.put("reason", reason);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostPublish.class);
        } catch (Exception ex) {}
        return null;
    }

    /**
     * For post p1 with a login token T, the URL is /forum/post/p1?keepImage=1&token=T&packageName=
     * followed by the fixed package. Logged out, the token pair is left out, while keepImage and
     * packageName are always present.
     */
    public PostDetail getForumPostDetail(String postId) throws IOException {
        String url = getCommunityBaseUrl() + String.format("/forum/post/%s?keepImage=1", postId);
        try {
            return parseResponse(executeRequest(HttpRequest.get((AccountManager.isLoggedIn()
                    ? url.concat("&token=").concat(AccountManager.getToken()) : url).concat("&packageName=")
                    .concat("com.sollalix.zhuishushenqi.newadfree2"))), PostDetail.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * The same request as signInAlipay on its sibling path, mapped to WXPayOrder.
     */
    public WXPayOrder signInWeixinPay(String day, String activityId, String token) throws IOException {
        String url = baseUrl + "/charge/signIn/weixinpay";
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("day", day);
        map.put("activityId", activityId);
        addPromoterParams(map);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, WXPayOrder.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * The form holds only reason; no token is added here.
     */
    public ResultStatus reportPost(String postId, String reason) throws IOException {
        String url = baseUrl + String.format("/post/%s/report", postId);
        Map map = new HashMap<>();
        map.put("reason", reason);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, ResultStatus.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * The query opens with ?& and fixes the block value. bookId and sort are inserted unencoded,
     * start and limit with %d.
     */
    public BookReviewRoot getBookReviews(String bookId, String sort, int start, int limit) throws IOException {
        String url = getCommunityBaseUrl() + String.format("/forum/posts?&block=review&book=%s&sort=%s&start=%d&limit=%d",
                bookId, sort, Integer.valueOf(start), Integer.valueOf(limit));
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), BookReviewRoot.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * The first page: getUserTweetsAfter with no last cursor.
     */
    public TweetsResult getUserTweets(String userId) {
        return getUserTweetsAfter(userId, null);
    }

    /**
     * The same request as reportPost on a comment path; again the form carries only reason.
     */
    public ResultStatus reportPostComment(String postId, String commentId, String reason) throws IOException {
        String url = baseUrl + String.format("/post/%s/comment/%s/report", postId, commentId);
        Map map = new HashMap<>();
        map.put("reason", reason);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, ResultStatus.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * The type filter is fixed to normal,vote. Block and book select the book's discussion posts.
     */
    public Topic getBookTopics(String bookId, String sort, int start, int limit) throws IOException {
        String url = getCommunityBaseUrl() + String.format("/forum/posts?&block=book&book=%s&sort=%s&type=normal,vote&start=%d&limit=%d",
                bookId, sort, Integer.valueOf(start), Integer.valueOf(limit));
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), Topic.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * pageSize is fixed at 30, and last is added only when it is not null. HttpRequest.get with
     * encode set to false appends the map to the query as given. Since the parameters are now part
     * of the URL, they survive executeRequest rebuilding the GET from the resolved URL.
     */
    public TweetsResult getUserTweetsAfter(String userId, String last) {
        String url = baseUrl + String.format("/user/%s/twitter", userId);
        Map map = new HashMap<>();
        map.put("pageSize", "30");
        if (last != null) {
            map.put("last", last);
        }
        // The request is built outside the try, so an exception raised while building it
        // propagates instead of becoming null.
        HttpRequest request = HttpRequest.get(url, map, false);
        try {
            return parseResponse(executeRequest(request), TweetsResult.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The token goes in the query and the reason in the form, the reverse of the split most POSTs
     * here use.
     */
    public PostQuestionResult reportBookAidQuestion(String questionId, String reason, String token) throws IOException {
        String url = getCommunityBaseUrl() + String.format("/bookAid/question/%s/report?token=%s", questionId, token);
        Map map = new HashMap<>();
        map.put("reason", reason);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostQuestionResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Reads through applyCommonHeaders alone, so the status code is not checked before parsing.
     */
    public QuestionDetailBean getBookAidQuestionDetail(String questionId, String token) throws IOException {
        String url = getCommunityBaseUrl() + String.format("/bookAid/question/%s?token=%s", questionId, token);
        try {
            return parseResponse(applyCommonHeaders(HttpRequest.get(url)), QuestionDetailBean.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Any failure, including a malformed body, returns null.
     */
    public UserInfoResult getUserInfo(String userId) {
        String url = baseUrl + String.format("/user/info/%s", userId);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), UserInfoResult.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * helpful is sent under the form key is_helpful exactly as given.
     */
    public ResultStatus voteReviewHelpful(String token, String reviewId, String helpful) throws IOException {
        String url = baseUrl + String.format("/post/review/%s/helpful", reviewId);
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("is_helpful", helpful);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, ResultStatus.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * Delegates to fetchChapter. fetchChapter catches every Exception, so failures come back as
     * return values, not as a ChapterException or IOException.
     */
    public ChapterRoot getChapter(String bookId, int seqId, String sourceType, String site, String link,
            ApiRequestOptions... builders) throws IOException, ChapterException {
        return fetchChapter(bookId, seqId, sourceType, site, link, builders);
    }

    /**
     * Only term is passed through AccountManager.urlEncode; the fixed path has no other
     * parameters.
     */
    public SuggestAddQuestion getQuestionSuggestions(String term) throws IOException {
        String encodedTerm = AccountManager.urlEncode(term);
        String url = getCommunityBaseUrl() + String.format("/bookAid/question/suggest?term=%s", encodedTerm);
        try {
            return parseResponse(applyCommonHeaders(HttpRequest.get(url)), SuggestAddQuestion.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * A score-only entry: content is the empty string and from is score, while postShortReview
     * sends the caller's content with from set to book.
     */
    public PostShort postRatingShortReview(String token, String bookId, String rating) throws IOException {
        String url = baseUrl + "/post/short-review";
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("book", bookId);
        map.put("rating", rating);
        map.put("content", "");
        map.put("from", "score");
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostShort.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * There are four outcomes. An exception before or during sending returns null. A status other
     * than 200 returns createNetworkErrorChapter. A body that fails to parse returns a root with
     * only the error URL and message set. Otherwise the parsed root is returned, even when it is
     * not ok.
     */
    public ChapterRoot fetchChapter(String bookId, int seqId, String sourceType, String site, String link,
            ApiRequestOptions... builders) {
        // A link on the vip host first gets fieldVersion=v1 and then platform=android through
        // UrlParamUtils.appendParam; any other link gets only platform=android. A null link skips
        // the vip test and reaches appendParam as null.
        String linkWithParams = UrlParamUtils.appendParam(link != null && link.contains("vip." + domain)
                ? UrlParamUtils.appendParam(link, "fieldVersion", "v1") : link, "platform", "android");
        String signKey = AccountManager.getChapterSignKey();
        // The link is signed only when the sign key is non-empty and sourceType equals
        // SourceType.SIGNED_SITE. The whole link, signed or not, is URL-encoded into a single path
        // segment after chapter2.
        String path = String.format("/chapter2/%s?platform=android",
                AccountManager.urlEncode(!TextUtils.isEmpty(signKey) && SourceType.SIGNED_SITE.equals(sourceType)
                        ? UrlParamUtils.sign(linkWithParams, signKey) : linkWithParams));
        // The chapter host is chosen per site by DistributeChapterManager, which is the same
        // manager getToc fills through saveChapterHosts.
        String chapterHost = DistributeChapterManager.getInstance().getChapterUrl(site);
        String url = chapterHost + path;
        long startTime = 0L;
        try {
            // This path builds its own request instead of using executeRequest. That means no
            // RetryManager substitution and no PostApiConfig.rotateRootUrl on failure; host failover
            // here is left to DistributeChapterManager.
            HttpRequest request = HttpRequest.get(url);
            // The host name is read before HttpDnsHelper.apply runs, so updateHostOnError further
            // down is keyed by the name in the built URL.
            String host = request.url().getHost();
            if (AppConfigUtil.isConfigEnabled(GlobalConfig.getInstance().getContext(), "ali_http_dns_switch")) {
                HttpDnsHelper.getInstance().apply(request, 2);
            }
            // Set just before the request is sent. If a failure happens earlier,
            // recordRequestError receives 0.
            startTime = new Date().getTime();
            HttpRequest preparedRequest = applyCommonHeaders(request);
            // ok() sends the request and reads the status; code() then returns the stored value
            // without sending again.
            boolean ok = preparedRequest.ok();
            int code = preparedRequest.code();
            if (!ok) {
                // The failing host is demoted first. onChapterHttpError runs only for 400 and
                // above, so a 3xx or another non-200 code below 400 still demotes the host and
                // returns the network error chapter.
                DistributeChapterManager.getInstance().updateHostOnError("" + code, host);
            }
            if (code >= 400) {
                onChapterHttpError(code, url, url.contains("vip." + domain), preparedRequest, builders);
            }
            if (!ok) {
                ReaderManager.reportChapterError("" + code, null, url, chapterHost, bookId, seqId);
                return createNetworkErrorChapter(code, url);
            }
            try {
                // An empty body maps to null and checkResponseOk throws on it, so empty bodies
                // land in the catch below together with malformed JSON.
                ChapterRoot root = parseResponse(preparedRequest, ChapterRoot.class, builders);
                if (root != null && root.getChapter() != null) {
                    // The returned chapter keeps the link the caller passed, not the parameterized
                    // or signed one, while errorUrl records the URL actually requested.
                    root.getChapter().setLink(link);
                    root.setErrorUrl(url);
                }
                if (root == null) {
                    DistributeChapterManager.getInstance().updateHostOnError("", host);
                }
                // A parsed but not-ok root is reported with the server's message and still
                // returned, so the caller must check isOk.
                if (root != null && !root.isOk()) {
                    ReaderManager.reportChapterError("" + code, root.getMessage(), url, chapterHost, bookId, seqId);
                }
                return root;
            } catch (Exception ex) {
                ReaderManager.reportChapterError("" + code, ex.getMessage(), url, chapterHost, bookId, seqId);
                // No Chapter is set on this error root, unlike the one built by
                // createNetworkErrorChapter.
                ChapterRoot root = new ChapterRoot();
                root.setErrorUrl(url);
                root.setErrorMessage("json\u89e3\u6790\u5f02\u5e38");
                return root;
            }
        } catch (Exception ex) {
            recordRequestError(url, startTime, ex.getClass().getName());
            // Here the full chapterHost base is passed to updateHostOnError, whereas the status
            // path above passes only the URL's host name.
            DistributeChapterManager.getInstance().updateHostOnError("", chapterHost);
            ReaderManager.reportChapterError("", ex.getMessage(), url, chapterHost, bookId, seqId);
            return null;
        }
    }

    /**
     * shouldUseAggregatedToc returns false for every input, so the URL comes from one of the dtoc
     * branches on DistributeBookRelativeHostManager's host. supportCity only matters in the
     * atoc/ctoc branch.
     */
    public Toc getToc(String bookId, boolean aggregated, boolean refreshing, long updatedTime, ApiRequestOptions... builders)
            throws IOException {
        boolean supportCity = SharedPreferencesUtil.getBoolean(GlobalConfig.getInstance().getContext().getApplicationContext(),
                "support_city", false);
        loadingFlag = true;
        String url;
        if (shouldUseAggregatedToc(aggregated, refreshing)) {
            if (supportCity) {
                url = baseUrl + String.format("/atoc/%s?view=chapters&platform=android", bookId);
            } else {
                url = baseUrl + String.format("/ctoc/%s?view=chapters&platform=android", bookId);
            }
        } else if (AccountManager.isLoggedIn()) {
            // When logged in, the token is appended after the view and platform parameters.
            url = DistributeBookRelativeHostManager.getHost() + String.format("/dtoc/%s?view=chapters&platform=android", bookId)
                    + "&token=" + AccountManager.getToken();
        } else {
            url = DistributeBookRelativeHostManager.getHost() + String.format("/dtoc/%s?view=chapters&platform=android", bookId);
        }
        try {
            // When updatedTime is above 0, &platform=android&t= and the time are added. For
            // example, 1700 makes the URL end with platform=android&platform=android&t=1700, since
            // the base already carries platform. Zero or less leaves the URL unchanged.
            HttpRequest request = executeRequest(HttpRequest.get(updatedTime > 0L ? url + "&platform=android&t=" + updatedTime : url));
            // The flag is cleared before parsing, so a JsonException still leaves it false.
            loadingFlag = false;
            Toc toc = parseResponse(request, Toc.class, builders);
            // Runs only after a successful parse and hands the toc to DistributeChapterManager,
            // whose chapter hosts fetchChapter later asks for by site.
            DistributeChapterManager.getInstance().saveChapterHosts(toc);
            return toc;
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * The same request as postComment without the replyTo field.
     */
    public PostCommentResult postCommentWithType(String postId, String token, String content, String type)
            throws IOException {
        String url = baseUrl + String.format("/post/%s/comment", postId);
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("content", content);
        map.put("type", type);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostCommentResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * parseHashMapResponse returns the data object as a map when ok is true and null when it is
     * false. Any exception is printed and also becomes null.
     */
    public HashMap<String, Object> getCity() {
        String url = ApiService.cityUrl;
        try {
            return parseHashMapResponse(executeRequest(HttpRequest.get(url)));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * bookId goes into the query unencoded next to a fixed v value; the request goes through
     * executeRequest.
     */
    public TocSourceRoot getTocSources(String bookId) throws IOException {
        String url = baseUrl + String.format("/aggregation-source/by-book?book=%s&v=5", bookId);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), TocSourceRoot.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * The vote value is sent in the form under the key n.
     */
    public VoteResult votePost(String postId, String token, String vote) throws IOException {
        String url = baseUrl + String.format("/post/%s/vote", postId);
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("n", vote);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, VoteResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * Takes no parameters; fetches the post counts from the main API host through executeRequest.
     */
    public TopicSummary getPostSummary() throws IOException {
        String url = baseUrl + "/post/post-count";
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), TopicSummary.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Delegates to postShortReview with the same arguments.
     */
    public PostShort postShortComment(String token, String bookId, String rating, String content) throws IOException {
        return postShortReview(token, bookId, rating, content);
    }

    /**
     * from is fixed to book; content may be any string, including the empty one.
     */
    public PostShort postShortReview(String token, String bookId, String rating, String content) throws IOException {
        String url = baseUrl + "/post/short-review";
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("book", bookId);
        map.put("rating", rating);
        map.put("content", content);
        map.put("from", "book");
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostShort.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * Runs through HttpClient.execute2 rather than parseResponse. The callback is delivered on the
     * main thread, as HttpRequestBody's thread setting asks. Only the x-app-name header is set;
     * applyCommonHeaders is not used.
     */
    public void checkCompliance(ResponseCallback<ComplianceResult> resultCallback) {
        String url = baseUrl + String.format("/user/compliance?version=%s",
                AccountManager.getVersionName(GlobalConfig.getInstance().getContext()));
        Map<String, String> headers = new HashMap<>();
        headers.put("x-app-name", "minenoFree");
        HttpRequestBody body = new HttpRequestBody.Builder().method(HttpRequestMethod.GET).url(url).callback(resultCallback)
                .responseClass(ComplianceResult.class).headers(headers).thread(HttpRequestBody.HttpUiThread.MAINTHREAD).build();
        HttpClient.getInstance().execute2(body);
    }

    /**
     * bookIds is inserted unencoded as one string; whatever list syntax it uses is passed through
     * to the server.
     */
    public TopicCount getTopicCount(String bookIds) throws IOException {
        String url = baseUrl + String.format("/post/total-count?books=%s", bookIds);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), TopicCount.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * The caller chooses the board through block; the other fields match publishRamblePost.
     */
    public PostPublish publishBlockPost(String token, String title, String content, String votes, String block)
            throws IOException {
        String url = baseUrl + "/post";
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("block", block);
        map.put("title", title);
        map.put("content", content);
        map.put("votes", votes);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostPublish.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * baseUrl is joined into the format string itself, and the token fills its single %s. userId,
     * code and platform go in the form, and any failure is printed and returns null.
     */
    public ConvertTicketDate convertTicket(String token, String userId, String code, String platform) {
        String url = String.format(baseUrl + "/charge/activitiespay?token=%s", token);
        HashMap map = new HashMap<>();
        map.put("userId", userId);
        map.put("code", code);
        map.put("platform", platform);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, ConvertTicketDate.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The first page: getTweetCommentsAfter with no last cursor.
     */
    public PostDetailComment getTweetComments(String tweetId) {
        return getTweetCommentsAfter(tweetId, null);
    }

    /**
     * Any exception returns null without being printed.
     */
    public PostPublish postTweet(String token, String content) {
        String url = baseUrl + "/user/twitter";
        HashMap map = new HashMap<>();
        map.put("token", token);
        map.put("content", content);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostPublish.class);
        } catch (Exception ex) {
            return null;
        }
    }

    public final void onChapterHttpError(int code, String url, boolean vip, HttpRequest request, ApiRequestOptions... builders) {
        String codeText = "" + code;
    }

    /**
     * With last set, it goes into the query unencoded; without it the bare URL is sent. Unlike the
     * tweet lists, no pageSize is sent.
     */
    public PostDetailComment getTweetCommentsAfter(String tweetId, String last) {
        String url = baseUrl + String.format("/user/twitter/%s/comments", tweetId);
        HttpRequest request;
        if (last != null) {
            Map map = new HashMap<>();
            map.put("last", last);
            request = HttpRequest.get(url, map, false);
        } else {
            request = HttpRequest.get(url);
        }
        try {
            return parseResponse(executeRequest(request), PostDetailComment.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Same form shape as postTweet, with tweetId in the path.
     */
    public PostPublish commentTweet(String token, String tweetId, String content) {
        String url = baseUrl + String.format("/user/twitter/%s/comment", tweetId);
        HashMap map = new HashMap<>();
        map.put("token", token);
        map.put("content", content);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostPublish.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * page and pageSize are strings placed into the query unencoded; any failure returns null.
     */
    public FollowingsResult getFollowings(String userId, String page, String pageSize) {
        String url = baseUrl + String.format("/user/followings/%s", userId);
        HashMap map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url, map, false)), FollowingsResult.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * When logged in, ?token= and the account token are appended; otherwise the bare URL is used.
     */
    public TweetResult getTweet(String tweetId) {
        String url = baseUrl + String.format("/user/twitter/%s", tweetId);
        try {
            return parseResponse(executeRequest(HttpRequest.get(AccountManager.isLoggedIn()
                    ? url.concat("?token=").concat(AccountManager.getToken()) : url)), TweetResult.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Both tweetId and commentId go in the path, and token and content in the form.
     */
    public PostPublish replyTweetComment(String token, String tweetId, String commentId, String content) {
        String url = baseUrl + String.format("/user/twitter/%s/reply/comment/%s", tweetId, commentId);
        HashMap map = new HashMap<>();
        map.put("token", token);
        map.put("content", content);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostPublish.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Same request shape as getFollowings on the followers path.
     */
    public FollowersResult getFollowers(String userId, String page, String pageSize) {
        String url = baseUrl + String.format("/user/followers/%s", userId);
        HashMap map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url, map, false)), FollowersResult.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * startTime is added only when ContentTypeUtils.isBlank says it is not blank. For example, a
     * blank value gives ?token=T, and a time S gives ?token=T&startTime=S.
     */
    public NotificationRoot getUnimportantNotifications(String token, String startTime) throws IOException {
        String path = ContentTypeUtils.isBlank(startTime) ? String.format("/user/notification/unimportant?token=%s", token)
                : String.format("/user/notification/unimportant?token=%s&startTime=%s", token, startTime);
        String url = baseUrl + path;
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), NotificationRoot.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Same form as votePost, with the vote under n, but failures return null instead of throwing.
     */
    public VoteResult voteTweet(String token, String tweetId, String vote) {
        String url = baseUrl + String.format("/user/twitter/%s/vote", tweetId);
        HashMap map = new HashMap<>();
        map.put("token", token);
        map.put("n", vote);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, VoteResult.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * keepImage=1 is always appended after the post path.
     */
    public GirlTopicResult getGirlTopic(String postId) throws IOException {
        String url = baseUrl + String.format("/post/%s", postId) + "?keepImage=1";
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), GirlTopicResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * The free-type flags in the query are fixed; version and channel go in unencoded. Any failure
     * is printed and returns null.
     */
    public UpdateMessage checkUpdate(String version, String channel) {
        String url = String.format(baseUrl + "/app/check/update?version=%s&channel=%s&freeType=minenoFree&free=true",
                version, channel);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), UpdateMessage.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Posts token and followeeId; any exception returns null.
     */
    public ResultStatus unfollowUser(String token, String followeeId) {
        String url = baseUrl + "/user/unfollow";
        HashMap map = new HashMap<>();
        map.put("token", token);
        map.put("followeeId", followeeId);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, ResultStatus.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Uses applyCommonHeaders rather than executeRequest, so no URL swap or root rotation; any
     * failure returns null.
     */
    public FollowResult hasFollowed(String userId, String followeeId) {
        String url = baseUrl + String.format("/user/%s/has/followed/%s", userId, followeeId);
        try {
            return parseResponse(applyCommonHeaders(HttpRequest.get(url)), FollowResult.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Only HttpRequestException becomes null; a JsonException from parseResponse still propagates
     * through the throws clause.
     */
    public UserAdminRoot getUserAdmin(String token) throws IOException {
        String url = String.format(baseUrl + "/user/admin?token=%s", token);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), UserAdminRoot.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The logout form carries only the token.
     */
    public ResultStatus logout(String token) throws IOException {
        String url = baseUrl + "/user/logout";
        Map map = new HashMap<>();
        map.put("token", token);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, ResultStatus.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * A PUT with token and books in the form. A connection failure returns null, while a
     * JsonException still propagates.
     */
    public SyncUploadResult uploadFeedingBooks(String token, String books) throws IOException {
        String url = baseUrl + "/v3/user/feedingBooks";
        try {
            HttpRequest request = HttpRequest.put(url);
            Map map = new HashMap<>();
            map.put("token", token);
            map.put("books", books);
            HttpRequest preparedRequest = applyCommonHeaders(request);
            preparedRequest.form(map);
            return parseResponse(preparedRequest, SyncUploadResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the postsListUrl constant fixed at class load, not the current baseUrl.
     */
    public TopicEntrty getTopicEntry() {
        String url = ApiService.postsListUrl;
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), TopicEntrty.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The extra query parameter is fixed; token and bookId are inserted unencoded.
     */
    public UserAttribute getUserAttribute(String token, String bookId) {
        String url = String.format(baseUrl + "/user/attribute?token=%s&bookId=%s&version=v2", token, bookId);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), UserAttribute.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Community host with applyCommonHeaders; the token goes in the form.
     */
    public PriseAnswerResult upvoteAnswer(String answerId, String token) throws IOException {
        String url = getCommunityBaseUrl() + String.format("/bookAid/answer/%s/upvote", answerId);
        Map map = new HashMap<>();
        map.put("token", token);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PriseAnswerResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * The same PUT as uploadFeedingBooks on the bookshelf path, with the same null and exception
     * behavior.
     */
    public SyncUploadResult uploadBookshelf(String token, String books) throws IOException {
        String url = baseUrl + "/v3/user/bookshelf";
        try {
            HttpRequest request = HttpRequest.put(url);
            Map map = new HashMap<>();
            map.put("token", token);
            map.put("books", books);
            HttpRequest preparedRequest = applyCommonHeaders(request);
            preparedRequest.form(map);
            return parseResponse(preparedRequest, SyncUploadResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * type=best selects the hot comments of the forum post.
     */
    public HotCommentRoot getHotComments(String postId) throws IOException {
        String url = getCommunityBaseUrl() + String.format("/forum/post/%s/comments?type=best", postId);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), HotCommentRoot.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * The packageName in the query is a fixed literal.
     */
    public UserInfo getUserDetailInfo(String token) throws IOException {
        String url = baseUrl + String.format("/user/detail-info?token=%s&packageName=com.sollalix.zhuishushenqi.adfree", token);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), UserInfo.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * A null map is ignored. Existing promoterId or channelName keys are overwritten with
     * AppChannelManager's values.
     */
    public final void addPromoterParams(Map<String, String> map) {
        if (map != null) {
            map.put("promoterId", AppChannelManager.getPromoterId());
            map.put("channelName", AppChannelManager.getChannelName());
        }
    }

    /**
     * executeRequest rebuilds only GET requests, so this DELETE keeps its own URL even if
     * RetryManager resolves another one.
     */
    public DeleteResult adminDeleteQuestion(String token, String questionId) throws IOException {
        try {
            return parseResponse(executeRequest(HttpRequest.delete(getCommunityBaseUrl()
                    + String.format("/bookAid/question/%s/admin?token=%s", questionId, token))), DeleteResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Same startTime rule as getUnimportantNotifications, on the important path.
     */
    public NotificationRoot getImportantNotifications(String token, String startTime) throws IOException {
        String path = ContentTypeUtils.isBlank(startTime) ? String.format("/user/notification/important?token=%s", token)
                : String.format("/user/notification/important?token=%s&startTime=%s", token, startTime);
        String url = baseUrl + path;
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), NotificationRoot.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Reads the account's vip info through executeRequest.
     */
    public UserVipInfo getUserVipInfo(String token) throws IOException {
        String url = baseUrl + String.format("/user/account/vip?token=%s", token);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), UserVipInfo.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * The token is added to the form map after the request object is created; the order has no
     * effect because nothing is sent until form and parseResponse run.
     */
    public Root likePost(String postId, String token) throws IOException {
        String url = baseUrl + String.format("/post/%s/like", postId);
        Map map = new HashMap<>();
        try {
            HttpRequest request = HttpRequest.post(url);
            map.put("token", token);
            HttpRequest preparedRequest = applyCommonHeaders(request);
            preparedRequest.form(map);
            return parseResponse(preparedRequest, Root.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * If ok is missing, get returns null and getAsBoolean throws. A non-object data also throws.
     * Both callers, getCity and getOnlineParams, catch Exception and return null. A response whose
     * ok is false returns null without touching data.
     */
    public final HashMap parseHashMapResponse(HttpRequest request, JsonSerializer... serializers) throws JsonException {
        JsonObject jsonObject = GsonHelper.parseJsonObject(request.body());
        if (Boolean.valueOf(jsonObject.get("ok").getAsBoolean())) {
            return (HashMap) GsonHelper.toMap(jsonObject.get("data").getAsJsonObject());
        }
        return null;
    }

    /**
     * Besides token and productId, it sends fixed tradeType and spbillCreateIp fields and the
     * promoter parameters.
     */
    public WXPayOrder requestWeixinPayOrder(String token, String productId) throws IOException {
        String url = apiHost + "/charge/weixinpay";
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("productId", String.valueOf(productId));
        map.put("spbillCreateIp", "192.168.10.1");
        map.put("tradeType", "APP");
        addPromoterParams(map);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, WXPayOrder.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Only term is URL-encoded; tab, token and next are inserted as given.
     */
    public NewBookHelpQuestionBean searchBookAidQuestions(String tab, String term, String token, String next, int limit)
            throws IOException {
        String encodedTerm = AccountManager.urlEncode(term);
        String url = getCommunityBaseUrl() + String.format("/bookAid/questions?tab=%s&term=%s&token=%s&next=%s&limit=%d",
                tab, encodedTerm, token, next, Integer.valueOf(limit));
        try {
            return parseResponse(applyCommonHeaders(HttpRequest.get(url)), NewBookHelpQuestionBean.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Assumes url already has a query string, since it adds & rather than ?.
     */
    public final String appendDistillateParam(String url) {
        return url + "&distillate=true";
    }

    /**
     * start and limit are formatted with %s, which yields the same digits %d would.
     */
    public FeedListResult getCollectedPosts(String token, int start, int limit) throws IOException {
        String url = getCommunityBaseUrl() + String.format("/forum/user/collect/posts?token=%s&start=%s&limit=%s", token,
                Integer.valueOf(start), Integer.valueOf(limit));
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), FeedListResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * isStick is always sent as "true"; this method has no way to unset it. Only
     * HttpRequestException becomes null.
     */
    public Root setPostStick(String token, String postId, String bookId) throws IOException {
        String url = String.format(baseUrl + "/posts/%s/set-stick?book=%s", postId, bookId);
        HashMap map = new HashMap<>();
        map.put("isStick", "true");
        map.put("token", token);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, Root.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * When SensorsAnalysisManager has device info, its JSON text is added under extData; otherwise
     * only the token is sent.
     */
    public AttentionResult followBookAidQuestion(String questionId, String token) throws IOException {
        String url = getCommunityBaseUrl() + String.format("/bookAid/question/%s/follow", questionId);
        Map map = new HashMap<>();
        map.put("token", token);
        JSONObject extData = SensorsAnalysisManager.getDeviceInfoJson();
        if (extData != null) {
            map.put("extData", extData.toString());
        }
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, AttentionResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /** The user's posts in a publish state: "" for the published ones. */
    public FeedListResult getUserPosts(String token, int start, int limit, String state) throws IOException {
        String url = getCommunityBaseUrl() + String.format("/forum/user/posts?token=%s&start=%s&limit=%s&state=%s", token,
                Integer.valueOf(start), Integer.valueOf(limit), state);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), FeedListResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * path is appended to the current baseUrl. Both HttpRequestException and IOException are
     * printed and become null.
     */
    public final Root postRootRequest(String path, HashMap<String, String> map) {
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(baseUrl + path));
            request.form(map);
            return parseResponse(request, Root.class);
        } catch (HttpRequest.HttpRequestException | IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * A PUT through HttpClient.sendWithHeaders with the third-token header from TokenCache and the
     * phone zone from PhoneZoneProvider. Setup exceptions are printed, and the listener is not
     * called.
     */
    public void bindMobile(String mobile, String type, String code, String token, String codeType, CommentCallback listener) {
        try {
            String url = baseUrl + "/sms/samton/bindMobile";
            Map map = new HashMap<>();
            map.put("token", token);
            map.put("mobile", mobile);
            map.put("type", type);
            map.put("code", code);
            map.put("zone", PhoneZoneProvider.getZone());
            map.put("codeType", codeType);
            Map<String, String> headers = new HashMap<>();
            headers.put("third-token", TokenCache.getToken());
            HttpClient.getInstance().sendWithHeaders(HttpRequestMethod.PUT, url, map, BindPhoneResultEntrty.class, new ResponseCallback() {
                @Override
                public void onFailure(ApiError error) {
                    CommentCallback resultListener = listener;
                    if (resultListener != null) {
                        resultListener.onFailure(error);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    CommentCallback resultListener = listener;
                    if (resultListener != null) {
                        resultListener.onSuccess(result);
                    }
                }
            }, headers);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The first page of the logged-in user's own tweets.
     */
    public TweetsResult getMyTweets() {
        return getMyTweetsAfter(null);
    }

    /**
     * Note the call order: token is passed second, ahead of account and code, to match ApiClient's
     * loginBind signature.
     */
    public void loginBind(String bindType, String account, String code, String token, CommentCallback listener) {
        try {
            ApiClient.getInstance().getApi().loginBind(bindType, token, account, code)
                    .enqueue(new ApiResultCallback<BindPhoneResultEntrty>() {
                @Override
                public void onSuccess(BindPhoneResultEntrty entrty) {
                    CommentCallback resultListener = listener;
                    if (resultListener != null) {
                        resultListener.onSuccess(entrty);
                    }
                }

                @Override
                public void onFailed(ApiError error) {
                    CommentCallback resultListener = listener;
                    if (resultListener != null) {
                        resultListener.onFailure(error);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * For example, code 503 gives the fixed error prefix followed by code = 503, with errorUrl set
     * and an empty Chapter attached so callers can read chapter fields.
     */
    public final ChapterRoot createNetworkErrorChapter(int code, String url) {
        ChapterRoot root = new ChapterRoot();
        root.setErrorMessage("\u7f51\u7edc\u9519\u8bef: code = " + code);
        root.setErrorUrl(url);
        root.setChapter(new Chapter());
        return root;
    }

    /**
     * Unfollowing is a DELETE with the token in the query, while followBookAidQuestion POSTs the
     * token in a form.
     */
    public AttentionResult unfollowBookAidQuestion(String questionId, String token) throws IOException {
        String url = getCommunityBaseUrl() + String.format("/bookAid/question/%s/follow?token=%s", questionId, token);
        try {
            return parseResponse(executeRequest(HttpRequest.delete(url)), AttentionResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * The user id is read from AccountManager before the try, so a failure in that lookup
     * propagates instead of returning null.
     */
    public TweetsResult getMyTweetsAfter(String last) {
        String url = baseUrl + String.format("/user/%s/twitter", AccountManager.getAccount().getUser().getId());
        Map map = new HashMap<>();
        map.put("pageSize", "30");
        if (last != null) {
            map.put("last", last);
        }
        HttpRequest request = HttpRequest.get(url, map, false);
        try {
            return parseResponse(executeRequest(request), TweetsResult.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * A second call with the same bookId and startSeqId while the first is in flight returns null
     * at once. For example, book b1 at seq 5 uses the key b15.
     */
    public BatchPayResponse freeBuyMonthly(String token, String bookId, String cp, String startSeqId, String chapterNum,
            ApiRequestOptions... builders) {
        // skip when the same purchase is already in flight
        if (this.pendingBuys.contains(bookId + startSeqId)) {
            return null;
        }
        String url = String.format(getPurchaseBaseUrl() + "/purchase/crypto/monthly/freeBuy");
        try {
            HashMap map = new HashMap<>();
            map.put("token", token);
            map.put("bookId", bookId);
            map.put("cp", cp);
            map.put("startSeqId", startSeqId);
            map.put("chapterNum", chapterNum);
            // productLine is a fixed form value; deliveryChannel comes from
            // SensorsAnalysisManager.
            map.put("productLine", "6");
            map.put("deliveryChannel", SensorsAnalysisManager.getChannelName());
            // Added just before sending and removed on both the normal and the exception path, so
            // a failed purchase can be retried with the same key.
            this.pendingBuys.add(bookId + startSeqId);
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            // third-token is set after applyCommonHeaders, with TokenCache's current token.
            request.header("third-token", TokenCache.getToken());
            request.form(map);
            // The caller's options reach checkResponseOk, where a not-ok BatchPayResponse produces
            // a message that is then discarded.
            BatchPayResponse response = parseResponse(request, BatchPayResponse.class, builders);
            this.pendingBuys.remove(bookId + startSeqId);
            return response;
        } catch (Exception ex) {
            this.pendingBuys.remove(bookId + startSeqId);
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * A POST through HttpClient.send with no extra headers; the result is passed to the listener
     * as an Object.
     */
    public void checkMobile(String token, String mobile, CommentCallback listener) {
        try {
            String url = baseUrl + "/sms/samton/checkMobile";
            Map map = new HashMap<>();
            map.put("token", token);
            map.put("mobile", mobile);
            HttpClient.getInstance().send(HttpRequestMethod.POST, url, map, BindPhoneResultEntrty.class, new ResponseCallback() {
                @Override
                public void onFailure(ApiError error) {
                    CommentCallback resultListener = listener;
                    if (resultListener != null) {
                        resultListener.onFailure(error);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    CommentCallback resultListener = listener;
                    if (resultListener != null) {
                        resultListener.onSuccess(result);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No parameters and no token; fetched through executeRequest.
     */
    public MysteryBookList getMysteryBooks() throws IOException {
        String url = baseUrl + "/book/mystery-box";
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), MysteryBookList.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Sends question, content, token and id, plus extData when device info is available.
     */
    public PostQuestionResult postBookAidAnswer(String questionId, String content, String token, String id)
            throws IOException {
        String url = getCommunityBaseUrl() + "/bookAid/answer";
        Map map = new HashMap<>();
        map.put("question", questionId);
        map.put("content", content);
        map.put("token", token);
        map.put("id", id);
        JSONObject extData = SensorsAnalysisManager.getDeviceInfoJson();
        if (extData != null) {
            map.put("extData", extData.toString());
        }
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostQuestionResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Only sets headers and timeouts; nothing is sent, and the same request object is returned for
     * chaining. Both timeouts are 15 seconds.
     */
    public final HttpRequest applyCommonHeaders(HttpRequest request) {
        request.acceptGzipEncoding();
        request.acceptJson();
        request.connectTimeout(15000).readTimeout(15000);
        request.userAgent(callback.getUserAgent());
        request.header("X-User-Agent", callback.getXUserAgent());
        // Web-User-Agent is added only when ActivityProcessor has a non-empty value.
        if (!TextUtils.isEmpty(ActivityProcessor.getInstance().userAgent)) {
            request.header("Web-User-Agent", ActivityProcessor.getInstance().userAgent);
        }
        request.header("X-Device-Id", AccountManager.getDeviceId());
        request.header("B-Zssq", AccountManager.getZssqHeader().trim());
        request.header("X-Channel", AppChannelManager.getChannelName());
        request.header("x-android-id", AccountManager.getDeviceId());
        request.header("x-app-name", "minenoFree");
        // x-ll is added when the text btoc appears anywhere in the URL, the query string included.
        if (request.url() != null && request.url().toString().contains("btoc")) {
            request.header("x-ll", UserLimitHelper.getEncryptedLocation());
        }
        return request;
    }

    /**
     * Reads the bookAid landing data through applyCommonHeaders, without a status check.
     */
    public NewBookHelpFirstBean getBookAidInfo() throws IOException {
        String url = getCommunityBaseUrl() + "/bookAid/info";
        try {
            return parseResponse(applyCommonHeaders(HttpRequest.get(url)), NewBookHelpFirstBean.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Only IOException, JsonException included, becomes null. An HttpRequestException is
     * unchecked, so a connection failure propagates to the caller.
     */
    public PostPublish postTweetArticle(String token, String title, String content) {
        String url = baseUrl + "/user/twitter/article";
        HashMap map = new HashMap<>();
        map.put("token", token);
        map.put("title", title);
        map.put("content", content);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostPublish.class);
        } catch (IOException ex) {
            return null;
        }
    }

    /**
     * A DELETE sent through applyCommonHeaders alone. A connection failure returns null, while a
     * JsonException propagates.
     */
    public DeleteResult deleteBookAidAnswer(String token, String answerId) throws IOException {
        String url = getCommunityBaseUrl() + String.format("/bookAid/answer/%s?token=%s", answerId, token);
        try {
            return parseResponse(applyCommonHeaders(HttpRequest.delete(url)), DeleteResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * total=true is fixed; start and limit use %s.
     */
    public ShortComment getShortComments(String bookId, int start, String sortType, int limit) throws IOException {
        String url = getCommunityBaseUrl()
                + String.format("/forum/posts?&block=short_review&book=%s&sortType=%s&total=true&start=%s&limit=%s", bookId,
                sortType, Integer.valueOf(start), Integer.valueOf(limit));
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), ShortComment.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Unlike freeBuyMonthly, there is no in-flight key check, so identical calls can run together.
     * extData is sent only when it is not empty, and rm is 1 or 0 depending on
     * FeatureSwitch.isRewardMode().
     */
    public BatchPayResponse batchBuy(String token, String bookId, String cp, String startSeqId, String chapterNum,
            String extData) {
        String url = String.format(getPurchaseBaseUrl() + "/purchase/crypto/v2/batchBuy");
        try {
            HashMap map = new HashMap<>();
            map.put("token", token);
            map.put("bookId", bookId);
            map.put("cp", cp);
            map.put("startSeqId", startSeqId);
            map.put("chapterNum", chapterNum);
            map.put("isiOS", "false");
            map.put("platform", "android");
            if (!TextUtils.isEmpty(extData)) {
                map.put("extData", extData);
            }
            map.put("rm", FeatureSwitch.isRewardMode() ? "1" : "0");
            map.put("deliveryChannel", SensorsAnalysisManager.getChannelName());
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.header("third-token", TokenCache.getToken());
            request.form(map);
            return parseResponse(request, BatchPayResponse.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Long.parseLong throws NumberFormatException for a non-numeric blogId. That is caught and
     * printed below, so the listener is never told. type and typevalue are fixed at 1.
     */
    public void deleteChapterComment(String userId, String blogId, CommentCallback listener) {
        try {
            DeleteChapterCommentParams params = new DeleteChapterCommentParams();
            params.setUserid(userId);
            params.setBlogid(Long.parseLong(blogId));
            params.setType(1);
            params.setTypevalue(1);
            // initParams turns the params object into the body string sent as JSON to the fixed
            // blog host.
            String body = DeleteChapterCommentParams.initParams(params);
            HttpClient.getInstance().send(HttpRequestMethod.JSON,
                    "https://blogapi.example/blog/blogmanage?channel=appstore&apptype=1&appversion=3.8.0", body,
                    DeleteChapterCommentModel.class, new ResponseCallback() {
                @Override
                public void onFailure(ApiError error) {
                    CommentCallback resultListener = listener;
                    if (resultListener != null) {
                        resultListener.onFailure(error);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    CommentCallback resultListener = listener;
                    if (resultListener != null) {
                        resultListener.onSuccess(result);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only HttpRequestException is turned into null; a JsonException still propagates.
     */
    public NewUserRewardStatus getNewUserRewardStatus(String token) throws IOException {
        String url = String.format(baseUrl + "/user/newUserSecondGift/status?token=%s", token);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), NewUserRewardStatus.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Posts title, author and device without a token.
     */
    public BookAdd addBook(String title, String author, String device) throws IOException {
        String url = baseUrl + "/book/add";
        Map map = new HashMap<>();
        map.put("title", title);
        map.put("author", author);
        map.put("device", device);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, BookAdd.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * Same pattern as adminDeleteQuestion: a DELETE through executeRequest that keeps its own URL.
     */
    public DeleteResult deleteBookAidComment(String token, String commentId) throws IOException {
        try {
            return parseResponse(executeRequest(HttpRequest.delete(getCommunityBaseUrl()
                    + String.format("/bookAid/comment/%s?token=%s", commentId, token))), DeleteResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Claiming the gift is a GET, with token and propKey in the query.
     */
    public NewUserSendVourBean claimNewUserGift(String token, String propKey) throws IOException {
        String url = String.format(baseUrl + "/user/newUserSecondGift?token=%s&propKey=%s", token, propKey);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), NewUserSendVourBean.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Community host with applyCommonHeaders; the token goes in the form.
     */
    public ResultStatus likeBookAidComment(String commentId, String token) throws IOException {
        String url = getCommunityBaseUrl() + String.format("/bookAid/comment/%s/like", commentId);
        Map map = new HashMap<>();
        map.put("token", token);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, ResultStatus.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Catches every Exception, so the throws clause is never exercised; any failure returns null.
     */
    public ClearResult clearRegisterInfo(String token) throws IOException {
        String url = baseUrl + "/user/registe-info?token=" + token;
        try {
            return parseResponse(executeRequest(HttpRequest.delete(url)), ClearResult.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Never returns null, because a null mapping makes checkResponseOk throw, which becomes
     * JsonException. request.reader() sends the request if it has not been sent yet. The reader is
     * closed in the finally block, and errors from closing are ignored.
     */
    public <V> V parseResponse(HttpRequest request, Class<V> responseClass, ApiRequestOptions... builders) throws IOException {
        Reader reader = request.reader();
        Object result;
        try {
            result = gson.fromJson(reader, responseClass);
            checkResponseOk(result, request, builders);
        } catch (JsonParseException ex) {
            throw new JsonException(ex);
        } finally {
            try {
                reader.close();
            } catch (IOException ignored) {}
        }
        // The cast is unchecked, but gson.fromJson was given responseClass, so the value has type
        // V.
        return (V) result;
    }

    /**
     * Sends bookId, title, content and score as form fields. Only IOException becomes null.
     */
    public PostPublish postTweetBookReview(String token, String bookId, String title, String content, String score) {
        String url = baseUrl + "/user/twitter/book";
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("bookId", bookId);
        map.put("title", title);
        map.put("content", content);
        map.put("score", score);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostPublish.class);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Deletion is a DELETE with the books string inserted into the query unencoded.
     */
    public SyncUploadResult deleteFeedingBooks(String token, String books) throws IOException {
        String url = baseUrl + String.format("/v3/user/feedingBooks?token=%s&books=%s", token, books);
        try {
            return parseResponse(executeRequest(HttpRequest.delete(url)), SyncUploadResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Starts from the onlineParamUrl constant fixed at class load and adds a fixed platform value.
     */
    public HashMap<String, Object> getOnlineParams() {
        String url = onlineParamUrl + "?platform=androidNewAdfree";
        try {
            return parseHashMapResponse(executeRequest(HttpRequest.get(url)));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Posts token and post id; errors rethrow the underlying IOException.
     */
    public ResultStatus collectPost(String token, String postId) throws IOException {
        String url = baseUrl + "/user/collected-post";
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("post", postId);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, ResultStatus.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * Same DELETE pattern as deleteFeedingBooks on the bookshelf path.
     */
    public SyncUploadResult deleteBookshelfBooks(String token, String books) throws IOException {
        String url = baseUrl + String.format("/v3/user/bookshelf?token=%s&books=%s", token, books);
        try {
            return parseResponse(executeRequest(HttpRequest.delete(url)), SyncUploadResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * With withTimestamp, the current time in milliseconds is added as t. For example,
     * 1700000000000 gives &t=1700000000000, placed before apkChannel, so each call has a distinct
     * URL.
     */
    public PayBalance getPayBalance(String token, boolean withTimestamp) throws IOException {
        String url;
        if (withTimestamp) {
            long currentTimeMillis = System.currentTimeMillis();
            url = baseUrl + String.format("/user/account?token=%s&t=%s&apkChannel=%s", token, Long.valueOf(currentTimeMillis),
                    AppChannelManager.getApkChannel());
        } else {
            url = baseUrl + String.format("/user/account?token=%s&apkChannel=%s", token, AppChannelManager.getApkChannel());
        }
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), PayBalance.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Only IOException becomes null; an HttpRequestException propagates.
     */
    public PostPublish reportTweetComment(String token, String tweetId, String commentId, String reason) {
        String url = baseUrl + String.format("/user/twitter/%s/comment/%s/report", tweetId, commentId);
        HashMap map = new HashMap<>();
        map.put("token", token);
        map.put("reason", reason);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostPublish.class);
        } catch (IOException ex) {
            return null;
        }
    }

    /**
     * The token and book go in the query of the DELETE; only HttpRequestException becomes null.
     */
    public Root deletePostAsAdmin(String token, String postId, String bookId) throws IOException {
        String url = String.format(baseUrl + "/posts/%s?token=%s&book=%s", postId, token, bookId);
        try {
            return parseResponse(executeRequest(HttpRequest.delete(url)), Root.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The platform query value is fixed; start and limit use %d.
     */
    public PayChargeRecord getChargeRecords(String token, int start, int limit) throws IOException {
        String url = baseUrl + String.format("/charge/order?token=%s&start=%d&limit=%d&platform=android", token,
                Integer.valueOf(start), Integer.valueOf(limit));
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), PayChargeRecord.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Deletion here is a POST to a delete path, not an HTTP DELETE. Any failure returns null.
     */
    public DeleteResult deleteTweet(String token, String tweetId) {
        String url = baseUrl + String.format("/user/twitter/delete/%s", tweetId);
        HashMap map = new HashMap<>();
        map.put("token", token);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, DeleteResult.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Uses HTTP DELETE on a delete path through executeRequest, so the request keeps its own URL.
     */
    public DeleteResult deletePost(String token, String postId) throws IOException {
        try {
            return parseResponse(executeRequest(HttpRequest.delete(baseUrl + String.format("/posts/%s/delete?token=%s", postId, token))),
                    DeleteResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the purchase host with third-token set before applyCommonHeaders. executeRequest is not
     * used, so there is no URL swap or root rotation.
     */
    public PayConsumeRecord getConsumeRecords(String token, int start, int limit) throws IOException {
        String url = getPurchaseBaseUrl() + String.format("/purchase/record?token=%s&start=%d&limit=%d", token,
                Integer.valueOf(start), Integer.valueOf(limit));
        try {
            HttpRequest request = HttpRequest.get(url);
            request.header("third-token", TokenCache.getToken());
            return parseResponse(applyCommonHeaders(request), PayConsumeRecord.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Same form as collectPost on the remove path.
     */
    public ResultStatus uncollectPost(String token, String postId) throws IOException {
        String url = baseUrl + "/user/collected-post/remove";
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("post", postId);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, ResultStatus.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * Only HttpRequestException is turned into null; a JsonException still reaches the caller.
     */
    public DeleteResult deletePostComment(String token, String postId, String commentId) throws IOException {
        try {
            return parseResponse(executeRequest(HttpRequest.delete(baseUrl
                    + String.format("/posts/%s/comment/%s/delete?token=%s", postId, commentId, token))), DeleteResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one charge order by id through executeRequest; the token goes in the query.
     */
    public PayResult getPayResult(String orderId, String token) throws IOException {
        String url = baseUrl + String.format("/charge/order/%s?token=%s", orderId, token);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), PayResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Posts only the token in the form to the donate praise path.
     */
    public Root praiseDonate(String donateId, String token) throws IOException {
        String url = baseUrl + String.format("/donate/%s/praise", donateId);
        Map map = new HashMap<>();
        map.put("token", token);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, Root.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * The non-admin delete uses applyCommonHeaders directly, whereas adminDeleteQuestion goes
     * through executeRequest.
     */
    public DeleteResult deleteQuestion(String token, String questionId) throws IOException {
        try {
            return parseResponse(applyCommonHeaders(HttpRequest.delete(getCommunityBaseUrl()
                    + String.format("/bookAid/question/%s?token=%s", questionId, token))), DeleteResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Uses apiHost; type, start and limit go in the query.
     */
    public PayVoucherRecord getVoucherRecords(String token, String type, int start, int limit) throws IOException {
        String url = apiHost + String.format("/voucher?token=%s&type=%s&start=%d&limit=%d", token, type,
                Integer.valueOf(start), Integer.valueOf(limit));
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), PayVoucherRecord.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Both HttpRequestException and IOException are printed and become null.
     */
    public ResultStatus collectBookList(String token, String bookListId) throws IOException {
        String url = baseUrl + "/user/collected-book-list";
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            Map map = new HashMap<>();
            map.put("token", token);
            map.put("bookList", bookListId);
            request.form(map);
            return parseResponse(request, ResultStatus.class);
        } catch (HttpRequest.HttpRequestException | IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Sent with neither executeRequest nor applyCommonHeaders, so it carries no common headers, no
     * RetryManager URL and no root rotation. parseResponse is what sends it.
     */
    public DeleteResult deleteShortReview(String token, String bookId) throws IOException {
        try {
            return parseResponse(HttpRequest.delete(baseUrl + String.format("/post/short-review?token=%s&book=%s", token, bookId, token)),
                    DeleteResult.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            // Logs the error message under the ApiService tag in addition to printing the stack
            // trace.
            Log.e("ApiService", "DELETE_SHORT_REVIEW" + ex.getMessage());
            return null;
        }
    }

    /**
     * Sends the same request as getForumPostComments.
     */
    public PostDetailComment getForumPostCommentsByRange(String postId, int start, int limit) throws IOException {
        String url = getCommunityBaseUrl()
                + String.format("/forum/post/%s/comments?start=%d&limit=%d", postId, Integer.valueOf(start), Integer.valueOf(limit));
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), PostDetailComment.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Same form as unfollowUser on the follow path; any exception becomes null.
     */
    public ResultStatus followUser(String token, String followeeId) {
        String url = baseUrl + "/user/follow";
        HashMap map = new HashMap<>();
        map.put("token", token);
        map.put("followeeId", followeeId);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, ResultStatus.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Unlike collectBookList, a failure here rethrows the IOException instead of returning null.
     */
    public ResultStatus uncollectBookList(String token, String bookListId) throws IOException {
        String url = baseUrl + "/user/collected-book-list/remove";
        try {
            HttpRequest request = HttpRequest.post(url);
            Map map = new HashMap<>();
            map.put("token", token);
            map.put("bookList", bookListId);
            HttpRequest preparedRequest = applyCommonHeaders(request);
            preparedRequest.form(map);
            return parseResponse(preparedRequest, ResultStatus.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * bookId is inserted unencoded into the query.
     */
    public PostCountRoot getPostCountByBook(String bookId) throws IOException {
        String url = baseUrl + String.format("/post/post-count-by-book?bookId=%s", bookId);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), PostCountRoot.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Both HttpRequestException and IOException are printed and become null.
     */
    public ResultStatus likePostComment(String postId, String commentId, String token) {
        String url = baseUrl + String.format("/post/%s/comment/%s/like", postId, commentId);
        try {
            HttpRequest request = HttpRequest.post(url);
            Map map = new HashMap<>();
            map.put("token", token);
            HttpRequest preparedRequest = applyCommonHeaders(request);
            preparedRequest.form(map);
            return parseResponse(preparedRequest, ResultStatus.class);
        } catch (HttpRequest.HttpRequestException | IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * state is always distillate; there is no other state value in this method.
     */
    public Root setPostDistillate(String token, String postId, String bookId) throws IOException {
        String url = String.format(baseUrl + "/posts/%s/set-state?book=%s", postId, bookId);
        HashMap map = new HashMap<>();
        map.put("state", "distillate");
        map.put("token", token);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, Root.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The same path as getForumPostDetail but without token or packageName.
     */
    public PostDetail getForumPost(String postId) throws IOException {
        String url = getCommunityBaseUrl() + String.format("/forum/post/%s?keepImage=1", postId);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), PostDetail.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * The parsed ResultStatus is discarded. A body that maps to null or fails to parse still
     * throws JsonException.
     */
    public void reportAppDownload(String appId, String token) throws IOException {
        String url = baseUrl + String.format("/recommend-app/android/%s/download", appId);
        try {
            HttpRequest request = HttpRequest.post(url);
            Map map = new HashMap<>();
            map.put("token", token);
            HttpRequest preparedRequest = applyCommonHeaders(request);
            preparedRequest.form(map);
            parseResponse(preparedRequest, ResultStatus.class);
            return;
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * token and ac are sent in both the query and the form. version is added to the form only when
     * it is not empty.
     */
    public UserTask getUserTask(String token, String action, String version) {
        try {
            String url = String.format(baseUrl + "/v2/user/welfare?token=%s&ac=%s", token, action);
            HashMap map = new HashMap<>();
            map.put("token", token);
            if (!TextUtils.isEmpty(version)) {
                map.put("version", version);
            }
            map.put("ac", action);
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, UserTask.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Reads a comment from the main API host, not from the community host that getBookComment
     * uses.
     */
    public CommentDetail getPostComment(String postId, String commentId) throws IOException {
        String url = baseUrl + String.format("/post/%s/comment/%s", postId, commentId);
        try {
            return parseResponse(executeRequest(HttpRequest.get(url)), CommentDetail.class);
        } catch (HttpRequest.HttpRequestException ex) {
            throw ex.getCause();
        }
    }

    /**
     * Same request as publishRamblePost with a different fixed block value.
     */
    public PostPublish publishOriginalPost(String token, String title, String content, String votes) throws IOException {
        String url = baseUrl + "/post";
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("block", "original");
        map.put("title", title);
        map.put("content", content);
        map.put("votes", votes);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostPublish.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * Sends the request with the common headers; on failure it reports the error and may switch the API host.
     */
    public final HttpRequest executeRequest(HttpRequest request, String... thirdTokens) throws IOException {
        long startTime = 0L;
        try {
            // The URL handed to RetryManager is the one the caller built, before any HTTP DNS
            // change.
            String[] resolved = RetryManager.getInstance().resolveUrl(request.url().toString());
            if ("GET".equals(request.method())) {
                // Only GET requests are rebuilt from the resolved URL. Headers or settings on a
                // GET passed in are lost; thirdTokens is the way to add third-token.
                request = HttpRequest.get(resolved[0]);
            }
            request.acceptGzipEncoding();
            request.acceptJson();
            // The header is set only for a non-empty first element; any further elements are
            // ignored.
            if (thirdTokens != null && thirdTokens.length > 0 && !TextUtils.isEmpty(thirdTokens[0])) {
                request.header("third-token", thirdTokens[0]);
            }
            String host = request.url().getHost();
            if (AppConfigUtil.isConfigEnabled(GlobalConfig.getInstance().getContext(), "ali_http_dns_switch")) {
                HttpDnsHelper.getInstance().apply(request, 2);
            }
            // Taken just before the request is sent, so the recorded start excludes URL resolution
            // and DNS setup.
            startTime = new Date().getTime();
            // ok() sends the request and is true only for status 200.
            boolean ok = applyCommonHeaders(request).ok();
            if ("true".equals(resolved[1])) {
                // When resolved[1] is "true", markSucceeded is called before the status is
                // checked, and markFailed follows as well if the status is not 200.
                RetryManager.getInstance().markSucceeded();
            }
            if (!ok) {
                if ("true".equals(resolved[1])) {
                    RetryManager.getInstance().markFailed(request.url().toString(), request.code());
                }
                // Whether a bad status moves the API to another host is decided by
                // PostApiConfig.containsHost. It gets the status code as text and the host
                // read before HttpDnsHelper ran.
                if (PostApiConfig.containsHost("" + request.code(), host)) {
                    PostApiConfig.rotateRootUrl();
                }
                // A failure inside DistributeBookRelativeHostManager is printed and does not stop
                // the error from being recorded.
                try {
                    DistributeBookRelativeHostManager.onRequestFailed(request.url().toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                recordRequestError(request.url().toString(), startTime, "Unexpected response code:" + request.code());
            }
            return request;
        } catch (Exception ex) {
            // Any exception rotates the root URL, whatever its cause. The exception is then
            // rethrown to the caller.
            PostApiConfig.rotateRootUrl();
            recordRequestError(request.url().toString(), startTime, ex.getClass().getName());
            throw ex;
        }
    }

    /**
     * Posts to a separate help path with token, title and content, and no block or votes.
     */
    public PostPublish publishHelpPost(String token, String title, String content) throws IOException {
        String url = baseUrl + "/post/help";
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("title", title);
        map.put("content", content);
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostPublish.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /** The active-user ranking, answered to a plain request callback. */
    public void requestActiveRanking(RequestCallback callback) {
        HttpClient.getInstance().send(HttpRequestMethod.GET, getCommunityBaseUrl() + "/bookAid/activeRanking", null,
                ActiveRanking.class, callback);
    }

    /**
     * Same request as requestActiveRanking, but it forwards to a CommentCallback, ignores a null
     * listener, and prints setup exceptions.
     */
    public void getActiveRanking(CommentCallback listener) {
        try {
            String url = getCommunityBaseUrl() + "/bookAid/activeRanking";
            HttpClient.getInstance().send(HttpRequestMethod.GET, url, null, ActiveRanking.class, new ResponseCallback() {
                @Override
                public void onFailure(ApiError error) {
                    CommentCallback resultListener = listener;
                    if (resultListener != null) {
                        resultListener.onFailure(error);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    CommentCallback resultListener = listener;
                    if (resultListener != null) {
                        resultListener.onSuccess(result);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * from is book when fromBook is true and community otherwise. extData is added when device
     * info is available.
     */
    public PostPublish publishReview(String token, String bookId, String title, String content, String rating,
            boolean fromBook) throws IOException {
        String url = baseUrl + "/post/review";
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("book", bookId);
        map.put("title", title);
        map.put("content", content);
        map.put("rating", rating);
        map.put("from", !fromBook ? "community" : "book");
        JSONObject extData = SensorsAnalysisManager.getDeviceInfoJson();
        if (extData != null) {
            map.put("extData", extData.toString());
        }
        try {
            HttpRequest request = applyCommonHeaders(HttpRequest.post(url));
            request.form(map);
            return parseResponse(request, PostPublish.class);
        } catch (HttpRequest.HttpRequestException ex) {
            ex.printStackTrace();
            throw ex.getCause();
        }
    }

    /**
     * Returns a fixed host, unaffected by refreshBaseUrls or root rotation.
     */
    public static String getCommunityBaseUrl() {
        return "https://community.novelreader.example";
    }

    public static boolean isDebugEnabled() {
        return false;
    }

    public static String getAuthBaseUrl() {
        return "https://auth.novelreader.example";
    }

    /**
     * Returns the same fixed host as getAuthBaseUrl.
     */
    public static String getPurchaseBaseUrl() {
        return "https://auth.novelreader.example";
    }

    public final void recordRequestError(String url, long startTime, String reason) {}

    /**
     * Returns false for every argument, which keeps getToc on its dtoc branches.
     */
    public boolean shouldUseAggregatedToc(boolean aggregated, boolean refreshing) {
        return false;
    }

    /**
     * An IOException subtype, so it passes through the throws IOException clauses and is not
     * caught by handlers that catch only HttpRequestException.
     */
    public static class JsonException extends IOException {
        private static final long serialVersionUID = -8247637549733902252L;

        public JsonException(JsonParseException cause) {
            // Copies the Gson message and keeps the JsonParseException as the cause, so the stack
            // trace shows where the parse failed.
            super(cause.getMessage());
            initCause(cause);
        }
    }
}
