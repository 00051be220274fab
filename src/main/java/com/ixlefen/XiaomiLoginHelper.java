/*
 * Gets an OAuth access token through the imported account library. login configures the request
 * and starts it from the activity. executeAuthFuture waits on the returned future on an AsyncTask
 * worker thread and reports on the main thread through AuthCallback. The static currentTask holds
 * only the latest task, which is what cancelLogin cancels.
 */
package com.ixlefen;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import java.io.IOException;

public class XiaomiLoginHelper {

    public static AsyncTask currentTask;

    public interface AuthCallback {
        void onSuccess(String token);

        void onFailure();
    }

    /**
     * cancel(false) does not interrupt a blocking getResult. A cancelled AsyncTask runs
     * onCancelled instead of onPostExecute, so neither callback fires.
     */
    public static void cancelLogin() {
        if (currentTask != null && !currentTask.isCancelled()) {
            currentTask.cancel(false);
        }
    }

    /**
     * If building or starting the request throws, the exception is swallowed and neither callback
     * runs.
     */
    public static void login(final Activity activity, final AuthCallback callback) {
        try {
            final int[] scope = new int[]{1, 3};
            XiaomiOAuthFuture<XiaomiOAuthResults> future = new XiaomiOAuthorize()
                    .setAppId(AppConfig.sdkIdLong)
                    .setRedirectUrl("http://oauth-callback.example")
                    .setScope(scope)
                    .startGetAccessToken(activity);
            executeAuthFuture(future, activity, callback);
        } catch (Exception e) {
        }
    }

    public static <V> void executeAuthFuture(final XiaomiOAuthFuture<V> future, final Context context,
                                             final XiaomiLoginHelper.AuthCallback callback) {
        currentTask = new AsyncTask<Void, Void, V>() {

            public Exception exception;

            @Override
            public void onPreExecute() {
            }

            @Override
            public V doInBackground(Void... params) {
                try {
                    // getResult blocks until authorisation ends, which is why it runs in
                    // doInBackground. Each caught failure leaves null, which onPostExecute reports
                    // through onFailure.
                    return future.getResult();
                } catch (IOException e) {
                    exception = e;
                } catch (OperationCanceledException e) {
                    exception = e;
                } catch (XMAuthericationException e) {
                    exception = e;
                }
                return null;
            }

            @Override
            public void onPostExecute(V result) {
                // Only a non-null XiaomiOAuthResults yields a token; any other result goes to
                // onFailure. The callback must not be null.
                if (result != null && result instanceof XiaomiOAuthResults) {
                    XiaomiOAuthResults authResults = (XiaomiOAuthResults) result;
                    callback.onSuccess(authResults.getAccessToken());
                } else {
                    callback.onFailure();
                }
            }
        }.execute();
    }
}
