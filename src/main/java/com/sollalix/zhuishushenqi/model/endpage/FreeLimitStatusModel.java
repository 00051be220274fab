/*
 * Wraps a response with an ok flag and a data block describing free-limit status. The block has a
 * free flag, a time value, a maximum and a current count, a tip text and a list of book strings.
 */
package com.sollalix.zhuishushenqi.model.endpage;

import java.util.List;

public class FreeLimitStatusModel {

    private DataBean data;
    private boolean ok;

    public DataBean getData() {
        return data;
    }

    public boolean isOk() {
        return ok;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public static class DataBean {

        private boolean free;
        private int freeTime;
        /**
         * maxNum and num are plain ints with no relation enforced between them, so any check such
         * as num not exceeding maxNum is left to the caller.
         */
        private int maxNum;
        private String tips;
        private int num;

        /**
         * Null until it is set, so callers must check it before iterating when a response has no
         * such list.
         */
        private List<String> books;

        public List<String> getBooks() {
            return books;
        }

        public int getFreeTime() {
            return freeTime;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public int getNum() {
            return num;
        }

        public String getTips() {
            return tips;
        }

        public boolean isFree() {
            return free;
        }

        public void setBooks(List<String> books) {
            this.books = books;
        }

        public void setFree(boolean free) {
            this.free = free;
        }

        public void setFreeTime(int freeTime) {
            this.freeTime = freeTime;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
