package com.sollalix.zhuishushenqi.reader.tts.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixlefen.TtsServiceState;

/** Keeps the app running while a book is read aloud; it is started with the read-aloud and stopped with it. */
public class XunFeiTtsSpeakingService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        TtsServiceState.setRunning(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        TtsServiceState.setRunning(false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
