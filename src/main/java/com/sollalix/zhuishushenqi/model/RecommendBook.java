/*
 * Describes one recommended book: title, author, cover, categories, chapter count, rating,
 * follower and retention figures, update date, contacts and several flags. It extends
 * BookCornerBean and overrides getFullCover to build a full cover address from
 * ApiService.staticsImageBase and the stored cover path. Every other method gets or sets a single
 * field. Because it is Serializable, serializing it also serializes the contacts list, rating and
 * date it holds.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class RecommendBook extends BookCornerBean implements Serializable {
    private String author;
    /**
     * buytype and sizetype are plain ints with no named constants here, so their values pass
     * through unchanged.
     */
    private int buytype;
    private int chaptersCount;
    /**
     * Held exactly as given to setContacts and stays null until set.
     */
    private List<ContactsBean> contacts;
    private String cover;
    private String cps;
    private String editorComment;
    private String enSource;
    private boolean hasCp;
    private String icon;
    /**
     * Exposed as isRecommend and setRecommend, so the setter drops the is prefix.
     */
    private boolean isRecommend;
    private String lastChapter;
    /**
     * Counts such as latelyFollower and chaptersCount are ints that default to 0 when unset.
     */
    private int latelyFollower;
    private boolean advertRead;
    private boolean allowVoucher;
    private String majorCate;
    private String minorCate;
    /**
     * The property name differs from the field name: the accessors are getBookRating and
     * setBookRating.
     */
    private BookRating rating;
    /**
     * Stored as a double and returned unrounded.
     */
    private double retentionRatio;
    private String shortIntro;
    private int sizetype;
    private String slogan;
    private String title;
    /**
     * A java.util.Date, unlike the string update text in RatingBean. getUpdated hands back the
     * same reference, so changes made to the returned Date show up in this object.
     */
    private Date updated;
    /**
     * The underscore fields _gg, _id, _le, _mm and _ss keep the underscore in their accessor
     * names, for example is_gg and set_gg.
     */
    private boolean _gg;
    private String _id;
    private boolean _le;
    private boolean _mm;
    private boolean _ss;

    public String getAuthor() {
        return this.author;
    }

    public BookRating getBookRating() {
        return this.rating;
    }

    public int getBuytype() {
        return this.buytype;
    }

    public int getChaptersCount() {
        return this.chaptersCount;
    }

    public List<ContactsBean> getContacts() {
        return this.contacts;
    }

    public String getCover() {
        return this.cover;
    }

    public String getCps() {
        return this.cps;
    }

    public String getEditorComment() {
        return this.editorComment;
    }

    public String getEnSource() {
        return this.enSource;
    }

    @Override
    public String getFullCover() {
        return ApiService.staticsImageBase + getCover();
    }

    public String getIcon() {
        return this.icon;
    }

    public String getLastChapter() {
        return this.lastChapter;
    }

    public int getLatelyFollower() {
        return this.latelyFollower;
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

    public String getShortIntro() {
        return this.shortIntro;
    }

    public int getSizetype() {
        return this.sizetype;
    }

    public String getSlogan() {
        return this.slogan;
    }

    public String getTitle() {
        return this.title;
    }

    public Date getUpdated() {
        return this.updated;
    }

    public String get_id() {
        return this._id;
    }

    public boolean isAdvertRead() {
        boolean advertRead = this.advertRead;
        return false;
    }

    public boolean isAllowVoucher() {
        return this.allowVoucher;
    }

    public boolean isHasCp() {
        return this.hasCp;
    }

    public boolean isRecommend() {
        return this.isRecommend;
    }

    public boolean is_gg() {
        return this._gg;
    }

    public boolean is_le() {
        return this._le;
    }

    public boolean is_mm() {
        return this._mm;
    }

    public boolean is_ss() {
        return this._ss;
    }

    public void setAdvertRead(boolean advertRead) {
        this.advertRead = advertRead;
    }

    public void setAllowVoucher(boolean allowVoucher) {
        this.allowVoucher = allowVoucher;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookRating(BookRating bookRating) {
        this.rating = bookRating;
    }

    public void setBuytype(int buytype) {
        this.buytype = buytype;
    }

    public void setChaptersCount(int chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public void setContacts(List<ContactsBean> contacts) {
        this.contacts = contacts;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCps(String cps) {
        this.cps = cps;
    }

    public void setEditorComment(String editorComment) {
        this.editorComment = editorComment;
    }

    public void setEnSource(String enSource) {
        this.enSource = enSource;
    }

    public void setHasCp(boolean hasCp) {
        this.hasCp = hasCp;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public void setLatelyFollower(int latelyFollower) {
        this.latelyFollower = latelyFollower;
    }

    public void setMajorCate(String majorCate) {
        this.majorCate = majorCate;
    }

    public void setMinorCate(String minorCate) {
        this.minorCate = minorCate;
    }

    /**
     * Writes the isRecommend field; the parameter name lacks the is prefix.
     */
    public void setRecommend(boolean recommend) {
        this.isRecommend = recommend;
    }

    public void setRetentionRatio(double retentionRatio) {
        this.retentionRatio = retentionRatio;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public void setSizetype(int sizetype) {
        this.sizetype = sizetype;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public void set_gg(boolean _gg) {
        this._gg = _gg;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void set_le(boolean _le) {
        this._le = _le;
    }

    public void set_mm(boolean _mm) {
        this._mm = _mm;
    }

    public void set_ss(boolean _ss) {
        this._ss = _ss;
    }
}
