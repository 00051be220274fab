/*
 * Holds the response to converting a ticket code: an ok flag, an err string and a nested
 * CodeInfoBean. The nested bean carries info text, an int count and a type string. The class only
 * stores these values; which fields are set on success or failure depends on whatever fills the
 * instance.
 */
package com.sollalix.zhuishushenqi.model;

public class ConvertTicketDate {
    /**
     * Stays null unless it is set, so readers of getCodeInfo must allow for a missing value.
     */
    private CodeInfoBean codeInfo;
    private String err;
    private boolean ok;

    public static class CodeInfoBean {
        private String info;
        private int num;
        private String type;

        public String getInfo() {
            return this.info;
        }

        public int getNum() {
            return this.num;
        }

        public String getType() {
            return this.type;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public CodeInfoBean getCodeInfo() {
        return this.codeInfo;
    }

    public String getErr() {
        return this.err;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setCodeInfo(CodeInfoBean codeInfo) {
        this.codeInfo = codeInfo;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
