// Stand-in for the book servers' endpoints: the paths the app's API interfaces and URL builders call.
package server;

import static server.BookServer.library;
import static server.BookServer.route;
import static server.BookServer.state;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.BookServer.Request;
import server.State.User;

/** The endpoints, by path (the host doesn't matter: every host reaches the same server). */
public class Routes {
    /** A 30x40 grey PNG (a cover's shape) for covers and other images. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAB4AAAAoCAAAAADMeBXOAAAAF0lEQVR42mPYgBcwjEqPSo9Kj0oPNWkAheo5LuBYO5cAAAAASUVORK5CYII=");

    /** The coin tasks: each pays 10 coins once. */
    static final String[] TASKS = {"sign", "read", "share"};

    static String today() {
        return LocalDate.now(ZoneOffset.UTC).toString();
    }

    static String now() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now());
    }

    /** An answer with ok true and the given names and values. */
    static Map<String, Object> ok(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ok", true);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ok", false);
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    /** The part of a list from "start" (or page/size, 1-based page) and "limit" (or "model." ones). */
    static <T> List<T> page(Request r, List<T> all) {
        int limit = r.getInt("limit", r.getInt("size", r.getInt("pageSize", r.getInt("model.limit", 20))));
        int start = r.params.containsKey("start") ? r.getInt("start", 0)
                : r.params.containsKey("model.start") ? r.getInt("model.start", 0)
                : Math.max(0, r.getInt("page", 1) - 1) * limit;
        return all.subList(Math.min(start, all.size()), Math.min(start + Math.max(limit, 0), all.size()));
    }

    static String query(Request r) {
        for (String name : new String[]{"query", "model.query", "keyword", "word", "term", "title"}) {
            if (!r.get(name).isEmpty()) {
                return r.get(name);
            }
        }
        return "";
    }

    static String gender(Request r) {
        String g = r.get("gender").isEmpty() ? r.get("sex") : r.get("gender");
        return g.equals("male") || g.equals("female") ? g : "";
    }

    static Map<String, Object> userInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_id", u.id);
        m.put("id", u.id);
        m.put("nickname", u.nickname);
        m.put("avatar", u.avatarAddress());
        m.put("gender", u.gender);
        m.put("lv", 1);
        m.put("mobile", u.phone.matches("\\d{1,18}") ? Long.parseLong(u.phone) : 0);
        m.put("bindMobile", !u.phone.isEmpty());
        m.put("type", u.tourist ? "tourist" : "normal");
        m.put("followings", u.follows.size());
        m.put("followers", state.followers(u.id).size());
        return m;
    }

    /** The signed-in user's info with the liked categories (by the gender of their category), once any is set. */
    static Map<String, Object> withLikeCate(User u) {
        Map<String, Object> m = userInfo(u);
        if (!u.likeCats.isEmpty()) {
            Map<String, Object> likeCate = new LinkedHashMap<>();
            for (String gender : new String[]{"male", "female", "picture", "press"}) {
                likeCate.put(gender, library.categoryCounts(gender).stream().map(c -> c.get("major"))
                        .filter(u.likeCats::contains).toList());
            }
            m.put("likeCate", likeCate);
        }
        return m;
    }

    /** A post of the state as the community models read it, with its author and book. */
    static Map<String, Object> post(Map<String, Object> p) {
        Map<String, Object> m = new LinkedHashMap<>(p);
        m.remove("likers");
        m.put("id", p.get("_id"));
        m.put("upvoteCount", p.get("likeCount"));
        m.put("questionId", p.get("question"));
        // An answer is shown under its question's title.
        Map<String, Object> question = state.posts.get((String) p.get("question"));
        if (question != null && "".equals(m.get("title"))) {
            m.put("title", question.get("title"));
        }
        User author = state.usersById.get((String) p.get("authorId"));
        m.put("author", author == null ? null : userInfo(author));
        JsonObject book = library.book((String) p.get("book"));
        m.put("book", book == null ? null : library.summary(book));
        m.put("commentCount", state.comments((String) p.get("_id")).size());
        if ("question".equals(p.get("kind"))) {
            m.put("answerCount", state.posts("answer", "").stream().filter(a -> p.get("_id").equals(a.get("question"))).count());
        }
        m.put("updated", p.get("created"));
        m.put("type", p.get("kind"));
        m.put("block", Map.<Object, Object>of("post", "book", "tweet", "twitter", "help", "question").getOrDefault(p.get("kind"), p.get("kind")));
        m.put("state", "normal");
        return m;
    }

    static List<Map<String, Object>> posts(List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : list) {
            out.add(post(p));
        }
        return out;
    }

    /** The user's posts of a kind, newest first. */
    static List<Map<String, Object>> byUser(User u, String kind) {
        List<Map<String, Object>> list = state.posts(kind, "");
        list.removeIf(p -> !u.id.equals(p.get("authorId")));
        return list;
    }

    static List<Map<String, Object>> comments(String postId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : state.comments(postId)) {
            Map<String, Object> m = new LinkedHashMap<>(c);
            m.put("author", userInfo(state.usersById.get((String) c.get("authorId"))));
            // A reply names the comment it answers as the comment rows read it: its id, floor and author.
            Map<String, Object> to = c.get("replyToId") == null ? null : comment((String) c.get("replyToId"));
            if (to != null) {
                m.put("replyTo", Map.of("_id", to.get("_id"), "floor", to.get("floor"),
                        "author", userInfo(state.usersById.get((String) to.get("authorId")))));
            }
            out.add(m);
        }
        return out;
    }

    static Map<String, Object> shelfBook(JsonObject b, Map<String, Object> record) {
        Map<String, Object> m = library.summary(b);
        m.put("readRecord", record);
        return m;
    }

    static List<Map<String, Object>> shelf(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : u.shelf.entrySet()) {
            JsonObject b = library.book(e.getKey());
            if (b != null) {
                out.add(shelfBook(b, e.getValue()));
            }
        }
        return out;
    }

    /** Book ids of a "books" field: ids separated by commas, each possibly followed by ":" and more. */
    static List<String> bookIds(String books) {
        List<String> ids = new ArrayList<>();
        for (String part : books.split(",")) {
            String id = part.split(":")[0].trim();
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    static Map<String, Object> toc(JsonObject b) {
        String id = Library.text(b, "_id");
        List<Map<String, Object>> chapters = new ArrayList<>();
        JsonArray list = library.chapters(b);
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("title", Library.text(list.get(i).getAsJsonObject(), "title"));
            c.put("link", "chapter/" + id + "/" + (i + 1));
            c.put("id", id + "-" + (i + 1));
            c.put("ccid", String.valueOf(i + 1));
            c.put("order", i + 1);
            c.put("vip", Library.text(list.get(i).getAsJsonObject(), "vip").equals("true"));
            c.put("lock", false);
            c.put("currency", price(list.get(i).getAsJsonObject()));
            chapters.add(c);
        }
        return ok("_id", id, "book", id, "cbid", id, "name", "bookserver", "source",
                b.has("source") ? Library.text(b, "source") : "bookserver", "host", "bookserver",
                "link", "chapter/" + id, "chapters", chapters, "chaptersCount", chapters.size(),
                "lastChapter", chapters.get(chapters.size() - 1).get("title"), "updated", Library.text(b, "updated"));
    }

    /** A chapter by its link ("chapter/{book}/{order}", possibly with a query), or null. */
    static Object chapter(String link) {
        while (link.contains("%2")) {
            link = BookServer.decode(link);
        }
        String[] parts = link.split("\\?")[0].split("/");
        if (parts.length < 2) {
            return null;
        }
        JsonObject b = library.book(parts[parts.length - 2]);
        int order;
        try {
            order = Integer.parseInt(parts[parts.length - 1]);
        } catch (NumberFormatException e) {
            return null;
        }
        if (b == null || order < 1 || order > library.chapters(b).size()) {
            return fail("NOT_FOUND", "no such chapter");
        }
        JsonObject c = library.chapters(b).get(order - 1).getAsJsonObject();
        if (price(c) > 0) {
            // A paid chapter's text comes only with a bought key, and none is sold here: it comes without its text.
            return ok("chapter", Map.of("title", Library.text(c, "title"), "link", link, "order", order, "isVip", true,
                    "vip", true, "currency", price(c)));
        }
        String body = Library.text(c, "text");
        return ok("chapter", Map.of("title", Library.text(c, "title"), "body", body, "content", body,
                "cpContent", body, "link", link, "order", order, "isVip", false, "vip", false, "currency", 0));
    }

    /** The price in 书币 of a paid ("vip") chapter, 0 for a free one and for a short drama's episode (unlocked, not bought). */
    static int price(JsonObject chapter) {
        String price = Library.text(chapter, "price");
        return Library.text(chapter, "vip").equals("true") && !price.isEmpty() ? Integer.parseInt(price) : 0;
    }

    /**
     * The price of a batch of the book: its paid chapters among the chapterNum ones from startSeqId, or from the
     * first paid chapter when startSeqId is no chapter number.
     */
    static int batchPrice(JsonObject book, Request r) {
        JsonArray list = library.chapters(book);
        int start = r.getInt("startSeqId", 0);
        for (int i = 0; start < 1 && i < list.size(); i++) {
            start = price(list.get(i).getAsJsonObject()) > 0 ? i + 1 : 0;
        }
        int sum = 0;
        for (int i = Math.max(start, 1); i < Math.max(start, 1) + r.getInt("chapterNum", 1) && i <= list.size(); i++) {
            sum += price(list.get(i - 1).getAsJsonObject());
        }
        return sum;
    }

    /** The epub chapter whose link, with "&version=1", has the given md5 sign: an epub file of that chapter, or null. */
    static byte[] epub(String sign) {
        for (JsonObject b : library.books) {
            JsonArray list = library.chapters(b);
            for (int i = 0; i < list.size(); i++) {
                if ("epub".equals(Library.text(b, "contentType"))
                        && sign.equals(md5("chapter/" + Library.text(b, "_id") + "/" + (i + 1) + "&version=1"))) {
                    return epub(b, list.get(i).getAsJsonObject(), "c" + (i + 1) + ".xhtml");
                }
            }
        }
        return null;
    }

    /** One chapter as an epub file: the mimetype, the container, the package, its ncx and one XHTML page of that name. */
    static byte[] epub(JsonObject b, JsonObject c, String page) {
        String title = Library.text(c, "title");
        StringBuilder body = new StringBuilder("<h1>" + title + "</h1>");
        for (String line : Library.text(c, "text").split("\n")) {
            body.append("<p>").append(line).append("</p>");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            put(zip, "mimetype", "application/epub+zip");
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"id\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + Library.text(b, "title") + "</dc:title>"
                    + "<dc:identifier id=\"id\">" + Library.text(b, "_id") + "</dc:identifier></metadata>"
                    + "<manifest><item id=\"c\" href=\"" + page + "\" media-type=\"application/xhtml+xml\"/>"
                    + "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/></manifest>"
                    + "<spine toc=\"ncx\"><itemref idref=\"c\"/></spine></package>");
            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><navMap>"
                    + "<navPoint id=\"n\" playOrder=\"1\"><navLabel><text>" + title + "</text></navLabel><content src=\"" + page + "\"/></navPoint></navMap></ncx>");
            put(zip, "OEBPS/" + page, "<?xml version=\"1.0\" encoding=\"utf-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\">"
                    + "<head><title>" + title + "</title></head><body>" + body + "</body></html>");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The book city tab's cards: one node per node of categories.json, books of the tab's gender. */
    static List<Map<String, Object>> cityNodes(String tabId) {
        String gender = "";
        for (JsonElement t : library.categories.getAsJsonArray("tabs")) {
            if (Library.text(t.getAsJsonObject(), "_id").equals(tabId)
                    || Library.text(t.getAsJsonObject(), "alias").equals(tabId)) {
                gender = Library.text(t.getAsJsonObject(), "gender");
            }
        }
        List<Map<String, Object>> nodes = new ArrayList<>();
        int order = 0;
        for (JsonElement e : library.categories.getAsJsonArray("nodes")) {
            JsonObject n = e.getAsJsonObject();
            Map<String, Object> node = new LinkedHashMap<>();
            node.put("_id", tabId + "-" + Library.text(n, "rank"));
            node.put("title", Library.text(n, "title"));
            node.put("alias", Library.text(n, "rank"));
            node.put("dataType", Library.text(n, "dataType"));
            node.put("showDataType", Library.text(n, "dataType"));
            node.put("order", order++);
            node.put("sort", true);
            node.put("gender", gender);
            List<Map<String, Object>> books = library.summaries(library.ranked(gender, Library.text(n, "rank")));
            // The city's book cards read the retention as a whole number; the video card shows the editor's title.
            books.forEach(b -> b.put("retentionRatio", Math.round((Double) b.get("retentionRatio"))));
            books.forEach(b -> b.put("editorTitle", b.get("title")));
            node.put("books", books);
            nodes.add(node);
        }
        return nodes;
    }

    /** The rankings that a search without results shows: one per node of categories.json, with its top book. */
    static List<Map<String, Object>> searchRanks() {
        List<Map<String, Object>> ranks = new ArrayList<>();
        for (JsonElement e : library.categories.getAsJsonArray("nodes")) {
            JsonObject n = e.getAsJsonObject();
            List<JsonObject> books = library.ranked("", Library.text(n, "rank"));
            List<String> covers = books.stream().limit(3).map(b -> "/cover/" + Library.text(b, "_id") + ".png").toList();
            ranks.add(Map.of("_id", Library.text(n, "rank"), "title", Library.text(n, "title"), "covers", covers,
                    "book", Map.of("_id", Library.text(books.get(0), "_id"), "title", Library.text(books.get(0), "title"))));
        }
        return ranks;
    }

    /** The category tab's tags: a first tag per gender tab, a second tag per category, a third per category tag. */
    static List<Map<String, Object>> firstTags() {
        List<Map<String, Object>> firstTags = new ArrayList<>();
        for (JsonElement t : library.categories.getAsJsonArray("tabs")) {
            String gender = Library.text(t.getAsJsonObject(), "gender");
            if (!library.categories.has(gender)) {
                continue;
            }
            List<Map<String, Object>> secondTags = new ArrayList<>();
            for (JsonElement c : library.categories.getAsJsonArray(gender)) {
                List<Map<String, Object>> thirdTags = new ArrayList<>();
                for (String tag : Library.strings(c.getAsJsonObject(), "tags")) {
                    List<JsonObject> in = library.inCategory(gender, tag);
                    thirdTags.add(Map.of("name", tag, "alias", tag, "gender", gender, "bookCount", in.size(),
                            "bookCovers", in.isEmpty() ? List.of() : List.of("/cover/" + Library.text(in.get(0), "_id") + ".png")));
                }
                secondTags.add(Map.of("secondTagName", Library.text(c.getAsJsonObject(), "name"), "thirdTags", thirdTags));
            }
            firstTags.add(Map.of("firstTagName", Library.text(t.getAsJsonObject(), "title"), "tagChannel", gender,
                    "secondTags", secondTags));
        }
        return firstTags;
    }

    static Object bookInfo(Request r) {
        JsonObject b = library.book(r.get("bookid").isEmpty() ? r.get("bookId") : r.get("bookid"));
        if (b == null) {
            return null;
        }
        Map<String, Object> m = library.summary(b);
        m.put("ok", true);
        m.put("postCount", state.posts("review", Library.text(b, "_id")).size()
                + state.posts("short_review", Library.text(b, "_id")).size());
        return m;
    }

    static Object search(Request r) {
        String q = query(r).trim();
        List<JsonObject> found = library.search(q);
        // The filter's categories (comma-joined: a book of any of them) and tags (a book holding each of them).
        List<String> cats = List.of(r.get("model.cat").split(","));
        found.removeIf(b -> !r.get("model.cat").isEmpty() && !cats.contains(Library.text(b, "majorCate")));
        for (String tag : r.get("model.tag").split(",")) {
            found.removeIf(b -> !tag.isEmpty() && !Library.strings(b, "tags").contains(tag));
        }
        // isserial true (连载) or false (完结); price 2 免费 (no paid chapter) or 3 付费 (a paid chapter).
        String serial = r.get("model.isserial");
        found.removeIf(b -> !serial.isEmpty() && !serial.equals(b.get("isSerial").getAsString()));
        String price = r.get("model.price");
        found.removeIf(b -> price.matches("[23]")
                && price.equals("2") == library.chapters(b).asList().stream().anyMatch(c -> price(c.getAsJsonObject()) > 0));
        // wordCount: 1-based choices, comma-joined (a book in any of them): 30万字以下, 30-50万, 50-100万, 100-200万, 200万以上.
        int[] bounds = {0, 300000, 500000, 1000000, 2000000, Integer.MAX_VALUE};
        String words = r.get("model.wordCount");
        found.removeIf(b -> !words.isEmpty() && List.of(words.split(",")).stream().map(Integer::parseInt)
                .noneMatch(i -> library.wordCount(b) >= bounds[i - 1] && library.wordCount(b) < bounds[i]));
        // sort: 0 综合 (the order found), 1 人气, 2 留存, 3 评分, 4 字数.
        String sort = Map.of("1", "hot", "2", "retention", "3", "score", "4", "words").getOrDefault(r.get("model.sort"), "");
        if (!sort.isEmpty()) {
            found.sort(library.ranking(sort));
        }
        List<Map<String, Object>> books = library.summaries(page(r, found));
        // The words of the query that each book's title and author hold, for the result list to mark.
        for (Map<String, Object> b : books) {
            b.put("highlight", Map.of("title", ((String) b.get("title")).contains(q) ? List.of(q) : List.of(),
                    "author", ((String) b.get("author")).contains(q) ? List.of(q) : List.of()));
        }
        return ok("books", books, "total", found.size());
    }

    static Object suggest(Request r) {
        List<Map<String, Object>> words = new ArrayList<>();
        String q = query(r).trim();
        for (String author : library.authors.keySet()) {
            if (!q.isEmpty() && author.contains(q)) {
                words.add(Map.of("text", author, "tag", "bookauthor", "author", author));
            }
        }
        // Categories and tags whose name holds the query.
        for (String gender : List.of("male", "female")) {
            for (Map<String, Object> c : library.categoryCounts(gender)) {
                if (!q.isEmpty() && ((String) c.get("name")).contains(q)) {
                    words.add(Map.of("text", c.get("name"), "tag", "cat", "gender", gender, "major", c.get("name"),
                            "alias", c.get("name")));
                }
            }
        }
        for (String tag : library.tags()) {
            if (!q.isEmpty() && tag.contains(q)) {
                words.add(Map.of("text", tag, "tag", "tag"));
            }
        }
        for (JsonObject b : library.search(q)) {
            words.add(Map.of("text", Library.text(b, "title"), "tag", "bookname", "id", Library.text(b, "_id"),
                    "author", Library.text(b, "author"), "contentType", "txt"));
        }
        return ok("keywords", words, "otherkeywords", List.of(), "otherIndex", 0);
    }

    static Object hotWords(Request r) {
        List<Map<String, Object>> words = new ArrayList<>();
        List<JsonObject> hot = library.ranked("", "hot");
        for (JsonObject b : hot) {
            words.add(Map.of("word", Library.text(b, "title"), "times", b.get("latelyFollower").getAsInt(),
                    "isNew", 0, "soaring", 0, "book", Library.text(b, "_id")));
        }
        return ok("searchHotWords", words, "hotWords", hot.stream().map(b -> Library.text(b, "title")).toList(),
                "newHotWords", words, "books", library.summaries(hot));
    }

    /** The books of a category or tag (cat, alias, major, minor or query), filtered by isserial (or status), price and updated, sorted by sort. */
    static Object categoryBooks(Request r) {
        String name = "";
        for (String key : new String[]{"cat", "minor", "alias", "major"}) {
            if (name.isEmpty()) {
                name = r.get(key);
            }
        }
        if (name.isEmpty()) {
            name = query(r);
        }
        List<JsonObject> books = library.inCategory(gender(r), name);
        String serial = r.get("isserial").isEmpty() ? r.get("status") : r.get("isserial");
        if (serial.matches("true|1|serial")) {
            books.removeIf(b -> !b.get("isSerial").getAsBoolean());
        } else if (serial.matches("false|0|over|finished")) {
            books.removeIf(b -> b.get("isSerial").getAsBoolean());
        }
        // price: 1 免费 (no paid chapter), 2 VIP and 3 付费 (a paid chapter); updated: within that many days.
        String price = r.get("price");
        if (price.matches("[123]")) {
            books.removeIf(b -> price.equals("1") == library.chapters(b).asList().stream().anyMatch(c -> price(c.getAsJsonObject()) > 0));
        }
        if (r.get("updated").matches("\\d+")) {
            Instant since = Instant.now().minus(Duration.ofDays(Long.parseLong(r.get("updated"))));
            books.removeIf(b -> Instant.parse(Library.text(b, "updated")).isBefore(since));
        }
        String sort = (r.get("sort") + r.get("type")).toLowerCase();
        // The category lists send a sort key: 0 综合, 1 人气, 2 留存, 3 评分, 4 字数.
        sort = Map.of("2", "retention", "3", "score", "4", "words").getOrDefault(sort, sort);
        books.sort(library.ranking(sort.contains("score") || sort.contains("reputation") ? "score"
                : sort.contains("word") ? "words" : sort.contains("retention") ? "retention" : "hot"));
        return ok("books", library.summaries(page(r, books)), "total", books.size());
    }

    static Object shelfChange(Request r, boolean add) {
        User u = r.user();
        for (String id : bookIds(r.get("books"))) {
            if (!add) {
                u.shelf.remove(id);
            } else if (library.book(id) != null && !u.shelf.containsKey(id)) {
                u.shelf.put(id, new LinkedHashMap<>(Map.of("book", id, "order", 1, "title", "", "tocId", id,
                        "updated", now(), "wordIndex", 0)));
            }
        }
        return ok("bookshelfUpdated", now(), "notAllow", List.of());
    }

    static Object purchase(Request r) {
        User u = r.user();
        return u.paid ? ok("msg", "paid", "keys", List.of()) : fail("NOT_PAID", "unpaid");
    }

    /** An answer in the "ecode" style (ecode 0 for success) with the given names and values. */
    static Map<String, Object> ecode(Object... pairs) {
        Map<String, Object> m = ok(pairs);
        m.put("ecode", 0);
        m.put("msg", "");
        return m;
    }

    /** The user's sign-in days as the sign models read them: the run of days up to today and the last week. */
    static Map<String, Object> signState(User u) {
        LocalDate day = LocalDate.now(ZoneOffset.UTC);
        int run = 0;
        for (LocalDate d = u.signDays.contains(day.toString()) ? day : day.minusDays(1);
             u.signDays.contains(d.toString()); d = d.minusDays(1)) {
            run++;
        }
        List<Object> logs = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            logs.add(Map.of("date", day.minusDays(i).toString(), "isSign", u.signDays.contains(day.minusDays(i).toString())));
        }
        List<String> days = new ArrayList<>(u.signDays);
        return Map.of("conDays", run, "init", !days.isEmpty(), "initDate", days.isEmpty() ? "" : days.get(0),
                "isSign", u.signDays.contains(today()), "lastDate", days.isEmpty() ? "" : days.get(days.size() - 1),
                "logs", logs);
    }

    /** The coin tasks with the user's progress, as the task list models read them. */
    static List<Map<String, Object>> tasks(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : TASKS) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("_id", id);
            t.put("taskId", id);
            t.put("action", id);
            t.put("key", id);
            t.put("type", id);
            t.put("taskName", id);
            t.put("taskTitle", id);
            t.put("reward", 10);
            t.put("times", 1);
            t.put("done", u.done.contains(id));
            t.put("taskStatus", u.done.contains(id));
            t.put("rewardConfig", List.of(Map.of("type", "gold", "num", 10)));
            out.add(t);
        }
        return out;
    }

    /** Completes a coin task once (10 coins); false when it was done already or is no task. */
    static boolean completeTask(User u, String id) {
        if (!List.of(TASKS).contains(id) || !u.done.add(id)) {
            return false;
        }
        u.coins += 10;
        return true;
    }

    /** Likes a post once per user; answers ok, or null for no such post. */
    static Object like(String postId, User u) {
        synchronized (state) {
            Map<String, Object> p = state.posts.get(postId);
            if (p == null) {
                return null;
            }
            @SuppressWarnings("unchecked") Set<String> likers = (Set<String>) p.computeIfAbsent("likers", k -> new LinkedHashSet<String>());
            if (likers.add(u.id)) {
                p.put("likeCount", likers.size());
            }
            return ok("likeCount", likers.size());
        }
    }

    /** Whether the user has liked the post already. */
    static boolean likedBy(String postId, User u) {
        synchronized (state) {
            Map<String, Object> p = state.posts.get(postId);
            return p != null && p.get("likers") instanceof Set<?> likers && likers.contains(u.id);
        }
    }

    /** A comment of any post by its id, or null. */
    static Map<String, Object> comment(String id) {
        synchronized (state) {
            for (List<Map<String, Object>> list : state.comments.values()) {
                for (Map<String, Object> c : list) {
                    if (c.get("_id").equals(id)) {
                        return c;
                    }
                }
            }
        }
        return null;
    }

    /** The 24-digit ids (books, users) named in a text: a JSON list or a comma list. */
    static List<String> ids(String text) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("[0-9a-f]{24}").matcher(text);
        while (m.find()) {
            out.add(m.group());
        }
        return out;
    }

    /** A chapter comment as the comment models read it, praised or not by the user. */
    static Map<String, Object> blog(Map<String, Object> b, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>(b);
        Set<?> praisers = (Set<?>) m.remove("praisers");
        m.put("praisecount", praisers.size());
        m.put("ispraised", praisers.contains(viewer.id));
        m.put("subblogCount", 0);
        m.put("subblogs", List.of());
        return m;
    }

    /** The chapter comments of a chapter ("" for all of the book), newest first, or most praised first. */
    static List<Map<String, Object>> blogs(String book, String chapter, boolean hot, User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (state) {
            for (Map<String, Object> b : state.blogs) {
                if ((book.isEmpty() || book.equals(b.get("bookid"))) && (chapter.isEmpty() || chapter.equals(b.get("chapterid")))) {
                    out.add(0, blog(b, viewer));
                }
            }
        }
        if (hot) {
            out.sort((a, b) -> (Integer) b.get("praisecount") - (Integer) a.get("praisecount"));
        }
        return out;
    }

    /** The user of a request that names its user by id (chapter comments), else of its token. */
    static User userOf(Request r) {
        User u = state.usersById.get(r.get("userid"));
        return u != null ? u : r.user();
    }

    /** The products of a kind ("charge", "monthly", "" for all) as the pay models read them. */
    static Map<String, Object> products(Request r, String type) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : library.products) {
            if (type.isEmpty() || Library.text(e.getAsJsonObject(), "type").equals(type)) {
                list.add(e);
            }
        }
        return ok("ecode", "0", "message", "", "products", list, "stmProducts", List.of(),
                "payments", List.of("alipay", "weixinpay"), "isVip", r.user().paid);
    }

    static Object teenager(Request r, boolean on) {
        r.user().teenager = on;
        return ok("code", "0");
    }

    /** Creates (id null) or changes a book list of the user from the body's title, desc and books. */
    static Object saveBookList(Request r, String id, String kind) {
        User u = r.user();
        Map<String, Object> list = id == null ? state.addPost(kind, u, "", r.get("title"), r.get("desc"), 0)
                : state.posts.get(id);
        if (list == null || !list.get("authorId").equals(u.id)) {
            return fail("NOT_OWNER", "no such list of yours");
        }
        List<String> books = new ArrayList<>();
        if (r.get("books").startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(r.get("books")).getAsJsonArray()) {
                String book = e.isJsonObject() ? Library.text(e.getAsJsonObject(), "book") : e.getAsString();
                if (library.book(book) != null) {
                    books.add(book);
                }
            }
        }
        list.put("kind", kind);
        list.put("title", r.get("title"));
        list.put("content", r.get("desc"));
        list.put("books", books);
        list.put("updated", now());
        return ok("bookListId", list.get("_id"), "data", list.get("_id"));
    }

    /** A user's book lists of a kind ("" for the lists the user collected), paged, as the list models read them. */
    static Object bookLists(Request r, User u, String kind) {
        if (u == null) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        synchronized (state) {
            for (Map<String, Object> p : state.posts.values()) {
                if (kind.isEmpty() ? u.collected.contains(p.get("_id")) && p.get("kind").equals("booklist")
                        : p.get("kind").equals(kind) && p.get("authorId").equals(u.id)) {
                    ids.add(0, (String) p.get("_id"));
                }
            }
        }
        List<Object> lists = new ArrayList<>();
        for (String id : page(r, ids)) {
            lists.add(bookList(r, id));
        }
        return ok("data", lists, "total", ids.size());
    }

    /** A book list's details: a user's list of the state, or a category's list ("list-{category}"), or null. */
    static Map<String, Object> bookList(Request r, String id) {
        Map<String, Object> list = state.posts.get(id);
        List<String> ids = new ArrayList<>();
        Map<String, Object> d = new LinkedHashMap<>();
        if (list != null && String.valueOf(list.get("kind")).startsWith("booklist")) {
            @SuppressWarnings("unchecked") List<String> books = (List<String>) list.get("books");
            ids.addAll(books);
            User a = state.usersById.get((String) list.get("authorId"));
            d.put("author", userInfo(a));
            d.put("title", list.get("title"));
            d.put("desc", list.get("content"));
            d.put("created", list.get("created"));
            d.put("isDraft", list.get("kind").equals("booklist_draft"));
            d.put("isOwner", a == r.user());
            d.put("commentCount", state.comments(id).size());
            d.put("collectorCount", state.usersById.values().stream().filter(u -> u.collected.contains(id)).count());
        } else if (id.startsWith("list-") && !library.inCategory("", id.substring(5)).isEmpty()) {
            library.inCategory("", id.substring(5)).forEach(b -> ids.add(Library.text(b, "_id")));
            d.put("title", id.substring(5));
            d.put("desc", id.substring(5));
        } else {
            return null;
        }
        List<Object> books = new ArrayList<>();
        for (String b : ids) {
            books.add(Map.of("book", library.summary(library.book(b)), "comment", ""));
        }
        d.put("_id", id);
        d.put("books", books);
        d.put("total", books.size());
        d.put("isCollected", r.user().collected.contains(id));
        d.put("tags", List.of());
        return d;
    }

    static void register() {
        // Images: the covers and avatars that the answers name.
        route("GET", "/cover/{name}", r -> PNG);
        route("GET", "/avatar/{name}", r -> {
            User u = state.usersById.get(r.get("name").replaceAll("[-.].*", ""));
            return u == null || u.avatar == null ? PNG : u.avatar;
        });

        // Book city.
        route("GET", "/category/group-tabs", r -> {
            List<Object> tabs = new ArrayList<>();
            int order = 0;
            for (JsonElement t : library.categories.getAsJsonArray("tabs")) {
                JsonObject tab = t.getAsJsonObject();
                tabs.add(Map.of("_id", Library.text(tab, "_id"), "alias", Library.text(tab, "alias"),
                        "title", Library.text(tab, "title"), "order", order++, "tabtype", 0, "canEdit", false));
            }
            return ok("code", 0, "data", Map.of("tablist", tabs, "version", "1"), "total", tabs.size());
        });
        route("GET", "/category/group-tabs-bubble", r -> ok("data", List.of()));
        // The tab's nodes all come on its first page (page 0); later pages hold none.
        route("GET", "/category/native-page", r -> ok("data", r.getInt("page", 0) > 0 ? List.of() : cityNodes(r.get("node"))));
        // A section's page (node "<tab>-<rank>", as cityNodes names it): all its books on page 1, none after.
        route("GET", "/category/native-info", r -> {
            String node = r.get("node");
            List<Map<String, Object>> nodes = cityNodes(node.contains("-") ? node.substring(0, node.lastIndexOf('-')) : r.get("groupid"));
            nodes.removeIf(n -> !n.get("_id").equals(r.get("node")) && !n.get("alias").equals(r.get("node")));
            nodes.forEach(n -> n.put("books", r.getInt("page", 1) > 1 ? List.of() : n.get("books")));
            return ok("data", Map.of("nodes", nodes, "answer", List.of(), "bookList", List.of(), "review", List.of()));
        });
        route("GET", "/category/favoritebook", r -> ok("books", library.summaries(library.ranked(gender(r), "score"))));
        route("GET", "/books/search-recommend", r -> ok("books", library.summaries(library.ranked("", "hot"))));
        route("GET", "/book/recommend", r -> ok("books", library.summaries(library.ranked(gender(r), "hot"))));

        // Categories, tags and rankings.
        route("GET", "/category/cats", r -> ok("male", library.categoryCounts("male"),
                "female", library.categoryCounts("female"), "press", List.of(), "picture", List.of(),
                // The category list's own category (gender and major): its minor categories.
                "data", library.categoryCounts(gender(r)).stream().filter(c -> c.get("major").equals(r.get("major")))
                        .findFirst().orElse(null)));
        route("GET", "/category/statics", r -> ok("male", library.categoryCounts("male"),
                "female", library.categoryCounts("female"), "press", List.of()));
        route("GET", "/v2/category/statics", r -> ok("male", library.categoryCounts("male"),
                "female", library.categoryCounts("female"), "press", List.of()));
        route("GET", "/category/tags", r -> ok("data", library.tags(), "tags", library.tags()));
        route("GET", "/tag/statics", r -> ok("firstTags", firstTags()));
        route("GET", "/tag/relationTags", r -> ok("data", library.tags()));
        route("GET", "/category/fuzzy-search", Routes::categoryBooks);
        route("GET", "/tag/fuzzy-search", Routes::categoryBooks);
        route("GET", "/category/rank-for-search", r -> ok("books", library.summaries(library.ranked("", "hot")),
                "data", searchRanks()));

        // Book info, related books, an author's books.
        route("GET", "/book/crypto/chapterContent/{bookId}", r -> chapter("chapter/" + r.get("bookId") + "/1"));
        route("GET", "/book/crypto/{bookid}", Routes::bookInfo);
        route("GET", "/purchase/book/price", r -> {
            // Priced by chapter: the price of its paid chapters (0 for a free book).
            JsonObject b = library.book(r.get("book"));
            int price = 0;
            for (int i = 0; b != null && i < library.chapters(b).size(); i++) {
                price = Math.max(price, price(library.chapters(b).get(i).getAsJsonObject()));
            }
            return b == null ? null : ok("code", 0, "price", Map.of("priceType", "CHAPTER_BASED", "contentType", "txt",
                    "basicPrice", price, "realPrice", price, "originalPrice", price, "unit", "书币"));
        });
        route("GET", "/freebooklist/book-list/{bookId}/recommend", r -> {
            // The users' book lists that hold the book.
            List<Object> lists = new ArrayList<>();
            for (Map<String, Object> p : state.posts("booklist", "")) {
                List<?> books = (List<?>) p.get("books");
                if (books.contains(r.get("bookId"))) {
                    Map<String, Object> d = bookList(r, (String) p.get("_id"));
                    lists.add(Map.of("id", p.get("_id"), "title", p.get("title"), "desc", p.get("content"),
                            "author", ((Map<?, ?>) d.get("author")).get("nickname"), "bookCount", books.size(),
                            "collectorCount", d.get("collectorCount"), "fullCovers", books.stream()
                                    .map(id -> "http://statics.novelreader.example/cover/" + id + ".png").toList()));
                }
            }
            return ok("booklists", page(r, lists));
        });
        route("GET", "/book/show/detail", r -> {
            JsonObject b = library.book(r.get("book"));
            return b == null ? null : ok("data", library.summary(b));
        });
        route("GET", "/book/{bookId}/recommend", r -> {
            JsonObject b = library.book(r.get("bookId"));
            if (b == null) {
                return null;
            }
            // The end page's "x% of the readers also read" share: here the related book's retention ratio.
            List<Map<String, Object>> books = library.summaries(library.related(b));
            for (Map<String, Object> book : books) {
                book.put("otherReadRatio", String.valueOf(book.get("retentionRatio")));
            }
            return ok("books", books);
        });
        route("GET", "/book/{bookId}/reader-recommend", r -> {
            JsonObject b = library.book(r.get("bookId"));
            return b == null ? null : ok("books", library.summaries(library.related(b)));
        });
        route("GET", "/book/{bookId}/reader-recommendv2", r -> {
            JsonObject b = library.book(r.get("bookId"));
            return b == null ? null : ok("books", library.summaries(library.related(b)));
        });
        for (String path : new String[]{"/book/recommendv3", "/book/bookshelf-recommend",
                "/book/bookshelf-top-recommend", "/book-opt/recommend"}) {
            route("GET", path, r -> ok("books", library.summaries(library.ranked(gender(r), "hot")),
                    "data", library.summaries(library.ranked(gender(r), "hot"))));
        }
        // The shelf's recommendation card (SceneBook) has the answer's title as its heading.
        route("GET", "/book/bookshelf-recommendv2", r -> ok("title", "猜你喜欢", "books",
                library.summaries(library.ranked(gender(r), "hot"))));
        route("GET", "/category/rankbook", r -> {
            List<JsonObject> ranked = library.ranked("", "hot");
            JsonObject b = library.book(r.get("book").isEmpty() ? r.get("bookId") : r.get("book"));
            return ok("rank", b == null ? 0 : ranked.indexOf(b) + 1, "books", library.summaries(ranked));
        });
        route("GET", "/books/accurate-search-author", r -> {
            String name = r.get("author").isEmpty() ? query(r) : r.get("author");
            List<JsonObject> books = library.byAuthor(name);
            JsonObject author = library.authors.get(name);
            List<Map<String, Object>> summaries = library.summaries(books);
            // The author's name is the part of each book that the result list marks.
            for (Map<String, Object> b : summaries) {
                b.put("highlight", Map.of("title", List.of(), "author", List.of(name)));
            }
            return ok("books", summaries, "total", books.size(),
                    "author", author == null ? null : author);
        });
        route("POST", "/book/updated", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : bookIds(r.get("id"))) {
                JsonObject b = library.book(id);
                if (b != null) {
                    Map<String, Object> s = library.summary(b);
                    out.add(Map.of("_id", id, "updated", s.get("updated"), "chaptersCount", s.get("chaptersCount"),
                            "lastChapter", s.get("lastChapter"), "author", s.get("author")));
                }
            }
            return out;
        });

        // Search.
        route("GET", "/hotword/list", Routes::hotWords);
        route("GET", "/book/hot-word", Routes::hotWords);
        route("GET", "/books/auto-suggest", Routes::suggest);
        route("GET", "/books/fuzzy-search", Routes::search);
        // A keyword that jumps straight to a page: the data names no such pages, so every search lists its books.
        route("GET", "/book/match-search", r -> ok("data", null));
        // The search filter's choices: the categories and tags of the books that the word finds.
        route("GET", "/books/fuzzy-search-category", r -> ok("list",
                library.search(query(r)).stream().map(b -> Library.text(b, "majorCate")).distinct().toList()));
        route("GET", "/books/fuzzy-search-tags", r -> ok("list",
                library.search(query(r)).stream().flatMap(b -> Library.strings(b, "tags").stream()).distinct().toList()));
        route("GET", "/category/expiredrecommend-search", r -> ok("books", library.summaries(library.ranked("", "hot"))));

        // Chapter lists and chapter text.
        for (String kind : new String[]{"atoc", "btoc", "ctoc", "dtoc", "mix-atoc", "mix-btoc", "mix-ctoc"}) {
            route("GET", "/" + kind + "/{tocId}", r -> {
                JsonObject b = library.book(r.get("tocId"));
                if (b == null) {
                    return null;
                }
                Map<String, Object> toc = toc(b);
                toc.put("mixToc", toc(b));
                return toc;
            });
            route("GET", "/" + kind, r -> {
                JsonObject b = library.book(r.get("book"));
                return b == null ? null : List.of(toc(b));
            });
        }
        route("GET", "/chapter/{link}", r -> chapter(r.get("link")));
        // The epub books' chapters come as epub files under the sign of their link (PurchaseApiClient.downloadEpub).
        route("GET", "/chapter2/{link}", r -> {
            byte[] epub = epub(r.get("link"));
            return epub != null ? epub : chapter(r.get("link"));
        });
        route("GET", "/toc/{tocId}", r -> {
            JsonObject b = library.book(r.get("tocId"));
            return b == null ? null : toc(b);
        });
        route("GET", "/chapter/partner/{cbid}/{ccid}", r -> {
            // The partner's ids of the chapter lists: the book id and the chapter's order.
            Object answer = chapter("chapter/" + r.get("cbid") + "/" + r.get("ccid"));
            return answer == null ? null : ((Map<?, ?>) answer).get("chapter");
        });

        // Shelf sync and reading records.
        route("GET", "/v3/user/bookshelf", r -> {
            // One record per shelf (type "0") and feeding (type "1") book; the diff then gives their details.
            User u = r.user();
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : u.shelf.entrySet()) {
                records.add(Map.of("_id", e.getKey(), "id", e.getKey(), "type", "0", "updated",
                        library.summary(library.book(e.getKey())).get("updated"), "modifyTime",
                        e.getValue().get("updated"), "recordUpdated", e.getValue().get("updated")));
            }
            for (String id : u.feeding) {
                records.add(Map.of("_id", id, "id", id, "type", "1", "updated", now(), "modifyTime", now(),
                        "recordUpdated", now()));
            }
            return ok("bookShelfs", records);
        });
        route("PUT", "/v3/user/bookshelf", r -> shelfChange(r, true));
        route("POST", "/v3/user/bookshelf", r -> shelfChange(r, true));
        route("DELETE", "/v3/user/bookshelf", r -> shelfChange(r, false));
        route("POST", "/v3/user/bookshelf/diff", r -> {
            // The details of the books asked for, with the user's reading record where the book is on the shelf.
            User u = r.user();
            List<Map<String, Object>> books = new ArrayList<>();
            for (String id : bookIds(r.get("books"))) {
                JsonObject b = library.book(id);
                if (b != null) {
                    books.add(shelfBook(b, u.shelf.get(id)));
                }
            }
            return ok("books", books, "bookshelf", shelf(u), "feedingBooks", List.of(),
                    "allBookIds", new ArrayList<>(u.shelf.keySet()), "allFeedingIds", new ArrayList<>(u.feeding));
        });
        // A book fed leaves the shelf list, and one taken out of the feed goes back to it.
        route("PUT", "/v3/user/feedingBooks", r -> {
            r.user().feeding.addAll(bookIds(r.get("books")));
            r.user().shelf.keySet().removeAll(bookIds(r.get("books")));
            return ok();
        });
        route("DELETE", "/v3/user/feedingBooks", r -> {
            r.user().feeding.removeAll(bookIds(r.get("books")));
            return shelfChange(r, true);
        });

        // Sign-in (a code per phone number), user info, follows.
        route("POST", "/sms/crypto/sendSms/{mobile}", r -> ok("smsCode", state.sendCode(r.get("mobile"))));
        route("POST", "/user/login", r -> {
            // A tourist signs in by the device id alone, the others by a phone number and its code.
            if (r.get("platform_code").equals("tourist")) {
                User u = state.tourist(r.get("platform_uid"));
                return u == null ? fail("NO_DEVICE_ID", "no device id") : ok("token", u.token, "user", userInfo(u),
                        "bindMobile", false, "register", false);
            }
            User u = state.signIn(r.get("mobile"), r.get("smsCode"));
            return u == null ? fail("INVALID_CODE", "wrong code") : ok("token", u.token, "user", withLikeCate(u),
                    "bindMobile", true, "register", false);
        });
        route("POST", "/user/logout", r -> ok());
        route("GET", "/user/info", r -> {
            Map<String, Object> m = userInfo(r.user());
            m.put("ok", true);
            return m;
        });
        route("GET", "/user/info/{userId}", r -> {
            User u = state.usersById.get(r.get("userId"));
            if (u == null) {
                return null;
            }
            // The profile's shelf section, as the owner's privacy setting lets the asker see it.
            boolean visible = !u.shelf.isEmpty() && (u == r.user() || (Boolean) u.privacy.get("bookshelfEnabled"));
            Map<String, Object> user = userInfo(u);
            user.put("isFollowing", r.user() != null && r.user().follows.contains(u.id));
            // Its book help section (the latest question asked or answer given) and book list section (the latest
            // published), likewise.
            List<Map<String, Object>> aids = byUser(u, "question");
            aids.addAll(byUser(u, "answer"));
            aids.sort((a, b) -> String.valueOf(b.get("_id")).compareTo(String.valueOf(a.get("_id"))));
            List<Map<String, Object>> lists = byUser(u, "booklist");
            Map<String, Object> aid = null;
            if (!aids.isEmpty() && (u == r.user() || (Boolean) u.privacy.get("bookaidEnabled"))) {
                Map<String, Object> a = post(aids.get(0));
                a.put("dataId", a.get("_id"));
                aid = Map.of("total", String.valueOf(aids.size()), "data", a);
            }
            Map<String, Object> list = null;
            if (!lists.isEmpty() && (u == r.user() || (Boolean) u.privacy.get("booklistEnabled"))) {
                Map<String, Object> l = post(lists.get(0));
                @SuppressWarnings("unchecked") List<String> books = (List<String>) lists.get(0).get("books");
                l.put("dataId", l.get("_id"));
                l.put("covers", books.stream().limit(3).map(b -> "/cover/" + b + ".png").toList());
                l.put("bookCount", books.size());
                list = Map.of("total", lists.size(), "data", l);
            }
            return ok("user", user, "bookshelf", visible ? Map.of("total", String.valueOf(u.shelf.size()), "books", shelf(u)) : null,
                    "bookaid", aid, "booklist", list);
        });
        route("GET", "/user/detail-info", r -> {
            Map<String, Object> m = userInfo(r.user());
            m.put("ok", true);
            return m;
        });
        route("POST", "/user/change-nickname", r -> {
            r.user().nickname = r.get("nickname");
            return ok();
        });
        route("POST", "/user/change-gender", r -> {
            r.user().gender = r.get("gender");
            return ok();
        });
        route("POST", "/user/follow", r -> {
            state.follow(r.user(), r.get("followeeId"), true);
            return ok();
        });
        route("POST", "/user/unfollow", r -> {
            state.follow(r.user(), r.get("followeeId"), false);
            return ok();
        });
        // Users recommended to follow: the signed-in users other than the asker, newest first, with their follow counts.
        route("GET", "/community/recommend/v", r -> {
            List<Object> users = new ArrayList<>();
            for (User u : state.usersById.values()) {
                if (u != r.user() && !u.phone.isEmpty()) {
                    Map<String, Object> m = userInfo(u);
                    m.put("follower", state.followers(u.id).size());
                    m.put("following", u.follows.size());
                    m.put("followStatus", r.user().follows.contains(u.id));
                    users.add(0, m);
                }
            }
            return ok("users", page(r, users));
        });
        route("GET", "/user/followings/{userid}", r -> {
            User u = state.usersById.get(r.get("userid"));
            List<Object> out = new ArrayList<>();
            if (u != null) {
                for (String id : u.follows) {
                    if (state.usersById.containsKey(id)) {
                        out.add(userInfo(state.usersById.get(id)));
                    }
                }
            }
            return ok("followings", out);
        });
        route("GET", "/user/followers/{userid}", r -> {
            List<Object> out = new ArrayList<>();
            for (User u : state.followers(r.get("userid"))) {
                out.add(userInfo(u));
            }
            return ok("followers", out);
        });

        // Messages.
        route("GET", "/user/notification/count", r -> ok("count",
                r.user().messages.stream().filter(m -> !(Boolean) m.get("read")).count()));
        route("GET", "/user/notification/important", r -> ok("notifications", r.user().messages));
        route("GET", "/user/notification/unimportant", r -> ok("notifications", List.of()));
        route("POST", "/user/notification/read-important", r -> {
            r.user().messages.forEach(m -> m.put("read", true));
            return ok();
        });
        route("POST", "/user/notification/read-unimportant", r -> ok());
        route("GET", "/notification/unread/count", r -> ok("count",
                r.user().messages.stream().filter(m -> !(Boolean) m.get("read")).count()));
        route("GET", "/notification/list/{group}", r -> {
            // One group's messages as the message detail list reads them: who sent it, its text, the page a tap opens,
            // and for a comment the kind, post and comment that a reply goes to.
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : r.user().messages) {
                User from = state.usersById.get((String) m.get("fromId"));
                if (m.get("type").equals(r.get("group"))) {
                    list.add(Map.of("_id", m.get("_id"), "kind", m.getOrDefault("kind", m.get("type")), "message", m.get("text"),
                            "created", m.get("created"), "trigger", m.get("fromId"), "triggerEx", Map.of("_id", m.get("fromId"),
                            "nickname", from == null ? "" : from.nickname), "extraId", m.get("link"), "subId", m.getOrDefault("subId", ""),
                            // A row opens what it tells of: a comment its post, a new follower their page.
                            "jump", (m.get("type").equals("comment") ? "post:" : "user:") + m.get("link")));
                }
            }
            return ok("data", r.user().messages, "ecode", "0", "list", list, "last", true);
        });

        // Community: posts, reviews, short comments, book help questions and answers, comments.
        // A post in a forum channel ("block": ramble, girl, original...) is kept under the channel's name.
        route("POST", "/post", r -> ok("post", post(state.addPost(r.get("block").isEmpty() || r.get("block").equals("book")
                ? "post" : r.get("block"), r.user(), r.get("book"), r.get("title"), r.get("content"), 0))));
        route("POST", "/post/review", r -> ok("post", post(state.addPost("review", r.user(), r.get("book"),
                r.get("title"), r.get("content"), r.getInt("rating", 0)))));
        route("POST", "/post/short-review", r -> ok("post", post(state.addPost("short_review", r.user(),
                r.get("book"), "", r.get("content"), r.getInt("rating", 0)))));
        route("POST", "/post/help", r -> ok("post", post(state.addPost("help", r.user(), r.get("book"),
                r.get("title"), r.get("content"), 0))));
        route("GET", "/forum/posts", r -> {
            String block = r.get("block").equals("book") ? "post" : r.get("block");
            List<Map<String, Object>> list = posts(page(r, state.posts(block, r.get("book"))));
            String key = block.equals("review") ? "reviews" : block.equals("short_review") ? "docs" : "posts";
            Map<String, Object> answer = ok(key, list, "total", state.posts(block, r.get("book")).size(), "today", 0);
            if (block.equals("review")) {
                // The book page's best reviews and the book circle read a book's reviews as "posts".
                answer.put("posts", list);
            }
            return answer;
        });
        route("GET", "/post/by-book", r -> ok("posts", posts(state.posts("post", r.get("book")))));
        route("GET", "/post/help", r -> ok("helps", posts(page(r, state.posts("help", "")))));
        route("GET", "/post/post-count-by-book", r -> ok("count", state.posts("post", r.get("bookId")).size()
                + state.posts("review", r.get("bookId")).size()));
        route("GET", "/forum/post/{postId}", r -> {
            Map<String, Object> p = state.posts.get(r.get("postId"));
            return p == null ? null : ok("post", post(p));
        });
        route("GET", "/forum/post/{postId}/comments", r -> ok("comments", page(r, comments(r.get("postId")))));
        route("POST", "/post/{postId}/comment", r -> state.posts.containsKey(r.get("postId"))
                ? ok("comment", state.addComment(r.get("postId"), r.user(), r.get("content"), r.get("replyTo"))) : null);
        route("POST", "/post/{postId}/like", r -> like(r.get("postId"), r.user()));
        route("POST", "/bookAid/question", r -> {
            Map<String, Object> question = post(state.addPost("question", r.user(), r.get("book"), r.get("title"), r.get("desc"), 0));
            return ok("question", question, "id", question.get("_id"));
        });
        route("GET", "/bookAid/questions", r -> {
            List<Map<String, Object>> list = state.posts("question", "");
            String term = r.get("term");
            list.removeIf(p -> !term.isEmpty() && !String.valueOf(p.get("title")).contains(term));
            // A user's book help tabs: the questions the user asked (myQuestion) or followed (myFollow).
            User u = state.usersById.get(r.get("user"));
            list.removeIf(p -> r.get("tab").startsWith("my") && (u == null || (r.get("tab").equals("myFollow")
                    ? !u.collected.contains(p.get("_id")) : !u.id.equals(p.get("authorId")))));
            return ok("questions", posts(page(r, list)), "next", "");
        });
        route("GET", "/bookAid/question/suggest", r -> {
            List<Map<String, Object>> list = state.posts("question", "");
            list.removeIf(p -> r.get("term").isEmpty() || !String.valueOf(p.get("title")).contains(r.get("term")));
            return ok("questions", posts(list));
        });
        route("GET", "/bookAid/question/{questionId}", r -> {
            Map<String, Object> p = state.posts.get(r.get("questionId"));
            return p == null ? null : ok("question", post(p));
        });
        route("POST", "/bookAid/answer", r -> {
            // A book tag with only its id (the older answer editor's) is kept with the book's fields, as the answer pages read them.
            String content = Pattern.compile("\\{\\{type:book,id:(\\w+)\\}\\}").matcher(r.get("content")).replaceAll(t -> {
                JsonObject book = library.book(t.group(1));
                Map<String, Object> b = book == null ? null : library.summary(book);
                return Matcher.quoteReplacement(b == null ? t.group() : "{{type:book,id:" + b.get("id") + ",title:" + b.get("title")
                        + ",author:" + b.get("author") + ",cover:" + b.get("cover") + ",latelyFollower:" + b.get("latelyFollower")
                        + ",wordCount:" + b.get("wordCount") + ",retentionRatio:" + b.get("retentionRatio") + "}}");
            });
            Map<String, Object> answer = state.addPost("answer", r.user(), r.get("book"), "", content, 0);
            answer.put("question", r.get("question"));
            return ok("answer", post(answer), "id", answer.get("_id"));
        });
        route("GET", "/bookAid/question/{questionId}/answers", r -> {
            List<Map<String, Object>> list = state.posts("answer", "");
            list.removeIf(p -> !r.get("questionId").equals(p.get("question")));
            return ok("answers", posts(list), "next", "");
        });
        route("GET", "/bookAid/tags", r -> {
            // The question tags as the book help models read them: an id and a name each.
            List<Map<String, Object>> tagList = new ArrayList<>();
            for (String tag : library.tags()) {
                tagList.add(Map.of("id", String.valueOf(tagList.size() + 1), "name", tag));
            }
            return ok("tags", library.tags(), "tagList", tagList);
        });
        route("GET", "/community/follows", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : state.posts.values()) {
                if (r.user().follows.contains(p.get("authorId"))) {
                    list.add(0, post(p));
                }
            }
            return ok("data", list);
        });

        // Book lists: one per category, computed from the library.
        route("GET", "/freebooklist/api/book-list", r -> {
            List<Object> lists = new ArrayList<>();
            for (Map<String, Object> cat : library.categoryCounts("male")) {
                List<JsonObject> books = library.inCategory("", (String) cat.get("name"));
                lists.add(Map.of("_id", "list-" + cat.get("name"), "title", cat.get("name"), "bookCount", books.size(),
                        "books", library.summaries(books)));
            }
            return ok("bookLists", lists, "data", lists);
        });

        // Tasks, coins and billing: no balance, and purchases are refused as unpaid unless a test set the user paid.
        route("GET", "/user/account", r -> ok("balance", 0, "voucherBalance", 0, "voucherSum", "0", "beanVoucherBalance", 0,
                "monthly", 0, "notVip", true, "vipStatus", "notVip", "newUser", false, "time", System.currentTimeMillis()));
        route("GET", "/user/account/vip", r -> ok("isVip", r.user().paid, "vip", r.user().paid));
        route("GET", "/user/v2/judgeSignIn", r -> ok("isSignIn", r.user().signDays.contains(today()),
                "signed", r.user().signDays.contains(today())));
        route("*", "/user/do-sign", r -> {
            User u = r.user();
            if (u.signDays.add(today())) {
                u.coins += 10;
            }
            return ok("amount", 10, "gold", 10, "coins", u.coins);
        });
        route("GET", "/tasks", r -> {
            List<Object> tasks = new ArrayList<>();
            for (String id : TASKS) {
                tasks.add(Map.of("_id", id, "key", id, "reward", 10, "done", r.user().done.contains(id)));
            }
            return ok("tasks", tasks, "data", tasks);
        });
        route("POST", "/tasks", r -> {
            User u = r.user();
            completeTask(u, r.get("action"));
            return ok("coins", u.coins);
        });
        route("GET", "/goldcoin/config", r -> ok("data", Map.of("coins", r.user().coins)));
        // Unlocking free chapters: the library's free chapters are plain, so none needs a key; a short drama's free
        // episodes (of the chapterNum after startSeqId) get theirs.
        route("POST", "/purchase/crypto/freeBuy", r -> {
            JsonObject book = library.book(r.get("bookId"));
            List<Object> keys = new ArrayList<>();
            int end = r.getInt("startSeqId", 0) + r.getInt("chapterNum", 0);
            for (int i = r.getInt("startSeqId", 0); library.dramas.contains(book) && i < Math.min(end, library.chapters(book).size()); i++) {
                if (!Library.text(library.chapters(book).get(i).getAsJsonObject(), "vip").equals("true")) {
                    keys.add(Map.of("order", i + 1, "key", "free"));
                }
            }
            return book == null ? null : ok("data", List.of(), "chapters", keys, "useCurrency", 0, "useVoucher", 0);
        });
        // The listening player asks a key of each free chapter; the chapters are plain, so any key reads them.
        route("POST", "/purchase/crypto/buy/free", r -> {
            JsonObject book = library.book(r.get("bookId"));
            List<Object> keys = new ArrayList<>();
            for (int i = 1; book != null && i <= library.chapters(book).size(); i++) {
                if (price(library.chapters(book).get(i - 1).getAsJsonObject()) == 0) {
                    keys.add(Map.of("order", i, "key", "free"));
                }
            }
            return book == null ? null : ok("chapters", keys);
        });
        // Batch download: the levels offered, their price (that of the paid chapters in it) and the buy of a batch of
        // free chapters (a batch with paid chapters, or of no known book, is a paid one: unpaid).
        route("GET", "/purchase/batchConfig", r -> ok("levels", "1,10,50,100", "levelType", 1));
        route("GET", "/purchase/v2/batchInfo", r -> {
            JsonObject book = library.book(r.get("bookId"));
            String price = book == null ? null : String.valueOf(batchPrice(book, r));
            return book == null ? null : ok("price", price, "realPrice", price, "allowVoucher", false);
        });
        route("POST", "/purchase/crypto/v2/batchBuy", r -> library.book(r.get("bookId")) == null
                || batchPrice(library.book(r.get("bookId")), r) > 0 ? purchase(r)
                : ok("chapters", List.of(), "useCurrency", 0, "useVoucher", 0));
        route("*", "/purchase/{a}", Routes::purchase);
        route("*", "/purchase/{a}/{b}", Routes::purchase);
        route("*", "/purchase/{a}/{b}/{c}", Routes::purchase);
        route("*", "/purchase/crypto/v2/book/chapters/bought", r -> ok("keys", List.of()));
        // A coin charge through Alipay (the web page's recharge command): an unpaid order, as /pay/order makes.
        route("POST", "/charge/alipay", r -> {
            User u = r.user();
            String id = state.newId();
            u.orders.put(id, new LinkedHashMap<>(Map.of("orderId", id, "product", r.get("productId"),
                    "stat", u.paid ? "paid" : "unpaid", "created", now())));
            return ok("orderId", id, "payOrder", Map.of("payString", "out_trade_no=" + id));
        });
        route("*", "/charge/{a}", r -> fail("NOT_PAID", "unpaid"));

        // App start: remote config (none set: empty item lists), ads (none), pop-ups and new-user offers (none).
        route("GET", "/config", r -> ecode("data", Map.of("schema", r.get("key"), "name", r.get("key"), "items", List.of())));
        route("GET", "/scene/config", r -> ecode("data", Map.of("schema", r.get("scene"), "name", r.get("scene"),
                "items", List.of())));
        route("GET", "/config/umeng/onlineParam", r -> {
            // Every chapter of the library is free to read without signing in.
            int most = library.books.stream().mapToInt(b -> library.chapters(b).size()).max().orElse(0);
            return ok("data", Map.of("freeChapterCount", most, "showLoginChapterCount", most));
        });
        route("GET", "/bookdetail/config", r -> ok("data", null));
        route("GET", "/app/check/update", r -> ok("version", "", "apk", "", "log", "", "constraint", false));
        route("GET", "/advert", r -> ok("ads", List.of(), "data", List.of()));
        route("GET", "/advert/device/group", r -> ok("group", null));
        route("GET", "/advert/config", r -> ok("code", 0, "msg", "no ad", "data", null));
        route("GET", "/switch", r -> ok("status", 0));
        route("GET", "/push/pop-config", r -> ok("homePagePopSwitch", false));
        route("GET", "/onlineconfig/list", r -> ok("data", Map.of("items", List.of())));
        route("GET", "/feedback/complain_types", r -> ok("data", Map.of("list", List.of())));
        route("POST", "/feedback/post_feedback", r -> ok());
        route("GET", "/siyu/qrcode", r -> fail("NOT_FOUND", "no code"));
        route("POST", "/v1.0.0/h/warehouse/log/applog/batch/receive", r -> ok());
        route("GET", "/ad-chapter/video/adConfig", r -> ok("data", null));
        route("GET", "/v2/activity/popup", r -> ok("ads", List.of(), "data", List.of()));
        route("GET", "/api/discover/pos", r -> ok("data", List.of()));
        route("GET", "/community/hots/banners", r -> ok("data", List.of()));
        route("GET", "/notification/shelfMessage", r -> ok("message", null));
        route("GET", "/bookAid/info", r -> ok("info", Map.of("intro", "书荒互助：提问找书，回答荐书",
                "questionCount", state.posts("question", "").size(), "answerCount", state.posts("answer", "").size())));
        route("GET", "/user/newUserOpenDeviceId", r -> ok("result", Map.of("newUser", false)));
        route("GET", "/user/newUserSecondGift/status", r -> ok());
        route("GET", "/user/newUserSecondGift", r -> fail("NOT_NEW_USER", "no gift"));
        route("GET", "/v3/tasks/newuser/noobWelfare", r -> ok());
        route("GET", "/tasks/videoConfig", r -> ok("videoTaskConfig", Map.of("canClick", false, "canShow", false,
                "status", false, "title", "", "desc", "")));
        route("GET", "/activity/union-vip/show", r -> ecode("data", Map.of("isOpen", false, "isShow", false,
                "pageBadgeText", "")));

        // Mine: the user's attributes, sign-in days, coins, follows and messages.
        route("GET", "/user/attribute", r -> ok("register", !r.user().phone.isEmpty(), "charge", false,
                "purchase", false));
        route("POST", "/user/attribute", r -> {
            r.user().likeCats.clear();
            for (String cat : r.get("cats").split(",")) {
                if (!cat.isEmpty()) {
                    r.user().likeCats.add(cat);
                }
            }
            return ok();
        });
        // The categories offered to a new user to choose from, by gender.
        route("GET", "/cats/recommend-to-newuser", r -> {
            List<Object> data = new ArrayList<>();
            for (String gender : new String[]{"male", "female"}) {
                List<Object> cats = new ArrayList<>();
                for (Map<String, Object> c : library.categoryCounts(gender)) {
                    cats.add(Map.of("name", c.get("name"), "majorCate", c.get("major"), "order", cats.size()));
                }
                data.add(Map.of("gender", gender, "order", data.size(), "cats", cats));
            }
            return ok("data", data, "maxSelect", 3);
        });
        route("GET", "/user/admin", r -> fail("NOT_ADMIN", "not an admin"));
        route("GET", "/user/vipInfo", r -> ok("info", Map.of("vipLv", 0, "vipExp", 0, "vipLvNextExp", 100,
                "disCount", 1, "vipUpGradeProgress", "0", "vipGradeRuleUrl", "")));
        route("GET", "/user/loginBind", r -> ok("data", List.of()));
        route("GET", "/user/sign", r -> ok("data", signState(r.user())));
        route("GET", "/account", r -> ok("info", Map.of("gold", r.user().coins, "yGold", 0, "cGold", r.user().coins,
                "balance", "0")));
        route("GET", "/account/profile", r -> ecode("data", Map.of("gold", r.user().coins, "level", 1, "exp", "0",
                "nextExp", "100", "nextLevel", "2", "nickName", r.user().nickname, "newUserReward", false)));
        route("GET", "/redPacket/num", r -> ecode("data", Map.of("gold", r.user().coins, "redPacket", 0)));
        route("GET", "/redPacket/userType", r -> ecode("data", Map.of("userType", r.user().phone.isEmpty() ? "guest" : "normal")));
        route("GET", "/redPacket/tasks", r -> ecode("data", tasks(r.user()), "readTime", 0));
        for (String path : new String[]{"/redPacket/completeTask", "/redPacket/v2/completeTask"}) {
            route("POST", path, r -> {
                String id = r.get("taskId").isEmpty() ? r.get("action") : r.get("taskId");
                return completeTask(r.user(), id) ? ecode("data", Map.of("gold", Map.of("num", 10, "rewardText", "10")))
                        : fail("TASK_DONE", "done already or no such task");
            });
        }
        route("POST", "/v2/user/welfare", r -> completeTask(r.user(), r.get("ac")) ? ok("exp", 0, "voucher", 0)
                : fail("TASK_DONE", "done already or no such task"));
        route("GET", "/community/statistic", r -> {
            User u = r.user();
            long forum = state.posts.values().stream().filter(p -> u.id.equals(p.get("authorId"))).count();
            // Book help: the answers the user gave; book lists: the ones published.
            return ok("statistic", Map.of("forum", String.valueOf(forum), "bookaid", String.valueOf(byUser(u, "answer").size()),
                    "booklist", String.valueOf(byUser(u, "booklist").size()),
                    "followers", state.followers(u.id).size(), "followings", u.follows.size()));
        });
        route("POST", "/community/batch/follow", r -> {
            for (String id : ids(r.get("batch"))) {
                if (!id.isEmpty()) {
                    state.follow(r.user(), id, true);
                }
            }
            return ok();
        });
        route("GET", "/notification/home", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>(Map.of("like", 0, "comment", 0, "follow", 0));
            for (Map<String, Object> m : r.user().messages) {
                if (!(Boolean) m.get("read")) {
                    counts.merge((String) m.get("type"), 1, Integer::sum);
                }
            }
            // One entry per group of messages: its title (as the message page names the group), unread count and latest text.
            Map<String, String> titles = Map.of("like", "收到的赞与收藏", "comment", "评论", "follow", "新增关注");
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> m : r.user().messages) {
                groups.putIfAbsent((String) m.get("type"), Map.of("group", m.get("type"), "title", titles.getOrDefault((String) m.get("type"), (String) m.get("type")),
                        "message", m.get("text"), "count", "" + counts.getOrDefault((String) m.get("type"), 0)));
            }
            return ok("ecode", "0", "home", Map.of("top", Map.of("like", "" + counts.get("like"), "comment",
                    "" + counts.get("comment"), "follow", "" + counts.get("follow")), "list", new ArrayList<>(groups.values())));
        });
        route("GET", "/notification/unread/clear", r -> {
            r.user().messages.forEach(m -> m.put("read", true));
            return ok("ecode", "0");
        });
        route("DELETE", "/notification/{group}/{id}", r -> {
            r.user().messages.removeIf(m -> m.get("_id").equals(r.get("id")));
            return ok("ecode", "0");
        });

        // Book info for other hosts, chapter keys (every chapter is free: no keys), reading records.
        route("GET", "/book-opt/info/{bookId}", r -> {
            JsonObject b = library.book(r.get("bookId"));
            return b == null ? null : ok("data", Library.text(b, "_id"));
        });
        route("GET", "/book-opt/search", r -> {
            List<JsonObject> found = library.search(query(r));
            return ok("data", library.summaries(page(r, found)), "total", found.size());
        });
        route("GET", "/book/crypto/{bookId}/chapters/{chapIndex}/key", r -> ok("keys", List.of()));
        route("*", "/purchase/crypto/v2/monthly/book/chapters/bought", r -> ok("keys", List.of()));
        route("GET", "/book/{book}/free-time-limit-recommend", r -> {
            JsonObject b = library.book(r.get("book"));
            return b == null ? null : ok("books", library.summaries(library.related(b)));
        });
        route("GET", "/activity/free-time-limit-status", r -> ok("data", Map.of("status", false)));
        route("GET", "/recommend-app/android/piority", r -> ok("data", List.of()));
        route("POST", "/user/ban-book", r -> {
            r.user().shelf.remove(r.get("book"));
            return ok();
        });
        route("POST", "/v3/user/readRecord", r -> {
            User u = r.user();
            u.readRecords.put(r.get("bookId"), r.get("records"));
            if (u.shelf.containsKey(r.get("bookId"))) {
                u.shelf.get(r.get("bookId")).put("updated", now());
            }
            return ok("recordUpdated", now());
        });
        route("POST", "/user/bookRecord", r -> {
            for (String id : ids(r.get("records"))) {
                r.user().readRecords.put(id, r.get("records"));
            }
            return ok("recordUpdated", now());
        });
        route("POST", "/book/{bookId}/chapter-error", r -> library.book(r.get("bookId")) == null ? null : ok());

        // Pay server: products from data/products.json, balance, orders (each stays unpaid unless the user is paid).
        route("GET", "/pay/products", r -> products(r, "charge"));
        route("GET", "/pay/products/special", r -> products(r, "charge"));
        route("GET", "/pay/products/vip", r -> products(r, "monthly"));
        route("GET", "/pay/balance", r -> ok("balance", 0, "voucherBalance", 0, "voucherSum", "0", "beanVoucherBalance", 0,
                "monthly", 0, "notVip", !r.user().paid, "vipStatus", r.user().paid ? "normalVip" : "notVip",
                "newUser", false, "time", System.currentTimeMillis()));
        route("GET", "/pay/agreement", r -> ok("ecode", 0, "agreement", null));
        route("GET", "/pay/alipay/agreement", r -> ok("ecode", 0, "agreement", null));
        route("GET", "/pay/user-count", r -> ok("successful", true, "charge", (int) r.user().orders.values().stream()
                .filter(o -> o.get("stat").equals("paid")).count(), "continuousMonthly", 0, "monthly", 0));
        route("POST", "/pay/order", r -> {
            User u = r.user();
            String id = state.newId();
            u.orders.put(id, new LinkedHashMap<>(Map.of("orderId", id, "product", r.get("productId"),
                    "stat", u.paid ? "paid" : "unpaid", "created", now())));
            return ok("ecode", "0", "message", "", "orderId", id, "payOrder", "out_trade_no=" + id, "payOrderType", 0);
        });
        route("GET", "/pay/order/status", r -> {
            Map<String, Object> o = r.user().orders.get(r.get("orderId"));
            return o == null ? null : ok("result", Map.of("stat", o.get("stat")));
        });
        route("GET", "/voucher", r -> ok("vouchers", List.of()));
        route("GET", "/paymentPop/contYear", r -> ok("data", null));
        route("GET", "/paymentPop/readerContYear", r -> ok("data", null));
        route("GET", "/pay/readerFloatStep", r -> ok("data", null));

        // Teenager mode: on, off with a sign-in code for the phone, and its password.
        route("POST", "/user/teenager/open", r -> teenager(r, true));
        route("POST", "/user/teenager/close", r -> state.useCode(r.get("mobile"), r.get("smsCode"))
                ? teenager(r, false) : fail("CODE_ERROR", "wrong code"));
        route("POST", "/user/teenager/password/check", r -> r.user().teenagerPassword.equals(r.get("password"))
                ? ok("ecode", 0, "data", "", "message", "") : ok("ecode", 1, "data", "", "message", "密码错误"));
        route("PUT", "/user/teenager/password", r -> {
            if (r.get("password").isEmpty() || !r.get("password").equals(r.get("confirmPassword"))) {
                return ok("ecode", 1, "data", "", "message", "passwords differ");
            }
            r.user().teenagerPassword = r.get("password");
            return ok("ecode", 0, "data", "", "message", "");
        });

        // Activity rewards: no activity runs, so there is nothing to receive.
        route("GET", "/activity/vip/receive-status", r -> ecode("data", Map.of("freeAdTime", 0, "freeListenBookTime", 0,
                "timeNow", System.currentTimeMillis() / 1000, "isReward", false)));
        route("GET", "/activity/vip/receive", r -> fail("NO_ACTIVITY", "no such activity"));
        route("GET", "/activity/free-time/recycle", r -> fail("NO_ACTIVITY", "no such activity"));
        route("GET", "/activity/vipDaily/info", r -> ecode("data", null));
        route("POST", "/activity/vipDaily/draw", r -> fail("NOT_VIP", "not a member"));

        // Chapter comments: the list of a chapter (or book), the top one, posting, praising, deleting.
        // ordertype 1 (最新) lists the newest first, 2 (最热) the most praised first.
        route("*", "/blog/bloglist", r -> {
            List<Map<String, Object>> list = blogs(r.get("bookid"), r.get("chapterid"), r.getInt("ordertype", 0) == 2,
                    userOf(r));
            int size = r.getInt("pagesize", 20);
            List<Map<String, Object>> part = list.subList(Math.min(list.size(), (Math.max(r.getInt("pageno", 1), 1) - 1) * size),
                    Math.min(list.size(), Math.max(r.getInt("pageno", 1), 1) * size));
            long today = list.stream().filter(b -> ((String) b.get("createtime")).startsWith(today())).count();
            return Map.of("sucess", true, "code", "0", "code_msg", "", "info", Map.of("blogcount", list.size(),
                    "todaycount", today, "list", part));
        });
        route("GET", "/blog/chapterblog", r -> {
            List<Map<String, Object>> list = blogs("", r.get("chapterid"), true, r.user());
            Map<String, Object> top = list.isEmpty() ? null : new LinkedHashMap<>(list.get(0));
            if (top != null) {
                top.put("blogcount", list.size());
                top.put("commentuserimages", List.of());
            }
            return ok("code", 0, "code_msg", "", "info", top);
        });
        route("POST", "/blog/blogsend", r -> {
            String chapter = r.get("chapterid");
            JsonObject b = library.book(r.get("bookid"));
            if (b == null || r.get("content").isBlank()) {
                return Map.of("sucess", false, "code", "1", "code_msg", "no such book or no text");
            }
            int order = chapter.matches(".*_\\d{1,6}") ? Integer.parseInt(chapter.replaceAll(".*_", "")) - 1 : -1;
            String title = order >= 0 && order < library.chapters(b).size()
                    ? Library.text(library.chapters(b).get(order).getAsJsonObject(), "title") : "";
            state.addBlog(userOf(r), r.get("bookid"), chapter, title, r.get("content"));
            return Map.of("sucess", true, "code", "0", "code_msg", "");
        });
        route("POST", "/blog/blogpraise", r -> {
            synchronized (state) {
                for (Map<String, Object> b : state.blogs) {
                    if (String.valueOf(b.get("id")).equals(r.get("chapterblogid"))) {
                        @SuppressWarnings("unchecked") Set<String> praisers = (Set<String>) b.get("praisers");
                        if (r.getInt("praisetype", 1) == 1) {
                            praisers.add(userOf(r).id);
                        } else {
                            praisers.remove(userOf(r).id);
                        }
                        return Map.of("sucess", true, "code", "0", "code_msg", "");
                    }
                }
            }
            return Map.of("sucess", false, "code", "1", "code_msg", "no such comment");
        });
        route("POST", "/blog/blogmanage", r -> {
            boolean removed;
            synchronized (state) {
                removed = state.blogs.removeIf(b -> String.valueOf(b.get("id")).equals(r.get("blogid"))
                        && b.get("userid").equals(userOf(r).id));
            }
            return Map.of("sucess", removed, "code", removed ? "0" : "1", "code_msg", "");
        });
        route("GET", "/blog/blogswitch", r -> Map.of("sucess", true, "info", 1));

        // Community: book help answers and their comments, likes, follows, deleting one's own, rankings.
        route("GET", "/bookAid/answer/{answerId}", r -> {
            Map<String, Object> p = state.posts.get(r.get("answerId"));
            return p == null ? null : ok("answer", post(p));
        });
        route("POST", "/bookAid/answer/{answerId}/upvote", r -> like(r.get("answerId"), r.user()));
        route("POST", "/post/review/{reviewId}/helpful", r -> like(r.get("reviewId"), r.user()));
        // A short comment's repeated like is refused as the app's like task reads it.
        route("POST", "/post/short-review/{reviewId}/like", r -> likedBy(r.get("reviewId"), r.user())
                ? fail("ALREADY_LIKED", "ALREADY_LIKED") : like(r.get("reviewId"), r.user()));
        route("GET", "/bookAid/answer/{answerId}/comments", r -> ok("comments", page(r, comments(r.get("answerId"))),
                "next", ""));
        route("GET", "/bookAid/answer/{answerId}/bestComments", r -> {
            List<Map<String, Object>> list = comments(r.get("answerId"));
            // The best are liked ones; the page lists them above all the comments.
            list.removeIf(c -> (Integer) c.get("likeCount") == 0);
            list.sort((a, b) -> (Integer) b.get("likeCount") - (Integer) a.get("likeCount"));
            return ok("comments", list.subList(0, Math.min(3, list.size())));
        });
        route("POST", "/bookAid/comment", r -> state.posts.containsKey(r.get("answer"))
                ? ok("comment", state.addComment(r.get("answer"), r.user(), r.get("content"), r.get("replyTo"))) : null);
        route("GET", "/bookAid/comment/{commentId}", r -> {
            Map<String, Object> c = comment(r.get("commentId"));
            return c == null ? null : ok("comment", c);
        });
        route("POST", "/bookAid/comment/{commentId}/like", r -> {
            Map<String, Object> c = comment(r.get("commentId"));
            if (c != null) {
                c.put("likeCount", (Integer) c.get("likeCount") + 1);
            }
            return c == null ? null : ok();
        });
        route("DELETE", "/bookAid/comment/{commentId}", r -> {
            boolean removed = false;
            synchronized (state) {
                for (List<Map<String, Object>> list : state.comments.values()) {
                    removed |= list.removeIf(c -> c.get("_id").equals(r.get("commentId"))
                            && c.get("authorId").equals(r.user().id));
                }
            }
            return removed ? ok() : fail("NOT_OWNER", "not your comment");
        });
        for (String path : new String[]{"/bookAid/question/{id}", "/bookAid/answer/{id}", "/posts/{id}/delete"}) {
            route(path.endsWith("delete") ? "*" : "DELETE", path, r -> {
                synchronized (state) {
                    Map<String, Object> p = state.posts.get(r.get("id"));
                    return p == null ? null : p.get("authorId").equals(r.user().id) && state.posts.remove(r.get("id")) != null
                            ? ok() : fail("NOT_OWNER", "not your post");
                }
            });
        }
        for (String path : new String[]{"/bookAid/question/{id}/admin", "/bookAid/answer/{id}/admin",
                "/bookAid/comment/{id}/admin"}) {
            route("DELETE", path, r -> fail("NOT_ADMIN", "not an admin"));
        }
        route("POST", "/bookAid/question/{questionId}/follow", r -> ok("follow", r.user().collected.add(r.get("questionId"))));
        route("DELETE", "/bookAid/question/{questionId}/follow", r -> ok("follow", !r.user().collected.remove(r.get("questionId"))));
        route("POST", "/bookAid/question/{questionId}/report", r -> ok());
        route("POST", "/post/{postId}/comment/{commentId}/report", r -> ok());
        route("GET", "/bookAid/activeRanking", r -> {
            // The users by the number of answers they gave, most first.
            Map<String, Integer> counts = new LinkedHashMap<>();
            state.posts("answer", "").forEach(p -> counts.merge((String) p.get("authorId"), 1, Integer::sum));
            List<Object> users = new ArrayList<>();
            counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
                Map<String, Object> u = userInfo(state.usersById.get(e.getKey()));
                u.put("answerCount", e.getValue());
                u.put("user", userInfo(state.usersById.get(e.getKey())));
                users.add(u);
            });
            return ok("users", users, "data", users);
        });
        route("GET", "/forum/book/{id}/statistic", r -> library.book(r.get("id")) == null ? null
                : ok("book", state.posts("post", r.get("id")).size(), "review", state.posts("review", r.get("id")).size(),
                "shortReview", state.posts("short_review", r.get("id")).size()));
        route("GET", "/user/{id}/cards", r -> {
            // The book circle's card: the book and its circle (the path names a book id).
            JsonObject b = library.book(r.get("id"));
            return b == null ? null : ok("block", Map.of("book", library.summary(b), "title", Library.text(b, "title"),
                    "block", "book", "count", String.valueOf(state.posts("post", r.get("id")).size()), "fans", "0"));
        });
        route("GET", "/forum/book/{id}/hot", r -> {
            List<Map<String, Object>> list = posts(state.posts(r.get("block").isEmpty() ? "review" : r.get("block"), r.get("id")));
            list.sort((a, b) -> (Integer) b.get("likeCount") - (Integer) a.get("likeCount"));
            return ok("posts", list.subList(0, Math.min(r.getInt("limit", 3), list.size())), "last", true);
        });
        route("GET", "/community/books/contacts", r -> {
            // The books on the shelves of the users one follows.
            List<JsonObject> books = new ArrayList<>();
            for (String id : r.user().follows) {
                User f = state.usersById.get(id);
                for (String book : f == null ? List.<String>of() : f.shelf.keySet()) {
                    if (!books.contains(library.book(book)) && library.book(book) != null) {
                        books.add(library.book(book));
                    }
                }
            }
            return ok("books", library.summaries(books));
        });

        // Community: counts, a user's own and collected posts, collecting.
        route("GET", "/post/total-count", r -> {
            int count = 0;
            for (String id : bookIds(r.get("books"))) {
                count += state.posts("post", id).size() + state.posts("review", id).size();
            }
            return ok("count", count);
        });
        route("GET", "/post/post-count", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            state.posts.values().forEach(p -> counts.merge(String.valueOf(p.get("book")), 1, Integer::sum));
            counts.remove("");
            List<Object> books = new ArrayList<>();
            counts.forEach((id, n) -> books.add(Map.of("_id", id, "postCount", n)));
            return ok("books", books);
        });
        route("GET", "/post/review/one-by-book-user", r -> {
            List<Map<String, Object>> list = state.posts("review", r.get("book"));
            list.removeIf(p -> !p.get("authorId").equals(r.user().id));
            return ok("review", list.isEmpty() ? null : post(list.get(0)));
        });
        route("GET", "/post/review/re-edit-info", r -> {
            List<Map<String, Object>> list = state.posts("review", r.get("book"));
            list.removeIf(p -> !p.get("authorId").equals(r.user().id));
            return ok("review", list.isEmpty() ? null : post(list.get(0)));
        });
        route("GET", "/post/short-review/re-edit-info", r -> {
            List<Map<String, Object>> list = state.posts("short_review", r.get("book"));
            list.removeIf(p -> !p.get("authorId").equals(r.user().id));
            return ok("review", list.isEmpty() ? null : post(list.get(0)));
        });
        route("GET", "/forum/user/posts", r -> {
            // The posts of the user asked for (a profile's), else of the token's user, in the state asked for: "" or
            // "published" for the published ones. Each post is published as it is sent, so no other state holds any.
            User u = r.get("user").isEmpty() ? r.user() : state.usersById.get(r.get("user"));
            boolean published = r.get("state").isEmpty() || r.get("state").equals("published");
            List<Map<String, Object>> list = new ArrayList<>();
            state.posts.values().forEach(p -> {
                if (u != null && published && p.get("authorId").equals(u.id) && !p.get("kind").toString().endsWith("_draft")) {
                    list.add(0, post(p));
                }
            });
            List<Map<String, Object>> part = page(r, list);
            return ok("posts", part, "feeds", part, "last", r.getInt("start", 0) + part.size() >= list.size());
        });
        route("GET", "/forum/user/collect/posts", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : r.user().collected) {
                if (state.posts.containsKey(id)) {
                    list.add(0, post(state.posts.get(id)));
                }
            }
            List<Map<String, Object>> part = page(r, list);
            return ok("posts", part, "feeds", part, "last", r.getInt("start", 0) + part.size() >= list.size());
        });
        route("POST", "/user/collected-post", r -> state.posts.containsKey(r.get("post"))
                && r.user().collected.add(r.get("post")) ? ok() : fail("NOT_FOUND", "no such post or collected"));
        route("POST", "/user/collected-post/remove", r -> r.user().collected.remove(r.get("post")) ? ok()
                : fail("NOT_FOUND", "not collected"));

        // Users' book lists (posts of kind "booklist" or "booklist_draft"), collecting them, their comments.
        route("POST", "/freebooklist/api/book-list", r -> saveBookList(r, null, "booklist"));
        route("POST", "/freebooklist/api/book-list/draft", r -> saveBookList(r, null, "booklist_draft"));
        route("GET", "/freebooklist/api/book-list/posted-book-list", r -> bookLists(r, r.user(), "booklist"));
        route("GET", "/freebooklist/api/book-list/draft-book-list", r -> bookLists(r, r.user(), "booklist_draft"));
        route("GET", "/freebooklist/api/book-list/audit-book-list", r -> ok("data", List.of(), "total", 0));
        route("GET", "/freebooklist/api/book-list/collected-book-list", r -> bookLists(r, r.user(), ""));
        route("GET", "/freebooklist/api/book-list/{userId}/posted-book-list",
                r -> bookLists(r, state.usersById.get(r.get("userId")), "booklist"));
        route("GET", "/freebooklist/api/book-list/{userId}/collected-book-list",
                r -> bookLists(r, state.usersById.get(r.get("userId")), ""));
        route("GET", "/freebooklist/api/book-list/{id}", r -> bookList(r, r.get("id")) == null ? null
                : ok("data", bookList(r, r.get("id"))));
        route("GET", "/freebooklist/api/book-list/{id}/draft", r -> bookList(r, r.get("id")) == null ? null
                : ok("data", bookList(r, r.get("id"))));
        route("POST", "/freebooklist/api/book-list/{id}", r -> saveBookList(r, r.get("id"), "booklist"));
        route("PUT", "/freebooklist/api/book-list/{id}/draft", r -> saveBookList(r, r.get("id"), "booklist_draft"));
        route("POST", "/user/collected-book-list", r -> state.posts.containsKey(r.get("bookList"))
                && r.user().collected.add(r.get("bookList")) ? ok() : fail("NOT_FOUND", "no such list or collected"));
        route("POST", "/user/collected-book-list/remove", r -> r.user().collected.remove(r.get("bookList")) ? ok()
                : fail("NOT_FOUND", "not collected"));
        for (String path : new String[]{"/freebooklist/api/book-list-comment/add", "/api/book-list-comment/add"}) {
            route("POST", path, r -> state.posts.containsKey(r.get("bookListId"))
                    ? ok("data", state.addComment(r.get("bookListId"), r.user(), r.get("content"), r.get("pid")).get("_id"))
                    : fail("NOT_FOUND", "no such list"));
        }
        route("GET", "/freebooklist/api/book-list-comment/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> owner = state.posts.get(r.get("bookListId"));
            for (Map<String, Object> c : state.comments(r.get("bookListId"))) {
                User a = state.usersById.get((String) c.get("authorId"));
                Map<String, Object> m = new LinkedHashMap<>(Map.of("_id", c.get("_id"), "content", c.get("content"),
                        "created", c.get("created"), "praiseCount", c.get("likeCount"), "userId", a.id,
                        "nickname", a.nickname, "thumbnail", a.avatarAddress(), "lv", 1,
                        "isOwner", a == r.user(), "isBooklistOwner", owner != null && a.id.equals(owner.get("authorId"))));
                // A reply carries the answered comment's author and text.
                Map<String, Object> to = c.get("replyToId") == null ? null : comment((String) c.get("replyToId"));
                if (to != null) {
                    User p = state.usersById.get((String) to.get("authorId"));
                    m.put("parentuserId", p.id);
                    m.put("parentNickname", p.nickname);
                    m.put("parentContent", to.get("content"));
                }
                list.add(0, m);
            }
            return ok("data", page(r, list), "total", list.size());
        });
        route("GET", "/freebooklist/api/book-list-comment/praise", r -> {
            Map<String, Object> c = comment(r.get("commentId"));
            if (c != null) {
                c.put("likeCount", (Integer) c.get("likeCount") + 1);
            }
            return c == null ? null : ok();
        });
        route("POST", "/freebooklist/api/book-list-comment/{commentId}/report", r -> ok());

        // Tweets (posts of kind "tweet"), the hot feed, the users most followed.
        route("POST", "/user/twitter", r -> ok("tweet", post(state.addPost("tweet", r.user(), "", "", r.get("content"), 0))));
        route("GET", "/user/{userId}/twitter", r -> {
            User u = state.usersById.get(r.get("userId"));
            if (u == null) {
                return null;
            }
            List<Map<String, Object>> list = state.posts("tweet", "");
            list.removeIf(p -> !p.get("authorId").equals(u.id));
            return ok("tweets", posts(page(r, list)), "user", userInfo(u));
        });
        route("GET", "/user/twitter/timeline/{userId}", r -> {
            // The tweets of the user and of the users they follow, newest first.
            User u = state.usersById.get(r.get("userId"));
            if (u == null) {
                return null;
            }
            List<Map<String, Object>> tweets = state.posts("tweet", "");
            tweets.removeIf(p -> !p.get("authorId").equals(u.id) && !u.follows.contains(p.get("authorId")));
            List<Object> timeline = new ArrayList<>();
            for (Map<String, Object> tweet : posts(page(r, tweets))) {
                timeline.add(Map.of("tweet", tweet, "user", tweet.get("author")));
            }
            return ok("timeline", timeline, "retweetNames", List.of());
        });
        route("GET", "/user/twitter/{id}", r -> state.posts.containsKey(r.get("id")) ? ok("tweet", post(state.posts.get(r.get("id")))) : null);
        route("GET", "/user/twitter/{id}/comments", r -> ok("comments", page(r, comments(r.get("id")))));
        route("POST", "/user/twitter/{id}/comment", r -> state.posts.containsKey(r.get("id"))
                ? ok("comment", state.addComment(r.get("id"), r.user(), r.get("content"))) : null);
        route("*", "/user/twitter/delete/{id}", r -> {
            synchronized (state) {
                Map<String, Object> p = state.posts.get(r.get("id"));
                return p == null ? null : p.get("authorId").equals(r.user().id) && state.posts.remove(r.get("id")) != null
                        ? ok() : fail("NOT_OWNER", "not your tweet");
            }
        });
        route("POST", "/user/twitter/retweet/{id}", r -> {
            Map<String, Object> p = state.posts.get(r.get("id"));
            return p == null ? null : ok("tweet", post(state.addPost("tweet", r.user(), "", "", (String) p.get("content"), 0)));
        });
        route("POST", "/user/twitter/{id}/report", r -> ok());
        route("GET", "/community/hots", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String kind : new String[]{"post", "review", "help", "booklist", "tweet"}) {
                list.addAll(posts(state.posts(kind, "")));
            }
            list.sort((a, b) -> (Integer) b.get("likeCount") - (Integer) a.get("likeCount"));
            List<Map<String, Object>> part = page(r, list);
            return ok("feeds", part, "posts", part, "last", r.getInt("start", 0) + part.size() >= list.size());
        });
        route("POST", "/community/timeline/init", r -> ok());
        route("GET", "/community/recommend/v", r -> {
            List<User> users = new ArrayList<>(state.usersById.values());
            users.removeIf(u -> u == r.user() || state.followers(u.id).isEmpty());
            users.sort((a, b) -> state.followers(b.id).size() - state.followers(a.id).size());
            List<Object> out = new ArrayList<>();
            users.forEach(u -> out.add(userInfo(u)));
            return ok("users", page(r, out), "data", page(r, out));
        });

        // Sign-in codes by the other senders, binding a phone number to the user.
        route("POST", "/v2/sms/sendSms", r -> ok("smsCode", state.sendCode(r.get("mobile"))));
        route("POST", "/v2/sms/samton/sendSms", r -> ok("smsCode", state.sendCode(r.get("mobile"))));
        route("GET", "/sms/config", r -> ok("data", Map.of("total", 0, "type", List.of())));
        route("POST", "/sms/sdk/report", r -> ok());
        route("POST", "/sms/check/smsSdkCode", r -> state.useCode(r.get("mobile"), r.get("code")) ? ok()
                : fail("CODE_ERROR", "wrong code"));
        route("POST", "/sms/samton/checkMobile", r -> state.usersById.values().stream().anyMatch(u ->
                u.phone.equals(r.get("mobile")) && u != r.user()) ? fail("MOBILE_USED", "bound to another user") : ok());
        route("PUT", "/sms/samton/bindMobile", r -> {
            if (!state.useCode(r.get("mobile"), r.get("code"))) {
                return fail("INVALID_CODE", "wrong code");
            }
            r.user().phone = r.get("mobile");
            return ok();
        });
        route("POST", "/user/userExpand", r -> ok());
        route("GET", "/user/contacts/friends", r -> ok("friends", List.of(), "users", List.of()));
        route("POST", "/user/change-avatar", r -> {
            r.user().avatar = r.get("file").getBytes(StandardCharsets.ISO_8859_1);
            r.user().avatarUploads++;
            return ok();
        });
        route("POST", "/picture/upload", r -> ok("url", "/avatar/" + r.user().id + ".png"));

        // Coins: ad and video rewards fail (no ad is shown), draws and treasure hunts run none, withdrawing is refused.
        for (String path : new String[]{"/activity/addCountDownGold", "/activity/addCountdownVideoGold", "/tasks/videoAdGift",
                "/gold/customSend", "/gold/videoReward", "/redPacket/incentiveVideo", "/thirdpartypromotion/addUserReward",
                "/promotion/search/go"}) {
            route("POST", path, r -> fail("NO_AD", "no ad was shown"));
        }
        // The welfare page's video task: five videos a day, none watched (no ad is ever shown).
        route("GET", "/gold/videoReward", r -> ecode("data", Map.of("allVideoAdNum", 5, "groupNum", 5, "groupRewardGold", 50,
                "completeGroup", List.of(), "completeSingle", List.of())));
        route("GET", "/activity/getCountdownGold", r -> ok("data", null));
        route("GET", "/account/give-back/golds", r -> ok("gold", 0, "currency", 0));
        route("GET", "/activity/treasure/info", r -> ok("freeNums", 0, "data", List.of()));
        route("GET", "/activity/treasure/client-notify", r -> ok("activities", List.of()));
        route("GET", "/raffle/getActiveRaffle", r -> ok("data", null));
        route("GET", "/turntable/info", r -> ecode("data", null));
        route("GET", "/gold/treasure/redRain", r -> ecode("data", null));
        route("GET", "/gold/treasure/get-win", r -> ecode("data", List.of()));
        route("GET", "/gold/treasure/global-push", r -> ecode("data", null));
        route("GET", "/gold/mockConvertList", r -> ecode("data", List.of()));
        route("GET", "/gold/readGold", r -> ecode("data", Map.of("finishedTimes", 0, "allRewardTimes", 0, "readTime", 0,
                "rewardGold", 0, "isFinished", false)));
        route("POST", "/redPacket/readTime", r -> ecode("data", 0, "rewards", List.of(), "readTime", 0));
        route("POST", "/event/reach-readtime", r -> ecode());
        route("GET", "/user/signIn", r -> ecode("data", signState(r.user())));
        route("POST", "/invite/bind", r -> ok("ecode", 1, "message", "no such invitation code"));
        route("GET", "/convert/num", r -> ok("ecode", 0, "data", r.user().coins, "currency", 0, "currencyCount", 0,
                "drawCount", 0, "level", 0, "drawLevel", 0));
        route("GET", "/convert/level", r -> ecode("data", List.of()));
        route("GET", "/convert/records", r -> ecode("data", List.of()));
        route("GET", "/convert/user", r -> ecode("data", null));
        route("POST", "/convert/bind", r -> ok("ecode", 1, "message", "binding is not served"));
        route("POST", "/convert/withdraw", r -> ok("ecode", 1, "message", "unpaid", "currency", 0));
        // No withdrawal is ever under review (each is refused), so the account may be closed.
        route("GET", "/enchashment/isCheck", r -> ok("check", true));
        route("GET", "/alipay/bind-status", r -> ecode("data", false));
        route("GET", "/alipay/auth-info", r -> fail("NOT_BOUND", "no account bound"));
        route("POST", "/alipay/bind", r -> fail("NOT_BOUND", "binding is not served"));

        // Critics and topics: the critics are the server's users; no topic is in the data, so topic lists are empty
        // and topic actions find nothing.
        route("GET", "/api/book/editorComments", r -> ok("data", List.of()));
        route("GET", "/api/criticUser/subscribedCount", r -> ok("data", Map.of("count", 0)));
        // The users invited to answer a question: the signed-in users other than its asker, newest first, up to limit.
        route("GET", "/api/criticUser/questionInvite", r -> {
            Map<String, Object> question = state.posts.get(r.get("questionId"));
            Object asker = question == null ? r.user().id : question.get("authorId");
            List<Object> users = new ArrayList<>();
            for (User u : state.usersById.values()) {
                if (!u.id.equals(asker) && !u.phone.isEmpty()) {
                    users.add(0, Map.of("userId", u.id, "nickname", u.nickname, "avatar", u.avatarAddress(), "lv", 1,
                            "stateType", 0, "description", "", "subscribed", r.user().follows.contains(u.id)));
                }
            }
            return ok("data", page(r, users));
        });
        // Subscribing to a critic user follows a user the server holds (or stops); another id is no such critic.
        for (String path : new String[]{"/api/criticUser/subscribe", "/api/criticUser/unSubscribe"}) {
            route("POST", path, r -> {
                if (!state.usersById.containsKey(r.get("criticUserId"))) {
                    return fail("NOT_FOUND", "no such topic or critic");
                }
                state.follow(r.user(), r.get("criticUserId"), path.endsWith("/subscribe"));
                return ok();
            });
        }
        route("GET", "/api/topic/collectedCount", r -> ok("data", Map.of("count", 0)));
        route("GET", "/api/topic/detail", r -> null);
        for (String path : new String[]{"/api/topic/collect",
                "/api/topic/unCollect", "/api/topic/praise", "/api/topic/unPraise", "/api/topic/share", "/api/topic/view",
                "/api/topic/topicReport", "/api/topic/comment/report"}) {
            route("POST", path, r -> fail("NOT_FOUND", "no such topic or critic"));
        }

        // Short video collecting, the network diagnosis checks, TTS voices; log reports and captchas are not served.
        route("POST", "/video/collect", r -> {
            if (r.get("collect").equals("true")) {
                r.user().collected.add("video-" + r.get("bookId"));
            } else {
                r.user().collected.remove("video-" + r.get("bookId"));
            }
            return ecode("data", null);
        });
        route("GET", "/video/collect/count", r -> ecode("data", Map.of("num", state.usersById.values().stream()
                .filter(u -> u.collected.contains("video-" + r.get("bookId"))).count())));
        // A short drama's episode (its link "chapter/{book}/{order}"): the video as its content and the cover as its body;
        // a VIP episode is unpaid. The exit pop-up recommends the dramas.
        route("GET", "/video/{link}", r -> {
            String link = r.get("link");
            while (link.contains("%2")) {
                link = BookServer.decode(link);
            }
            String[] parts = link.split("\\?")[0].split("/");
            JsonObject b = parts.length < 2 ? null : library.book(parts[parts.length - 2]);
            int order = parts.length < 2 || !parts[parts.length - 1].matches("\\d+") ? 0 : Integer.parseInt(parts[parts.length - 1]);
            if (!library.dramas.contains(b) || order < 1 || order > library.chapters(b).size()) {
                return Map.of("ok", false, "ecode", 404, "msg", "no such episode");
            }
            JsonObject episode = library.chapters(b).get(order - 1).getAsJsonObject();
            return Library.text(episode, "vip").equals("true") ? Map.of("ok", false, "ecode", 403, "msg", "unpaid")
                    : ecode("data", Map.of("title", Library.text(episode, "title"), "content", Library.text(episode, "video"),
                    "body", Library.text(b, "cover")));
        });
        route("GET", "/book/video-detain-pop-recommend", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject b : library.dramas) {
                list.add(Map.of("_id", Library.text(b, "_id"), "title", Library.text(b, "title"), "recommendTitle",
                        Library.text(b, "recommendTitle"), "cover", Library.text(b, "cover"), "allowFree", true,
                        "isSerial", b.get("isSerial").getAsBoolean()));
            }
            return ecode("data", list);
        });
        route("GET", "/healthz", r -> ok());
        route("GET", "/tts/voices", r -> ok("data", library.voices));
        route("POST", "/report/gzipreportlog", r -> ok());
        route("*", "/captcha/register", r -> fail("NOT_SERVED", "no captcha service"));
        route("GET", "/json", r -> ok());
        route("GET", "/online", r -> ok());
        route("POST", "/user/loginBind", r -> fail("NOT_SERVED", "binding other sign-ins is not served"));

        // Searching posts and book lists by their titles and text.
        route("GET", "/post/post-search", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String kind : new String[]{"post", "review", "help"}) {
                for (Map<String, Object> p : state.posts(kind, "")) {
                    if (!query(r).isEmpty() && (p.get("title") + " " + p.get("content")).contains(query(r))) {
                        Map<String, Object> found = post(p);
                        found.put("book", p.get("book"));
                        list.add(found);
                    }
                }
            }
            return ok("posts", page(r, list), "total", list.size());
        });
        route("GET", "/book-list/ugcbooklist-search", r -> {
            List<Object> lists = new ArrayList<>();
            for (Map<String, Object> p : state.posts("booklist", "")) {
                if (!query(r).isEmpty() && String.valueOf(p.get("title")).contains(query(r))) {
                    lists.add(Map.of("_id", p.get("_id"), "title", p.get("title")));
                }
            }
            return ok("ugcbooklists", lists);
        });
        route("GET", "/bookAid/unpublished", r -> ok("unpublisheds", List.of()));

        // The rest of the user and post endpoints that ApiService builds.
        route("GET", "/user/compliance", r -> ok("appVersion", 0));
        route("GET", "/user/getCity", r -> ok("city", ""));
        route("GET", "/user/userLimitInfo", r -> ok("data", null));
        route("GET", "/user/cps/channel", r -> ok());
        route("POST", "/user/book/source", r -> ok("result", library.book(r.get("bookId")) != null));
        route("*", "/user/registe-info", r -> ok());
        route("GET", "/reward", r -> fail("NO_ACTIVITY", "no voucher activity"));
        route("GET", "/recommendPage/pages", r -> ok("data", List.of()));
        route("GET", "/v2/posts/list", r -> {
            // One entry per community block, with the number of posts in it.
            List<Object> blocks = new ArrayList<>();
            for (String kind : new String[]{"post", "review", "short_review", "help", "booklist"}) {
                blocks.add(Map.of("block", kind, "title", kind, "content", "", "icon", "",
                        "count", String.valueOf(state.posts(kind, "").size())));
            }
            return ok("data", blocks, "version", 1);
        });
        route("GET", "/aggregation-source/by-book", r -> {
            JsonObject b = library.book(r.get("book"));
            return b == null ? null : List.of(toc(b));
        });
        route("*", "/book/cps/recommand", r -> {
            JsonObject b = library.book(r.get("book"));
            return ok("books", library.summaries(b == null ? library.ranked("", "hot") : library.related(b)));
        });
        route("GET", "/posts/{id}", r -> {
            Map<String, Object> p = state.posts.get(r.get("id"));
            return p == null ? null : ok("post", post(p));
        });
        route("*", "/posts/{id}/set-stick", r -> fail("NOT_ADMIN", "not an admin"));
        route("DELETE", "/posts/{id}", r -> fail("NOT_ADMIN", "not an admin"));
        route("*", "/posts/{postId}/comment/{commentId}/delete", r -> {
            boolean removed;
            synchronized (state) {
                removed = state.comments.getOrDefault(r.get("postId"), new ArrayList<>()).removeIf(c ->
                        c.get("_id").equals(r.get("commentId")) && c.get("authorId").equals(r.user().id));
            }
            return removed ? ok() : fail("NOT_OWNER", "not your comment");
        });
        route("*", "/donate/{id}/praise", r -> fail("NOT_FOUND", "no such donation"));
        route("*", "/charge/order/{orderId}", r -> {
            Map<String, Object> o = r.user().orders.get(r.get("orderId"));
            return o == null ? fail("NOT_FOUND", "no such order") : o.get("stat").equals("paid") ? ok("order", o)
                    : fail("NOT_PAID", "unpaid");
        });
        route("*", "/charge/{a}/{b}", r -> fail("NOT_PAID", "unpaid"));

        // Posts by id as ApiService asks for them, their comments, votes; one's own short review deleted by book.
        route("GET", "/post/short-review", r -> {
            List<Map<String, Object>> list = posts(state.posts("short_review", r.get("book")));
            if (r.get("sortType").contains("hot")) {
                list.sort((a, b) -> (Integer) b.get("likeCount") - (Integer) a.get("likeCount"));
            }
            List<Map<String, Object>> part = page(r, list);
            return ok("posts", part, "last", r.getInt("start", 0) + part.size() >= list.size());
        });
        route("GET", "/post/{postId}", r -> state.posts.containsKey(r.get("postId"))
                ? ok("post", post(state.posts.get(r.get("postId")))) : null);
        route("GET", "/post/help/{postId}", r -> state.posts.containsKey(r.get("postId"))
                ? ok("help", post(state.posts.get(r.get("postId")))) : null);
        route("GET", "/post/{postId}/comment/{commentId}", r -> {
            Map<String, Object> c = comment(r.get("commentId"));
            return c == null ? null : ok("comment", c);
        });
        route("POST", "/post/{postId}/comment/{commentId}/like", r -> {
            Map<String, Object> c = comment(r.get("commentId"));
            if (c != null) {
                c.put("likeCount", (Integer) c.get("likeCount") + 1);
            }
            return c == null ? null : ok();
        });
        route("POST", "/post/{postId}/vote", r -> like(r.get("postId"), r.user()));
        route("POST", "/post/{postId}/report", r -> state.posts.containsKey(r.get("postId")) ? ok() : null);
        route("DELETE", "/post/short-review", r -> {
            synchronized (state) {
                boolean removed = state.posts.values().removeIf(p -> p.get("kind").equals("short_review")
                        && p.get("book").equals(r.get("book")) && p.get("authorId").equals(r.user().id));
                return removed ? ok() : fail("NOT_FOUND", "no short review of yours");
            }
        });
        route("GET", "/user/{userId}/has/followed/{followeeId}", r -> {
            User u = state.usersById.get(r.get("userId"));
            return ok("followed", u != null && u.follows.contains(r.get("followeeId")));
        });
        route("POST", "/user/twitter/{id}/vote", r -> like(r.get("id"), r.user()));
        route("POST", "/user/twitter/{id}/reply/comment/{commentId}", r -> state.posts.containsKey(r.get("id"))
                ? ok("comment", state.addComment(r.get("id"), r.user(), r.get("content"), r.get("commentId"))) : null);
        route("POST", "/user/twitter/{id}/comment/{commentId}/report", r -> ok());
        route("POST", "/user/twitter/article", r -> ok("tweet", post(state.addPost("tweet", r.user(), "",
                r.get("title"), r.get("content"), 0))));
        route("POST", "/user/twitter/book", r -> library.book(r.get("bookId")) == null ? fail("NOT_FOUND", "no such book")
                : ok("reviewId", state.addPost("review", r.user(), r.get("bookId"), r.get("title"), r.get("content"),
                r.getInt("score", 0)).get("_id")));
        route("*", "/recommend-app/android/{appId}/download", r -> fail("NOT_FOUND", "no such app"));

        // Other users' shelves as their privacy settings allow, short reviews of a book, one's answers, closing accounts.
        route("GET", "/user/privacy", r -> ok("privacy", r.user().privacy));
        route("POST", "/user/privacy", r -> {
            for (String key : r.user().privacy.keySet()) {
                if (!r.get(key).isEmpty()) {
                    r.user().privacy.put(key, Boolean.parseBoolean(r.get(key)));
                }
            }
            return ok("privacy", r.user().privacy);
        });
        route("GET", "/user/{userId}/bookshelf", r -> {
            User u = state.usersById.get(r.get("userId"));
            if (u == null) {
                return null;
            }
            return u == r.user() || (Boolean) u.privacy.get("bookshelfEnabled") ? ok("books", shelf(u))
                    : fail("PRIVATE", "the shelf is private");
        });
        route("GET", "/user/{userId}/cards", r -> state.usersById.containsKey(r.get("userId")) ? ok("block", null) : null);
        route("GET", "/bookAid/answers", r -> {
            // The answers of the user asked for (a profile's), else of the token's user.
            User u = r.get("user").isEmpty() ? r.user() : state.usersById.get(r.get("user"));
            List<Map<String, Object>> list = state.posts("answer", "");
            list.removeIf(p -> u == null || !p.get("authorId").equals(u.id));
            return ok("answers", posts(page(r, list)));
        });
        route("GET", "/user/login/off/info", r -> ok("result", Map.of("userId", r.user().id, "nickname", r.user().nickname,
                "fullAvatar", r.user().avatarAddress(), "date", "")));
        route("POST", "/user/login/off", r -> {
            // Closing the account needs a code sent to its phone number; the user is then gone.
            User u = r.user();
            if (!state.useCode(u.phone, r.get("authCode"))) {
                return fail("CODE_ERROR", "Mobile_Auth_failure");
            }
            synchronized (state) {
                state.usersByToken.remove(u.token);
                state.usersById.remove(u.id);
            }
            return ok();
        });
        route("POST", "/user/login/abandon/off", r -> ok());
        route("*", "/posts/{id}/set-state", r -> fail("NOT_ADMIN", "not an admin"));
        route("POST", "/account/open-app", r -> ok());
        route("POST", "/user/contacts", r -> ok());
        // Apprentice and invitation activities: none runs.
        route("GET", "/activity/SF", r -> fail("NO_ACTIVITY", "no such activity"));
        route("POST", "/activity/SF/bind-code", r -> fail("NO_ACTIVITY", "no such activity"));
        route("*", "/share/SF/image", r -> fail("NO_ACTIVITY", "no such activity"));
        route("*", "/share/image", r -> fail("NO_ACTIVITY", "no such activity"));
        route("GET", "/shitu/info", r -> fail("NO_ACTIVITY", "no such activity"));
        route("GET", "/tasks/awaken", r -> fail("NO_ACTIVITY", "no such activity"));
        route("POST", "/v3/shitu/bind-promoter", r -> fail("NO_ACTIVITY", "no such activity"));

        // Last, so that the named /book/... paths above come first.
        route("GET", "/book/{bookid}", Routes::bookInfo);
    }
}
