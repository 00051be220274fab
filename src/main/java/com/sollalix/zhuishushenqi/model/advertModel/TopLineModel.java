/*
 * Assembles the fields of an ad request: a list of Adslot entries, api_version, an AppModel, a
 * Device, ip, request_id, source_type, ua and uid. It is only a data holder, so nothing fills or
 * checks these values here. TopLineResponse has a request_id field of the same name alongside its
 * ads.
 */
package com.sollalix.zhuishushenqi.model.advertModel;

import java.util.List;

public class TopLineModel {
    /**
     * Each Adslot describes one slot with its id, type, position and accepted sizes; the list is
     * null until set.
     */
    private List<Adslot> adslots;
    private String api_version;
    private AppModel app;
    private Device device;
    private String ip;
    /**
     * Kept as a plain string; nothing here generates it or compares it with the response's
     * request_id.
     */
    private String request_id;
    private String source_type;
    private String ua;
    private String uid;

    public List<Adslot> getAdslots() {
        return this.adslots;
    }

    public String getApi_version() {
        return this.api_version;
    }

    public AppModel getApp() {
        return this.app;
    }

    public Device getDevice() {
        return this.device;
    }

    public String getIp() {
        return this.ip;
    }

    public String getRequest_id() {
        return this.request_id;
    }

    public String getSource_type() {
        return this.source_type;
    }

    public String getUa() {
        return this.ua;
    }

    public String getUid() {
        return this.uid;
    }

    public void setAdslots(List<Adslot> adslots) {
        this.adslots = adslots;
    }

    public void setApi_version(String api_version) {
        this.api_version = api_version;
    }

    public void setApp(AppModel appModel) {
        this.app = appModel;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
