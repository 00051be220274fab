/*
 * Models a response made of an ok flag and a data object that lists complaint entries; each entry
 * pairs a complainType code and a name with a count.
 */
package com.sollalix.zhuishushenqi.adcenter.bean;

import java.io.Serializable;
import java.util.List;

public class AdComplainListBean implements Serializable {
    public ComplainDataBean data;
    public boolean ok;

    public static class ComplaintBean implements Serializable {
        public int complainCount;
        public int complainType;
        public String name;

        /**
         * complainCount is not set here, so it stays 0 until something assigns it.
         */
        public ComplaintBean(int complainType, String name) {
            this.complainType = complainType;
            this.name = name;
        }
    }

    public class ComplainDataBean implements Serializable {
        public List<ComplaintBean> list;

        public List<ComplaintBean> getComplaintList() {
            return list;
        }
    }

}
