/*
 * Holds one flat set of exposure-event properties as plain fields with public getters and setters.
 * Nothing is computed from anything else, so each getter returns exactly what was last stored, or
 * the field's default. Most fields are Strings; exposure_index and position_index are nullable
 * Integers, the three flag fields are nullable Booleans, and type is a primitive int. The three
 * charge categories take a separate path: the first two come only from the two-argument
 * constructor, while the third has its own setter. The raw map is stored and returned by
 * reference.
 */
package com.talvavan.analysis.sensors.model;

import java.util.Map;

public class H5BookExposureBean {
    private String activity_category1;
    private String activity_identifier;
    private String activity_name;
    private String add_operation_page;
    private String award_type;
    private String book_id;
    private String book_name;
    private String book_show_type;
    private String booklist_id;
    private String booklist_name;
    private String community_id;
    private String dashen_post_id;
    private String dest_id;
    private String dest_key;
    private String dest_name;
    private String event;
    private String exposure_category1;
    private String exposure_category2;
    private String exposure_category3;
    private String exposure_category4;
    /**
     * Boxed, so an index that was never set reads back as null rather than 0.
     */
    private Integer exposure_index;
    /**
     * A Boolean wrapper, so null means "not set" and stays distinct from false; the three is_
     * flags below work the same way.
     */
    private Boolean exposure_ismore;
    private Boolean is_finish_book;
    private Boolean is_freeread_book;
    private Boolean is_vip_book;
    private String page_area;
    private String page_name;
    private String page_tag;
    private String page_top_item;
    /**
     * Explicitly initialized to null, the same value an unassigned Integer field would get, so
     * getPosition_index returns null until setPosition_index is called.
     */
    private Integer position_index = null;
    private String read_operation_source;
    private String recommend_from;
    private String recommend_type;
    private String score_type;
    private String shortage_answer_id;
    /**
     * A primitive int, so getType returns 0 when setType was never called, and that cannot be told
     * apart from an explicit 0.
     */
    private int type;
    private String user_preference;
    private String zs_uid;

    /**
     * A raw Map with no key or value types; setMap and getMap pass the same reference through, so
     * later changes the caller makes to that map are visible through getMap.
     */
    private Map map;

    /**
     * charge_category1 and charge_category2 have no setter in this class, so only the two-argument
     * constructor assigns them.
     */
    private String charge_category1,charge_category2,charge_category3;

    /**
     * Leaves every field at its default: null for references and 0 for type.
     */
    public H5BookExposureBean() {
    }

    /**
     * Sets only the first two charge categories; charge_category3 stays null until
     * setCharge_category3 is called, and every other field keeps its default.
     */
    public H5BookExposureBean(String category1, String category2){
        this.charge_category1 = category1;
        this.charge_category2 = category2;
    }

    /**
     * Returns null when the no-argument constructor was used, since nothing else in the class
     * assigns this field.
     */
    public String getCharge_category1() {
        return charge_category1;
    }

    public String getCharge_category2() {
        return charge_category2;
    }

    public String getCharge_category3() {
        return charge_category3;
    }

    public void setCharge_category3(String charge_category3) {
        this.charge_category3 = charge_category3;
    }

    public String getActivity_category1() {
        return this.activity_category1;
    }

    public String getActivity_identifier() {
        return this.activity_identifier;
    }

    public String getActivity_name() {
        return this.activity_name;
    }

    public String getAdd_operation_page() {
        return this.add_operation_page;
    }

    public String getAward_type() {
        return this.award_type;
    }

    public String getBook_id() {
        return this.book_id;
    }

    public String getBook_name() {
        return this.book_name;
    }

    public String getBook_show_type() {
        return this.book_show_type;
    }

    public String getBooklist_id() {
        return this.booklist_id;
    }

    public String getBooklist_name() {
        return this.booklist_name;
    }

    public String getCommunity_id() {
        return this.community_id;
    }

    public String getDashen_post_id() {
        return this.dashen_post_id;
    }

    public String getDest_id() {
        return this.dest_id;
    }

    public String getDest_key() {
        return this.dest_key;
    }

    public String getDest_name() {
        return this.dest_name;
    }

    public String getEvent() {
        return this.event;
    }

    public String getExposure_category1() {
        return this.exposure_category1;
    }

    public String getExposure_category2() {
        return this.exposure_category2;
    }

    public String getExposure_category3() {
        return this.exposure_category3;
    }

    public String getExposure_category4() {
        return this.exposure_category4;
    }

    /**
     * May return null; unboxing the result straight into an int throws NullPointerException in
     * that case.
     */
    public Integer getExposure_index() {
        return this.exposure_index;
    }

