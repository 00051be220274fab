/*
 * Reads a feed type code from a response that holds data, an ecode and a msg. The TYPE_* constants
 * name the codes 0, 1 and 2.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

public class IncentiveFeedTypeBean {
    public static final int TYPE_SDK = 2;
    public static final int TYPE_SELF = 1;
    public static final int TYPE_UNKNOWN = 0;
    private DataBean data;
    private int ecode;
    private String msg;

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = -928455664258576283L;
        private int type;

        private DataBean() {
        }
    }

    /**
     * Returns data.type, or 0 (TYPE_UNKNOWN) when data is null.
     */
    public int getType() {
        DataBean dataBean = this.data;
        if (dataBean != null) {
            return dataBean.type;
        }
        return 0;
    }

    /**
     * Success means ecode equals 0; msg is not consulted.
     */
    public boolean isSuccessFul() {
        return this.ecode == 0;
    }
}
