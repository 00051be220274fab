/*
 * Builds the bookshelf top bar from the home_shelf_overall layout. initViews finds the child views
 * and wires click handlers for welfare, search, read history, the more menu, the login link and
 * the daily-read area, then posts a coin refresh. Coin data reaches updateCoinViews from
 * loadCoinInfo (a network call, made only when logged in) or from postCoinUpdate (posted to the
 * view's queue). updateCoinViews writes the gold count into dailyReadText and an approximate
 * balance into coinToMoneyText. The more menu is a PopupWindow built on first use, cached in
 * popupWindow and reused on later taps.
 */
package com.android.zhuishushenqi.module.booksshelf.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.base.BaseLayout;
import com.android.zhuishushenqi.httpcore.api.coin.GoldCoinApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.android.zhuishushenqi.module.booksshelf.sign.BookShelfTabView;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.android.zhuishushenqi.module.readhistory.ZsReadHistoryActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.virtualcoin.GoldAndBalanceBean;
import com.sollalix.zhuishushenqi.ui.search.newsearch.activity.SearchMainActivity;
import com.ixlefen.AccountManager;
import com.ixlefen.NoArgAction;
import com.ixlefen.GoldCoinApiClient;
import com.ixlefen.DensityUtil2;
import com.ixlefen.DinTypefaceSpan;
import com.ixlefen.EventParams;
import com.ixlefen.NewUserWelfareManager;
import com.ixlefen.ReadHistoryManager;
import com.ixlefen.RxTransformers;
import com.ixlefen.StatisticsTracker;
import com.ixlefen.TextUtil;
import com.ixlefen.TrackUtil;
import com.ixlefen.UserHelper;
import com.zhuishushenqi.R;

/**
 * 书架顶部工具栏
 */
public class ZSBookShelfToolbar extends BaseLayout implements BookShelfPopwindow.DismissListener {

    /**
     * Cached more-menu popup, built once by createPopupWindow. changeModeRunnable is handed to its
     * content only at that time, so later changes do not reach an existing popup.
     */
    public PopupWindow popupWindow;

    /**
     * Invoked right after the more menu is shown and set through setMenuClick. showMoreMenu calls
     * it without a null check, so setMenuClick must be called first.
     */
    public NoArgAction menuClickListener;//更多的按钮
    /**
     * Handed to the popup content only when the popup is first built.
     */
    public Runnable changeModeRunnable;
    public ImageView moreMenuIcon;
    /**
     * Receives the styled gold count from updateCoinViews.
     */
    public TextView dailyReadText;//每日阅读的
    public TextView loginSyncText;
    public LinearLayout dailyReadContainer;
    public TextView coinToMoneyText;
    public TextView coinUnitText;

    public ImageView readHistoryIcon;//阅读历史的图标
    /**
     * Stays true only until the first initViews call. On later calls, made through reloadViews, it
     * makes resetDailyRead run only when the user is logged out.
     */
    public boolean firstLoad = true;

    public ZSBookShelfToolbar(@NonNull Context context) {
        super(context);
    }

    public ZSBookShelfToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZSBookShelfToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getLayoutId() {
        return R.layout.home_shelf_overall;
    }

    @Override
    public void initViews() {
        // Every other method reads these fields, and reloadViews repeats the lookups and wiring.
        moreMenuIcon = (ImageView) findViewById(R.id.home_action_menu_more);
        dailyReadText = (TextView) findViewById(R.id.tv_home_daily_read);
        loginSyncText = (TextView) findViewById(R.id.tv_home_login_sync);
        dailyReadContainer = (LinearLayout) findViewById(R.id.rl_daily_read);

        coinToMoneyText = (TextView) findViewById(R.id.tv_home_coin_to_money);
        coinUnitText = (TextView) findViewById(R.id.tv_home_coin_unit);

        readHistoryIcon = (ImageView) findViewById(R.id.home_action_menu_read_history);//阅读历史的icon

        // Each click handler runs its action first and then reports the click to Sensors Data auto
        // tracking.
        findViewById(R.id.home_action_menu_welfare).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openWelfare();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
         /* 搜索入口
         */
        //搜索框模块
        findViewById(R.id.home_menu_search_container).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openSearch();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //阅读历史模块
        findViewById(R.id.home_menu_read_history_container).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openReadHistory();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //更多模块
        findViewById(R.id.home_menu_more_container).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showMoreMenu();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.tv_home_login_sync).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openLogin();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Read once per initViews call and used for both the daily-read reset and the login link
        // visibility.
        boolean isLogin = AccountManager.hasLoginAccount();
        if (firstLoad) {
            firstLoad = false;
            resetDailyRead(0);
        } else {
            if(isLogin == false){
                resetDailyRead(0);

            }
        }


