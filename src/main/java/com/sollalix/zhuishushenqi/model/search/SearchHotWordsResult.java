/*
 * Carries a hot search words response: an ok flag and a list of SearchHotWordsBean. Each bean is a
 * word with counters and markers that are stored and returned through plain getters and setters,
 * with no conversion or validation.
 */
package com.sollalix.zhuishushenqi.model.search;

import java.util.List;

public class SearchHotWordsResult {
    private List<SearchHotWordsBean> searchHotWords;
    private boolean ok;

    public List<SearchHotWordsBean> getSearchHotWords() {
        // This may return null, since no default list is substituted.
        return this.searchHotWords;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setOk(boolean paramBoolean) {
        this.ok = paramBoolean;
    }

    public void setSearchHotWords(List<SearchHotWordsBean> paramList) {
        this.searchHotWords = paramList;
    }

    /**
     * isNew and soaring are stored as ints and passed through unchecked; nothing here turns them
     * into booleans.
     */
    public static class SearchHotWordsBean {
        private int isNew;
        private int soaring;
        private int times;
        private String word;

        public int getIsNew() {
            return this.isNew;
        }

        public int getSoaring() {
            return this.soaring;
        }

        public int getTimes() {
            return this.times;
        }

        public String getWord() {
            return this.word;
        }

        public void setIsNew(int paramInt) {
            this.isNew = paramInt;
        }

        public void setSoaring(int paramInt) {
            this.soaring = paramInt;
        }

        public void setTimes(int paramInt) {
            this.times = paramInt;
        }

        public void setWord(String paramString) {
            this.word = paramString;
        }
    }
}
