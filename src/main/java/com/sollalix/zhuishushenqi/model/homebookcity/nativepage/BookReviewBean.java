/*
 * Holds one community post or review. It stores a helpful tally, the related book both as a
 * BookCityBookBean and as a bookId string, and the author. It also keeps created and updated
 * timestamps, a block string, comment, like and read counts, state and type strings, rating,
 * content and two flags. It implements BookCityCommunityItemDataBean next to BookAnswerBean.
 * Values are stored as given, with no checks and nothing derived from other fields.
 */
package com.sollalix.zhuishushenqi.model.homebookcity.nativepage;

import com.sollalix.zhuishushenqi.model.homebookcity.AuthorBean;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCityCommunityItemDataBean;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;

import java.io.Serializable;

public class BookReviewBean implements Serializable, BookCityCommunityItemDataBean {

    /**
     * Java serialization also writes helpful, book and author, so each non-null one must be
     * Serializable at runtime, or writing throws NotSerializableException. HelpfulBean below
     * implements it.
     */
    private static final long serialVersionUID = -3865171108327872426L;
    /**
     * helpful : {"yes":1,"no":0,"total":1}
     * book : {"_id":"","cover":"","title":""}
     * author : {"_id":"","nickname":"","lv":10,"gender":"male","avatar":""}
     * created : 2017-01-06T11:40:13.383Z
     * updated : 2017-01-06T11:40:13.383Z
     * title : Test2
     * block : forum
     * commentCount : 0
     * likeCount : 0
     * state : normal
     * type : normal
     * haveImage : false
     * _id : 586f74bd79f2cee607fb6764
     */

    private HelpfulBean helpful;
    /**
     * book and bookId are set independently. Nothing keeps bookId equal to the nested book's id,
     * so reading code must choose which one to trust.
     */
    private BookCityBookBean book;
    private AuthorBean author;
    /**
     * created and updated stay raw strings. Comparing them as text orders them correctly only
     * while both share one fixed-width UTC form, like the sample.
     */
    private String created;
    private String updated;
    private String title;
    private String block;
    private String bookId;
    private int commentCount;
    private int likeCount;
    /**
     * state and type are free strings (the sample uses "normal" for both), and no set of allowed
     * values is enforced.
     */
    private String state;
    private String type;
    private boolean haveImage;
    private String _id;
    /**
     * No range check is made: any int is stored, and an absent rating reads as 0.
     */
    private int rating;
    private String content;
    /**
     * Read through isIsLike and written through setIsLike. It defaults to false.
     */
    private boolean isLike;
    private int readCount;

    public AuthorBean getAuthor() {
        return author;
    }

    public String getBlock() {
        return block;
    }

    public BookCityBookBean getBook() {
        return book;
    }

    public String getBookId() {
        return bookId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public HelpfulBean getHelpful() {
        return helpful;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getRating() {
        return rating;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdated() {
        return updated;
    }

    public String get_id() {
        return _id;
    }

    public boolean isHaveImage() {
        return haveImage;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setBook(BookCityBookBean book) {
        this.book = book;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setHaveImage(boolean haveImage) {
        this.haveImage = haveImage;
    }

    public void setHelpful(HelpfulBean helpful) {
        this.helpful = helpful;
    }

    public void setIsLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * A static nested class, so it can be built and serialized without an enclosing
     * BookReviewBean. yes, no and total are three independent stored ints: total is never computed
     * from the other two. In the sample, yes 1 and no 0 come with total 1 only because total was
     * sent as 1; a total never set reads 0.
     */
    public static class HelpfulBean implements Serializable {
        /**
         * yes : 1
         * no : 0
         * total : 1
         */

        private static final long serialVersionUID = 8547917056326448162L;
        private int yes;
        private int no;
        private int total;

        public int getNo() {
            return no;
        }

        public int getTotal() {
            return total;
        }

        public int getYes() {
            return yes;
        }

        public void setNo(int no) {
            this.no = no;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setYes(int yes) {
            this.yes = yes;
        }
    }
}
