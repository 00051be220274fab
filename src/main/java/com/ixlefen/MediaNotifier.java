package com.ixlefen;

import android.content.Context;
import android.content.Intent;

import com.sollalix.zhuishushenqi.reader.tts.service.XunFeiTtsSpeakingService;

/** Keeps the read-aloud service running while a read-aloud player exists. */
public final class MediaNotifier {
    private Object player;

    private MediaNotifier(Object player) {
        this.player = player;
    }

    /** The player is a read-aloud engine or the TTS play handler. */
    public static MediaNotifier create(Object player) {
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
