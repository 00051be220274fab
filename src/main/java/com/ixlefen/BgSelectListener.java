/*
 * Adapts a Kotlin two-argument callback to SettingView: each invoke casts its arguments to
 * ReaderBg and Integer, passes them to onBgColorSelected and returns null.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.reader.txtreader.background.ReaderBg;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.SettingView;

import kotlin.jvm.functions.Function2;

public final class BgSelectListener implements Function2 {
    public final SettingView settingView;

    public BgSelectListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object readerBg, Object any) {
        this.settingView.onBgColorSelected((ReaderBg) readerBg, (Integer) any);
        return null;
    }
}
