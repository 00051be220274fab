package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixlefen.EventBus;

/**
 * The base of the app's screens: each is on the event bus from its creation to its destruction,
 * and sets its title or a custom action bar view through the helpers below.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getStore().register(this);
    }

    @Override
    public void onDestroy() {
        // A failed unregister is only printed, so super.onDestroy still runs.
        try {
            EventBus.getStore().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public Activity getCurrentActivity() {
        return this;
    }

    /** Shows the view in place of the action bar's title. */
    public void setCustomActionBar(View view) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(false);
            bar.setDisplayShowCustomEnabled(true);
            bar.setCustomView(view);
        }
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    /** The screen's title, with a back arrow when showBack is set. */
    public void setupToolbar(String title, boolean showBack) {
        setToolbarTitle(title);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(showBack);
        }
    }

    public void setupToolbar(String title) {
        setupToolbar(title, true);
    }

    public void initTitle(String title) {
        setToolbarTitle(title);
    }

    public void setupTitle(String title) {
        setToolbarTitle(title);
    }

    public void initTitleBar(String title) {
        setToolbarTitle(title);
    }

    public void setupTitleBar(String title) {
        setToolbarTitle(title);
    }

    public void updateTitleBar(String title) {
        setToolbarTitle(title);
    }

    public void setActionBarTitle(String title) {
        setToolbarTitle(title);
    }

    public void setHeaderTitle(String title) {
        setToolbarTitle(title);
    }

    public void setPageTitle(String title) {
        setToolbarTitle(title);
    }
}
