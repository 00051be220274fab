package com.ixlefen;

import android.graphics.drawable.Drawable;

public interface LoadingLabels {

    void setLastUpdatedLabel(CharSequence label);

    void setLoadingDrawable(Drawable d);

    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);
}
