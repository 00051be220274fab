/*
 * Groups an array of SsTocRow entries under one resourceid string; each row also carries its own
 * resourceid field.
 */
package com.sollalix.zhuishushenqi.model.mixtoc;

public class SsTocRoot {

    private String resourceid;
    private SsTocRow[] rows;

    public String getResourceid() {
        return resourceid;
    }

    public SsTocRow[] getRows() {
        return rows;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public void setRows(SsTocRow[] rows) {
        this.rows = rows;
    }
}
