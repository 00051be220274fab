/*
 * Keeps the reader's settings panel in step with the global reader switches: it holds the panel's
 * views and repaints their icons, colours and labels from ReaderSwitches and ThemeResources.
 * applyTheme is the full refresh: it sets day or night images directly, then calls each update
 * helper. The helpers can also be called alone after one setting changes. The font size methods
 * change the size through the activity's readerConfig, adjust which buttons are enabled and
 * refresh the size label.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.zhuishushenqi.R;

public class ReaderSettingController {
    public ReaderNewActivity activity;
    public ViewGroup container;
    public ImageView fontIcon;
    public ImageView pageTurnIcon;
    public SeekBar progressSeekBar;
    public TextView footerText;
    public ImageView decreaseFontButton;
    public ImageView increaseFontButton;
    public TextView fontSizeText;
    public ImageView simplifiedIcon;
    public ImageView lineSpacingIcon;
    public ImageView brightnessIcon;
    public ImageView brightnessIconAlt;
    public TextView conversionText;
    public ImageView themeIconFirst;
    public ImageView themeIconSecond;
    public ImageView themeIconThird;
    public ImageView moreFontIcon;
    public ImageView toggleOne;
    public ImageView toggleTwo;
    public ImageView toggleThree;
    public ImageView toggleFour;
    public ImageView toggleFive;
    public ImageView toggleSix;
    public ImageView toggleSeven;
    public ImageView toggleEight;
    public ImageView toggleNine;
    public ImageView toggleTen;
    public ImageView colorIcon;
    public ImageView moreBgIcon;
    public ImageView nightIcon;

    /**
     * Stores each view in its field; the toggle parameters map to toggleOne through toggleTen, and
     * spacingIcon maps to lineSpacingIcon.
     */
    public ReaderSettingController(Context context, ViewGroup container, ImageView fontIcon, ImageView moreFontIcon, ImageView decreaseFontButton, ImageView increaseFontButton, TextView fontSizeText, ImageView themeIconSecond, ImageView themeIconThird, ImageView themeIconFirst, ImageView toggle1, ImageView toggle2, ImageView toggle3, ImageView toggle4, ImageView toggle5, ImageView toggle6, ImageView toggle7, ImageView toggle8, ImageView toggle9, ImageView toggle10, ImageView brightnessIcon, ImageView brightnessIconAlt, ImageView spacingIcon, ImageView simplifiedIcon, ImageView nightIcon, SeekBar progressSeekBar,
                                    ImageView colorIcon, ImageView pageTurnIcon, ImageView moreBgIcon, TextView footerText, TextView conversionText) {
        this.container = container;
        this.fontIcon = fontIcon;
        this.moreFontIcon = moreFontIcon;
        this.decreaseFontButton = decreaseFontButton;
        this.increaseFontButton = increaseFontButton;
        this.fontSizeText = fontSizeText;
        this.themeIconSecond = themeIconSecond;
        this.themeIconThird = themeIconThird;
        this.themeIconFirst = themeIconFirst;
        this.toggleOne = toggle1;
        this.toggleTwo = toggle2;
        this.toggleThree = toggle3;
        this.toggleFour = toggle4;
        this.toggleFive = toggle5;
        this.toggleSix = toggle6;
        this.toggleSeven = toggle7;
        this.toggleEight = toggle8;
        this.toggleNine = toggle9;
        this.toggleTen = toggle10;
        this.brightnessIcon = brightnessIcon;
        this.brightnessIconAlt = brightnessIconAlt;
        this.lineSpacingIcon = spacingIcon;
        this.simplifiedIcon = simplifiedIcon;
        this.nightIcon = nightIcon;
        this.progressSeekBar = progressSeekBar;
        this.colorIcon = colorIcon;
        this.pageTurnIcon = pageTurnIcon;
        this.moreBgIcon = moreBgIcon;
        this.footerText = footerText;
        this.conversionText = conversionText;
        // The context must be a ReaderNewActivity, or this cast throws ClassCastException;
        // readerConfig is reached through it.
        activity = (ReaderNewActivity) context;
    }

    /**
     * mode is not used; only night mode picks the image.
     */
    public void updateMoreFontIcon(int mode) {
        boolean night = ReaderSwitches.isNightMode();
        if (!night) {
            moreFontIcon.setImageResource(R.drawable.icon_more_font);
        } else {
            moreFontIcon.setImageResource(R.drawable.icon_more_font_night);
        }
    }

    /**
     * Day mode indexes the per-mode icon arrays with mode, while night mode uses single images.
     * The size label is looked up by the current font size index, which must lie within
     * fontSizeNames.
     */
    public void updateSimplifiedIcon(int mode) {
        if (!ReaderSwitches.isNightMode()) {
            increaseFontButton.setImageResource(ThemeResources.textSizeIncIcons[mode]);
            decreaseFontButton.setImageResource(ThemeResources.textSizeDecIcons[mode]);
        } else {
            increaseFontButton.setImageResource(ThemeResources.textSizeDecIconNight);
            decreaseFontButton.setImageResource(ThemeResources.textSizeIncIconNight);
        }
        fontSizeText.setText(ReaderSwitches.fontSizeNames[ReaderSwitches.getFontSize()]);
    }

    /**
     * The image on lineSpacingIcon is chosen by isAutoBrightness: the system button set when it is
     * on and the light background set when it is off, indexed by mode by day and fixed at night.
     */
    public void updateSpacingIcon(int mode) {
        if (!ReaderSwitches.isNightMode()) {
            if (ReaderSwitches.isAutoBrightness()) {
                lineSpacingIcon.setImageResource(ThemeResources.systemButtons[mode]);
            } else {
                lineSpacingIcon.setImageResource(ThemeResources.systemLightBgs[mode]);
            }
            return;
        }
        if (ReaderSwitches.isAutoBrightness()) {
            lineSpacingIcon.setImageResource(ThemeResources.systemButtonNight);
        } else {
            lineSpacingIcon.setImageResource(ThemeResources.systemLightBgNight);
        }
    }

    /**
     * The image is chosen by isLandscape, from the per-mode arrays by day and from fixed images at
     * night.
     */
    public void updatePageTurnIcon(int mode) {
        if (!ReaderSwitches.isNightMode()) {
            if (ReaderSwitches.isLandscape()) {
                pageTurnIcon.setImageResource(ThemeResources.portraitIcons[mode]);
            } else {
                pageTurnIcon.setImageResource(ThemeResources.landscapeIcons[mode]);
            }
        } else if (ReaderSwitches.isLandscape()) {
            pageTurnIcon.setImageResource(ThemeResources.portraitIconNight);
        } else {
            pageTurnIcon.setImageResource(ThemeResources.landscapeIconNight);
        }
    }

    /**
     * Marks the current line spacing among three icons: value 0 gives the selected image to
     * themeIconFirst, 1 to themeIconSecond and 2 to themeIconThird. Any other value leaves all
     * three unchanged.
     */
    public void updateThemeIcons(int mode) {
        int lineSpacing = ReaderSwitches.getLineSpacing();
        if (lineSpacing != 0) {
            if (lineSpacing != 1) {
                if (lineSpacing == 2) {
                    if (!ReaderSwitches.isNightMode()) {
                        themeIconFirst.setImageResource(ThemeResources.lineSpacing3Icons[mode]);
                        themeIconSecond.setImageResource(ThemeResources.lineSpacing2Icons[mode]);
                        themeIconThird.setImageResource(ThemeResources.lineSpacing1SelectedIcons[mode]);
                    } else {
                        themeIconFirst.setImageResource(ThemeResources.lineSpacing3IconNight);
                        themeIconSecond.setImageResource(ThemeResources.lineSpacing2IconNight);
                        themeIconThird.setImageResource(ThemeResources.lineSpacing1SelectedIconNight);
                    }
                }
            } else if (!ReaderSwitches.isNightMode()) {
                themeIconFirst.setImageResource(ThemeResources.lineSpacing3Icons[mode]);
                themeIconSecond.setImageResource(ThemeResources.lineSpacing2SelectedIcons[mode]);
                themeIconThird.setImageResource(ThemeResources.lineSpacing1Icons[mode]);
            } else {
                themeIconFirst.setImageResource(ThemeResources.lineSpacing3IconNight);
                themeIconSecond.setImageResource(ThemeResources.lineSpacing2SelectedIconNight);
                themeIconThird.setImageResource(ThemeResources.lineSpacing1IconNight);
            }
        } else if (!ReaderSwitches.isNightMode()) {
            themeIconFirst.setImageResource(ThemeResources.lineSpacing3SelectedIcons[mode]);
            themeIconSecond.setImageResource(ThemeResources.lineSpacing2Icons[mode]);
            themeIconThird.setImageResource(ThemeResources.lineSpacing1Icons[mode]);
        } else {
            themeIconFirst.setImageResource(ThemeResources.lineSpacing3SelectedIconNight);
            themeIconSecond.setImageResource(ThemeResources.lineSpacing2IconNight);
            themeIconThird.setImageResource(ThemeResources.lineSpacing1IconNight);
        }
    }

    /**
     * fontIcon shows the selected image when isFullScreen is true.
     */
    public void updateBrightnessIcon(int mode) {
        if (!ReaderSwitches.isNightMode()) {
            if (ReaderSwitches.isFullScreen()) {
                fontIcon.setImageResource(ThemeResources.eyeProtectSelectedIcons[mode]);
            } else {
                fontIcon.setImageResource(ThemeResources.eyeProtectIcons[mode]);
            }
        } else if (ReaderSwitches.isFullScreen()) {
            fontIcon.setImageResource(ThemeResources.eyeProtectSelectedIconNight);
        } else {
            fontIcon.setImageResource(ThemeResources.eyeProtectIconNight);
        }
    }

    /**
     * The container background always uses backgroundSwatches[0]. The day branch ignores mode
     * and repaints everything with index 0; only the night branch passes mode on.
     */
    public void applyTheme(int mode) {
        // The colour is resolved through the global context rather than the activity.
        container.setBackgroundColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), ThemeResources.backgroundSwatches[0]));
        if (!ReaderSwitches.isNightMode()) {
            brightnessIcon.setImageResource(ThemeResources.lightDownIcons[0]);
            brightnessIconAlt.setImageResource(ThemeResources.lightUpIcons[0]);
            lineSpacingIcon.setBackgroundResource(ThemeResources.systemLightBgs[0]);
            increaseFontButton.setImageResource(ThemeResources.textSizeIncIcons[0]);
            decreaseFontButton.setImageResource(ThemeResources.textSizeDecIcons[0]);
            fontSizeText.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), ThemeResources.settingTextColors[0]));
            nightIcon.setImageResource(ThemeResources.moreSettingsIcons[0]);
            progressSeekBar.setProgressDrawable(ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), ThemeResources.progressBarBgs[0]));
            progressSeekBar.setThumb(ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), ThemeResources.buttonIcons[0]));
            progressSeekBar.setProgress(ReaderSwitches.getBrightness());
            colorIcon.setImageResource(ThemeResources.autoReadIcons[0]);
            moreBgIcon.setImageResource(R.drawable.icon_more_bg);
            // ARGB white at alpha 0x80, about half opacity; the night branch uses alpha 0x66.
            footerText.setTextColor(Color.parseColor("#80ffffff"));
            // The helpers run after the direct settings, so wherever both set the same view's
            // image, as with the font size buttons, the helper's image is the one shown.
            updateThemeIcons(0);
            updateBrightnessIcon(0);
            updateMoreFontIcon(0);
            updateSimplifiedIcon(0);
            updateSpacingIcon(0);
            updatePageTurnIcon(0);
            updateConversionIcon(0);
            return;
        }
        brightnessIcon.setImageResource(ThemeResources.lightDownIconNight);
        brightnessIconAlt.setImageResource(ThemeResources.lightUpIconNight);
        lineSpacingIcon.setBackgroundResource(ThemeResources.systemLightBgNight);
        increaseFontButton.setImageResource(ThemeResources.textSizeDecIconNight);
        decreaseFontButton.setImageResource(ThemeResources.textSizeIncIconNight);
        fontSizeText.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), ThemeResources.actionbarTextYj));
        nightIcon.setImageResource(ThemeResources.moreSettingsIconNight);
        progressSeekBar.setProgressDrawable(ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), ThemeResources.progressBarBgYj));
        progressSeekBar.setThumb(ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), ThemeResources.buttonIconNight));
        progressSeekBar.setProgress(ReaderSwitches.getBrightness());
        colorIcon.setImageResource(ThemeResources.autoReadIconNightAlt);
        moreBgIcon.setImageResource(R.drawable.icon_more_bg_night);
        footerText.setTextColor(Color.parseColor("#66ffffff"));
        updateThemeIcons(mode);
        updateBrightnessIcon(mode);
        updateMoreFontIcon(mode);
        updateSimplifiedIcon(mode);
        updateSpacingIcon(mode);
        updatePageTurnIcon(mode);
        updateConversionIcon(mode);
    }

    /**
     * Background resources are reset on toggles one, two, six and seven only. All ten get their
     * selected state from the matching flag, so each call must pass every flag.
     */
    public void updateToggles(boolean on1, boolean on2, boolean on3, boolean on4, boolean on5, boolean on6, boolean on7, boolean on8, boolean on9, boolean on10) {
        toggleOne.setBackgroundResource(ThemeResources.settingButtonBgDf);
        toggleTwo.setBackgroundResource(ThemeResources.settingButtonBgSs);
        toggleSix.setBackgroundResource(ThemeResources.settingButtonBgSm);
        toggleSeven.setBackgroundResource(ThemeResources.settingButtonBgHbb);
        toggleOne.setSelected(on1);
        toggleTwo.setSelected(on2);
        toggleThree.setSelected(on3);
        toggleFour.setSelected(on4);
        toggleFive.setSelected(on5);
        toggleSix.setSelected(on6);
        toggleSeven.setSelected(on7);
        toggleEight.setSelected(on8);
        toggleNine.setSelected(on9);
        toggleTen.setSelected(on10);
    }

    public void updateConversionIcon(int mode) {
        // The label follows isTraditionalChinese in both day and night mode; only the icon also
        // depends on night mode.
        if (ReaderSwitches.isTraditionalChinese()) {
            conversionText.setText("切换简体");
        } else {
            conversionText.setText("切换繁体");
        }
        if (!ReaderSwitches.isNightMode()) {
            if (ReaderSwitches.isTraditionalChinese()) {
                simplifiedIcon.setImageResource(R.drawable.icon_simplified);
                return;
            } else {
                simplifiedIcon.setImageResource(R.drawable.icon_traditional);
                return;
            }
        }
        if (ReaderSwitches.isTraditionalChinese()) {
            simplifiedIcon.setImageResource(R.drawable.icon_simplified_night);
        } else {
            simplifiedIcon.setImageResource(R.drawable.icon_traditional_night);
        }
    }

    /**
     * At the minimum size only the increase button is disabled and nothing else changes. Otherwise
     * both buttons are re-enabled, the size changes through activity.readerConfig, and the tracker
     * receives the new font size index plus one. The label is refreshed in both cases.
     */
    public void increaseFontSize() {
        if (ReaderSwitches.isMinFontSize()) {
            increaseFontButton.setEnabled(false);
        } else {
            decreaseFontButton.setEnabled(true);
            increaseFontButton.setEnabled(true);
            activity.readerConfig.decreaseFontSize();
            ReaderEventTracker.trackReaderSettingValue("字体大小", ReaderSwitches.getFontSize() + 1);
        }
        fontSizeText.setText(ReaderSwitches.fontSizeNames[ReaderSwitches.getFontSize()]);
    }

    /**
     * Same flow as increaseFontSize, with isLargeFont as the limit that disables the decrease
     * button.
     */
    public void decreaseFontSize() {
        if (ReaderSwitches.isLargeFont()) {
            decreaseFontButton.setEnabled(false);
        } else {
            increaseFontButton.setEnabled(true);
            decreaseFontButton.setEnabled(true);
            activity.readerConfig.increaseFontSize();
            ReaderEventTracker.trackReaderSettingValue("字体大小", ReaderSwitches.getFontSize() + 1);
        }
        fontSizeText.setText(ReaderSwitches.fontSizeNames[ReaderSwitches.getFontSize()]);
    }
}
