/*
 * Extends `SensorsBookExposureBean` with seven activity, destination and keyword attributes. These
 * are appended onto whatever parameters the parent class produces. Unlike `SensorsBookExtraBean`,
 * the setters here return `void`, so values are assigned one statement at a time.
 */
package com.talvavan.analysis.sensors.model;

import com.ixlefen.EventParams;

public class SensorsBookSourceBean extends SensorsBookExposureBean {

    private static final long serialVersionUID = 6918857616824033792L;
    private String activity_category3;
    private String activity_identifier;
    private String activity_name;
    private String dest_name;
    private String dest_key;
    private String dest_id;
    private String keyword;

    /**
     * Takes the parent's builder first so the inherited exposure keys are kept. If the parent
     * returns null, it falls back to a fresh `EventParams` so the seven keys below are still
     * produced. All seven are put unconditionally, including null values.
     */
    @Override
    public EventParams createParamBuilder() {
        EventParams paramBuilder = super.createParamBuilder();
        if (paramBuilder == null) {
            paramBuilder = EventParams.create();
        }
        return paramBuilder.put("activity_category3", activity_category3)
                .put("activity_identifier", activity_identifier)
                .put("activity_name", activity_name)
                .put("dest_name", dest_name)
                .put("dest_key", dest_key)
                .put("dest_id", dest_id)
                .put("keyword", keyword);
    }

    public String getActivity_category3() {
        return activity_category3;
    }

    public String getActivity_identifier() {
        return activity_identifier;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getDest_id() {
        return dest_id;
    }

    public String getDest_key() {
        return dest_key;
    }

    public String getDest_name() {
        return dest_name;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * This setter and the others below return `void`, so they cannot be chained the way
     * `SensorsBookExtraBean`'s setters can.
     */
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

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
