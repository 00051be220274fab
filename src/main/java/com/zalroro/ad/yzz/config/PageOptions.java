package com.zalroro.ad.yzz.config;

/**
 * What an ad page is opened with: the reader's book, chapter and display state, and the page's
 * callbacks. Built with {@link Builder}.
 */
public final class PageOptions {

    public AdBidCallback bidCallback;
    public IMembershipCallback membershipCallback;
    public int gender;
    public int bgType;
    public int inNoAdTime;
    public int activeCall;
    public int darkMode;
    public String bookId;
    public String sceneId;
    public int chapterNo;

    public static final class Builder {

        private final PageOptions options = new PageOptions();

        public Builder bidCallback(AdBidCallback callback) {
            options.bidCallback = callback;
            return this;
        }

        public Builder setMembershipCallback(IMembershipCallback callback) {
            options.membershipCallback = callback;
            return this;
        }

        public Builder gender(int gender) {
            options.gender = gender;
            return this;
        }

        public Builder bgType(int bgType) {
            options.bgType = bgType;
            return this;
        }

        public Builder isInNoAdTime(int inNoAdTime) {
            options.inNoAdTime = inNoAdTime;
            return this;
        }

        public Builder isActiveCall(int activeCall) {
            options.activeCall = activeCall;
            return this;
        }

        public Builder isDarkMode(int darkMode) {
            options.darkMode = darkMode;
            return this;
        }

        public Builder bookId(String bookId) {
            options.bookId = bookId;
            return this;
        }

        public Builder sceneId(String sceneId) {
            options.sceneId = sceneId;
            return this;
        }

        public Builder chapterNo(int chapterNo) {
            options.chapterNo = chapterNo;
            return this;
        }

        public PageOptions build() {
            return options;
        }
    }
}
