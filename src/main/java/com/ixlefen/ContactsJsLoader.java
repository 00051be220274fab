package com.ixlefen;

import android.content.Context;
import android.webkit.WebView;

import com.sollalix.zhuishushenqi.model.mine.ContactBean;

import java.util.List;

/**
 * Hands a web page the phone's contacts (name and number) through its registered callback.
 */
public final class ContactsJsLoader {
    private static final ContactsJsLoader INSTANCE = new ContactsJsLoader();

    public static ContactsJsLoader getInstance() {
        return INSTANCE;
    }

    /** Reads the contacts off the main thread, then calls the page with them as a JSON array. */
    public void sendContactsToWeb(final WebView webView) {
        final String method = JsBridgeConfig.callbackMethod;
        final Context context = webView.getContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ContactBean> contacts = ContactManager.readContacts(context);
                final String json = ContactBean.array2JsonArray(contacts.toArray(new ContactBean[0])).toString();
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        JsBridgeConfig.load(webView, "javascript:" + method + "(" + json + ")");
                    }
                });
            }
        }).start();
    }
}
