/*
 * Holds category options for choosing reading preferences: a list of DataBean groups, each with a
 * gender label, an order and a list of CatsBean categories, plus an ok flag and maxSelect. The
 * classes only store these values. Nothing here sorts by order or limits a selection to maxSelect,
 * so callers that need either must do it themselves.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.ArrayList;

public class RecommendUserPreference {
    /**
     * Declared as ArrayList rather than List, so setData accepts only ArrayList instances.
     */
    private ArrayList<DataBean> data;
    /**
     * An int limit carried with the data; it stays 0 when no value is set.
     */
    private int maxSelect;
    private boolean ok;

    /**
     * A static nested class, so it can be created without an enclosing RecommendUserPreference
     * instance.
     */
    public static class DataBean {
        private ArrayList<CatsBean> cats;
        private String gender;
        private int order;

        /**
         * Each category pairs a display name with a majorCate and its own order within the group.
         */
        public static class CatsBean {
            private String majorCate;
            private String name;
            private int order;

            public String getMajorCate() {
                return this.majorCate;
            }

            public String getName() {
                return this.name;
            }

            public int getOrder() {
                return this.order;
            }

            public void setMajorCate(String majorCate) {
                this.majorCate = majorCate;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrder(int order) {
                this.order = order;
            }
        }

        public ArrayList<CatsBean> getCats() {
            return this.cats;
        }

        public String getGender() {
            return this.gender;
        }

        public int getOrder() {
            return this.order;
        }

        public void setCats(ArrayList<CatsBean> cats) {
            this.cats = cats;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }

    public ArrayList<DataBean> getData() {
        return this.data;
    }

    public int getMaxSelect() {
        return this.maxSelect;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
