/*
 * Mutable settings for an ad: an extras map, an int timeout and six boolean switches (closeable,
 * autoInstall, forceRefresh, allowDownload, showDialog, muted). The fields are public and can be
 * written directly. The getters and setters instead forward to the
 * Abeea493da710e86f057a62a687a9b222071bade0 entry points with this, so direct field writes and
 * accessor calls take different paths.
 */
package com.ad.bean;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import java.util.Map;

public final class AdSettings2 {
    /**
     * No initializer, so extras is null until set.
     */
    public Map<String, String> extras;
    /**
     * Defaults to 0; this class fixes no unit or range for it.
     */
    public int timeout;
    /**
     * This and the other five booleans have no initializer, so all start false.
     */
    public boolean closeable;
    public boolean autoInstall;
    public boolean forceRefresh;
    public boolean allowDownload;
    public boolean showDialog;
    public boolean muted;

    public final int getTimeout() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-15867, this, null);
    }

    public final Map<String, String> getExtras() {
        return (Map) Abeea493da710e86f057a62a687a9b222071bade0.l(-15859, this, null);
    }

    public final boolean isShowDialog() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15858, this, null);
    }

    public final void setExtras(Map<String, String> map) {
        // Passes the map reference on as given; this class makes no copy of it.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15861, this, map);
    }

    public final void setTimeout(int timeout) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15862, this, timeout);
    }

    public final boolean isMuted() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15860, this, null);
    }

    public final void setMuted(boolean muted) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15822, this, muted);
    }

    public final boolean isAutoInstall() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15824, this, null);
    }

    public final void setAutoInstall(boolean autoInstall) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15857, this, autoInstall);
    }

    public final void setAllowDownload(boolean allowDownload) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15864, this, allowDownload);
    }

    public final boolean isForceRefresh() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15820, this, null);
    }

    public final void setForceRefresh(boolean forceRefresh) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15821, this, forceRefresh);
    }

    public final void setShowDialog(boolean showDialog) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15863, this, showDialog);
    }

    /**
     * Pairs with setAllowDownload, which is declared further up, away from this getter.
     */
    public final boolean isAllowDownload() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15818, this, null);
    }

    public final boolean isCloseable() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15817, this, null);
    }

    public final void setCloseable(boolean closeable) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15823, this, closeable);
    }
}
