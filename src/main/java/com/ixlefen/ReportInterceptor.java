/*
 * Intercepts OkHttp calls to report analytics for a fixed set of API endpoints. intercept reads
 * the request body as text, lets the call proceed, then reads the response body from a cloned
 * buffer so the caller can still consume it. When the base URL plus the encoded path matches a key
 * in endpoints, it builds a map of url, param, code, msg and, on success, data. It passes that map
 * to StatisticsReporter with the endpoint's TrackRule. The response is returned as received, and
 * any exception while reporting is only printed.
 */
package com.ixlefen;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import org.json.JSONObject;

public class ReportInterceptor implements Interceptor {
    public static final Charset         UTF8      = Charset.forName("UTF-8");
    /**
     * Cap in bytes on how much body is peeked or decoded as text.
     */
    public              long            maxBodySize      = 250000L;
    /**
     * Keyed by full URL without query, using the base URL current at construction; initEndpoints
     * rebuilds it.
     */
    public HashMap<String, TrackRule> endpoints = new HashMap<>();

    public ReportInterceptor() {
        this.initEndpoints();
    }


    public final BufferedSource openBody(Response response) throws IOException {
        // peekBody copies up to maxBodySize bytes without consuming the real body.
        if (this.isGzipEncoded(response.headers())) {
            BufferedSource source = response.peekBody(this.maxBodySize).source();
            // a gzip body is only unpacked when it fits within maxBodySize
            if (source.buffer().size() < this.maxBodySize) {
                return this.wrapGzip(source, true);
            }
        }
        return response.body().source();
    }

    public final BufferedSource wrapGzip(BufferedSource source, boolean gzip) {
        return gzip ? Okio.buffer(new GzipSource(source)) : source;
    }

    public final void initEndpoints() {
        // Each path maps to a click TrackRule with its own event id. Clearing first makes repeated
        // calls replace entries rather than add to them.
        this.endpoints.clear();
        //登录
        this.endpoints.put(ApiHost.getBaseUrl() + "/public/login", new TrackRule("click","jg_Z01"));
        //搜索
        this.endpoints.put(ApiHost.getBaseUrl() + "/search/searchbykeywords",new TrackRule("click","jg_Z02"));
        //书籍详情
        this.endpoints.put(ApiHost.getBaseUrl() +"/book/getbookinfo",new TrackRule("click","jg_Z03"));
        //章节列表
        this.endpoints.put(ApiHost.getBaseUrl() +"/chapter/getchapterlist",new TrackRule("click","jg_Z04"));
        //章节内容
        this.endpoints.put(ApiHost.getBaseUrl() + "/chapter/getchapterinfo", new TrackRule("click","jg_Z05"));

        this.endpoints.put(ApiHost.getBaseUrl() +"/chapter/getchaptercontent", new TrackRule("click","jg_Z06"));
        //阅读记录
        this.endpoints.put(ApiHost.getBaseUrl() +"/process/getbookprocess", new TrackRule("click","jg_Z08"));
        //书架书籍列表
        this.endpoints.put(ApiHost.getBaseUrl() +"/bookshelf/getbookshelflist", new TrackRule("click","jg_Z10"));
        //添加书架
        this.endpoints.put(ApiHost.getBaseUrl() +"/bookshelf/addbookshelf", new TrackRule("click","jg_Z09"));
        //书架书籍删除
        this.endpoints.put(ApiHost.getBaseUrl() +"/bookshelf/delbookshelf", new TrackRule("click","jg_Z11"));
        //提交阅读记录
        this.endpoints.put(ApiHost.getBaseUrl() +"/process/addprocess", new TrackRule("click","jg_Z12"));
    }

    public final String readBody(Buffer buffer, Charset charset, boolean isGzip) {
        String result = "";
        long bufferSize = buffer.size();
        // Plain text is read up to maxBodySize bytes, so a 300000-byte body yields its first
        // 250000 bytes decoded plus a truncation marker. Reading consumes the buffer, which is why
        // callers pass a clone.
        long maxSize = Math.min(bufferSize, this.maxBodySize);
        if (!isGzip) {
            try {
                result = buffer.readString(maxSize, charset);
            } catch (EOFException e) {
                result = result + "\\n\\n--- Unexpected end of content ---";
            }
            if (bufferSize > this.maxBodySize) {
                result = result + "\\n\\n--- Content truncated ---";
            }
        } else {
            // Gzip text is inflated whole as UTF-8, ignoring charset and the size cap. Any failure
            // leaves an empty string.
            try {
                GZIPInputStream in = new GZIPInputStream(buffer.inputStream());
                result = Okio.buffer(Okio.source(in)).readUtf8();
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Both checks match a gzip Content-Encoding case-insensitively, and a missing header gives
     * false.
     */
    public final boolean hasGzipHeader(Headers headers) {
        return "gzip".equalsIgnoreCase(headers.get("Content-Encoding"));
    }
    public final boolean isGzipEncoded(Headers headers) {
        return "gzip".equalsIgnoreCase(headers.get("Content-Encoding"));
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        Headers requestHeaders = request.headers();
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        String requestBodyStr = "";
        if (hasRequestBody) {
            Buffer requestBuffer = new Buffer();
            // writeTo copies the body into a local buffer, which the request sent on does not
            // share.
            requestBody.writeTo(requestBuffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            boolean isGzip = this.hasGzipHeader(requestHeaders);
            requestBodyStr = this.readBody(requestBuffer.clone(), charset, isGzip);
        }
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        String responseBodyStr = "";
        if (HttpHeaders.hasBody(response)) {
            BufferedSource source = openBody(response);
            // Buffers the entire body, so the clone below sees all of it while the original stays
            // readable downstream.
            source.request(Long.MAX_VALUE);
            Buffer responseBuffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(charset);
                } catch (UnsupportedCharsetException e) {
                    // An unsupported charset skips reporting for this call.
                    return response;
                }
            }

            // Read as plain text, since openBody already did any unpacking.
            responseBodyStr = this.readBody(responseBuffer.clone(), charset, false);
        }
        try {
            // The lookup key is the current base URL plus the encoded path, with the query
            // excluded.
            String baseUrl = ApiHost.getBaseUrl()+ httpUrl.encodedPath();
            TrackRule trackRule = endpoints.get(baseUrl);
            if (trackRule != null) {
                String method = request.method();
                HashMap<String,String> map = new HashMap<>();
                // GET reports the query parameters as a JSON object, first value per name, along
                // with the query-free URL. POST reports the full URL and the request body text.
                // Other methods report neither.
                if ("GET".equalsIgnoreCase(method)) {
                    JSONObject param = new JSONObject();
                    for (String key : httpUrl.queryParameterNames()) {
                        param.put(key,httpUrl.queryParameter(key));
                    }
                    map.put("param",param.toString());
                    map.put("url",baseUrl);
                } else if ("POST".equalsIgnoreCase(method)) {
                    map.put("url",httpUrl.toString());
                    map.put("param",requestBodyStr);
                }
                String code= "",msg = "";
                // A 2xx body must be JSON, or the exception skips the report. Otherwise code and
                // msg come from the HTTP status, e.g. 404 and its reason phrase, with no data.
                if(response.isSuccessful()){
                    JSONObject resultJs = new JSONObject(responseBodyStr);
                    code = resultJs.optString("code");
                    map.put("data",resultJs.optString("data"));
                    msg = resultJs.optString("msg");
                }else{
                    code = response.code()+"";
                    msg = response.message();
                }
                map.put("code",code);
                map.put("msg",msg);
                StatisticsReporter.reportEventWithParams(trackRule.getEventId(), trackRule.getEventType(), map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
