/*
 * Sorts category entries into four lists (female, male, picture and press) next to an ok flag.
 * Each CatsBean carries a gender, a major name and its minor names. Setters store the given lists
 * as they are, and nothing here keeps an entry's gender field consistent with the list it sits in.
 */
package com.sollalix.zhuishushenqi.model.category;

import java.util.List;

public class CategoryCatsModel {
    private List<CatsBean> female;
    private List<CatsBean> male;
    /**
     * Plain flag; no getter here checks it before returning the lists.
     */
    private boolean ok;
    private List<CatsBean> picture;
    private List<CatsBean> press;

    /**
     * Has the same fields as CategoryCatsBean.DataBean but is a separate type, so values cannot be
     * passed between the two without copying each field.
     */
    public static class CatsBean {
        private String gender;
        private String major;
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

    public List<CatsBean> getFemale() {
        return this.female;
    }

    public List<CatsBean> getMale() {
        return this.male;
    }

    public List<CatsBean> getPicture() {
        return this.picture;
    }

    public List<CatsBean> getPress() {
        return this.press;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setFemale(List<CatsBean> female) {
        this.female = female;
    }

    public void setMale(List<CatsBean> male) {
        this.male = male;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setPicture(List<CatsBean> picture) {
        this.picture = picture;
    }

    public void setPress(List<CatsBean> press) {
        this.press = press;
    }
}
