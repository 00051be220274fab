/*
 * Abstract Button that only holds an AppItem, set through setAppItem and kept in a public field
 * for subclasses to read.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.sollalix.zhuishushenqi.model.AppItem;

public abstract class AbsDownloadButton extends Button {

    public AppItem appItem;

    public AbsDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppItem(AppItem appItem) {
        this.appItem = appItem;
    }
}
