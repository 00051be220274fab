/*
 * Keeps per-session ad state: two maps keyed by integer position, the current and pending ad info,
 * dialogs, the context, the network type and the session configuration. Every method forwards to
 * the dispatcher with a fixed id, including the true/false queries and the getters for fields the
 * class already declares. So these fields are read and written there, not in Java. The nested
 * DismissListener holds a session reference, so a dialog dismissal can be routed back to the same
 * session.
 */
package com.ad.splash.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.ad.bean.AdItem;
import com.ads.dialog.WebDialog;
import com.zalroro.ad.yzz.help.AdHelper;
import com.zalroro.ad.yzz.network.model.response.config.AdInfo;
import com.zalroro.ad.yzz.network.model.response.config.AdSessionConfig;
import com.zalroro.ad.yzz.network.model.response.config.AdTag;
import com.zalroro.ad.yzz.util.NetworkUtils;

import java.util.HashMap;

// Method bodies run in the protected native implementation, selected by id.
public final class AdSession {
    /**
     * Final and created with the session, so the map object is never replaced; any clearing or
     * resetting has to empty it in place.
     */
    public final HashMap<Integer, AdHelper.AdHelperBCallback> adCache = new HashMap<>();
    /**
     * Also final; values are boxed Integer, so get on a missing key returns null rather than zero,
     * which matters to any code that unboxes the result.
     */
    public final HashMap<Integer, Integer> clickCounts = new HashMap<>();
    /**
     * These nine fields are public and non-final, so other classes can set them directly as well
     * as through the setters below; all start as null or false.
     */
    public NetworkUtils.NetworkType networkType;
    public AdInfo pendingAd;
    public AdInfo currentAd;
    public AdTag adStatus;
    public Dialog dialog;
    public WebDialog loadingDialog;
    public boolean loaded;
    public Context context;
    public AdSessionConfig adInfo;

    /**
     * Takes both a position and a page name, unlike getCachedAd, which takes only the position;
     * each goes to the dispatcher under a different id.
     */
    public final AdHelper.AdHelperBCallback findAd(int pos, String adPage) {
        return (AdHelper.AdHelperBCallback) Abeea493da710e86f057a62a687a9b222071bade0.l(-12428, this, pos, adPage);
    }

    public final AdHelper getHelper() {
        return (AdHelper) Abeea493da710e86f057a62a687a9b222071bade0.l(-12427, this, null);
    }

    public final AdHelper getHelperFor(AdItem item) {
        return (AdHelper) Abeea493da710e86f057a62a687a9b222071bade0.l(-12422, this, item);
    }

    public final AdInfo getAdTask(String adName) {
        return (AdInfo) Abeea493da710e86f057a62a687a9b222071bade0.l(-12421, this, adName);
    }

    /**
     * recordClick and updateClicks have the same int signature but separate ids, so they are
     * distinct dispatcher entries.
     */
    public final void recordClick(int pos) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12424, this, pos);
    }

    public final void setAdVisible(int adId, boolean isVisible) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12423, this, adId, isVisible);
    }

    /**
     * Nothing is assigned in Java here; the dialog and this session go to the dispatcher, and
     * getDialog reads it back the same way rather than returning the field.
     */
    public final void setDialog(Dialog dialog) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12418, this, dialog);
    }

    public final void attachContext(Context ctx) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12417, this, ctx);
    }

    public final void logEvent(Context context, String tag, String value) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12420, this, context, tag, value);
    }

    public final void setLoadingDialog(WebDialog adsLoadingDialog) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12419, this, adsLoadingDialog);
    }

    public final void setAdConfig(AdSessionConfig info) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12446, this, info);
    }

    /**
     * Unlike the other position queries, this takes a boxed Integer, so a null argument can arrive
     * here and is forwarded as is.
     */
    public final boolean hasClick(Integer pos) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12445, this, pos);
    }

    public final AdHelper.AdHelperBCallback getCachedAd(int pos) {
        return (AdHelper.AdHelperBCallback) Abeea493da710e86f057a62a687a9b222071bade0.l(-12448, this, pos);
    }

    public final AdHelper getPendingHelper() {
        return (AdHelper) Abeea493da710e86f057a62a687a9b222071bade0.l(-12447, this, null);
    }

    public final boolean hasAdEntry(int pos, String adName) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12442, this, pos, adName);
    }

    public final boolean hasAdTask(String adName) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12441, this, adName);
    }

    public final AdHelper getLastHelper() {
        return (AdHelper) Abeea493da710e86f057a62a687a9b222071bade0.l(-12444, this, null);
    }

    public final String resolveAdName(String adName) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12443, this, adName);
    }

    public final boolean isClickable(int pos) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12438, this, pos);
    }

    public final AdHelper getDefaultHelper() {
        return (AdHelper) Abeea493da710e86f057a62a687a9b222071bade0.l(-12437, this, null);
    }

    public final boolean isShown(int pos) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12440, this, pos);
    }

    public final void clearAds() {
        // No-argument methods in this class fill the argument slot with null when calling the
        // dispatcher; clearAds, reset and release each use their own id.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12439, this, null);
    }

    public final boolean isPending(int id) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12434, this, id);
    }

    public final void reset() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12433, this, null);
    }

    public final boolean isBlocked(int adId) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12436, this, adId);
    }

    public final String getAdName() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12435, this, null);
    }

    public final boolean canShow(int pos) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12526, this, pos);
    }

    public final boolean isReady() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12525, this, null);
    }

    public final boolean isExpired(int pos) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12528, this, pos);
    }

    public final String getNetworkLabel() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12527, this, null);
    }

    public final void markShown(int pos) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12522, this, pos);
    }

    public final Dialog getDialog() {
        return (Dialog) Abeea493da710e86f057a62a687a9b222071bade0.l(-12521, this, null);
    }

    public final void updateClicks(int pos) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12524, this, pos);
    }

    public final WebDialog getLoadingDialog() {
        return (WebDialog) Abeea493da710e86f057a62a687a9b222071bade0.l(-12523, this, null);
    }

    public final NetworkUtils.NetworkType getNetworkType() {
        return (NetworkUtils.NetworkType) Abeea493da710e86f057a62a687a9b222071bade0.l(-12518, this, null);
    }

    public final  String getTag() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12517, this, null);
    }

    public final boolean isDisplaying() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12520, this, null);
    }

    public final  boolean hasNetwork() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12519, this, null);
    }

    public  final void release() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12514, this, null);
    }

    /**
     * Implements the platform dismiss callback, so it can be set on a Dialog; the session is fixed
     * at construction, and the dismissed DialogInterface is forwarded with this listener.
     */
    public static final class DismissListener implements DialogInterface.OnDismissListener {
        public final AdSession session;

        public DismissListener(AdSession session) {
            this.session = session;
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12425, this, dialog);
        }
    }
}
