/*
 * Implements AdPageController by sending every interface method, plus setPageKey, to the
 * protection runtime with this as receiver. The return type picks the entry: z for boolean, i for
 * int, v for void, and l for objects, whose result is cast to the declared type. Parameterless
 * methods pass null in the argument slot. setIntValue and putIntValue are the only two that
 * forward two arguments. The public fields below hold page state, and each instance builds its own
 * AdNetworkClient.
 */
package com.zalroro.ad.yzz.innerconfig.prefs;

import android.content.Context;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.adapter.listener.AdAdapterItem;
import com.ad.bean.AdPageNeedData;
import com.zalroro.ad.yzz.config.OnInfoEventListener;
import com.zalroro.ad.yzz.config.PageOptions;
import com.zalroro.ad.yzz.gudie.GuideConfig;
import com.zalroro.ad.yzz.gudie.GuideInfo;
import com.zalroro.ad.yzz.network.api.AdNetworkClient;
import com.zalroro.ad.yzz.network.model.AdConfig;
import com.zalroro.ad.yzz.network.model.AdExtra;
import com.zalroro.ad.yzz.network.model.AdInfo3;
import com.zalroro.ad.yzz.network.model.SlotConfig;

import java.util.List;

// Method bodies run inside the protection runtime, selected by index.
public final class AdPageControllerImpl implements AdPageController {

    /**
     * These state fields are public and non-final, so code outside the class can replace them
     * without going through the dispatched setters.
     */
    public List<AdAdapterItem> adapterItems;
    public String pageKey;
    public AdPageNeedData needData;
    public AdExtra pageInfo;
    public AdConfig result;
    public boolean loading;
    public boolean started;
    /**
     * Final, so it is built once per controller and never replaced.
     */
    public final AdNetworkClient loader = new AdNetworkClient();

    /**
     * Only the field initializers run: loader gets a fresh AdNetworkClient, loading and started
     * start false, and every reference field starts null.
     */
    public AdPageControllerImpl() {
    }

