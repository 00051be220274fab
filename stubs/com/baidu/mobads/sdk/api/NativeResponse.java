// Stand-in for the Baidu Mobads ad SDK's NativeResponse: one loaded feed ad (no load yields one, here).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import java.util.List;

public interface NativeResponse {
    boolean isAdAvailable(Context context);

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    int getMainPicWidth();

    int getMainPicHeight();

    int getAdActionType();

    String getActButtonString();

    String getAppPackage();

    String getPublisher();

    String getAppVersion();

    long getAppSize();

    String getAppFunctionLink();

    String getAppPrivacyLink();

    String getAppPermissionLink();

    String getECPMLevel();

    void functionClick();

    void privacyClick();

    void permissionClick();

    View renderShakeView(int width, int height, AdShakeViewListener listener);

    void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    interface AdShakeViewListener {
        void onDismiss();
    }
}
