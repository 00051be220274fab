// Stand-in for the book servers' stored state: users, shelves, posts and the rest, kept while the JVM runs.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/** What the users did while the server runs: sign-in codes, shelves, reading records, posts, follows, coins. */
public class State {
    final Map<String, User> usersByToken = new LinkedHashMap<>();
    final Map<String, User> usersById = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Posts of every kind (post, review, short review, question, answer, book list), by id, oldest first. */
    final Map<String, Map<String, Object>> posts = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> comments = new LinkedHashMap<>();
    /** Chapter comments (the reader's chapter-end comments), oldest first. */
    final List<Map<String, Object>> blogs = new ArrayList<>();
    final AtomicInteger ids = new AtomicInteger(1000);
    final Random random = new Random();

    /** A user: a guest for each unknown token, a signed-in user for a phone number. */
    public static class User {
        public String id;
        public String token;
        public String phone = "";
        public String nickname;
        public String gender = "male";
        /** A tourist: signed in by a device id alone. */
        public boolean tourist;
        /** The avatar the user uploaded (PNG bytes), or null for the default one. */
        public byte[] avatar;
        /** How many avatars the user uploaded: each upload gets a new address, as a new file on a server does. */
        public int avatarUploads;
        /** The categories the user likes (names of categories.json), as the app last sent them. */
        public final List<String> likeCats = new ArrayList<>();
        public boolean paid;
        public int coins;
        /** Shelf book id to reading record (chapter order and title), in order of adding. */
        public final Map<String, Map<String, Object>> shelf = new LinkedHashMap<>();
        public final Set<String> feeding = new LinkedHashSet<>();
        public final Set<String> follows = new LinkedHashSet<>();
        public final Set<String> done = new LinkedHashSet<>();
        public final List<Map<String, Object>> messages = new ArrayList<>();
        /** The days (yyyy-MM-dd) the user signed in for coins. */
        public final Set<String> signDays = new LinkedHashSet<>();
        /** Book id to the reading records the app uploaded for it (its JSON list, as sent). */
        public final Map<String, String> readRecords = new LinkedHashMap<>();
        /** Ids of the posts and book lists the user collected, and of the questions followed. */
        public final Set<String> collected = new LinkedHashSet<>();
        /** Which of the user's lists other users may see. */
        public final Map<String, Object> privacy = new LinkedHashMap<>(Map.of("bookshelfEnabled", true,
                "booklistEnabled", true, "bookaidEnabled", true));
        public boolean teenager;
        public String teenagerPassword = "";
        /** Orders made, by id; each stays unpaid unless the user is paid. */
        public final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();

        /** The address of the user's avatar: /avatar/{id}.png, or /avatar/{id}-{upload}.png once one was uploaded. */
        public String avatarAddress() {
            return "/avatar/" + id + (avatarUploads == 0 ? "" : "-" + avatarUploads) + ".png";
        }
    }

    synchronized String newId() {
        return String.format("%024x", ids.incrementAndGet());
    }

    /** The user of a token (or of a user id: the shelf sync sends that); each new token gets its own guest user. */
    public synchronized User user(String token) {
        String key = token == null || token.isEmpty() ? "guest" : token;
        User user = usersByToken.getOrDefault(key, usersById.get(key));
        if (user == null) {
            user = new User();
            user.id = newId();
            user.token = key;
            user.nickname = "user" + user.id.substring(18);
            usersByToken.put(key, user);
            usersById.put(user.id, user);
        }
        return user;
    }