        // 未登录时显示登录同步入口
        setLoginSyncVisibility(isLogin ? View.GONE : View.VISIBLE);
        // Passing null posts an update that shows a gold count of 0 and hides the money text until
        // real coin data arrives.
        postCoinUpdate(null);

        // The lambda goes through onDailyReadClick, which reports the click itself.
        dailyReadContainer.setOnClickListener(v -> onDailyReadClick(v));

    }

    /**
     * Visibility is set only when it differs from the current value. Nothing happens before
     * initViews has found the view.
     */
    public void setLoginSyncVisibility(int visible) {
        if (loginSyncText != null && loginSyncText.getVisibility() != visible) {
            loginSyncText.setVisibility(visible);
        }

    }

    @SensorsDataInstrumented
    private void onDailyReadClick(View v) {
        /**
         *  跳转签到页面，已登录直接跳转，未登录先登录
         */
        if (AccountManager.isLogin()) {
            BookShelfTabView.openSign(getContext(), true);
        } else {
            // Same login launch as openLogin.
            Context context = ZSBookShelfToolbar.this.getContext();
            Intent intent = ZssqLoginActivity.createIntent(context);
            context.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Starts the login screen from the view's context; no result is awaited.
     */
    public void openLogin() {
        Context context = ZSBookShelfToolbar.this.getContext();
        Intent intent = ZssqLoginActivity.createIntent(context);
        context.startActivity(intent);
    }

    //重新设置每日阅读
    public void resetDailyRead(int color) {
        if (dailyReadText == null) {
            return;
        }
    }


    //更新书架的图标样式
    public void updateMenuIcon(boolean showPlayIcon) {
        // Switches the read-history icon between two drawables. Nothing happens before initViews
        // has found the view.
        if (readHistoryIcon != null) {
            readHistoryIcon.setImageResource(showPlayIcon ? R.drawable.icon_menu_short_play : R.drawable.ic_action_readhistory);
        }
    }

    /**
     * Without a login, the views are reset with null, which shows gold 0. A failed request also
     * resets them with null, so the bar shows 0 instead of old numbers.
     */
    public void loadCoinInfo() {
        if (!AccountManager.isLogin()) {
            updateCoinViews(null);
            return;
        }
        // The request uses the account token and is composed with RxTransformers.ioToMain before
        // subscribing.
        GoldCoinApiClient.getInstance().getApi().getCoin(AccountManager.getToken()).compose(RxTransformers.ioToMain())
                .safeSubscribe(new NormalSubscriber<GoldAndBalanceBean>() {
                    @Override
                    public void onSuccess(GoldAndBalanceBean goldAndBalanceBean) {
                        updateCoinViews(goldAndBalanceBean);
                    }

                    @Override
                    public void onError(ErrorType errorType, String msg) {
                        updateCoinViews(null);
                    }
                });
    }

    /**
     * Called from the Runnable that postCoinUpdate posts.
     */
    private void postCoinInfo(GoldAndBalanceBean info) {
        updateCoinViews(info);
    }

    /**
     * 创建popupWindow
     */
    public final PopupWindow createPopupWindow() {
        // The dismiss listener, mode runnable, size and key handling are all set up only on this
        // first build.
        if (popupWindow == null) {
            BookShelfPopwindow bookShelfPopwindow = new BookShelfPopwindow(ZSBookShelfToolbar.this.getContext());
            bookShelfPopwindow.setmPopwindowDismissListener(ZSBookShelfToolbar.this);

            // Width comes from a dimen resource; height wraps the content.
            popupWindow = new PopupWindow(bookShelfPopwindow, getResources().getDimensionPixelSize(R.dimen.home_popup_width), ViewGroup.LayoutParams.WRAP_CONTENT);

            bookShelfPopwindow.setChangeBookshelfModeRunnable(changeModeRunnable);
            popupWindow.setFocusable(true);// 这个很重要
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));//这行代码是去除自带的背景
            // The content view is made focusable, including in touch mode, so that its
            // OnKeyListener below gets key events.
            popupWindow.getContentView().setFocusableInTouchMode(true);
            popupWindow.getContentView().setFocusable(true);
            popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // A first press of the menu key (ACTION_DOWN with repeat count 0) closes the
                    // popup if it is showing, and the key is consumed. Held repeats and all other
                    // keys return false.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        return popupWindow;
    }

    //展示更多的弹框
    public void showMoreMenu() {
        showPopupWindow();
        TrackUtil.trackPageElement(moreMenuIcon, "书架", "更多");
        menuClickListener.execute();

    }

    //隐藏更多操作的弹框
    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void openReadHistory() {
        // The unread marker is cleared before the history screen opens. The tap is then tracked,
        // the screen started, and a button click logged through StatisticsTracker.
        if(ReadHistoryManager.hasUnread() == true){
             ReadHistoryManager.clearUnread();
        }

        TrackUtil.trackPageElement(findViewById(R.id.home_action_menu_read_history), "书架", "阅读历史");
        Intent intent = new Intent(getContext(), ZsReadHistoryActivity.class);
        getContext().startActivity(intent);
        //收集神策信息
        StatisticsTracker.trackButtonClickLevels(EventParams.create().put("btn_content", "历史记录"), "书架", "历史记录");
     }

    public void openSearch() {
        Intent intent = SearchMainActivity.createDefaultIntent(getContext());
        intent.putExtra("extra_search_source", "searchFromShelf");
        // The cast needs an Activity context; any failure, including a ClassCastException, only
        // prints a stack trace. Request code 4 lets the host activity tell this result apart.
        try {
            ((Activity) getContext()).startActivityForResult(intent, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openWelfare() {
        // When AccountManager.checkLogin returns false, nothing is opened or marked. The welfare
        // click is marked only after the page open call.
        if (!AccountManager.checkLogin(getContext())) {
            return;
        }
        NewUserWelfareManager.openWelfarePageWithCode((Activity) getContext(), 2, false, null, -1, 1);
        UserHelper.getInstance().markWelfareClicked();
    }
    /*
    * 修改书架的模式
    * */
    public void setChangeBookshelfModeRunnable(Runnable changeBookshelfModeRunnable) {
        // Takes effect only if called before the popup is first created.
        changeModeRunnable = changeBookshelfModeRunnable;
    }
    /**
     * 设置更多菜单的点击监听
     */
    public void setMenuClick(NoArgAction action) {
        this.menuClickListener = action;
    }

    /**
     * Repeats every lookup and listener set in initViews. Because firstLoad is now false,
     * resetDailyRead runs only when logged out, and a fresh null coin update is posted.
     */
    public void reloadViews() {
        this.initViews();
    }

    /*
    * 更多menu上popupWindow显示的功能入口*/
    public void showPopupWindow() {
        Activity activity = null;
        try {
            // Everything here sits in one try block: a non-Activity context or a missing parent
            // view only prints a stack trace and shows no popup.
            activity = (Activity) ZSBookShelfToolbar.this.getContext();
            final Window window = activity.getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            // Window alpha is set to fully opaque both before showing and again on dismiss.
            lp.alpha = 1.0f;
            window.setAttributes(lp);

            View parent = findViewById(R.id.home_shelf_overview);
            popupWindow = createPopupWindow();
            popupWindow.setAnimationStyle(R.style.home_menu_anim);
            // Anchored at the top end with a 5dp x offset. The y offset is the home_shelf_overview
            // height minus 12dp; for example, a 200px view at density 3 gives 200 - 36 = 164px.
            popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.END, DensityUtil2.dip2px(ZSBookShelfToolbar.this.getContext(), 5.0f), parent.getHeight() - DensityUtil2.dp2px(12.0f));
            // Set after each show, replacing the listener set by any earlier show.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.alpha = 1.0f;
                    window.setAttributes(lp);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posting to coinToMoneyText's queue runs the update after the current message. Nothing
     * happens if initViews has not found the view yet.
     */
    public void postCoinUpdate(GoldAndBalanceBean info) {
        /**
         *  刷新金币信息
         */
        if (coinToMoneyText != null) {
            coinToMoneyText.post(() -> postCoinInfo(info));
        }
    }


    /**
     * With null, a response that is not ok, or missing info, the defaults stay: gold 0 and an
     * empty balance.
     */
    public void updateCoinViews(GoldAndBalanceBean info) {
        try {
            int gold = 0;
            String balance = "";
            if (info != null && info.isOk() && info.getInfo() != null) {
                gold = info.getInfo().getGold();
                balance = info.getInfo().getBalance();
            }
            // Example: gold 1250 gives "1250"; the color, the 24dp absolute size and the
            // font-asset typeface span all cover indices 0 to 4.
            String goldStr = String.valueOf(gold);
            int end = 0 + goldStr.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(goldStr);
            int dailyReadColor = Color.parseColor("#D82626");
            builder.setSpan(new ForegroundColorSpan(dailyReadColor), 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // 字号设置
            builder.setSpan(new AbsoluteSizeSpan(24, true), 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new DinTypefaceSpan(getContext(), "fonts/BEBAS_.TTF"), 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            dailyReadText.setText(builder);
            // Example: balance "3.5" gives 约3.5元. The text is shown only when gold is above 0.
            coinToMoneyText.setText(String.format("约%s元", balance));
            TextUtil.setViewsVisibility(View.GONE, coinUnitText);
            TextUtil.setViewsVisibility(gold > 0 ? View.VISIBLE : View.GONE, coinToMoneyText);
            TextUtil.setViewVisibility(dailyReadText, View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            TextUtil.setViewsVisibility(View.GONE, dailyReadText, coinToMoneyText, coinUnitText);
        }
    }
}
