/*
 * Builds the reader's bottom settings panel. It inflates a layout, hands most of its widgets to
 * one shared ReaderSettingController, and sends each tap through a single onClick. Most taps run a
 * ReaderSettingDispatcher command against that controller; the rest go to the page-turn selector
 * or to the hosting ReaderNewActivity. A horizontal background list is driven by a
 * SettingBgAdapter, and selection events reach this view through refreshBgSelection and
 * onBgColorSelected. The host must call setRemoveMenu before anything can call dismiss. The
 * construction context must be a ReaderNewActivity, because initView casts it.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.config.AuditMode;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewOptionActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.background.ReaderBg;
import com.sollalix.zhuishushenqi.reader.txtreader.background.dialog.BgSelectVipDialog;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.peltario.txtreader.lib.reader.Status;
import com.ixlefen.ReaderSettingDispatcher;
import com.ixlefen.ViewStyleKt;
import com.ixlefen.DensityUtil2;
import com.ixlefen.ReaderManager;
import com.ixlefen.ToastUtil;
import com.ixlefen.ReaderSwitches;
import com.ixlefen.SettingBgAdapter;
import com.ixlefen.AdStyleRegistry;
import com.ixlefen.ReaderEventTracker;
import com.ixlefen.SimpleAnimationListener;
import com.ixlefen.FeatureSwitch;
import com.ixlefen.ReaderSettingController;
import com.ixlefen.BgSelectListener;
import com.ixlefen.VipDialogListener;
import com.zhuishushenqi.R;

import kotlin.Unit;

public class SettingView extends FrameLayout implements View.OnClickListener {

    /**
     * Host activity, cast from the construction context in initView. A context of any other type
     * fails there with a ClassCastException before the panel is built.
     */
    public ReaderNewActivity readerActivity;

    public Context context;

    public LinearLayout rootLayout;

    /**
     * Horizontal list of background swatches. Its adapter is created in initBgList with the stored
     * selected index, so the list opens with the current background marked.
     */
    public RecyclerView bgRecyclerView;
    public SettingBgAdapter bgAdapter;
    /**
     * Small indicator shown until ThemeMode reports it dismissed; its visibility is decided once,
     * in initView.
     */
    public View dotView;
    public TextView protectEyeText; //护眼模式
    public TextView changeFontText; //字体设置
    public TextView autoReadText; //自动阅读
    public TextView changeHorText; //横竖屏
    public TextView moreSettingText; //更多设置
    public TextView sizeTitleText;  //字体大小

    public ImageView moreImage;

    public ImageView simulationImage;//仿真效果
    public ImageView leftRightImage;//左右选择
    public ImageView upDownImage;//上下选择

    public LinearLayout brightLayout;

    public HorizontalScrollView horScrollView;

    public RelativeLayout autoReadLayout;//自动阅读布局
    public RelativeLayout changeOrientationLayout;//横竖屏布局

    /**
     * Receives nearly every widget at construction. The dispatcher's commands act on it, so both
     * must exist before any click or applyBgColor call.
     */
    public ReaderSettingController settingController;

    public ReaderSettingDispatcher settingDispatcher;

    /**
     * Set through setRemoveMenu. dismiss runs it with no null check, so it must be set before any
     * branch that dismisses the panel.
     */
    public Runnable removeMenuRunnable;

    /**
     * Optional hook, run only after a successful background change while night mode is on.
     */
    public Runnable updateNightModeRunnable;

    /**
     * Removes this panel from its parent once an animation ends. The removal is posted to the
     * current thread's looper, so the parent's child list changes after the animation callback
     * returns rather than during it. The view must still have a ViewGroup parent when the post
     * runs.
     */
    public Animation.AnimationListener animationEndListener = new SimpleAnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ((ViewGroup) SettingView.this.getParent()).removeView(SettingView.this);
                }
            });
        }
    };

    /**
     * All three constructors call initView after the superclass constructor, so each one builds
     * the same panel.
     */
    public SettingView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Plays the slide-up animation on the inner root layout only; initView calls it as its last
     * visual step.
     */
    public void startEnterAnimation() {
        rootLayout.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.bottom_dialog_up));
    }

    /**
     * Only in landscape, it gives the brightness row and the scroll row a left margin of the notch
     * height plus 15 dp, converted to pixels. For example, a notch height of 30 gives dp2px(45) on
     * both rows. In portrait the margins stay as inflated.
     */
    public void adjustLayoutMargins() {
        if (ReaderSwitches.isLandscape()) {
            LinearLayout.LayoutParams bright = (LinearLayout.LayoutParams)
                    brightLayout.getLayoutParams();
            int end = DensityUtil2.dp2px(FeatureSwitch.getNotchHeight() + 15);
            bright.setMargins(end, 0, 0, 0);
            brightLayout.setLayoutParams(bright);

            LinearLayout.LayoutParams horBack = (LinearLayout.LayoutParams)
                    horScrollView.getLayoutParams();
            horBack.setMargins(end, 0, 0, 0);
            horScrollView.setLayoutParams(horBack);
        }
    }

    /**
     * Creates the adapter with the stored selected index, lays it out horizontally and attaches
     * it. It then registers a BgSelectListener built around this view, so the adapter's selection
     * events can reach this panel.
     */
    public final void initBgList() {
        int index = AdStyleRegistry.ThemeMode.getSelectedIndex();
        bgAdapter = new SettingBgAdapter(index);

        bgRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        bgRecyclerView.setAdapter(bgAdapter);

        bgAdapter.notifyDataSetChanged();

        bgAdapter.setOnBgSelectListener(new BgSelectListener(this));
    }

    /**
     * Order matters here: the layout must be inflated before any lookup, and the controller must
     * exist before applyBgColor and the delegate command. brightLayout and horScrollView must also
     * be found before adjustLayoutMargins reads them.
     */
    public void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.reader_new_setting, this);
        // Cast from the context; the rest of the class relies on this field being the host
        // activity.
        readerActivity = (ReaderNewActivity) context;
        rootLayout = findViewById(R.id.root);
        bgRecyclerView = findViewById(R.id.rv_bg);

        moreImage = findViewById(R.id.iv_more);

        // Runs early, and depends only on bgRecyclerView having been found just above.
        initBgList();

        protectEyeText = findViewById(R.id.tv_protect_eye);
        changeFontText = findViewById(R.id.tv_change_font);
        autoReadText = findViewById(R.id.tv_auto_read);
        changeHorText = findViewById(R.id.tv_change_hor);
        moreSettingText = findViewById(R.id.tv_more_setting);
        sizeTitleText = findViewById(R.id.tv_size_title);
        ImageView protectEye = findViewById(R.id.iv_protect_eye);
        protectEye.setOnClickListener(this);
        ImageView fontHant = findViewById(R.id.iv_font_hant);
        fontHant.setOnClickListener(this);

        ImageView increase = findViewById(R.id.btn_increase);
        increase.setOnClickListener(this);
        ImageView decrease = findViewById(R.id.btn_decrease);
        decrease.setOnClickListener(this);

        final TextView dateText = findViewById(R.id.tv_text_size);

        ImageView middle = findViewById(R.id.middle2);
        middle.setOnClickListener(this);

        ImageView big = findViewById(R.id.big);
        big.setOnClickListener(this);

        ImageView small = findViewById(R.id.small);
        small.setOnClickListener(this);

        simulationImage = findViewById(R.id.simulation);
        leftRightImage = findViewById(R.id.left_right);
        upDownImage = findViewById(R.id.up_down);

        simulationImage.setOnClickListener(this);
        leftRightImage.setOnClickListener(this);
        upDownImage.setOnClickListener(this);

        ImageView bgCopy = findViewById(R.id.reader_set_bg_1);
        bgCopy.setOnClickListener(this);
        ImageView bgDust = findViewById(R.id.reader_set_bg_2);
        bgDust.setOnClickListener(this);
        ImageView bgCacao = findViewById(R.id.reader_set_bg_3);
        bgCacao.setOnClickListener(this);
        ImageView bgLiquor = findViewById(R.id.reader_set_bg_4);
        bgLiquor.setOnClickListener(this);
        ImageView bgMist = findViewById(R.id.reader_set_bg_5);
        bgMist.setOnClickListener(this);
        ImageView bgSand = findViewById(R.id.reader_set_bg_6);
        bgSand.setOnClickListener(this);
        ImageView bgNight = findViewById(R.id.reader_set_bg_7);
        bgNight.setOnClickListener(this);
        ImageView bgDarkBlue = findViewById(R.id.reader_set_bg_8);
        bgDarkBlue.setOnClickListener(this);
        ImageView bgWarmBlue = findViewById(R.id.reader_set_bg_9);
        bgWarmBlue.setOnClickListener(this);
        ImageView bgCloud = findViewById(R.id.reader_set_bg_10);
        bgCloud.setOnClickListener(this);

        ImageView brightMinus = findViewById(R.id.ic_bright_min);
        ImageView brightPlus = findViewById(R.id.ic_bright_max);

        ImageView brightSystem = findViewById(R.id.cb_system_brightness);
        brightSystem.setOnClickListener(this);

        ImageView fontSet = findViewById(R.id.rl_font_set);
        fontSet.setOnClickListener(this);
        ImageView more = findViewById(R.id.reader_set_more);
        more.setOnClickListener(this);
        // The more-settings row is hidden for local books and shown otherwise.
        findViewById(R.id.rl_more_setting).setVisibility(readerActivity.isLocalBook ? GONE : VISIBLE);

        ImageView horScreen = findViewById(R.id.img_change_screen);
        horScreen.setOnClickListener(this);

        // The brightness seek bar and the minus and plus icons get no listener here; they are only
        // handed to the controller.
        SeekBar brightValue = findViewById(R.id.sb_brightness);
        ImageView displayTTS = findViewById(R.id.image_reader_auto);
        displayTTS.setOnClickListener(this);

        settingDispatcher = new ReaderSettingDispatcher();
        // One controller owns all these widgets, so every later dispatcher command acts on this
        // same set of views.
        settingController = new ReaderSettingController(context, rootLayout, protectEye, fontHant,
                increase, decrease, dateText, middle, big, small, bgCopy, bgDust, bgCacao, bgLiquor,
                bgMist, bgSand, bgNight, bgDarkBlue, bgWarmBlue, bgCloud, brightMinus, brightPlus,
                brightSystem, fontSet, more, brightValue, displayTTS, horScreen, moreImage, sizeTitleText, changeFontText);

        brightLayout = findViewById(R.id.layout_bright_ll);

        horScrollView = findViewById(R.id.reader_hor_back);

        // Placed after the two lookups above; called earlier, it would dereference null fields in
        // landscape.
        adjustLayoutMargins();

        // Marks the stored theme index through notifyChanged, while the click handlers use execute
        // for the same slot commands.
        applyBgColor(ReaderSwitches.getThemeIndex());

        // Runs the delegate command once when the panel is built, before it animates in.
        settingDispatcher.execute(new ReaderSettingDispatcher.DelegateCommand(), settingController);

        startEnterAnimation();

        // Only stored values 0 to 2 highlight a page-turn icon. Any larger value leaves all three
        // icons as inflated. Passing false means nothing is saved or reloaded at startup.
        if (FeatureSwitch.getPageScroll() < 3) {
            setPageTurnMode(FeatureSwitch.getPageScroll(), false);
        }
        // The more icon beside the backgrounds opens the VIP background dialog instead of going
        // through onClick.
        moreImage.setOnClickListener(v -> {
            showBgVipDialog(v);
        });

        dotView = findViewById(R.id.v_dot);

        if (!AdStyleRegistry.ThemeMode.isDotDismissed()) {
            dotView.setVisibility(View.VISIBLE);
        } else {
            dotView.setVisibility(View.GONE);
        }

        autoReadLayout = findViewById(R.id.rl_auto_read);
        changeOrientationLayout = findViewById(R.id.rl_change_orientation);
        // AuditMode decides the visibility of the auto-read and orientation rows.
        AuditMode instance = AuditMode.instance;
        instance.updateViewVisibility(autoReadLayout);
        instance.updateViewVisibility(changeOrientationLayout);
    }

    /**
     * Re-reads the stored selected index and redraws the whole list. It does nothing if the
     * adapter has not been created yet. Like every Unit method here, it returns null, so callers
     * get no value.
     */
    private Unit syncBgSelection() {
        int index = AdStyleRegistry.ThemeMode.getSelectedIndex();
        if (bgAdapter != null) {
            bgAdapter.setSelectedPosition(index);
            bgAdapter.notifyDataSetChanged();
        }
        return null;
    }

    /**
     * Does nothing if the tapped position already equals the adapter's selection. Otherwise
     * ThemeMode.selectBg decides whether the change happens, and only when it returns true are the
     * rows repainted, the selection moved and the value tracked. Example: selection 0, tap
     * position 2, selectBg true: row 0 gets "changeUnSelect", row 2 gets "changeSelect", the
     * selection becomes 2, and 10 is tracked.
     */
    private Unit applyBgColorSelection(ReaderBg bg, Integer nightMode) {
        int oldIndex = bgAdapter.getSelectedPosition();
        if (oldIndex == nightMode.intValue()) {
            return null;
        }
        if (AdStyleRegistry.ThemeMode.selectBg(bg, readerActivity)) {
            // Read after selectBg, so it reflects the theme that results from the new background.
            boolean night = ReaderSwitches.isNightMode();
            // The old row is notified before setSelectedPosition overwrites the selection;
            // swapping these lines would repaint the new row twice and leave the old one marked.
            bgAdapter.notifyItemChanged(bgAdapter.getSelectedPosition(), "changeUnSelect");
            bgAdapter.notifyItemChanged(nightMode, "changeSelect");
            bgAdapter.setSelectedPosition(nightMode);
            if (night && updateNightModeRunnable != null) {
                updateNightModeRunnable.run();
            }
            ReaderEventTracker.trackReaderSettingValue("背景颜色选择", convertPageMode(nightMode));
        }
        return null;
    }

    /**
     * Asks the activity to mark a reload as pending and load the page again.
     */
    private void refreshReaderPage() {
        readerActivity.setReloadPendingAndLoad();
    }

    /**
     * Hides the panel at once, then leaves its removal to the host's runnable.
     */
    public void dismiss() {
        setVisibility(GONE);
        removeMenuRunnable.run();
    }


    // Maps the adapter position of a background to the number used for tracking.
    public final int convertPageMode(int style) {
        // Example: position 2 gives 10 and position 3 gives 2. Position 0, or any value outside 1
        // to 4, falls to the default of 1.
        switch (style) {
            case 1:
                return 3;
            case 2:
                return 10;
            case 3:
                return 2;
            case 4:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * Resets all three icons to their unselected art, then highlights one: 1 left-right, 2
     * up-down, and any other value, 0 included, simulation. With save set, it stores the style in
     * the reader config and in FeatureSwitch, tracks the mode's name and reloads the page. save
     * therefore needs pageStyle to index pageTurnModeNames; the callers here pass only 0 to 2.
     */
    public final void setPageTurnMode(int pageStyle, boolean save) {

        // Day or night art is chosen on every call, so refreshSettings redraws the icons correctly
        // after a theme switch.
        int fakeRes = !ReaderSwitches.isNightMode() ? R.drawable.simulation : R.drawable.simulation_night;
        int leftRes = !ReaderSwitches.isNightMode() ? R.drawable.left_right : R.drawable.left_right_night;
        int downRes = !ReaderSwitches.isNightMode() ? R.drawable.down_up : R.drawable.down_up_night;

        int fakeSelectRes = !ReaderSwitches.isNightMode() ? R.drawable.simulation_select : R.drawable.simulation_select_night;
        int leftSelectRes = !ReaderSwitches.isNightMode() ? R.drawable.left_right_select : R.drawable.left_right_select_night;
        int downSelectRes = !ReaderSwitches.isNightMode() ? R.drawable.down_up_select : R.drawable.down_up_select_night;

        // The reset comes before the switch, so the previous highlight is cleared whichever icon
        // is chosen.
        simulationImage.setImageResource(fakeRes);
        leftRightImage.setImageResource(leftRes);
        upDownImage.setImageResource(downRes);
        switch (pageStyle) {
            case 1:
                leftRightImage.setImageResource(leftSelectRes);
                break;
            case 2:
                upDownImage.setImageResource(downSelectRes);
                break;
            default:
                simulationImage.setImageResource(fakeSelectRes);
                break;
        }

        if (save) {
            readerActivity.readerConfig.setPageStyle(pageStyle);
            FeatureSwitch.setPageScroll(pageStyle);

            ReaderEventTracker.trackReaderSettingResource("翻页动画选择", ReaderSwitches.pageTurnModeNames[pageStyle]);
            // The page reload runs 500 ms later on this view's handler, after the icons have
            // already changed.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshReaderPage();
                }
            }, 500L);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Set on every click before routing, whichever control was tapped.
        ReaderManager.flag = true;
        int viewId = v.getId();
        // Routes by view id. Branches that return early report the click themselves; all others
        // reach the report at the end, so each click is reported exactly once.
        if (viewId == R.id.iv_font_hant) {
            if (this.context instanceof ReaderNewActivity) {
                ((ReaderNewActivity) this.context).showFontSettingDialog();
            }
            ReaderEventTracker.trackReaderSettingCategory("切换字体");
        } else if (viewId == R.id.iv_protect_eye) {
            // The label is chosen from the state before the command runs, so it names the mode
            // being switched to.
            ReaderEventTracker.trackReaderSettingCategory(!ReaderSwitches.isEyeCareOn() ? "开启护眼模式" : "关闭护眼模式");
            settingDispatcher.execute(new ReaderSettingDispatcher.StopCommand(), settingController);
        } else if (viewId == R.id.btn_increase) {
            settingDispatcher.execute(new ReaderSettingDispatcher.CloseCommand(), settingController);
        } else if (viewId == R.id.btn_decrease) {
            settingDispatcher.execute(new ReaderSettingDispatcher.ReleaseCommand(), settingController);
        } else if (viewId == R.id.middle2) {
            settingDispatcher.execute(new ReaderSettingDispatcher.Mode1Command(), settingController);
            ReaderEventTracker.trackReaderSettingResource("字体行距", "中");
        } else if (viewId == R.id.big) {
            settingDispatcher.execute(new ReaderSettingDispatcher.Mode2Command(), settingController);
            ReaderEventTracker.trackReaderSettingResource("字体行距", "大");
        } else if (viewId == R.id.small) {
            settingDispatcher.execute(new ReaderSettingDispatcher.Mode0Command(), settingController);
            ReaderEventTracker.trackReaderSettingResource("字体行距", "小");
        } else if (viewId == R.id.cb_system_brightness) {
            // Same pattern as eye care: the label is picked from the system-brightness flag before
            // the flush command changes it.
            ReaderEventTracker.trackReaderSettingCategory(!FeatureSwitch.isUseSystemBrightness() ? "开启护眼模式" : "关闭护眼模式");
            settingDispatcher.execute(new ReaderSettingDispatcher.FlushCommand(), settingController);
        } else if (viewId == R.id.reader_set_bg_1) {
            // Each swatch button runs its slot command and tracks a 1-based number: bg_1 runs
            // Slot0 and tracks 1, and bg_10 runs Slot9 and tracks 10.
            settingDispatcher.execute(new ReaderSettingDispatcher.Slot0Command(), settingController);
            ReaderEventTracker.trackReaderSettingValue("背景颜色选择", 1);
        } else if (viewId == R.id.reader_set_bg_2) {
            settingDispatcher.execute(new ReaderSettingDispatcher.Slot1Command(), settingController);
            ReaderEventTracker.trackReaderSettingValue("背景颜色选择", 2);
        } else if (viewId == R.id.reader_set_bg_3) {
            settingDispatcher.execute(new ReaderSettingDispatcher.Slot2Command(), settingController);
            ReaderEventTracker.trackReaderSettingValue("背景颜色选择", 3);
        } else if (viewId == R.id.reader_set_bg_4) {
            settingDispatcher.execute(new ReaderSettingDispatcher.Slot3Command(), settingController);
            ReaderEventTracker.trackReaderSettingValue("背景颜色选择", 4);
        } else if (viewId == R.id.reader_set_bg_5) {
            settingDispatcher.execute(new ReaderSettingDispatcher.Slot4Command(), settingController);
            ReaderEventTracker.trackReaderSettingValue("背景颜色选择", 5);
        } else if (viewId == R.id.reader_set_bg_6) {
            settingDispatcher.execute(new ReaderSettingDispatcher.Slot5Command(), settingController);
            ReaderEventTracker.trackReaderSettingValue("背景颜色选择", 6);
        } else if (viewId == R.id.reader_set_bg_7) {
            settingDispatcher.execute(new ReaderSettingDispatcher.Slot6Command(), settingController);
            ReaderEventTracker.trackReaderSettingValue("背景颜色选择", 7);
        } else if (viewId == R.id.reader_set_bg_8) {
            settingDispatcher.execute(new ReaderSettingDispatcher.Slot7Command(), settingController);
            ReaderEventTracker.trackReaderSettingValue("背景颜色选择", 8);
        } else if (viewId == R.id.reader_set_bg_9) {
            settingDispatcher.execute(new ReaderSettingDispatcher.Slot8Command(), settingController);
            ReaderEventTracker.trackReaderSettingValue("背景颜色选择", 9);
        } else if (viewId == R.id.reader_set_bg_10) {
            settingDispatcher.execute(new ReaderSettingDispatcher.Slot9Command(), settingController);
            ReaderEventTracker.trackReaderSettingValue("背景颜色选择", 10);
        } else if (viewId == R.id.image_reader_auto) {
            ReaderEventTracker.trackReaderSettingCategory("自动阅读");
            if (!ReaderManager.getInstance().isVipReader()) {
                dismiss();
                DialogUtil.showReaderChargeDialog((Activity) context, R.string.auto_reader_become_vip_title, "4");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (context instanceof ReaderNewActivity) {
                if (((ReaderNewActivity) context).loadStatus == Status.FAIL) {
                    ToastUtil.show(context, "此页面不可自动阅读");
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }
            if (ReaderSwitches.getPageStyleIndex() != 2) {
                if (context instanceof ReaderNewActivity) {
                    ((ReaderNewActivity) context).pauseReaderConfig();
                }
                dismiss();
            } else {
                ToastUtil.show(context, "上下滑动时，此功能不可用");
            }
        } else if (viewId == R.id.img_change_screen) {
            // The label comes from the orientation before the reset command runs; the panel then
            // closes.
            ReaderEventTracker.trackReaderSettingCategory(ReaderSwitches.isLandscape() ? "切换到竖屏" : "切换到横屏");
            settingDispatcher.execute(new ReaderSettingDispatcher.ResetCommand(), settingController);
            dismiss();
        } else if (viewId == R.id.rl_font_set) {
            settingDispatcher.execute(new ReaderSettingDispatcher.InitCommand(), settingController);
        } else if (viewId == R.id.reader_set_more) {
            // Opens the options screen with the current book's id, then closes the panel.
            ReaderNewActivity activity = (ReaderNewActivity) context;
            Intent intent = new Intent(context, ReaderNewOptionActivity.class);
            intent.putExtra("bookId", activity.bookInfo.bookId);
            context.startActivity(intent);
            dismiss();
            ReaderEventTracker.trackReaderSettingCategory("更多设置");
        } else if (viewId == R.id.simulation) {
            setPageTurnMode(0, true);
        } else if (viewId == R.id.left_right) {
            setPageTurnMode(1, true);
        } else if (viewId == R.id.up_down) {
            setPageTurnMode(2, true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Maps a stored index 0 to 9 onto the matching slot command through notifyChanged. Any value
     * outside 0 to 9 does nothing.
     */
    public void applyBgColor(int color) {
        switch (color){
            case 0:
                settingDispatcher.notifyChanged(new ReaderSettingDispatcher.Slot0Command(), settingController);
                break;
            case 1:
                settingDispatcher.notifyChanged(new ReaderSettingDispatcher.Slot1Command(), settingController);
                break;
            case 2:
                settingDispatcher.notifyChanged(new ReaderSettingDispatcher.Slot2Command(), settingController);
                break;
            case 3:
                settingDispatcher.notifyChanged(new ReaderSettingDispatcher.Slot3Command(), settingController);
                break;
            case 4:
                settingDispatcher.notifyChanged(new ReaderSettingDispatcher.Slot4Command(), settingController);
                break;
            case 5:
                settingDispatcher.notifyChanged(new ReaderSettingDispatcher.Slot5Command(), settingController);
                break;
            case 6:
                settingDispatcher.notifyChanged(new ReaderSettingDispatcher.Slot6Command(), settingController);
                break;
            case 7:
                settingDispatcher.notifyChanged(new ReaderSettingDispatcher.Slot7Command(), settingController);
                break;
            case 8:
                settingDispatcher.notifyChanged(new ReaderSettingDispatcher.Slot8Command(), settingController);
                break;
            case 9:
                settingDispatcher.notifyChanged(new ReaderSettingDispatcher.Slot9Command(), settingController);
                break;
        }
    }

    /**
     * Redraws the panel after a theme change. It applies theme 0 on the controller, re-highlights
     * the page-turn mode without saving, repaints the background list and resets the label
     * colours.
     */
    public void refreshSettings() {
        settingController.applyTheme(0);
        if (FeatureSwitch.getPageScroll() < 3) {
            setPageTurnMode(FeatureSwitch.getPageScroll(), false);
        }
        if (null != bgAdapter) {
            bgAdapter.notifyDataSetChanged();
        }
        updateTextColor();
    }

    /**
     * Labels are opaque white in day mode and white with 0x99 alpha, about 60 percent, in night
     * mode.
     */
    public final void updateTextColor() {
        ViewStyleKt.setTextColors(!ReaderSwitches.isNightMode() ? "#ffffff" : "#99ffffff", protectEyeText, changeFontText, autoReadText, changeHorText, moreSettingText);
    }

    /**
     * Supplies the runnable that dismiss calls to take the panel off screen.
     */
    public void setRemoveMenu(Runnable removeMenu) {
        removeMenuRunnable = removeMenu;
    }

    /**
     * Supplies the hook run after a background change in night mode; leaving it unset just skips
     * that step.
     */
    public void setUpdateNightMode(Runnable updateNightMode) {
        this.updateNightModeRunnable = updateNightMode;
    }

    /**
     * Exposes the private sync for code outside this class, such as listener objects built around
     * this view.
     */
    public Unit refreshBgSelection() {
        return syncBgSelection();
    }

    /**
     * Public entry point to the private selection handler. The second argument is compared with
     * and stored as an adapter position.
     */
    public Unit onBgColorSelected(ReaderBg bg, Integer nightMode) {
        return applyBgColorSelection(bg, nightMode);
    }

    /**
     * Shows the VIP background dialog through the activity's fragment manager with a
     * VipDialogListener built around this view, then reports the click.
     */
    @SensorsDataInstrumented
    private void showBgVipDialog(View v) {
        BgSelectVipDialog.Companion.show(readerActivity.getSupportFragmentManager(),
                new VipDialogListener(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
