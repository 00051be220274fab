/*
 * Sends a UnitePayOrder to Alipay by one of two routes: orders with payOrderType 1 open the Alipay
 * app through a signed URI scheme, and all others go through the SDK PayTask on a worker thread.
 * The SDK result is handed back to the main thread and passed to handlePayResult, which posts a
 * PayEvent on the event bus, shows toasts and records tracking. The constructor registers the
 * instance as its own PayCallback. getContext() must return an Activity for both routes, because
 * it is cast without a check.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.sollalix.zhuishushenqi.model.UnitePayOrder;
import com.sollalix.zhuishushenqi.model.baseweb.H5ChargeEntry;

import java.net.URLEncoder;
import java.util.Map;

public class AlipayPayment extends PayProcessor implements PayCallback {


    /**
     * Returns true only if the Alipay app is installed; otherwise shows a toast asking the user to
     * install it and returns false.
     */
    @Override
    public boolean checkAlipayInstalled() {
        if (PayAppChecker.isAlipayInstalled()) {
            return true;
        }

        ToastUtil.showToast(getContext(), "请先安装支付宝");
        return false;
    }

    public AlipayPayment(Context context, H5ChargeEntry h5ChargeEntry) {
        super(context, h5ChargeEntry);
        this.setPayCallback(this);
    }

    @Override
    public void pay(UnitePayOrder order) {
        // Only type 1 takes the scheme route; every other type needs a non-empty payOrder string
        // for the SDK.
        if (order.payOrderType == 1) {
            payWithScheme(order);
            return;
        }
        // An empty SDK order string returns silently, so no PayEvent is posted and no toast is
        // shown.
        if (TextUtils.isEmpty(order.payOrder)) {
            return;
        }
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) getContext());
                // 调用支付接口，获取支付结果
                final Map<String, String> result = alipay.payV2(order.payOrder, true);

                // payV2 blocks until the payment ends, which is why it runs on a separate thread;
                // posting to the main looper lets handlePayResult show toasts and post events on
                // the UI thread.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handlePayResult(result);
                    }
                });
            }
        };
        // 在子线程中发起支付，结果回到主线程处理
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The signature is URL-encoded before being appended as the sign_params value, so its own
     * separators do not split the query; for example "a=b&c" becomes "a%3Db%26c".
     */
    public final Uri buildAlipayUri(String sign) {
        String scheme = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=";
        return Uri.parse(scheme.concat(URLEncoder.encode(sign)));
    }

    public void handlePayResult(Map<String, String> result) {
        AlipayResultParser alipayResumult = new AlipayResultParser(result);
        String resultStatusCode = alipayResumult.getResultStatus();

        // Code 5000 only shows a toast and returns before any PayEvent is posted.
        if ("5000".equals(resultStatusCode)) {
            ToastUtil.showToast("您点的太快啦");
            return;
        }

        // The event reports success only for 9000 and cancel only for 6001; it is posted for every
        // code except 5000.
        PayEvent payEvent = new PayEvent(TextUtils.equals(resultStatusCode, "9000"));
        payEvent.setCanceled(TextUtils.equals(resultStatusCode, "6001"));
        payEvent.setChannel("alipay");
        EventBus.getStore().post(payEvent);
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatusCode, "9000")) {
            // The success toast is suppressed while PayDialogHelper reports a payment in progress,
            // but the state refresh for the current user and token always runs on 9000.
            if (!PayDialogHelper.isPaying()) {
                ToastUtil.showToast("支付成功");
            }
            PayApi2.refreshAliPayState(UserHelper.getInstance().getUserId(), UserHelper.getInstance().getToken());
        } else if (TextUtils.equals(resultStatusCode, "8000")) {
            ToastUtil.showToast("支付结果确认中");
        } else if (TextUtils.equals(resultStatusCode, "6001")) {
            // Cancel is tracked as (2, 1) and any other failure as (1, 1); code 8000 records no
            // tracking.
            BuyUtils.Companion.track(2, 1);
        } else {
            // 其他值判断为支付失败
            BuyUtils.Companion.track(1, 1);
        }
    }

    /**
     * Setting the package restricts the intent to the Alipay app, so a missing app raises
     * ActivityNotFoundException and shows its own toast. A null context is skipped silently, and
     * this route never posts a PayEvent.
     */
    public final void payWithScheme(UnitePayOrder h5PostData) {
        try {
            String sign = h5PostData.payOrder;
            if (TextUtils.isEmpty(sign)) {
                ToastUtil.showToast("签约失败，参数为空");
                return;
            }
            Activity context = (Activity) getContext();
            if (context != null) {
                Intent intent = new Intent();
                intent.setPackage("com.eg.android.AlipayGphone");
                intent.setData(buildAlipayUri(sign));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof ActivityNotFoundException) {
                ToastUtil.showToast("签约失败 error : 未安装支付宝");
            } else {
                ToastUtil.showToast("签约失败 error : " + e.getMessage());
            }

        }
    }

}
