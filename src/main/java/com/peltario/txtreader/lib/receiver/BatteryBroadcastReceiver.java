/*
 * Forwards battery broadcasts to the reader view's SystemInfoListener. TxtReaderView registers it
 * on attach and unregisters it on detach. Each broadcast first goes to an analytics auto-track
 * helper, then the "level" extra is read, defaulting to 0 when absent.
 */
package com.peltario.txtreader.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.peltario.txtreader.lib.view.TxtReaderView;

public class BatteryBroadcastReceiver extends BroadcastReceiver {

    public TxtReaderView readerView;

    public BatteryBroadcastReceiver(TxtReaderView readerView) {
        this.readerView = readerView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // Nothing is forwarded while the view has no listener set.
        if (intent != null && readerView != null && readerView.getSystemInfoListener() !=null) {
            int level = intent.getIntExtra("level", 0);
            readerView.getSystemInfoListener().onBatteryChanged(level);
        }
    }
}
