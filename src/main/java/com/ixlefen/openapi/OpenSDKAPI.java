/*
 * Static facade over OpenApiClient for the open reading API: book info, chapter lists and content,
 * reading progress, keyword search and the bookshelf. Most operations come in two forms. One
 * reports asynchronously to an OpenAPICallback; the other blocks, returns the raw OkHttp Response
 * and throws IOException. init hands the context and app credentials to OpenApiClient before
 * anything else. The build methods only assemble OkHttp requests against ApiHost.getBaseUrl() with
 * the token in a "token" header, and the blocking getBookShelfList is the only method here that
 * executes one itself.
 */
package com.ixlefen.openapi;

import android.content.Context;

import com.ixlefen.openapi.entity.BookInfo;
import com.ixlefen.openapi.entity.BookReadProgress;
import com.ixlefen.openapi.entity.BookShelfInfo;
import com.ixlefen.openapi.entity.ChapterContent;
import com.ixlefen.openapi.entity.ChapterInfo;
import com.ixlefen.openapi.entity.ChapterOutline;
import com.ixlefen.openapi.entity.KeySearchResponse;
import com.ixlefen.openapi.entity.LoginResponse;
import com.ixlefen.openapi.entity.OpenResponse;
import com.ixlefen.OpenApiClient;
import com.ixlefen.LoginSession;
import com.ixlefen.HttpClientProvider;
import com.ixlefen.ApiHost;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 开放SDK API入口
 */
public class OpenSDKAPI {

    /**
     * 初始化AppId ，AppKey
     */
    public static void init(Context context, final String appId, final String appKey) {
        OpenApiClient.init(context, appId, appKey);
    }

    /**
     * 登录获取Token
     */
    public static void login(String uin, OpenAPICallback<OpenResponse> cb) {
        // Successful or not, cb gets only the response's code and message, and the login payload is
        // replaced by an empty string.
        OpenApiClient.login(uin, new OpenAPICallback<OpenResponse<LoginResponse>>() {
            @Override
            public void onResponse(OpenResponse<LoginResponse> response) {
                // A null cb only drops the outcome; the login request is still sent.
                if (null != cb) {
                    OpenResponse<String> resp = new OpenResponse<>(response.getCode(), response.getMsg(), "");
                    cb.onResponse(resp);
                }
            }

            @Override
            public void onFail(Exception e) {
                if (null != cb)
                    cb.onFail(e);
            }
        });
    }



    /************* 以下API异步请求之前，应先调用{#login}方法获取Token ********/



    /**
     * 搜索书籍
     * @param keyword 查找关键字
     * @param page 页数 -- 1
     * @param pageSize 列表大小 -- pageSize
     */
    public static void keyWordsSearch(String keyword, int page, int pageSize,
                                      OpenAPICallback<OpenResponse<KeySearchResponse>> cb) {
        // Passes the callback straight through, so cb receives OpenApiClient's typed response
        // unchanged.
        OpenApiClient.searchByKeywords(keyword, page, pageSize, cb);
    }


    /**
     * 获取书籍信息
     * @param bookId 图书Id
     */
    public static void getBookInfo(String bookId, OpenAPICallback<OpenResponse<BookInfo>> cb) {
        OpenApiClient.getBookInfo(bookId, cb);
    }


    /**
     * 获取书籍阅读进度
     * @param bookId 图书Id
     */
    public static void getBookReadProgress(String bookId, OpenAPICallback<OpenResponse<BookReadProgress>> cb) {
        OpenApiClient.getBookProgress(bookId, cb);
    }

    /**
     * 获取章节信息
     * @param bookId 图书Id
     * @param chapterId 章节原始Id
     */
    public static void getChapterInfo(final String bookId,
                                      final String chapterId, OpenAPICallback<OpenResponse<ChapterInfo>> cb) {
        OpenApiClient.getChapterInfo(bookId, chapterId, cb);
    }


    /**
     * 获取章节目录
     * @param bookId 图书Id
     */
    public static void getChapterOutline(final String bookId, OpenAPICallback<OpenResponse<ChapterOutline>> cb) {
        OpenApiClient.getChapterList(bookId, cb);
    }


    /**
     * 获取章节内容
     */
    public static void getChapterContent(String bookId, String chapterId, OpenAPICallback<OpenResponse<ChapterContent>> cb) {
        OpenApiClient.getChapterContent(bookId, chapterId, cb);
    }

    /**
     * 更新阅读进度
     */
    public static void addBookReadProgress(String bookId, String chapterId, long position, OpenAPICallback<OpenResponse> cb) {
        OpenApiClient.addProcess(bookId, chapterId, position, cb);
    }

    /**
     * 获取当前用户的书架列表
     * @param page 页数 -- 1
     * @param pageSize 大小 -- pageSize
     */
    public static void getBookShelfList(int page, int pageSize, OpenAPICallback<OpenResponse<BookShelfInfo>> callback) {
        OpenApiClient.getBookshelfList(page, pageSize, callback);
    }


    /**
     * 添加书籍
     * @param cbids 书籍Id
     */
    public static void addBookShelf(List<String> cbids, OpenAPICallback<OpenResponse> callback) {
        OpenApiClient.addToBookshelf(cbids, callback);
    }


    /**
     * 删除书籍
     */
    public static void deleteFromBookShelf(List<String> cbids, OpenAPICallback<OpenResponse> callback) {
        OpenApiClient.delFromBookshelf(cbids, callback);
    }


    /**
     * The blocking overloads share names with the async ones and differ only in lacking a
     * callback. The caller owns the returned Response and must close it to free the connection.
     */
    public static Response getBookInfo(String bookId) throws IOException {
        return OpenApiClient.executeBookInfo(bookId);
    }

