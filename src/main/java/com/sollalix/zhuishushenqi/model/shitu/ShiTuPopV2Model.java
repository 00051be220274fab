/*
 * Holds the state for a set of pop-ups. Three optional nested beans (earnings, new version and
 * bind) each carry a pop flag. The has…Pop methods turn these flags into yes/no answers, treating
 * a missing bean as no pop. ImageConfig entries supply image paths that getFullImage prefixes with
 * ApiService.staticsImageBase. Every class here implements Serializable.
 */
package com.sollalix.zhuishushenqi.model.shitu;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;
import java.util.List;

public class ShiTuPopV2Model implements Serializable {
    private BindBean bind;
    private List<ImageConfig> config;
    private EarningsBean earnings;
    private NewVersionBean newVersion;
    private boolean ok;

    public BindBean getBind() {
        return bind;
    }

    public List<ImageConfig> getConfig() {
        return config;
    }

    public EarningsBean getEarnings() {
        return earnings;
    }

    public NewVersionBean getNewVersion() {
        return newVersion;
    }

    /**
     * Reads the nested bean's private pop field directly, which Java allows from the enclosing
     * class. A null bind yields false rather than a NullPointerException.
     */
    public boolean hasBindPop() {
        return bind != null && bind.pop;
    }

    public boolean hasEarningsPop() {
        return earnings != null && earnings.pop;
    }

    public boolean hasNewVersionPop() {
        return newVersion != null && newVersion.pop;
    }

    /**
     * Checks earnings, then new version, then bind, and stops at the first true. Because each
     * check is null-safe, a model with all three beans missing returns false.
     */
    public boolean hasPop() {
        return hasEarningsPop() || hasNewVersionPop() || hasBindPop();
    }

    public boolean isOk() {
        return ok;
    }

    public void setBind(BindBean bind) {
        this.bind = bind;
    }

    public void setConfig(List<ImageConfig> config) {
        this.config = config;
    }

    public void setEarnings(EarningsBean earnings) {
        this.earnings = earnings;
    }

    public void setNewVersion(NewVersionBean newVersion) {
        this.newVersion = newVersion;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public static class ImageConfig implements Serializable {
        private String img;
        private String tip;
        private String type;

        /**
         * Joins the base and img as they are, with no separator inserted. With base "B" and img
         * "x.png" the result is "Bx.png"; a null img yields "Bnull".
         */
        public String getFullImage() {
            return ApiService.staticsImageBase + img;
        }

        public String getImg() {
            return img;
        }

        public String getTip() {
            return tip;
        }

        public String getType() {
            return type;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class NewVersionBean implements Serializable {
        private boolean pop;

        public boolean isPop() {
            return pop;
        }

        public void setPop(boolean pop) {
            this.pop = pop;
        }
    }

    public static class EarningsBean implements Serializable {
        private String balance;
        private boolean pop;
        private String preNum;

        /**
         * The accessors are named getBalanceValue and getPreNumValue while the fields are balance
         * and preNum. Anything that maps by accessor names sees balanceValue and preNumValue,
         * whereas anything that maps by field names sees balance and preNum.
         */
        public String getBalanceValue() {
            return balance;
        }

        public String getPreNumValue() {
            return preNum;
        }

        public boolean isPop() {
            return pop;
        }

        public void setBalanceValue(String balance) {
            this.balance = balance;
        }

        public void setPop(boolean pop) {
            this.pop = pop;
        }

        public void setPreNumValue(String preNum) {
            this.preNum = preNum;
        }
    }

    public static class BindBean implements Serializable {
        private boolean pop;

        public boolean isPop() {
            return pop;
        }

        public void setPop(boolean pop) {
            this.pop = pop;
        }
    }
}
