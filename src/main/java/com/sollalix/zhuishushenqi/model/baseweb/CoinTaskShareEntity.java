/*
 * Holds the parameters of a coin-task share: a share type, activity and user ids, group and items
 * as raw strings, and two optional title-and-link pairs for a face code and an invite code.
 * FaceCode and InviteCode have the same shape but are separate types, so one cannot stand in where
 * the other is expected. No field is checked or given a default, and absent values stay null.
 */
package com.sollalix.zhuishushenqi.model.baseweb;

public class CoinTaskShareEntity {
    private String sharetype;
    private String acId;
    private String userId;
    private String group;
    /**
     * Kept as one string; this class does not split or parse it.
     */
    private String items;
    private FaceCode facecode;
    private InviteCode invitecode;

    public String getAcId() {
        return acId;
    }

    public FaceCode getFacecode() {
        return facecode;
    }

    public String getGroup() {
        return group;
    }

    public InviteCode getInvitecode() {
        return invitecode;
    }

    public String getItems() {
        return items;
    }

    public String getSharetype() {
        return sharetype;
    }

    public String getUserId() {
        return userId;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public void setFacecode(FaceCode facecode) {
        this.facecode = facecode;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setInvitecode(InviteCode invitecode) {
        this.invitecode = invitecode;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public void setSharetype(String sharetype) {
        this.sharetype = sharetype;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Declared static, so it can be built without an enclosing CoinTaskShareEntity instance;
     * InviteCode below is declared the same way.
     */
    public static class FaceCode {
        private String title;
        private String link;

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class InviteCode {
        private String title;
        private String link;

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
