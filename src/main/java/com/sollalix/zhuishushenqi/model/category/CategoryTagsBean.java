/*
 * Carries a list of tags and an ok flag. Each TagsBean has a display name, a separate search name,
 * a gender, a book count and an isAll marker, and every member stores or returns its value as
 * given.
 */
package com.sollalix.zhuishushenqi.model.category;

import java.util.List;

public class CategoryTagsBean {
    private boolean ok;
    private List<TagsBean> tags;

    public static class TagsBean {
        /**
         * Plain int with no range check; a negative value is kept as set.
         */
        private int bookCount;
        private String gender;
        /**
         * Read through isIsAll and written through setIsAll, so the bean property is named isAll
         * rather than all.
         */
        private boolean isAll;
        private String name;
        /**
         * Kept separate from name; nothing here derives one from the other.
         */
        private String searchName;

        public int getBookCount() {
            return this.bookCount;
        }

        public String getGender() {
            return this.gender;
        }

        public String getName() {
            return this.name;
        }

        public String getSearchName() {
            return this.searchName;
        }

        public boolean isIsAll() {
            return this.isAll;
        }

        public void setBookCount(int bookCount) {
            this.bookCount = bookCount;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIsAll(boolean isAll) {
            this.isAll = isAll;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSearchName(String searchName) {
            this.searchName = searchName;
        }
    }

    public List<TagsBean> getTags() {
        return this.tags;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }
}
