package com.galtedor.adsdk.view.ext;

import android.view.View;

/**
 * The question whether to cancel an ad's app download.
 */
public class MhDownloadCancelDialog {

    public interface Listener {
        void onOk(View v);

        void onCancel(View v);
    }
}
