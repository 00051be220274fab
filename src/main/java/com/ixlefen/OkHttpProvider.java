package com.ixlefen;

import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.util.GsonHelper;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Makes the OkHttp call of a HttpClient request. The request data (the params' tag) goes in the
 * query of GET, DELETE and DOWN_LOAD; POST and PUT send a map as a form; the JSON methods send it
 * as a JSON body (a String as it is); UPLOADIMG sends a file, or a map of fields and files, as
 * multipart.
 */
public class OkHttpProvider {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    public static final OkHttpProvider instance = new OkHttpProvider();

    public static OkHttpProvider getInstance() {
        return instance;
    }

    public Call newCall(RequestParams params) {
        HttpRequestMethod method = params.getMethod() == null ? HttpRequestMethod.GET : params.getMethod();
        Object data = params.getTag();
        HttpUrl url = HttpUrl.get(params.getUrl());
        Request.Builder request = new Request.Builder();
        if (params.getHeaders() != null) {
            for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
                if (header.getValue() != null) {
                    request.addHeader(header.getKey(), header.getValue());
                }
            }
        }
        switch (method) {
            case GET:
            case DOWN_LOAD:
            case DELETE:
                if (data instanceof Map) {
                    HttpUrl.Builder builder = url.newBuilder();
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                        if (entry.getValue() != null) {
                            builder.addQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                        }
                    }
                    url = builder.build();
                }
                request.method(method == HttpRequestMethod.DELETE ? "DELETE" : "GET", null);
                break;
            case POST:
            case PUT:
                request.method(method.name(), data instanceof Map || data == null ? form((Map<?, ?>) data) : json(data));
                break;
            case UPLOADIMG:
                request.post(multipart(data));
                break;
            default:
                request.post(json(data));
        }
        return ApiConfig.getHttpClient().newCall(request.url(url).build());
    }

    public static RequestBody form(Map<?, ?> data) {
        FormBody.Builder form = new FormBody.Builder();
        if (data != null) {
            for (Map.Entry<?, ?> entry : data.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        return form.build();
    }

    public static RequestBody json(Object data) {
        return RequestBody.create(JSON, data == null ? "" : data instanceof String ? (String) data : GsonHelper.toJson(data));
    }

    public static RequestBody multipart(Object data) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (data instanceof File) {
            addFile(body, "file", (File) data);
        } else if (data instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                if (entry.getValue() instanceof File) {
                    addFile(body, String.valueOf(entry.getKey()), (File) entry.getValue());
                } else if (entry.getValue() != null) {
                    body.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        return body.build();
    }

    public static void addFile(MultipartBody.Builder body, String name, File file) {
        body.addFormDataPart(name, file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));
    }
}
