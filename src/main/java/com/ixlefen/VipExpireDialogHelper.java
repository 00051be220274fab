/*
 * Decides whether to show a VIP-expiry renewal dialog and then shows it. getExpireType picks a
 * dialog type from the stored membership end time and two already-shown flags.
 * checkAndShowExpireDialog then queries the payment agreement and shows the dialog unless the
 * agreement is active, including when the query fails. This class only reads the shown flags.
 */
package com.ixlefen;

import android.app.Activity;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.PayAgreementModel;
import com.sollalix.zhuishushenqi.util.DialogUtil;

public class VipExpireDialogHelper {

    public static void showExpireDialog(Activity context, String vipOverTimeType) {
        showDialogForType(context,vipOverTimeType);
    }

    public static void checkAndShowExpireDialog(final Activity context) {
        final String expireType = getExpireType();
        // 仅在可展示的有效类型时，再去检查协议状态
        if (TextUtils.isEmpty(expireType)) {
            return;
        }
        PayApi2.queryAgreement(AccountManager.getUserId(), new ResponseCallback<PayAgreementModel>() {
            @Override
            public void onSuccess(PayAgreementModel model) {
                // Only an ecode of 0 together with an agreement whose status is "normal"
                // suppresses the dialog; a null model, another code or another status shows it.
                boolean normalStatus = model != null
                        && model.getEcode() == 0
                        && model.getAgreement() != null
                        && "normal".equals(model.getAgreement().getStatus());
                if (normalStatus) {
                    return;
                }
                showExpireDialog(context, expireType);
            }

            @Override
            public void onFailure(ApiError error) {
                showExpireDialog(context, expireType);
            }
        });
    }

    public static String getExpireType() {
        String vipOverTimeType = "";
        boolean first = SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "vip_over_time_first_showed", false);
        boolean second = SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "vip_over_time_second_showed", false);
        if (first && second) {
            return vipOverTimeType;
        }

        // The stored end time is in seconds and is scaled to milliseconds before now is
        // subtracted; a missing value gives a negative remainder, which matches no window.
        long time = SharedPreferencesUtil.getLong2(GlobalConfig.getInstance().getContext(), "user_account_monthly_time", 0L) * 1000
                - System.currentTimeMillis();
        // Under one day left gives "currentDay" unless the second dialog was shown; for example,
        // 10 hours left with second false returns it.
        if (time > 0 && time < 24L * 60 * 60 * 1000) {
            // 剩余时间不足一天
            if (second) {
                return vipOverTimeType;
            }
            vipOverTimeType = "currentDay";
            return vipOverTimeType;
        }

        // Between 48 and 96 hours gives "threeDay" unless the first dialog was shown; 30 hours
        // falls between both windows and returns an empty string.
        if (time > 48L * 60 * 60 * 1000 && time < 4L * 24 * 60 * 60 * 1000) {
            // 剩余时间在两天到四天之间
            if (first) {
                return vipOverTimeType;
            }
            vipOverTimeType = "threeDay";
            return vipOverTimeType;
        }
        return vipOverTimeType;
    }

    public static void showDialogForType(Activity context, String type) {
        // The event is reported before the type check, so an unknown type still reports it but
        // opens no dialog.
        ChargeTracker.reportCharge("ChargeEntranceShow","我的","vip到期续费弹窗","vip");
        if ("currentDay".equals(type)) {
            DialogUtil.showVipOverTimeDialog(context,"currentDay");
        }else if ("threeDay".equals(type)) {
            DialogUtil.showVipOverTimeDialog(context,"threeDay");
        }
    }
}
