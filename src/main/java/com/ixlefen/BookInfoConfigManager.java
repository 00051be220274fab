/*
 * Builds and sends the HTTP requests behind a book detail screen: related books, book info, forum
 * post counts, rank, chapter list, price, user-generated recommendations and abnormal-operation
 * reports. It also holds the screen's module layout in one BookInfoViewConfig. Each request method
 * joins a host from ApiService or DistributeBookRelativeHostManager with a path, adds the account
 * token or user id when present, and passes an HttpRequestBody to HttpClient.execute2, so results
 * reach the caller's ResponseCallback. loadDetailConfig is the exception: it uses
 * HttpClient.getWithParams and is the only method that changes viewConfig. getInstance keeps one
 * shared manager, though the public constructor still allows others.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.DistributeBookRelativeHostManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody.HttpUiThread;
import com.sollalix.zhuishushenqi.model.BookDetailConfigViewBean;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookInfoViewConfig;
import com.sollalix.zhuishushenqi.model.BookPostCountResponseBean;
import com.sollalix.zhuishushenqi.model.BookRankResponseBean;
import com.sollalix.zhuishushenqi.model.PurchaseBookPriceInfo;
import com.sollalix.zhuishushenqi.model.RecommendUgcRoot;
import com.sollalix.zhuishushenqi.model.RelateBookRoot;
import com.sollalix.zhuishushenqi.model.UserUnusualOptBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.sollalix.zhuishushenqi.httputils.HttpRequestBody.HttpUiThread.MAINTHREAD;
import static com.sollalix.zhuishushenqi.httputils.HttpRequestMethod.GET;
import static com.sollalix.zhuishushenqi.httputils.HttpRequestMethod.POST;

/**
 * Holds one BookInfoViewConfig for the book detail page and sends the book-related HTTP requests.
 * Every request goes through HttpClient.execute2 and reports to the given callback.
 */
public class BookInfoConfigManager {
    /**
     * Created once per manager and never reassigned; loadDetailConfig changes its flags in place,
     * so anyone holding this reference sees later updates.
     */
    public final BookInfoViewConfig viewConfig;
    /**
     * Set lazily by getInstance; because it is public and mutable, any code can replace or clear
     * the shared manager.
     */
    public static BookInfoConfigManager instance;


    public BookInfoConfigManager() {
        viewConfig = new BookInfoViewConfig();
    }

    /**
     * Static accessor used by the anonymous callback in loadDetailConfig to reach the outer
     * manager's viewConfig.
     */
    public static BookInfoViewConfig getViewConfigOf(BookInfoConfigManager manager) {
        return manager.viewConfig;
    }

    /**
     * Synchronized so that concurrent first calls create a single manager; later calls return the
     * stored one.
     */
    public static synchronized BookInfoConfigManager getInstance() {
        if (instance == null) {
            instance = new BookInfoConfigManager();
        }
        return instance;
    }

    /**
     * Static, so it needs no manager; the response is parsed into RelateBookRoot and delivered on
     * the main thread.
     */
    public static void getRelatedBooks(final String bookId, final String position,
                                        ResponseCallback<RelateBookRoot> callback) {
        String url;
        Map<String, String> params = new HashMap<>();
        // The package name comes from the running app's context here, while the other requests
        // send a fixed string.
        params.put("packageName", GlobalConfig.getInstance().getContext().getPackageName());
        // The token is added only when an account exists and its token is non-null; otherwise the
        // request goes out without one.
        if (AccountManager.getAccount() != null && AccountManager.getAccount().getToken() != null) {
            params.put("token", AccountManager.getAccount().getToken());
        }
        // Only null is filtered here, so an empty user id is still sent, unlike getBookRank, which
        // skips empty ids.
        String userId = AccountManager.getUserId();
        if (userId != null) {
            params.put("userid", userId);
        }
        params.put("position", position);
        // The value of ApiService.getCachedDeviceId() is used as the URL base; e.g. bookId "abc"
        // yields that base followed by "/book/abc/recommend".
        url = ApiService.getCachedDeviceId() + String.format("/book/%s/recommend", bookId);
        HttpRequestBody httpRequestBody = new HttpRequestBody.Builder()
                .setUrl(url)
                .setResponseClass(RelateBookRoot.class)
                .setUiThread(MAINTHREAD)
                .setMethod(GET)
                .setCallback(callback)
                .setParams(params)
                .build();
        HttpClient.getInstance().execute2(httpRequestBody);
    }


