package com.ixlefen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseHttpApiTest {
    public static class Book {
        String _id;
        String title;
    }

    public interface BookApis {
        @GetApiPath("/book/{id}")
        Flowable<Book> getBook(@PathParam("id") String id, @QueryParam("token") String token);

        @MethodLabel("/book/rename")
        @FormUrlEncoded
        ApiCall<Book> rename(@HeaderParam("third-token") String header, @FormField("title") String title);
    }

    public static class BookHelper extends BaseHttpApi<BookApis> {
        static String host;

        public Flowable<Book> getBook(String id) {
            return transformFull(mApi.getBook(id, "t1"));
        }

        @Override
        public String getRequestHost() {
            return host;
        }
    }

    HttpServer server;
    final List<String> requests = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("third-token") + " " + body);
            byte[] answer = ("{\"_id\":\"b1\",\"title\":\"" + (body.isEmpty() ? "Old" : "New") + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        BookHelper.host = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void requestThroughHelperReturnsParsedModel() throws Exception {
        BookHelper helper = new BookHelper();
        TestSubscriber<Book> subscriber = helper.getBook("b1").test();
        for (int i = 0; i < 500 && subscriber.valueCount() == 0 && subscriber.errorCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        subscriber.assertNoErrors();
        assertEquals("Old", subscriber.values().get(0).title);

        Book renamed = helper.mApi.rename("h", "New").execute().body();
        assertEquals("New", renamed.title);
        assertEquals("GET /book/b1?token=t1 null ", requests.get(0));
        assertEquals("POST /book/rename h title=New", requests.get(1));
    }
}
