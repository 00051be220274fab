package com.ixlefen;

import android.widget.TextView;

import com.android.zhuishushenqi.module.login.view.LoginIconView;

/** Hides the third-party login icons and their labels of the login screen. */
public interface LoginViewListener extends WebCallback {
    void hideViews(LoginIconView loginIconView, TextView textView, TextView textView2);
}
