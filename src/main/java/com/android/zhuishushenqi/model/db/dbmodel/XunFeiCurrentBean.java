package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Row of the speech engine's current-voice table, registered in the schema; nothing reads it yet.
 */
public class XunFeiCurrentBean {

    public Long id;

    public XunFeiCurrentBean() {
    }

    public XunFeiCurrentBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
