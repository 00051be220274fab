/*
 * Base fragment that binds a presenter of type T to its view lifecycle and supplies screen data
 * for Sensors Analytics auto-tracking. processBeforeAnything first calls the subclass's
 * initInject, which must assign mPresenter, and then attaches this fragment as the presenter's
 * view. onDestroyView detaches it before the superclass teardown runs. Tracking reports the
 * canonical class name as the screen URL and getSensorTitle, by default the simple class name, as
 * the $title property.
 */
package com.ixlefen;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment 作为 Presenter 的视图，接管 Presenter 的生命周期
 */

public abstract class BasePresenterFragment<T extends PresenterContract> extends BaseFragment implements BaseView, ScreenAutoTracker {
    public T mPresenter;

    public abstract void initInject();

    /*****************for sensor analyze*****************/
    // neet to override if want to log to sensor
    public String getSensorTitle() {
        return this.getClass().getSimpleName();
    }
    @Override
    public String getScreenUrl() {
        return getClass().getCanonicalName();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return EventParams.create().put("$title", getSensorTitle()).build();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void processBeforeAnything() {
        // 在 attach view 之前注入 Presenter
        initInject();
        // 关联 Presenter
        if (mPresenter != null) {
            // Skipped when initInject left mPresenter null, so such a fragment simply runs with no
            // presenter attached.
            mPresenter.attachView(this);
        }
    }

    /**
     * Both error callbacks do nothing here, so presenter errors are dropped unless a subclass
     * overrides them.
     */
    @Override
    public void showErrorMsg(String errorMsg) {

    }

    @Override
    public void showErrorMsg(int code, String errorMsg) {

    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            // Runs before super.onDestroyView, while the fragment's view is still in place.
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

}
