package com.ixlefen;

/** The outcome fields that the comment server's answers share (parsed by Gson by these names). */
public class BaseResponseBean {
    public boolean sucess;
    public String code;
    public String code_msg;

    public boolean isSucess() {
        return sucess;
    }

    public String getCode() {
        return code;
    }

    public String getCode_msg() {
        return code_msg;
    }
}
