/*
 * Sends cashier statistic content when run, and first retries any content that an earlier failed
 * send cached in shared preferences. A cached record is removed only when its resend returns
 * non-null. New content that fails with an IOException is stored under the same key, which
 * replaces any older record, so at most one record waits for a retry.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

public final class CashierStatisticTask implements Runnable {

    public final Context context;
    public final String content;


    public CashierStatisticTask(Context context, String content) {
        this.context = context;
        this.content = content;
    }

    @Override
    public void run() {
        StatisticRequest httpContext = new StatisticRequest();
        try {
            String mCachedContent = SharedPreferencesUtil.getString(context, "alipay_cashier_statistic_record", null);
            if (!TextUtils.isEmpty(mCachedContent)) {
                // A null result leaves the cached record in place for the next run.
                if (httpContext.send(context, mCachedContent) != null) {
                    SharedPreferencesUtil.remove(context, "alipay_cashier_statistic_record");
                }
            }
        } catch (Throwable e) {
        }

        // Only an IOException caches the content; any other throwable drops it without a trace.
        try {
            if (!TextUtils.isEmpty(content)) {
                httpContext.send(context, content);
            }
        } catch (IOException e) {
            /* request fail: cached it */
            SharedPreferencesUtil.putString(context, "alipay_cashier_statistic_record", content);
        } catch (Throwable e) {
        }
    }
}
