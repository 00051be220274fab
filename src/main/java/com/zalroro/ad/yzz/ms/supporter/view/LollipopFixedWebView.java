/*
 * Builds a WebView whose every constructor first passes the incoming Context through wrapContext,
 * so the view is created on whatever context that call returns rather than the caller's own.
 */
package com.zalroro.ad.yzz.ms.supporter.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

public class LollipopFixedWebView extends WebView {

  // Returns the context handed to WebView; the body runs in the protection runtime.
  public static Context wrapContext(Context context) {
    return (Context) Abeea493da710e86f057a62a687a9b222071bade0.l(-11652, null, context);
  }

  public LollipopFixedWebView(Context context) {
    // wrapContext has to be static because it runs inside the super(...) argument, before this
    // instance exists.
    super(wrapContext(context));
  }

  public LollipopFixedWebView(Context context, AttributeSet attrs) {
    super(wrapContext(context), attrs);
  }

  public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle) {
    super(wrapContext(context), attrs, defStyle);
  }

  @TargetApi(21)
  public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(wrapContext(context), attrs, defStyle, defStyleRes);
  }

  public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
    super(wrapContext(context), attrs, defStyle, privateBrowsing);
  }
}
