package com.ixlefen;

import android.content.Context;
import android.content.Intent;

import com.sollalix.zhuishushenqi.reader.tts.service.XunFeiTtsSpeakingService;

/** Keeps the read-aloud service running while a read-aloud player exists. */
public final class MediaNotifier {
    private AudioPlayer2 player;

    private MediaNotifier(AudioPlayer2 player) {
        this.player = player;
    }

    public static MediaNotifier create(AudioPlayer2 player) {
        return new MediaNotifier(player);
    }

    public void bind(Context context) {
        context.startService(new Intent(context, XunFeiTtsSpeakingService.class));
    }

    public void unbind(Context context) {
        if (TtsServiceState.isRunning()) {
            context.stopService(new Intent(context, XunFeiTtsSpeakingService.class));
        }
    }

    public void clear() {
        player = null;
    }
}
