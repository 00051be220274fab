/*
 * Connects a WebView to its host activity. Page titles and progress go to an optional callback,
 * and fullscreen custom views are shown and hidden through it. File uploads open a system image
 * picker, and the activity must pass the result back to onActivityResult. The pending WebView
 * upload callbacks wait in fields between openFileChooser and that result, tied together by
 * request code 17, and each is cleared once it has been answered.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

/**
 * 自定义 WebChromeClient
 */
public class ChromeClient extends WebChromeClient {
    public Activity activity;
    public CustomViewCallback customViewCallback;

    /**
     * openFileChooser stores its first argument here; onShowFileChooser passes null, so that path
     * leaves this field empty.
     */
    public ValueCallback<Uri> filePathCallback;
    public ValueCallback<Uri[]> filePathCallbackArray;
    public FileChooserCallback callback;

    public ChromeClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * Delivers the picker result to the array callback. On RESULT_OK, a ClipData yields one URI
     * per item, but a non-null data string then replaces that array with its single URI. Any other
     * result, or a null intent, delivers null.
     */
    @RequiresApi(api = 16)
    public final void handleFileResults(int requestCode, int resultCode, Intent intent) {
        // 17 is the request code used by openFileChooser
        if (requestCode == 17) {
            if (filePathCallbackArray != null) {
                Uri[] results = null;

                // Check that the response is a good one
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        String dataString = intent.getDataString();
                        ClipData clipData = intent.getClipData();
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }

                filePathCallbackArray.onReceiveValue(results);
                filePathCallbackArray = null;
            }
        }
    }

    /**
     * Stores both callbacks before launching so the result handlers can answer them; when there is
     * no activity or it is finishing, nothing is stored and no picker is shown.
     */
    public final void openFileChooser(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> uploadMsgs) {
        if (activity != null && !activity.isFinishing()) {
            filePathCallback = uploadMsg;
            filePathCallbackArray = uploadMsgs;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(i, "请选择"), 17);
        }
    }

    public void setCallback(FileChooserCallback callback) {
        this.callback = callback;
    }

    /**
     * The host activity must forward its results here. With RESULT_OK and code 17, the array
     * callback takes precedence over the single-URI one. With RESULT_CANCELED both pending
     * callbacks get null whatever the request code. Other result codes leave them pending.
     */
    @RequiresApi(api = 16)
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 17) {
                if (filePathCallback == null && filePathCallbackArray == null) {
                    return;
                }
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                if (filePathCallbackArray != null) {
                    handleFileResults(requestCode, resultCode, intent);
                } else if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }

            if (filePathCallbackArray != null) {
                filePathCallbackArray.onReceiveValue(null);
                filePathCallbackArray = null;
            }
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Exceptions from the callback, including when none has been set, are printed so the super
        // call still runs.
        try {
            this.customViewCallback = callback;
            this.callback.onCustomViewShow(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        try {
            if (this.customViewCallback != null) {
                this.customViewCallback.onCustomViewHidden();
            }

            // Runs after the WebView's own hide callback has been told the view is gone.
            callback.onSecondaryAction();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onHideCustomView();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells the WebView that this client takes the file request and will answer
        // the callback.
        openFileChooser(null, filePathCallback);
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (callback != null) {
            callback.onPageFinishedHook(view, title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (callback != null) {
            callback.onProgressChanged(view, newProgress);
        }
    }

    public interface FileChooserCallback {
        void onCustomViewShow(View customView);

        void onProgressChanged(WebView view, int newProgress);

        void onPageFinishedHook(WebView view, String title);

        void onSecondaryAction();
    }

}
