/*
 * Turns ad click and exposure monitor results into tracking events sent through
 * AdTracker.trackEvent. Both methods pull pid, req_id, session_id and interact_type out of the
 * extra JSON, copy the extra fields into a string map, and pick the CLICK_REQUEST or IMP_REQUEST
 * constants by monitor type. reportAdMonitorWithCode also adds params, code and msg to the map and
 * passes the given code; reportAdMonitor passes code 0 and adds nothing.
 */
package com.ixlefen;

import com.alimm.tanx.core.ut.AdUtConstants;
import com.tanx.exposer.achieve.AdMonitorType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdMonitorReporter extends AdTracker {

    /**
     * The params, code and msg keys are written after the extra fields, so they replace any
     * same-named key from extra; a code of 404 is stored as the text "404".
     */
    public static void reportAdMonitorWithCode(AdMonitorType adMonitorType, String params, int code, String msg, JSONObject extra) {
        String interactType;
        String reqId;
        String sessionId;
        String pid;
        // With a null extra every id stays null; a non-null extra that lacks a key gives an empty
        // string from optString instead.
        if (extra != null) {
            pid = extra.optString("pid");
            reqId = extra.optString("req_id");
            sessionId = extra.optString("session_id");
            interactType = extra.optString("interact_type");
        } else {
            interactType = null;
            reqId = null;
            sessionId = null;
            pid = null;
        }
        Map<String, String> args = JsonUtils.toStringMap(extra);
        // A null conversion result is replaced by an empty map so the puts and the copy below
        // always have a map to work on.
        if (args == null) {
            args = new HashMap<>();
        }
        args.put("params", params);
        args.put("code", String.valueOf(code));
        args.put("msg", msg);
        // Only CLICK and EXPOSE send an event; any other monitor type returns without reporting.
        // The constant's arg1 fills two argument slots, and trackEvent gets its own copy of the
        // map.
        if (adMonitorType == AdMonitorType.CLICK) {
            AdUtConstants adUtConstants = AdUtConstants.CLICK_REQUEST;
            String arg1 = adUtConstants.arg1;
            AdTracker.trackEvent(arg1, adUtConstants.eventId, pid, reqId, code, arg1, interactType, "", new HashMap<>(args), sessionId);
        } else if (adMonitorType == AdMonitorType.EXPOSE) {
            AdUtConstants adUtConstants2 = AdUtConstants.IMP_REQUEST;
            String arg1 = adUtConstants2.arg1;
            AdTracker.trackEvent(arg1, adUtConstants2.eventId, pid, reqId, code, arg1, interactType, "", new HashMap<>(args), sessionId);
        }
    }

    public static void reportAdMonitor(AdMonitorType adMonitorType, String params, JSONObject extra) {
        String interactType;
        String reqId;
        String sessionId;
        String pid;
        if (extra != null) {
            pid = extra.optString("pid");
            reqId = extra.optString("req_id");
            sessionId = extra.optString("session_id");
            interactType = extra.optString("interact_type");
        } else {
            interactType = null;
            reqId = null;
            sessionId = null;
            pid = null;
        }
        Map<String, String> args = JsonUtils.toStringMap(extra);
        if (args == null) {
            args = new HashMap<>();
        }
        if (adMonitorType == AdMonitorType.CLICK) {
            AdUtConstants adUtConstants = AdUtConstants.CLICK_REQUEST;
            String arg1 = adUtConstants.arg1;
            AdTracker.trackEvent(arg1, adUtConstants.eventId, pid, reqId, 0, arg1, interactType, "", new HashMap<>(args), sessionId);
        } else if (adMonitorType == AdMonitorType.EXPOSE) {
            AdUtConstants adUtConstants2 = AdUtConstants.IMP_REQUEST;
            String arg1 = adUtConstants2.arg1;
            AdTracker.trackEvent(arg1, adUtConstants2.eventId, pid, reqId, 0, arg1, interactType, "", new HashMap<>(args), sessionId);
        }
    }
}
