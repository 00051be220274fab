/*
 * Sends push-message analytics through Analytics.track. trackMessageReceived maps its arguments
 * onto event keys and passes pushChannel as the event argument. trackOpenNotification logs
 * "AppOpenNotification" from a JSON bundle and returns its plan id. Both read strategy fields with
 * optString and turn a literal "null" strategy unit id into an empty string.
 */
package com.ixlefen;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsMessageTracker {
    /**
     * Receiver goes to dest_id, uniqueKey to dest_key and uuid to dest_name.
     */
    public static void trackMessageReceived(String pushChannel, String title, String taskId, String messageId, String uuid, String uniqueKey, String receiver, String strategyConfig, String messageType, String generatorType, String content) {
        EventParams params = EventParams.create();
        params.put("msg_title", title);
        params.put("task_id", taskId);
        params.put("message_id", messageId);
        params.put("dest_id", receiver);
        params.put("dest_key", uniqueKey);
        params.put("dest_name", uuid);
        params.put("material_type", generatorType);
        params.put("msg_type", messageType);
        params.put("msg_body", content);
        // Strategy fields are added only for a non-empty config; invalid JSON is printed, and the
        // event is still tracked without them.
        if (!TextUtils.isEmpty(strategyConfig)) {
            try {
                JSONObject config = new JSONObject(strategyConfig);
                String sf_plan_id = config.optString("sf_plan_id");
                String sf_audience_id = config.optString("sf_audience_id");
                String sf_plan_strategy_id = config.optString("sf_plan_strategy_id");
                String sf_plan_type = config.optString("sf_plan_type");
                String sf_strategy_unit_id = config.optString("sf_strategy_unit_id");
                params.put("sf_plan_id", sf_plan_id);
                params.put("sf_audience_id", sf_audience_id);
                params.put("sf_plan_strategy_id", sf_plan_strategy_id);
                params.put("sf_plan_type", sf_plan_type);
                // org.json's optString gives "" for a missing key and the text "null" for a JSON
                // null, so the latter is replaced with an empty string.
                if ("null".equals(sf_strategy_unit_id) || sf_strategy_unit_id == null) {
                    sf_strategy_unit_id = "";
                }
                params.put("sf_strategy_unit_id", sf_strategy_unit_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Analytics.track(pushChannel, params);
    }

    /**
     * Returns the plan id, or null when the bundle cannot be parsed, since the id is read only
     * after parsing succeeds; a failure after that point still returns the id already read.
     */
    public static String trackOpenNotification(String bundle, String msgTitle, String msgContent) {
        String sf_plan_id = null;
        try {
            EventParams params = EventParams.create();
            params.put("$sf_msg_title", msgTitle);
            params.put("$sf_msg_content", msgContent);
            JSONObject object = new JSONObject(bundle);
            params.put("$sf_msg_id", object.optString("sf_msg_id"));
            sf_plan_id = object.optString("sf_plan_id");
            params.put("$sf_plan_id", sf_plan_id);
            // A JSON-null audience id is left out, while a missing one is sent as an empty string.
            if (!"null".equals(object.optString("sf_audience_id"))) {
                params.put("$sf_audience_id", object.optString("sf_audience_id"));
            }
            params.put("$sf_link_url", object.optString("sf_link_url"));
            params.put("$sf_plan_strategy_id", object.optString("sf_plan_strategy_id"));
            params.put("$sf_plan_type", object.optString("sf_plan_type"));
            String sf_strategy_unit_id = object.optString("sf_strategy_unit_id");
            if ("null".equals(sf_strategy_unit_id) || sf_strategy_unit_id == null) {
                sf_strategy_unit_id = "";
            }
            params.put("$sf_strategy_unit_id", sf_strategy_unit_id);
            Analytics.track("AppOpenNotification", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sf_plan_id;
    }
}