    /** Makes a sign-in code for the phone number and keeps it until it is used. */
    public synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("bookserver: sign-in code for " + phone + " is " + code);
        return code;
    }

    /** The user of the phone number when the code is the one given for it, else null. */
    public synchronized User signIn(String phone, String code) {
        if (!useCode(phone, code)) {
            return null;
        }
        User user = user("t-" + phone);
        user.phone = phone;
        return user;
    }

    /** The tourist user of a device id (the same one each time), or null without an id. */
    public synchronized User tourist(String deviceId) {
        if (deviceId.isEmpty()) {
            return null;
        }
        User user = user("tourist-" + deviceId);
        user.tourist = true;
        return user;
    }

    /** True (and the code is used up) when the code is the one given for the phone number. */
    public synchronized boolean useCode(String phone, String code) {
        if (phone.isEmpty() || code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** Adds a post of a kind, by the user, on a book ("" for none); returns it. */
    public synchronized Map<String, Object> addPost(String kind, User user, String book, String title, String content,
                                                    int rating) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("_id", newId());
        post.put("kind", kind);
        post.put("book", book);
        post.put("authorId", user.id);
        post.put("title", title);
        post.put("content", content);
        post.put("rating", rating);
        post.put("created", Routes.now());
        post.put("likeCount", 0);
        posts.put((String) post.get("_id"), post);
        return post;
    }

    public synchronized List<Map<String, Object>> posts(String kind, String book) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> post : posts.values()) {
            if (post.get("kind").equals(kind) && (book.isEmpty() || book.equals(post.get("book")))) {
                out.add(0, post);
            }
        }
        return out;
    }

    public synchronized Map<String, Object> addComment(String postId, User user, String content) {
        return addComment(postId, user, content, "");
    }

    /** Adds a comment; replyTo names the comment under the same post that it answers ("" for none). */
    public synchronized Map<String, Object> addComment(String postId, User user, String content, String replyTo) {
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("_id", newId());
        comment.put("authorId", user.id);
        comment.put("content", content);
        comment.put("created", Routes.now());
        comment.put("likeCount", 0);
        List<Map<String, Object>> list = comments.computeIfAbsent(postId, k -> new ArrayList<>());
        comment.put("floor", list.size() + 1);
        // The post's author hears of each comment, the answered comment's author of each reply (once each).
        Map<String, Object> post = posts.get(postId);
        Set<String> told = new LinkedHashSet<>();
        if (post != null) {
            told.add((String) post.get("authorId"));
        }
        for (Map<String, Object> c : list) {
            if (c.get("_id").equals(replyTo)) {
                comment.put("replyToId", replyTo);
                told.add((String) c.get("authorId"));
            }
        }
        list.add(comment);
        told.remove(user.id);
        for (String to : told) {
            // The kind that the app's reply page sends by: 11 a comment under a book-help answer, 10 under a post.
            Map<String, Object> m = message(usersById.get(to), "comment", user, content, postId);
            if (m != null) {
                m.put("kind", post != null && post.get("kind").equals("answer") ? "11" : "10");
                m.put("subId", comment.get("_id"));
            }
        }
        return comment;
    }

    /** Adds a chapter comment by the user on a chapter ("{book}_{order}"); its id is a number. */
    public synchronized Map<String, Object> addBlog(User user, String book, String chapter, String title, String content) {
        Map<String, Object> blog = new LinkedHashMap<>();
        blog.put("id", ids.incrementAndGet());
        blog.put("bookid", book);
        blog.put("chapterid", chapter);
        blog.put("chaptertitle", title);
        blog.put("content", content);
        blog.put("createtime", Routes.now());
        blog.put("userid", user.id);
        blog.put("screenname", user.nickname);
        blog.put("gender", user.gender);
        blog.put("profileimageurl", user.avatarAddress());
        blog.put("type", 1);
        blog.put("praisers", new LinkedHashSet<String>());
        blogs.add(blog);
        return blog;
    }

    public synchronized List<Map<String, Object>> comments(String postId) {
        return new ArrayList<>(comments.getOrDefault(postId, List.of()));
    }

    /** Leaves a message for the user (a comment on their post, a new follower). */
    public synchronized Map<String, Object> message(User to, String type, User from, String text, String link) {
        if (to == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_id", newId());
        m.put("type", type);
        m.put("fromId", from.id);
        m.put("text", text);
        m.put("link", link);
        m.put("created", Routes.now());
        m.put("read", false);
        to.messages.add(0, m);
        return m;
    }

    public synchronized void follow(User user, String followeeId, boolean on) {
        if (on && user.follows.add(followeeId)) {
            message(usersById.get(followeeId), "follow", user, user.nickname, user.id);
        } else if (!on) {
            user.follows.remove(followeeId);
        }
    }

    public synchronized List<User> followers(String userId) {
        List<User> out = new ArrayList<>();
        for (User u : usersById.values()) {
            if (u.follows.contains(userId)) {
                out.add(u);
            }
        }
        return out;
    }
}
