package com.ixlefen;

import com.arcsoft.hpay100.web.HPayWebView;

public interface HPayWebViewListener {

    void onEvent(HPayWebView webView, int event, Object data);
}
