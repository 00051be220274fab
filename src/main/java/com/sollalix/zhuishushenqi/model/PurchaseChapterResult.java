/*
 * Carries the outcome of buying one chapter: a success flag and message, the chapter's ids and
 * order, a key string, and three int amounts for currency, voucher and bean voucher use. It only
 * stores fields on top of TokenCode and adds no logic beyond accessors and a toString.
 */
package com.sollalix.zhuishushenqi.model;

public class PurchaseChapterResult extends TokenCode {
    /**
     * Read and written through get_id and set_id, which keep the underscore of the field name.
     */
    private String _id;
    private String chapterId;
    private String key;
    private String msg;
    private boolean ok;
    private int order;
    /**
     * The three use amounts are separate ints that default to 0; nothing here sums them or checks
     * them against a price.
     */
    private int useBeanVoucher;
    private int useCurrency;
    private int useVoucher;

    public String getChapterId() {
        return this.chapterId;
    }

    public String getKey() {
        return this.key;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getOrder() {
        return this.order;
    }

    public int getUseBeanVoucher() {
        return this.useBeanVoucher;
    }

    public int getUseCurrency() {
        return this.useCurrency;
    }

    public int getUseVoucher() {
        return this.useVoucher;
    }

    public String get_id() {
        return this._id;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setUseBeanVoucher(int useBeanVoucher) {
        this.useBeanVoucher = useBeanVoucher;
    }

    public void setUseCurrency(int useCurrency) {
        this.useCurrency = useCurrency;
    }

    public void setUseVoucher(int useVoucher) {
        this.useVoucher = useVoucher;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String toString() {
        // Lists every field except msg, so a failed result's message has to be read through
        // getMsg.
        return "PurchaseChapterResult{ok=" + this.ok + ", key='" + this.key + '\'' + ", _id='" + this._id + '\'' + ", order=" + this.order + ", chapterId='" + this.chapterId + '\'' + ", useCurrency=" + this.useCurrency + ", useVoucher=" + this.useVoucher + ", useBeanVoucher=" + this.useBeanVoucher + '}';
    }
}
