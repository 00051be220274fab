/*
 * Builds one book-exposure event: chained setters and fill methods load the fields, and
 * createParamBuilder converts them into an EventParams. The fill methods set common groups of
 * fields together. The community overloads stack on one another, so each runs the smaller form
 * first and then adds its own fields. createParamBuilder writes the fixed keys, then lets the
 * optional extra bean add its entries, then copies in the raw map. Equality and hashing cover
 * twelve fields, leaving out booklist_name, the two activity categories, the map, the extra bean
 * and the inherited source.
 */
package com.talvavan.analysis.sensors.model;

import com.ixlefen.EventParams;
import java.util.Objects;
import com.talvavan.analysis.sensors.model.base.BaseSensorsExposureBean;

import java.util.Map;
import java.util.Set;

public class SensorsBookExposureBean extends BaseSensorsExposureBean {
    private static final long serialVersionUID = -1642511957522337596L;
    private String exposure_category1;
    private String exposure_category2;
    private String exposure_category3;
    private String exposure_category4;
    /**
     * Boxed, so an unset index or flag stays null instead of taking a default value.
     */
    private Integer exposure_index;
    private Boolean exposure_ismore;
    private String booklist_id;//书单ID
    private String booklist_name;//书单名称
    private String community_id;//社区帖子ID
    private String activity_category1;
    private String activity_category2;
    private String dashen_post_id;//大神说帖子ID
    private String zs_uid;
    /**
     * A raw map whose entries createParamBuilder copies into the event; its keys must be Strings.
     */
    private Map map;
    private String shortage_answer_id;

    /**
     * 记录是否是搜索缺书返回的数据
     */
    private boolean is_shortage_search;
    /**
     * 记录一条额外的数据
     */
    private SensorsBookExtraBean extraBean = null;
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

    public Integer getExposure_index() {
        return this.exposure_index;
    }

    public Boolean getExposure_ismore() {
        return this.exposure_ismore;
    }

    /**
     * Like most setters here, it returns this so that calls can be chained.
     */
    public SensorsBookExposureBean setExposure_category1(String exposure_category1) {
        this.exposure_category1 = exposure_category1;
        return this;
    }

    public SensorsBookExposureBean setExposure_category2(String exposure_category2) {
        this.exposure_category2 = exposure_category2;
        return this;
    }

    public SensorsBookExposureBean setExposure_category3(String exposure_category3) {
        this.exposure_category3 = exposure_category3;
        return this;
    }

    public SensorsBookExposureBean setExposure_category4(String exposure_category4) {
        this.exposure_category4 = exposure_category4;
        return this;
    }

    public SensorsBookExposureBean setExposure_index(Integer exposure_index) {
        this.exposure_index = exposure_index;
        return this;
    }

    public SensorsBookExposureBean setExposure_ismore(Boolean exposure_ismore) {
        this.exposure_ismore = exposure_ismore;
        return this;
    }

    public String getBooklist_id() {
        return this.booklist_id;
    }

    public String getBooklist_name() {
        return this.booklist_name;
    }

    public SensorsBookExposureBean setBooklist_id(String ID) {
        this.booklist_id = ID;
        return this;
    }

    public SensorsBookExposureBean setBooklist_name(String name) {
        this.booklist_name = name;
        return this;
    }

    public String getCommunity_id() {
        return this.community_id;
    }

    public SensorsBookExposureBean setCommunity_id(String ID) {
        this.community_id = ID;
        return this;
    }

    public String getShortage_answer_id() {
        return shortage_answer_id;
    }

    /**
     * Unlike the other setters, this one returns void, so it cannot sit in the middle of a call
     * chain.
     */
    public void setShortage_answer_id(String shortage_answer_id) {
        this.shortage_answer_id = shortage_answer_id;
    }

    //大神说帖子ID
    public String getDashen_post_id() {
        return this.dashen_post_id;
    }
    //大神说帖子ID
    public SensorsBookExposureBean setDashen_post_id(String ID) {
        this.dashen_post_id = ID;
        return this;
    }

    public String getZs_uid() {
        return zs_uid;
    }

    public SensorsBookExposureBean setZs_uid(String zs_uid) {
        this.zs_uid = zs_uid;
        return this;
    }

    /**
     * is_shortage_search is a primitive, so createParamBuilder always sends it, as false unless it
     * was set here.
     */
    public SensorsBookExposureBean setShortageSearch(boolean shortageSearch) {
        is_shortage_search = shortageSearch;
        return this;
    }

    public boolean isShortageSearch() {
        return is_shortage_search;
    }

    /**
     * Sets the inherited source and returns this for chaining.
     */
    public SensorsBookExposureBean fillBookInfoSourceBean(String bookInfoSource){
        setBookInfoSource(bookInfoSource);
        return this;
    }

    public SensorsBookExposureBean setExtraBean(SensorsBookExtraBean extarBean) {
        this.extraBean = extarBean;
        return this;
    }

    public SensorsBookExtraBean getExtraBean() {
        return extraBean;
    }

    /**
     * Goes through the chaining setters but ignores their return values. exposure_category3,
     * exposure_category4 and exposure_ismore keep whatever they already held.
     */
    public SensorsBookExposureBean fillCommunityBean(String expose_category1, String expose_category2, Integer expose_index, String community_id){
        setExposure_category1(expose_category1);
        setExposure_category2(expose_category2);
        setCommunity_id(community_id);
        setExposure_index(expose_index);
        return this;
    }

    /**
     * Runs the four-argument form first, then writes exposure_category3 directly.
     */
    public SensorsBookExposureBean fillCommunityBean(String expose_category1, String expose_category2, String expose_category3, Integer expose_index, String community_id){
        fillCommunityBean(expose_category1, expose_category2, expose_index, community_id);
        this.exposure_category3 = expose_category3;
        return this;
    }

