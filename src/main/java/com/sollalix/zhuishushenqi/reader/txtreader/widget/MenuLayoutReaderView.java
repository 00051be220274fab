/*
 * Overlay menu for the reader screen: it inflates its layout into itself, finds the top bar,
 * bottom bar, settings panel, brightness panel and many buttons, hands them to a ReaderBottomViews
 * controller, and routes clicks through one onClick switch that tracks the event, calls the
 * ReaderContext listener or a singleton manager, and often hides the menu. Its Context must be a
 * ReaderNewActivity, whose readerConfig, bookInfo and other fields it reads and drives. Showing
 * happens at construction, since initView plays the entry animation and tells readerConfig the
 * menu is shown. Hiding cancels the audio wobble, posts removal from the parent and tells
 * readerConfig the menu is hidden. It registers on the event bus in initView, unregisters on
 * detach, and closes itself on a share-success event.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager;
import com.android.zhuishushenqi.module.push.PushOpenHelperKt;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.turntable.view.TurnTableTaskView;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.peltario.txtreader.lib.reader.Status;
import com.ixlefen.MenuActionDispatcher;
import com.ixlefen.WobbleAnimations;
import com.ixlefen.AudioPlayer;
import com.ixlefen.ReaderPresenter;
import com.ixlefen.ReaderContext;
import com.ixlefen.ReadRecordManager;
import com.ixlefen.DensityUtil2;
import com.ixlefen.BusProvider;
import com.ixlefen.AppConfig2;
import com.ixlefen.SensorsBookInfoHelper;
import com.ixlefen.ReaderManager;
import com.ixlefen.ToastUtil;
import com.ixlefen.StatisticsTracker;
import com.ixlefen.RewardCoinManager;
import com.ixlefen.ReaderSwitches;
import com.ixlefen.ChapterApi;
import com.ixlefen.TeenagerModeHelper;
import com.ixlefen.IntentFactory;
import com.ixlefen.PayClickTracker;
import com.ixlefen.ReaderEventTracker;
import com.ixlefen.TextUtil;
import com.ixlefen.SimpleAnimationListener;
import com.ixlefen.FeatureSwitch;
import com.ixlefen.ShareSuccessEvent;
import com.ixlefen.AccountManager;
import com.ixlefen.ReaderActionHelper;
import com.ixlefen.ReaderBottomViews;
import com.ixlefen.BusSubscribe;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.base.BaseDecorator;

public class MenuLayoutReaderView extends RelativeLayout implements View.OnClickListener {

    public Context context;
    public SettingView settingView;
    public RelativeLayout topBar;
    public ConstraintLayout bottomBar;
    public LinearLayout brightLayout;
    /**
     * The Context cast to the reader activity in initView; most actions go through its
     * readerConfig.
     */
    public ReaderNewActivity readerActivity;
    public Animator guideAnimator;
    /**
     * Set by startAudioAnimation and cancelled by hideMenu, so the wobble on the listen button
     * stops when the menu closes.
     */
    public Animator audioAnimator;
    public HoverView hoverView;
    public TextView addText;
    /**
     * Receiver of the menu's navigation actions; every call on it in onClick is null-checked, so
     * without it those buttons only track and, where their branch does so, hide the menu.
     */
    public ReaderContext listener;
    public ImageView addBookIcon;
    public ImageView vipBanner;
    /**
     * Built from the looked-up views at the end of initView; the dispatcher's attach and
     * night-mode actions and the setters below all work on it.
     */
    public ReaderBottomViews menuController;
    public MenuActionDispatcher actionDispatcher;

    public ImageView placeholderImage;
    public TextView serviceText;
    public LinearLayout randomLayout;
    public LinearLayout normalLayout;
    public View fontGuide;
    public TextView bookInfoText;
    /**
     * Book id and source, set only by the three-argument constructor, before initView reads them
     * for download watching and the shelf state.
     */
    public String bookId;
    public String bookSource;
    public TurnTableTaskView turnTableView;
    /**
     * Listener for an exit animation that removes this view once it ends; the removal is posted so
     * it runs after the animation callback returns rather than inside it.
     */
    public Animation.AnimationListener exitAnimationListener = new SimpleAnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (getParent() != null) {
                        ((ViewGroup) getParent()).removeView(MenuLayoutReaderView.this);
                    }
                }
            });
        }
    };

    /**
     * Chains to initView, which requires the context to be a ReaderNewActivity.
     */
    public MenuLayoutReaderView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Stores the book id and source first because initView reads them.
     */
    public MenuLayoutReaderView(Context context, String str, String str2) {
        super(context);
        this.bookId = str;
        this.bookSource = str2;
        initView(context);
    }

    public MenuLayoutReaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public MenuLayoutReaderView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    /**
     * Constructs the menu, which already starts its entry animation inside initView, then adds it
     * to the given group and returns it so the caller can chain setListener, setTitle and the
     * other setters.
     */
    public static MenuLayoutReaderView createAndAttach(ViewGroup viewGroup, String str, String str2) {
        MenuLayoutReaderView bookDetailMenuView = new MenuLayoutReaderView(viewGroup.getContext(), str, str2);
        viewGroup.addView(bookDetailMenuView);
        return bookDetailMenuView;
    }

    private void hideFontGuide() {
        fontGuide.setVisibility(View.GONE);
    }

    /**
     * Tells the activity's reader config that the menu is now showing; hideMenu makes the matching
     * onMenuHidden call.
     */
    public void updateReaderState() {
        ReaderNewActivity readerNewActivity = this.readerActivity;
        readerNewActivity.readerConfig.onMenuShown();
    }

    /**
     * Slides both bars in; the add-book icon animates only when initView left it visible, which is
     * when the book was not on the shelf.
     */
    public void playEntryAnimation() {
        topBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.reader_topbar_in));
        bottomBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.reader_bottombar_in));

        if (this.addBookIcon.getVisibility() == View.VISIBLE) {
            addBookIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.reader_addbook_in));
        }
    }

    /**
     * The audio wobble stops and readerConfig learns of the hide at once, while the view removal
     * itself runs later on the runnable that removeSelf posts.
     */
    public void hideMenu() {
        if (audioAnimator != null) {
            audioAnimator.cancel();
        }
        removeSelf();
        readerActivity.readerConfig.onMenuHidden();
    }

    /**
     * The Handler is bound to the calling thread's looper, so removal is deferred to a later
     * message; after removing itself it asks the activity's reward-coin manager, when present, to
     * show its reward view.
     */
    public void removeSelf() {
        new Handler().post(new Runnable() {
            public void run() {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(MenuLayoutReaderView.this);
                }
                if (readerActivity != null) {
                    RewardCoinManager rewardCoinManager = readerActivity.rewardCoinManager;
                    if (rewardCoinManager != null) {
                        rewardCoinManager.showRewardView(readerActivity);
                    }
                }
            }
        });
    }

    /**
     * Order matters: every view must be found before the ReaderBottomViews controller is built
     * from them, the controller must exist before the brightness seek bar is bound and the attach
     * action runs, and the entry animation and menu-shown notice follow.
     */
    public final void initView(Context context2) {
        this.context = context2;
        this.readerActivity = (ReaderNewActivity) context2;
        LayoutInflater.from(context2).inflate(R.layout.new_reader_menu_layout, this);
        brightLayout = (LinearLayout) findViewById(R.id.layout_bright_ll);
        ImageView imageView = (ImageView) findViewById(R.id.ic_read_opt_brightness);
        ImageView imageView2 = (ImageView) findViewById(R.id.ic_read_setting);
        ImageView imageView3 = (ImageView) findViewById(R.id.ic_mode_image);
        ImageView imageView4 = (ImageView) findViewById(R.id.ic_read_opt_toc);
        this.serviceText = (TextView) findViewById(R.id.reader_ab_service);
        serviceText.setOnClickListener(this);
        this.settingView = (SettingView) findViewById(R.id.settting_view);
        settingView.setOnClickListener(this);
        // The settings panel calls back into this menu for theme changes and for closing.
        this.settingView.setUpdateNightMode(new Runnable() {
            public void run() {
                toggleNightMode();
            }
        });
        this.settingView.setRemoveMenu(new Runnable() {
            public void run() {
                hideMenu();
            }
        });
        this.bookInfoText = (TextView) findViewById(R.id.reader_open_book_info);
        TextUtil.setClickListener(bookInfoText, this);
        TextView textView = (TextView) findViewById(R.id.reader_oper_top_title);
        ImageView imageView5 = (ImageView) findViewById(R.id.reader_open_back);

        turnTableView = (TurnTableTaskView) findViewById(R.id.task_view);
        imageView5.setOnClickListener(this);
        TextView textView2 = (TextView) findViewById(R.id.tv_read_opt_download);
        TextView textView3 = (TextView) findViewById(R.id.reader_ab_more);
        this.hoverView = (HoverView) findViewById(R.id.hover_view);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_reader_brightness);
        TextView textView4 = (TextView) findViewById(R.id.tv_reader_night_mode);
        textView3.setOnClickListener(this);
        imageView.setOnClickListener(this);
        textView2.setOnClickListener(this);
        imageView5.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        this.hoverView.setOnClickListener(this);
        CacheProgressBarView cacheProgressBarView = (CacheProgressBarView) findViewById(R.id.cache_bar);
        ReaderIntentBookInfo bookInfo = this.readerActivity.bookInfo;
        // The encoded source falls back to an empty string when the activity has no book info.
        String str = "";
        if (bookInfo != null) {
            str = bookInfo.enSource;
        }
        cacheProgressBarView.watchDownload(this.bookId, this.bookSource, str);
        this.topBar = (RelativeLayout) findViewById(R.id.top);
        this.bottomBar = (ConstraintLayout) findViewById(R.id.reader_action_bottom);
        this.randomLayout = (LinearLayout) findViewById(R.id.reader_random_ll);
        this.normalLayout = (LinearLayout) findViewById(R.id.reader_normal_ll);
        this.fontGuide = findViewById(R.id.font_guide);
        Button button = (Button) findViewById(R.id.reader_switch_souce);
        button.setOnClickListener(this);
        findViewById(R.id.reader_ll_change).setOnClickListener(this);
        findViewById(R.id.reader_ll_add).setOnClickListener(this);
        this.addBookIcon = (ImageView) findViewById(R.id.tv_menu_add_book);
        this.addBookIcon.setOnClickListener(this);
        this.addText = (TextView) findViewById(R.id.reader_add_text);
        // The label text doubles as the shelf state that the reader_ll_add click reads back, so
        // both places must use the same two strings.
        if (!ReadRecordManager.getInstance().isOnShelf(this.bookId)) {
            this.addText.setText("添加到书架");
            this.addBookIcon.setVisibility(View.VISIBLE);
        } else {
            this.addText.setText("已添加");
            this.addBookIcon.setVisibility(View.GONE);
        }
        TextView textView5 = (TextView) findViewById(R.id.reader_ab_book_topic);
        if (textView5 != null) {
            textView5.setOnClickListener(this);
        }
        // The listen button is optional in the layout; it is shown only when there is book info
        // and the audio player reports it should reload this book, and only then is its page show
        // tracked.
        View findViewById = findViewById(R.id.btn_audio_play);
        if (findViewById != null) {
            findViewById.setOnClickListener(this);
            boolean isLocalBook = this.readerActivity.isLocalBook;
            AudioPlayer audioPlayer = AudioPlayer.getInstance();
            ReaderIntentBookInfo bookInfo2 = this.readerActivity.bookInfo;
            boolean shouldReloadBook = bookInfo2 != null && audioPlayer.shouldReloadBook(bookInfo2.bookId, bookInfo2.filePath, isLocalBook);
            findViewById.setVisibility(shouldReloadBook ? View.VISIBLE : View.GONE);
            if (shouldReloadBook) {
                StatisticsTracker.trackPageShowLevels(null, "阅读器", "听书按钮");
            }
        }
        SeekBar seekBar = (SeekBar) findViewById(R.id.sb_brightness);
        ImageView imageView6 = (ImageView) findViewById(R.id.cb_system_brightness);
        imageView6.setOnClickListener(this);
        TextView textView6 = (TextView) findViewById(R.id.tv_table);
        TextView textView7 = (TextView) findViewById(R.id.tv_brightness);
        TextView textView8 = (TextView) findViewById(R.id.tv_setting);
        this.menuController = new ReaderBottomViews(this.readerActivity, this.bottomBar, this.topBar, textView, imageView5, this.placeholderImage, textView3, imageView4, imageView3, imageView2, textView2, this.hoverView, cacheProgressBarView, linearLayout, this.normalLayout, this.randomLayout, this.serviceText, button, this.addBookIcon, textView5, findViewById, textView6, textView4, textView7, textView8, seekBar, imageView6, imageView, this.bookInfoText);
        this.readerActivity.readerConfig.bindBrightnessSeekBar(this.menuController);
        this.actionDispatcher = new MenuActionDispatcher();
        this.actionDispatcher.execute(new MenuActionDispatcher.AttachAction(), this.menuController);
        // Taps that reach the root view, outside the bars and panels, close the menu.
        setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View view) {
                hideMenu();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Registration is undone in onDetachedFromWindow.
        BusProvider.getStore().register(this);
        playEntryAnimation();
        updateReaderState();
        // The brightness panel starts hidden; togglePanel opens it.
        this.brightLayout.setVisibility(View.GONE);
        updateTurnTable();
        vipBanner = (ImageView) findViewById(R.id.iv_vip_banner);
        vipBanner.setOnClickListener(this);
        this.readerActivity.subscriptionRemind.bindVipBanner(vipBanner);
    }

    public final void updateTurnTable() {
        turnTableView.update();
    }

    /**
     * True once the view has been taken out of its parent, for example by the runnable removeSelf
     * posts.
     */
    public boolean isDetached() {
        return getParent() == null;
    }

    /**
     * Setters return this so they can be chained after createAndAttach.
     */
    public MenuLayoutReaderView setListener(ReaderContext onReaderClickListener) {
        this.listener = onReaderClickListener;
        return this;
    }

    public MenuLayoutReaderView setStatusIndex(int i) {
        this.menuController.updateStatusView(i);
        return this;
    }

    public MenuLayoutReaderView setTitle(String str) {
        this.menuController.titleView.setText(str);
        return this;
    }

    public MenuLayoutReaderView setTopicCount(int iCount) {
        this.menuController.hoverView.setTopicNumber(iCount);
        return this;
    }

    /**
     * Hides the first view unconditionally and flips the second, so tapping the same button twice
     * opens and then closes its panel.
     */
    public final void switchVisibility(View view, View view2) {
        view.setVisibility(View.GONE);
        if (view2.getVisibility() == View.GONE) {
            view2.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.GONE);
        }

    }

    /**
     * true closes settings and flips brightness, false closes brightness and flips settings, so at
     * most one of the two stays open; example: brightness tapped while settings is open gives
     * settings GONE and brightness GONE to VISIBLE.
     */
    public final void togglePanel(boolean s) {
        if (s) {
            switchVisibility(this.settingView, this.brightLayout);
        } else {
            switchVisibility(this.brightLayout, this.settingView);
        }
    }

    /**
     * Many branches hide the menu after acting, while blocked actions (teenager mode, VIP prompts,
     * vertical scrolling) leave it open; the auto-track call after the switch runs for every id,
     * including ones no case matches.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_system_brightness:
                this.menuController.activity.readerConfig.enableAutoBrightness();
                // The window follows the system brightness again.
                this.menuController.activity.readerConfig.applyBrightness();
                menuController.setListenIconByIndex(0);

                break;
            case R.id.ic_mode_image:
                // The label is picked from the current theme before toggleTheme runs, so it names
                // the switch about to happen.
                String eventHit = FeatureSwitch.isCustomerNightTheme() ? "切换到日间模式" : "切换到夜间模式";
                ReaderEventTracker.trackReaderSettingCategory(eventHit);
                this.readerActivity.readerConfig.toggleTheme();
                toggleNightMode();

                break;
            case R.id.ic_read_opt_brightness:
                togglePanel(true);

                break;
            case R.id.ic_read_opt_toc:
                if (this.listener != null) {
                    this.listener.openCatalog();
                }
                ReaderEventTracker.trackReaderSettingCategory("目录");

                break;
            case R.id.ic_read_setting:
                // Opening settings also hides the font guide that showFontGuide may have shown.
                if (this.fontGuide != null) {
                    this.fontGuide.setVisibility(View.GONE);
                }
                togglePanel(false);
                ReaderEventTracker.trackReaderSettingCategory("设置");

                break;
            case R.id.reader_ab_book_topic:
                // In teenager mode the action is refused with a toast and the menu stays open.
                if (TeenagerModeHelper.isTeenagerModeOn()) {
                    ToastUtil.showGlobalToast("青少年模式下该功能不可用");
                } else {
                    ReaderEventTracker.trackReaderSettingCategory("社区入口浮标");
                    if (this.listener != null) {
                        this.listener.openCommunity();
                    }
                    hideMenu();
                }

                break;
            case R.id.reader_ab_more:
                ReaderEventTracker.trackReaderSettingCategory("折叠栏");
                if (listener != null) {
                    // The popup hangs from the 更多 button tapped.
                    int toolboxWidth = view.getWidth();
                    // Shifts the popup left by how much 120dp exceeds the button width and down by
                    // 20dp; if 120dp converts to 360px and the button is 90px wide, xOffset is
                    // -(360 - 90) = -270.
                    int xOffset = -(DensityUtil2.dp2px(context, 120f) - toolboxWidth);
                    int yOffset = DensityUtil2.dp2px(context, 20f);
                    listener.showMoreMenu(view, xOffset, yOffset);
                }

                break;
            case R.id.reader_open_back:
                if (this.context instanceof ReaderNewActivity) {
                    ((ReaderNewActivity) this.context).onBackPressed();
                }
                hideMenu();

                break;

            case R.id.reader_ab_book_detail:
            case R.id.reader_open_book_info:
                // Same teenager-mode refusal as the community entries.
                if (TeenagerModeHelper.isTeenagerModeOn()) {
                    ToastUtil.showGlobalToast("青少年模式下该功能不可用");
                } else {
                    if (this.listener != null) {
                        this.listener.openBookDetail();
                    }
                    hideMenu();
                    ReaderEventTracker.trackReaderSettingCategory("书籍详情页按钮");

                    // Keeps the book-info exposure data in memory under the current book id, or an
                    // empty id when there is none.
                    BaseDecorator bookinfoDecorator = ChapterApi.getInstance().bookInfoDecorator;
                    if (bookinfoDecorator != null) {
                        SensorsBookInfoHelper.saveToMemory(ReaderManager.getInstance().getBookIdOrEmpty(), bookinfoDecorator.getSensorsExposure());
                    }
                }

                break;
            case R.id.reader_oper_back:
                this.readerActivity.onBackPressed();
                hideMenu();

                break;
            case R.id.tv_read_opt_download:

                ReaderEventTracker.trackReaderSettingCategory("批量购买");
                // Batch download is open to readers who are not VIP readers or who are monthly
                // subscribers; a VIP reader without that subscription gets the charge dialog and
                // the menu stays open.
                if (!ReaderManager.getInstance().isVipReader() || ReaderManager.getInstance().isMonthlySubscriber()) {
                    if (this.listener != null) {
                        this.listener.openBatchDownload();
                    }
                    hideMenu();
                } else {
                    DialogUtil.showReaderChargeDialog((Activity) context, R.string.download_become_vip_title, "3");
                }

                break;

            case R.id.reader_ll_change:
                if (listener != null) {
                    // The label is reset before switching books, so the next book starts as not on
                    // the shelf in this menu.
                    this.addText.setText("添加到书架");
                    this.listener.changeBook();
                }
                break;

            case R.id.reader_ll_add:
                if (listener != null) {
                    // Toggles on the label text: the add-to-shelf label means the book is off the
                    // shelf, so it is added and relabelled; any other text removes it and
                    // relabels.
                    if (this.addText.getText().equals("添加到书架")) {
                        listener.addToShelf(false);
                        this.addText.setText("已添加");
                    } else {
                        listener.removeFromShelf();
                        this.addText.setText("添加到书架");
                    }
                }
                break;

            case R.id.tv_menu_add_book:
                // A full shelf shows the overflow toast and keeps the icon; otherwise the icon
                // hides even when there is no listener to add the book.
                if (AccountManager.isShelfFull()) {
                    ToastUtil.showToast(context, context.getString(R.string.book_add_overflow));
                } else {
                    if (this.listener != null) {
                        listener.addToShelf(false);
                        PushOpenHelperKt.showPushView((Activity) this.context, "书籍详情-阅读器右侧-push弹窗", null);
                    }
                    view.setVisibility(GONE);
                }
                break;

            case R.id.hover_view:
                if (TeenagerModeHelper.isTeenagerModeOn()) {
                    ToastUtil.showGlobalToast("青少年模式下该功能不可用");
                } else {
                    ReaderEventTracker.trackReaderSettingCategory("社区入口浮标");
                    if (this.listener != null) {
                        this.listener.openCommunity();
                    }
                    hideMenu();
                }

                break;
            case R.id.btn_audio_play:
                // The menu is hidden before playback is requested.
                hideMenu();
                if (this.listener != null) {
                    listener.playAudioBook();
                }
                StatisticsTracker.trackButtonClickLevels(null, "听书按钮点击", "阅读器");
                break;
            case R.id.reader_ab_tts:
                ReaderEventTracker.trackReaderSettingCategory("朗读");
                // Read-aloud of a VIP-only book gets the charge dialog when the current chapter
                // wants a buy prompt or when reward mode with money-making adverts is not
                // available; otherwise a failed page load toasts and closes, page style 2 shows
                // the vertical-scrolling toast and keeps the menu, and any other style starts
                // reading through the listener.
                if (ReaderManager.getInstance().isVipOnlyBook(this.readerActivity.currentBook, true) && (ReaderManager.getInstance().shouldShowBuyPrompt(this.readerActivity.chapterIndex) || !(FeatureSwitch.isRewardMode() && ReaderAdManager.getInstance().isMakeMoneyAdvertSupported()))) {
                    DialogUtil.showReaderChargeDialog((Activity) this.context, R.string.speaking_become_vip_title, "1");
                } else if (this.readerActivity.loadStatus == Status.FAIL) {
                    ToastUtil.showToast(this.context, "此页面不可朗读");
                    hideMenu();
                } else if (ReaderSwitches.getPageStyleIndex() != 2) {
                    if (this.listener != null) {
                        this.listener.startReadAloud();
                        hideMenu();
                    }
                } else {
                    ToastUtil.showToast(this.context, "上下滑动时，此功能不可用");
                }

                break;
            case R.id.reader_ab_service:
                ReaderActionHelper.onServiceEntryClicked();
                // Opens the service web page at the FAQ address.
                this.context.startActivity(IntentFactory.createHeartModeWebIntent(this.context, "专属客服", AppConfig2.FAQ_URL));
                hideMenu();
                ReaderEventTracker.trackReaderSettingCategory("客户入口");

                break;
            case R.id.iv_vip_banner:
                new PayClickTracker(readerActivity).openVipCenterWithCategories("阅读器", "菜单");
                this.hideMenu();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Any exception from unregistering is swallowed so detaching never fails on it.
     */
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            BusProvider.getStore().unregister(this);
        } catch (Exception unused) {
        }
    }

    /**
     * Shows the guide with a 2-second wobble and hides it 4 seconds later through a delayed post
     * on this view; does nothing if the layout has no guide view.
     */
    public void showFontGuide() {
        if (this.fontGuide != null) {
            this.fontGuide.setVisibility(VISIBLE);
            guideAnimator = WobbleAnimations.INSTANCE.createWobbleAnimator(this.fontGuide, 2000L, 5F);
            postDelayed(new Runnable() {
                public void run() {
                    hideFontGuide();
                }
            }, 4000);
        }
    }

    /**
     * Keeps the animator so hideMenu can cancel it.
     */
    public void startAudioAnimation() {
        audioAnimator = WobbleAnimations.INSTANCE.createWobbleAnimator(findViewById(R.id.btn_audio_play), 1500, 10f);
    }

    /**
     * Used by both the theme button and the settings panel: the dispatcher's night-mode action
     * updates the controller's views, the settings refresh, and the VIP banner is bound again.
     */
    public final void toggleNightMode() {
        this.actionDispatcher.notifyChanged(new MenuActionDispatcher.NightModeAction(), this.menuController);
        this.settingView.refreshSettings();
        this.readerActivity.subscriptionRemind.bindVipBanner(vipBanner);
    }

    /**
     * Closes the menu after any share succeeds.
     */
    @BusSubscribe
    public void shareFinishEvent(ShareSuccessEvent eventShareSuccess) {
        hideMenu();
    }
}
