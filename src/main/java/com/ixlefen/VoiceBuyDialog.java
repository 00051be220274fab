/*
 * Runs the voice-pack purchase flow. It fetches the current user's channel products and shows them
 * in a list dialog with the first one selected. On buy, it opens a payment-method dialog for the
 * selected product, and choosing a method closes both dialogs and starts a charge. Each product's
 * selected flag holds the selection. Only the list dialog is kept in a field, so dismissDialog and
 * onRelease close that one while the payment dialog closes itself.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.zhuishushenqi.module.audio.dialog.VoiceBuyView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.UnitePayProductsModel;
import com.sollalix.zhuishushenqi.model.baseweb.H5ChargeEntry;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.H5BookExposureBean;

import java.util.List;

/**
 * 听书页面 - 购买流程
 */
public class VoiceBuyDialog extends AudioPopupBase {

    /**
     * Told when the user backs out of the list dialog; onRelease clears it.
     */
    public BackClickListener listener;
    public Dialog dialog;

    /**
     * 显示购买语音包弹窗
     */
    @Override
    public void show4(Activity activity) {
        PayApi2.getChannelProducts(AccountManager.getCurrentUserId(), new ApiCallback3<UnitePayProductsModel>() {
            @Override
            public void onSuccess(UnitePayProductsModel t) {
                // A null or unsuccessful result is handled like a request failure and only shows a
                // toast.
                if (t == null || !t.isSuccess()) {
                    onFailure(t);
                    return;
                }

                showVoiceBuy(VoiceBuyDialog.this, activity, t.products);
            }

            @Override
            public void onFailure(Object e) {
                ToastUtil.showToast("获取语音包购买信息失败");
            }
        });

    }

    public void setListener(BackClickListener listener) {
        this.listener = listener;
    }

    public final void showVoiceBuyDialog(Activity activity, List<UnitePayProductsModel.Products> products) {
        // Without a network the dialog is silently not shown.
        if (!ListenUiUtils.isNetworkAvailable(activity)) {
            return;
        }

        try {
            VoiceBuyView voiceBuyView = new VoiceBuyView(activity);
            VoiceDialog dialog = new VoiceDialog(activity);
            dialog.setContentView(voiceBuyView);

            voiceBuyView.setBackClickListener(v -> onBackClick(activity, v));
            voiceBuyView.setBuyClickListener(v -> onBuyClick(activity, products, v));
            voiceBuyView.setOnRecyclerItemViewClickListener(position -> {
                // Marks only the tapped position as selected, so one product is selected at a
                // time.
                for (int i = 0; i < products.size(); i++) {
                    products.get(i).setSelected(position == i);
                }

                voiceBuyView.refresh();
            });

            // An empty list throws here; the exception is printed, and the dialog is never shown
            // or stored in the field.
            products.get(0).setSelected(true);
            voiceBuyView.setProducts(products);

            this.dialog = dialog;
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SensorsDataInstrumented
    private void onBuyClick(Activity activity, List<UnitePayProductsModel.Products> products, View v) {
        // Uses the first product whose selected flag is set.
        showPaymentSelectDialog(activity, getSelectedProduct(products));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackClick(Activity activity, View v) {
        // Closes the list, drops the audio player's callback, then notifies the back listener if
        // one is set.
        dismissDialog();
        AudioPlayerManager.getInstance().setCallback(null);

        BackClickListener listener = this.listener;
        if (listener != null) {
            listener.onBack(activity);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns the first selected product in list order, or null when none is selected.
     */
    public final UnitePayProductsModel.Products getSelectedProduct(List<UnitePayProductsModel.Products> products) {
        for (UnitePayProductsModel.Products p : products) {
            if (p.isSelected()) {
                return p;
            }
        }

        return null;
    }

    @Override
    public void onRelease() {
        dismissDialog();
        listener = null;
    }

    public final void showPaymentSelectDialog(Activity activity, UnitePayProductsModel.Products product) {
        if (!ListenUiUtils.isNetworkAvailable(activity)) {
            return;
        }

        try {
            VoiceDialog dialog = new VoiceDialog(activity);
            View view = View.inflate(activity, R.layout.layout_voice_payment_select, null);
            dialog.setContentView(view);

            View wechatPayLayout = view.findViewById(R.id.wxpay_layout);
            View alipayLayout = view.findViewById(R.id.alipay_layout);
            ImageView ivBack = (ImageView) view.findViewById(R.id.iv_back);

            // Both payment options capture this dialog so their handlers can close it along with
            // the list dialog.
            wechatPayLayout.setOnClickListener(v -> onWechatPayClick(dialog, activity, product, v));
            alipayLayout.setOnClickListener(v -> onAlipayPayClick(dialog, activity, product, v));
            ivBack.setOnClickListener(v -> {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SensorsDataInstrumented
    private void onAlipayPayClick(VoiceDialog dialog, Activity activity, UnitePayProductsModel.Products product, View v) {
        // The payment dialog closes first, then the list dialog, before the charge starts.
        dialog.dismiss();
        dismissDialog();
        sendChargeRequest(activity, "alipay", product);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onWechatPayClick(VoiceDialog dialog, Activity activity, UnitePayProductsModel.Products product, View v) {
        dialog.dismiss();
        dismissDialog();
        sendChargeRequest(activity, "wechat", product);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds the charge entry from the product's id and name, fixed channel and platform codes,
     * the chosen pay type and an analytics record. It then hands the entry to the payment
     * controller that PayRouter returns.
     */
    public final void sendChargeRequest(Context context, String payType, UnitePayProductsModel.Products product) {
        H5ChargeEntry entry = new H5ChargeEntry();
        entry.setProductId(product.get_id());
        entry.setProductName(product.getName());
        entry.setPayChannel("8");
        entry.setPayPlatform("122");
        entry.setPayType(payType);
        entry.setSensors(new H5BookExposureBean("听书", "管理发音人购买点击"));
        // The book context is attached only when one is set.
        if(ChapterApi.getInstance().bookInfoDecorator != null) {
            entry.setBookInfoDecorator(ChapterApi.getInstance().bookInfoDecorator);
        }
        // Exceptions from creating or running the payment are only printed.
        try {
            BasePayController paymentActivity = PayRouter.create(context).getPayment(entry);
            paymentActivity.setChannel("105");
            paymentActivity.pay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void dismissDialog() {
        // Dismisses only a dialog that is showing, so repeated calls do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Static entry point used by the product callback in show4.
     */
    public static void showVoiceBuy(VoiceBuyDialog dialog, Activity activity, List<UnitePayProductsModel.Products> products) {
        dialog.showVoiceBuyDialog(activity, products);
    }

    public interface BackClickListener {
        void onBack(Activity activity);
    }

}
