// Stand-in for the Kuaishou ad SDK's KsNativeAd: a loaded native ad (no load yields one, here).
package com.kwad.sdk.api;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;

public interface KsNativeAd {
    String getAdDescription();

    String getActionDescription();

    String getAppIconUrl();

    String getAppName();

    String getAppVersion();

    long getAppPackageSize();

    String getAppPrivacyUrl();

    String getPermissionInfoUrl();

    String getIntroductionInfoUrl();

    String getCorporationName();

    String getProductName();

    int getECPM();

    int getInteractionType();

    int getMaterialType();

    List<KsImage> getImageList();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
