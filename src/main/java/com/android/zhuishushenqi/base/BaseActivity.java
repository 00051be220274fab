/*
 * Adds a presenter, toolbar helper and theme helper to NormalActivity's setup. When NormalActivity
 * calls onViewCreated, the subclass injects its objects and reads intent data, then the toolbar
 * and theme are bound and the presenter gets this view. onDestroy undoes the presenter and theme
 * links, and finish drops the MapCache entry keyed by this hashCode.
 */
package com.android.zhuishushenqi.base;

import com.ixlefen.BaseView;
import com.ixlefen.MapCache;
import com.ixlefen.MessageContract;
import com.ixlefen.ThemeHelper;
import com.ixlefen.ToolbarBuilder;

/**
 * RxBase 基类， 泛型P表示Presenter类型
 *
 */
public abstract class BaseActivity<P extends MessageContract> extends NormalActivity implements BaseView {

    public P mPresenter;
    public ToolbarBuilder mToolbarHelper;
    public ThemeHelper mThemeHelper;

    private void initInjectObjects() {
        mToolbarHelper.setToolbar(mToolBar);
        // Theme binding is skipped when a subclass reports its own theme or when no helper was
        // injected.
        if (!hasCustomerTheme() && null != mThemeHelper) {
            mThemeHelper.attachActivity(this);
        }
    }

    public boolean hasCustomerTheme() {
        return false;
    }

    public abstract void initInject();

    @Override
    public void finish() {
        super.finish();
        MapCache.removeCache(hashCode());
    }

    public abstract void initToolbar(ToolbarBuilder mToolbarHelper);

    @Override
    public void onDestroy() {
        if (mPresenter != null) mPresenter.detachView();
        if (!hasCustomerTheme() && null != mThemeHelper) {
            mThemeHelper.detachActivity(this);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // initInject must set mPresenter and mToolbarHelper, because both are dereferenced below
        // without null checks.
        initInject();
        initIntentData();
        initInjectObjects();
        initToolbar(mToolbarHelper);
        mPresenter.attachView(this);
    }

    @Override
    public void showErrorMsg(int code, String errorMsg) {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    public void initIntentData() {

    }

}
