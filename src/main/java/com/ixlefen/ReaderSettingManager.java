/*
 * Holds the reader's display Setting, built from stored preferences, and offers the report dialogs
 * and window tweaks the reading screen uses. initSettings reads the stored values through
 * GlobalConfig's context, converts sizes to pixels, builds the Setting and then applies brightness
 * and background to it. The dialogs, saveNightMode and toggleNightMode use the separate context
 * field, so setContext must be called before them.
 */
package com.ixlefen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.sdk.EpubReaderManager;
import com.sdk.Setting;
import com.sdk.ZLColor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

import java.lang.reflect.Field;

public class ReaderSettingManager {
    public static ReaderSettingManager instance;

    public Setting setting;

    public Context context;

    /**
     * Creates the instance on first call without locking, which runs initSettings. After
     * releaseInstance clears the field, the next call builds a fresh instance that rereads all
     * preferences.
     */
    public static ReaderSettingManager getInstance() {
        if (instance == null) {
            instance = new ReaderSettingManager();
        }
        return instance;
    }

    public void releaseInstance() {
        instance = null;
    }

    public ReaderSettingManager() {
        initSettings();
    }

    /**
     * A value of 1 is the default brightness read in initSettings, so an unset preference returns
     * early and leaves the screen light as built. Other values are divided by 2.55 and truncated,
     * so 255 becomes 100 and 128 becomes 50 (128 / 2.55 = 50.19).
     */
    public final void setBrightness(int brightness) {
        if (brightness == 1) {
            return;
        }
        setting.setScreenLight((int) (brightness / 2.55));
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Compares the stored number with each mode's type in turn; a number matching none of Slide,
     * Scroll or None falls back to Slide.
     */
    public final EpubReaderManager.PageMode pageModeFromType(int type) {
        if (EpubReaderManager.PageMode.Slide.type == type) {
            return EpubReaderManager.PageMode.Slide;
        }
        if (EpubReaderManager.PageMode.Scroll.type == type) {
            return EpubReaderManager.PageMode.Scroll;
        }
        if (EpubReaderManager.PageMode.None.type == type) {
            return EpubReaderManager.PageMode.None;
        }
        return EpubReaderManager.PageMode.Slide;
    }

    public void initSettings() {
        // Each read has a fallback for when the key is unset: text size 16 sp, line spacing 6 dp,
        // day theme, background 1, page mode 1 and brightness 1.
        int textsize = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "epub_text_size", 16);
        int linespace = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "epub_line_space", 6);
        boolean nightMode = SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "night_mode", false);
        int bg = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "pref_key_bg_mode", 1);
        int bg_page = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "epub_bg_page", 1);
        int brightness = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "brightness", 1);
        // Text color is fixed near-black for both themes. Text size is converted from sp and line
        // spacing from dp to pixels for the current density.
        setting =
                new Setting.Builder().textColor(new ZLColor(15, 15, 15))
                        .textsize(DensityUtil2.sp2px(GlobalConfig.getInstance().getContext(), textsize))
                        .linespace(DensityUtil2.dip2px(GlobalConfig.getInstance().getContext(), linespace))
                        .themeMode(nightMode ?
                                EpubReaderManager.ThemeMode.Night :
                                EpubReaderManager.ThemeMode.DayLight)
                        .pageMode(pageModeFromType(bg_page)).builder();
        // Brightness and background run after builder() because both write into setting, which is
        // still null during the first construction.
        setBrightness(brightness);
        applyBackground(bg);
    }

    public Setting getSetting() {
        return setting;
    }

    public boolean isDayLight() {
        return setting.getThemeMode() == EpubReaderManager.ThemeMode.DayLight;
    }

    public void showReportIssueDialog() {
        new AlertDialogBuilder(context)
                .setTitle(R.string.report_issue)
                .setItems(new String[] {
                        context.getString(R.string.report_reader_error),
                        context.getString(R.string.report_suggestion)
                }, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped item index. 0 opens the reader-error list. 1 starts
                        // an activity built by IntentFactory with a fixed title and web address.
                        switch (which) {
                            case 0:
                                openErrorReport(ReaderSettingManager.this);
                                break;
                            case 1:
                                Intent intent =
                                        IntentFactory.createHeartModeWebIntent(contextOf(ReaderSettingManager.this),
                                                "微信公众号", "https://h5.reader.example/public/jumpToWechat/index.html");
                                contextOf(ReaderSettingManager.this).startActivity(intent);
                                break;
                            default:
                                break;
                        }
                        // Dismisses for every choice, then reports the tap to
                        // SensorsDataAutoTrackHelper.
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .show();
    }

    /**
     * Maps background indexes 1 through 10 to drawables; for example, the default 1 selects
     * reader_background_df. Any other index leaves the current background unchanged.
     */
    public void applyBackground(int bg) {
        if (bg == 1) {
            setting.setBackgroundDrawable(GlobalConfig.getInstance().getContext().getResources()
                    .getDrawable(R.drawable.reader_background_df));
        } else if (bg == 2) {
            setting.setBackgroundDrawable(GlobalConfig.getInstance().getContext().getResources()
                    .getDrawable(R.drawable.reader_background_ss));
        } else if (bg == 3) {
            setting.setBackgroundDrawable(GlobalConfig.getInstance().getContext().getResources()
                    .getDrawable(R.drawable.reader_background_lds));
        } else if (bg == 4) {
            setting.setBackgroundDrawable(GlobalConfig.getInstance().getContext().getResources()
                    .getDrawable(R.drawable.reader_background_sm));
        } else if (bg == 5) {
            setting.setBackgroundDrawable(GlobalConfig.getInstance().getContext().getResources()
                    .getDrawable(R.drawable.reader_background_hbb));
        } else if (bg == 6) {
            setting.setBackgroundDrawable(GlobalConfig.getInstance().getContext().getResources()
                    .getDrawable(R.drawable.reader_background_dz));
        } else if (bg == 7) {
            setting.setBackgroundDrawable(GlobalConfig.getInstance().getContext().getResources()
                    .getDrawable(R.drawable.reader_background_ypz));
        } else if (bg == 8) {
            setting.setBackgroundDrawable(GlobalConfig.getInstance().getContext().getResources()
                    .getDrawable(R.drawable.reader_background_ym));
        } else if (bg == 9) {
            setting.setBackgroundDrawable(GlobalConfig.getInstance().getContext().getResources()
                    .getDrawable(R.drawable.reader_background_mw));
        } else if (bg == 10) {
            setting.setBackgroundDrawable(GlobalConfig.getInstance().getContext().getResources()
                    .getDrawable(R.drawable.reader_background_th));
        }
    }

    /**
     * Acts only when forceUpdate is true and the theme is Night. It calls updateNightMode on the
     * ReaderBottomMenu instance, then toggles night mode through getInstance(), which switches
     * that instance's setting to DayLight and saves false.
     */
    public void refreshTheme(boolean forceUpdate) {
        if (forceUpdate) {
            if (setting.getThemeMode() == EpubReaderManager.ThemeMode.Night) {
                ReaderBottomMenu.getInstance().updateNightMode();
                ReaderSettingManager.getInstance().toggleNightMode();
            }
        }
    }

    /**
     * context must be an Activity because it is cast for setFullScreen. The view matches its
     * parent in both cases; only full-screen mode adds a top margin equal to the status bar
     * height.
     */
    public void applyFullScreenLayout(android.content.Context context, boolean isFullScreen, View view) {
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        if (isFullScreen) {
            layoutParams.setMargins(0, getStatusBarHeight(context), 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        view.setLayoutParams(layoutParams);

        setFullScreen((Activity) context, isFullScreen);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void setFullScreen(Activity context, boolean isFullScreen) {
        if (isFullScreen) {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    /**
     * Writes the same value under two keys; night_mode is the one that initSettings reads back.
     */
    public final void saveNightMode(boolean nightMode) {
        SharedPreferencesUtil.putBoolean(context, "customer_night_theme", nightMode);
        SharedPreferencesUtil.putBoolean(context, "night_mode", nightMode);
    }

    public void toggleNightMode() {
        boolean nightMode = false;
        // Any theme other than DayLight is treated as night and switched to DayLight, so nightMode
        // stays false for it.
        if (setting.getThemeMode() == EpubReaderManager.ThemeMode.DayLight) {
            setting.setThemeMode(EpubReaderManager.ThemeMode.Night);
            nightMode = true;
        } else {
            setting.setThemeMode(EpubReaderManager.ThemeMode.DayLight);
        }
        saveNightMode(nightMode);
        // Saves first, then posts a NightModeEvent with the new state on the BusProvider store.
        BusProvider.getStore().post(new NightModeEvent(nightMode));
        SharedPreferencesUtil.putBoolean(context, "night_mode",
                setting.getThemeMode() == EpubReaderManager.ThemeMode.Night);
    }

    /**
     * Reads the resource id of the platform's internal status_bar_height dimension by reflection
     * on com.android.internal.R$dimen, then converts it to pixels with the given context. A null
     * context, or any failure in the lookup, gives 0, and a failure also prints the stack trace.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Static bridge that the report-issue listener uses to open the reader-error dialog on this
     * manager.
     */
    public static void openErrorReport(ReaderSettingManager settingManager) {
        settingManager.showReaderErrorDialog();
    }

    public final void showReaderErrorDialog() {
        // final so that the click listener can read the label of the tapped item; the label text,
        // not its index, is what gets passed on.
        final String[] items = new String[] {
                this.context.getString(R.string.report_text_error),
                this.context.getString(R.string.report_display_error),
                this.context.getString(R.string.report_chapter_order),
                this.context.getString(R.string.report_chapter_error),
                this.context.getString(R.string.report_chapter_later)
        };
        new AlertDialogBuilder(this.context)
                .setTitle(R.string.report_reader_error)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // The label goes to shareOriginal only when an EpubBookManager instance
                        // exists; the dialog is dismissed either way.
                        if (EpubBookManager.getInstance() != null) {
                            EpubBookManager.getInstance().shareOriginal(items[which]);
                        }
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .show();
    }

    public static Context contextOf(ReaderSettingManager manager) {
        return manager.context;
    }
}
