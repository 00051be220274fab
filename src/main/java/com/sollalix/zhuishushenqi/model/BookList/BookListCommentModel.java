/*
 * Holds a page of book-list comments: an envelope of code, msg, detail, ok and total wraps a list
 * of DataBean entries. Each entry carries one comment with its author's display data and, where
 * set, a parent comment's content, nickname and user id. Everything is plain getters and setters
 * except getFullAvatar, which prefixes a shared image base to the stored thumbnail path. Nothing
 * here validates or fills fields; they hold whatever was set.
 */
package com.sollalix.zhuishushenqi.model.BookList;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.util.Date;
import java.util.List;

public class BookListCommentModel {
    private String code;
    private List<DataBean> data;
    private String detail;
    private String msg;
    private boolean ok;
    /**
     * total is kept separately from data, so it is not derived from the list's size here.
     */
    private int total;

    public String getCode() {
        return this.code;
    }

    public List<DataBean> getData() {
        return this.data;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getTotal() {
        return this.total;
    }

    public boolean isOk() {
        return ok;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One comment entry; the parent fields and the owner and praise flags are independent values,
     * none computed from the others.
     */
    public static class DataBean {
        private String _id;
        private String content;
        /**
         * created is a Date, unlike the String creation time in BookListDetailModel.DataBean, so
         * formatting is left to callers.
         */
        private Date created;
        private boolean isBooklistOwner;
        private boolean isOwner;
        private boolean isPraise;
        private int lv;
        private String nickname;
        private String parentContent;
        private String parentNickname;
        private String parentuserId;
        /**
         * praiseCount is stored as given; setting isPraise does not change it.
         */
        private int praiseCount;
        private String thumbnail;
        private String userId;

        public String getContent() {
            return this.content;
        }

        public Date getCreated() {
            return this.created;
        }

        /**
         * Builds the avatar URL by plain concatenation of ApiService.staticsImageBase and
         * thumbnail, with no separator added; a null thumbnail yields the base followed by the
         * text null.
         */
        public String getFullAvatar() {
            return ApiService.staticsImageBase + this.thumbnail;
        }

        public int getLv() {
            return this.lv;
        }

        public String getNickname() {
            return this.nickname;
        }

        public String getParentContent() {
            return this.parentContent;
        }

        public String getParentNickname() {
            return this.parentNickname;
        }

        public String getParentuserId() {
            return this.parentuserId;
        }

        public int getPraiseCount() {
            return this.praiseCount;
        }

        public String getThumbnail() {
            return this.thumbnail;
        }

        public String getUserId() {
            return this.userId;
        }

        public String get_id() {
            return this._id;
        }

        /**
         * Under JavaBeans naming, isBooklistOwner with setBooklistOwner exposes the property
         * booklistOwner, while isIsOwner and isIsPraise below expose isOwner and isPraise.
         */
        public boolean isBooklistOwner() {
            return this.isBooklistOwner;
        }

        public boolean isIsOwner() {
            return this.isOwner;
        }

        public boolean isIsPraise() {
            return this.isPraise;
        }

        public void setBooklistOwner(boolean isBooklistOwner) {
            this.isBooklistOwner = isBooklistOwner;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreated(Date created) {
            this.created = created;
        }

        public void setIsOwner(boolean isOwner) {
            this.isOwner = isOwner;
        }

        public void setIsPraise(boolean isPraise) {
            this.isPraise = isPraise;
        }

        public void setLv(int lv) {
            this.lv = lv;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setParentContent(String parentContent) {
            this.parentContent = parentContent;
        }

        public void setParentNickname(String parentNickname) {
            this.parentNickname = parentNickname;
        }

        public void setParentuserId(String parentuserId) {
            this.parentuserId = parentuserId;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * set_id takes a parameter named id but writes _id, the field get_id returns.
         */
        public void set_id(String id) {
            this._id = id;
        }
    }
}
