/*
 * Holds a book-list detail response: an envelope of code, msg, detail and ok around one DataBean
 * describing the list. DataBean carries the list's author, its books, per-category counts, tags
 * and counters. Each BooksBean pairs a BookBean with a comment, a creation Date and a
 * recommendIndex, which BookListDetailBody.translateBooks reads to build its items. BookBean
 * extends BookCornerBean and overrides getFullCover to build a cover URL from the shared image
 * base. All classes are plain mutable holders whose fields hold whatever was set, with no checks.
 */
package com.sollalix.zhuishushenqi.model.BookList;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.BookCornerBean;

import java.util.Date;
import java.util.List;

public class BookListDetailModel {
    private String code;
    /**
     * data is a single DataBean, unlike the comment model's list, so one response describes one
     * book list.
     */
    private DataBean data;

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getMsg() {
        return this.msg;
    }

    /**
     * detail, msg and ok are declared among the accessors; declaration order has no effect on the
     * class.
     */
    private String detail;

    /**
     * ok is a stored flag, read independently of code; nothing here derives one from the other.
     */
    public boolean isOk() {
        return ok;
    }

    private String msg;
    private boolean ok;

    /**
     * Setters overwrite without checks, so after setData(null) getData returns null and callers
     * must check before reading the list.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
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

    /**
     * Describes one book list; counts, flags and ids are stored as given and not recomputed from
     * the lists, so total is not tied to books.size() here.
     */
    public static class DataBean {
        private AuthorBean author;
        private List<BooksBean> books;
        private List<CatsBean> cats;
        private int collectorCount;
        private int commentCount;
        /**
         * created is kept as a String while updated is a Date, so the two timestamps need
         * different handling when compared or displayed.
         */
        private String created;
        private String desc;
        private String gender;
        private boolean isCollected;
        /**
         * isDistillate is a String, not a boolean like the other is-prefixed fields, so callers
         * compare its text rather than test it.
         */
        private String isDistillate;
        private boolean isDraft;
        private boolean isOwner;
        /**
         * shareLink is stored as text; the class builds no URL from it, unlike getFullCover.
         */
        private String shareLink;
        /**
         * stickStopTime is held as raw text; no parsing happens in this class.
         */
        private String stickStopTime;
        /**
         * tags is a list of plain strings; like books and cats, it stays null until a setter
         * assigns it.
         */
        private List<String> tags;
        private String title;
        /**
         * total, updateCount, collectorCount and commentCount are plain ints set from outside; one
         * never set reads as 0, the int default.
         */
        private int total;
        private int updateCount;
        private Date updated;
        private String _id;

        public AuthorBean getAuthor() {
            return this.author;
        }

        public List<BooksBean> getBooks() {
            return this.books;
        }

        public List<CatsBean> getCats() {
            return this.cats;
        }

        public int getCollectorCount() {
            return this.collectorCount;
        }

        public int getCommentCount() {
            return this.commentCount;
        }

