/*
 * Holds one row with a serialname string, a resourceid string and an integer serialid; serialid
 * defaults to 0 when never set, while the strings default to null.
 */
package com.sollalix.zhuishushenqi.model.mixtoc;

public class SsTocRow {

    private String serialname;
    private String resourceid;
    private int serialid;

    public String getResourceid() {
        return resourceid;
    }

    public int getSerialid() {
        return serialid;
    }

    public String getSerialname() {
        return serialname;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public void setSerialid(int serialid) {
        this.serialid = serialid;
    }

    public void setSerialname(String serialname) {
        this.serialname = serialname;
    }
}
