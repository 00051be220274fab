package com.ixlefen;

import org.json.JSONObject;

/** The Alipay SDK's settings as the gateway last sent them: the raw body and its parsed form. */
public class AlipayGatewayConfig {
    public String body;
    public JSONObject config = new JSONObject();

    public static void applyBody(AlipayGatewayConfig manager, String body) {
        manager.body = body;
    }

    /** Parses the body last applied; a body that is not JSON leaves the settings as they were. */
    public static void refresh(AlipayGatewayConfig manager) {
        try {
            if (manager.body != null) {
                manager.config = new JSONObject(manager.body);
            }
        } catch (Exception e) {
            SilentLogger.logThrowable(e);
        }
    }
}
