package com.android.zhuishushenqi.module.bookcache;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background service that book caching starts; it is not bound and stops once its start
 * request is handled, as no chapter download engine runs in it here.
 */
public class BookBatchDownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
