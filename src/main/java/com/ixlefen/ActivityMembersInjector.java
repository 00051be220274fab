package com.ixlefen;

import com.android.zhuishushenqi.base.BaseActivity;

/**
 * Sets the three members every presenter activity is given: its presenter, theme helper and
 * toolbar builder.
 */
public final class ActivityMembersInjector {

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void injectPresenter(BaseActivity activity, MessageContract presenter) {
        activity.mPresenter = presenter;
    }

    public static void injectThemeHelper(BaseActivity<?> activity, ThemeHelper themeHelper) {
        activity.mThemeHelper = themeHelper;
    }

    public static void injectToolbarBuilder(BaseActivity<?> activity, ToolbarBuilder toolbarBuilder) {
        activity.mToolbarHelper = toolbarBuilder;
    }

    /** A plain activity (no presenter, theme helper or toolbar builder) keeps none of them. */
    public static void injectPresenter(com.sollalix.zhuishushenqi.ui.BaseActivity activity, MessageContract presenter) {
    }

    public static void injectThemeHelper(com.sollalix.zhuishushenqi.ui.BaseActivity activity, ThemeHelper themeHelper) {
    }

    public static void injectToolbarBuilder(com.sollalix.zhuishushenqi.ui.BaseActivity activity, ToolbarBuilder toolbarBuilder) {
    }
}
