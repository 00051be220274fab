package com.ixlefen;

/**
 * The title search's query: the keyword, the paging offset, and the sort and filter choices.
 */
public class SearchParams {
    private String query;
    private int start;
    private String onlyTitle;
    private String sort;
    private String cat;
    private String tag;
    private String isSerial;
    private String price;
    private String wordCount;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getOnlyTitle() {
        return onlyTitle;
    }

    public void setOnlyTitle(String onlyTitle) {
        this.onlyTitle = onlyTitle;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIsSerial() {
        return isSerial;
    }

    public void setIsSerial(String isSerial) {
        this.isSerial = isSerial;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getWordCount() {
        return wordCount;
    }

    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }

    /** Moves the paging offset past the books just shown. */
    public void increaseStart(int count) {
        start += count;
    }

    public static class SearchParamsBuilder {
        private final SearchParams params = new SearchParams();

        public SearchParamsBuilder setQuery(String query) {
            params.query = query;
            return this;
        }

        public SearchParamsBuilder setStart(int start) {
            params.start = start;
            return this;
        }

        public SearchParamsBuilder setOnlyTitle(String onlyTitle) {
            params.onlyTitle = onlyTitle;
            return this;
        }

        public SearchParamsBuilder setSort(String sort) {
            params.sort = sort;
            return this;
        }

        public SearchParamsBuilder setCat(String cat) {
            params.cat = cat;
            return this;
        }

        public SearchParamsBuilder setTag(String tag) {
            params.tag = tag;
            return this;
        }

        public SearchParamsBuilder setIsSerial(String isSerial) {
            params.isSerial = isSerial;
            return this;
        }

        public SearchParamsBuilder setPrice(String price) {
            params.price = price;
            return this;
        }

        public SearchParamsBuilder setWordCount(String wordCount) {
            params.wordCount = wordCount;
            return this;
        }

        public SearchParams build() {
            return params;
        }
    }
}
