package com.galtedor.adsdk.ext.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * What one ad request of a network adapter is made with: the app and slot ids, the prices, the
 * container and the display and permission switches.
 */
public class SdkParams {

    private Context context;
    private String appId;
    private String appSecret;
    private String appName;
    private String oaid;
    private String posId;
    private int adCount = 1;
    private int floorPrice;
    private int finalPrice;
    private String banKeyWord = "";
    private ViewGroup viewContainer;
    private View skipView;
    private int splashType;
    private int lazyShow;
    private int orientation;
    private boolean mute = true;
    private boolean downloadConfirm;
    private boolean interactNull = true;
    private boolean interactShakeEffect;
    private boolean extEnableShake;
    private boolean permissionAppList;
    private boolean permissionLocation;
    private boolean permissionReadDeviceID;
    private boolean permissionStorage;

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppName() {
        return appName;
    }

    public String getOaid() {
        return oaid;
    }

    public String getPosId() {
        return posId;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getFloorPrice() {
        return floorPrice;
    }

    public int getFinalPrice() {
        return finalPrice;
    }

    /** The banned words, comma separated. */
    public String getBanKeyWord() {
        return banKeyWord;
    }

    public ViewGroup getViewContainer() {
        return viewContainer;
    }

    public void setViewContainer(ViewGroup viewContainer) {
        this.viewContainer = viewContainer;
    }

    public int getViewContainerWidth() {
        return viewContainer == null ? 0 : viewContainer.getWidth();
    }

    public int getViewContainerHeight() {
        return viewContainer == null ? 0 : viewContainer.getHeight();
    }

    public View getSkipView() {
        return skipView;
    }

    public int getSplashType() {
        return splashType;
    }

    public int getLazyShow() {
        return lazyShow;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isDownloadConfirm() {
        return downloadConfirm;
    }

    public boolean getDownloadConfirm() {
        return downloadConfirm;
    }

    public boolean isInteractNull() {
        return interactNull;
    }

    public boolean isInteractShakeEffect() {
        return interactShakeEffect;
    }

    public boolean isExtEnableShake() {
        return extEnableShake;
    }

    public boolean getPermissionAppList() {
        return permissionAppList;
    }

    public boolean getPermissionLocation() {
        return permissionLocation;
    }

    public boolean getPermissionReadDeviceID() {
        return permissionReadDeviceID;
    }

    public boolean getPermissionStorage() {
        return permissionStorage;
    }
}
