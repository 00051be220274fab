// Stand-in for the TopOn (AnyThink) ad SDK's CustomNativeAd: the base of the app's custom native ads (never created by a load, here).
package com.anythink.nativead.unitgroup.api;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.anythink.core.api.ATAdAppInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import java.util.List;

public abstract class CustomNativeAd {
    protected String mAdSourceType;
    private String title;
    private String descriptionText;
    private String mainImageUrl;
    private String iconImageUrl;
    private int mainImageWidth;
    private int mainImageHeight;
    private int nativeInteractionType;
    private ATAdAppInfo adAppInfo;
    private String callToActionText;
    private List<String> imageUrlList;

    public void setImageUrlList(List<String> urls) {
        this.imageUrlList = urls;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String text) {
        descriptionText = text;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String url) {
        mainImageUrl = url;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setIconImageUrl(String url) {
        iconImageUrl = url;
    }

    public int getMainImageWidth() {
        return mainImageWidth;
    }

    public void setMainImageWidth(int width) {
        mainImageWidth = width;
    }

    public int getMainImageHeight() {
        return mainImageHeight;
    }

    public void setMainImageHeight(int height) {
        mainImageHeight = height;
    }

    public int getNativeInteractionType() {
        return nativeInteractionType;
    }

    public void setNativeInteractionType(int type) {
        nativeInteractionType = type;
    }

    public ATAdAppInfo getAdAppInfo() {
        return adAppInfo;
    }

    public void setAdAppInfo(ATAdAppInfo info) {
        adAppInfo = info;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public void setCallToActionText(String text) {
        callToActionText = text;
    }

    public ExtraInfo getExtraInfo() {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public View getAdMediaView(Object... args) {
        return null;
    }

    public ViewGroup getCustomAdContainer() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public void prepare(View view, ATNativePrepareInfo info) {
    }

    public void prepare(View view, FrameLayout.LayoutParams choiceParams) {
    }

    public void prepare(View view, List<View> clickViews, FrameLayout.LayoutParams choiceParams) {
    }

    public void clear(View view) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
    }

    public final void notifyAdClicked() {
    }

    public final void notifyAdImpression() {
    }

    public final void notifyAdVideoStart() {
    }

    public final void notifyAdVideoEnd() {
    }

    public final void notifyAdVideoVideoPlayFail(String code, String msg) {
    }

    public final void notifyAdDislikeClick() {
    }

    public static class ExtraInfo {
        public View getCloseView() {
            return null;
        }
    }
}
