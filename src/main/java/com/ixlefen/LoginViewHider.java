/*
 * Hides the login icon and both text views by passing 8, the value of Android's View.GONE, to
 * BitmapTransformer.sVisible for each one.
 */
package com.ixlefen;

import android.widget.TextView;

import com.android.zhuishushenqi.module.login.view.LoginIconView;

public class LoginViewHider implements LoginViewListener {
    @Override
    public void hideViews(LoginIconView loginIconView, TextView textView, TextView textView2) {
        BitmapTransformer.sVisible(loginIconView, 8);
        BitmapTransformer.sVisible(textView, 8);
        BitmapTransformer.sVisible(textView2, 8);
    }
}
