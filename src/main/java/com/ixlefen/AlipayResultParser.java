package com.ixlefen;

import java.util.Map;

/** The Alipay result map (resultStatus, memo, result) of a finished payment. */
public class AlipayResultParser {
    private final Map<String, String> result;

    public AlipayResultParser(Map<String, String> result) {
        this.result = result;
    }

    public String getResultStatus() {
        return result == null ? null : result.get("resultStatus");
    }
}
