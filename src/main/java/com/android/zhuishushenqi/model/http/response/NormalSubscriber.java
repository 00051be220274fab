/*
 * Base RxJava subscriber for API calls that turns raw stream events into two callbacks: onSuccess
 * for data and onError(ErrorType, String) for failures. onStart records the start time before
 * requesting items. onNext logs the elapsed time and intercepts TokenCode results whose code is
 * TOKEN_INVALID: it logs the user out, switches to a tourist account and clears stored account
 * preferences, and otherwise passes the data on. onError maps each Throwable class to an ErrorType
 * and a message. The optional BaseView only decides where the session-expired dialog appears.
 */
package com.android.zhuishushenqi.model.http.response;

import android.accounts.NetworkErrorException;
import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.android.zhuishushenqi.model.http.exception.ApiException;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.google.gson.stream.MalformedJsonException;
import com.sollalix.zhuishushenqi.model.TokenCode;
import com.sollalix.zhuishushenqi.user.UserPropertyHelper;
import com.ixlefen.AccountUtils;
import com.ixlefen.BaseView;
import com.ixlefen.EventBus;
import com.ixlefen.GlobalConfig;
import com.ixlefen.LogoutEvent;
import com.ixlefen.Logger4;
import com.ixlefen.SharedPreferencesUtil;

import io.reactivex.subscribers.DisposableSubscriber;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class NormalSubscriber<T> extends DisposableSubscriber<T> {

    private long methodStartTimeStamp = 0;//记录接口访问开始时间
    private long methodEndTimeStamp = 0;//记录接口访问结束时间

    private BaseView mBaseView;

    /**
     * DISCONNECT, SERVERERROR, TIMEOUT, NETERROR, UNKNOW, JSON and HTTPERROR are chosen in
     * onError(Throwable); onNext also reports UNKNOW when a session has expired.
     */
    public enum ErrorType {
        DISCONNECT, SERVERERROR, TIMEOUT, NETERROR, UNKNOW, JSON, NOTDATA, HTTPERROR
    }

    public NormalSubscriber(BaseView mBaseView) {
        this.mBaseView = mBaseView;
    }

    /**
     * With no view, a TOKEN_INVALID result still logs out and resets preferences, but no dialog is
     * shown.
     */
    public NormalSubscriber() {
    }

    public abstract void onSuccess(T data);

    /**
     * Does nothing by default, so failures are silent unless a subclass overrides it; it receives
     * both the mapped exceptions and the session-expired case from onNext.
     */
    public void onError(ErrorType errorType, String msg) {
    }

    /*
     *  隐藏Loading
     */
    private void dismissLoading() {
    }

    private void showLoading() {
    }


    /*
    *统计网络请求时间的起始端
    */
    private void analyzeTimeStart() {
        methodStartTimeStamp = System.currentTimeMillis();
    }

    /*
     *统计网络请求时间的结束端
     */
    private void analyzeTimeEnd(T data, Throwable e) {
        methodEndTimeStamp = System.currentTimeMillis();
        // Elapsed time is end minus start in milliseconds; for example, a start of 1000 and an end
        // of 1250 logs 250.
        Logger4.logDebug("analyzeTimeEnd:" + (data == null ? "error:" + e.getCause() : data.getClass()),
                String.valueOf(methodEndTimeStamp - methodStartTimeStamp));
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        e.printStackTrace();
        // Order matters: SocketTimeoutException, ConnectException and MalformedJsonException are
        // all IOException subclasses, so they must be tested before the general IOException branch
        // or they would fall into UNKNOW.
        if (e instanceof ApiException) {
            onError(ErrorType.SERVERERROR, e.getMessage());
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            onError(ErrorType.TIMEOUT, "连接超时");
        } else if (e instanceof ConnectException || e instanceof NetworkErrorException) {
            onError(ErrorType.NETERROR, "网络请求错误");
        } else if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            onError(ErrorType.HTTPERROR, "HttpError : code = " + httpException.code()
                    + ", message = " + httpException.getMessage());
        } else if (e instanceof IllegalStateException || e instanceof JSONException
                || e instanceof MalformedJsonException) {                             //均视为解析错误
            onError(ErrorType.JSON, "Json数据解析错误");
        } else if (e instanceof IOException) {
            IOException exception = (IOException) e;
            String msg = exception.getLocalizedMessage();
            onError(ErrorType.UNKNOW, msg);
        } else if (e instanceof NetworkConnectException) {
            onError(ErrorType.DISCONNECT, "网络未连接");
        } else {
            onError(ErrorType.UNKNOW, "数据错误");
        }
    }

    @Override
    public void onNext(T data) {
        dismissLoading();
        analyzeTimeEnd(data, null);
        //这里进行程序统一逻辑判断
        if (data instanceof TokenCode) {
            TokenCode tokenCode = (TokenCode) data;
            if ("TOKEN_INVALID".equals(tokenCode.getCode())) {
                UserPropertyHelper.getInstance().logout();
                EventBus.getStore().post(new LogoutEvent());
                AccountUtils.loginAsTourist();
                if (mBaseView != null && mBaseView instanceof Activity) {
                    ZssqLoginActivity
                            .showDialogMessage((Activity) mBaseView, tokenCode.getMessage());
                } else if (mBaseView != null && mBaseView instanceof Fragment) {
                    ZssqLoginActivity
                            .showDialogMessage(((Fragment) mBaseView).getActivity(),
                                    tokenCode.getMessage());
                }
                // These resets, together with the logout above, clear the notification times,
                // ad-removal duration and monthly account state, so the tourist session does not
                // keep the old user's values.
                SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext(), "pref_new_unimp_notif_time", "0");
                SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext(), "pref_new_imp_notif_time", "0");
                SharedPreferencesUtil.putLong(GlobalConfig.getInstance().getContext(), "remove_ad_duration", 0L);
                SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(),"user_account_monthly",false);
                SharedPreferencesUtil.putLong(GlobalConfig.getInstance().getContext(), "user_account_monthly_time", 0L);

                // Reported as an error and returned early, so onSuccess never receives an
                // invalid-token result.
                onError(ErrorType.UNKNOW, "会话过期");
                return;
            }
        }
        onSuccess(data);
    }


    @Override
    public void onStart() {
        showLoading();
        // The start time is stored before super.onStart, whose default behaviour requests items
        // and may let a synchronous source call onNext at once.
        analyzeTimeStart();
        super.onStart();
    }
}
