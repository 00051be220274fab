/*
 * Extends the library Book model with an error code string, a numeric message code and an error
 * message, each kept in a private field with a plain getter and setter.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.model;

import com.peltario.txtreader.lib.model.Book;

public class BookChapter extends Book {
    private String errCode;
    private int msgCode;
    private String msgError;

    public String getErrCode() {
        return this.errCode;
    }

    public int getMsgCode() {
        return this.msgCode;
    }

    public String getMsgError() {
        return this.msgError;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public void setMsgError(String msgError) {
        this.msgError = msgError;
    }
}
