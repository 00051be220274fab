/*
 * Carries a response made of an integer ecode and a DataBean that holds an open flag and a list of
 * WinBean records. Each record describes one winning entry: avatar, nickname, product name, price,
 * period, status and code. All members only store and return values, with no checks or conversion.
 */
package com.sollalix.zhuishushenqi.model.ttdb;

import java.util.List;

public class WinInfoBean {
    private DataBean data;
    private int ecode;

    public DataBean getData() {
        return this.data;
    }

    public int getEcode() {
        return this.ecode;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setEcode(int ecode) {
        this.ecode = ecode;
    }

    public static class DataBean {
        /**
         * Because the field is named getWin, its accessors are getGetWin and setGetWin. The list
         * is handed out and stored without copying.
         */
        private List<WinBean> getWin;
        /**
         * The boolean field isOpen is read through isOpen() and written through setOpen, so the
         * setter does not carry the field's exact name.
         */
        private boolean isOpen;

        public List<WinBean> getGetWin() {
            return this.getWin;
        }

        public boolean isOpen() {
            return this.isOpen;
        }

        public void setGetWin(List<WinBean> getWin) {
            this.getWin = getWin;
        }

        public void setOpen(boolean open) {
            this.isOpen = open;
        }
    }

    public static class WinBean {
        private String avatar;
        private String nickname;
        /**
         * The only int in WinBean; every other field is a String.
         */
        private int officialPrice;
        private String period;
        private String productName;
        private String status;
        private String winCode;

        public String getAvatar() {
            return this.avatar;
        }

        public String getNickname() {
            return this.nickname;
        }

        public int getOfficialPrice() {
            return this.officialPrice;
        }

        public String getPeriod() {
            return this.period;
        }

        public String getProductName() {
            return this.productName;
        }

        public String getStatus() {
            return this.status;
        }

        public String getWinCode() {
            return this.winCode;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOfficialPrice(int officialPrice) {
            this.officialPrice = officialPrice;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setWinCode(String winCode) {
            this.winCode = winCode;
        }
    }
}
