package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixlefen.AccountManager;
import com.ixlefen.BookApiProvider;
import com.ixlefen.EventBus;

/**
 * The base of the app's screens: each is on the event bus from its creation to its destruction,
 * and sets its title or a custom action bar view through the helpers below.
 */
public class BaseActivity extends AppCompatActivity {
    /** The client of the app's main API, for the screens' background requests. */
    public BookApiProvider apiProvider = BookApiProvider.getInstance();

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

    /** Sends the user to sign in again after the server said the login ran out. */
    public void handleTokenInvalid() {
        AccountManager.handleTokenInvalid(this);
    }

    public Activity getCurrentActivity() {
        return this;
    }

    /** Shows the view in place of the action bar's title, across the bar's width. */
    public void setCustomActionBar(View view) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
        setupToolbar(title);
    }

    public void setupTitle(String title) {
        setToolbarTitle(title);
    }

    public void initTitleBar(String title) {
        setToolbarTitle(title);
    }

    public void setupTitleBar(String title) {
        setupToolbar(title);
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
        setupToolbar(title);
    }

    public void setTitleText(String title) {
        setupToolbar(title);
    }

    /** Hook for a screen to set up its window before its content is set. */
    public void prepareWindow() {
    }

    /** The action at the right of the title bar; a screen overrides onAction or onActionClick. */
    public interface TitleBarActionListener {
        default void onAction() {
            onActionClick();
        }

        default void onActionClick() {
        }
    }

    private static final int TITLE_ACTION_ID = 0x7f0f0001;
    private String titleActionText;
    private TitleBarActionListener titleActionListener;

    /** The title, and an action at the right of the bar that calls listener when tapped. */
    public void setTitleWithAction(String title, String action, TitleBarActionListener listener) {
        setToolbarTitle(title);
        this.titleActionText = action;
        this.titleActionListener = listener;
        invalidateOptionsMenu();
    }

    public void initTitleBar(String title, String action, TitleBarActionListener listener) {
        setTitleWithAction(title, action, listener);
    }

    public void initTitleBar(int titleRes, int actionRes, TitleBarActionListener listener) {
        setTitleWithAction(getString(titleRes), getString(actionRes), listener);
    }

    public void setupTitleBar(String title, String action, TitleBarActionListener listener) {
        setTitleWithAction(title, action, listener);
    }

    public void initTitleWithAction(String title, String action, TitleBarActionListener listener) {
        setTitleWithAction(title, action, listener);
    }

    public void setTitleBar(String title, String action, TitleBarActionListener listener) {
        setTitleWithAction(title, action, listener);
    }

    public void setupTitleWithAction(int titleRes, int actionRes, TitleBarActionListener listener) {
        setTitleWithAction(getString(titleRes), getString(actionRes), listener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (this.titleActionText != null) {
            menu.add(Menu.NONE, TITLE_ACTION_ID, Menu.NONE, this.titleActionText).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == TITLE_ACTION_ID && this.titleActionListener != null) {
            this.titleActionListener.onAction();
            return true;
        }
        // The title bar's back arrow (setupToolbar's showBack) goes back as the back key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
