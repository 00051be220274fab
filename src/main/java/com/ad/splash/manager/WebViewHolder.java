package com.ad.splash.manager;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import java.lang.ref.WeakReference;

/**
 * WebView持有者
 * 方法体由加固运行时按编号执行
 */
public final class WebViewHolder {
    /**
     * Weak, so the holder never keeps a WebView alive. get() can return null once the view is
     * collected.
     */
    public WeakReference<WebView> webViewRef;
    /**
     * Never set in the constructor, so it stays null until something assigns it.
     */
    public WeakReference<WebView> backupWebViewRef;

    public WebViewHolder(WebView webView) {
        // A null view leaves the field itself null, not a WeakReference to null. Check the field
        // before calling get().
        if (webView == null) {
            this.webViewRef = null;
        } else {
            this.webViewRef = new WeakReference<>(webView);
        }
    }

    public final void addJavascriptObject(Object extensionObj, String code) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12764, this, extensionObj, code);
    }

    /**
     * 在WebView上执行JavaScript
     */
    public final void evaluateJavascript(String script, ValueCallback<String> callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12763, this, script, callback);
    }

    /**
     * 获取当前 URL
     */
    public final String getUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12757, this, null);
    }

    public final String getOriginalUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12754, this, null);
    }

    public final String getTitle() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12753, this, null);
    }

    /**
     * 触发页面刷新
     */
    public final void reload() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12759, this, null);
    }

    /**
     * 检查是否可以后退
     */
    public final boolean canGoBack() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12758, this, null);
    }

    /**
     * 检查是否可以前进
     */
    public final boolean canGoForward() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12760, this, null);
    }

    public static final class JsValueCallbackWrapper<T> implements ValueCallback {
        /**
         * Fixed at construction. It is null if null was passed in.
         */
        public final ValueCallback callback;

        public JsValueCallbackWrapper(ValueCallback holder) {
            this.callback = holder;
        }

        @Override
        public void onReceiveValue(Object obj) {
            // Receives a raw Object, whereas onResult takes the String form.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12767, this, obj);
        }

        public final void onResult(String result) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12768, this, result);
        }
    }

    public static final class ValueCallbackWrapper<T> implements ValueCallback {
        public final ValueCallback callback;

        public ValueCallbackWrapper(ValueCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceiveValue(Object obj) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12761, this, obj);
        }

        public final void onResult(String result) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12762, this, result);
        }
    }
}
