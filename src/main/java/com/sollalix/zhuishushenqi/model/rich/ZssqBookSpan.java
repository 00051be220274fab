/*
 * Span for a book mention in a post. It holds book metadata set through setters and, when clicked,
 * gives the book id and title to a BookHelpJumper and then performs it. The base class calls
 * onSpanClick only with a non-null action, and that action must be a BookHelpJumper or the cast
 * fails. Apart from the id and title, the fields are only stored here and returned by getters.
 */
package com.sollalix.zhuishushenqi.model.rich;

import android.app.Activity;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.ixlefen.ActivityAction;
import com.ixlefen.BookHelpJumper;
import com.ixlefen.NumberFormatUtil;

public class ZssqBookSpan extends BaseZssqPostSpan {

    public ZssqBookSpan() {
        // isSerial starts true, unlike the other boolean flags, which start false; setSerial can
        // change it.
        this.isSerial = true;
    }

    private boolean allowFree;
    private boolean allowMonthly;
    private String author;
    private String BookTitle;
    private String BookId;
    private String contentType;
    private String cover;
    private int latelyFollower;
    private String majorCateV2;
    private String minorCateV2;
    private boolean onShelve;
    private boolean isSerial;
    private double retentionRatio;
    private String superscript;
    private int wordCount;

    public String getAuthor() {
        return this.author;
    }

    public String getBookId() {
        return this.BookId;
    }

    public String getBookTitle() {
        return this.BookTitle;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getCover() {
        return this.cover;
    }

    public String getFullCover() {
        // Concatenates the image base, the raw cover value and the "-coverl" suffix, so cover
        // "/x.jpg" gives staticsImageBase + "/x.jpg-coverl". A null cover puts the text "null" in
        // the middle.
        return ApiService.staticsImageBase + getCover() + "-coverl";
    }

    public int getLatelyFollower() {
        return this.latelyFollower;
    }

    /**
     * These getters drop the V2 suffix but return the V2 fields set by setMajorCateV2 and
     * setMinorCateV2.
     */
    public String getMajorCate() {
        return this.majorCateV2;
    }

    public String getMinorCate() {
        return this.minorCateV2;
    }

    public double getRetentionRatio() {
        return this.retentionRatio;
    }

    public String getSuperscript() {
        return this.superscript;
    }

    public int getWordCount() {
        return this.wordCount;
    }

    public boolean isAllowFree() {
        return this.allowFree;
    }

    public boolean isAllowMonthly() {
        return this.allowMonthly;
    }

    /**
     * A blank superscript gives false. Otherwise the match is exact and case-sensitive, so
     * "Exclusive" also gives false.
     */
    public boolean isExclusive() {
        if (!NumberFormatUtil.isBlank(this.superscript)) {
            return this.superscript.equals("exclusive");
        }
        return false;
    }

    /**
     * Same rule as isExclusive, matching "firstlaunch" exactly.
     */
    public boolean isFirstLaunch() {
        if (!NumberFormatUtil.isBlank(this.superscript)) {
            return this.superscript.equals("firstlaunch");
        }
        return false;
    }

    public boolean isOnShelve() {
        return this.onShelve;
    }

    public boolean isSerial() {
        return this.isSerial;
    }

    @Override
    public void onSpanClick(Activity activity, ActivityAction activityAction) {
        // The cast comes before the null check, so an action of another type throws
        // ClassCastException. setBookData must precede perform so the jump uses this span's book.
        BookHelpJumper bookHelpJumper = (BookHelpJumper) activityAction;
        if (bookHelpJumper != null) {
            bookHelpJumper.setBookData(this.BookId, this.BookTitle);
            bookHelpJumper.perform(activity);
        }
    }

    public void setAllowFree(boolean allowFree) {
        this.allowFree = allowFree;
    }

    public void setAllowMonthly(boolean allowMonthly) {
        this.allowMonthly = allowMonthly;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookId(String s) {
        this.BookId = s;
    }

    public void setBookTitle(String s) {
        this.BookTitle = s;
    }

    public void setContentType(String s) {
        this.contentType = s;
    }

    public void setCover(String s) {
        this.cover = s;
    }

    public void setLatelyFollower(int s) {
        this.latelyFollower = s;
    }

    public void setMajorCateV2(String s) {
        this.majorCateV2 = s;
    }

    public void setMinorCateV2(String s) {
        this.minorCateV2 = s;
    }

    public void setOnShelve(boolean onShelve) {
        this.onShelve = onShelve;
    }

    public void setRetentionRatio(double retentionRatio) {
        this.retentionRatio = retentionRatio;
    }

    public void setSerial(boolean serial) {
        this.isSerial = serial;
    }

    public void setSuperscript(String superscript) {
        this.superscript = superscript;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }
}
