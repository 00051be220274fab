/*
 * Holds an ok flag and one nested DataBean with a gender, a major name and a list of minor names,
 * all behind plain getters and setters with no checks. DataBean has the same fields as
 * CategoryCatsModel.CatsBean.
 */
package com.sollalix.zhuishushenqi.model.category;

import java.util.List;

public class CategoryCatsBean {
    /**
     * Null until setData is called, so a caller reading getData().getMins() must check both levels
     * for null.
     */
    private DataBean data;
    private boolean ok;

    public static class DataBean {
        private String gender;
        private String major;
        /**
         * Stored and returned as the same list instance; null stays null.
         */
        private List<String> mins;

        public String getGender() {
            return this.gender;
        }

        public String getMajor() {
            return this.major;
        }

        public List<String> getMins() {
            return this.mins;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public void setMins(List<String> mins) {
            this.mins = mins;
        }
    }

    public DataBean getData() {
        return this.data;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
