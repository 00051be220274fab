/*
 * Runs a unified payment flow: pay or payIfAllowed consult the optional checker, then startPay
 * builds a server order request from the chargeEntry fields and routes the reply. A usable order
 * posts an OrderCreatedEvent, is reported with channel, and goes to controller.onOrderCreated,
 * which by default hands it to the subclass through handleOrder. Password-free Alipay orders, when
 * not already in allowed mode, also start polling: three status queries one second apart, or a
 * retry with allowed=true after 1100 ms if the order was not successful. Failed replies post
 * PayEvent(false) and show a toast, and order creation errors go to onCreateOrderFailed, which by
 * default calls onPayCanceled.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.PayStatusModel;
import com.sollalix.zhuishushenqi.model.UnitePayOrder;
import com.sollalix.zhuishushenqi.model.baseweb.H5ChargeEntry;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * @description 统一支付功能处理
 */
public abstract class BasePayController implements PayController {
    public Context context;
    public H5ChargeEntry chargeEntry;
    /**
     * Holds the polling subscription made in startOrderPolling; queryPayStatus disposes it once a
     * status reads completed, which stops further ticks.
     */
    public Disposable disposable;
    /**
     * Optional gate for both pay entry points; when null they always proceed to startPay.
     */
    public PayCallback checker;
    /**
     * Passed to PayEventTracker.reportOrderCreated; the constructor sets "3" and setChannel
     * replaces it.
     */
    public String channel;

    public BasePayController(Context context, H5ChargeEntry entry) {
        this.context = context;
        this.chargeEntry = entry;
        this.channel = "3";
    }

    /**
     * Same as payIfAllowed(false).
     */
    public void pay() {
        boolean invoke = true;
        if (checker != null) {
            invoke = checker.canPay();
        }
        if (invoke) {
            startPay(this, false);
        }
    }

    public void payIfAllowed(boolean allowed) {
        boolean invoke = true;
        if (checker != null) {
            // 支付前置条件判断
            invoke = checker.canPay();
        }
        if (invoke) {
            startPay(this, allowed);
        }
    }

    @Override
    public void onCreateOrderFailed() {
        // A failed order creation is handled as a cancel, so subclasses only need to override
        // onPayCanceled.
        onPayCanceled();
    }

    @Override
    public void onOrderCreated(final UnitePayOrder order) {
        handleOrder(order);
    }

    /**
     * Receives each order that passed the checks in startPay, including password-free Alipay
     * orders for which polling has already started.
     */
    public abstract void handleOrder(UnitePayOrder order);

    /**
     * Hook called on every successful reply before the order is checked, even when the order is
     * null.
     */
    public void onPayStarted() {
    }

    public void onPayCanceled() {
    }

