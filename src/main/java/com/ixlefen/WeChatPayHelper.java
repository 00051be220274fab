/*
 * Starts a WeChat payment for a charge plan. startPay runs PayTask2, which requests a pay order
 * from the book API with the account token. A good order becomes a PayReq sent through the WeChat
 * API, followed by an OrderCreatedEvent. A missing order, an invalid token or a cancelled task
 * posts PayEvent(false) instead. The context must be an Activity, because startPay and the token
 * toast both cast it.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sollalix.zhuishushenqi.model.ChargePlan;
import com.sollalix.zhuishushenqi.model.WXPayOrder;

import java.io.IOException;

public class WeChatPayHelper {
	public final IWXAPI wxApi;
	public Context context;

	public WeChatPayHelper(Context context) {
		this.context = context;
		this.wxApi = WXAPIFactory.createWXAPI(context, null);
	}

	/**
	 * Uses its own API object with an empty app id, separate from the wxApi field.
	 */
	public static boolean isWxInstalled(Context context) {
		return WXAPIFactory.createWXAPI(context, "").isWXAppInstalled();
	}

	/**
	 * The app id is registered before each send, taken from the server's order.
	 */
	public void sendPayRequest(String appId, PayReq payReq) {
		Log.e("Wx", "send >>>>");
		this.wxApi.registerApp(appId);
		this.wxApi.sendReq(payReq);
		Log.e("Wx", "appIdappId");
	}

	public class PayTask2 extends AsyncTaskBase<ChargePlan, WXPayOrder> {
		public PayTask2(Activity activity, String msg) {
			super(activity, msg);
		}

		@Override
		public void doStuffWithResult(WXPayOrder result) {
			if (result != null) {
				if (result.isOk()) {
					// Every PayReq field, including the sign, is copied from the server's pay
					// order; nothing is computed on the device.
					final PayReq payReq = new PayReq();
					final WXPayOrder.PayOrder payOrder = result.getPayOrder();
					payReq.appId = payOrder.getAppid();
					payReq.partnerId = payOrder.getPartnerid();
					payReq.prepayId = payOrder.getPrepayid();
					payReq.packageValue = payOrder.getXpackage();
					payReq.nonceStr = payOrder.getNoncestr();
					payReq.timeStamp = payOrder.getTimestamp();
					payReq.sign = payOrder.getSign();
					WeChatPayHelper.this.sendPayRequest(payOrder.getAppid(), payReq);
					Log.e("Wx", "send request");
					BusProvider.getStore().post(
							new OrderCreatedEvent(result.getOrderId()));
				} else if ("TOKEN_INVALID".equals(result.getCode())) {
					// Only the TOKEN_INVALID code is handled; other non-OK results post no event
					// and show no toast.
					BusProvider.getStore().post(new PayEvent(false));
					ToastUtil.showActivityToast((Activity) context,
							"帐号无效或过期，请退出登录后重试");
				}
			} else {
				// A null order, returned when the background request throws IOException, posts a
				// failed PayEvent and shows a retry toast.
				BusProvider.getStore().post(new PayEvent(false));
				ToastUtil.showToast(context, "发起支付失败，请重试或检查网络！");
			}
		}

		@Override
		public WXPayOrder doTaskInBackground(ChargePlan... chargePlans) {
			// Only the first plan is used, and startPay always passes exactly one.
			String token = AccountManager.getInstance().getToken();
			try {
				return ApiManager.getInstance().getBookApi()
						.requestWeixinPayOrder(token, chargePlans[0].get_id());
			} catch (IOException e) {
				return null;
			}
		}

		@Override
		public void onCancelled() {
			super.onCancelled();
			// A cancelled task reports failure, so listeners waiting on PayEvent are not left
			// without a result.
			BusProvider.getStore().post(new PayEvent(false));
		}
	}

	public void startPay(ChargePlan chargePlan) {
		// The message is shown while the order is requested.
		new PayTask2((Activity) context, "正在发起微信支付").start(new ChargePlan[]{chargePlan});
	}
}
