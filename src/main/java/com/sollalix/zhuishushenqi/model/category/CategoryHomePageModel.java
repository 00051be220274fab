/*
 * Holds the category home page: four lists of CategoryBean (female, male, picture and press) and
 * an ok flag. Both classes are Serializable, so an instance can be written with Java serialization
 * as long as the lists it holds are serializable as well. Each CategoryBean keeps its fields
 * exactly as they are set. getFullCoverUrls is its one derived value: it builds full cover image
 * addresses from bookCover.
 */
package com.sollalix.zhuishushenqi.model.category;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding or
 * removing fields changes it, and instances serialized before the change then fail to load.
 */
public class CategoryHomePageModel implements Serializable {
    private List<CategoryBean> female;
    private List<CategoryBean> male;
    private boolean ok;
    private List<CategoryBean> picture;
    private List<CategoryBean> press;

    public static class CategoryBean implements Serializable {
        private String alias;
        private int bookCount;
        private List<String> bookCover;
        private String gender;
        private String icon;
        /**
         * Read with isFootEmptyView and written with setFootEmptyView; nothing here derives it
         * from the other fields.
         */
        private boolean isFootEmptyView;
        private String localMainTitle;
        private int monthlyCount;
        private String name;

        public String getAlias() {
            return this.alias;
        }

        public int getBookCount() {
            return this.bookCount;
        }

        public List<String> getBookCover() {
            return this.bookCover;
        }

        // Always returns at least three entries, padded with empty strings.
        public List<String> getFullCoverUrls() {
            // Builds a new list on every call, so editing the result does not change bookCover.
            ArrayList arrayList = new ArrayList();
            List<String> list = this.bookCover;
            // A null or empty bookCover skips straight to the padding step, which gives three
            // empty strings.
            if (list != null && list.size() > 0) {
                for (String cover : this.bookCover) {
                    // Each cover path becomes base + path + -coverxxl with no null check, so a
                    // null entry turns into the text null inside the address.
                    arrayList.add(ApiService.staticsImageBase + cover + "-coverxxl");
                }
            }
            // Only pads and never trims: two covers give two addresses plus one empty string,
            // while five covers give five addresses.
            if (arrayList.size() < 3) {
                int size = 3 - arrayList.size();
                for (int i = 0; i < size; i++) {
                    arrayList.add("");
                }
            }
            return arrayList;
        }

        public String getGender() {
            return this.gender;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getLocalMainTitle() {
            return this.localMainTitle;
        }

        public int getMonthlyCount() {
            return this.monthlyCount;
        }

        public String getName() {
            return this.name;
        }

        public boolean isFootEmptyView() {
            return this.isFootEmptyView;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setBookCount(int bookCount) {
            this.bookCount = bookCount;
        }

        public void setBookCover(List<String> bookCover) {
            this.bookCover = bookCover;
        }

        public void setFootEmptyView(boolean isFootEmptyView) {
            this.isFootEmptyView = isFootEmptyView;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLocalMainTitle(String localMainTitle) {
            this.localMainTitle = localMainTitle;
        }

        public void setMonthlyCount(int monthlyCount) {
            this.monthlyCount = monthlyCount;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public List<CategoryBean> getFemale() {
        return this.female;
    }

    public List<CategoryBean> getMale() {
        return this.male;
    }

    public List<CategoryBean> getPicture() {
        return this.picture;
    }

    public List<CategoryBean> getPress() {
        return this.press;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setFemale(List<CategoryBean> female) {
        this.female = female;
    }

    public void setMale(List<CategoryBean> male) {
        this.male = male;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setPicture(List<CategoryBean> picture) {
        this.picture = picture;
    }

    public void setPress(List<CategoryBean> press) {
        this.press = press;
    }
}
