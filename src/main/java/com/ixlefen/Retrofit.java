package com.ixlefen;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.Timeout;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.KotlinExtensions;
import retrofit2.Response;

/**
 * The project's HTTP client: turns an API interface into an object whose methods send their
 * request through OkHttp and parse the answer with the converter factories. It reads the
 * project's annotations (GetApiPath, MethodLabel, PutMethod, DeleteMethod, QueryParam, FormField,
 * PathParam, HeaderParam, ApiBody, StringParam, ...) and Retrofit's own (retrofit2.http.GET, ...),
 * which name the same things. Return types: ApiCall, and what the served Retrofit's call adapters
 * make (retrofit2.Call, RxJava2 types through RxJava2CallAdapterFactory); Kotlin suspend functions
 * are awaited.
 */
public final class Retrofit {
    public final HttpUrl baseUrl;
    public final okhttp3.Call.Factory callFactory;
    public final List<Converter.Factory> converterFactories;
    public final Executor callbackExecutor;
    /** A served Retrofit that holds the call adapter factories. */
    public final retrofit2.Retrofit adapters;
    public final Map<Method, ServiceMethod> serviceMethods = new ConcurrentHashMap<>();

    public Retrofit(HttpUrl baseUrl, okhttp3.Call.Factory callFactory, List<Converter.Factory> converterFactories,
                    List<CallAdapter.Factory> adapterFactories, Executor callbackExecutor) {
        this.baseUrl = baseUrl;
        this.callFactory = callFactory;
        this.converterFactories = converterFactories;
        this.callbackExecutor = callbackExecutor;
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder()
                .baseUrl("http://localhost/").callFactory(callFactory);
        if (callbackExecutor != null) {
            builder.callbackExecutor(callbackExecutor);
        }
        for (CallAdapter.Factory factory : adapterFactories) {
            builder.addCallAdapterFactory(factory);
        }
        this.adapters = builder.build();
    }