    /**
     * isAllowed goes to both getExtData and createUnifiedOrder, and when true it also keeps the
     * password-free polling branch from running. The call returns at once when
     * AccountManager.isFastClick(1000L) is true.
     */
    public final void startPay(final PayController controller, final boolean isAllowed) {
        if (AccountManager.isFastClick(1000L)) return;
        String userId = AccountManager.getUserId();
        String payType = chargeEntry.getPayType();
        String productId = chargeEntry.getProductId();
        String payChannel = chargeEntry.getPayChannel();
        String payPlatform = chargeEntry.getPayPlatform();
        String scene = chargeEntry.getScene();
        String giftParams = H5ChargeEntry.Gift.toJson(chargeEntry.getGiftParams());
        String extData = chargeEntry.getExtData(chargeEntry.getPayType(), isAllowed);

        PayApi2.createUnifiedOrder(isAllowed, userId, payType, productId, payChannel, payPlatform, scene, giftParams, extData, new ApiCallback3<UnitePayOrder>() {
            @Override
            public void onSuccess(final UnitePayOrder order) {
                try {
                    onPayStarted();
                    boolean isSuccess = order != null && order.isSucess();
                    if (order != null) {
                        // This branch checks neither isSuccess nor payOrder; startOrderPolling
                        // decides between polling and a retry by order.isSucess().
                        if (!isAllowed && "alipay".equals(chargeEntry.getPayType()) && !chargeEntry.isSubscription() && PayApi2.hasAliOpenedWithoutPass(UserHelper.getInstance().getAccount())) {
                            // 支付宝免密支付时轮询订单状态
                            startOrderPolling(order);
                            // 生成订单成功后发出事件
                            OrderCreatedEvent event = new OrderCreatedEvent(order.orderId);
                            event.from = chargeEntry.from;
                            event.setPayType(chargeEntry.getPayType());
                            event.setProductName(chargeEntry.getProductName());
                            BusProvider.getStore().post(event);

                            PayEventTracker.reportOrderCreated(getChargeEntry(), channel, order.orderId);
                            controller.onOrderCreated(order);
                        } else if (!isSuccess || TextUtils.isEmpty(order.payOrder)) {
                            BusProvider.getStore().post(new PayEvent(false));
                            // ecode "TOKEN_INVALID" gets the account message; 10003 gets a fixed
                            // message, 10023 and 10011 show the server's message, and any other
                            // ecode gets the generic network message.
                            if (order == null || !"TOKEN_INVALID".equals(order.ecode)) {
                                // 礼包已经购买
                                if (order != null && "10003".equals(order.ecode)) {
                                    ToastUtil.show("该礼包已经购买过了");
                                } else if (order != null && "10023".equals(order.ecode)) {
                                    ToastUtil.show(order.message);
                                } else if (order != null && "10011".equals(order.ecode)) {
                                    ToastUtil.show(order.message);
                                } else {
                                    ToastUtil.show("发起支付失败，请重试或检查网络！");
                                }
                            } else {
                                ToastUtil.show("帐号无效或过期，请退出登录后重试");
                            }
                        } else {
                            // 生成订单成功后发出事件
                            OrderCreatedEvent event = new OrderCreatedEvent(order.orderId);
                            event.from = chargeEntry.from;
                            event.setPayType(chargeEntry.getPayType());
                            event.setProductName(chargeEntry.getProductName());
                            BusProvider.getStore().post(event);

                            PayEventTracker.reportOrderCreated(getChargeEntry(), channel, order.orderId);
                            controller.onOrderCreated(order);
                        }
                    } else {
                        BusProvider.getStore().post(new PayEvent(false));
                        ToastUtil.show("发起支付失败，请重试或检查网络！");
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object error) {
                try {
                    // The controller callback runs before PayEvent(false) is posted; an exception
                    // in it is caught and skips the post.
                    controller.onCreateOrderFailed();

                    BusProvider.getStore().post(new PayEvent(false));
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        });
    }

    public void startOrderPolling(final UnitePayOrder order) {
        try {
            // 轮询订单是否支付成功
            if (order.isSucess()) {
                // interval with take(3) emits at 1 s, 2 s and 3 s, each tick calling
                // queryPayStatus. Completion after the third tick posts PayEvent(false) for
                // alipay; if queryPayStatus disposed the subscription earlier, no more ticks run
                // and this completion event is not posted.
                disposable = Observable.interval(1000, TimeUnit.MILLISECONDS).take(3).observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                queryPayStatus(order);
                            }
                        })
                        .doOnComplete(new Action() {
                            @Override
                            public void run() {
                                PayEvent payevent = new PayEvent(false);
                                payevent.setPayType("alipay");
                                BusProvider.getStore().post(payevent);
                            }
                        })
                        .subscribe();
            } else {
                // The retry runs payIfAllowed(true), so it passes through the checker again, and
                // with isAllowed true startPay will not enter the polling branch a second time.
                MainThreadRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        payIfAllowed(true);
                    }
                }, 1100);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public final void queryPayStatus(UnitePayOrder unitePayOrder) {
        if (unitePayOrder != null) {
            // Uses the current account token; failures are ignored, so a failed query just waits
            // for the next tick.
            PayApi2.queryPayStatus(UserHelper.getInstance().getToken(), unitePayOrder.orderId, new ResponseCallback<PayStatusModel>() {
                @Override
                public void onSuccess(PayStatusModel data) {
                    if (data != null && data.getResult() != null) {
                        try {
                            // Only stat "completed" posts success; any other stat does nothing and
                            // the next tick queries again.
                            if ("completed".equals(data.getResult().getStat())) {
                                PayEvent event = new PayEvent(true);
                                event.setPayType("alipay");
                                BusProvider.getStore().post(event);
                                // rxjava 释放资源
                                if (disposable != null) {
                                    disposable.dispose();
                                }
                            }
                        } catch (Exception ignore) {
                        }
                    }
                }

                @Override
                public void onFailure(ApiError apiError) {
                }
            });
        }
    }

    public H5ChargeEntry getChargeEntry() {
        return chargeEntry;
    }

    public Context getContext() {
        return context;
    }

    public void setChecker(PayCallback checker) {
        this.checker = checker;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
