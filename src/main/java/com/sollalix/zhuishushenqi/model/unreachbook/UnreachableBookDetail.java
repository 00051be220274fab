/*
 * Models a detail reply for a single book: an inherited ok flag, a total, a data bean and a
 * BaseTestBean of plan weights. getConfigAOrB turns those weights into a choice between plan A and
 * plan B. It checks a forced value first, then a choice saved in session preferences, then makes a
 * random draw. It saves the outcome of that draw, so later calls in the same session repeat it.
 * UnreachableBookInfoBean is a plain holder except getShortIntro, which strips escaped line
 * breaks.
 */
package com.sollalix.zhuishushenqi.model.unreachbook;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.AbsBean;
import com.ixlefen.PreferenceManager2;

import java.util.Arrays;
import java.util.Random;

public class UnreachableBookDetail extends AbsBean {
    private UnreachableBookInfoBean data;
    private int total;
    private BaseTestBean basetest;

    public BaseTestBean getBasetest() {
        return this.basetest;
    }

    public UnreachableBookInfoBean getData() {
        return this.data;
    }

    public int getTotal() {
        return this.total;
    }

    public void setBasetest(BaseTestBean basetest) {
        this.basetest = basetest;
    }

    public void setData(UnreachableBookInfoBean data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * data and basetest are printed through their own toString, or as null when absent.
     */
    public String toString() {
        return "UnreachableBookDetail{total=" + this.total + ", data=" + this.data + ", basetest=" + this.basetest + ", ok=" + this.ok + '}';
    }

    /**
     * Returns true for plan A and false for plan B. A null bean, a force of planA, or a
     * non-positive total weight each give true without touching stored state, and a force of planB
     * gives false. Force is checked before the saved choice, so it overrides an earlier draw
     * without overwriting it.
     */
    public static boolean getConfigAOrB(BaseTestBean baseTestBean) {
        if (baseTestBean == null) {
            return true;
        }
        float planA = baseTestBean.getPlanA();
        float planB = baseTestBean.getPlanB();
        String force = baseTestBean.getForce();
        // The literal is the receiver, so a null force makes equalsIgnoreCase return false and
        // falls through to the later checks.
        if ("planA".equalsIgnoreCase(force)) {
            return true;
        }
        if ("planB".equalsIgnoreCase(force)) {
            return false;
        }
        // A plan chosen earlier (1 = A, 2 = B) is reused
        int savePlan = PreferenceManager2.getSessionPrefs().getInt("switch_unreachable_book_plan", 0);
        // Any positive stored value other than 1 counts as plan B.
        if (savePlan > 0) {
            return savePlan == 1;
        }
        float sum = planA + planB;
        // A zero or negative sum returns true and saves nothing, so a later call with other
        // weights can still draw.
        if (sum <= 0.0f) {
            return true;
        }
        // Weights are rescaled only when one lies outside [0, 1): planA 30 and planB 70 give a sum
        // of 100 and planA 0.3. When both are already inside that range, planA is used as is. For
        // example, planA 0.3 with planB 0.5 still picks A about 30% of the time.
        if (planA >= 1.0f || planA < 0.0f || planB >= 1.0f || planB < 0.0f) {
            planA = (1.0f * planA) / sum;
        }
        // nextFloat lies in [0, 1) and is compared with <=. So a planA of 1, as with weights 1 and
        // 0, always picks A, and a planA of 0 picks A only on an exact 0 draw.
        float currentRandom = new Random().nextFloat();
        // The stored 1 or 2 and the return value come from the same comparison, so the saved plan
        // always matches what this call returned.
        PreferenceManager2.getSessionPrefs().putInt("switch_unreachable_book_plan", currentRandom <= planA ? 1 : 2);
        return currentRandom <= planA;
    }

    public static class BaseTestBean {
        private float planA;
        private float planB;
        private String force;

        public String getForce() {
            return this.force;
        }

        public float getPlanA() {
            return this.planA;
        }

        public float getPlanB() {
            return this.planB;
        }

        public void setForce(String force) {
            this.force = force;
        }

        public void setPlanA(float planA) {
            this.planA = planA;
        }

        public void setPlanB(float planB) {
            this.planB = planB;
        }

        public String toString() {
            return "BaseTestBean{planA=" + this.planA + ", planB=" + this.planB + ", force='" + this.force + "'}";
        }
    }

    public static class UnreachableBookInfoBean {
        private String _id;
        private String author;
        private int bookType;
        private String[] gender;
        private boolean hasOfficialCopyright;
        private String officialAccount;
        private int officialCopyright;
        private float ratingScore;
        private String searchTxt;
        private String shortIntro;
        private String srcBookId;
        private String title;
        private String url;

        public String getAuthor() {
            return this.author;
        }

        public int getBookType() {
            return this.bookType;
        }

        public String[] getGender() {
            return this.gender;
        }

        public String getOfficialAccount() {
            return this.officialAccount;
        }

        public int getOfficialCopyright() {
            return this.officialCopyright;
        }

        public float getRatingScore() {
            return this.ratingScore;
        }

        public String getSearchTxt() {
            return this.searchTxt;
        }

        public String getShortIntro() {
            // The Java literal "\\n" is a backslash followed by n, so this removes that
            // two-character sequence, not real newline characters. Null or empty text becomes an
            // empty string.
            return TextUtils.isEmpty(this.shortIntro) ? "" : this.shortIntro.replace("\\n", "");
        }

        public String getSrcBookId() {
            return this.srcBookId;
        }

        public String getTitle() {
            return this.title;
        }

        public String getUrl() {
            return this.url;
        }

        public String get_id() {
            return this._id;
        }

        public boolean isHasOfficialCopyright() {
            return this.hasOfficialCopyright;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBookType(int bookType) {
            this.bookType = bookType;
        }

        public void setGender(String[] gender) {
            this.gender = gender;
        }

        public void setHasOfficialCopyright(boolean hasOfficialCopyright) {
            this.hasOfficialCopyright = hasOfficialCopyright;
        }

        public void setOfficialAccount(String officialAccount) {
            this.officialAccount = officialAccount;
        }

        public void setOfficialCopyright(int officialCopyright) {
            this.officialCopyright = officialCopyright;
        }

        public void setRatingScore(float ratingScore) {
            this.ratingScore = ratingScore;
        }

        public void setSearchTxt(String searchTxt) {
            this.searchTxt = searchTxt;
        }

        public void setShortIntro(String shortIntro) {
            this.shortIntro = shortIntro;
        }

        public void setSrcBookId(String srcBookId) {
            this.srcBookId = srcBookId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        /**
         * Prints shortIntro raw rather than the getter's cleaned form, and leaves out url.
         */
        public String toString() {
            return "UnreachableBookInfoBean{_id='" + this._id + "', title='" + this.title + "', author='" + this.author + "', shortIntro='"
                    + this.shortIntro + "', gender=" + Arrays.toString(this.gender) + ", ratingScore=" + this.ratingScore + ", hasOfficialCopyright="
                    + this.hasOfficialCopyright + ", searchTxt='" + this.searchTxt + "', officialAccount='" + this.officialAccount
                    + "', officialCopyright=" + this.officialCopyright + ", bookType=" + this.bookType + ", srcBookId='"
                    + this.srcBookId + "'}";
        }
    }
}
