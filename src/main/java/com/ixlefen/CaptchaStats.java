package com.ixlefen;

/**
 * How far a captcha session got: each stage flag (a1 api1, t gettype, g get, a ajax, r api2) is
 * "1" once passed and "0" otherwise, with the values the stages returned.
 */
public class CaptchaStats {
    private String api1 = "0";
    private String getType = "0";
    private String get = "0";
    private String ajax = "0";
    private String api2 = "0";
    private String gt = "";
    private String challenge = "";
    private String success = "";
    private String result = "";
    private String downFlag = "";

    public String getApi1() {
        return api1;
    }

    public void setApi1(String api1) {
        this.api1 = api1;
    }

    public String getGetType() {
        return getType;
    }

    /** gettype passed. */
    public void setGetType(String getType) {
        this.getType = getType;
    }

    public String getGet() {
        return get;
    }

    /** get passed. */
    public void setGet(String get) {
        this.get = get;
    }

    public String getAjax() {
        return ajax;
    }

    /** ajax passed. */
    public void setAjax(String ajax) {
        this.ajax = ajax;
    }

    public String getApi2() {
        return api2;
    }

    public void setApi2(String api2) {
        this.api2 = api2;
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
