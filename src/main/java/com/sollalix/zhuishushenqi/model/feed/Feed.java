/*
 * Represents one community post in a feed, with author, counts, content and dates, plus values
 * derived after loading. handle() fills the derived state: it extracts a short content preview,
 * parses image tags from the raw content, then maps the block string to a display source label and
 * one of three feed types. SearchPostToFeed copies a search result into a new Feed and calls
 * handle() itself. Elsewhere handle() must run after content and block are set, or contentMsg,
 * ranges, source and feedType keep their defaults. Book-list covers are expanded to full addresses
 * lazily and cached.
 */
package com.sollalix.zhuishushenqi.model.feed;

import android.util.Log;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.Author;
import com.sollalix.zhuishushenqi.model.Book;
import com.sollalix.zhuishushenqi.model.HighLight;
import com.sollalix.zhuishushenqi.model.SearchPostModel;
import com.sollalix.zhuishushenqi.model.User;
import com.ixlefen.ContentUtils;
import com.ixlefen.DateTimeUtil;
import com.ixlefen.SpannableAnswerBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Feed
{
    /**
     * Block strings are matched exactly and case-sensitively in handleBlock, and each one picks
     * the source label and feed type shown for a post.
     */
    public static final String BLOCK_TYPE_ANSWER = "answer";
    public static final String BLOCK_TYPE_BOOKLIST = "booklist";
    public static final String BLOCK_TYPE_BOOK_DISCUSS = "book";
    public static final String BLOCK_TYPE_DAHUA = "dahua";
    //二次元
    public static final String BLOCK_TYPE_ERCIYUAN = "erciyuan";
    public static final String BLOCK_TYPE_FULI = "fuli";
    public static final String BLOCK_TYPE_GIRL = "girl";
    public static final String BLOCK_TYPE_ORIGINAL = "original";
    public static final String BLOCK_TYPE_QUESTION = "question";
    public static final String BLOCK_TYPE_QUESTION_FOLLOW = "question_follow";
    public static final String BLOCK_TYPE_RAMBLE = "ramble";
    public static final String BLOCK_TYPE_REVIEW = "review";
    public static final String BLOCK_TYPE_SHORT_REVIEW = "short_review";
    public static final String BLOCK_TYPE_TWITTER = "twitter";
    public static final String BLOCK_TYPE_WANGWEN = "wangwen";
    public static final String BLOCK_TYPE_YINGXIONG = "yingxiong";
    /**
     * Values of the type field; isVoteFeed compares type against the literal "vote", not against
     * this constant.
     */
    public static final String TYPE_NORMAL = "normal";
    public static final String TYPE_VOTE = "vote";
    /**
     * Feed types set by handleBlock: review and short_review give 2, booklist gives 3, and every
     * other block, including twitter and unknown ones, gives 1.
     */
    public static final int FEED_TYPE_NORMAL = 1;
    public static final int FEED_TYPE_BOOK_COMMENT = 2;
    public static final int FEED_TYPE_BOOK_LIST = 3;
    /**
     * Labels that handleBlock assigns to source; the book block uses the book's title instead, and
     * twitter or unknown blocks get an empty string.
     */
    public static final String SOURCE_ORIGINAL = "原创写作";
    public static final String SOURCE_WANGWEN = "网文江湖";
    public static final String SOURCE_YINGXIONG = "电子竞技";
    public static final String SOURCE_DAHUA = "大话历史";
    public static final String SOURCE_REVIEW = "精彩书评";
    public static final String SOURCE_RAMBLE = "综合讨论";
    public static final String SOURCE_BOOKLIST = "精品书单";
    public static final String SOURCE_ANSWER_QUESTION = "书荒互助";
    public static final String SOURCE_GIRL = "女生蜜语";
    public static final String SOURCE_FULI = "活动福利";
    public static final String SOURCE_ERCIYUAN = "二次元";
    private User author;
    private String authorId;
    private String block;
    private Book book;
    private int bookCount;
    private String bookId;
    private List<String> covers;
    private List<String> fullCovers;
    private int bookRecommend;
    private int commentCount;
    private String content;
    /**
     * Marked transient so serialization leaves it out; it is null until handleContent runs and is
     * rebuilt from content by handle().
     */
    private transient ArrayList<SpannableAnswerBuilder.ImageTag> ranges;
    /**
     * Preview text that handleContent derives from content rather than reading it from input.
     */
    private String contentMsg;
    private Date created;
    private boolean deleted;
    private String from;
    private HighLight highlight;
    private List<String> honor;
    private boolean isLike;
    private int likeCount;
    private int rating;
    private long readCount;
    private Date updated;
    private String _id;
    private String dataId;
    private String type;
    /**
     * Written by handleBlock; before handle() runs, feedType is 0, which matches none of the
     * FEED_TYPE constants.
     */
    private String source;
    public int sourceEvent;
    private String title;
    private int feedType;
    private int voteCount;
    /**
     * Starts false, is kept apart from deleted, and changes only through setPostDelete.
     */
    private boolean postDelete = false;

    public Feed() {
    }

    /**
     * Builds a Feed from a search result by copying id, block, counts, content, title, type and
     * highlight and turning the author into a User. The created and updated strings are parsed as
     * ISO times, and the post id fills both _id and dataId. The author must be non-null because
     * its fields are read without a check. handle() runs at the end, so the preview, image tags,
     * source and feedType are ready on return.
     */
    public static Feed SearchPostToFeed(SearchPostModel.SearchPost post) {
        Feed result = new Feed();
        result.set_id(post.get_id());
        User user = new User();
        Author author = post.getAuthor();
        user.setAvatar(author.getAvatar());
        user.setType(author.getType());
        user.setNickname(author.getNickname());
        user.setId(author.get_id());
        user.setLv(author.getLv());
        result.setAuthor(user);
        result.setAuthorId(author.get_id());
        result.setBlock(post.getBlock());
        result.setDataId(post.get_id());
        result.setCommentCount(post.getCommentCount());
        result.setContent(post.getContent());
        result.setTitle(post.getTitle());
        result.setType(post.getType());
        result.setLikeCount(post.getLikeCount());
        result.setCreated(DateTimeUtil.parseIsoTime(post.getCreated()));
        result.setUpdated(DateTimeUtil.parseIsoTime(post.getUpdated()));
        result.setHighlight(post.getHighlight());
        result.handle();
        return result;
    }

    /**
     * Maps block to source and feedType with an exact-match switch: "short_review" gives 精彩书评 and
     * 2, and "booklist" gives 精品书单 and 3. A switch on a null String throws NullPointerException,
     * so block must be set first. Any unmatched value falls to an empty source and type 1.
     */
    private void handleBlock() {
        String block = this.block;
        switch (block) {
            case BLOCK_TYPE_ORIGINAL:
                this.source = SOURCE_ORIGINAL;
                this.feedType = FEED_TYPE_NORMAL;
                break;
            case BLOCK_TYPE_TWITTER:
                this.source = "";
                this.feedType = FEED_TYPE_NORMAL;
                break;
            case BLOCK_TYPE_WANGWEN:
                this.source = SOURCE_WANGWEN;
                this.feedType = FEED_TYPE_NORMAL;
                break;
            case BLOCK_TYPE_YINGXIONG:
                this.source = SOURCE_YINGXIONG;
                this.feedType = FEED_TYPE_NORMAL;
                break;
            case BLOCK_TYPE_DAHUA:
                this.source = SOURCE_DAHUA;
                this.feedType = FEED_TYPE_NORMAL;
                break;
            case BLOCK_TYPE_REVIEW:
            case BLOCK_TYPE_SHORT_REVIEW:
                this.source = SOURCE_REVIEW;
                this.feedType = FEED_TYPE_BOOK_COMMENT;
                break;
            case BLOCK_TYPE_RAMBLE:
                this.source = SOURCE_RAMBLE;
                this.feedType = FEED_TYPE_NORMAL;
                break;
            case BLOCK_TYPE_BOOKLIST:
                this.source = SOURCE_BOOKLIST;
                this.feedType = FEED_TYPE_BOOK_LIST;
                break;
            case BLOCK_TYPE_BOOK_DISCUSS:
                // Uses the attached book's title as the label, so book must be set before
                // handle(); with no book the label is empty.
                this.source = book != null ? book.getTitle() : "";
                this.feedType = FEED_TYPE_NORMAL;
                break;
            case BLOCK_TYPE_QUESTION:
            case BLOCK_TYPE_QUESTION_FOLLOW:
            case BLOCK_TYPE_ANSWER:
                this.source = SOURCE_ANSWER_QUESTION;
                this.feedType = FEED_TYPE_NORMAL;
                break;
            case BLOCK_TYPE_GIRL:
                this.source = SOURCE_GIRL;
                this.feedType = FEED_TYPE_NORMAL;
                break;
            case BLOCK_TYPE_FULI:
                this.source = SOURCE_FULI;
                this.feedType = FEED_TYPE_NORMAL;
                break;
            case BLOCK_TYPE_ERCIYUAN:
                this.source = SOURCE_ERCIYUAN;
                this.feedType = FEED_TYPE_NORMAL;
                break;
            default:
                this.source = "";
                this.feedType = FEED_TYPE_NORMAL;
        }
    }

    /**
     * Builds the preview in two steps, taking the first segment of content and then stripping
     * double brackets from it. Image tags are parsed from the full raw content, not from the
     * preview.
     */
    private void handleContent() {
        this.contentMsg = ContentUtils.extractFirstSegment(content);
        this.contentMsg = ContentUtils.stripDoubleBrackets(contentMsg);
        // Each call uses a new builder, so running handle() again replaces ranges instead of
        // adding to it.
        this.ranges = new SpannableAnswerBuilder().parseImageTags(content);
    }

    public User getAuthor() {
        return this.author;
    }

    public String getAuthorId() {
        return this.authorId;
    }

    public String getBlock() {
        return this.block;
    }

    public Book getBook() {
        return this.book;
    }

    public int getBookCount() {
        return this.bookCount;
    }

    public String getBookId() {
        return this.bookId;
    }

    /**
     * Returns the raw cover paths, which may be null; getBookListFullCovers gives the expanded
     * list.
     */
    public List<String> getBookListCovers() {
        return this.covers;
    }

    /**
     * Expands cover paths into full addresses on the first call and caches the list, so later
     * calls return that same list. The result is never null and has at least three entries, padded
     * with empty strings. Two covers a and b give [base+a-coverxxl, base+b-coverxxl, ""], no
     * covers give three empty strings, and five covers give five entries.
     */
    public List<String> getBookListFullCovers() {

        if (this.fullCovers == null) {
            this.fullCovers = new ArrayList<String>();
            if ((this.covers != null) && (this.covers.size() > 0)) {
                for (String url0 : this.covers) {
                    Log.i("Feed", "getBookListFullCovers: " + ApiService.staticsImageBase + url0 + "-coverxxl");
                    this.fullCovers.add(ApiService.staticsImageBase + url0 + "-coverxxl");
                }

            }
            // pad to at least three entries
            if (this.fullCovers.size() < 3) {
                // Number of blanks needed to reach three, so one real cover gives len 2.
                int len = 3 - this.fullCovers.size();
                for (int i = 0; i < len; i++) {
                    this.fullCovers.add("");
                }
            }
        }
        return this.fullCovers;
    }

    public int getBookRecommend() {
        return this.bookRecommend;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public String getContent() {
        return this.content;
    }

    public String getContentMsg() {
        return this.contentMsg;
    }

    public Date getCreated() {
        return this.created;
    }

    public String getDataId() {
        return this.dataId;
    }

    public int getFeedType() {
        return this.feedType;
    }

    public String getFrom() {
        return this.from;
    }

    public HighLight getHighlight() {
        return this.highlight;
    }

    public List<String> getHonor() {
        return this.honor;
    }

    public int getLikeCount() {
        return this.likeCount;
    }

    public ArrayList<SpannableAnswerBuilder.ImageTag> getRanges() {
        return this.ranges;
    }

    public int getRating() {
        return this.rating;
    }

    public long getReadCount() {
        return this.readCount;
    }

    public String getSource() {
        return this.source;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public Date getUpdated() {
        return this.updated;
    }

    public int getVoteCount() {
        return this.voteCount;
    }

    public String get_id() {
        return this._id;
    }

    /**
     * The two steps do not depend on each other, but both read fields, so call this after content,
     * block and, for the book block, book are set. Each call recomputes every derived value from
     * scratch.
     */
    public void handle() {
        handleContent();
        handleBlock();
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public boolean isLike() {
        return this.isLike;
    }

    public boolean isPostDelete() {
        return this.postDelete;
    }

    /**
     * True only when type is exactly "vote"; a null type or any other value, including "normal",
     * gives false.
     */
    public boolean isVoteFeed() {
        return (this.type != null) && (this.type.equals("vote"));
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookRecommend(int bookRecommend) {
        this.bookRecommend = bookRecommend;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHighlight(HighLight highlight) {
        this.highlight = highlight;
    }

    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setPostDelete(boolean postDelete) {
        this.postDelete = postDelete;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setReadCount(long readCount) {
        this.readCount = readCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public void set_id(String id) {
        this._id = id;
    }
}