    /**
     * Unlike getRelatedBooks, the caller chooses the delivery thread; the response is parsed into
     * BookInfo.
     */
    public void getBookInfo(final String bookId, HttpUiThread uiThread, ResponseCallback<BookInfo> callback) {
        // Sent as the t query parameter: the read record's update time in milliseconds, or 0 when
        // there is no record, the time is negative, or reading it throws.
        long lastChapterFetchTime = 0L;
        try {
            BookReadRecord bookReadRecord = BookReadRecordHelper.getInstance().get(bookId);
            if (bookReadRecord != null) {
                lastChapterFetchTime = bookReadRecord.getUpdated().getTime();
            }
            // Clamps pre-epoch times; e.g. an update time of -5 becomes 0.
            if (lastChapterFetchTime < 0) {
                lastChapterFetchTime = 0L;
            }
        } catch (Exception e) {
            // Any failure, including a record whose update time is null, happens before the
            // assignment, so the request still goes out with t=0.
            e.printStackTrace();
        }

        // The book id, t and a fixed package name are formatted into the path; e.g. id "abc" with
        // no record gives /book/crypto/abc?t=0&useNewCat=true&packageName=... on the distribute
        // host.
        String url = DistributeBookRelativeHostManager.getHost() + String.format("/book/crypto/%s?t=%s&useNewCat=true&packageName=%s", bookId, String.valueOf(lastChapterFetchTime), "com.sollalix.zhuishushenqi.newadfree2");
        // Logged-in users get their token appended to the already formatted query string.
        if (AccountManager.isLoggedIn()) {
            url = url + "&token=" + AccountManager.getAccount().getToken();
        }

        // A fresh CryptoUtils2.getToken() value is fetched on each call for the third-token
        // header, which getChapterList's non-city branch and getBookPrice send as well.
        Map<String, String> customHeads = new HashMap<String, String>();
        customHeads.put("third-token", CryptoUtils2.getToken());
        HttpRequestBody httpRequestBody = new HttpRequestBody.Builder()
                .setUrl(url)
                .setHeaders(customHeads)
                .setResponseClass(BookInfo.class)
                .setUiThread(uiThread)
                .setMethod(GET)
                .setCallback(callback)
                .build();
        HttpClient.getInstance().execute2(httpRequestBody);
    }

    public BookInfoViewConfig getViewConfig() {
        return viewConfig;
    }

    /**
     * timeRange goes unchanged into the range parameter; the counts come from the forum statistic
     * path on the community host.
     */
    public void getBookPostCount(String bookId, String timeRange, ResponseCallback<BookPostCountResponseBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("range", timeRange);
        String url = ApiService.getCommunityBaseUrl() + String.format("/forum/book/%s/statistic", bookId);
        HttpRequestBody httpRequestBody = new HttpRequestBody.Builder()
                .setUrl(url)
                .setResponseClass(BookPostCountResponseBean.class)
                .setUiThread(MAINTHREAD)
                .setMethod(GET)
                .setCallback(callback)
                .setParams(params)
                .build();
        HttpClient.getInstance().execute2(httpRequestBody);
    }

    /**
     * Sends the book id, a fixed type of main_free and a package name, plus token and user id when
     * available, to the category rank path.
     */
    public void getBookRank(String bookId, ResponseCallback<BookRankResponseBean> callback) {
        Map<String, String> bookRankParams = new HashMap<>();
        bookRankParams.put("packageName", "com.sollalix.zhuishushenqi.newadfree2");
        if (AccountManager.getAccount() != null && AccountManager.getAccount().getToken() != null) {
            bookRankParams.put("token", AccountManager.getAccount().getToken());
        }

        bookRankParams.put("book", bookId);
        bookRankParams.put("type", "main_free");

        // TextUtils.isEmpty drops both null and empty ids; the id comes from UserHelper rather
        // than from AccountManager as in getRelatedBooks.
        String userId = UserHelper.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            bookRankParams.put("userid", userId);
        }


        String deviceBaseUrl = ApiService.getCachedDeviceId();
        String bookRankDeviceUrl = deviceBaseUrl + "/category/rankbook";

