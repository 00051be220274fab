package com.ixlefen;

/**
 * How far a captcha session got: each stage flag (a1 api1, t gettype, g get, a ajax, r api2) is
 * "1" once passed and "0" otherwise, with the values the stages returned.
 */
public class CaptchaStats {
    private String a1 = "0";
    private String t = "0";
    private String g = "0";
    private String a = "0";
    private String r = "0";
    private String gt = "";
    private String challenge = "";
    private String success = "";
    private String result = "";
    private String downFlag = "";

    public String getA1() {
        return a1;
    }

    public void setA1(String a1) {
        this.a1 = a1;
    }

    public String getT() {
        return t;
    }

    /** gettype passed. */
    public void setGetType(String t) {
        this.t = t;
    }

    public String getG() {
        return g;
    }

    /** get passed. */
    public void setGet(String g) {
        this.g = g;
    }

    public String getA() {
        return a;
    }

    /** ajax passed. */
    public void setAjax(String a) {
        this.a = a;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getSuccess() {
        return success;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /** Whether api1 reported the service up; also sent as success. */
    public void setDownFlag(String downFlag) {
        this.downFlag = downFlag;
        this.success = downFlag;
    }
}
