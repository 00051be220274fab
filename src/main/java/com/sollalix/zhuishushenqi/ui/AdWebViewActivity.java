package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The landing page of an advert: loads the url under the given title.
 */
public class AdWebViewActivity extends BaseActivity
{
  public static Intent createIntent(Context context, String title, String url)
  {
    Intent intent = new Intent(context, AdWebViewActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("url", url);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    WebView webView = new WebView(this);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new WebViewClient());
    setContentView(webView);
    String title = getIntent().getStringExtra("title");
    if (title != null) {
      initTitle(title);
    }
    String url = getIntent().getStringExtra("url");
    if (url != null) {
      webView.loadUrl(url);
    }
  }
}
