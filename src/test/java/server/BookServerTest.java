package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.zhuishushenqi.httpcore.converter.ZSGsonConverterFactory;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlefen.ApiCall;
import com.ixlefen.ApiConfig;
import com.ixlefen.FormField;
import com.ixlefen.FormUrlEncoded;
import com.ixlefen.GetApiPath;
import com.ixlefen.MethodLabel;
import com.ixlefen.PathParam;
import com.ixlefen.PutMethod;
import com.ixlefen.QueryParam;
import com.ixlefen.Retrofit;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.ChapterRoot;
import com.sollalix.zhuishushenqi.model.RemoteBookShelf;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.SyncUploadResult;
import com.sollalix.zhuishushenqi.model.Toc;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import io.reactivex.Flowable;
import org.junit.BeforeClass;
import org.junit.Test;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** The book server answers the app's own client, at the app's host names, from the books in its data. */
public class BookServerTest {
    static final String BOOK = "5e0a00000000000000000003";

    /**
     * The paths and parameters of the app's book, search, chapter and shelf API interfaces (their own interfaces
     * log through android.util.Log when loaded, which a plain test can't run).
     */
    public interface Apis {
        @GetApiPath("/book/crypto/{bookid}")
        Flowable<BookInfo> getBookInfo(@PathParam("bookid") String bookid, @QueryParam("token") String token);

        @GetApiPath("/books/fuzzy-search")
        Flowable<SearchResultRoot> search(@QueryParam("model.query") String query, @QueryParam("token") String token);

        @GetApiPath("/atoc/{tocId}")
        Flowable<Toc> getToc(@PathParam("tocId") String tocId, @QueryParam("view") String view);

        @GetApiPath("/chapter/{encodeLink}?platform=android")
        ApiCall<ChapterRoot> getChapter(@PathParam("encodeLink") String encodeLink);

        @PutMethod("/v3/user/bookshelf")
        @FormUrlEncoded
        Flowable<SyncUploadResult> addToShelf(@FormField("token") String token, @FormField("books") String books);

        @MethodLabel("/v3/user/bookshelf/diff")
        @FormUrlEncoded
        Flowable<RemoteBookShelf> getBookShelfDiff(@FormField("books") String books, @FormField("token") String token);
    }

    @BeforeClass
    public static void startServer() {
        BookServer.start();
    }

    static <T> T api(String host, Class<T> type) {
        return new Retrofit.Builder().baseUrl(host).client(ApiConfig.getHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ZSGsonConverterFactory.createDefault()).build().create(type);
    }

    static JsonObject post(String url, String form) throws Exception {
        return send("POST", url, form);
    }

