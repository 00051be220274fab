/*
 * Carries a response with an ok flag and a list of books. Each book extends the shared summary
 * with a site, a comment, free-limit flags and a remaining free count, and can build its full
 * cover address from the summary's cover path.
 */
package com.sollalix.zhuishushenqi.model.endpage;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.BookSummary;

import java.util.List;

public class FreeLimitRecommendModel {

    private List<BooksBean> books;

    private boolean ok;

    public List<BooksBean> getBooks() {
        return books;
    }

    public boolean isOk() {
        return ok;
    }

    public void setBooks(List<BooksBean> books) {
        this.books = books;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public static class BooksBean extends BookSummary {

        private String site;

        private String comment;

        /**
         * Starts true, so a book that is never set otherwise counts as enabled; its accessors are
         * named isDealBookEnable and setDealBookEnable.
         */
        private boolean isdealBookEnable = true;
        /**
         * 是否免费
         */
        private boolean free;
        /**
         * 免费剩余数量
         */
        private int freeNum;
        /**
         * 是否是空白页
         */
        private boolean isEmptyView;

        public String getComment() {
            return comment;
        }

        public int getFreeNum() {
            return freeNum;
        }

        /**
         * Joins the image base, the cover path from the summary and a fixed suffix, so a cover of
         * "/a.jpg" gives base + "/a.jpg-coverxxl". A null cover puts the text "null" in the middle
         * instead of throwing.
         */
        public String getFullCoverUrl() {
            return ApiService.staticsImageBase + getCover() + "-coverxxl";
        }

        public String getSite() {
            return site;
        }

        public boolean isDealBookEnable() {
            return isdealBookEnable;
        }

        public boolean isEmptyView() {
            return isEmptyView;
        }

        public boolean isFree() {
            return free;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setDealBookEnable(boolean isdealBookEnable) {
            this.isdealBookEnable = isdealBookEnable;
        }

        public void setEmptyView(boolean isEmptyView) {
            this.isEmptyView = isEmptyView;
        }

        public void setFree(boolean free) {
            this.free = free;
        }

        public void setFreeNum(int freeNum) {
            this.freeNum = freeNum;
        }

        public void setSite(String site) {
            this.site = site;
        }
    }
}
