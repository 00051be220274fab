/*
 * Wraps an HTTP book-reading API. Each endpoint has a request builder that attaches the current
 * LoginSession token and an asynchronous method that parses the JSON body with a shared Gson into
 * an OpenResponse; most endpoints also have a blocking execute variant that returns the raw
 * Response. enqueueAndDispatch posts results to the main thread, while enqueueAndParse calls back
 * on the network thread. That lets login and getChapterContent post-process a result before
 * posting it through notifyResponse or notifyFailure. init must run first to fill LoginSession and
 * configure log reporting.
 */
package com.ixlefen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlefen.openapi.OpenAPICallback;
import com.ixlefen.openapi.entity.BookInfo;
import com.ixlefen.openapi.entity.BookReadProgress;
import com.ixlefen.openapi.entity.BookShelfInfo;
import com.ixlefen.openapi.entity.ChapterContent;
import com.ixlefen.openapi.entity.ChapterInfo;
import com.ixlefen.openapi.entity.ChapterOutline;
import com.ixlefen.openapi.entity.KeySearchResponse;
import com.ixlefen.openapi.entity.LoginResponse;
import com.ixlefen.openapi.entity.OpenResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class OpenApiClient {

    /**
     * Bound to the main looper when the class loads, so posts from OkHttp worker threads run
     * callbacks on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One Gson instance shared by every parse; Gson can be used from several threads at once.
     */
    public static Gson gson = new Gson();

    /**
     * Delivers a parsed result on the main thread; with a null callback nothing is posted, so
     * callers may pass null when they do not need the result.
     */
    public static void postResponse(final Object obj, final OpenAPICallback openAPICallback) {
        if (openAPICallback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OpenAPICallback callback = openAPICallback;
                    if (callback != null) {
                        callback.onResponse(obj);
                    }
                }
            });
        }
    }

    /**
     * Same main-thread hop as postResponse, but routes the exception to onFail.
     */
    public static void postFailure(final Exception exc, final OpenAPICallback openAPICallback) {
        if (openAPICallback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OpenAPICallback callback = openAPICallback;
                    if (callback != null) {
                        callback.onFail(exc);
                    }
                }
            });
        }
    }

    /**
     * Used by the inner callbacks of login and getChapterContent after they finish their own
     * processing on the network thread.
     */
    public static void notifyResponse(Object obj, OpenAPICallback openAPICallback) {
        postResponse(obj, openAPICallback);
    }

    public static void notifyFailure(Exception exc, OpenAPICallback openAPICallback) {
        postFailure(exc, openAPICallback);
    }

    public static void getBookshelfList(int i, int i2, OpenAPICallback<OpenResponse<BookShelfInfo>> openAPICallback) {
        // Page number i and page size i2 are sent as page and pagesize. The TypeToken subclass
        // keeps the generic OpenResponse parameter, so Gson can build the nested data object,
        // which a plain Class could not describe.
        enqueueAndDispatch(buildBookshelfListRequest(i, i2, LoginSession.getToken()), new TypeToken<OpenResponse<BookShelfInfo>>() {

        }.getType(), openAPICallback);
    }

    /**
     * Fetches metadata for the book id str, sent as cbid; the token is read from LoginSession at
     * call time, so a call made before login sends whatever token is stored then.
     */
    public static void getBookInfo(String str, OpenAPICallback<OpenResponse<BookInfo>> openAPICallback) {
        enqueueAndDispatch(buildBookInfoRequest(str, LoginSession.getToken()), new TypeToken<OpenResponse<BookInfo>>() {

        }.getType(), openAPICallback);
    }

    /**
     * Blocking twin of getBookInfo: waits on the calling thread for the server and returns the
     * unparsed Response, which the caller must close; getGson can parse it into the typed form.
     */
    public static Response executeBookInfo(String str) throws IOException {
        return HttpClientProvider.getClient().newCall(buildBookInfoRequest(str, LoginSession.getToken())).execute();
    }

    public static void getChapterList(String str, OpenAPICallback<OpenResponse<ChapterOutline>> openAPICallback) {
        enqueueAndDispatch(buildChapterListRequest(str, LoginSession.getToken()), new TypeToken<OpenResponse<ChapterOutline>>() {

        }.getType(), openAPICallback);
    }

    /**
     * Chapter metadata for book str and chapter str2, sent as cbid and ccid.
     */
    public static void getChapterInfo(String str, String str2, OpenAPICallback<OpenResponse<ChapterInfo>> openAPICallback) {
        enqueueAndDispatch(buildChapterInfoRequest(str, str2, LoginSession.getToken()), new TypeToken<OpenResponse<ChapterInfo>>() {

        }.getType(), openAPICallback);
    }

    public static Response executeChapterInfo(String str, String str2) throws IOException {
        return HttpClientProvider.getClient().newCall(buildChapterInfoRequest(str, str2, LoginSession.getToken())).execute();
    }

    public static Response executeChapterList(String str) throws IOException {
        return HttpClientProvider.getClient().newCall(buildChapterListRequest(str, LoginSession.getToken())).execute();
    }

    /**
     * Keyword search; the keywords go through HttpUrl, so spaces and non-ASCII text are
     * percent-encoded, and i and i2 become page and pageSize.
     */
    public static void searchByKeywords(String str, int i, int i2, OpenAPICallback<OpenResponse<KeySearchResponse>> openAPICallback) {
        enqueueAndDispatch(buildSearchRequest(str, i, i2, LoginSession.getToken()), new TypeToken<OpenResponse<KeySearchResponse>>() {

        }.getType(), openAPICallback);
    }

    public static Response executeSearchByKeywords(String str, int i, int i2) throws IOException {
        return HttpClientProvider.getClient().newCall(buildSearchRequest(str, i, i2, LoginSession.getToken())).execute();
    }

    /**
     * Uses enqueueAndParse rather than enqueueAndDispatch, so the chapter text is decoded on the
     * network thread before anything reaches the main thread.
     */
    public static void getChapterContent(String str, String str2, final OpenAPICallback<OpenResponse<ChapterContent>> openAPICallback) {
        HttpUrl.Builder newBuilder = HttpUrl.parse(ApiHost.getBaseUrl() + "/chapter/getchaptercontent").newBuilder();
        newBuilder.addQueryParameter("cbid", str);
        newBuilder.addQueryParameter("ccid", str2);
        enqueueAndParse(new Request.Builder().header("token", LoginSession.getToken()).url(newBuilder.build()).build(), new TypeToken<OpenResponse<ChapterContent>>() {

        }.getType(), new OpenAPICallback<OpenResponse<ChapterContent>>() {

            @Override
            public void onResponse(OpenResponse<ChapterContent> openResponse) {
                // Only a successful OpenResponse carries content to decode; an unsuccessful one is
                // passed to the caller unchanged.
                if (openResponse.isSuccessful()) {
                    try {
                        // The chapter text arrives Base64 encoded and encrypted
                        String content = new String(AesUtil.decrypt(Base64.decode(openResponse.getData().getContent(), 2), AesUtil.DEFAULT_KEY), "UTF-8");
                        // The decoded UTF-8 text replaces the encoded content in the same object,
                        // so the caller receives readable text.
                        openResponse.getData().setContent(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A Base64 or decryption error turns the whole call into a failure; the
                        // return stops a second callback that would carry the undecoded data.
                        notifyFailure(e, openAPICallback);
                        return;
                    }
                }
                notifyResponse(openResponse, openAPICallback);
            }

            @Override
            public void onFail(Exception exc) {
                notifyFailure(exc, openAPICallback);
            }
        });
    }

    /**
     * Exchanges the token str, sent as cpusertoken, for a session; parsing runs on the network
     * thread so the session is stored before the caller hears the result.
     */
    public static void login(String str, final OpenAPICallback<OpenResponse<LoginResponse>> openAPICallback) {
        enqueueAndParse(buildLoginRequest(str), new TypeToken<OpenResponse<LoginResponse>>() {

        }.getType(), new OpenAPICallback<OpenResponse<LoginResponse>>() {

            @Override
            public void onResponse(OpenResponse<LoginResponse> openResponse) {
                if (openResponse.isSuccessful()) {
                    // Token and guid are stored before notifying, so any request the callback
                    // starts already carries the new token header.
                    LoginSession.setToken(openResponse.getData().getToken());
                    LoginSession.setGuid(openResponse.getData().getGuid());
                }
                notifyResponse(openResponse, openAPICallback);
            }

            @Override
            public void onFail(Exception exc) {
                notifyFailure(exc, openAPICallback);
            }
        });
    }

    /**
     * Stores the context, the app flag str and the device id str2 in LoginSession, then points
     * ReportManager at the /report/gzipreportlog endpoint.
     */
    public static void init(Context context, String str, String str2) {
        // Keeping the application context avoids holding an Activity in static state; a null
        // context is passed on as null.
        if (context != null) {
            context = context.getApplicationContext();
        }
        LoginSession.setContext(context);
        LoginSession.setAppFlag(str);
        LoginSession.setImei(str2);
        ReportManager.init2(context, new ServerConfig.Builder(ApiHost.getBaseUrl() + "/report/gzipreportlog").build());
        // The config reads LoginSession on every upload, so a token set by a later login is used
        // without reconfiguring.
        ReportManager.getInstance().setReportConfig(new ParamProcessor() {

            @Override
            public void putParams(Map<String, String> map) {
                map.put("content-type", "application/x-www-form-urlencoded");
                map.put("token", LoginSession.getToken());
                map.put("imei", LoginSession.getImei());
            }

            @Override
            public String getParam(String str) {
                try {
                    // The log text str is UTF-8 encoded, gzipped and Base64-encoded, then
                    // URL-encoded into the data field next to appflag, version=1 and platform=2.
                    return "appflag=" + LoginSession.getAppFlag() + "&version=1&platform=2&data=" + URLEncoder.encode(Base64.encodeToString(GzipUtils.gzipBytes(str.getBytes("UTF-8")), 2), "UTF-8");
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a gzip or encoding failure the body is null instead of an exception
                    // reaching the reporter.
                    return null;
                }
            }
        });
        // Reports an impression event each time init runs.
        StatisticsReporter.reportEvent("jg_P_Z", "impression");
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * Saves reading progress: book str, chapter str2 and word offset j are posted as the form
     * fields cbid, ccid and wordoffset.
     */
    public static void addProcess(String str, String str2, long j, OpenAPICallback<OpenResponse> openAPICallback) {
        enqueueAndDispatch(buildAddProcessRequest(str, str2, j, LoginSession.getToken()), new TypeToken<OpenResponse>() {

        }.getType(), openAPICallback);
    }

    public static Response executeAddProcess(String str, String str2, long j) throws IOException {
        return HttpClientProvider.getClient().newCall(buildAddProcessRequest(str, str2, j, LoginSession.getToken())).execute();
    }

    public static void getBookProgress(String str, OpenAPICallback<OpenResponse<BookReadProgress>> openAPICallback) {
        enqueueAndDispatch(buildBookProgressRequest(str, LoginSession.getToken()), new TypeToken<OpenResponse<BookReadProgress>>() {

        }.getType(), openAPICallback);
    }

    public static Response executeBookProgress(String str) throws IOException {
        return HttpClientProvider.getClient().newCall(buildBookProgressRequest(str, LoginSession.getToken())).execute();
    }

    /**
     * Adds every id in list to the shelf with one POST; see buildAddBookshelfRequest for the
     * joined format.
     */
    public static void addToBookshelf(List<String> list, OpenAPICallback<OpenResponse> openAPICallback) {
        enqueueAndDispatch(buildAddBookshelfRequest(list, LoginSession.getToken()), new TypeToken<OpenResponse>() {

        }.getType(), openAPICallback);
    }

    public static Response executeAddToBookshelf(List<String> list) throws IOException {
        return HttpClientProvider.getClient().newCall(buildAddBookshelfRequest(list, LoginSession.getToken())).execute();
    }

    /**
     * Mirrors addToBookshelf but posts to delbookshelf with the same comma-joined cbids field.
     */
    public static void delFromBookshelf(List<String> list, OpenAPICallback<OpenResponse> openAPICallback) {
        enqueueAndDispatch(buildDelBookshelfRequest(list, LoginSession.getToken()), new TypeToken<OpenResponse>() {

        }.getType(), openAPICallback);
    }

    public static Response executeDelFromBookshelf(List<String> list) throws IOException {
        return HttpClientProvider.getClient().newCall(buildDelBookshelfRequest(list, LoginSession.getToken())).execute();
    }

    public static Request buildLoginRequest(String str) {
        // Login sends no token header because no session exists yet; HttpUrl.parse returns null
        // for a malformed base URL, and newBuilder then throws.
        HttpUrl.Builder newBuilder = HttpUrl.parse(ApiHost.getBaseUrl() + "/public/login").newBuilder();
        newBuilder.addQueryParameter("cpusertoken", str);
        return new Request.Builder().url(newBuilder.build()).build();
    }

    /**
     * GET builders share one pattern: base URL plus path, query parameters added through HttpUrl
     * so values are encoded, and the token in a header.
     */
    public static Request buildBookshelfListRequest(int i, int i2, String str) {
        HttpUrl.Builder newBuilder = HttpUrl.parse(ApiHost.getBaseUrl() + "/bookshelf/getbookshelflist").newBuilder();
        newBuilder.addQueryParameter("page", String.valueOf(i));
        newBuilder.addQueryParameter("pagesize", String.valueOf(i2));
        return new Request.Builder().header("token", str).url(newBuilder.build()).build();
    }

    public static Request buildAddBookshelfRequest(List<String> list, String str) {
        // The list is copied first, so the loop works on a snapshot; a null list throws here.
        ArrayList arrayList = new ArrayList(list);
        StringBuilder sb = new StringBuilder();
        int size = arrayList.size();
        // Joins ids with commas and no trailing comma, so ["a","b","c"] gives a,b,c; an empty list
        // sends an empty cbids value.
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                sb.append((String) arrayList.get(i));
            } else {
                sb.append((String) arrayList.get(i));
                sb.append(",");
            }
        }
        return new Request.Builder().header("token", str).url(ApiHost.getBaseUrl() + "/bookshelf/addbookshelf").post(new FormBody.Builder().add("cbids", sb.toString()).build()).build();
    }

    public static Request buildDelBookshelfRequest(List<String> list, String str) {
        // Same comma join as buildAddBookshelfRequest; only the path differs.
        ArrayList arrayList = new ArrayList(list);
        StringBuilder sb = new StringBuilder();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                sb.append((String) arrayList.get(i));
            } else {
                sb.append((String) arrayList.get(i));
                sb.append(",");
            }
        }
        return new Request.Builder().header("token", str).url(ApiHost.getBaseUrl() + "/bookshelf/delbookshelf").post(new FormBody.Builder().add("cbids", sb.toString()).build()).build();
    }

    public static Request buildSearchRequest(String str, int i, int i2, String str2) {
        HttpUrl.Builder newBuilder = HttpUrl.parse(ApiHost.getBaseUrl() + "/search/searchbykeywords").newBuilder();
        newBuilder.addQueryParameter("keywords", str);
        newBuilder.addQueryParameter("page", String.valueOf(i));
        newBuilder.addQueryParameter("pageSize", String.valueOf(i2));
        return new Request.Builder().header("token", str2).url(newBuilder.build()).build();
    }

    public static Request buildBookInfoRequest(String str, String str2) {
        HttpUrl.Builder newBuilder = HttpUrl.parse(ApiHost.getBaseUrl() + "/book/getbookinfo").newBuilder();
        newBuilder.addQueryParameter("cbid", str);
        return new Request.Builder().header("token", str2).url(newBuilder.build()).build();
    }

    public static Request buildChapterListRequest(String str, String str2) {
        HttpUrl.Builder newBuilder = HttpUrl.parse(ApiHost.getBaseUrl() + "/chapter/getchapterlist").newBuilder();
        newBuilder.addQueryParameter("cbid", str);
        return new Request.Builder().header("token", str2).url(newBuilder.build()).build();
    }

    public static Request buildChapterInfoRequest(String str, String str2, String str3) {
        HttpUrl.Builder newBuilder = HttpUrl.parse(ApiHost.getBaseUrl() + "/chapter/getchapterinfo").newBuilder();
        newBuilder.addQueryParameter("cbid", str);
        newBuilder.addQueryParameter("ccid", str2);
        return new Request.Builder().header("token", str3).url(newBuilder.build()).build();
    }

    public static Request buildBookProgressRequest(String str, String str2) {
        HttpUrl.Builder newBuilder = HttpUrl.parse(ApiHost.getBaseUrl() + "/process/getbookprocess").newBuilder();
        newBuilder.addQueryParameter("cbid", str);
        return new Request.Builder().header("token", str2).url(newBuilder.build()).build();
    }

    /**
     * The long offset j is sent as a decimal string, so 1234 becomes wordoffset=1234.
     */
    public static Request buildAddProcessRequest(String str, String str2, long j, String str3) {
        return new Request.Builder().header("token", str3).url(ApiHost.getBaseUrl() + "/process/addprocess").post(new FormBody.Builder().add("cbid", str).add("ccid", str2).add("wordoffset", String.valueOf(j)).build()).build();
    }

    // Parses the response and delivers the result on the main thread.
    public static void enqueueAndDispatch(Request request, final Type type, final OpenAPICallback openAPICallback) {
        // Network errors, non-2xx status codes and JSON parse errors all end in onFail on the main
        // thread; the parsing itself runs on the OkHttp worker thread.
        HttpClientProvider.getClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException iOException) {
                notifyFailure(iOException, openAPICallback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Exception exc;
                // Only a 2xx status is parsed; any other status becomes an IOException that names
                // the code, for example 404.
                if (response.isSuccessful()) {
                    try {
                        // The return skips the failure call below, so each request gets exactly
                        // one callback; body().string() reads the whole body and closes it.
                        notifyResponse(getGson().fromJson(response.body().string(), type), openAPICallback);
                        return;
                    } catch (Exception e) {
                        exc = e;
                        exc.printStackTrace();
                    }
                } else {
                    exc = new IOException("request failed , response's code is : " + response.code());
                }
                notifyFailure(exc, openAPICallback);
            }
        });
    }

    // Parses the response and delivers the result on the calling network thread.
    public static void enqueueAndParse(Request request, final Type type, final OpenAPICallback openAPICallback) {
        // The callback is not moved to the main thread, so callers that touch UI must post the
        // result themselves, as login and getChapterContent do.
        HttpClientProvider.getClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException iOException) {
                // A null callback is allowed; the response is then read and dropped.
                if (openAPICallback != null) {
                    openAPICallback.onFail(iOException);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        // The Type passed in lets Gson build the generic OpenResponse together
                        // with its data object.
                        Object result = getGson().fromJson(response.body().string(), type);
                        if (openAPICallback != null) {
                            openAPICallback.onResponse(result);
                        }
                    } catch (Exception e) {
                        // Because the callback runs inside the try, an exception thrown from its
                        // onResponse is also caught here and reported through onFail.
                        e.printStackTrace();
                        if (openAPICallback != null) {
                            openAPICallback.onFail(e);
                        }
                    }
                } else {
                    if (openAPICallback != null) {
                        openAPICallback.onFail(new IOException("request failed , response's code is : " + response.code()));
                    }
                }
            }
        });
    }
}
