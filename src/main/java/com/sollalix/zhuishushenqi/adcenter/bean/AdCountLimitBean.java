/*
 * Models a response made of an ok flag and one named limit group; the group carries a schema
 * string and a list of items, each with a name, a sort order and an integer value.
 */
package com.sollalix.zhuishushenqi.adcenter.bean;

import java.io.Serializable;
import java.util.List;

public class AdCountLimitBean {
    public AdLimitBean data;
    public boolean ok;

    public class AdLimitBean implements Serializable {
        public List<ItemBean> items;
        public String name;
        public String schema;

        public List<ItemBean> getItems() {
            return items;
        }
    }

    public class ItemBean implements Serializable {
        public String name;
        public int sort;
        public int value;
    }

}
