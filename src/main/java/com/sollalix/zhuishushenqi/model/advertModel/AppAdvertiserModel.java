/*
 * Wraps an advert configuration response: an ok flag, a message and a nested AdvertConfig whose
 * list holds VideoAdvertConfigBean entries. Callers reach the entries through
 * getData().getAdverts(), and either step may return null when not set.
 */
package com.sollalix.zhuishushenqi.model.advertModel;

import java.util.List;

public class AppAdvertiserModel {
    private AdvertConfig data;
    private String msg;
    private boolean ok;

    /**
     * Holds only the adverts list, which is null until setAdverts is called.
     */
    public static class AdvertConfig {
        private List<VideoAdvertConfigBean> adverts;

        public List<VideoAdvertConfigBean> getAdverts() {
            return this.adverts;
        }

        public void setAdverts(List<VideoAdvertConfigBean> adverts) {
            this.adverts = adverts;
        }
    }

    public AdvertConfig getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setData(AdvertConfig advertConfig) {
        this.data = advertConfig;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
