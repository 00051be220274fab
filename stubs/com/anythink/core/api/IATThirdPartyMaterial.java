// Stand-in for the TopOn (AnyThink) ad SDK's IATThirdPartyMaterial: the content of a loaded native ad.
package com.anythink.core.api;

import android.view.View;
import java.util.List;

public interface IATThirdPartyMaterial {
    String getTitle();

    String getDescriptionText();

    String getIconImageUrl();

    String getMainImageUrl();

    List<String> getImageUrlList();

    int getMainImageWidth();

    int getMainImageHeight();

    String getCallToActionText();

    String getAdType();

    int getNativeAdInteractionType();

    ATAdAppInfo getAdAppInfo();

    View getAdMediaView(Object... args);

    View getShakeView(int width, int height, ShakeViewListener listener);

    interface ShakeViewListener {
        void onDismiss();
    }
}
