/*
 * Builds one activity-exposure event: constructors or setters fill the fields, and
 * createParamBuilder turns them into an EventParams under matching key names. The constructors
 * chain toward the six-argument form, and the deprecated four-argument form looks up dest_name
 * through FloatLayerStats before delegating. The inherited bookInfoSource is set through
 * fillBookInfoSourceBean; toString prints it, but createParamBuilder here does not put it.
 * Equality and hashing look at only four fields, so beans that differ in any other field still
 * count as equal.
 */
package com.talvavan.analysis.sensors.model;

import com.ixlefen.EventParams;
import com.ixlefen.FloatLayerStats;
import java.util.Objects;
import com.talvavan.analysis.sensors.model.base.BaseSensorsExposureBean;

public class SensorsActivityShowBean extends BaseSensorsExposureBean {
    private static final long serialVersionUID = 6073790449584112804L;
    private String activity_category1;
    private String activity_category2;
    private String activity_category3;
    private String activity_name;
    private String activity_identifier;
    private String exposure_category1;
    private String exposure_category2;

    private String dest_key;
    private String dest_name;
    private String dest_id;
    /**
     * keyword, book_id and book_name have neither getters nor setters here; only the nine-argument
     * constructor assigns them.
     */
    private String keyword;
    private String book_id;
    private String book_name;

    public SensorsActivityShowBean() {
        super();
    }

    public String getActivity_category1() {
        return this.activity_category1;
    }

    public String getActivity_category2() {
        return this.activity_category2;
    }

    public String getActivity_category3() {
        return this.activity_category3;
    }

    public String getActivity_identifier() {
        return this.activity_identifier;
    }

    public String getActivity_name() {
        return this.activity_name;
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

    public String getExposure_category1() {
        return this.exposure_category1;
    }

    public String getExposure_category2() {
        return this.exposure_category2;
    }

    public void setActivity_category1(String activity_category1) {
        this.activity_category1 = activity_category1;
    }

    public void setActivity_category2(String activity_category2) {
        this.activity_category2 = activity_category2;
    }

    public void setActivity_category3(String activity_category3) {
        this.activity_category3 = activity_category3;
    }

    public void setActivity_identifier(String activity_identifier) {
        this.activity_identifier = activity_identifier;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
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

    public void setExposure_category1(String exposure_category1) {
        this.exposure_category1 = exposure_category1;
    }

    public void setExposure_category2(String exposure_category2) {
        this.exposure_category2 = exposure_category2;
    }

    @Override
    public EventParams createParamBuilder() {
        // Puts every field under its own name, including fields left null. exposure_index is
        // always sent as 1, whatever the bean holds, because this class keeps no index field.
        return EventParams.create()
                .putString("activity_category1",activity_category1)
                .putString("activity_category2",activity_category2)
                .putString("activity_category3",activity_category3)
                .putString("activity_identifier", activity_identifier)
                .putString("dest_name", dest_name)
                .putString("dest_key", dest_key)
                .putString("dest_id", dest_id)
                .putString("activity_name", activity_name)
                .putString("exposure_category1",exposure_category1)
                .putString("exposure_category2",exposure_category2)
                .putString("book_id",book_id)
                .putString("keyword",keyword)
                .putString("book_name",book_name)
                .putInt("exposure_index",1);
    }

    @Override
    public String toString() {
        // Prints six of the fields plus the inherited bookInfoSource. It leaves out
        // activity_category2, activity_category3, the exposure categories, keyword and the book
        // fields.
        return "SensorsActivityShowBean{" +
                "activity_category1='" + activity_category1 + '\'' +
                ", activity_identifier='" + activity_identifier + '\'' +
                ", dest_name='" + dest_name + '\'' +
                ", dest_key='" + dest_key + '\'' +
                ", dest_id='" + dest_id + '\'' +
                ", activity_name='" + activity_name + '\'' +
                ", bookInfoSource='" + bookInfoSource + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SensorsActivityShowBean that = (SensorsActivityShowBean) o;
        // Compares only activity_category1, dest_key, dest_id and activity_name. For example, two
        // beans with the same four values but a different dest_name or book_id are equal.
        return Objects.equals(activity_category1, that.activity_category1) &&
                Objects.equals(dest_key, that.dest_key) &&
                Objects.equals(dest_id, that.dest_id) &&
                Objects.equals(activity_name, that.activity_name);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal beans always get equal hash
        // codes.
        return Objects.hash(activity_category1, dest_key, dest_id, activity_name);
    }

    /**
     * Sets the inherited source and returns this, so the call can be chained straight after a
     * constructor.
     */
    public SensorsActivityShowBean fillBookInfoSourceBean(String bookInfoSource) {
        setBookInfoSource(bookInfoSource);
        return this;
    }

    // dest_name is derived from dest_key
    @Deprecated
    public SensorsActivityShowBean(String activity_category1, String dest_key, String dest_id, String activity_name){
        // The lookup runs only once, here; a later setDest_key does not refresh dest_name.
        // activity_identifier is passed as null.
        this(activity_category1, dest_key, FloatLayerStats.getDestName(dest_key), dest_id, activity_name, (String)null);
    }

    public SensorsActivityShowBean(String activity_category1, String dest_key, String dest_name, String dest_id, String activity_name) {
        // Delegates with a null activity_identifier.
        this(activity_category1,dest_key,dest_name,dest_id,activity_name,(String)null);
    }

    /**
     * Leaves activity_category2, activity_category3, the exposure categories, keyword and the book
     * fields null.
     */
    public SensorsActivityShowBean(String activity_category1, String dest_key, String dest_name, String dest_id, String activity_name, String activity_identifier) {
        this.activity_category1 = activity_category1;
        this.dest_key = dest_key;
        this.dest_name = dest_name;
        this.dest_id = dest_id;
        this.activity_name = activity_name;
        this.activity_identifier = activity_identifier;
    }

    /**
     * Repeats the six assignments of the six-argument form instead of delegating to it, then adds
     * keyword and the book fields. activity_category2, activity_category3 and the exposure
     * categories still start out null.
     */
    public SensorsActivityShowBean(String activity_category1, String dest_key, String dest_name, String dest_id, String activity_name, String activity_identifier, String keyword, String book_id, String book_name) {
        this.activity_category1 = activity_category1;
        this.dest_key = dest_key;
        this.dest_name = dest_name;
        this.dest_id = dest_id;
        this.activity_name = activity_name;
        this.activity_identifier = activity_identifier;
        this.keyword = keyword;
        this.book_id = book_id;
        this.book_name = book_name;
    }
}
