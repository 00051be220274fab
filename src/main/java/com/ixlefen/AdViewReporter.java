/*
 * Sends two ad-view tracking events for a bid ad slot: a view-cancel and a view-create. Each
 * method reads the ad identifiers from the slot, checking for null at each level and falling back
 * to empty strings. It then builds the common parameter map through the inherited buildParams and
 * adds one event-specific entry. Finally it passes everything to an inherited report method, keyed
 * by the FLOW_VIEW_CANCEL or FLOW_VIEW_CREATE constant.
 */
package com.ixlefen;

import com.alimm.tanx.core.ut.AdUtConstants;

import java.util.Map;

public class AdViewReporter extends AdTracker {
    /**
     * A null slot, or a slot without bid info, still sends the event with empty identifiers. Here
     * bid_id is read only when bid info is present, whereas reportViewCreate reads it whenever the
     * slot is non-null.
     */
    public static void reportViewCancel(TanxBidAdSlot bidAdSlot, int option) {
        String pid = "";
        String bid_id = "";
        String cre_id = "";
        String tpl_id = "";
        String traceId = "";
        if (bidAdSlot != null) {
            if (bidAdSlot.getAdSlot() != null) {
                pid = bidAdSlot.getAdSlot().getPid();
            }
            if (bidAdSlot.getBidInfo() != null) {
                bid_id = bidAdSlot.getBidId();
                cre_id = bidAdSlot.getBidInfo().getCreativeId();
                tpl_id = bidAdSlot.getBidInfo().getTemplateId();
                traceId = bidAdSlot.getBidInfo().getSessionId();
            }
        }
        Map args = buildParams(pid, bid_id, cre_id, tpl_id);
        // option is stored as its decimal string, so 3 becomes "3".
        args.put("option", "" + option);
        reportEvent(AdUtConstants.FLOW_VIEW_CANCEL.arg1, AdUtConstants.FLOW_VIEW_CANCEL.eventId, pid, bid_id, AdUtConstants.FLOW_VIEW_CANCEL.arg1, args, traceId);
    }

    public static void reportViewCreate(TanxBidAdSlot bidAdSlot, int result) {
        String pid = "";
        String bid_id = "";
        String cre_id = "";
        String tpl_id = "";
        String tpl_style_id = "";
        String traceId = "";
        if (bidAdSlot != null) {
            if (bidAdSlot.getAdSlot() != null) {
                pid = bidAdSlot.getAdSlot().getPid();
            }
            bid_id = bidAdSlot.getBidId();
            if (bidAdSlot.getBidInfo() != null) {
                cre_id = bidAdSlot.getBidInfo().getCreativeId();
                tpl_id = bidAdSlot.getBidInfo().getTemplateId();
                traceId = bidAdSlot.getBidInfo().getSessionId();
                // The style id stays empty unless both the template conf and its pid style id are
                // non-null.
                if (bidAdSlot.getBidInfo().getTemplateConf() != null && bidAdSlot.getBidInfo().getTemplateConf().getPidStyleId() != null) {
                    tpl_style_id = bidAdSlot.getBidInfo().getTemplateConf().getPidStyleId();
                }
            }
        }
        Map args = buildParams(pid, bid_id, cre_id, tpl_id);
        args.put("is_suc", "" + result);
        // Inverts the success flag for the result argument: result 1 gives 0, and any other value,
        // such as 0 or -1, gives 1. The raw result still goes into is_suc.
        int arg3 = result == 1 ? 0 : 1;
        reportEventWithResult(AdUtConstants.FLOW_VIEW_CREATE.arg1, AdUtConstants.FLOW_VIEW_CREATE.eventId, arg3, pid, bid_id, AdUtConstants.FLOW_VIEW_CREATE.arg1, "", tpl_style_id, args, traceId);
    }
}
