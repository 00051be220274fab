/*
 * Rewrites selected API URLs to a backup host while tolerant mode is on. resolveUrl first tests
 * the URL against five patterns. If it matches and the online parameter service_tolerant_switch is
 * "1", it queries the backup host's switch endpoint and enters tolerant mode when the response
 * status is 1. The tolerantMode field is the shared state. Entering also persists
 * key_tolerant_entered, and exiting clears storage and resets that flag on a background executor.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.HttpTolerantResponseBean;

public class TolerantUrlService implements SearchInputView {

    /**
     * Starts false for each instance. The persisted key_tolerant_entered flag is written alongside
     * it but never read in this class.
     */
    public boolean tolerantMode = false;

    public interface SwitchCallback {
        void onResult(boolean opened);
    }

    /**
     * Rewrites matching URLs to the backup host while tolerant mode is on;
     * the second element tells whether the URL matched.
     */
    @Override // com.ixlefen.SearchInputView
    public String[] resolveUrl(String str) {
        boolean isTolerantUrl = isTolerantUrl(str);
        // The match result is returned as text, "true" or "false", in the second slot of every
        // returned array.
        final String bool = Boolean.toString(isTolerantUrl);
        if ("1".equals(SharedPreferencesUtil.getOnlineParam(GlobalConfig.getInstance().getContext(), "service_tolerant_switch", ""))) {
            if (isTolerantUrl) {
                // The switch answer arrives through a callback, so the rewrite below uses whatever
                // tolerantMode holds at that moment.
                checkSwitch(new SwitchCallback() {
                    @Override // com.ixlefen.TolerantUrlService.SwitchCallback
                    public void onResult(boolean opened) {
                        if (opened) {
                            enterTolerantMode();
                        }
                    }
                });
            }
        }
        if (this.tolerantMode && isTolerantUrl) {
            // Keeps everything after the first ".com" and prefixes the backup host. For example, a
            // URL ending ".com/book/42?t=9" keeps "/book/42?t=9".
            String str2 = "http://backup-api.example" + str.substring(str.indexOf(".com") + 4);
            // Shelf message, bought-chapter and book URLs lose everything from the last "?". The
            // toc and chapters patterns keep their query, because the matched text lives in it.
            if (str2.contains("notification/shelfMessage")) {
                return new String[]{str2.substring(0, str2.lastIndexOf("?")), bool};
            } else if (str2.contains("/chapters/bought")) {
                return new String[]{str2.substring(0, str2.lastIndexOf("?")), bool};
            } else if (str2.contains("toc?view=summary")) {
                return new String[]{str2, bool};
            } else if (str2.contains("view=chapters")) {
                return new String[]{str2, bool};
            } else {
                // Continuing the example, "/book/42?t=9" becomes "/book/42" on the backup host.
                return (!str2.contains("/book/") || !str2.contains("?t=")) ? new String[]{str2, bool} : new String[]{str2.substring(0, str2.lastIndexOf("?")), bool};
            }
        }
        return new String[]{str, bool};
    }

    @Override // com.ixlefen.SearchInputView
    public boolean isTolerantMode() {
        return this.tolerantMode;
    }

    @Override // com.ixlefen.SearchInputView
    public void exitTolerantMode() {
        this.tolerantMode = false;
        // The field is cleared at once so later resolveUrl calls stop rewriting. The storage wipe
        // and preference write run later on the background executor.
        BackgroundExecutor.getExecutor().execute(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                StorageUtils.clear();
                SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "key_tolerant_entered", false);
            }
        });
    }

    @Override // com.ixlefen.SearchInputView
    public void enterTolerantMode() {
        this.tolerantMode = true;
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "key_tolerant_entered", true);
    }

    @Override // com.ixlefen.SearchInputView
    public void checkSwitch(final SwitchCallback switchCallback) {
        // A failure, a null result or any status other than 1 reports false. A non-null result of
        // another type never calls back.
        HttpClient.getInstance().send(HttpRequestMethod.GET, "http://backup-api.example/switch", null, HttpTolerantResponseBean.class, new ResponseCallback() {
            @Override
            public void onFailure(ApiError error) {
                switchCallback.onResult(false);
            }

            @Override
            public void onSuccess(Object httpResult) {
                if (httpResult == null) {
                    switchCallback.onResult(false);
                    return;
                }
                if (httpResult instanceof HttpTolerantResponseBean) {
                    HttpTolerantResponseBean httpResult3 = (HttpTolerantResponseBean) httpResult;
                    switchCallback.onResult(httpResult3.getStatus() == 1);
                }
            }
        });
    }

    public boolean isTolerantUrl(String str) {
        // The book pattern needs both "/book/" and "?t=". A null URL throws NullPointerException.
        return str.contains("notification/shelfMessage") || str.contains("/chapters/bought") || str.contains("toc?view=summary") || str.contains("view=chapters") || (str.contains("/book/") && str.contains("?t="));
    }
}
