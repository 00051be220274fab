/*
 * Carries a banner response with an ok flag, an error text and a list of items. Each item exposes
 * its id, names, image, type, status, address and several dates as public fields without
 * accessors.
 */
package com.sollalix.zhuishushenqi.model.feed;

import java.util.Date;
import java.util.List;

public class HotBannerBean {

    public boolean ok;
    public String error;
    public List<BannerItemBean> banners;

    public static class BannerItemBean {

        public String _id;
        public String title;
        public String name;
        public String image;
        public String type;
        public String flag;
        public Date start;
        public Date end;
        public String status;
        public String umeng;
        public Date created;
        public String url;
        public Date updated;
    }
}
