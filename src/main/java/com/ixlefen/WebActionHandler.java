package com.ixlefen;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;

import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;

public class WebActionHandler  implements DownloadHandler2 {

    @Override
    public void startDownload(Activity context, String url, String fileName, ZssqWebData configData,
        DownloadManager downloadManager) {
        // The toast is shown before the download is handed off.
        ToastUtil.show(context, "开始下载");

        DownloadHandler.download(url, fileName, configData, downloadManager);
    }

    @Override
    public void showDownloadPrompt(Activity context) {
        // Opens HomeActivity with tab index 4 selected, then finishes the current activity so Back
        // does not return to it.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("extra_select_specific_pager", true);
        intent.putExtra("home_tab_index", 4);
        context.startActivity(intent);
        context.finish();
    }
}
