package com.galtedor.adsdk.ext.nativ;

import android.content.Context;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.galtedor.adsdk.ext.base.SdkParams;
import com.ixlefen.TanxAdRenderer;
import com.jd.ad.sdk.nativead.JADNative;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One native ad of a network adapter, in the SDK's own form: its texts, images, prices and the
 * network's ad object it was made from.
 */
public class NativeExtAdData {

    public final Context context;
    private SdkParams sdkParams;
    private String title;
    private String description;
    private String iconUrl;
    private String imageUrl;
    private String action;
    private String publisher;
    private String appVersion;
    private String appInfoUrl;
    private String permissionUrl;
    private String privacyUrl;
    private int packageSize;
    private int nativeType;
    private int interactType;
    private int upType;
    private int ecpm;
    private int floorPrice;
    private int finalPrice;
    private boolean mute;
    private boolean downloadConfirm;
    private NativeResponse bdData;
    private NativeUnifiedADData gdtUnifiedData;
    private NativeExpressADView gdtExpressData;
    private KsNativeAd ksData;
    private JADNative jdNativeData;
    private TanxAdRenderer tnxData;

    public NativeExtAdData(Context context) {
        this.context = context;
    }

    public void setSdkParams(SdkParams sdkParams) {
        this.sdkParams = sdkParams;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setApp_version(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppinfo_url(String appInfoUrl) {
        this.appInfoUrl = appInfoUrl;
    }

    public void setPermission_url(String permissionUrl) {
        this.permissionUrl = permissionUrl;
    }

    public void setPrivacy_url(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setPackage_size(int packageSize) {
        this.packageSize = packageSize;
    }

    public void setNativeType(int nativeType) {
        this.nativeType = nativeType;
    }

    public void setInteractType(int interactType) {
        this.interactType = interactType;
    }

    public void setUpType(int upType) {
        this.upType = upType;
    }

    public void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public void setFloorPrice(int floorPrice) {
        this.floorPrice = floorPrice;
    }

    public void setFinalPrice(int finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setBdData(NativeResponse bdData) {
        this.bdData = bdData;
    }

    public void setGDTUnifiedData(NativeUnifiedADData data, boolean downloadConfirm) {
        this.gdtUnifiedData = data;
        this.downloadConfirm = downloadConfirm;
    }

    public NativeExpressADView getGDTExpressData() {
        return gdtExpressData;
    }

    public void setGDTExpressData(NativeExpressADView data) {
        this.gdtExpressData = data;
    }

    public void setKsData(KsNativeAd ksData) {
        this.ksData = ksData;
    }

    public void setJdNativeData(JADNative jdNativeData) {
        this.jdNativeData = jdNativeData;
    }

    public void setTnxData(TanxAdRenderer tnxData) {
        this.tnxData = tnxData;
    }

    /** The express ad view was clicked; nothing listens to it in this build. */
    public void onExpressClicked() {
    }

    public void onExpressExposure() {
    }

    public void onExpressClosed() {
    }
}
