package com.galtedor.adsdk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galtedor.adsdk.comm.ApkUtil;

import java.io.File;

/**
 * Opened from a finished download's notification: clears the notification and starts the
 * install of the downloaded APK.
 */
public class InstallAppDialogActivity extends Activity {

    public static Intent createIntent(Context context, int notifyId, String iconUrl, String title, String fileName, String filePath) {
        Intent intent = new Intent(context, InstallAppDialogActivity.class);
        intent.putExtra("notify_id", notifyId);
        intent.putExtra("icon_url", iconUrl);
        intent.putExtra("title", title);
        intent.putExtra("file_name", fileName);
        intent.putExtra("file_path", filePath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(intent.getIntExtra("notify_id", 0));
        }
        String filePath = intent.getStringExtra("file_path");
        if (filePath != null) {
            startActivity(ApkUtil.createInstallIntent(this, filePath, new File(filePath)));
        }
        finish();
    }
}