    /** Sends a form (or a JSON object, when it starts with "{") with the method. */
    static JsonObject send(String method, String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", form.startsWith("{") ? "application/json"
                : "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        return JsonParser.parseString(new String((status < 400 ? connection.getInputStream()
                : connection.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static JsonObject get(String url) throws Exception {
        return JsonParser.parseString(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    @Test
    public void bookInfoAndSearchShowTheLibrarysBooks() {
        BookInfo info = api("https://b.booklib.example", Apis.class).getBookInfo(BOOK, "").blockingFirst();
        assertEquals("小城花事", info.getTitle());
        assertEquals("林间月", info.getAuthor());
        assertEquals(3, info.getChaptersCount());

        List<BookSummary> byAuthor = api("http://api.reader.example", Apis.class).search("林间月", "").blockingFirst().getBooks();
        assertEquals(2, byAuthor.size());
        List<BookSummary> byTitle = api("http://api.reader.example", Apis.class).search("星港", "").blockingFirst().getBooks();
        assertEquals("星港来信", byTitle.get(0).getTitle());
    }

    @Test
    public void chapterListLinksToChapterText() throws Exception {
        ChapterLink[] chapters = api("http://api.reader.example", Apis.class).getToc(BOOK, "chapters").blockingFirst().getChapters();
        assertEquals(3, chapters.length);
        ChapterRoot root = api("http://chapter3.reader.example", Apis.class).getChapter(chapters[1].getLink()).execute().body();
        assertEquals("第二章 老陈", root.getChapter().getTitle());
        assertTrue(root.getChapter().getContent().startsWith("老陈来的时候"));
    }

    @Test
    public void bookAddedToShelfIsThereAfterSync() {
        Apis api = api("http://api.reader.example", Apis.class);
        assertTrue(api.addToShelf("t-shelf", BOOK).blockingFirst().isOk());
        RemoteBookShelf shelf = api.getBookShelfDiff("", "t-shelf").blockingFirst();
        assertEquals(BOOK, shelf.getBookShelfs()[0].getId());
        assertEquals(List.of(BOOK), shelf.getAllBookIds());
        assertEquals("小城花事", api.getBookShelfDiff(BOOK, "t-shelf").blockingFirst().getBooks()[0].getTitle());
        assertEquals(0, api.getBookShelfDiff("", "t-other").blockingFirst().getBookShelfs().length);
    }

    @Test
    public void signInNeedsTheCodeGivenAndPurchasesAreUnpaid() throws Exception {
        String code = post("https://auth.novelreader.example/sms/crypto/sendSms/13800000001", "appName=x").get("smsCode").getAsString();
        assertFalse(post("https://auth.novelreader.example/user/login", "mobile=13800000001&smsCode=000000x").get("ok").getAsBoolean());
        JsonObject account = post("https://auth.novelreader.example/user/login", "mobile=13800000001&smsCode=" + code);
        String token = account.get("token").getAsString();
        assertFalse(post("https://auth.novelreader.example/user/login", "mobile=13800000001&smsCode=" + code).get("ok").getAsBoolean());

        JsonObject refused = post("https://auth.novelreader.example/purchase/crypto/v2/batchBuy", "token=" + token);
        assertEquals("NOT_PAID", refused.get("code").getAsString());
        BookServer.setPaid(token, true);
        assertTrue(post("https://auth.novelreader.example/purchase/crypto/v2/batchBuy", "token=" + token).get("ok").getAsBoolean());
    }

    @Test
    public void communityKeepsPostsCommentsFollowsAndMessages() throws Exception {
        String host = "https://community.novelreader.example";
        post(host + "/post/short-review", "token=t-a&book=" + BOOK + "&rating=5&content=nice");
        JsonObject review = get(host + "/forum/posts?block=short_review&book=" + BOOK).getAsJsonArray("docs").get(0).getAsJsonObject();
        assertEquals("nice", review.get("content").getAsString());
        String authorId = review.getAsJsonObject("author").get("_id").getAsString();

        post(host + "/post/" + review.get("_id").getAsString() + "/comment", "token=t-b&content=agreed");
        post(host + "/user/follow", "token=t-b&followeeId=" + authorId);
        assertEquals(1, get(host + "/user/followers/" + authorId).getAsJsonArray("followers").size());
        assertEquals(2, get(host + "/user/notification/important?token=t-a").getAsJsonArray("notifications").size());
    }

    @Test
    public void chapterCommentsAndBookListsKeepWhatUsersPost() throws Exception {
        String host = "https://api.example";
        String chapter = BOOK + "_2";
        post(host + "/blog/blogsend", "{\"bookid\":\"" + BOOK + "\",\"chapterid\":\"" + chapter + "\",\"content\":\"first\"}");
        post(host + "/blog/blogsend?token=t-c", "{\"bookid\":\"" + BOOK + "\",\"chapterid\":\"" + chapter + "\",\"content\":\"second\"}");
        JsonObject info = post(host + "/blog/bloglist", "{\"chapterid\":\"" + chapter + "\",\"pageno\":1,\"pagesize\":1}").getAsJsonObject("info");
        assertEquals(2, info.get("blogcount").getAsInt());
        JsonObject newest = info.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("second", newest.get("content").getAsString());
        assertEquals("第二章 老陈", newest.get("chaptertitle").getAsString());
        String firstId = post(host + "/blog/bloglist", "{\"chapterid\":\"" + chapter + "\",\"pageno\":2,\"pagesize\":1}")
                .getAsJsonObject("info").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        post(host + "/blog/blogpraise?token=t-c", "{\"chapterblogid\":\"" + firstId + "\",\"praisetype\":1}");
        assertEquals("first", get(host + "/blog/chapterblog?chapterid=" + chapter).getAsJsonObject("info").get("content").getAsString());

        String list = post(host + "/freebooklist/api/book-list?token=t-d", "{\"title\":\"mine\",\"desc\":\"d\",\"books\":[{\"book\":\"" + BOOK + "\"},{\"book\":\"nope\"}]}")
                .get("bookListId").getAsString();
        JsonObject detail = get(host + "/freebooklist/api/book-list/" + list + "?token=t-d").getAsJsonObject("data");
        assertEquals(1, detail.getAsJsonArray("books").size());
        assertTrue(detail.get("isOwner").getAsBoolean());
        assertEquals(list, get(host + "/freebooklist/api/book-list/posted-book-list?token=t-d").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("_id").getAsString());
        post(host + "/user/collected-book-list", "token=t-e&bookList=" + list);
        assertEquals(1, get(host + "/freebooklist/api/book-list/collected-book-list?token=t-e").get("total").getAsInt());
        assertEquals(0, get(host + "/freebooklist/api/book-list/collected-book-list?token=t-d").get("total").getAsInt());
    }

    @Test
    public void teenagerModeSignInDaysAndTasksFollowTheUser() throws Exception {
        String host = "https://api.example";
        post(host + "/user/teenager/open", "token=t-f");
        assertEquals(1, send("PUT", host + "/user/teenager/password", "token=t-f&password=1234&confirmPassword=4321").get("ecode").getAsInt());
        send("PUT", host + "/user/teenager/password", "token=t-f&password=1234&confirmPassword=1234");
        assertEquals(0, post(host + "/user/teenager/password/check", "token=t-f&password=1234").get("ecode").getAsInt());
        assertEquals(1, post(host + "/user/teenager/password/check", "token=t-g&password=1234").get("ecode").getAsInt());
        assertFalse(post(host + "/user/teenager/close", "token=t-f&mobile=13800000002&smsCode=1").get("ok").getAsBoolean());
        String code = post(host + "/v2/sms/sendSms", "mobile=13800000002").get("smsCode").getAsString();
        assertTrue(post(host + "/user/teenager/close", "token=t-f&mobile=13800000002&smsCode=" + code).get("ok").getAsBoolean());

        assertFalse(get(host + "/user/sign?token=t-f").getAsJsonObject("data").get("isSign").getAsBoolean());
        get(host + "/user/do-sign?token=t-f");
        JsonObject sign = get(host + "/user/sign?token=t-f").getAsJsonObject("data");
        assertTrue(sign.get("isSign").getAsBoolean());
        assertEquals(1, sign.get("conDays").getAsInt());
        assertTrue(post(host + "/redPacket/v2/completeTask?token=t-f", "{\"taskId\":\"read\"}").get("ok").getAsBoolean());
        assertFalse(post(host + "/redPacket/v2/completeTask?token=t-f", "{\"taskId\":\"read\"}").get("ok").getAsBoolean());
        assertEquals(20, get(host + "/account?token=t-f").getAsJsonObject("info").get("gold").getAsInt());
    }

    @Test
    public void payProductsComeFromTheDataAndOrdersStayUnpaid() throws Exception {
        String host = "https://pay.reader.example";
        assertEquals(2, get(host + "/pay/products/vip?token=t-h").getAsJsonArray("products").size());
        String order = post(host + "/pay/order", "token=t-h&productId=vip-month").get("orderId").getAsString();
        assertEquals("unpaid", get(host + "/pay/order/status?token=t-h&orderId=" + order).getAsJsonObject("result").get("stat").getAsString());
        BookServer.setPaid("t-h", true);
        String paid = post(host + "/pay/order", "token=t-h&productId=vip-month").get("orderId").getAsString();
        assertEquals("paid", get(host + "/pay/order/status?token=t-h&orderId=" + paid).getAsJsonObject("result").get("stat").getAsString());
        assertEquals(1, get(host + "/pay/user-count?token=t-h").get("charge").getAsInt());
    }

    @Test
    public void privateShelvesAreHiddenAndClosingAnAccountNeedsItsCode() throws Exception {
        String host = "https://api.example";
        String code = post(host + "/v2/sms/sendSms", "mobile=13800000003").get("smsCode").getAsString();
        JsonObject account = post(host + "/user/login", "mobile=13800000003&smsCode=" + code);
        String token = account.get("token").getAsString();
        String id = account.getAsJsonObject("user").get("_id").getAsString();
        post(host + "/v3/user/bookshelf", "token=" + token + "&books=" + BOOK);
        assertEquals(1, get(host + "/user/" + id + "/bookshelf?token=t-i").getAsJsonArray("books").size());
        post(host + "/user/privacy", "token=" + token + "&bookshelfEnabled=false");
        assertFalse(get(host + "/user/" + id + "/bookshelf?token=t-i").get("ok").getAsBoolean());
        assertEquals(1, get(host + "/user/" + id + "/bookshelf?token=" + token).getAsJsonArray("books").size());

        assertFalse(post(host + "/user/login/off", "token=" + token + "&authCode=1").get("ok").getAsBoolean());
        String off = post(host + "/v2/sms/sendSms", "mobile=13800000003").get("smsCode").getAsString();
        assertTrue(post(host + "/user/login/off", "token=" + token + "&authCode=" + off).get("ok").getAsBoolean());
        String again = post(host + "/v2/sms/sendSms", "mobile=13800000003").get("smsCode").getAsString();
        JsonObject fresh = post(host + "/user/login", "mobile=13800000003&smsCode=" + again);
        assertFalse(id.equals(fresh.getAsJsonObject("user").get("_id").getAsString()));
        assertEquals(0, post(host + "/v3/user/bookshelf/diff", "books=&token=" + fresh.get("token").getAsString())
                .getAsJsonArray("bookshelf").size());
    }
}
