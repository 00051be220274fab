/*
 * Holds a popup-activity payload: an ok flag plus a list of ActivityDocBean entries, each carrying
 * text, a cover, start and end time strings, target and redirect fields, and an optional
 * ActivityRecommendBook. Every member is a plain field reached through getters and setters that do
 * no validation, so a field left unset reads as null, 0 or false. The two priority accessors are
 * the only ones that change stored data on the way out. Both classes implement Serializable with
 * fixed serialVersionUID values, and the outer toString prints each entry through the list's own
 * string form.
 */
package com.sollalix.zhuishushenqi.model.activitypopup;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ActivityPopupBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the field layout
     * stays compatible; the nested class declares its own separately.
     */
    private static final long serialVersionUID = -8115246192595946667L;
    private boolean ok;
    private List<ActivityDocBean> results;

    public static class ActivityDocBean implements Serializable {
        private static final long serialVersionUID = -7334722839059141509L;
        private int actType;
        private String cover;
        private String description;
        private String endTime;
        private String floatLayerPage;
        private boolean isRecommendBook;
        private String name;
        /**
         * Kept as a string; the two priority getters read it differently, one as text and one as
         * an int.
         */
        private String partInUserPriority;
        private ActivityRecommendBook recommendBook;
        private String redirectTitle;
        private int requireAuth;
        private String startTime;
        private String target;
        private String targetType;
        private String _id;

        public int getActType() {
            return this.actType;
        }

        public String getCover() {
            return this.cover;
        }

        public String getDescription() {
            return this.description;
        }

        public String getEndTime() {
            return this.endTime;
        }

        public String getFloatLayerPage() {
            return this.floatLayerPage;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Returns "" in place of null so callers can use string operations without a null check;
         * the field itself stays null.
         */
        public String getPartInUserPriority() {
            return this.partInUserPriority == null ? "" : this.partInUserPriority;
        }

        /**
         * Null or empty yields 0 without parsing. "5" yields 5. A value such as "high", or one
         * outside int range such as "3000000000", throws NumberFormatException, which is caught
         * and printed, and 0 is returned. A result of 0 therefore cannot tell an unset value from
         * a parsed zero.
         */
        public int getPartInUserPriorityIntValue() {
            if (!TextUtils.isEmpty(this.partInUserPriority)) {
                try {
                    return Integer.parseInt(this.partInUserPriority);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }

        public ActivityRecommendBook getRecommendBook() {
            return this.recommendBook;
        }

        public String getRedirectTitle() {
            return this.redirectTitle;
        }

        public int getRequireAuth() {
            return this.requireAuth;
        }

        public String getStartTime() {
            return this.startTime;
        }

        public String getTarget() {
            return this.target;
        }

        public String getTargetType() {
            return this.targetType;
        }

        public String get_id() {
            return this._id;
        }

        /**
         * The boolean flag and the recommendBook object are independent; setting one never changes
         * the other.
         */
        public boolean isRecommendBook() {
            return this.isRecommendBook;
        }

        public void setActType(int actType) {
            this.actType = actType;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFloatLayerPage(String floatLayerPage) {
            this.floatLayerPage = floatLayerPage;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPartInUserPriority(String partInUserPriority) {
            this.partInUserPriority = partInUserPriority;
        }

        /**
         * Overloaded with the object setter below; a literal setRecommendBook(null) resolves to
         * the ActivityRecommendBook overload, because a boolean cannot be null.
         */
        public void setRecommendBook(boolean isRecommendBook) {
            this.isRecommendBook = isRecommendBook;
        }

        public void setRecommendBook(ActivityRecommendBook activityRecommendBook) {
            this.recommendBook = activityRecommendBook;
        }

        public void setRedirectTitle(String redirectTitle) {
            this.redirectTitle = redirectTitle;
        }

        public void setRequireAuth(int requireAuth) {
            this.requireAuth = requireAuth;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        public void set_id(String id) {
            this._id = id;
        }

        /**
         * Leaves out isRecommendBook and recommendBook; null string fields print as the text null
         * inside the quotes.
         */
        public String toString() {
            return "{_id:'" + this._id + "', name:'" + this.name + "', description:'" + this.description + "', cover:'" + this.cover + "', floatLayerPage:'" + this.floatLayerPage + "', redirectTitle:'" + this.redirectTitle + "', requireAuth:" + this.requireAuth + ", target:'" + this.target + "', targetType:'" + this.targetType + "', actType:" + this.actType + ", endTime:'" + this.endTime + "', startTime:'" + this.startTime + "', partInUserPriority:'" + this.partInUserPriority + "'}";
        }
    }

    public List<ActivityDocBean> getResults() {
        return this.results;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setResults(List<ActivityDocBean> results) {
        this.results = results;
    }

    /**
     * The results list prints through its own toString, which calls each entry's toString; a null
     * list prints as null.
     */
    public String toString() {
        return "{ok:" + this.ok + ", results:" + this.results + "}";
    }
}
