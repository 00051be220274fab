package com.galtedor.adsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galtedor.adsdk.base.AdInfo;
import com.galtedor.adsdk.download.DownloadManager3;

/**
 * Shows the app an ad downloads (name, version, publisher) and starts the download on OK.
 */
public class DownloadDialogActivity extends Activity {

    public static void skipDownloadDialogActivity(Context context, String appName, String packageName, String appVersion,
            String publisher, String privacyUrl, String permission, String permissionUrl, String appInfo,
            String appInfoUrl, String iconUrl, String downloadUrl) {
        Intent intent = new Intent(context, DownloadDialogActivity.class);
        intent.putExtra("app_name", appName);
        intent.putExtra("package_name", packageName);
        intent.putExtra("app_version", appVersion);
        intent.putExtra("publisher", publisher);
        intent.putExtra("icon_url", iconUrl);
        intent.putExtra("download_url", downloadUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        String appName = intent.getStringExtra("app_name");
        new AlertDialog.Builder(this)
                .setTitle(appName)
                .setMessage(intent.getStringExtra("app_version") + "\n" + intent.getStringExtra("publisher"))
                .setPositiveButton(R.string.mh_download_name, (dialog, which) -> DownloadManager3.getInstance().download(
                        new AdInfo.Builder()
                                .url(intent.getStringExtra("download_url"))
                                .appName(appName)
                                .iconUrl(intent.getStringExtra("icon_url"))
                                .packageName(intent.getStringExtra("package_name"))
                                .build(), true))
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
