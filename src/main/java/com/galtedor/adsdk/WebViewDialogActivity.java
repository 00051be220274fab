package com.galtedor.adsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shows a page (such as the privacy policy of an ad's app) under its title.
 */
public class WebViewDialogActivity extends WebViewActivity {

    public static void launchWebViewDialog(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewDialogActivity.class);
        intent.putExtra("click_url", url);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }
}
