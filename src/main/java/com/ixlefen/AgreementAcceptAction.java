package com.ixlefen;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run when the agreement dialog is accepted on the login page: checks the box and goes on with the
 * phone login.
 */
public final class AgreementAcceptAction implements Function0<Unit> {
    public final ZssqLoginActivity activity;

    public AgreementAcceptAction(ZssqLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        return activity.acceptAgreement();
    }
}
