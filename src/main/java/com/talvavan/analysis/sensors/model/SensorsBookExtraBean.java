/*
 * Holds twelve book exposure attributes and turns them into event parameters. `createFromH5`
 * copies every attribute one to one from an `H5BookExposureBean`. `addSensorsParams` writes them
 * into a caller's `EventParams`, and `createParamBuilder` does the same on a fresh instance. The
 * setters return `this`, which is what makes the factory's single chained expression work.
 * `equals` and `hashCode` both cover the same twelve fields, so two beans with identical
 * attributes count as the same value.
 */
package com.talvavan.analysis.sensors.model;

import androidx.annotation.NonNull;

import com.ixlefen.EventParams;
import com.ixlefen.ObjectUtils;
import com.talvavan.analysis.sensors.model.base.BaseSensorsExposureBean;

public class SensorsBookExtraBean extends BaseSensorsExposureBean {

    private static final long serialVersionUID = -1304432417638617824L;

    private String book_id;
    private String page_name;
    private String page_top_item;
    private String page_area;
    private String page_tag;
    /**
     * A null index means "not set". `addSensorsParams` then leaves the `position_index` key out
     * entirely rather than sending an empty value.
     */
    private Integer position_index = null;
    private String book_show_type;
    private String award_type;
    private String recommend_type;
    private String recommend_from;
    private String user_preference;
    private String score_type;

    /**
     * Builds the bean in one chain, relying on each setter returning `this`. Each field takes the
     * H5 bean's value as is, including nulls, so a null `book_id` or `position_index` there later
     * suppresses that key in `addSensorsParams`.
     */
    public static SensorsBookExtraBean createFromH5(@NonNull H5BookExposureBean bookExposureBean) {
        return new SensorsBookExtraBean()
                .setBook_id(bookExposureBean.getBook_id())
                .setPage_name(bookExposureBean.getPage_name())
                .setPage_top_item(bookExposureBean.getPage_top_item())
                .setPage_area(bookExposureBean.getPage_area())
                .setPage_tag(bookExposureBean.getPage_tag())
                .setPosition_index(bookExposureBean.getPosition_index())
                .setBook_show_type(bookExposureBean.getBook_show_type())
                .setAward_type(bookExposureBean.getAward_type())
                .setRecommend_type(bookExposureBean.getRecommend_type())
                .setRecommend_from(bookExposureBean.getRecommend_from())
                .setUser_preference(bookExposureBean.getUser_preference())
                .setScore_type(bookExposureBean.getScore_type());
    }

    /**
     * Mutates and returns the same `params` object, so a caller can merge these attributes into a
     * builder that already holds other keys and keep chaining. The ten string fields are put
     * whatever their value. Only `book_id` and `position_index` are guarded. Example: `book_id`
     * null and `position_index` 3 give the ten string keys plus `position_index` = 3 and no
     * `book_id` key.
     */
    public EventParams addSensorsParams(@NonNull EventParams params) {
        params.put("page_name", this.page_name)
                .put("page_top_item", this.page_top_item)
                .put("page_area", this.page_area)
                .put("page_tag", this.page_tag)
                .put("book_show_type", this.book_show_type)
                .put("award_type", this.award_type)
                .put("recommend_type", this.recommend_type)
                .put("recommend_from", this.recommend_from)
                .put("user_preference", this.user_preference)
                .put("score_type", this.score_type);
        // Only a set book id adds the key, so an unset id writes nothing under `book_id` into
        // `params`.
        if (book_id!=null) {
            params.put("book_id", this.book_id);
        }
        if (position_index!=null) {
            // The index goes in as an integer value, not a string, and only when one was set.
            params.putInt("position_index", this.position_index);
        }
        return params;
    }

    /**
     * Starts from a new `EventParams` on every call, so repeated calls never pile up keys from
     * earlier calls.
     */
    @Override
    public EventParams createParamBuilder() {
        return addSensorsParams(EventParams.create());
    }

    public String getAward_type() {
        return award_type;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getBook_show_type() {
        return book_show_type;
    }

    public String getPage_area() {
        return page_area;
    }

    public String getPage_name() {
        return page_name;
    }

    public String getPage_tag() {
        return page_tag;
    }

    public String getPage_top_item() {
        return page_top_item;
    }

    public Integer getPosition_index() {
        return position_index;
    }

    public String getRecommend_from() {
        return recommend_from;
    }

    public String getRecommend_type() {
        return recommend_type;
    }

    public String getScore_type() {
        return score_type;
    }

    public String getUser_preference() {
        return user_preference;
    }

    /**
     * Like every setter in this class, returns `this` so that calls can be chained as in
     * `createFromH5`.
     */
    public SensorsBookExtraBean setAward_type(String award_type) {
        this.award_type = award_type;
        return this;
    }

    public SensorsBookExtraBean setBook_id(String book_id) {
        this.book_id = book_id;
        return this;
    }

    public SensorsBookExtraBean setBook_show_type(String book_show_type) {
        this.book_show_type = book_show_type;
        return this;
    }

    public SensorsBookExtraBean setPage_area(String page_area) {
        this.page_area = page_area;
        return this;
    }

    public SensorsBookExtraBean setPage_name(String page_name) {
        this.page_name = page_name;
        return this;
    }

    public SensorsBookExtraBean setPage_tag(String page_tag) {
        this.page_tag = page_tag;
        return this;
    }

    public SensorsBookExtraBean setPage_top_item(String page_top_item) {
        this.page_top_item = page_top_item;
        return this;
    }

    public SensorsBookExtraBean setPosition_index(Integer position_index) {
        this.position_index = position_index;
        return this;
    }

    public SensorsBookExtraBean setRecommend_from(String recommend_from) {
        this.recommend_from = recommend_from;
        return this;
    }

    public SensorsBookExtraBean setRecommend_type(String recommend_type) {
        this.recommend_type = recommend_type;
        return this;
    }

    public SensorsBookExtraBean setScore_type(String score_type) {
        this.score_type = score_type;
        return this;
    }

    public SensorsBookExtraBean setUser_preference(String user_preference) {
        this.user_preference = user_preference;
        return this;
    }

    /**
     * Uses `getClass` rather than `instanceof`, so an instance of a subclass is never equal to an
     * instance of this class, even when all twelve fields match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SensorsBookExtraBean that = (SensorsBookExtraBean) o;
        return ObjectUtils.equal(book_id, that.book_id) &&
                ObjectUtils.equal(page_name, that.page_name) &&
                ObjectUtils.equal(page_top_item, that.page_top_item) &&
                ObjectUtils.equal(page_area, that.page_area) &&
                ObjectUtils.equal(page_tag, that.page_tag) &&
                ObjectUtils.equal(position_index, that.position_index) &&
                ObjectUtils.equal(book_show_type, that.book_show_type) &&
                ObjectUtils.equal(award_type, that.award_type) &&
                ObjectUtils.equal(recommend_type, that.recommend_type) &&
                ObjectUtils.equal(recommend_from, that.recommend_from) &&
                ObjectUtils.equal(user_preference, that.user_preference) &&
                ObjectUtils.equal(score_type, that.score_type);
    }

    /**
     * Hashes exactly the fields that `equals` compares, which keeps equal beans at equal hashes. A
     * field added to one list must be added to the other.
     */
    @Override
    public int hashCode() {
        return ObjectUtils.hash(book_id,
                page_name,
                page_top_item,
                page_area,
                page_tag,
                position_index,
                book_show_type,
                award_type,
                recommend_type,
                recommend_from,
                user_preference,
                score_type);
    }

}
