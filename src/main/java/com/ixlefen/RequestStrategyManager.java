package com.ixlefen;

import okhttp3.Call;

/**
 * The request strategy for a URL: {url, report}, where report "true" asks HttpClient to report the
 * outcome. No strategy is configured here, so each request runs as built and nothing is reported.
 */
public class RequestStrategyManager {
    public static final RequestStrategyManager instance = new RequestStrategyManager();

    public static RequestStrategyManager getInstance() {
        return instance;
    }

    public String[] getStrategy(String url) {
        return new String[]{url, "false"};
    }

    public Call applyStrategy(Call call, String[] strategy) {
        return call;
    }

    public void onRequestExecuted() {
    }

    public void onRequestFailed(String url, int code) {
    }
}
