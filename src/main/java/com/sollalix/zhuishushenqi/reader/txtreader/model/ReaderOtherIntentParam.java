/*
 * Serializable set of extra launch options. It can be filled through setters, the four-argument
 * constructor, the static newInstance or the nested Builder. Builder writes straight into one
 * instance, and build returns that same instance, so calls made on the Builder after build still
 * change the returned object. Builder covers only some fields; fromWhere, operate, playingText,
 * readPercentage and readerSourceFrom must be set on the built object through setters.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.model;

import java.io.Serializable;

public class ReaderOtherIntentParam implements Serializable {
    private String mBookInfoSource;
    private boolean isFromBookDetailContinueRead;
    private int mFromSourcePage;
    private String mFromWhere;
    private boolean isFromSplashUser;
    private boolean isNoQuestionOrAnswerUser;
    private boolean isQuestionUser;
    /**
     * The array is stored and returned as the same reference by setOperate and getOperate, so
     * later edits to it by a caller show up here.
     */
    private String[] mOperate;
    private String mPlayingText;
    private int mReadPercentage;
    private int mReaderSourceFrom;

    /**
     * Leaves strings and the array null, ints 0 and booleans false. Builder and newInstance start
     * from this state.
     */
    public ReaderOtherIntentParam() {
    }

    public static class Builder {
        /**
         * The field is public, so callers can read or change the instance before build is called.
         */
        public ReaderOtherIntentParam param = new ReaderOtherIntentParam();

        public Builder bookInfoSource(String bookInfoSource) {
            this.param.setBookInfoSource(bookInfoSource);
            return this;
        }

        public Builder fromBookDetailContinueRead(boolean isFromBookDetailContinueRead) {
            this.param.setFromBookDetailContinueRead(isFromBookDetailContinueRead);
            return this;
        }

        public Builder fromSplashUser(boolean isFromSplashUser) {
            this.param.setFromSplashUser(isFromSplashUser);
            return this;
        }

        public Builder noQuestionOrAnswerUser(boolean isNoQuestionOrAnswerUser) {
            this.param.setNoQuestionOrAnswerUser(isNoQuestionOrAnswerUser);
            return this;
        }

        public Builder questionUser(boolean isQuestionUser) {
            this.param.setQuestionUser(isQuestionUser);
            return this;
        }

        /**
         * Returns the shared instance, not a copy; two build calls on one Builder give the same
         * object.
         */
        public ReaderOtherIntentParam build() {
            return this.param;
        }

        public Builder fromSourcePage(int sourcePage) {
            this.param.setFromSourcePage(sourcePage);
            return this;
        }
    }

    public String getBookInfoSource() {
        return this.mBookInfoSource;
    }

    public int getFromSourcePage() {
        return this.mFromSourcePage;
    }

    public String getFromWhere() {
        return this.mFromWhere;
    }

    public String[] getOperate() {
        return this.mOperate;
    }

    public String getPlayingText() {
        return this.mPlayingText;
    }

    public int getReadPercentage() {
        return this.mReadPercentage;
    }

    public int getReaderSourceFrom() {
        return this.mReaderSourceFrom;
    }

    public boolean isFromBookDetailContinueRead() {
        return this.isFromBookDetailContinueRead;
    }

    public boolean isFromSplashUser() {
        return this.isFromSplashUser;
    }

    public boolean isNoQuestionOrAnswerUser() {
        return this.isNoQuestionOrAnswerUser;
    }

    public boolean isQuestionUser() {
        return this.isQuestionUser;
    }

    public void setBookInfoSource(String bookInfoSource) {
        this.mBookInfoSource = bookInfoSource;
    }

    public void setFromBookDetailContinueRead(boolean isFromBookDetailContinueRead) {
        this.isFromBookDetailContinueRead = isFromBookDetailContinueRead;
    }

    public void setFromSourcePage(int fromSourcePage) {
        this.mFromSourcePage = fromSourcePage;
    }

    public void setFromSplashUser(boolean isFromSplashUser) {
        this.isFromSplashUser = isFromSplashUser;
    }

    public void setFromWhere(String fromWhere) {
        this.mFromWhere = fromWhere;
    }

    public void setNoQuestionOrAnswerUser(boolean isNoQuestionOrAnswerUser) {
        this.isNoQuestionOrAnswerUser = isNoQuestionOrAnswerUser;
    }

    public void setOperate(String[] operate) {
        this.mOperate = operate;
    }

    public void setPlayingText(String playingText) {
        this.mPlayingText = playingText;
    }

    public void setQuestionUser(boolean isQuestionUser) {
        this.isQuestionUser = isQuestionUser;
    }

    public void setReadPercentage(int readPercentage) {
        this.mReadPercentage = readPercentage;
    }

    public void setReaderSourceFrom(int readerSourceFrom) {
        this.mReaderSourceFrom = readerSourceFrom;
    }

    @Override
    public String toString() {
        // Prints only fromSourcePage, bookInfoSource, isQuestionUser and isNoQuestionOrAnswerUser.
        // The other fields never show in this output.
        return "ReaderOtherIntentParam{mFromSourcePage=" + this.mFromSourcePage + ", mBookInfoSource='" + this.mBookInfoSource + '\'' + ", isQuestionUser=" + this.isQuestionUser + ", isNoQuestionOrAnswerUser=" + this.isNoQuestionOrAnswerUser + '}';
    }

    /**
     * Sets exactly the four fields that toString prints; the rest keep their default values.
     */
    public ReaderOtherIntentParam(int fromSourcePage, String bookInfoSource, boolean isQuestionUser, boolean isNoQuestionOrAnswerUser) {
        this.mFromSourcePage = fromSourcePage;
        this.mBookInfoSource = bookInfoSource;
        this.isQuestionUser = isQuestionUser;
        this.isNoQuestionOrAnswerUser = isNoQuestionOrAnswerUser;
    }

    /**
     * Sets only fromSourcePage, the same result as new Builder().fromSourcePage(value).build().
     */
    public static ReaderOtherIntentParam newInstance(int fromSourcePage) {
        ReaderOtherIntentParam param = new ReaderOtherIntentParam();
        param.setFromSourcePage(fromSourcePage);
        return param;
    }
}
