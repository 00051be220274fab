/*
 * Flat record of one error report, every field a string. It holds app and device details, the user
 * and time, the book, part and page involved, and the request: API type, URL, POST body, HTTP
 * code, network and what came back. Every field starts as "-1", so an unset field still has a
 * value when read or printed. Most setters assign unconditionally. The setters for client_version,
 * app_market, device_id, device_model, log_time and user_id ignore null or empty input and keep
 * the previous value. toString lists all 22 fields in a fixed order.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.text.TextUtils;

public class ErrorModel {

  /**
   * "-1" marks a field that has not been given a value; the guarded setters leave it in place when
   * they receive null or empty input.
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


  public ErrorModel() {
  }

  /**
   * Assigns the 16 report-specific fields with no empty check, so a null argument replaces "-1"
   * with null. client_version, app_market, device_id, device_model, resolution and system_version
   * are not parameters and keep "-1" until their setters run.
   */
  public ErrorModel(String user_id, String log_time, String book_id,
      String book_name, String part_id, String part_name,
      String page_id, String api_type, String error_type,
      String http_code, String business_type, String is_vipsource,
      String url, String postbody, String error_return, String network) {
    this.user_id = user_id;
    this.log_time = log_time;
    this.book_id = book_id;
    this.book_name = book_name;
    this.part_id = part_id;
    this.part_name = part_name;
    this.page_id = page_id;
    this.api_type = api_type;
    this.error_type = error_type;
    this.http_code = http_code;
    this.business_type = business_type;
    this.is_vipsource = is_vipsource;
    this.url = url;
    this.postbody = postbody;
    this.error_return = error_return;
    this.network = network;
  }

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

  public void setApi_type(String api_type) {
    this.api_type = api_type;
  }

  public void setApp_market(String app_market) {
    // TextUtils.isEmpty is true for both null and "", so either leaves the current value
    // unchanged; setApp_market("") on a new object still leaves "-1".
    if (!TextUtils.isEmpty(app_market)) {
      this.app_market = app_market;
    }

  }

  public void setBook_id(String book_id) {
    this.book_id = book_id;
  }

  public void setBook_name(String book_name) {
    this.book_name = book_name;
  }

  public void setBusiness_type(String business_type) {
    this.business_type = business_type;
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
    this.error_return = error_return;
  }

  public void setError_type(String error_type) {
    this.error_type = error_type;
  }

  public void setHttp_code(String http_code) {
    this.http_code = http_code;
  }

  public void setIs_vipsource(String is_vipsource) {
    this.is_vipsource = is_vipsource;
  }

  public void setLog_time(String log_time) {
    // Unlike the constructor, which stores log_time as given, this setter keeps the old value for
    // null or empty input, as setUser_id does.
    if (!TextUtils.isEmpty(log_time)) {
      this.log_time = log_time;
    }
  }

  public void setNetwork(String network) {
    this.network = network;
  }

  public void setPage_id(String page_id) {
    this.page_id = page_id;
  }

  public void setPart_id(String part_id) {
    this.part_id = part_id;
  }

  public void setPart_name(String part_name) {
    this.part_name = part_name;
  }

  public void setPostbody(String postbody) {
    this.postbody = postbody;
  }

  /**
   * resolution and system_version have no guard, so null here does overwrite "-1", while the
   * guarded device fields keep it.
   */
  public void setResolution(String resolution) {
    this.resolution = resolution;
  }

  public void setSystem_version(String system_version) {
    this.system_version = system_version;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setUser_id(String user_id) {
    if (!TextUtils.isEmpty(user_id)) {
      this.user_id = user_id;
    }
  }

  @Override
  public String toString() {
    // Field order differs from declaration order: user_id, log_time and network appear among the
    // device fields. A null field prints as null through string concatenation.
    return "ErrorModel{"
        + "client_version='" + client_version + '\''
        + ", app_market='" + app_market + '\''
        + ", user_id='" + user_id + '\''
        + ", device_id='" + device_id + '\''
        + ", device_model='" + device_model + '\''
        + ", log_time='" + log_time + '\''
        + ", network='" + network + '\''
        + ", resolution='" + resolution + '\''
        + ", system_version='" + system_version + '\''
        + ", book_id='" + book_id + '\''
        + ", book_name='" + book_name + '\''
        + ", part_id='" + part_id + '\''
        + ", part_name='" + part_name + '\''
        + ", page_id='" + page_id + '\''
        + ", api_type='" + api_type + '\''
        + ", error_type='" + error_type + '\''
        + ", http_code='" + http_code + '\''
        + ", business_type='" + business_type + '\''
        + ", is_vipsource='" + is_vipsource + '\''
        + ", url='" + url + '\''
        + ", postbody='" + postbody + '\''
        + ", error_return='" + error_return + '\''
        + '}';
  }
}
