/*
 * Serializable holder of book details and launch options. Most fields are public, so callers can
 * write them directly as well as through the few setters. Besides plain getters, it offers a few
 * derived views: getFullCoverUrl builds an image address from coverUrl, isNetSearchReader and
 * isRandomUser test fixed codes in mode and fromSourcePage, and toString prints most fields,
 * including the nested ReaderOtherIntentParam.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;
import java.util.Date;

public class ReaderIntentBookInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes. Changing it makes Java serialization reject old data with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7060210544600464481L;
    public boolean advertRead;
    public boolean allowFree;
    public boolean allowVoucher;
    public String author;
    public boolean bookAllResource;
    public int bookChapterCount;
    public Bitmap bookCover;
    public String bookId;
    public boolean bookIsMonthly;
    public String bookTitle;
    public int buyType;
    public boolean canThreeDayFreeRead;
    public String contentType;
    public boolean continueUseMonthlyKey;
    public String coverUrl;
    public String enSource;
    public String fileName;
    public String filePath;
    public String fromChangeSource;
    public int fromPage;
    public String fromWhere;
    public boolean hasOtherSources;
    public boolean hideLoading;
    public boolean isSerial;
    public boolean isUpdate;
    public String lastChapter;
    public String lastChapterTitle;
    /**
     * May be null. toString then prints "null" for it rather than failing, because string
     * concatenation handles null.
     */
    public ReaderOtherIntentParam mOtherIntentParam;
    public String majorCate;
    public String minorCate;
    public int mode;
    public int sizeType;
    public String tocId;
    public String txtLocalFlag;
    public Date updated;
    public boolean userAllResource;
    public int fromSourcePage;
    /**
     * Starts at 0 and is not part of toString.
     */
    public long clickTs = 0;

    public String getAuthor() {
        return this.author;
    }

    public String getBookId() {
        return this.bookId;
    }

    public String getBookTitle() {
        return this.bookTitle;
    }

    public int getBuyType() {
        return this.buyType;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public int getFromSourcePage() {
        return this.fromSourcePage;
    }

    public String getFullCoverUrl() {
        // Empty or null coverUrl gives "". Otherwise the result is the base plus the path plus the
        // suffix; for example, "/a.jpg" becomes staticsImageBase + "/a.jpg-coverxxl".
        return TextUtils.isEmpty(this.coverUrl) ? "" : ApiService.staticsImageBase + this.coverUrl + "-coverxxl";
    }

    public String getLastChapterTitle() {
        return this.lastChapterTitle;
    }

    public String getMajorCate() {
        return this.majorCate;
    }

    public int getMode() {
        return this.mode;
    }

    public int getSizeType() {
        return this.sizeType;
    }

    public String getTocId() {
        return this.tocId;
    }

    /**
     * The advertRead field is ignored here but is still printed by toString, so the logged value
     * can differ from what this returns.
     */
    public boolean isAdvertRead() {
        // advert reading is always reported as off
        return false;
    }

    public boolean isAllowFree() {
        return this.allowFree;
    }

    public boolean isAllowVoucher() {
        return this.allowVoucher;
    }

    public boolean isBookAllResource() {
        return this.bookAllResource;
    }

    public boolean isBookIsMonthly() {
        return this.bookIsMonthly;
    }

    public boolean isCanThreeDayFreeRead() {
        return this.canThreeDayFreeRead;
    }

    public boolean isContinueUseMonthlyKey() {
        return this.continueUseMonthlyKey;
    }

    public boolean isHasOtherSources() {
        return this.hasOtherSources;
    }

    public boolean isHideLoading() {
        return this.hideLoading;
    }

    public boolean isNetSearchReader() {
        // True only when mode equals 15. Any other mode, including the default 0, gives false.
        return this.mode == 15;
    }

    public boolean isRandomUser() {
        // True only for fromSourcePage 1 or 4; the default 0, or 2, gives false. It reads this
        // object's own field, not the mFromSourcePage held in mOtherIntentParam.
        return this.fromSourcePage == 1 || this.fromSourcePage == 4;
    }

    public boolean isSerial() {
        return this.isSerial;
    }

    public boolean isUpdate() {
        return this.isUpdate;
    }

    public boolean isUserAllResource() {
        return this.userAllResource;
    }

    public void setAllowFree(boolean allowFree) {
        this.allowFree = allowFree;
    }

    /**
     * Writes only this object's field. The value inside mOtherIntentParam is left as it is, so the
     * two can differ.
     */
    public void setFromSourcePage(int fromSourcePage) {
        this.fromSourcePage = fromSourcePage;
    }

    public void setHideLoading(boolean hideLoading) {
        this.hideLoading = hideLoading;
    }

    public void setLastChapterTitle(String lastChapterTitle) {
        this.lastChapterTitle = lastChapterTitle;
    }

    public void setSerial(boolean serial) {
        this.isSerial = serial;
    }

    @Override
    public String toString() {
        // Left out of this output are allowFree, bookCover, enSource, fileName, fromPage,
        // fromWhere, hideLoading, isSerial, lastChapter, lastChapterTitle, minorCate, updated and
        // clickTs.
        return "ReaderIntentBookInfo{bookId='" + this.bookId + "', author='" + this.author + "', majorCate='" + this.majorCate + "', bookTitle='" + this.bookTitle + "', tocId='" + this.tocId + "', sizeType=" + this.sizeType + ", coverUrl='" + this.coverUrl + "', contentType='" + this.contentType + "', bookAllResource=" + this.bookAllResource + ", userAllResource=" + this.userAllResource + ", continueUseMonthlyKey=" + this.continueUseMonthlyKey + ", canThreeDayFreeRead=" + this.canThreeDayFreeRead + ", bookIsMonthly=" + this.bookIsMonthly + ", allowVoucher=" + this.allowVoucher + ", isUpdate=" + this.isUpdate + ", hasOtherSources=" + this.hasOtherSources + ", buyType=" + this.buyType + ", advertRead=" + this.advertRead + ", mode=" + this.mode + ", filePath='" + this.filePath + "', txtLocalFlag='" + this.txtLocalFlag + "', fromChangeSource='" + this.fromChangeSource + "', bookChapterCount=" + this.bookChapterCount + ", fromSourcePage=" + this.fromSourcePage + ", mOtherIntentParam=" + this.mOtherIntentParam + '}';
    }
}
