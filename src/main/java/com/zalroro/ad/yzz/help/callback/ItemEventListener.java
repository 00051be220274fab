/*
 * Callback contract through which renderers and ad listeners report events about an AdItem at a
 * list index. ItemEventAdapter supplies a default for every method.
 */
package com.zalroro.ad.yzz.help.callback;

import com.ad.bean.AdItem;

public interface ItemEventListener {

    void onItemSelected(AdItem ad, int index);

    void onStateChanged(boolean start, boolean isPlaying);

    void onItemNamed(String name, AdItem ad, int index);

    void onProgress(float startY, AdItem ad, int index);

    void onItemAdded(AdItem ad, int index);

    void onItemUpdated(AdItem ad, int index);

    void onItemRemoved(AdItem ad, int index);

    void onItemRangeChanged(AdItem ad, int start, int count);
}
