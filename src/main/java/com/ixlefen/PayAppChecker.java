/*
 * Starts an Alipay payment for one charge plan and reports the outcome. pay2 runs
 * AliPayChargeTask, whose background step requests an order from the book API with the account
 * token. On success, the result step stores the order, calls PayTask.pay on a new thread and sends
 * the raw result to handler as message 1. The handler checks the result signature, posts a
 * PayEvent on the event bus and shows a toast. context is shared by every step and must be an
 * Activity, because pay2 and the task cast it.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.sollalix.zhuishushenqi.model.AliPayOrder;
import com.sollalix.zhuishushenqi.model.ChargePlan;

import java.io.IOException;

public class PayAppChecker {

    public Context context;

    public AliPayOrder aliPayOrder;

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs PayAppChecker, and messages are handled on that thread.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult2 payResult = new PayResult2((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    boolean verifyResult = false;
                    // Only status 9000 triggers verification; every other status leaves
                    // verifyResult false.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {
                            String resultInfo = payResult.getResult();
                            // The signed part is everything before "&sign_type=". For a result
                            // such as a="1"&sign_type="RSA"&sign="xyz", it is a="1", and the sign
                            // is xyz with the quotes removed. If "&sign_type=" is absent, indexOf
                            // gives -1, substring throws and verification counts as failed.
                            String signedString = resultInfo.substring(0,resultInfo.indexOf("&sign_type="));
                            String sign = RsaVerifier.parseParams(
                                    resultInfo, "&").getString("sign").replace("\"", "");
                            String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";
                            verifyResult = RsaVerifier.verify(signedString, sign, key);
                        } catch (Exception e) {
                            e.printStackTrace();
                            verifyResult = false;
                        }
                    }
                    try {
                        PayEvent event = new PayEvent(verifyResult);
                        // Status 6001 marks the event as cancelled; the event is posted before any
                        // toast, whatever the status.
                        event.setCancelled(TextUtils.equals(resultStatus, "6001"));
                        event.setPayType("alipay");
                        EventBus.getStore().post(event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (!verifyResult) {
                            ToastUtil.showWithDuration(context, "您的订单信息已被非法篡改", Toast.LENGTH_SHORT);
                            // A 9000 status whose signature fails shows the tampering toast, and
                            // break skips the success toast.
                            break;
                        }
                        ToastUtil.showWithDuration(context, "支付成功", Toast.LENGTH_SHORT);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.showWithDuration(context, "支付结果确认中", Toast.LENGTH_SHORT);
                    } else if (TextUtils.equals(resultStatus, "6001")) {

                    } else {
                        ToastUtil.showWithDuration(context, "支付失败", Toast.LENGTH_SHORT);
                    }
                    break;
                case 2:
                    ToastUtil.showWithDuration(context, "检查结果为："
                            + msg.obj, Toast.LENGTH_SHORT);
                    break;
                default:
                    break;
            }
        }
    };

    public static Boolean isAlipayInstalled() {
        // Asks the package manager whether any activity handles an alipays: VIEW intent; a null
        // component means none does.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent
                .resolveActivity(GlobalConfig.getInstance().getContext().getPackageManager());
        return componentName != null;
    }

    public PayAppChecker(Context context) {
        this.context = context;
    }

    public void pay2(ChargePlan chargePlan) {
        // The task takes varargs, so the single plan is wrapped in a one-element array;
        // doTaskInBackground reads only the first element.
        ChargePlan[] chargePlans = new ChargePlan[1];
        chargePlans[0] = chargePlan;
        AliPayChargeTask aliPayChargeTask = new AliPayChargeTask((Activity) context);
        aliPayChargeTask.start(chargePlans);
    }

    public class AliPayChargeTask extends AsyncTaskBase<ChargePlan, AliPayOrder> {

        public AliPayChargeTask(Activity context) {
            super(context);
        }

        @Override
        public void doStuffWithResult(final AliPayOrder order) {
            // A null order, a not-ok order and an order without pay data all end here, and each
            // posts a failed PayEvent.
            if (order == null || !order.isOk() || order.getPayOrder() == null) {
                if (order != null && "TOKEN_INVALID".equals(order.getCode())) {
                    ToastUtil.show((Activity) context, "帐号无效或过期，请退出登录后重试");
                } else {
                    ToastUtil.showMessage(context, "发起支付失败，请重试或检查网络！");
                }
                EventBus.getStore().post(new PayEvent(false));
                return;
            }

            // Keeps the order on the outer object so it stays reachable after the task ends.
            PayAppChecker.this.aliPayOrder = order;
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask((Activity)AliPayChargeTask.this.context);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(order.getPayOrder().getPayString(), true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // The payment runs off the calling thread and hands its result to handler, so
                    // result handling happens on the handler's thread.
                    handler.sendMessage(msg);
                }
            };
            new Thread(payRunnable).start();
            // Posted right after the payment thread starts, without waiting for the payment
            // result.
            EventBus.getStore().post(new OrderCreatedEvent(order.getOrderId()));
        }

        @Override
        public AliPayOrder doTaskInBackground(ChargePlan... params) {
            String token = AccountManager.getInstance().getToken();
            try {
                // An IOException is swallowed and null is returned, which doStuffWithResult treats
                // as a failed order.
                return BookApiProvider.getInstance().getApi().requestAlipayOrder(token, params[0].get_id());
            } catch (IOException e) {
            }

            return null;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Cancellation reaches subscribers as a failed PayEvent.
            EventBus.getStore().post(new PayEvent(false));
        }
    }
}
