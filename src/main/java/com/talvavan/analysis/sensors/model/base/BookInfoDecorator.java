/*
 * Adds book identity and flags to the event params of a wrapped exposure bean. createParamBuilder
 * starts from the bean's params, or from a new EventParams when there are none. It then puts the
 * book fields and, for video content, a book_type entry. The fillBookData overloads set the fields
 * in one chained call. Equality and hash use only book_id and the wrapped bean.
 */
package com.talvavan.analysis.sensors.model.base;

import com.ixlefen.EventParams;
import com.ixlefen.ObjectUtils;

import java.io.Serializable;

/**
 * 书籍信息 Sensors装饰者
 */

public class BookInfoDecorator extends BaseDecorator implements Serializable {
    /**
     * 书籍ID
     */
    public String book_id;
    /**
     * 书籍名称
     */
    public String book_name;
    /**
     * 是否是免费阅读书籍 true:是 false:不是
     */
    public Boolean is_freeread_book;
    /**
     * 是否是VIP书籍 true:是 false:不是
     */
    public Boolean is_vip_book;
    /**
     * 是否是完结书籍 true:是 false:不是
     */
    public Boolean is_finish_book;
    //video
    public String contentType;
    private static final long serialVersionUID = 9000454111940855191L;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }


    public Boolean getIs_freeread_book() {
        return is_freeread_book;
    }

    public void setIs_freeread_book(Boolean is_freeread_book) {
        this.is_freeread_book = is_freeread_book;
    }

    public Boolean getIs_vip_book() {
        return is_vip_book;
    }

    public void setIs_vip_book(Boolean is_vip_book) {
        this.is_vip_book = is_vip_book;
    }

    public Boolean getIs_finish_book() {
        return is_finish_book;
    }

    public void setIs_finish_book(Boolean is_finish_book) {
        this.is_finish_book = is_finish_book;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public BookInfoDecorator(BaseSensorsExposureBean sensorsExposure) {
        super(sensorsExposure);
    }

    /**
     * 创建Sensors基础数据
     */
    @Override
    public EventParams createParamBuilder() {
        // super returns null when no bean is wrapped or when the bean itself returns null. In
        // either case a fresh EventParams takes its place, so the puts below always have a target.
        EventParams eventParams = super.createParamBuilder();
        if (eventParams == null) {
            eventParams = EventParams.create();
        }
        eventParams.putString("book_id", book_id)
                .putString("book_name", book_name)
                .putBoolean("is_vip_book", is_vip_book)
                .putBoolean("is_freeread_book", is_freeread_book)
                .putBoolean("is_finish_book", is_finish_book);
        // Only the exact string "video" adds book_type; null, "Video" or any other value adds
        // nothing. The null check keeps equals from throwing.
        if (contentType != null){
            if (contentType.equals("video")){
                eventParams.putString("book_type","短剧");
            }
        }
        return eventParams;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BookInfoDecorator objects = (BookInfoDecorator) o;
        // Book name, the three flags and contentType are left out, so two decorators with the same
        // book_id and equal beans are equal even when those fields differ.
        return ObjectUtils.equal(this.book_id, objects.book_id) && ObjectUtils.equal(this.mSensorsExposure, objects.mSensorsExposure);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects get equal hashes.
        return ObjectUtils.hash(book_id, mSensorsExposure);
    }

    /**
     * Sets the five book fields and returns this for chaining; contentType keeps whatever value it
     * had.
     */
    public BookInfoDecorator fillBookData(
            String bookId,
            String bookName,
            Boolean isVipBook,
            Boolean isFreereadBook,
            Boolean isFinishBook) {
        this.book_id = bookId;
        this.book_name = bookName;
        this.is_vip_book = isVipBook;
        this.is_freeread_book = isFreereadBook;
        this.is_finish_book = isFinishBook;
        return this;
    }
    /**
     * Same as the five-argument form but also replaces contentType, which decides whether the
     * book_type entry is added.
     */
    public BookInfoDecorator fillBookData(
            String bookId,
            String bookName,
            Boolean isVipBook,
            Boolean isFreereadBook,
            Boolean isFinishBook,
            String contentType) {
        this.book_id = bookId;
        this.book_name = bookName;
        this.is_vip_book = isVipBook;
        this.is_freeread_book = isFreereadBook;
        this.is_finish_book = isFinishBook;
        this.contentType = contentType;
        return this;
    }
}
