/*
 * Sends HTTP requests in two ways. A static execute blocks the calling thread and returns the body
 * text. The other path turns request descriptions into RequestTask runnables on the background
 * executor. Each task gets a call from OkHttpProvider, lets RequestStrategyManager apply a
 * strategy that may replace it, runs it, and handles the body by request method: parsed into a
 * response class or a type from the callback, passed on as raw text, or written to a file. Results
 * reach the caller's callback through a wrapper that posts to the main looper when the request
 * asks for the main thread.
 */
package com.ixlefen;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonSyntaxException;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.downmodel.RequestDownLoadModel;
import com.sollalix.zhuishushenqi.util.GsonHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HttpClient {
    /**
     * Created lazily by the synchronized getInstance, so every caller shares one client and its
     * handler.
     */
    public static HttpClient instance;
    /**
     * Bound to the main looper. Results for main-thread requests, and every exception caught in
     * run, are posted through it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpClient() {
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * Returns at once. The request runs later on a BackgroundExecutor thread, and the caller hears
     * of it only through its callback.
     */
    public final void enqueue(HttpRequestBody body) {
        RequestTask task = new RequestTask(body);
        BackgroundExecutor.getExecutor().execute(task);
    }

    /**
     * This and the other convenience builders ask for main-thread delivery. Only execute2 passes a
     * caller-built body, whose thread choice is kept.
     */
    public void get(String url, Class<?> responseClass, RequestCallback callback) {
        HttpRequestBody body = (new HttpRequestBody.Builder()).setMethod(HttpRequestMethod.GET)
                .setUrl(url).setCallback(callback).setResponseClass(responseClass).setUiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).build();
        this.enqueue(body);
    }

    public void getWithParams(String url, Object object, Class<?> responseClass, RequestCallback callback) {
        HttpRequestBody body = (new HttpRequestBody.Builder()).setMethod(HttpRequestMethod.GET).setUrl(url).setParams(object)
                .setCallback(callback).setResponseClass(responseClass).setUiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).build();
        this.enqueue(body);
    }

    public void execute2(HttpRequestBody body) {
        this.enqueue(body);
    }

    public void send(HttpRequestMethod method, String url, Object params, Class<?> responseClass, RequestCallback callback) {
        HttpRequestBody body = (new HttpRequestBody.Builder()).setMethod(method).setParams(params).setUrl(url)
                .setCallback(callback).setResponseClass(responseClass).setUiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).build();
        this.enqueue(body);
    }

    public void sendWithHeaders(HttpRequestMethod method, String url, Object params, Class<?> responseClass, RequestCallback callback, Map<String, String> headers) {
        this.enqueue((new HttpRequestBody.Builder()).setMethod(method).setParams(params).setUrl(url).setCallback(callback)
                .setResponseClass(responseClass).setUiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).setHeaders(headers).build());
    }

    /**
     * Runs a request on the calling thread: a POST of the body when there is one, else a GET.
     * Returns the answer's text, or null when the request fails.
     */
    public static String execute(String url, int method, Map<String, String> headers, byte[] body, int timeout, String tag) {
        // A new OkHttp client is built for every call, and the timeout, in milliseconds, covers
        // the whole call.
        try {
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                    .callTimeout(timeout, java.util.concurrent.TimeUnit.MILLISECONDS).build();
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
            // Used as the media type of the POST body. A Content-Type header replaces it instead
            // of being sent as a header.
            String contentType = "application/x-www-form-urlencoded";
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if ("Content-Type".equalsIgnoreCase(header.getKey())) {
                        contentType = header.getValue();
                    } else if (!"Content-Length".equalsIgnoreCase(header.getKey())) {
                        builder.header(header.getKey(), header.getValue());
                    }
                }
            }
            // Without a body the builder keeps OkHttp's default GET.
            if (body != null) {
                builder.post(okhttp3.RequestBody.create(okhttp3.MediaType.parse(contentType), body));
            }
            // Try-with-resources closes the response. A non-2xx status or a missing body gives
            // null, as does any exception.
            try (Response response = client.newCall(builder.build()).execute()) {
                return response.isSuccessful() && response.body() != null ? response.body().string() : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static accessor that the inner task and callback classes use to reach the client's main
     * handler.
     */
    public static Handler getMainHandler(HttpClient client) {
        return client.mainHandler;
    }

    /**
     * Copies one request description when built and performs it when run on the executor. Its
     * fields steer how the response is parsed and delivered.
     */
    public class RequestTask implements Runnable {
        public HttpRequestMethod method;
        public String url;
        public Object requestData;
        public RequestCallback callback;
        public Type responseType;
        public Class responseClass;
        public RequestCallback wrappedCallback;
        public Map<String, String> headers;
        public HttpRequestBody.HttpUiThread uiThread;
        public File destFile;

        public RequestTask(HttpRequestBody body) {
            this.method = body.getMethod();
            this.requestData = body.getParams();
            this.callback = body.getCallback();
            this.url = body.getUrl();
            this.responseClass = body.getResponseClass();
            this.headers = body.getHeaders();
            this.uiThread = body.getUiThread();
            this.destFile = body.getFile();
            // The callback's class is asked for a response type only when no response class was
            // given, so in that case the callback must be non-null.
            this.responseType = this.responseClass == null ? CallbackTypeResolver.getResponseType(this.callback.getClass()) : null;
        }

        public final void createCallbackWrapper() {
            // Created in run before the call executes, because every success and failure path
            // reports through this wrapper.
            this.wrappedCallback = new ResponseCallback() {
                @Override
                public void onFailure(final ApiError error) {
                    // With MAINTHREAD the caller's callback runs later on the main looper;
                    // otherwise it runs at once on the executor thread.
                    if (RequestTask.this.uiThread == HttpRequestBody.HttpUiThread.MAINTHREAD) {
                        HttpClient.getMainHandler(HttpClient.this).post(new Runnable() {
                            @Override
                            public void run() {
                                RequestTask.this.callback.onFailure(error);
                            }
                        });
                    } else {
                        RequestTask.this.callback.onFailure(error);
                    }

                }

                @Override
                public void onSuccess(final Object result) {
                    if (RequestTask.this.uiThread == HttpRequestBody.HttpUiThread.MAINTHREAD) {
                        HttpClient.getMainHandler(HttpClient.this).post(new Runnable() {
                            @Override
                            public void run() {
                                RequestTask.this.callback.onSuccess(result);
                            }
                        });
                    } else {
                        RequestTask.this.callback.onSuccess(result);
                    }

                }
            };
        }

        /**
         * Used for POST, PUT and the JSON methods. A blank body is passed on as raw text and
         * counts as success. With no response class, a String type or no type also gives raw text,
         * and any other type is parsed with GsonHelper.parseType. With a response class the body
         * is always parsed with GsonHelper.fromJson.
         */
        public final void parsePostResponse(Response response) throws IOException {
            String rawData = response.body().string();
            if (ContentTypeUtils.isBlank(rawData) || this.responseClass == null) {
                if (ContentTypeUtils.isBlank(rawData) || this.responseType == null) {
                    this.wrappedCallback.onSuccess(rawData);
                    return;
                }

                if (this.responseType == String.class) {
                    this.wrappedCallback.onSuccess(rawData);
                    return;
                }

                this.wrappedCallback.onSuccess(GsonHelper.parseType(rawData, this.responseType));
            } else {
                this.wrappedCallback.onSuccess(GsonHelper.fromJson(rawData, this.responseClass));
            }

        }

        public final void dispatchResponse(Response response) throws IOException {
            // Picks the handler by method. A method that matches no case reaches no callback, so
            // the caller never hears of the result.
            switch (this.method) {
                case GET:
                case DELETE:
                    this.parseGetResponse(response);
                    break;
                case POST:
                    this.parsePostResponse(response);
                    break;
                case ADJSON:
                case JSON:
                case HEADJSON:
                    this.parsePostResponse(response);
                    break;
                case JSON_POST_ERROR:
                    this.parsePostResponse(response);
                    break;
                case DOWN_LOAD:
                    // A download request must carry a RequestDownLoadModel as its params.
                    // Otherwise this cast throws, and run reports the ClassCastException as a
                    // failure.
                    RequestDownLoadModel model = (RequestDownLoadModel) this.requestData;
                    this.saveDownload(response, model.getDirPath(), model.getFileName());
                    break;
                case PUT:
                    this.parsePostResponse(response);
                    break;
                case UPLOADIMG:
                    this.parseUploadResponse(response);
            }

        }

        /**
         * Streams the body into dir/fileName in 2048-byte chunks, replacing any earlier content,
         * and reports success with a null result once the stream ends.
         */
        public final void saveDownload(Response response, String dir, String fileName) {
            InputStream input = null;
            byte[] buffer = new byte[2048];
            FileOutputStream output = null;
            File directory = new File(dir);
            if (!directory.exists()) {
                directory.mkdirs();
            }

            File file = new File(dir, fileName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {
                long downloaded = 0L;
                // OkHttp reports -1 when the length is unknown, and that value is passed unchanged
                // to every progress call.
                long totalLength = response.body().contentLength();
                input = response.body().byteStream();
                output = new FileOutputStream(file);

                while (true) {
                    int len = input.read(buffer);
                    if (len == -1) {
                        output.flush();
                        this.wrappedCallback.onSuccess((Object) null);
                        break;
                    }

                    downloaded += (long) len;
                    output.write(buffer, 0, len);
                    // The caller's callback must also be a ProgressListener. Progress is reported
                    // after each chunk, directly on the executor thread rather than through the
                    // wrapper.
                    ProgressListener listener = (ProgressListener) this.callback;
                    listener.onProgress(downloaded, totalLength);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // The failure carries a null ApiError, so callbacks must accept null here.
                this.wrappedCallback.onFailure((ApiError) null);
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }

                    if (output != null) {
                        output.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }

        /**
         * Makes the same choices as parsePostResponse, except that a response class of String, or
         * a supertype of it, gets the raw text instead of JSON parsing.
         */
        public void parseUploadResponse(Response response) throws IOException {
            String rawData = response.body().string();
            if (ContentTypeUtils.isBlank(rawData) || this.responseClass == null) {
                if (ContentTypeUtils.isBlank(rawData) || this.responseType == null) {
                    this.wrappedCallback.onSuccess(rawData);
                    return;
                }

                if (this.responseType == String.class) {
                    this.wrappedCallback.onSuccess(rawData);
                    return;
                }

                this.wrappedCallback.onSuccess(GsonHelper.parseType(rawData, this.responseType));
            } else if (this.responseClass.isAssignableFrom(String.class)) {
                this.wrappedCallback.onSuccess(rawData);
            } else {
                this.wrappedCallback.onSuccess(GsonHelper.fromJson(rawData, this.responseClass));
            }

        }

        /**
         * Stricter than the POST handler: a blank body is a failure built by
         * ErrorFactory.parseFailure(true). A response class takes priority over the callback type.
         * String, a supertype of it, or a String type gets the raw text; other targets are parsed
         * with Gson. A non-blank body with neither a class nor a type fails with
         * parseFailure(false).
         */
        public final void parseGetResponse(Response response) throws IOException {
            String rawData = response.body().string();
            if (!ContentTypeUtils.isBlank(rawData) && this.responseClass != null) {
                if (this.responseClass.isAssignableFrom(String.class)) {
                    this.wrappedCallback.onSuccess(rawData);
                } else {
                    this.wrappedCallback.onSuccess(GsonHelper.fromJson(rawData, this.responseClass));
                }
            } else if (!ContentTypeUtils.isBlank(rawData) && this.responseType != null) {
                if (this.responseType == String.class) {
                    this.wrappedCallback.onSuccess(rawData);
                } else {
                    this.wrappedCallback.onSuccess(GsonHelper.parseType(rawData, this.responseType));
                }
            } else {
                this.wrappedCallback.onFailure(ErrorFactory.parseFailure(ContentTypeUtils.isBlank(rawData)));
            }

        }

        @Override
        public void run() {
            // The request's params travel as the builder's tag, together with its URL, method,
            // headers and file.
            RequestParams params = new RequestParams.Builder()
                    .setTag(requestData)
                    .setUrl(url)
                    .setMethod(method)
                    .setHeaders(headers)
                    .setFile(destFile)
                    .build();
            Call call = OkHttpProvider.getInstance().newCall(params);
            // When the provider returns no call, the task ends without any callback.
            if (call != null) {
                // The strategy is looked up by the call's URL. applyStrategy may return a
                // different call, and only that call is executed.
                String[] strategy = RequestStrategyManager.getInstance().getStrategy(call.request().url().toString());
                Call call1 = RequestStrategyManager.getInstance().applyStrategy(call, strategy);
                // strategy[1] == "true" means the outcome of this request is reported back
                boolean reportResult = "true".equals(strategy[1]);
                new Date().getTime();

                try {
                    this.createCallbackWrapper();

                    // Runs synchronously on the executor thread. When reporting is on,
                    // onRequestExecuted is called for every call that returns a response,
                    // successful or not.
                    Response response = call1.execute();
                    if (reportResult) {
                        RequestStrategyManager.getInstance().onRequestExecuted();
                    }

                    if (response.isSuccessful()) {
                        this.dispatchResponse(response);
                    } else {
                        // A non-2xx status fails with the URL, the status code as text, and the
                        // body text, or an empty string when there is no body.
                        this.wrappedCallback.onFailure(ErrorFactory.httpStatusError(this.url, "" + response.code(), response.body() != null ? response.body().string() : ""));
                        if (reportResult) {
                            RequestStrategyManager.getInstance().onRequestFailed(response.request().url().toString(), response.code());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    HttpClient.getMainHandler(HttpClient.this).post(new Runnable() {
                        @Override
                        public void run() {
                            RequestTask.this.wrappedCallback.onFailure(ErrorFactory.jsonSyntaxError());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpClient.getMainHandler(HttpClient.this).post(new Runnable() {
                        @Override
                        public void run() {
                            RequestTask.this.wrappedCallback.onFailure(ErrorFactory.fromException(RequestTask.this.url, e));
                        }
                    });
                }

            }
        }
    }
}
