/*
 * Holds share-book pop-up data: an ok flag and a list of PopBean entries, each with an activity
 * id, a list of book strings, an expiry value, styling, a link and text. Whether a ShareFromBean
 * is attached decides the entry's role. getShareType and getSettingKey both derive "invitee" when
 * shareFrom is non-null and "inviter" when it is null, so the two agree.
 */
package com.sollalix.zhuishushenqi.model.sharebook;

import java.util.List;

public class ShareBookDialogInfo {
    private boolean ok;
    private List<PopBean> pop;

    public List<PopBean> getPop() {
        return pop;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setPop(List<PopBean> pop) {
        this.pop = pop;
    }

    public static class PopBean {
        private String activityId;
        private List<String> books;
        private long expired;
        private String fontColor;
        private String img;
        private String link;
        private ShareFromBean shareFrom;
        private String text;

        public String getActivityId() {
            return activityId;
        }

        public List<String> getBooks() {
            return books;
        }

        public long getExpired() {
            return expired;
        }

        public String getFontColor() {
            return fontColor;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        /**
         * Joins activityId and the role with an underscore. For activityId "a1" with shareFrom
         * set, the result is "a1_invitee"; with no shareFrom it is "a1_inviter". String
         * concatenation turns a null activityId into the text "null" rather than throwing.
         */
        public String getSettingKey() {
            return activityId + "_" + (shareFrom != null ? "invitee" : "inviter");
        }

        public ShareFromBean getShareFrom() {
            return shareFrom;
        }

        /**
         * Uses the same null test on shareFrom as getSettingKey, so changing one test without the
         * other would make the key and the type disagree.
         */
        public String getShareType() {
            return shareFrom != null ? "invitee" : "inviter";
        }

        public String getText() {
            return text;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setBooks(List<String> books) {
            this.books = books;
        }

        public void setExpired(long expired) {
            this.expired = expired;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setShareFrom(ShareFromBean shareFrom) {
            this.shareFrom = shareFrom;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Carries a name and an avatar. Only whether this object is present, not its contents,
         * switches the role to invitee.
         */
        public static class ShareFromBean {
            private String avatar;
            private String name;

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
