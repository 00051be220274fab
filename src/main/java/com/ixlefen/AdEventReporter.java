/*
 * Builds and sends ad tracking events for a bid ad slot through the inherited buildParams and
 * track calls. Each report pulls the placement id, bid id, creative id, template id and session id
 * out of the slot. A value stays an empty string when its holder (the slot, its ad slot or its bid
 * info) is null. The report then adds its own keys to the parameter map and hands it to track. The
 * matching AdUtConstants entry supplies the arg1 and eventId, with arg1 passed twice.
 */
package com.ixlefen;

import com.alimm.tanx.core.ut.AdUtConstants;

import java.util.Map;

public class AdEventReporter extends AdTracker {


    /**
     * Reports how far a video had played when it was closed; the result argument of track is fixed
     * at 0, and the position travels only as the string parameter progress.
     */
    public static void reportCloseVideoProgress(TanxBidAdSlot adSlot, long closePosition) {
        String bidId = "";
        String pid = "";
        String creativeId = "";
        String templateId = "";

        String sessionId = "";
        if (adSlot != null) {
            // With the inner ad slot missing the pid stays empty while the bid id is still read
            // from the outer slot.
            pid = (adSlot.getAdSlot() != null ? adSlot.getAdSlot().getPid() : "");
            bidId = adSlot.getBidId();
            if (adSlot.getBidInfo() != null) {
                creativeId = adSlot.getBidInfo().getCreativeId();
                templateId = adSlot.getBidInfo().getTemplateId();
                sessionId = adSlot.getBidInfo().getSessionId();
            }
        }
        Map<String, Object> map = buildParams(pid, bidId, creativeId, templateId);
        map.put("progress", closePosition + "");
        track(AdUtConstants.CLOSE_AD_VIDEO_PROGRESS.arg1, AdUtConstants.CLOSE_AD_VIDEO_PROGRESS.eventId, pid, bidId, 0, AdUtConstants.CLOSE_AD_VIDEO_PROGRESS.arg1, map, sessionId);
    }

    /**
     * Passes success unchanged as the result argument of track, unlike sendRewardVideoEvent, which
     * inverts it.
     */
    public static void reportRewardValid(TanxBidAdSlot adSlot, int success) {
        String bidId = "";
        String pid = "";
        String creativeId = "";
        String sessionId = "";
        String templateId = "";
        if (adSlot != null) {
            pid = (adSlot.getAdSlot() != null ? adSlot.getAdSlot().getPid() : "");
            bidId = adSlot.getBidId();
            if (adSlot.getBidInfo() != null) {
                creativeId = adSlot.getBidInfo().getCreativeId();
                templateId = adSlot.getBidInfo().getTemplateId();
                sessionId = adSlot.getBidInfo().getSessionId();
            }
        }
        Map<String, Object> map = buildParams(pid, bidId, creativeId, templateId);
        track(AdUtConstants.IS_REWARD_VALID.arg1, AdUtConstants.IS_REWARD_VALID.eventId, pid, bidId, success, AdUtConstants.IS_REWARD_VALID.arg1, map, sessionId);
    }

    public static void reportPlayEndClick(TanxBidAdSlot adSlot, long time, int isCTA) {

        String creativeId = "";
        String templateId = "";
        String bidId = "";
        String pid = "";
        String sessionId = "";
        if (adSlot != null) {
            pid = (adSlot.getAdSlot() != null ? adSlot.getAdSlot().getPid() : "");
            bidId = adSlot.getBidId();
            if (adSlot.getBidInfo() != null) {
                creativeId = adSlot.getBidInfo().getCreativeId();
                templateId = adSlot.getBidInfo().getTemplateId();
                sessionId = adSlot.getBidInfo().getSessionId();
            }
        }
        Map<String, Object> map = buildParams(pid, bidId, creativeId, templateId);
        // Numbers are stored as strings, for example time 2500 and isCTA 1 become "2500" and "1".
        map.put("time", time + "");
        map.put("clickType", isCTA + "");
        track(AdUtConstants.PLAY_END_CLICK_TIME.arg1, AdUtConstants.PLAY_END_CLICK_TIME.eventId, pid, bidId, 0, AdUtConstants.PLAY_END_CLICK_TIME.arg1, map, sessionId);
    }

    public static void reportRewardViewCreate(TanxBidAdSlot adSlot, int success) {
        String bidId = "";
        String pid = "";
        String creativeId = "";
        String sessionId = "";
        String templateId = "";
        if (adSlot != null) {
            pid = (adSlot.getAdSlot() != null ? adSlot.getAdSlot().getPid() : "");
            bidId = adSlot.getBidId();
            if (adSlot.getBidInfo() != null) {
                creativeId = adSlot.getBidInfo().getCreativeId();
                templateId = adSlot.getBidInfo().getTemplateId();
                sessionId = adSlot.getBidInfo().getSessionId();
            }
        }
        // Only collects the ids; building and sending the event is left to sendRewardVideoEvent,
        // which callers can also use directly with raw ids.
        sendRewardVideoEvent(pid, bidId, creativeId, templateId, success, sessionId);
    }


    public static void sendRewardVideoEvent(String pid, String bidId, String creativeId, String templateId, int isSuc, String sessionId) {
        Map<String, Object> params = buildParams(pid, bidId, creativeId, templateId);
        params.put("is_suc", isSuc + "");
        // The result argument is inverted from is_suc: isSuc 1 gives 0, and any other value, such
        // as 0 or 2, gives 1.
        track(AdUtConstants.REWARD_VIDEO_VIEW_CREATE.arg1, AdUtConstants.REWARD_VIDEO_VIEW_CREATE.eventId, pid, bidId, isSuc == 1 ? 0 : 1, AdUtConstants.REWARD_VIDEO_VIEW_CREATE.arg1, params, sessionId);
    }
}
