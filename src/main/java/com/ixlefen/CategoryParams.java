package com.ixlefen;

/**
 * A query for the books of a tag: the tag, filters, paging and the asking user.
 */
public class CategoryParams {
    private String tag;
    private String packageName;
    private String version;
    private String sort;
    private String price;
    private String status;
    private String updated;
    private String wordCount;
    private int start;
    private int limit;
    private String token;
    private String alias;
    private String gender;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getWordCount() {
        return wordCount;
    }

    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }


    public static class CategoryParamsBuilder {
        private final CategoryParams params = new CategoryParams();

        public CategoryParamsBuilder setTag(String tag) {
            params.tag = tag;
            return this;
        }

        public CategoryParamsBuilder setPackageName(String packageName) {
            params.packageName = packageName;
            return this;
        }

        public CategoryParamsBuilder setVersion(String version) {
            params.version = version;
            return this;
        }

        public CategoryParamsBuilder setSort(String sort) {
            params.sort = sort;
            return this;
        }

        public CategoryParamsBuilder setPrice(String price) {
            params.price = price;
            return this;
        }

        public CategoryParamsBuilder setStatus(String status) {
            params.status = status;
            return this;
        }

        public CategoryParamsBuilder setUpdated(String updated) {
            params.updated = updated;
            return this;
        }

        public CategoryParamsBuilder setWordCount(String wordCount) {
            params.wordCount = wordCount;
            return this;
        }

        public CategoryParamsBuilder setStart(int start) {
            params.start = start;
            return this;
        }

        public CategoryParamsBuilder setLimit(int limit) {
            params.limit = limit;
            return this;
        }

        public CategoryParamsBuilder setToken(String token) {
            params.token = token;
            return this;
        }

        public CategoryParamsBuilder setAlias(String alias) {
            params.alias = alias;
            return this;
        }

        public CategoryParamsBuilder setGender(String gender) {
            params.gender = gender;
            return this;
        }

        public CategoryParams build() {
            return params;
        }
    }
}
