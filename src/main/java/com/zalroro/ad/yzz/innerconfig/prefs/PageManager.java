/*
 * Wraps page handling around one public AdPageController field and a set of setters, getters,
 * sizing and lifecycle calls, each sent to the protection runtime with this as receiver. The
 * getter types mirror AdPageController: need data, page info, result, options, params and adapter
 * lists. bindController is the only call that hands over two values, an Integer code and a
 * controller. The lifecycle entry points are init, preload, resume, pause, recycle, destroy and
 * reset. No Java-level check orders these, so callers must follow whatever sequence the dispatched
 * code expects.
 */
package com.zalroro.ad.yzz.innerconfig.prefs;

import android.content.Context;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.adapter.listener.AdAdapterItem;
import com.ad.bean.AdInfo;
import com.ad.bean.AdPageNeedData;
import com.zalroro.ad.yzz.config.PageOptions;
import com.zalroro.ad.yzz.network.model.AdConfig;
import com.zalroro.ad.yzz.network.model.AdExtra;
import com.zalroro.ad.yzz.network.model.AdInfo3;
import com.zalroro.ad.yzz.network.model.SlotConfig;

import java.util.List;

// Method bodies run inside the protection runtime, selected by index.
public final class PageManager {

    /**
     * Public and null after construction. No Java body here assigns it, and getController
     * dispatches instead of reading it.
     */
    public AdPageController controller;

    public PageManager() {
    }

    /**
     * code is a boxed Integer, so null is accepted. Both values are forwarded in the order code,
     * controller.
     */
    public final void bindController(Integer code, AdPageController controller) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13273, this, code, controller);
    }

    public final AdPageController getController() {
        return (AdPageController) Abeea493da710e86f057a62a687a9b222071bade0.l(-12329, this, null);
    }

    public final void setAdInfo(AdInfo info) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13280, this, info);
    }

    public final AdInfo getAdInfo() {
        return (AdInfo) Abeea493da710e86f057a62a687a9b222071bade0.l(-12335, this, null);
    }

    public final void setSectionKey(SectionKey key) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13279, this, key);
    }

    public final SectionKey getSectionKey() {
        return (SectionKey) Abeea493da710e86f057a62a687a9b222071bade0.l(-12330, this, null);
    }

    /**
     * The setter takes AdInfo3.Config while getAdConfig returns AdInfo3, so the set and get sides
     * use different types.
     */
    public final void setAdConfig(AdInfo3.Config config) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13274, this, config);
    }

    public final AdInfo3 getAdConfig() {
        return (AdInfo3) Abeea493da710e86f057a62a687a9b222071bade0.l(-13268, this, null);
    }

    public final void setItems(List<AdAdapterItem> items) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13276, this, items);
    }

    /**
     * getItems and getAdapters both return an unchecked List<AdAdapterItem> but dispatch under
     * different indices, so they need not return the same list.
     */
    public final List<AdAdapterItem> getItems() {
        return (List<AdAdapterItem>) Abeea493da710e86f057a62a687a9b222071bade0.l(-13270, this, null);
    }

    public final AdPageNeedData getNeedData() {
        return (AdPageNeedData) Abeea493da710e86f057a62a687a9b222071bade0.l(-13271, this, null);
    }

    public final String getName() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12332, this, null);
    }

    public final int getStatus() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12326, this, null);
    }

    public final String getDescription() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12325, this, null);
    }

    public final List<AdAdapterItem> getAdapters() {
        return (List<AdAdapterItem>) Abeea493da710e86f057a62a687a9b222071bade0.l(-12328, this, null);
    }

    /**
     * This class has no matching isStarted query, so the flag can be set here but not read back.
     */
    public final void setStarted(boolean started) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13275, this, started);
    }

    public final SlotConfig getParams() {
        return (SlotConfig) Abeea493da710e86f057a62a687a9b222071bade0.l(-12331, this, null);
    }

    public final PageOptions getPageOptions() {
        return (PageOptions) Abeea493da710e86f057a62a687a9b222071bade0.l(-12336, this, null);
    }

    public final boolean isReady() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12327, this, null);
    }

    public final boolean isLoading() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12322, this, null);
    }

    /**
     * getWidth and getHeight follow the controller's Context-taking int sizing shape, and no
     * result is cached in a Java field.
     */
    public final int getWidth(Context context) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-13272, this, context);
    }

    public final int getHeight(Context context) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-13266, this, context);
    }

    /**
     * preload, resume, pause and init each forward their Context without a null check.
     */
    public final void preload(Context context) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13277, this, context);
    }

    public final AdExtra getPageInfo() {
        return (AdExtra) Abeea493da710e86f057a62a687a9b222071bade0.l(-13265, this, null);
    }

    public final AdConfig getResult() {
        return (AdConfig) Abeea493da710e86f057a62a687a9b222071bade0.l(-12334, this, null);
    }

    public final void resume(Context context) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13269, this, context);
    }

    public final void pause(Context context) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13267, this, context);
    }

    /**
     * recycle, destroy and reset take no arguments and pass null in the argument slot. Each uses
     * its own index, so none is an alias of another.
     */
    public final void recycle() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13278, this, null);
    }

    public final void destroy() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12321, this, null);
    }

    public final void reset() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12324, this, null);
    }

    public final void init(Context context) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12333, this, context);
    }
}
