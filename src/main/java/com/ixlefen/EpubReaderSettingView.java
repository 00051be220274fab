/*
 * Runs one shared settings panel for the EPUB reader: it inflates the panel once, routes every
 * control to one click handler plus a brightness listener, and applies each choice both to the
 * given Setting and to SharedPreferences. createView must run before anything else touches the
 * views, since it sets context, setting and all widget fields. It ends by calling refreshState,
 * which rebuilds the selected background, line spacing, brightness and page mode from the stored
 * preferences. Night mode is read from the "night_mode" preference each time an icon or button is
 * restyled. releaseView drops the root view, so the next createView inflates the panel again.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sdk.EpubReaderManager;
import com.sdk.Setting;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

public class EpubReaderSettingView implements View.OnClickListener {

    public static EpubReaderSettingView instance;

    /**
     * Creates the single instance on the first call; later calls return the same object together
     * with its views.
     */
    public static EpubReaderSettingView getInstance() {
        if (instance == null) {
            instance = new EpubReaderSettingView();
        }
        return instance;
    }

    public LinearLayout container;
    public ImageView brightnessMinIcon;
    public ImageView brightnessMaxIcon;
    public SeekBar brightnessSeekBar;

    public ImageView decreaseButton;
    public ImageView increaseButton;

    public ImageView lineSpaceSmallIcon;
    public ImageView lineSpaceMiddleIcon;
    public ImageView lineSpaceBigIcon;

    public TextView pageModeNoneText;
    public TextView pageModeNzText;
    public TextView pageModeScrollText;
    public TextView pageModeSlideText;

    public ImageView themeBg1;
    public ImageView themeBg2;
    public ImageView themeBg3;
    public ImageView themeBg4;
    public ImageView themeBg5;
    public ImageView themeBg6;
    public ImageView themeBg7;
    public ImageView themeBg8;
    public ImageView themeBg9;
    public ImageView themeBg10;

    public Context context;

    public View rootView;
    /**
     * Selected background theme, 1 to 10; it is read from "pref_key_bg_mode" in the constructor
     * and changed by the theme buttons.
     */
    public int bgMode;
    /**
     * Reader settings object supplied by createView; the click and brightness handlers write to
     * it, so they rely on createView having run.
     */
    public Setting setting;

    public SeekBar.OnSeekBarChangeListener brightnessListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags are applied, so the setProgress call in loadBrightness writes
            // nothing back.
            if (fromUser) {
                // Progress below 6 is raised to 6. The stored value is progress times 2.55, cut to
                // an int, so 50 is stored as 127.
                if (progress < 6) {
                    progress = 6;
                }
                getSetting(EpubReaderSettingView.this).setScreenLight(progress);

                SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "brightness",
                        (int) (((double) progress) * 2.55D));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        }
    };

    /**
     * bgMode is loaded here, before any view exists, so applyBackground can mark the right theme
     * once the views are built.
     */
    public EpubReaderSettingView() {
        loadBgMode();
    }

    /**
     * Static accessor that the anonymous brightness listener uses to reach the current setting.
     */
    public static Setting getSetting(EpubReaderSettingView view) {
        return view.setting;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Maps the stored "epub_bg_page" type (default 1) to the id of the matching page-mode button;
     * an unmatched type falls back to the slide button, and the nz button is never returned.
     */
    public final int getPageModeViewId() {
        int mode = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "epub_bg_page", 1);
        if (EpubReaderManager.PageMode.Slide.type == mode) {
            return R.id.epub_reader_model_hd;
        } else if (EpubReaderManager.PageMode.Scroll.type == mode) {
            return R.id.epub_reader_model_jj;
        } else if (EpubReaderManager.PageMode.None.type == mode) {
            return R.id.epub_reader_model_wu;
        }
        return R.id.epub_reader_model_hd;
    }

    public View createView(Context context, RelativeLayout parent, Setting setting) {
        this.setting = setting;
        this.context = context;
        // Inflation and wiring happen only once; later calls reuse the existing panel but still
        // replace context and setting, then refresh it and hide it.
        if (rootView == null) {
            View tempView = LayoutInflater.from(context).inflate(R.layout.epub_reader_setting_layout, null);
            // A click on the root layout closes the panel through the root_ll branch of onClick.
            tempView.findViewById(R.id.root_ll).setOnClickListener(this);
            container = tempView.findViewById(R.id.container);
            brightnessMinIcon = tempView.findViewById(R.id.ic_bright_min);
            brightnessMaxIcon = tempView.findViewById(R.id.ic_bright_max);
            brightnessSeekBar = tempView.findViewById(R.id.sb_brightness);
            decreaseButton = tempView.findViewById(R.id.btn_decrease);
            increaseButton = tempView.findViewById(R.id.btn_increase);

            lineSpaceSmallIcon = tempView.findViewById(R.id.small);
            lineSpaceMiddleIcon = tempView.findViewById(R.id.middle2);
            lineSpaceBigIcon = tempView.findViewById(R.id.big);

            pageModeNoneText = tempView.findViewById(R.id.epub_reader_model_wu);
            pageModeNzText = tempView.findViewById(R.id.epub_reader_model_nz);
            pageModeScrollText = tempView.findViewById(R.id.epub_reader_model_jj);
            pageModeSlideText = tempView.findViewById(R.id.epub_reader_model_hd);


            themeBg1 = tempView.findViewById(R.id.reader_set_bg_1);
            themeBg2 = tempView.findViewById(R.id.reader_set_bg_2);
            themeBg3 = tempView.findViewById(R.id.reader_set_bg_3);
            themeBg4 = tempView.findViewById(R.id.reader_set_bg_4);
            themeBg5 = tempView.findViewById(R.id.reader_set_bg_5);
            themeBg6 = tempView.findViewById(R.id.reader_set_bg_6);
            themeBg7 = tempView.findViewById(R.id.reader_set_bg_7);
            themeBg8 = tempView.findViewById(R.id.reader_set_bg_8);
            themeBg9 = tempView.findViewById(R.id.reader_set_bg_9);
            themeBg10 = tempView.findViewById(R.id.reader_set_bg_10);

            themeBg1.setOnClickListener(this);
            themeBg2.setOnClickListener(this);
            themeBg3.setOnClickListener(this);
            themeBg4.setOnClickListener(this);
            themeBg5.setOnClickListener(this);
            themeBg6.setOnClickListener(this);
            themeBg7.setOnClickListener(this);
            themeBg8.setOnClickListener(this);
            themeBg9.setOnClickListener(this);
            themeBg10.setOnClickListener(this);

            brightnessSeekBar.setOnSeekBarChangeListener(brightnessListener);

            decreaseButton.setOnClickListener(this);
            increaseButton.setOnClickListener(this);

            lineSpaceSmallIcon.setOnClickListener(this);
            lineSpaceMiddleIcon.setOnClickListener(this);
            lineSpaceBigIcon.setOnClickListener(this);

            pageModeNoneText.setOnClickListener(this);
            pageModeNzText.setOnClickListener(this);
            pageModeScrollText.setOnClickListener(this);
            pageModeSlideText.setOnClickListener(this);

            this.rootView = tempView;
            // The panel fills its parent and is aligned to the parent's bottom edge.
            RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            parentParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            parent.addView(rootView, parentParams);
        }

        refreshState();
        // The panel always starts hidden; createView never shows it.
        rootView.setVisibility(View.GONE);
        return rootView;
    }

    /**
     * Clears every theme selection and then selects the one matching bgMode; a value outside 1 to
     * 10 leaves none selected. The flag b goes to refreshTheme: refreshState passes false and
     * theme clicks pass true. The manager then applies the background, and bgMode is saved.
     */
    public void applyBackground(boolean b) {
        themeBg1.setSelected(false);
        themeBg2.setSelected(false);
        themeBg3.setSelected(false);
        themeBg4.setSelected(false);
        themeBg5.setSelected(false);
        themeBg6.setSelected(false);
        themeBg7.setSelected(false);
        themeBg8.setSelected(false);
        themeBg9.setSelected(false);
        themeBg10.setSelected(false);

        if (this.bgMode == 1) {
            themeBg1.setSelected(true);
        } else if (this.bgMode == 2) {
            themeBg2.setSelected(true);
        } else if (this.bgMode == 3) {
            themeBg3.setSelected(true);
        } else if (this.bgMode == 4) {
            themeBg4.setSelected(true);
        } else if (this.bgMode == 5) {
            themeBg5.setSelected(true);
        } else if (this.bgMode == 6) {
            themeBg6.setSelected(true);
        } else if (this.bgMode == 7) {
            themeBg7.setSelected(true);
        } else if (this.bgMode == 8) {
            themeBg8.setSelected(true);
        } else if (this.bgMode == 9) {
            themeBg9.setSelected(true);
        } else if (this.bgMode == 10) {
            themeBg10.setSelected(true);
        }
        ReaderSettingManager.getInstance().refreshTheme(b);
        ReaderSettingManager.getInstance().applyBackground(this.bgMode);
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "pref_key_bg_mode", this.bgMode);
    }

    public final void loadBrightness() {
        // Reverses the scaling used when saving: the stored value is divided by 2.55 and cut to an
        // int, so the default 130 gives 50.98 and the bar shows 50.
        double brightness = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "brightness", 130) / 2.55D;
        brightnessSeekBar.setProgress((int) brightness);
    }

    public final void loadLineSpace() {
        // The stored values 5, 6 and 8 are the dp spacings that onClick writes; any other value
        // leaves the icons unchanged. The default 6 selects the middle icon.
        int lineSpace = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "epub_line_space", 6);
        switch (lineSpace) {
            case 5:
                updateLineSpaceIcons(R.id.small);
                break;
            case 6:
                updateLineSpaceIcons(R.id.middle2);
                break;
            case 8:
                updateLineSpaceIcons(R.id.big);
                break;

        }
    }

    public final void applyPageModeSelection() {
        int viewId = getPageModeViewId();
        updatePageModeTextState(viewId);
    }

    /**
     * Each step reads from preferences, so the panel shows the last saved choices; the background
     * goes first, passing false.
     */
    public final void refreshState() {
        applyBackground(false);
        loadLineSpace();
        loadBrightness();
        applyPageModeSelection();
    }

    /**
     * 读取背景样式
     */
    public final void loadBgMode() {
        this.bgMode = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(),
                "pref_key_bg_mode", 1);
    }

    public final void updateBigIconNormal() {
        // Each icon method picks the night or day image from the "night_mode" preference, using
        // the day image when the preference is unset.
        if (SharedPreferencesUtil.getBoolean2(context, "night_mode", false)) {
            lineSpaceBigIcon.setImageResource(ThemeResources.lineSpacing1IconNight);
        } else {
            lineSpaceBigIcon.setImageResource(ThemeResources.lineSpacing1Icon);
        }
    }

    public final void updateBigIconActive() {
        if (SharedPreferencesUtil.getBoolean2(context, "night_mode", false)) {
            lineSpaceBigIcon.setImageResource(ThemeResources.lineSpacing1SelectedIconNight);
        } else {
            lineSpaceBigIcon.setImageResource(ThemeResources.lineSpacing1SelectedIcon);
        }
    }

    public final void updateMiddleIconNormal() {
        if (SharedPreferencesUtil.getBoolean2(context, "night_mode", false)) {
            lineSpaceMiddleIcon.setImageResource(ThemeResources.lineSpacing2IconNight);
        } else {
            lineSpaceMiddleIcon.setImageResource(ThemeResources.lineSpacing2Icon);
        }
    }

    public final void updateMiddleIconActive() {
        if (SharedPreferencesUtil.getBoolean2(context, "night_mode", false)) {
            lineSpaceMiddleIcon.setImageResource(ThemeResources.lineSpacing2SelectedIconNight);
        } else {
            lineSpaceMiddleIcon.setImageResource(ThemeResources.lineSpacing2SelectedIcon);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.small) {
            // The spacing is converted from dp to pixels for the reader, while the dp value itself
            // is stored so that loadLineSpace can restore the icon.
            setting.setLinespace(DensityUtil2.dip2px(context, 5.0F));
            updateLineSpaceIcons(R.id.small);
            SharedPreferencesUtil.putInt(context, "epub_line_space", 5);
        } else if (id == R.id.middle2) {
            setting.setLinespace(DensityUtil2.dip2px(context, 6.0F));
            updateLineSpaceIcons(R.id.middle2);
            SharedPreferencesUtil.putInt(context, "epub_line_space", 6);
        } else if (id == R.id.big) {
            setting.setLinespace(DensityUtil2.dip2px(context, 8.0F));
            updateLineSpaceIcons(R.id.big);
            SharedPreferencesUtil.putInt(context, "epub_line_space", 8);
        } else if (id == R.id.epub_reader_model_jj) {
            // A page-mode change applies the mode, highlights its button and saves the mode's
            // type, which getPageModeViewId reads back.
            setting.setPageMode(EpubReaderManager.PageMode.Scroll);
            updatePageModeTextState(R.id.epub_reader_model_jj);
            SharedPreferencesUtil.putInt(context, "epub_bg_page", EpubReaderManager.PageMode.Scroll.type);
        } else if (id == R.id.epub_reader_model_wu) {
            setting.setPageMode(EpubReaderManager.PageMode.None);
            updatePageModeTextState(R.id.epub_reader_model_wu);
            SharedPreferencesUtil.putInt(context, "epub_bg_page", EpubReaderManager.PageMode.None.type);
        } else if (id == R.id.epub_reader_model_nz) {
            // this page mode option has no action
        } else if (id == R.id.epub_reader_model_hd) {
            setting.setPageMode(EpubReaderManager.PageMode.Slide);
            updatePageModeTextState(R.id.epub_reader_model_hd);
            SharedPreferencesUtil.putInt(context, "epub_bg_page", EpubReaderManager.PageMode.Slide.type);
        } else if (id == R.id.btn_increase) {

            // Works in sp: the current pixel size is converted, raised by 1, and raised once more
            // when above 20, then kept only if it is below 30. For example 20 becomes 21 and 21
            // becomes 23, while 29 gives 30, which is rejected, so the size stays.
            int size = DensityUtil2.px2sp(context, setting.getTextsize()) + 1;
            if (size < 30) {
                if (size > 20) {
                    size++;
                }
                setting.setTextsize(DensityUtil2.sp2px(context, size));
                SharedPreferencesUtil.putInt(context, "epub_text_size", size);
            }
        } else if (id == R.id.btn_decrease) {

            // Mirrors the increase branch: the size is lowered by 1, and lowered once more when
            // above 20, then kept only if it is at least 12. For example 23 becomes 21 and 21
            // becomes 20, while 12 gives 11, which is rejected.
            int size = DensityUtil2.px2sp(context, setting.getTextsize()) - 1;
            if (size >= 12) {
                if (size > 20) {
                    size--;
                }
                setting.setTextsize(DensityUtil2.sp2px(context, size));
                SharedPreferencesUtil.putInt(context, "epub_text_size", size);
            }
        } else if (id == R.id.reader_set_bg_1) {
            // Each theme button sets its own number as bgMode and calls applyBackground(true),
            // which also saves it.
            this.bgMode = 1;
            applyBackground(true);
        } else if (id == R.id.reader_set_bg_2) {
            this.bgMode = 2;
            applyBackground(true);
        } else if (id == R.id.reader_set_bg_3) {
            this.bgMode = 3;
            applyBackground(true);
        } else if (id == R.id.reader_set_bg_4) {
            this.bgMode = 4;
            applyBackground(true);
        } else if (id == R.id.reader_set_bg_5) {
            this.bgMode = 5;
            applyBackground(true);
        } else if (id == R.id.reader_set_bg_6) {
            this.bgMode = 6;
            applyBackground(true);
        } else if (id == R.id.reader_set_bg_7) {
            this.bgMode = 7;
            applyBackground(true);
        } else if (id == R.id.reader_set_bg_8) {
            this.bgMode = 8;
            applyBackground(true);
        } else if (id == R.id.reader_set_bg_9) {
            this.bgMode = 9;
            applyBackground(true);
        } else if (id == R.id.reader_set_bg_10) {
            this.bgMode = 10;
            applyBackground(true);
        } else if (id == R.id.root_ll) {
            // Tapping the panel's root layout passes the layout to the manager with false and
            // hides the panel.
            ReaderSettingManager.getInstance().applyFullScreenLayout(this.context, false, this.rootView);
            this.rootView.setVisibility(View.GONE);
        }
        // Every click is reported to the analytics helper, including clicks that change nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    public final void updateSmallIconNormal() {
        if (SharedPreferencesUtil.getBoolean2(context, "night_mode", false)) {
            lineSpaceSmallIcon.setImageResource(ThemeResources.lineSpacing3IconNight);
        } else {
            lineSpaceSmallIcon.setImageResource(ThemeResources.lineSpacing3Icon);
        }
    }

    public final void updateSmallIconActive() {
        if (SharedPreferencesUtil.getBooleanOrTrue(context, "night_mode")) {
            lineSpaceSmallIcon.setImageResource(ThemeResources.lineSpacing3SelectedIconNight);
        } else {
            lineSpaceSmallIcon.setImageResource(ThemeResources.lineSpacing3SelectedIcon);
        }
    }

    /**
     * For each of the three known ids exactly one icon is shown as active; any other id changes
     * nothing.
     */
    public final void updateLineSpaceIcons(int viewId) {
        if (viewId == R.id.small) {
            updateSmallIconActive();
            updateMiddleIconNormal();
            updateBigIconNormal();
        } else if (viewId == R.id.middle2) {
            updateSmallIconNormal();
            updateMiddleIconActive();
            updateBigIconNormal();
        } else if (viewId == R.id.big) {
            updateSmallIconNormal();
            updateMiddleIconNormal();
            updateBigIconActive();
        }
    }

    public void releaseView() {
        // Only the root is cleared; the other view fields keep their old references until
        // createView inflates again.
        rootView = null;
    }

    /**
     * All four buttons are first reset to the theme's default look, then the one matching the id
     * gets the circle background and the highlight colour; an unknown id leaves all four at the
     * default.
     */
    public final void updatePageModeTextState(int pageModeViewId) {
        updateTextButtonsTheme();
        if (pageModeViewId == R.id.epub_reader_model_hd) {
            pageModeSlideText.setBackgroundResource(R.drawable.tv_bg_click_circle);
            pageModeSlideText.setTextColor(Color.rgb(185, 50, 33));
        } else if (pageModeViewId == R.id.epub_reader_model_jj) {
            pageModeScrollText.setBackgroundResource(R.drawable.tv_bg_click_circle);
            pageModeScrollText.setTextColor(Color.rgb(185, 50, 33));
        } else if (pageModeViewId == R.id.epub_reader_model_wu) {
            pageModeNoneText.setBackgroundResource(R.drawable.tv_bg_click_circle);
            pageModeNoneText.setTextColor(Color.rgb(185, 50, 33));
        } else if (pageModeViewId == R.id.epub_reader_model_nz) {
            pageModeNzText.setBackgroundResource(R.drawable.tv_bg_click_circle);
            pageModeNzText.setTextColor(Color.rgb(185, 50, 33));
        }

    }

    public final void updateTextButtonsTheme() {
        // Night mode uses the Yj resources and day mode the Df resources, for both the background
        // and the text colour.
        if (SharedPreferencesUtil.getBoolean2(context, "night_mode", false)) {
            pageModeNoneText.setBackgroundResource(ThemeResources.buttonBgYj);
            pageModeNzText.setBackgroundResource(ThemeResources.buttonBgYj);
            pageModeScrollText.setBackgroundResource(ThemeResources.buttonBgYj);
            pageModeSlideText.setBackgroundResource(ThemeResources.buttonBgYj);

            pageModeNoneText.setTextColor(context.getResources().getColor(ThemeResources.actionbarTextYj));
            pageModeScrollText.setTextColor(context.getResources().getColor(ThemeResources.actionbarTextYj));
            pageModeSlideText.setTextColor(context.getResources().getColor(ThemeResources.actionbarTextYj));
            pageModeNzText.setTextColor(context.getResources().getColor(ThemeResources.actionbarTextYj));
        } else {
            pageModeNoneText.setBackgroundResource(ThemeResources.buttonBgDf);
            pageModeNzText.setBackgroundResource(ThemeResources.buttonBgDf);
            pageModeScrollText.setBackgroundResource(ThemeResources.buttonBgDf);
            pageModeSlideText.setBackgroundResource(ThemeResources.buttonBgDf);

            pageModeNoneText.setTextColor(context.getResources().getColor(ThemeResources.actionbarTextDf));
            pageModeScrollText.setTextColor(context.getResources().getColor(ThemeResources.actionbarTextDf));
            pageModeSlideText.setTextColor(context.getResources().getColor(ThemeResources.actionbarTextDf));
            pageModeNzText.setTextColor(context.getResources().getColor(ThemeResources.actionbarTextDf));
        }
    }


}
