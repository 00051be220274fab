package com.ixlefen;

/** What the captcha page is opened with: the session's keys and results, and the page's height ratio. */
public class GtTestParams {
    public final String captchaId;
    public final String challenge;
    public final String apiServer;
    public final String staticServers;
    public final String paramName;
    public final String paramValue;
    public final int heightRatio;

    public GtTestParams(String captchaId, String challenge, String apiServer, String staticServers,
                        String paramName, String paramValue, int heightRatio) {
        this.captchaId = captchaId;
        this.challenge = challenge;
        this.apiServer = apiServer == null ? "" : apiServer;
        this.staticServers = staticServers == null ? "" : staticServers;
        this.paramName = paramName;
        this.paramValue = paramValue;
        this.heightRatio = heightRatio;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getApiServer() {
        return apiServer;
    }

    public String getStaticServers() {
        return staticServers;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public int getHeightRatio() {
        return heightRatio;
    }
}
