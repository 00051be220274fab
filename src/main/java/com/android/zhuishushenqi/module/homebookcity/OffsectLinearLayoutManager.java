package com.android.zhuishushenqi.module.homebookcity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical list layout of the book city and search result pages.
 */
public class OffsectLinearLayoutManager extends LinearLayoutManager {

    public OffsectLinearLayoutManager(Context context) {
        super(context);
    }
}