    public static Response getChapterInfo(String bookId, String chapterHashId) throws IOException {
        return OpenApiClient.executeChapterInfo(bookId, chapterHashId);
    }

    public static Response getChapterOutline(String bookId) throws IOException {
        return OpenApiClient.executeChapterList(bookId);
    }

    public static Response getBookReadProgress(final String bookId) throws IOException {
        return OpenApiClient.executeBookProgress(bookId);
    }

    /**
     * 同步获取当前用户的书架列表
     */
    public static Response getBookShelfList(int page, int pageSize) throws IOException {
        // Unlike the other blocking calls, this one builds its request here, reading the token
        // from LoginSession at call time. execute blocks the calling thread, so it must not run on
        // Android's main thread.
        Request request = buildGetBookshelfListRequest(page, pageSize, LoginSession.getToken());
        return HttpClientProvider.getClient().newCall(request).execute();
    }



    public static Response addBookReadProgress(String bookId,
                                               String chapterHashId, long position) throws IOException {
        return OpenApiClient.executeAddProcess(bookId, chapterHashId, position);
    }

    /**
     * 从书架删除书籍
     */
    public static Response deleteFromBookShelf(List<String> bookIds) throws IOException {
        return OpenApiClient.executeDelFromBookshelf(bookIds);
    }

    /**
     * 添加书籍到书架
     */
    public static Response addBookShelf(List<String> bookIds) throws IOException {
        return OpenApiClient.executeAddToBookshelf(bookIds);
    }


    /**
     * 搜索书籍
     */
    public static Response keyWordsSearch(String keyword, int page, int pageSize) throws IOException {
        return OpenApiClient.executeSearchByKeywords(keyword, page, pageSize);
    }


    public static Request buildAddBookShelfReq(List<String> bookIds, String token) {
        // Joins the ids with commas and no padding: ["a","b","c"] becomes "a,b,c", one id gets no
        // comma, and an empty list sends cbids as an empty string.
        List<String> ids = new ArrayList<>(bookIds);
        StringBuilder builder = new StringBuilder();
        int size = ids.size();
        // 以逗号拼接书籍Id
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                builder.append(",");
            }
            builder.append(ids.get(i));
        }
        // Sent as a POST form field named cbids, with the token in a header.
        FormBody body = new FormBody.Builder().add("cbids", builder.toString()).build();
        return new Request.Builder().header("token", token).url(ApiHost.getBaseUrl() + "/bookshelf/addbookshelf").post(body).build();
    }

    /**
     * Joins ids exactly as buildAddBookShelfReq does; only the endpoint path differs.
     */
    public static Request buildDeleteFromBookShelfReq(List<String> bookIds, String token) {
        List<String> ids = new ArrayList<>(bookIds);
        StringBuilder builder = new StringBuilder();
        int size = ids.size();
        // 以逗号拼接书籍Id
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                builder.append(",");
            }
            builder.append(ids.get(i));
        }
        FormBody body = new FormBody.Builder().add("cbids", builder.toString()).build();
        return new Request.Builder().header("token", token).url(ApiHost.getBaseUrl() + "/bookshelf/delbookshelf").post(body).build();
    }

    public static Request buildGetBookReadHistoryReq(String token) {
        // getBaseUrl must return an absolute http or https URL. HttpUrl.parse returns null
        // otherwise, and the chained newBuilder call then fails. The same holds for every GET
        // builder below.
        HttpUrl.Builder builder = HttpUrl.parse(ApiHost.getBaseUrl() + "/process/getprocesslist").newBuilder();
        return new Request.Builder().header("token", token).url(builder.build()).build();
    }

    public static Request buildGetBookReadProgressRequest(String bookId, String token) {
        HttpUrl.Builder builder = HttpUrl.parse(ApiHost.getBaseUrl() + "/process/getbookprocess").newBuilder();
        // addQueryParameter percent-encodes the id, so ids with spaces or reserved characters stay
        // intact.
        builder.addQueryParameter("cbid", bookId);
        return new Request.Builder().header("token", token).url(builder.build()).build();
    }

    public static Request buildGetBookshelfListRequest(int page, int pageSize, String token) {
        HttpUrl.Builder builder = HttpUrl.parse(ApiHost.getBaseUrl() + "/bookshelf/getbookshelflist").newBuilder();
        // Numbers are sent as decimal strings in lowercase keys: page 1 with pageSize 20 yields
        // ?page=1&pagesize=20.
        builder.addQueryParameter("page", String.valueOf(page));
        builder.addQueryParameter("pagesize", String.valueOf(pageSize));
        return new Request.Builder().header("token", token).url(builder.build()).build();
    }

    public static Request buildGetChapterInfoRequest(String bookId, String chapterId, String token) {
        HttpUrl.Builder builder = HttpUrl.parse(ApiHost.getBaseUrl() + "/chapter/getchapterinfo").newBuilder();
        // Book and chapter ids go in as cbid and ccid, the same names the progress form below
        // uses.
        builder.addQueryParameter("cbid", bookId);
        builder.addQueryParameter("ccid", chapterId);
        return new Request.Builder().header("token", token).url(builder.build()).build();
    }

    /**
     * Only builds the request despite its get prefix. position is sent as the form field
     * wordoffset, so 1200 becomes wordoffset=1200 in a POST to /process/addprocess.
     */
    public static Request getAddReadProgressReq(String bookId, String chapterId, long position, String token) {
        FormBody body = new FormBody.Builder().add("cbid", bookId).add("ccid", chapterId).add("wordoffset", String.valueOf(position))
                .build();
        return new Request.Builder().header("token", token).url(ApiHost.getBaseUrl() + "/process/addprocess").post(body).build();
    }

}
