/*
 * Describes a book recommendation popup. It holds a global switch, timing and per-day limits, and
 * a list of Book entries to show. canPopup checks only the switch and whether the list has
 * entries. Each Book decides for itself whether it is usable through isValid, and builds a full
 * image URL from a path that may be relative.
 */
package com.sollalix.zhuishushenqi.model;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;
import java.util.List;

public class BookRecommendPopup implements Serializable {
    private static final long serialVersionUID = 7137428227247416492L;
    public List<Book> books;
    public String code;
    public String msg;
    public boolean ok;
    public int popTimeInterval;
    public boolean recommendPopSwitch;
    public int userBookDayPopNum;
    public int userDayPopNum;

    public static class Book implements Serializable {
        private static final long serialVersionUID = -2003000038074167400L;
        public String bookId;
        public String bookName;
        public String contentType;
        public String imageId;
        public String imageUrl;
        public int order;
        public String recommendTitle;

        public String getFullImageUrl() {
            if (TextUtils.isEmpty(this.imageUrl) || this.imageUrl.startsWith("https://") || this.imageUrl.startsWith("http://")) {
                return this.imageUrl;
            }
            return ApiService.staticsImageBase + this.imageUrl;
        }

        public boolean isValid() {
            // A book counts as usable only when it has both a non-empty id and a non-empty image
            // URL; the other fields are not checked.
            return !TextUtils.isEmpty(this.bookId) && !TextUtils.isEmpty(this.imageUrl);
        }
    }

    /**
     * Returns true only when the switch is on and books is non-null and non-empty. It does not
     * check the individual books, the time interval, or the daily counts.
     */
    public boolean canPopup() {
        if (this.recommendPopSwitch) {
            List<Book> list = this.books;
            if (!(list == null || list.isEmpty())) {
                return true;
            }
        }
        return false;
    }
}