    public HttpUrl getBaseUrl() {
        return baseUrl;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            return loadServiceMethod(method).invoke(args == null ? new Object[0] : args);
        });
    }

    public ServiceMethod loadServiceMethod(Method method) {
        ServiceMethod serviceMethod = serviceMethods.get(method);
        if (serviceMethod == null) {
            serviceMethod = new ServiceMethod(method);
            serviceMethods.put(method, serviceMethod);
        }
        return serviceMethod;
    }

    @SuppressWarnings("unchecked")
    public <T> Converter<ResponseBody, T> responseBodyConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return (Converter<ResponseBody, T>) converter;
            }
        }
        throw new IllegalArgumentException("No response body converter for " + type);
    }

    @SuppressWarnings("unchecked")
    public <T> Converter<T, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<?, RequestBody> converter = factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, this);
            if (converter != null) {
                return (Converter<T, RequestBody>) converter;
            }
        }
        throw new IllegalArgumentException("No request body converter for " + type);
    }

    public static Class<?> rawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof WildcardType) {
            return rawType(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }

    public static Type typeArgument(Type type) {
        Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (argument instanceof WildcardType) {
            WildcardType wildcard = (WildcardType) argument;
            argument = wildcard.getLowerBounds().length > 0 ? wildcard.getLowerBounds()[0] : wildcard.getUpperBounds()[0];
        }
        return argument;
    }

    /** Puts the value of one argument into the request being built. */
    public interface ParameterHandler {
        void apply(RequestBuilder builder, Object value) throws IOException;
    }

    /** One API method: how its request is made, how its answer is parsed and returned. */
    public final class ServiceMethod {
        public final Method method;
        public String httpMethod;
        public String relativeUrl = "";
        public boolean form;
        public boolean multipart;
        public final Headers.Builder headers = new Headers.Builder();
        public final ParameterHandler[] handlers;
        /** Kotlin suspend function: the last argument is the continuation. */
        public boolean suspend;
        public boolean suspendForResponse;
        public Type responseType;
        public CallAdapter<Object, ?> callAdapter;
        public Converter<ResponseBody, Object> responseConverter;

        public ServiceMethod(Method method) {
            this.method = method;
            for (Annotation annotation : method.getAnnotations()) {
                parseMethodAnnotation(annotation);
            }
            if (httpMethod == null) {
                throw new IllegalArgumentException("No HTTP method annotation on " + method);
            }
            Type[] parameterTypes = method.getGenericParameterTypes();
            Annotation[][] parameterAnnotations = method.getParameterAnnotations();
            int count = parameterTypes.length;
            if (count > 0 && rawType(parameterTypes[count - 1]) == Continuation.class) {
                suspend = true;
                count--;
                responseType = typeArgument(parameterTypes[count]);
                if (rawType(responseType) == Response.class) {
                    suspendForResponse = true;
                    responseType = typeArgument(responseType);
                }
            }
            handlers = new ParameterHandler[count];
            for (int i = 0; i < count; i++) {
                for (Annotation annotation : parameterAnnotations[i]) {
                    ParameterHandler handler = parseParameter(parameterTypes[i], annotation, parameterAnnotations[i]);
                    if (handler != null) {
                        handlers[i] = handler;
                    }
                }
                if (handlers[i] == null) {
                    throw new IllegalArgumentException("No parameter annotation on argument " + (i + 1) + " of " + method);
                }
            }
            Type returnType = method.getGenericReturnType();
            if (!suspend) {
                if (rawType(returnType) == ApiCall.class) {
                    responseType = typeArgument(returnType);
                } else {
                    callAdapter = (CallAdapter<Object, ?>) adapters.callAdapter(returnType, method.getAnnotations());
                    responseType = callAdapter.responseType();
                }
            }
            responseConverter = responseBodyConverter(responseType, method.getAnnotations());
        }

        public void parseMethodAnnotation(Annotation a) {
            if (a instanceof GetApiPath) {
                setMethod("GET", ((GetApiPath) a).value());
            } else if (a instanceof MethodLabel) {
                setMethod("POST", ((MethodLabel) a).value());
            } else if (a instanceof PutMethod) {
                setMethod("PUT", ((PutMethod) a).value());
            } else if (a instanceof DeleteMethod) {
                setMethod("DELETE", ((DeleteMethod) a).value());
            } else if (a instanceof retrofit2.http.GET) {
                setMethod("GET", ((retrofit2.http.GET) a).value());
            } else if (a instanceof retrofit2.http.POST) {
                setMethod("POST", ((retrofit2.http.POST) a).value());
            } else if (a instanceof retrofit2.http.PUT) {
                setMethod("PUT", ((retrofit2.http.PUT) a).value());
            } else if (a instanceof retrofit2.http.DELETE) {
                setMethod("DELETE", ((retrofit2.http.DELETE) a).value());
            } else if (a instanceof FormUrlEncoded || a instanceof retrofit2.http.FormUrlEncoded) {
                form = true;
            } else if (a instanceof Multipart || a instanceof retrofit2.http.Multipart) {
                multipart = true;
            } else if (a instanceof StaticHeaders || a instanceof retrofit2.http.Headers) {
                String[] lines = a instanceof StaticHeaders ? ((StaticHeaders) a).value() : ((retrofit2.http.Headers) a).value();
                for (String line : lines) {
                    int colon = line.indexOf(':');
                    headers.add(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        }

        public void setMethod(String httpMethod, String relativeUrl) {
            this.httpMethod = httpMethod;
            this.relativeUrl = relativeUrl;
        }

        public ParameterHandler parseParameter(Type type, Annotation a, Annotation[] annotations) {
            if (a instanceof QueryParam || a instanceof retrofit2.http.Query) {
                String name = a instanceof QueryParam ? ((QueryParam) a).value() : ((retrofit2.http.Query) a).value();
                boolean encoded = a instanceof QueryParam ? ((QueryParam) a).encoded() : ((retrofit2.http.Query) a).encoded();
                return (builder, value) -> {
                    for (Object item : values(value)) {
                        builder.addQuery(name, String.valueOf(item), encoded);
                    }
                };
            }
            if (a instanceof QueryParamMap || a instanceof retrofit2.http.QueryMap) {
                boolean encoded = a instanceof QueryParamMap ? ((QueryParamMap) a).encoded() : ((retrofit2.http.QueryMap) a).encoded();
                return (builder, value) -> {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                        if (entry.getValue() != null) {
                            builder.addQuery(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()), encoded);
                        }
                    }
                };
            }
            if (a instanceof FormField || a instanceof retrofit2.http.Field) {
                String name = a instanceof FormField ? ((FormField) a).value() : ((retrofit2.http.Field) a).value();
                boolean encoded = a instanceof FormField ? ((FormField) a).encoded() : ((retrofit2.http.Field) a).encoded();
                return (builder, value) -> {
                    for (Object item : values(value)) {
                        builder.addField(name, String.valueOf(item), encoded);
                    }
                };
            }
            if (a instanceof PathParam || a instanceof retrofit2.http.Path) {
                String name = a instanceof PathParam ? ((PathParam) a).value() : ((retrofit2.http.Path) a).value();
                boolean encoded = a instanceof PathParam ? ((PathParam) a).encoded() : ((retrofit2.http.Path) a).encoded();
                return (builder, value) -> {
                    if (value == null) {
                        throw new IllegalArgumentException("Path parameter \"" + name + "\" value must not be null.");
                    }
                    builder.setPath(name, String.valueOf(value), encoded);
                };
            }
            if (a instanceof HeaderParam || a instanceof retrofit2.http.Header) {
                String name = a instanceof HeaderParam ? ((HeaderParam) a).value() : ((retrofit2.http.Header) a).value();
                return (builder, value) -> {
                    for (Object item : values(value)) {
                        builder.request.addHeader(name, String.valueOf(item));
                    }
                };
            }
            if (a instanceof UrlParam || a instanceof retrofit2.http.Url) {
                return (builder, value) -> builder.url = String.valueOf(value);
            }
            if (a instanceof ApiBody || a instanceof Body || a instanceof retrofit2.http.Body) {
                Converter<Object, RequestBody> converter = requestBodyConverter(type, annotations, method.getAnnotations());
                return (builder, value) -> {
                    if (value == null) {
                        throw new IllegalArgumentException("Body parameter value must not be null.");
                    }
                    builder.body = converter.convert(value);
                };
            }
            if (a instanceof StringParam || a instanceof retrofit2.http.Part) {
                String name = a instanceof StringParam ? ((StringParam) a).value() : ((retrofit2.http.Part) a).value();
                String encoding = a instanceof StringParam ? ((StringParam) a).encoding() : ((retrofit2.http.Part) a).encoding();
                // A part without a name is a whole MultipartBody.Part; a named one is converted.
                Converter<Object, RequestBody> converter = name.isEmpty() ? null
                        : requestBodyConverter(type, annotations, method.getAnnotations());
                return (builder, value) -> {
                    if (value == null) {
                        return;
                    }
                    if (converter == null) {
                        builder.multipart().addPart((MultipartBody.Part) value);
                    } else {
                        builder.multipart().addPart(Headers.of("Content-Disposition", "form-data; name=\"" + name + "\"",
                                "Content-Transfer-Encoding", encoding), converter.convert(value));
                    }
                };
            }
            return null;
        }

        public Object invoke(Object[] args) throws Exception {
            ServiceCall<Object> call = new ServiceCall<>(this, args);
            if (suspend) {
                @SuppressWarnings("unchecked")
                Continuation<Object> continuation = (Continuation<Object>) args[args.length - 1];
                try {
                    if (suspendForResponse) {
                        return KotlinExtensions.awaitResponse(call, continuation);
                    }
                    if (responseType == Unit.class) {
                        return KotlinExtensions.awaitNullable(call, continuation);
                    }
                    return KotlinExtensions.await(call, continuation);
                } catch (Exception e) {
                    return KotlinExtensions.suspendAndThrow(e, continuation);
                }
            }
            if (callAdapter == null) {
                return new ServiceApiCall<>(call, callbackExecutor);
            }
            return callAdapter.adapt(call);
        }

        public Request toRequest(Object[] args) throws IOException {
            RequestBuilder builder = new RequestBuilder(this);
            for (int i = 0; i < handlers.length; i++) {
                handlers[i].apply(builder, args[i]);
            }
            return builder.build();
        }

        public Response<Object> parseResponse(okhttp3.Response raw) throws IOException {
            ResponseBody body = raw.body();
            okhttp3.Response stripped = raw.newBuilder().body(null).build();
            try {
                if (raw.code() < 200 || raw.code() >= 300) {
                    Buffer buffer = new Buffer();
                    body.source().readAll(buffer);
                    return Response.error(ResponseBody.create(body.contentType(), body.contentLength(), buffer), stripped);
                }
                if (raw.code() == 204 || raw.code() == 205) {
                    body.close();
                    return Response.success(null, stripped);
                }
                return Response.success(responseConverter.convert(body), stripped);
            } catch (IOException | RuntimeException e) {
                body.close();
                throw e;
            }
        }
    }

    public static Iterable<?> values(Object value) {
        List<Object> list = new ArrayList<>();
        if (value instanceof Iterable) {
            for (Object item : (Iterable<?>) value) {
                if (item != null) {
                    list.add(item);
                }
            }
        } else if (value instanceof Object[]) {
            for (Object item : (Object[]) value) {
                if (item != null) {
                    list.add(item);
                }
            }
        } else if (value != null) {
            list.add(value);
        }
        return list;
    }

    /** The request of one call, filled in by the parameter handlers. */
    public final class RequestBuilder {
        public final ServiceMethod serviceMethod;
        public final Request.Builder request = new Request.Builder();
        public String url;
        public String path;
        public final List<String[]> queries = new ArrayList<>();
        public FormBody.Builder form;
        public MultipartBody.Builder multipart;
        public RequestBody body;

        public RequestBuilder(ServiceMethod serviceMethod) {
            this.serviceMethod = serviceMethod;
            this.path = serviceMethod.relativeUrl;
            request.headers(serviceMethod.headers.build());
            if (serviceMethod.form) {
                form = new FormBody.Builder();
            }
        }

        public void addQuery(String name, String value, boolean encoded) {
            queries.add(new String[]{name, value, encoded ? "1" : ""});
        }

        public void addField(String name, String value, boolean encoded) {
            if (encoded) {
                form.addEncoded(name, value);
            } else {
                form.add(name, value);
            }
        }

        public void setPath(String name, String value, boolean encoded) {
            String replacement = encoded ? value : HttpUrl.get("http://h/").newBuilder().addPathSegment(value).build().encodedPath().substring(1);
            path = path.replace("{" + name + "}", replacement);
        }

        public MultipartBody.Builder multipart() {
            if (multipart == null) {
                multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            }
            return multipart;
        }

        public Request build() {
            String target = url != null ? url : path;
            HttpUrl resolved = baseUrl != null ? baseUrl.resolve(target) : HttpUrl.parse(target);
            if (resolved == null) {
                throw new IllegalArgumentException("Malformed URL. Base: " + baseUrl + ", relative: " + target);
            }
            HttpUrl.Builder urlBuilder = resolved.newBuilder();
            for (String[] query : queries) {
                if (query[2].isEmpty()) {
                    urlBuilder.addQueryParameter(query[0], query[1]);
                } else {
                    urlBuilder.addEncodedQueryParameter(query[0], query[1]);
                }
            }
            RequestBody requestBody = body;
            if (requestBody == null && form != null) {
                requestBody = form.build();
            } else if (requestBody == null && multipart != null) {
                requestBody = multipart.build();
            } else if (requestBody == null && (serviceMethod.httpMethod.equals("POST") || serviceMethod.httpMethod.equals("PUT"))) {
                requestBody = RequestBody.create(null, new byte[0]);
            }
            String contentType = serviceMethod.headers.get("Content-Type");
            if (requestBody != null && contentType != null) {
                requestBody = RequestBody.create(MediaType.parse(contentType), bytes(requestBody));
            }
            return request.url(urlBuilder.build()).method(serviceMethod.httpMethod, requestBody).build();
        }

        public byte[] bytes(RequestBody requestBody) {
            try {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                return buffer.readByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** One call of an API method, as the served Retrofit's call adapters and Kotlin support take it. */
    public final class ServiceCall<T> implements retrofit2.Call<T> {
        public final ServiceMethod serviceMethod;
        public final Object[] args;
        public okhttp3.Call rawCall;
        public boolean executed;
        public volatile boolean canceled;

        public ServiceCall(ServiceMethod serviceMethod, Object[] args) {
            this.serviceMethod = serviceMethod;
            this.args = args;
        }

        public synchronized okhttp3.Call rawCall() throws IOException {
            if (rawCall == null) {
                rawCall = callFactory.newCall(serviceMethod.toRequest(args));
                if (canceled) {
                    rawCall.cancel();
                }
            }
            return rawCall;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Response<T> execute() throws IOException {
            synchronized (this) {
                if (executed) {
                    throw new IllegalStateException("Already executed.");
                }
                executed = true;
            }
            return (Response<T>) serviceMethod.parseResponse(rawCall().execute());
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            final okhttp3.Call call;
            synchronized (this) {
                if (executed) {
                    throw new IllegalStateException("Already executed.");
                }
                executed = true;
            }
            try {
                call = rawCall();
            } catch (Throwable t) {
                callback.onFailure(this, t);
                return;
            }
            call.enqueue(new okhttp3.Callback() {
                @SuppressWarnings("unchecked")
                @Override
                public void onResponse(okhttp3.Call c, okhttp3.Response raw) {
                    Response<T> response;
                    try {
                        response = (Response<T>) serviceMethod.parseResponse(raw);
                    } catch (Throwable t) {
                        callback.onFailure(ServiceCall.this, t);
                        return;
                    }
                    callback.onResponse(ServiceCall.this, response);
                }

                @Override
                public void onFailure(okhttp3.Call c, IOException e) {
                    callback.onFailure(ServiceCall.this, e);
                }
            });
        }

        @Override
        public synchronized boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
            synchronized (this) {
                if (rawCall != null) {
                    rawCall.cancel();
                }
            }
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public ServiceCall<T> clone() {
            return new ServiceCall<>(serviceMethod, args);
        }

        @Override
        public Request request() {
            try {
                return rawCall().request();
            } catch (IOException e) {
                throw new RuntimeException("Unable to create request.", e);
            }
        }

        @Override
        public Timeout timeout() {
            try {
                return rawCall().timeout();
            } catch (IOException e) {
                throw new RuntimeException("Unable to create call.", e);
            }
        }
    }

    /** ApiCall over a call: enqueue answers on the callback executor (the main thread on Android). */
    public static final class ServiceApiCall<T> implements ApiCall<T> {
        public final retrofit2.Call<T> delegate;
        public final Executor callbackExecutor;

        public ServiceApiCall(retrofit2.Call<T> delegate, Executor callbackExecutor) {
            this.delegate = delegate;
            this.callbackExecutor = callbackExecutor;
        }

        @Override
        public ApiCall<T> clone() {
            return new ServiceApiCall<>(delegate.clone(), callbackExecutor);
        }

        @Override
        public Response<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public void enqueue(final ApiCallback<T> callBack) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(retrofit2.Call<T> call, Response<T> response) {
                    deliver(() -> callBack.onResponse(ServiceApiCall.this, response));
                }

                @Override
                public void onFailure(retrofit2.Call<T> call, Throwable t) {
                    deliver(() -> callBack.onFailure(ServiceApiCall.this, t));
                }
            });
        }

        public void deliver(Runnable runnable) {
            if (callbackExecutor == null) {
                runnable.run();
            } else {
                callbackExecutor.execute(runnable);
            }
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public Request request() {
            return delegate.request();
        }
    }

    public static class Builder {
        public HttpUrl baseUrl;
        public okhttp3.Call.Factory callFactory;
        public final List<Converter.Factory> converterFactories = new ArrayList<>();
        public final List<CallAdapter.Factory> adapterFactories = new ArrayList<>();
        public Executor callbackExecutor;

        /** A base that is not a URL (e.g. "") leaves only absolute request URLs usable. */
        public Builder baseUrl(String baseUrl) {
            this.baseUrl = HttpUrl.parse(baseUrl);
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.callFactory = client;
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            adapterFactories.add(factory);
            return this;
        }

        public Builder callbackExecutor(Executor executor) {
            this.callbackExecutor = executor;
            return this;
        }

        /**
         * Like Retrofit: the built-in body converters come first and the Optional one last, and
         * without a callback executor answers go to the main thread where there is a main looper.
         */
        public Retrofit build() {
            List<Converter.Factory> converters = new ArrayList<>();
            converters.add(new BodyConverterFactory());
            converters.addAll(converterFactories);
            converters.add(OptionalConverterFactory.INSTANCE);
            Executor executor = callbackExecutor;
            if (executor == null && Looper.getMainLooper() != null) {
                executor = new Handler(Looper.getMainLooper())::post;
            }
            return new Retrofit(baseUrl, callFactory != null ? callFactory : new OkHttpClient(), converters,
                    adapterFactories, executor);
        }
    }
}
