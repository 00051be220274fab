/*
 * Holds the on/off switches for the sections of a book detail screen, plus a layout flag and a
 * list of field names. The constructor calls showAll, so a new instance has all ten section flags
 * on. initAll turns those same ten flags off so a caller can then enable just a chosen subset with
 * the setters. Neither showAll nor initAll touches isLeftTextRightPic or fieldConfig: the layout
 * flag changes only through setBasicStyle, and the list only through setFieldConfig.
 */
package com.sollalix.zhuishushenqi.model;

import android.text.TextUtils;

import java.util.List;

public class BookInfoViewConfig {
    private List<String> fieldConfig;
    private boolean isLeftTextRightPic;
    private boolean isShowAuthorBook;
    private boolean isShowBookData;
    private boolean isShowBookList;
    private boolean isShowCatalog;
    private boolean isShowContentbasic;
    private boolean isShowEditorRecommend;
    private boolean isShowFirstChapter;
    private boolean isShowHotReview;
    private boolean isShowOpenVip;
    private boolean isShowOtherReaderBook;

    /**
     * A new config shows every section until something turns flags off, so code that never loads a
     * config falls back to the full screen.
     */
    public BookInfoViewConfig() {
        showAll();
    }

    public List<String> getFieldConfig() {
        return this.fieldConfig;
    }

    /**
     * Clears all ten section flags in one call, leaving the layout flag and fieldConfig as they
     * were. The usual pattern is to call this first and then switch on each section one at a time.
     */
    public void initAll() {
        this.isShowOpenVip = false;
        this.isShowBookData = false;
        this.isShowEditorRecommend = false;
        this.isShowContentbasic = false;
        this.isShowCatalog = false;
        this.isShowFirstChapter = false;
        this.isShowHotReview = false;
        this.isShowAuthorBook = false;
        this.isShowOtherReaderBook = false;
        this.isShowBookList = false;
    }

    public boolean isLeftTextRightPic() {
        return this.isLeftTextRightPic;
    }

    public boolean isShowAuthorBook() {
        return this.isShowAuthorBook;
    }

    public boolean isShowBookData() {
        return this.isShowBookData;
    }

    public boolean isShowBookList() {
        return this.isShowBookList;
    }

    public boolean isShowCatalog() {
        return this.isShowCatalog;
    }

    public boolean isShowContentbasic() {
        return this.isShowContentbasic;
    }

    public boolean isShowEditorRecommend() {
        return this.isShowEditorRecommend;
    }

    public boolean isShowFirstChapter() {
        return this.isShowFirstChapter;
    }

    public boolean isShowHotReview() {
        return this.isShowHotReview;
    }

    public boolean isShowOpenVip() {
        return this.isShowOpenVip;
    }

    public boolean isShowOtherReaderBook() {
        return this.isShowOtherReaderBook;
    }

    public void setBasicStyle(String basicStyle) {
        // TextUtils.equals is null-safe, so only the exact string "2" sets the flag; null, "1", or
        // "02" all leave it false, and any call overwrites the value from an earlier call.
        this.isLeftTextRightPic = TextUtils.equals("2", basicStyle);
    }

    public void setFieldConfig(List<String> fieldConfig) {
        this.fieldConfig = fieldConfig;
    }

    public void setShowAuthorBook(boolean isShowAuthorBook) {
        this.isShowAuthorBook = isShowAuthorBook;
    }

    public void setShowBookData(boolean isShowBookData) {
        this.isShowBookData = isShowBookData;
    }

    public void setShowBookList(boolean isShowBookList) {
        this.isShowBookList = isShowBookList;
    }

    public void setShowCatalog(boolean isShowCatalog) {
        this.isShowCatalog = isShowCatalog;
    }

    public void setShowContentbasic(boolean isShowContentbasic) {
        this.isShowContentbasic = isShowContentbasic;
    }

    public void setShowEditorRecommend(boolean isShowEditorRecommend) {
        this.isShowEditorRecommend = isShowEditorRecommend;
    }

    public void setShowFirstChapter(boolean isShowFirstChapter) {
        this.isShowFirstChapter = isShowFirstChapter;
    }

    public void setShowHotReview(boolean isShowHotReview) {
        this.isShowHotReview = isShowHotReview;
    }

    public void setShowOpenVip(boolean isShowOpenVip) {
        this.isShowOpenVip = isShowOpenVip;
    }

    public void setShowOtherReaderBook(boolean isShowOtherReaderBook) {
        this.isShowOtherReaderBook = isShowOtherReaderBook;
    }

    /**
     * Sets the same ten flags that initAll clears, back to true.
     */
    public void showAll() {
        this.isShowOpenVip = true;
        this.isShowBookData = true;
        this.isShowEditorRecommend = true;
        this.isShowContentbasic = true;
        this.isShowCatalog = true;
        this.isShowFirstChapter = true;
        this.isShowHotReview = true;
        this.isShowAuthorBook = true;
        this.isShowOtherReaderBook = true;
        this.isShowBookList = true;
    }
}
