// Stand-in for the book servers' library: the books, authors, categories and tags of stubs/server/data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/** The books (with their chapters), authors and categories, and the lookups the server computes from them. */
public class Library {
    final List<JsonObject> books = new ArrayList<>();
    final Map<String, JsonObject> byId = new LinkedHashMap<>();
    /** The short dramas: their episodes are the chapters; found by id but not listed with the books. */
    final List<JsonObject> dramas = new ArrayList<>();
    final Map<String, JsonObject> authors = new LinkedHashMap<>();
    final JsonObject categories;
    /** What the pay server sells: coin packs ("charge") and memberships ("monthly"). */
    final JsonArray products;
    /** The read-aloud voices. */
    final JsonArray voices;

    Library(Path dir) throws IOException {
        for (JsonElement e : read(dir.resolve("books.json")).getAsJsonArray()) {
            JsonObject book = e.getAsJsonObject();
            books.add(book);
            byId.put(book.get("_id").getAsString(), book);
        }
        for (JsonElement e : read(dir.resolve("dramas.json")).getAsJsonArray()) {
            dramas.add(e.getAsJsonObject());
            byId.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : read(dir.resolve("authors.json")).getAsJsonArray()) {
            authors.put(e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject());
        }
        categories = read(dir.resolve("categories.json")).getAsJsonObject();
        products = read(dir.resolve("products.json")).getAsJsonArray();
        voices = read(dir.resolve("voices.json")).getAsJsonArray();
    }