        HttpRequestBody httpRequestBody = new HttpRequestBody.Builder()
                .setUrl(bookRankDeviceUrl)
                .setResponseClass(BookRankResponseBean.class)
                .setUiThread(MAINTHREAD)
                .setMethod(GET)
                .setCallback(callback)
                .setParams(bookRankParams)
                .build();
        HttpClient.getInstance().execute2(httpRequestBody);
    }


    /**
     * The response class is String, so the body reaches the callback undecoded and parsing is left
     * to it.
     */
    public void getChapterList(String bookId, HttpUiThread uiThread, boolean isCity, boolean isAdULivecontrol, ResponseCallback<String> onItemListener) {
        String url;
        // Read from shared preferences with a default of false; it only matters on the city
        // branch, where true selects the atoc path over ctoc.
        boolean isMail = SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext().getApplicationContext(), "support_city", false);
        // shouldUseCityApi returns false whatever the flags are, so as written the request takes
        // the crypto branch below.
        boolean shouldUseCityApi = shouldUseCityApi(isCity, isAdULivecontrol);
        HttpRequestBody.Builder builder = new HttpRequestBody.Builder()
                .setResponseClass(String.class)
                .setUiThread(uiThread)
                .setMethod(GET)
                .setCallback(onItemListener);

        // The city branch uses the API host with neither a token nor a third-token header.
        if (shouldUseCityApi) {
            if (isMail) {
                url = ApiService.getApiHost() + String.format("/atoc?view=summary&platform=android&book=%s", bookId);
            } else {
                url = ApiService.getApiHost() + String.format("/ctoc?view=summary&platform=android&book=%s", bookId);
            }
        } else {
            // Same scheme as getBookInfo: distribute host, token appended when logged in, and a
            // third-token header attached to the builder.
            url = DistributeBookRelativeHostManager.getHost() + String.format("/btoc/crypto?view=summary&platform=android&book=%s", bookId);
            if (AccountManager.isLoggedIn()) {
                url = url + "&token=" + AccountManager.getToken();
            }
            Map<String, String> customHeads = new HashMap<String, String>();
            customHeads.put("third-token", CryptoUtils2.getToken());
            builder.setHeaders(customHeads);
        }
        // The URL is set last because each branch computes its own; the builder already holds the
        // method, thread and callback.
        builder.setUrl(url);

        HttpClient.getInstance().execute2(builder.build());
    }

    /**
     * Sends platform and book as params plus the third-token header; the result is parsed into
     * PurchaseBookPriceInfo on the caller's thread.
     */
    public void getBookPrice(String bookId, HttpUiThread uiThread, ResponseCallback<PurchaseBookPriceInfo> onItemListener) {
        Map<String, String> param = new HashMap<>();
        param.put("platform", "android");
        param.put("book", bookId);

        Map<String, String> customHeads = new HashMap<String, String>();
        customHeads.put("third-token", CryptoUtils2.getToken());

        String url = ApiService.getPurchaseBaseUrl() + "/purchase/book/price";
        HttpRequestBody httpRequestBody = new HttpRequestBody.Builder()
                .setUrl(url)
                .setResponseClass(PurchaseBookPriceInfo.class)
                .setUiThread(uiThread)
                .setHeaders(customHeads)
                .setMethod(GET)
                .setCallback(onItemListener)
                .setParams(param)
                .build();
        HttpClient.getInstance().execute2(httpRequestBody);
    }

    public void getRecommendUgcPaged(String bookId, int limit, int skip, ResponseCallback<RecommendUgcRoot> callback) {
        // The arguments reach getFormattedValue as (bookId, skip, limit), the reverse of this
        // method's parameter order; no params map is attached, so the URL carries everything.
        String url = new FreeBookListUrls().getFormattedValue(bookId, skip, limit);
        HttpRequestBody httpRequestBody = new HttpRequestBody.Builder()
                .setUrl(url)
                .setResponseClass(RecommendUgcRoot.class)
                .setUiThread(MAINTHREAD)
                .setMethod(GET)
                .setCallback(callback)
                .build();
        HttpClient.getInstance().execute2(httpRequestBody);
    }

    public void getRecommendUgc(String bookId, int total, ResponseCallback<RecommendUgcRoot> callback) {
        // Passes total where the paged variant passes skip, with -1 in the last slot.
        String url = new FreeBookListUrls().getFormattedValue(bookId, total, -1);
        HttpRequestBody httpRequestBody = new HttpRequestBody.Builder()
                .setUrl(url)
                .setResponseClass(RecommendUgcRoot.class)
                .setUiThread(MAINTHREAD)
                .setMethod(GET)
                .setCallback(callback)
                .build();
        HttpClient.getInstance().execute2(httpRequestBody);
    }

    /**
     * Ignores both arguments and returns false.
     */
    public boolean shouldUseCityApi(boolean isCity, boolean isAdULivecontrol) {
        return false;
    }

    public void reportUnusualOption(String bookId, String option, String position,
                                    ResponseCallback<UserUnusualOptBean> callback) {

        // Token and package name travel in the query string; with no account the token slot is an
        // empty string, giving token=&packageName=....
        String url = ApiService.getCachedDeviceId() + String.format("/event/abnormal-opn-antispam?token=%s&packageName=%s",
                AccountManager.getAccount() == null ? "" : AccountManager.getAccount().getToken(),
                "com.sollalix.zhuishushenqi.adfree");

        // Capacity 4 matches the four fields put below, which are sent as POST params.
        HashMap<String, String> bookParams = new HashMap<>(4);
        bookParams.put("bookId", bookId);
        bookParams.put("appName", "minenoFree");
        bookParams.put("option", option);
        bookParams.put("position", position);
        HttpRequestBody httpRequestBody = new HttpRequestBody.Builder()
                .setMethod(POST)
                .setParams(bookParams)
                .setUrl(url)
                .setCallback(callback)
                .setResponseClass(UserUnusualOptBean.class)
                .setUiThread(MAINTHREAD)
                .build();
        HttpClient.getInstance().execute2(httpRequestBody);
    }

    /**
     * 书籍详情页的模块配置加载起来
     */
    public void loadDetailConfig() {
        // The URL is built by hand; the user id is appended only for logged-in users.
        String url = ApiService.getApiHost() + "/bookdetail/config?packageName=com.sollalix.zhuishushenqi.newadfree2";
        if (UserHelper.getInstance().isLoggedIn()) {
            url += "&userid=" + UserHelper.getInstance().getLoginUserId();
        }
        // getWithParams gets null params because everything is already in the URL; the anonymous
        // callback below writes this manager's viewConfig.
        HttpClient.getInstance().getWithParams(url, null, BookDetailConfigViewBean.class, new ResponseCallback<BookDetailConfigViewBean>() {
            @Override
            public void onSuccess(BookDetailConfigViewBean bookDetailConfigViewBean) {
                try {
                    // A null or not-ok response leaves viewConfig as it was, and so does null data
                    // below.
                    if (bookDetailConfigViewBean == null || !bookDetailConfigViewBean.isOk()) {
                        return;
                    }
                    BookDetailConfigViewBean.DetailConfigs data = bookDetailConfigViewBean.getData();
                    if (data == null) {
                        return;
                    }
                    // Style and field config are applied before the module check, so they take
                    // effect even when the module list is empty.
                    getViewConfigOf(BookInfoConfigManager.this).setBasicStyle(data.getBasicStyle());
                    getViewConfigOf(BookInfoConfigManager.this).setFieldConfig(data.getFieldConfig());
                    List<BookDetailConfigViewBean.ModulesViewConfig> modules = data.getModules();
                    // A null or empty module list ends after initAll, and this method then sets no
                    // module flag.
                    if (CollectionUtils.isEmpty(modules)) {
                        getViewConfigOf(BookInfoConfigManager.this).initAll();
                        return;
                    }
                    // initAll runs before the loop, so each setShow call below is applied on top
                    // of whatever initAll set.
                    getViewConfigOf(BookInfoConfigManager.this).initAll();
                    // Aliases are matched exactly and case-sensitively; null entries and unknown
                    // or null aliases are skipped, and a repeated alias just sets the same flag
                    // again. E.g. modules [catalog, hotreview, x] turn on only the catalog and hot
                    // review flags.
                    for (BookDetailConfigViewBean.ModulesViewConfig modulesViewConfig : modules) {
                        if (modulesViewConfig == null) {
                            continue;
                        }
                        String alias = modulesViewConfig.getAlias();
                        if (TextUtils.equals("openvip", alias)) {
                            getViewConfigOf(BookInfoConfigManager.this).setShowOpenVip(true);
                        } else if (TextUtils.equals("bookdata", alias)) {
                            getViewConfigOf(BookInfoConfigManager.this).setShowBookData(true);
                        } else if (TextUtils.equals("editorrecommend", alias)) {
                            getViewConfigOf(BookInfoConfigManager.this).setShowEditorRecommend(true);
                        } else if (TextUtils.equals("contentbasic", alias)) {
                            getViewConfigOf(BookInfoConfigManager.this).setShowContentbasic(true);
                        } else if (TextUtils.equals("catalog", alias)) {
                            getViewConfigOf(BookInfoConfigManager.this).setShowCatalog(true);
                        } else if (TextUtils.equals("firstchapter", alias)) {
                            getViewConfigOf(BookInfoConfigManager.this).setShowFirstChapter(true);
                        } else if (TextUtils.equals("hotreview", alias)) {
                            getViewConfigOf(BookInfoConfigManager.this).setShowHotReview(true);
                        } else if (TextUtils.equals("authorbook", alias)) {
                            getViewConfigOf(BookInfoConfigManager.this).setShowAuthorBook(true);
                        } else if (TextUtils.equals("otherreaderbook", alias)) {
                            getViewConfigOf(BookInfoConfigManager.this).setShowOtherReaderBook(true);
                        } else if (TextUtils.equals("booklist", alias)) {
                            getViewConfigOf(BookInfoConfigManager.this).setShowBookList(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while applying the response, including one thrown by a getter
                    // or setter, falls back to showAll.
                    getViewConfigOf(BookInfoConfigManager.this).showAll();
                }

            }

            @Override
            public void onFailure(ApiError apiError) {
                // Failures are only logged; viewConfig keeps its previous state and nothing is
                // retried.
                Logger2.debug("NewBookInfoApiService", "onFailure obj:" + apiError.getMessage());
            }
        });
    }


}
