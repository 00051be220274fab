/*
 * Holds a list of copy-writing entries, each tying a CopyWritingBean of main and deputy text to an
 * _id, admin, bookType, platform and position number. The outer list and each entry's copyWriting
 * can be null when not set. Readers walking copyWritings to pick a line must therefore check both
 * levels.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class VipTxtConfigBean {
    private List<CopyWritingsBean> copyWritings;

    /**
     * Singular holder nested inside each CopyWritingsBean; mainCopy and deputyCopy are independent
     * strings, and either may be null.
     */
    public static class CopyWritingBean {
        private String deputyCopy;
        private String mainCopy;

        public String getDeputyCopy() {
            return this.deputyCopy;
        }

        public String getMainCopy() {
            return this.mainCopy;
        }

        public void setDeputyCopy(String deputyCopy) {
            this.deputyCopy = deputyCopy;
        }

        public void setMainCopy(String mainCopy) {
            this.mainCopy = mainCopy;
        }
    }

    public static class CopyWritingsBean {
        private String _id;
        private int admin;
        /**
         * Starts at -1 rather than 0, so an entry whose bookType was never set reads -1 and stays
         * distinct from an explicit 0.
         */
        private int bookType = -1;
        private CopyWritingBean copyWriting;
        private int platform;
        private int position;

        public int getAdmin() {
            return this.admin;
        }

        public int getBookType() {
            return this.bookType;
        }

        public CopyWritingBean getCopyWriting() {
            return this.copyWriting;
        }

        public int getPlatform() {
            return this.platform;
        }

        public int getPosition() {
            return this.position;
        }

        /**
         * The underscore-style accessor follows the _id field name, so the property stays _id.
         */
        public String get_id() {
            return this._id;
        }

        public void setAdmin(int admin) {
            this.admin = admin;
        }

        public void setBookType(int bookType) {
            this.bookType = bookType;
        }

        public void setCopyWriting(CopyWritingBean copyWriting) {
            this.copyWriting = copyWriting;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

    public List<CopyWritingsBean> getCopyWritings() {
        return this.copyWritings;
    }

    public void setCopyWritings(List<CopyWritingsBean> copyWritings) {
        this.copyWritings = copyWritings;
    }
}
