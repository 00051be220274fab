/*
 * Callback contract that receives the full list of setting items, either when it is updated or
 * when it is refreshed.
 */
package com.ixlefen;

import com.android.zhuishushenqi.module.audio.model.SettingItem;

import java.util.List;

public interface SettingListListener {
    public void onSettingListUpdated(List<SettingItem> items);

    public void onSettingListRefreshed(List<SettingItem> items);
}
