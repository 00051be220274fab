package com.ixlefen;

import com.android.zhuishushenqi.module.audio.model.VoiceConfig;

import java.util.List;

/** The listen-book page's presenter: the voices to pick from, and the speed and timer choices. */
public interface AudioPlayPresenter {

    interface VoiceListListener {
        void onVoiceList(List<VoiceConfig> list);
    }

    void attachView(SettingListListener view);

    void detachView();

    void loadVoiceList(VoiceListListener listener);

    void showSpeedSettings();

    void showTimerSettings();
}
