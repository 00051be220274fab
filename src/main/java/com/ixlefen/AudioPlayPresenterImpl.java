package com.ixlefen;

import android.app.Activity;

import com.android.zhuishushenqi.module.audio.model.SettingItem;
import com.android.zhuishushenqi.module.audio.model.SpeedSettingItem;
import com.android.zhuishushenqi.module.audio.model.TimerSettingItem;
import com.android.zhuishushenqi.module.audio.model.VoiceConfig;
import com.android.zhuishushenqi.module.audio.model.VoiceResponseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads the read-aloud voices once (then keeps them in VoiceConfigManager) and builds the speed
 * choices of the current voice and the sleep-timer choices for the page.
 */
public class AudioPlayPresenterImpl implements AudioPlayPresenter {
    private final Activity activity;
    private SettingListListener view;

    public AudioPlayPresenterImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void attachView(SettingListListener view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void loadVoiceList(final VoiceListListener listener) {
        List<VoiceConfig> saved = VoiceConfigManager.getInstance().getVoiceList();
        if (saved != null && !saved.isEmpty()) {
            listener.onVoiceList(saved);
            return;
        }
        HttpClient.getInstance().get(ApiHosts.getBookHost() + "/tts/voices", VoiceResponseModel.class,
                new ResponseCallback<VoiceResponseModel>() {
                    @Override
                    public void onSuccess(VoiceResponseModel result) {
                        List<VoiceConfig> list = result != null && result.isOk() ? result.getData() : null;
                        if (list != null) {
                            VoiceConfigManager.getInstance().setVoiceList(list);
                        }
                        if (view != null) {
                            listener.onVoiceList(list);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if (view != null) {
                            listener.onVoiceList(null);
                        }
                    }
                });
    }

    @Override
    public void showSpeedSettings() {
        VoiceConfig voice = AudioPlayerManager.getInstance().getVoiceConfig();
        List<Float> rates = voice != null ? voice.getRateList() : Arrays.asList(0.75f, 1.0f, 1.25f);
        List<SettingItem> items = new ArrayList<>();
        for (Float rate : rates) {
            items.add(new SpeedSettingItem(SpeedSettingItem.getSpeedText(rate), rate));
        }
        if (view != null) {
            view.onSettingListUpdated(items);
        }
    }

    /** Off, at the chapter's end, or after 15, 30, 60 or 90 minutes. */
    @Override
    public void showTimerSettings() {
        List<SettingItem> items = new ArrayList<>();
        items.add(new TimerSettingItem("不开启", 0L, "不开启"));
        items.add(new TimerSettingItem("播完本章", -1L, "播完本章"));
        for (int minutes : new int[]{15, 30, 60, 90}) {
            items.add(new TimerSettingItem(minutes + "分钟", minutes * 60_000L, minutes + "分钟"));
        }
        if (view != null) {
            view.onSettingListRefreshed(items);
        }
    }
}
