/*
 * A book extension bean keyed by book id that carries two direct-ad fields. It reports them as
 * JSON only when at least one of the two is non-empty.
 */
package com.talvavan.analysis.sensors.model;

import android.text.TextUtils;

import com.ixlefen.EventParams;

import org.json.JSONObject;

public class SensorsDeepLinkBookExtBean extends SensorsActivityBookExtBean {
    private static final long serialVersionUID = -2234662839863786402L;

    private String directad_product_id;
    private String directad_position_name;

    public SensorsDeepLinkBookExtBean(String bookId) {
        super(bookId);
    }

    public String getDirectad_position_name() {
        return directad_position_name;
    }

    public String getDirectad_product_id() {
        return directad_product_id;
    }

    /**
     * `TextUtils.isEmpty` treats both null and "" as empty. Null is returned only when both fields
     * are empty. If just one is set, both keys are still written, the empty one with its empty or
     * null value.
     */
    @Override
    public JSONObject getJsonData() {
        if (TextUtils.isEmpty(directad_product_id) && TextUtils.isEmpty(directad_position_name)) {
            return null;
        }
        EventParams paramBuilder = EventParams.create();
        paramBuilder.put("directad_product_id", directad_product_id)
                .put("directad_position_name", directad_position_name);
        return paramBuilder.build();
    }

    public void setDirectad_position_name(String directad_position_name) {
        this.directad_position_name = directad_position_name;
    }

    public void setDirectad_product_id(String directad_product_id) {
        this.directad_product_id = directad_product_id;
    }
}
