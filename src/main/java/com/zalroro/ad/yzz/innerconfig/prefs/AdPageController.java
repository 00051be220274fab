/*
 * Declares the contract for one ad page. It covers identity (page key, section key and name),
 * sizing that needs a Context, and the need data, options, info, settings and result objects. It
 * also covers loading and started flags, named int values, guide data, adapter item lists, a
 * network loader and tracker, error and status reporting, and lifecycle calls. The interface fixes
 * no order of calls, so an implementation decides how setters feed getters and what each lifecycle
 * step requires first.
 */
package com.zalroro.ad.yzz.innerconfig.prefs;

import android.content.Context;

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

public interface AdPageController {
    String getPageKey();

    SectionKey getSectionKey();

    void setSectionName(String name);

    String getSectionName();

    /**
     * queryCount and getCount share one signature, and the interface does not say how they differ.
     */
    int queryCount(Context context);

    int getCount(Context context);

    int getWidth(Context context);

    int getHeight(Context context);

    AdPageNeedData getNeedData();

    void setNeedData(AdPageNeedData data);

    void setInfoListener(OnInfoEventListener listener);

    PageOptions getPageOptions();

    void setPageOptions(PageOptions options);

    AdExtra getPageInfo();

    void setPageInfo(AdExtra info);

    AdInfo3 getPageSettings();

    void setResult(AdConfig result);

    AdConfig getResult();

    void setLoading(boolean loading);

    boolean isLoading();

    boolean isStarted();

    boolean isReady();

    void setStarted(boolean started);

    /**
     * setIntValue and putIntValue take the same name and value pair, and any difference between
     * them belongs to the implementation.
     */
    void setIntValue(String name, int value);

    int getIntValue(String name);

    void putIntValue(String name, int value);

    String getName();

    String getTitle();

    String getDescription();

    GuideConfig getGuide();

    GuideInfo getGuideInfo();

    List<AdAdapterItem> getAdapterItems();

    void setAdapterItems(List<AdAdapterItem> items);

    void updateAdapterItems(List<AdAdapterItem> items);

    AdNetworkClient getLoader();

    PageAdapter getTracker();

    /**
     * Takes a boxed Integer, so null can be passed in, while getErrorCode always returns a
     * primitive int.
     */
    void setCode(Integer code);

    int getErrorCode();

    String getMessage();

    int getStatus();

    SlotConfig getPageParams();

    void reset();

    void release();

    void applyOptions(PageOptions options);

    void startLoad(Context context);

    void onResume(Context context);

    void onPause(Context context);

    void onCreate(Context context);
}