    static JsonElement read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file));
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<String> strings(JsonObject o, String name) {
        List<String> list = new ArrayList<>();
        if (o.has(name)) {
            for (JsonElement e : o.getAsJsonArray(name)) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    public JsonObject book(String id) {
        return byId.get(id);
    }

    public JsonArray chapters(JsonObject book) {
        return book.getAsJsonArray("chapters");
    }

    int wordCount(JsonObject book) {
        int words = 0;
        for (JsonElement c : chapters(book)) {
            words += text(c.getAsJsonObject(), "text").length();
        }
        return words;
    }

    /** A book as the app's book models read it (summary, info, shelf and city cards share these names). */
    public Map<String, Object> summary(JsonObject b) {
        Map<String, Object> m = new LinkedHashMap<>();
        JsonArray chapters = chapters(b);
        String id = text(b, "_id");
        m.put("_id", id);
        m.put("id", id);
        m.put("title", text(b, "title"));
        m.put("author", text(b, "author"));
        m.put("cover", "/cover/" + id + ".png");
        m.put("fullCover", "http://statics.novelreader.example/cover/" + id + ".png");
        String intro = text(b, "longIntro");
        m.put("shortIntro", intro.length() > 40 ? intro.substring(0, 40) : intro);
        m.put("longIntro", intro);
        m.put("majorCate", text(b, "majorCate"));
        m.put("minorCate", text(b, "minorCate"));
        m.put("cat", text(b, "minorCate"));
        m.put("tags", strings(b, "tags"));
        m.put("categoryTagArr", strings(b, "tags"));
        m.put("gender", List.of(text(b, "gender")));
        m.put("latelyFollower", b.get("latelyFollower").getAsInt());
        m.put("totalFollower", b.get("latelyFollower").getAsInt());
        m.put("retentionRatio", b.get("retentionRatio").getAsDouble());
        m.put("weight", b.get("score").getAsDouble());
        m.put("wordCount", wordCount(b));
        m.put("serializeWordCount", wordCount(b));
        m.put("chaptersCount", chapters.size());
        m.put("lastChapter", text(chapters.get(chapters.size() - 1).getAsJsonObject(), "title"));
        m.put("updated", text(b, "updated"));
        m.put("isSerial", b.get("isSerial").getAsBoolean());
        m.put("serial", b.get("isSerial").getAsBoolean());
        m.put("contentType", b.has("contentType") ? text(b, "contentType") : "txt");
        if (b.has("video")) {
            m.put("video", b.get("video"));
        }
        m.put("allowFree", true);
        m.put("allowMonthly", false);
        m.put("hasCp", true);
        m.put("rating", Map.of("score", b.get("score").getAsDouble(), "count", b.get("latelyFollower").getAsInt() / 10,
                "tip", b.get("score").getAsDouble() + "", "isEffect", true));
        return m;
    }

    public List<Map<String, Object>> summaries(List<JsonObject> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject b : list) {
            out.add(summary(b));
        }
        return out;
    }

    public List<JsonObject> where(Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : books) {
            if (test.test(b)) {
                out.add(b);
            }
        }
        return out;
    }

    /** Books whose title, author, categories or tags contain the words (case ignored); title matches first. */
    public List<JsonObject> search(String query) {
        String q = query.trim().toLowerCase();
        if (q.isEmpty()) {
            return new ArrayList<>();
        }
        List<JsonObject> found = where(b -> text(b, "title").toLowerCase().contains(q));
        for (JsonObject b : where(b -> (text(b, "author") + " " + text(b, "majorCate") + " " + text(b, "minorCate")
                + " " + String.join(" ", strings(b, "tags"))).toLowerCase().contains(q))) {
            if (!found.contains(b)) {
                found.add(b);
            }
        }
        return found;
    }

    public List<JsonObject> byAuthor(String author) {
        return where(b -> text(b, "author").equals(author));
    }

    /** Books of a gender ("" for all) whose major (or minor) category or a tag is the name given. */
    public List<JsonObject> inCategory(String gender, String name) {
        return where(b -> (gender.isEmpty() || text(b, "gender").equals(gender))
                && (name.isEmpty() || text(b, "majorCate").equals(name) || text(b, "minorCate").equals(name)
                || strings(b, "tags").contains(name)));
    }

    /** Other books sharing the category or a tag of the book, most followed first. */
    public List<JsonObject> related(JsonObject book) {
        Set<String> tags = new LinkedHashSet<>(strings(book, "tags"));
        List<JsonObject> out = where(b -> b != book && (text(b, "majorCate").equals(text(book, "majorCate"))
                || strings(b, "tags").stream().anyMatch(tags::contains)));
        out.sort(ranking("hot"));
        return out;
    }

    /** Orders for the rankings: hot (followers), retention, score, words; finished books are a filter. */
    public Comparator<JsonObject> ranking(String kind) {
        switch (kind) {
            case "retention":
                return Comparator.comparingDouble((JsonObject b) -> b.get("retentionRatio").getAsDouble()).reversed();
            case "score":
                return Comparator.comparingDouble((JsonObject b) -> b.get("score").getAsDouble()).reversed();
            case "words":
                return Comparator.comparingInt(this::wordCount).reversed();
            default:
                return Comparator.comparingInt((JsonObject b) -> b.get("latelyFollower").getAsInt()).reversed();
        }
    }

    public List<JsonObject> ranked(String gender, String kind) {
        List<JsonObject> out = inCategory(gender, "");
        if (kind.equals("finished")) {
            out.removeIf(b -> b.get("isSerial").getAsBoolean());
        }
        out.sort(ranking(kind));
        return out;
    }

    /** The categories of a gender with the number of books in each. */
    public List<Map<String, Object>> categoryCounts(String gender) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (!categories.has(gender)) {
            return out;
        }
        for (JsonElement e : categories.getAsJsonArray(gender)) {
            JsonObject cat = e.getAsJsonObject();
            String name = text(cat, "name");
            List<JsonObject> in = inCategory(gender, name);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", name);
            m.put("gender", gender);
            m.put("major", name);
            m.put("alias", name);
            m.put("bookCount", in.size());
            m.put("monthlyCount", 0);
            m.put("mins", strings(cat, "tags"));
            m.put("bookCover", in.isEmpty() ? List.of() : List.of("/cover/" + text(in.get(0), "_id") + ".png"));
            out.add(m);
        }
        return out;
    }

    /** Every tag of the categories and books, in order of first use. */
    public List<String> tags() {
        Set<String> tags = new LinkedHashSet<>();
        for (String gender : categories.keySet()) {
            for (JsonElement e : categories.getAsJsonArray(gender)) {
                tags.addAll(strings(e.getAsJsonObject(), "tags"));
            }
        }
        for (JsonObject b : books) {
            tags.addAll(strings(b, "tags"));
        }
        return new ArrayList<>(tags);
    }
}
