package com.ixlefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.zhuishushenqi.model.http.BookSearchRetrofitHelper;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.PayUserCountModel;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import io.reactivex.subscribers.TestSubscriber;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import server.BookServer;

/**
 * The app's HTTP clients: a helper on BaseHttpApi, HttpClient and ApiService (over http-request) get their
 * parsed models from the book server, and every API interface of the build can be made by the client, each of
 * its methods making a request.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ApiClientTest {
    static final Pattern HTTP = Pattern.compile("Lcom/ixlefen/(GetApiPath|MethodLabel|PutMethod|DeleteMethod);|Lretrofit2/http/(GET|POST|PUT|DELETE);");

    @Test
    public void helperReturnsTheServersParsedAnswer() throws Exception {
        BookServer.start();
        TestSubscriber<SearchResultRoot> search = new BookSearchRetrofitHelper().getSearchBookResult("星港", "").test();
        await(() -> search.valueCount() + search.errorCount() > 0);
        search.assertNoErrors();
        assertEquals("星港来信", search.values().get(0).getBooks().get(0).getTitle());

        List<PayUserCountModel> counts = new ArrayList<>();
        PayApi2.queryUserCount("t-api", new ResponseCallback<PayUserCountModel>() {
            public void onSuccess(PayUserCountModel count) { counts.add(count); }
            public void onFailure(ApiError error) { fail(String.valueOf(error)); }
        });
        await(() -> !counts.isEmpty());
        assertTrue(counts.get(0).isSuccessful());

        ApiService api = ApiManager.getInstance().getApiService();
        assertEquals("小城花事", api.getCryptoBookInfo("5e0a00000000000000000003").getTitle());
        assertTrue(api.uploadBookshelf("t-api", "5e0a00000000000000000003").isOk());
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void everyApiMethodMakesARequest() throws Exception {
        Path root = new File(Retrofit.class.getResource("Retrofit.class").toURI()).toPath().getParent().getParent().getParent();
        Retrofit retrofit = ApiClientFactory.getRetrofit("http://api.reader.example/", true);
        List<String> faults = new ArrayList<>();
        int methods = 0;
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(p -> p.toString().endsWith(".class")).toList();
        }
        for (Path file : files) {
            if (!HTTP.matcher(new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1)).find()) {
                continue;
            }
            String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
            Class<?> type = Class.forName(name, false, getClass().getClassLoader());
            if (!type.isInterface()) {
                continue;
            }
            retrofit.create(type);
            for (Method method : type.getDeclaredMethods()) {
                if (method.isDefault() || method.isSynthetic()) {
                    continue;
                }
                methods++;
                try {
                    Retrofit.ServiceMethod serviceMethod = retrofit.loadServiceMethod(method);
                    Type[] types = method.getGenericParameterTypes();
                    Object[] args = new Object[serviceMethod.handlers.length];
                    for (int i = 0; i < args.length; i++) {
                        args[i] = sample(Retrofit.rawType(types[i]), types[i]);
                    }
                    Request request = serviceMethod.toRequest(args);
                    if (request.url().toString().contains("%7B")) {
                        faults.add(method + ": " + request.url());
                    }
                } catch (Exception | LinkageError e) {
                    faults.add(method + ": " + e);
                }
            }
        }
        assertTrue(methods + " API methods", methods > 200);
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    static Object sample(Class<?> raw, Type type) {
        if (raw == String.class || raw == CharSequence.class || raw == Object.class) {
            return "1";
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return true;
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            return new Gson().fromJson("1", raw);
        }
        if (Map.class.isAssignableFrom(raw)) {
            return Map.of("k", "v");
        }
        if (Iterable.class.isAssignableFrom(raw)) {
            return List.of("1");
        }
        if (raw.isArray()) {
            return Array.newInstance(raw.getComponentType(), 0);
        }
        if (raw == RequestBody.class) {
            return RequestBody.create(null, "1");
        }
        if (raw == MultipartBody.Part.class) {
            return MultipartBody.Part.createFormData("f", "1");
        }
        return new Gson().fromJson("{}", type);
    }
}
