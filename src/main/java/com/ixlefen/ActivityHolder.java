package com.ixlefen;

import android.app.Activity;

import com.arcsoft.hpay100.HPaySdkActivity;

/** An HPay SMS payment in progress: its activity, the order and who is told of the result. */
public class ActivityHolder {
    public Activity activity;
    public HPaySdkActivity.PayOrder paySms;
    public PayResultListener resultListener;

    public static Activity getActivity(ActivityHolder holder) {
        return holder.activity;
    }

    public static HPaySdkActivity.PayOrder getPaySms(ActivityHolder holder) {
        return holder.paySms;
    }

    public static PayResultListener getResultListener(ActivityHolder holder) {
        return holder.resultListener;
    }
}
