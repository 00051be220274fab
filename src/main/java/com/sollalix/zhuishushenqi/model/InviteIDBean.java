/*
 * Holds an invite lookup result: an ok flag, the query string and a DocBean with group, params,
 * prentice and promoter strings. Each field starts null or false until its setter runs, so getDoc
 * can return null.
 */
package com.sollalix.zhuishushenqi.model;

public class InviteIDBean {
    private DocBean doc;
    private boolean ok;
    private String query;

    /**
     * Static nested class, so it can be created without an enclosing InviteIDBean. All four fields
     * are plain strings stored as given.
     */
    public static class DocBean {
        private String group;
        private String params;
        private String prentice;
        private String promoter;

        public String getGroup() {
            return this.group;
        }

        public String getParams() {
            return this.params;
        }

        public String getPrentice() {
            return this.prentice;
        }

        public String getPromoter() {
            return this.promoter;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public void setPrentice(String prentice) {
            this.prentice = prentice;
        }

        public void setPromoter(String promoter) {
            this.promoter = promoter;
        }
    }

    public DocBean getDoc() {
        return this.doc;
    }

    public String getQuery() {
        return this.query;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setDoc(DocBean doc) {
        this.doc = doc;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
