/*
 * Holds one error-log record as a flat set of string fields covering the app, the device, the
 * user, the book being read and the failed request. Every field starts as "-1", and each setter
 * ignores null or empty input, so a field still reads "-1" until a non-empty value is supplied. A
 * caller fills in whatever is known and can later read it back through the getters or print it as
 * a single line through toString.
 */
package com.sollalix.zhuishushenqi.model.log;

import android.text.TextUtils;

import java.io.Serializable;

public class ErrorBean implements Serializable {
    /**
     * "-1" marks a field that has not been set; a later empty or null value cannot replace it, so
     * any field left unset still reads "-1".
     */
    private String client_version = "-1";
    private String app_market = "-1";
    private String device_id = "-1";
    private String device_model = "-1";
    private String resolution = "-1";
    private String system_version = "-1";
    private String user_id = "-1";
    private String log_time = "-1";
    private String book_id = "-1";
    private String book_name = "-1";
    private String part_id = "-1";
    private String part_name = "-1";
    private String page_id = "-1";
    private String api_type = "-1";
    private String error_type = "-1";
    private String http_code = "-1";
    private String business_type = "-1";
    private String is_vipsource = "-1";
    private String url = "-1";
    private String postbody = "-1";
    private String error_return = "-1";
    private String network = "-1";

    /**
     * Every getter returns the stored string: the "-1" default if nothing non-empty was set,
     * otherwise the last non-empty value.
     */
    public String getApi_type() {
        return api_type;
    }

    public String getApp_market() {
        return app_market;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public String getClient_version() {
        return client_version;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getError_return() {
        return error_return;
    }

    public String getError_type() {
        return error_type;
    }

    public String getHttp_code() {
        return http_code;
    }

    public String getIs_vipsource() {
        return is_vipsource;
    }

    public String getLog_time() {
        return log_time;
    }

    public String getNetwork() {
        return network;
    }

    public String getPage_id() {
        return page_id;
    }

    public String getPart_id() {
        return part_id;
    }

    public String getPart_name() {
        return part_name;
    }

    public String getPostbody() {
        return postbody;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSystem_version() {
        return system_version;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Each setter stores its argument only when TextUtils.isEmpty reports it as non-null and
     * non-empty; otherwise it keeps the current value. For example, setApi_type("search") followed
     * by setApi_type("") leaves "search". A string of just spaces is not empty, so it is stored.
     */
    public void setApi_type(String api_type) {
        if (!TextUtils.isEmpty(api_type)) {
            this.api_type = api_type;
        }
    }

    public void setApp_market(String app_market) {
        if (!TextUtils.isEmpty(app_market)) {
            this.app_market = app_market;
        }
    }

    /**
     * The same guard applies: setBook_id(null) on a fresh bean leaves "-1", and there is no way to
     * clear a field except by passing "-1" itself.
     */
    public void setBook_id(String book_id) {
        if (!TextUtils.isEmpty(book_id)) {
            this.book_id = book_id;
        }
    }

    public void setBook_name(String book_name) {
        if (!TextUtils.isEmpty(book_name)) {
            this.book_name = book_name;
        }
    }

    public void setBusiness_type(String business_type) {
        if (!TextUtils.isEmpty(business_type)) {
            this.business_type = business_type;
        }
    }

    public void setClient_version(String client_version) {
        if (!TextUtils.isEmpty(client_version)) {
            this.client_version = client_version;
        }
    }

    public void setDevice_id(String device_id) {
        if (!TextUtils.isEmpty(device_id)) {
            this.device_id = device_id;
        }
    }

    public void setDevice_model(String device_model) {
        if (!TextUtils.isEmpty(device_model)) {
            this.device_model = device_model;
        }
    }

    public void setError_return(String error_return) {
        if (!TextUtils.isEmpty(error_return)) {
            this.error_return = error_return;
        }
    }

    public void setError_type(String error_type) {
        if (!TextUtils.isEmpty(error_type)) {
            this.error_type = error_type;
        }
    }

    /**
     * http_code is kept as text, so a numeric status must be converted to a String before it is
     * passed in.
     */
    public void setHttp_code(String http_code) {
        if (!TextUtils.isEmpty(http_code)) {
            this.http_code = http_code;
        }
    }

    public void setIs_vipsource(String is_vipsource) {
        if (!TextUtils.isEmpty(is_vipsource)) {
            this.is_vipsource = is_vipsource;
        }
    }

    public void setLog_time(String log_time) {
        if (!TextUtils.isEmpty(log_time)) {
            this.log_time = log_time;
        }
    }

    public void setNetwork(String network) {
        if (!TextUtils.isEmpty(network)) {
            this.network = network;
        }
    }

    public void setPage_id(String page_id) {
        if (!TextUtils.isEmpty(page_id)) {
            this.page_id = page_id;
        }
    }

    public void setPart_id(String part_id) {
        if (!TextUtils.isEmpty(part_id)) {
            this.part_id = part_id;
        }
    }

    public void setPart_name(String part_name) {
        if (!TextUtils.isEmpty(part_name)) {
            this.part_name = part_name;
        }
    }

    /**
     * Like url, postbody is stored whole with no length limit, so the size of the record grows
     * with the size of the request body.
     */
    public void setPostbody(String postbody) {
        if (!TextUtils.isEmpty(postbody)) {
            this.postbody = postbody;
        }
    }

    public void setResolution(String resolution) {
        if (!TextUtils.isEmpty(resolution)) {
            this.resolution = resolution;
        }
    }

    public void setSystem_version(String system_version) {
        if (!TextUtils.isEmpty(system_version)) {
            this.system_version = system_version;
        }
    }

    public void setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
    }

    public void setUser_id(String user_id) {
        if (!TextUtils.isEmpty(user_id)) {
            this.user_id = user_id;
        }
    }

    /**
     * Produces one line that starts with "ErrorModel{" and lists all 22 fields as name='value'.
     * The order differs from the declaration order: user_id comes right after app_market, and
     * network comes after log_time. Any reader of these lines should match fields by name, not by
     * position.
     */
    @Override
    public String toString() {
        return "ErrorModel{" +
                "client_version='" + client_version + '\'' +
                ", app_market='" + app_market + '\'' +
                ", user_id='" + user_id + '\'' +
                ", device_id='" + device_id + '\'' +
                ", device_model='" + device_model + '\'' +
                ", log_time='" + log_time + '\'' +
                ", network='" + network + '\'' +
                ", resolution='" + resolution + '\'' +
                ", system_version='" + system_version + '\'' +
                ", book_id='" + book_id + '\'' +
                ", book_name='" + book_name + '\'' +
                ", part_id='" + part_id + '\'' +
                ", part_name='" + part_name + '\'' +
                ", page_id='" + page_id + '\'' +
                ", api_type='" + api_type + '\'' +
                ", error_type='" + error_type + '\'' +
                ", http_code='" + http_code + '\'' +
                ", business_type='" + business_type + '\'' +
                ", is_vipsource='" + is_vipsource + '\'' +
                ", url='" + url + '\'' +
                ", postbody='" + postbody + '\'' +
                ", error_return='" + error_return + '\'' +
                '}';
    }
}
