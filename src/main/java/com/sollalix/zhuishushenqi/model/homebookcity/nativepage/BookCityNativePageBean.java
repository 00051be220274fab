/*
 * Wraps a page response as an ok flag plus a list of BookCityNodeDataBean nodes.
 */
package com.sollalix.zhuishushenqi.model.homebookcity.nativepage;

import java.io.Serializable;
import java.util.List;

public class BookCityNativePageBean implements Serializable {

    /**
     * ok : true
     */

    private static final long serialVersionUID = 6124368170311138263L;
    private boolean ok;
    /**
     * Null until setData runs. The getter returns this same list, not a copy, and ok is never
     * checked against it.
     */
    private List<BookCityNodeDataBean> data;

    public List<BookCityNodeDataBean> getData() {
        return data;
    }

    public boolean isOk() {
        return ok;
    }

    public void setData(List<BookCityNodeDataBean> data) {
        this.data = data;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
