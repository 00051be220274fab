package com.galtedor.adsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.galtedor.adsdk.base.AdInfo;
import com.galtedor.adsdk.download.DownloadManager3;

/**
 * Asks before an app download ("download_info") starts on a mobile network; on OK it starts.
 */
public class AdDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AdInfo info = (AdInfo) getIntent().getSerializableExtra("download_info");
        new AlertDialog.Builder(this)
                .setMessage(R.string.mh_download_confirm_msg)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (info != null) {
                        DownloadManager3.getInstance().download(info, true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