    /**
     * Runs the five-argument form, then sets the three remaining fields. Note that dashen_post_id
     * comes before shortage_answer_id in the parameter list.
     */
    public SensorsBookExposureBean fillCommunityBean(String expose_category1, String expose_category2, String category3, Integer index, String community_id, String dashen_post_id, String shortage_answer_id, String zs_uid){
        fillCommunityBean(expose_category1,expose_category2,category3,index,community_id);
        this.shortage_answer_id = shortage_answer_id;
        this.dashen_post_id = dashen_post_id;
        this.zs_uid = zs_uid;
        return this;
    }



    /**
     * Overwrites all six exposure fields, nulls included, so a later call replaces every value an
     * earlier fill set.
     */
    public SensorsBookExposureBean fillNormalBean(String category1, String category2, String category3, String category4, Integer index, Boolean ismore){
        this.exposure_category1 = category1;
        this.exposure_category2 = category2;
        this.exposure_category3 = category3;
        this.exposure_category4 = category4;
        this.exposure_index = index;
        this.exposure_ismore = ismore;
        return this;
    }

    /**
     * Calls fillNormalBean first, then sets the two activity categories. These reach the event
     * through createParamBuilder but take no part in equals or hashCode.
     */
    public SensorsBookExposureBean fillDarenNormalBean(String category1, String category2, String category3, String category4, Integer index, Boolean ismore, String activity_category1, String activity_category2){
        fillNormalBean(category1,category2,category3,category4,index,ismore);
        this.activity_category1 = activity_category1;
        this.activity_category2 = activity_category2;
        return this;
    }

    /**
     * Keeps the reference, not a copy. The entries are read only when createParamBuilder runs, so
     * changes made to the map after this call still show up in the event.
     */
    public SensorsBookExposureBean fillMapInfo(Map map){
        this.map = map;
        return this;
    }

    @Override
    public EventParams createParamBuilder() {
        // exposure_index and exposure_ismore are passed as they are, null included, when they were
        // never set.
        EventParams eventBuilder = EventParams.create()
                .putString("exposure_category1", exposure_category1)
                .putString("exposure_category2", exposure_category2)
                .putString("exposure_category3", exposure_category3)
                .putString("exposure_category4", exposure_category4)
                .putInt("exposure_index", exposure_index)
                .putBoolean("exposure_ismore", exposure_ismore)
                .putString("booklist_id", booklist_id)
                .putString("booklist_name", booklist_name)
                .putString("community_id", community_id)
                .putString("shortage_answer_id",shortage_answer_id)
                .putString("dashen_post_id", dashen_post_id)
                .putString("zs_uid", zs_uid)
                .putString("activity_category1",activity_category1)
                .putString("activity_category2",activity_category2)
                .putBoolean("is_shortage_search",is_shortage_search);
        if(extraBean != null){
            // Keeps whatever builder addSensorsParams returns, which may be a different object
            // from the one passed in.
            eventBuilder = extraBean.addSensorsParams(eventBuilder);
        }
        if(map != null){
            // The raw keySet is assigned to a Set<String>, and the loop casts each key to String.
            // A key that is not a String throws ClassCastException here.
            Set<String> set = map.keySet();
            for(String key : set){
                // Map entries are put after the fixed keys and the extra bean's params; how a
                // repeated key is handled depends on EventParams.putValue.
                eventBuilder.putValue(key,map.get(key));
            }
        }
        return eventBuilder;
    }

    @Override
    public String toString() {
        // Leaves out the activity categories, the map and the extra bean.
        return "SensorsBookExposureBean{" +
                "exposure_category1='" + exposure_category1 + '\'' +
                ", exposure_category2='" + exposure_category2 + '\'' +
                ", exposure_category3='" + exposure_category3 + '\'' +
                ", exposure_category4='" + exposure_category4 + '\'' +
                ", exposure_index=" + exposure_index +
                ", exposure_ismore=" + exposure_ismore +
                ", booklist_id='" + booklist_id + '\'' +
                ", booklist_name='" + booklist_name + '\'' +
                ", community_id='" + community_id + '\'' +
                ", bookInfoSource='" + bookInfoSource + '\'' +
                ", shortage_answer_id='" + shortage_answer_id + '\'' +
                ", dashen_post_id='" + dashen_post_id + '\'' +
                ", zs_uid='" + zs_uid + '\'' +
                ", is_shortage_search='" + is_shortage_search + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SensorsBookExposureBean that = (SensorsBookExposureBean) o;
        // is_shortage_search is autoboxed for Objects.equals. booklist_name is not compared, so
        // two beans that differ only in list name are equal.
        return Objects.equals(exposure_category1, that.exposure_category1) &&
                Objects.equals(exposure_category2, that.exposure_category2) &&
                Objects.equals(exposure_category3, that.exposure_category3) &&
                Objects.equals(exposure_category4, that.exposure_category4) &&
                Objects.equals(exposure_index, that.exposure_index) &&
                Objects.equals(exposure_ismore, that.exposure_ismore) &&
                Objects.equals(booklist_id, that.booklist_id) &&
                Objects.equals(community_id, that.community_id) &&
                Objects.equals(shortage_answer_id, that.shortage_answer_id) &&
                Objects.equals(dashen_post_id, that.dashen_post_id) &&
                Objects.equals(zs_uid, that.zs_uid) &&
                Objects.equals(is_shortage_search, that.is_shortage_search);
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares, which keeps hash codes consistent
        // with equality.
        return Objects.hash(exposure_category1, exposure_category2, exposure_category3, exposure_category4, exposure_index, exposure_ismore, booklist_id, community_id, shortage_answer_id,dashen_post_id,zs_uid,is_shortage_search);
    }
}