    /**
     * May return null; unboxing into a boolean without a null check throws NullPointerException,
     * and the same applies to the three is_ getters below.
     */
    public Boolean getExposure_ismore() {
        return this.exposure_ismore;
    }

    public Boolean getIs_finish_book() {
        return this.is_finish_book;
    }

    public Boolean getIs_freeread_book() {
        return this.is_freeread_book;
    }

    public Boolean getIs_vip_book() {
        return this.is_vip_book;
    }

    public String getPage_area() {
        return this.page_area;
    }

    public String getPage_name() {
        return this.page_name;
    }

    public String getPage_tag() {
        return this.page_tag;
    }

    public String getPage_top_item() {
        return this.page_top_item;
    }

    /**
     * Returns null until setPosition_index is called with a value.
     */
    public Integer getPosition_index() {
        return this.position_index;
    }

    public String getRead_operation_source() {
        return this.read_operation_source;
    }

    public String getRecommend_from() {
        return this.recommend_from;
    }

    public String getRecommend_type() {
        return this.recommend_type;
    }

    public String getScore_type() {
        return this.score_type;
    }

    public String getShortage_answer_id() {
        return this.shortage_answer_id;
    }

    /**
     * Returns 0 if setType was never called.
     */
    public int getType() {
        return this.type;
    }

    public String getUser_preference() {
        return this.user_preference;
    }

    public String getZs_uid() {
        return this.zs_uid;
    }

    public void setActivity_category1(String activity_category1) {
        this.activity_category1 = activity_category1;
    }

    public void setActivity_identifier(String activity_identifier) {
        this.activity_identifier = activity_identifier;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setAdd_operation_page(String add_operation_page) {
        this.add_operation_page = add_operation_page;
    }

    public void setAward_type(String award_type) {
        this.award_type = award_type;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setBook_show_type(String book_show_type) {
        this.book_show_type = book_show_type;
    }

    public void setBooklist_id(String booklist_id) {
        this.booklist_id = booklist_id;
    }

    public void setBooklist_name(String booklist_name) {
        this.booklist_name = booklist_name;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public void setDashen_post_id(String dashen_post_id) {
        this.dashen_post_id = dashen_post_id;
    }

    public void setDest_id(String dest_id) {
        this.dest_id = dest_id;
    }

    public void setDest_key(String dest_key) {
        this.dest_key = dest_key;
    }

    public void setDest_name(String dest_name) {
        this.dest_name = dest_name;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setExposure_category1(String exposure_category1) {
        this.exposure_category1 = exposure_category1;
    }

    public void setExposure_category2(String exposure_category2) {
        this.exposure_category2 = exposure_category2;
    }

    public void setExposure_category3(String exposure_category3) {
        this.exposure_category3 = exposure_category3;
    }

    public void setExposure_category4(String exposure_category4) {
        this.exposure_category4 = exposure_category4;
    }

    public void setExposure_index(Integer exposure_index) {
        this.exposure_index = exposure_index;
    }

    public void setExposure_ismore(Boolean exposure_ismore) {
        this.exposure_ismore = exposure_ismore;
    }

    public void setIs_finish_book(Boolean is_finish_book) {
        this.is_finish_book = is_finish_book;
    }

    public void setIs_freeread_book(Boolean is_freeread_book) {
        this.is_freeread_book = is_freeread_book;
    }

    public void setIs_vip_book(Boolean is_vip_book) {
        this.is_vip_book = is_vip_book;
    }

    public void setPage_area(String page_area) {
        this.page_area = page_area;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public void setPage_tag(String page_tag) {
        this.page_tag = page_tag;
    }

    public void setPage_top_item(String page_top_item) {
        this.page_top_item = page_top_item;
    }

    public void setPosition_index(Integer position_index) {
        this.position_index = position_index;
    }

    public void setRead_operation_source(String read_operation_source) {
        this.read_operation_source = read_operation_source;
    }

    public void setRecommend_from(String recommend_from) {
        this.recommend_from = recommend_from;
    }

    public void setRecommend_type(String recommend_type) {
        this.recommend_type = recommend_type;
    }

    public void setScore_type(String score_type) {
        this.score_type = score_type;
    }

    public void setShortage_answer_id(String shortage_answer_id) {
        this.shortage_answer_id = shortage_answer_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_preference(String user_preference) {
        this.user_preference = user_preference;
    }

    /**
     * The parameter name is in upper case, unlike the other setters, but the value is stored in
     * zs_uid in the same way.
     */
    public void setZs_uid(String ZS_UID) {
        this.zs_uid = ZS_UID;
    }

    public Map getMap() {
        return map;
    }

    /**
     * Stores the given reference as is, null included, without copying the map.
     */
    public void setMap(Map map) {
        this.map = map;
    }
}