    @Override
    public String getPageKey() {
        // The Object result is cast to String, so a non-String value fails here with
        // ClassCastException, while null passes through to the caller.
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12319, this, null);
    }

    public final void setPageKey(String key) {
        // Not part of AdPageController, so it is reachable only through an AdPageControllerImpl
        // reference.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12298, this, key);
    }

    @Override
    public SectionKey getSectionKey() {
        // A null result passes the SectionKey cast and reaches the caller as null.
        return (SectionKey) Abeea493da710e86f057a62a687a9b222071bade0.l(-12350, this, null);
    }

    @Override
    public void setSectionName(String s) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12347, this, s);
    }

    @Override
    public String getSectionName() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12305, this, null);
    }

    @Override
    public int queryCount(Context context) {
        // Like getCount, getWidth and getHeight, it uses the int entry and forwards only the
        // Context.
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12323, this, context);
    }

    @Override
    public int getCount(Context context) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12304, this, context);
    }

    @Override
    public int getWidth(Context context) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12297, this, context);
    }

    @Override
    public int getHeight(Context context) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12299, this, context);
    }

    @Override
    public AdPageNeedData getNeedData() {
        return (AdPageNeedData) Abeea493da710e86f057a62a687a9b222071bade0.l(-12309, this, null);
    }

    @Override
    public void setNeedData(AdPageNeedData data) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12349, this, data);
    }

    @Override
    public void setInfoListener(OnInfoEventListener listener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12352, this, listener);
    }

    @Override
    public PageOptions getPageOptions() {
        return (PageOptions) Abeea493da710e86f057a62a687a9b222071bade0.l(-12291, this, null);
    }

    @Override
    public void setPageOptions(PageOptions options) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12351, this, options);
    }

    @Override
    public AdExtra getPageInfo() {
        return (AdExtra) Abeea493da710e86f057a62a687a9b222071bade0.l(-12303, this, null);
    }

    @Override
    public void setPageInfo(AdExtra info) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12346, this, info);
    }

    @Override
    public AdInfo3 getPageSettings() {
        return (AdInfo3) Abeea493da710e86f057a62a687a9b222071bade0.l(-12307, this, null);
    }

    @Override
    public void setResult(AdConfig result) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12345, this, result);
    }

    @Override
    public AdConfig getResult() {
        return (AdConfig) Abeea493da710e86f057a62a687a9b222071bade0.l(-12293, this, null);
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag is the only argument, and isLoading reads through its own index instead of
        // returning the loading field directly.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12344, this, loading);
    }

    @Override
    public boolean isLoading() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12292, this, null);
    }

    @Override
    public boolean isStarted() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12318, this, null);
    }

    @Override
    public boolean isReady() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12308, this, null);
    }

    @Override
    public void setStarted(boolean started) {
        // isStarted uses a separate index rather than reading the started field, so the field and
        // the query are not tied together in Java.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12301, this, started);
    }

    @Override
    public void setIntValue(String name, int value) {
        // Forwards both name and value in that order.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12342, this, name, value);
    }

    @Override
    public int getIntValue(String name) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12343, this, name);
    }

    @Override
    public void putIntValue(String name, int value) {
        // Takes the same arguments as setIntValue but dispatches under a different index, so the
        // two need not behave alike.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12339, this, name, value);
    }

    @Override
    public String getName() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12313, this, null);
    }

    @Override
    public String getTitle() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12315, this, null);
    }

    @Override
    public String getDescription() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12312, this, null);
    }

    @Override
    public GuideConfig getGuide() {
        return (GuideConfig) Abeea493da710e86f057a62a687a9b222071bade0.l(-12314, this, null);
    }

    @Override
    public GuideInfo getGuideInfo() {
        return (GuideInfo) Abeea493da710e86f057a62a687a9b222071bade0.l(-12311, this, null);
    }

    @Override
    public List<AdAdapterItem> getAdapterItems() {
        // The cast is unchecked: at runtime only the List type is verified, so a list with other
        // element types fails later when an element is read as AdAdapterItem.
        return (List<AdAdapterItem>) Abeea493da710e86f057a62a687a9b222071bade0.l(-12317, this, null);
    }

    @Override
    public void setAdapterItems(List<AdAdapterItem> items) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12341, this, items);
    }

    @Override
    public void updateAdapterItems(List<AdAdapterItem> items) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12302, this, items);
    }

    @Override
    public AdNetworkClient getLoader() {
        // Dispatches like the other getters instead of returning the final loader field, so
        // callers cannot count on receiving that same instance.
        return (AdNetworkClient) Abeea493da710e86f057a62a687a9b222071bade0.l(-12310, this, null);
    }

    @Override
    public PageAdapter getTracker() {
        return (PageAdapter) Abeea493da710e86f057a62a687a9b222071bade0.l(-12320, this, null);
    }

    @Override
    public void setCode(Integer code) {
        // A null Integer is forwarded as is, and no unboxing happens in Java.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12348, this, code);
    }

    @Override
    public int getErrorCode() {
        // Takes no argument and passes null in the argument slot, and the int comes back through
        // the int entry.
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12295, this, null);
    }

    @Override
    public String getMessage() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12306, this, null);
    }

    @Override
    public int getStatus() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12316, this, null);
    }

    @Override
    public void reset() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12300, this, null);
    }

    @Override
    public void release() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12294, this, null);
    }

    @Override
    public SlotConfig getPageParams() {
        return (SlotConfig) Abeea493da710e86f057a62a687a9b222071bade0.l(-12338, this, null);
    }

    @Override
    public void applyOptions(PageOptions options) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12340, this, options);
    }

    @Override
    public void startLoad(Context context) {
        // This and the three lifecycle methods below forward the Context they receive with no null
        // check in Java.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12337, this, context);
    }

    @Override
    public void onResume(Context context) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12296, this, context);
    }

    @Override
    public void onPause(Context context) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12290, this, context);
    }

    @Override
    public void onCreate(Context context) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12289, this, context);
    }
}
