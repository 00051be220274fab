/*
 * Holds the result of generating an article URL: an int ecode and a DataBean with an innerUserId
 * and a url. If they were never set, ecode reads 0 and data reads null, so the url can be reached
 * only after a null check on data.
 */
package com.sollalix.zhuishushenqi.model.siyu;

public class GenerateArticleUrlResultBean {
    private DataBean data;
    private int ecode;

    public DataBean getData() {
        return data;
    }

    public int getEcode() {
        return ecode;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setEcode(int ecode) {
        this.ecode = ecode;
    }

    public static class DataBean {
        private String innerUserId;
        private String url;

        public String getInnerUserId() {
            return innerUserId;
        }

        public String getUrl() {
            return url;
        }

        public void setInnerUserId(String innerUserId) {
            this.innerUserId = innerUserId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