        public String getCreated() {
            return this.created;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getGender() {
            return this.gender;
        }

        public String getIsDistillate() {
            return this.isDistillate;
        }

        public String getShareLink() {
            return this.shareLink;
        }

        public String getStickStopTime() {
            return this.stickStopTime;
        }

        public List<String> getTags() {
            return this.tags;
        }

        public String getTitle() {
            return this.title;
        }

        public int getTotal() {
            return this.total;
        }

        public int getUpdateCount() {
            return this.updateCount;
        }

        public Date getUpdated() {
            return this.updated;
        }

        public String get_id() {
            return this._id;
        }

        /**
         * Under JavaBeans naming, isIsCollected with setIsCollected exposes a property named
         * isCollected; isIsDraft and isIsOwner follow the same pattern.
         */
        public boolean isIsCollected() {
            return this.isCollected;
        }

        public boolean isIsDraft() {
            return this.isDraft;
        }

        public boolean isIsOwner() {
            return this.isOwner;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public void setBooks(List<BooksBean> books) {
            this.books = books;
        }

        public void setCats(List<CatsBean> cats) {
            this.cats = cats;
        }

        public void setCollectorCount(int collectorCount) {
            this.collectorCount = collectorCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIsCollected(boolean isCollected) {
            this.isCollected = isCollected;
        }

        public void setIsDistillate(String isDistillate) {
            this.isDistillate = isDistillate;
        }

        public void setIsDraft(boolean isDraft) {
            this.isDraft = isDraft;
        }

        public void setIsOwner(boolean isOwner) {
            this.isOwner = isOwner;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public void setStickStopTime(String stickStopTime) {
            this.stickStopTime = stickStopTime;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUpdateCount(int updateCount) {
            this.updateCount = updateCount;
        }

        public void setUpdated(Date updated) {
            this.updated = updated;
        }

        /**
         * set_id writes _id, which get_id returns; the parameter name id differs from the field
         * name.
         */
        public void set_id(String id) {
            this._id = id;
        }

        /**
         * Author of the list; activityAvatar, banreason, deviceid and gender are typed Object, so
         * they carry whatever value was set and callers must check the runtime type before use.
         */
        public static class AuthorBean {
            private Object activityAvatar;
            private String avatar;
            /**
             * banend is an int and banned a boolean here, while BookBean.banned below is an int;
             * the two are not interchangeable.
             */
            private int banend;
            private boolean banned;
            private Object banreason;
            private Object deviceid;
            private Object gender;
            private int lv;
            private String nickname;
            private String type;
            private String _id;

            public Object getActivityAvatar() {
                return this.activityAvatar;
            }

            public String getAvatar() {
                return this.avatar;
            }

            public int getBanend() {
                return this.banend;
            }

            public Object getBanreason() {
                return this.banreason;
            }

            public Object getDeviceid() {
                return this.deviceid;
            }

            public Object getGender() {
                return this.gender;
            }

            public int getLv() {
                return this.lv;
            }

            public String getNickname() {
                return this.nickname;
            }

            public String getType() {
                return this.type;
            }

            public String get_id() {
                return this._id;
            }

            public boolean isBanned() {
                return this.banned;
            }

            public void setActivityAvatar(Object activityAvatar) {
                this.activityAvatar = activityAvatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setBanend(int banend) {
                this.banend = banend;
            }

            public void setBanned(boolean banned) {
                this.banned = banned;
            }

            public void setBanreason(Object banreason) {
                this.banreason = banreason;
            }

            public void setDeviceid(Object deviceid) {
                this.deviceid = deviceid;
            }

            public void setGender(Object gender) {
                this.gender = gender;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void set_id(String id) {
                this._id = id;
            }
        }

        /**
         * One entry of the list: the book plus a comment, its creation Date and recommendIndex;
         * translateBooks copies recommendIndex into BookListItem.index and formats created into
         * text.
         */
        public static class BooksBean {
            private BookBean book;
            private String comment;
            /**
             * created stays a Date here; BookListDetailBody converts it with
             * DateTimeUtil.formatDateTime.
             */
            private Date created;
            private int recommendIndex;

            /**
             * translateBooks calls get_id on this value without a null check, so an entry without
             * a book cannot be translated.
             */
            public BookBean getBook() {
                return this.book;
            }

            public String getComment() {
                return this.comment;
            }

            public Date getCreated() {
                return this.created;
            }

            public int getRecommendIndex() {
                return this.recommendIndex;
            }

            public void setBook(BookBean book) {
                this.book = book;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setCreated(Date created) {
                this.created = created;
            }

            public void setRecommendIndex(int recommendIndex) {
                this.recommendIndex = recommendIndex;
            }

            /**
             * Book summary that extends BookCornerBean, so it can be used wherever that type is
             * expected, and supplies its own cover URL through getFullCover.
             */
            public static class BookBean extends BookCornerBean{
                /**
                 * author, cat, title and _id are plain strings with no checks; get_id supplies the
                 * id translateBooks copies into BookListItem.book.
                 */
                private String author;
                private String cat;
                private String cover;
                /**
                 * majorCate and minorCate are free text; CatsBean also holds a majorCate, but
                 * nothing here links the two.
                 */
                private String majorCate;
                private String minorCate;
                private String title;
                private String _id;
                /**
                 * banned is an int here, not a boolean, so it is read as a number.
                 */
                private int banned;
                private int latelyFollower;
                private String longIntro;
                private String site;
                private int wordCount;
                /**
                 * retentionRatio is a double stored as given; no range is enforced.
                 */
                private double retentionRatio;

                public String getAuthor() {
                    return this.author;
                }

                public int getBanned() {
                    return this.banned;
                }

                public String getCat() {
                    return this.cat;
                }

                public String getCover() {
                    return this.cover;
                }

                /**
                 * Concatenates ApiService.staticsImageBase, the cover path and the fixed suffix
                 * -coverxxl with no separators; for a cover of /a.jpg the result is the base
                 * followed by /a.jpg-coverxxl. Cover is read through getCover, so a subclass
                 * overriding getCover changes this URL too.
                 */
                @Override
                public String getFullCover() {
                    return ApiService.staticsImageBase + getCover() + "-coverxxl";
                }

                public int getLatelyFollower() {
                    return this.latelyFollower;
                }

                /**
                 * longIntro, site and latelyFollower are stored as given and are not used by
                 * getFullCover or translateBooks.
                 */
                public String getLongIntro() {
                    return this.longIntro;
                }

                public String getMajorCate() {
                    return this.majorCate;
                }

                public String getMinorCate() {
                    return this.minorCate;
                }

                public double getRetentionRatio() {
                    return this.retentionRatio;
                }

                public String getSite() {
                    return this.site;
                }

                public String getTitle() {
                    return this.title;
                }

                public int getWordCount() {
                    return this.wordCount;
                }

                public String get_id() {
                    return this._id;
                }

                public void setAuthor(String author) {
                    this.author = author;
                }

                public void setBanned(int banned) {
                    this.banned = banned;
                }

                public void setCat(String cat) {
                    this.cat = cat;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public void setLatelyFollower(int latelyFollower) {
                    this.latelyFollower = latelyFollower;
                }

                public void setLongIntro(String longIntro) {
                    this.longIntro = longIntro;
                }

                public void setMajorCate(String majorCate) {
                    this.majorCate = majorCate;
                }

                public void setMinorCate(String minorCate) {
                    this.minorCate = minorCate;
                }

                public void setRetentionRatio(double retentionRatio) {
                    this.retentionRatio = retentionRatio;
                }

                public void setSite(String site) {
                    this.site = site;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setWordCount(int wordCount) {
                    this.wordCount = wordCount;
                }

                public void set_id(String id) {
                    this._id = id;
                }
            }
        }

        /**
         * Per-category tally for the list: a majorCate name with its count, both stored as given.
         */
        public static class CatsBean {
            private int count;
            private String majorCate;

            public int getCount() {
                return this.count;
            }

            public String getMajorCate() {
                return this.majorCate;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setMajorCate(String majorCate) {
                this.majorCate = majorCate;
            }
        }
    }
}
