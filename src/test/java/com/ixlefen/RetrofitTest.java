package com.ixlefen;

import static org.junit.Assert.assertEquals;

import com.android.zhuishushenqi.httpcore.converter.ZSGsonConverterFactory;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** A request through the project's client to a local server returns the parsed model. */
public class RetrofitTest {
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

    HttpServer server;
    String host;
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
        host = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void requestReturnsParsedModel() throws Exception {
        BookApis api = new Retrofit.Builder().baseUrl(host).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ZSGsonConverterFactory.createDefault()).build().create(BookApis.class);
        assertEquals("Old", api.getBook("b1", "t1").blockingFirst().title);

        Book renamed = api.rename("h", "New").execute().body();
        assertEquals("New", renamed.title);
        assertEquals("GET /book/b1?token=t1 null ", requests.get(0));
        assertEquals("POST /book/rename h title=New", requests.get(1));
    }
}
