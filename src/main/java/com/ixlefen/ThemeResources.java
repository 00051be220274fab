/*
 * Fills one public static int per theme or variant and then copies those values into int[] lookup
 * tables, all during class initialization. The top field initializers run first, then the static
 * block assigns the remaining fields and builds the arrays from them. Ten-slot arrays are indexed
 * by theme, mostly in the order Df, Sm, Ym, Th, Hbb, Ss, Ypz, Mw, Dz, Lds; three arrays use Df,
 * Ss, Ypz, Th, Lds, Sm, Hbb, Ym, Mw, Dz instead. Four-slot arrays use the variant order normal,
 * Ink, Blackboard, Alt. No array holds a Yj field, and autoReadIcons is the only array that holds
 * a Night field. Each array stores copies of the int values, so it reflects the fields only as
 * they stood when it was built.
 */
package com.ixlefen;

import com.zhuishushenqi.R;

/**
 * Resource ids for the reader UI. Single fields hold one id per theme (Df, Ss, Lds, ...) or per
 * variant (normal, Alt, Ink, Blackboard, Night); the arrays group them in the order the reader
 * looks them up by index.
 */
public class ThemeResources {
    public static int backgroundSwatchDf = R.color.reader_setting_widget_bg_df;
    public static int backgroundSwatchSs = R.color.reader_setting_widget_bg_ss;
    public static int backgroundSwatchLds = R.drawable.reader_background_lds;
    public static int backgroundSwatchSm = R.drawable.reader_background_sm;
    public static int backgroundSwatchHbb = R.drawable.reader_background_hbb;
    public static int backgroundSwatchDz = R.drawable.reader_background_dz;
    public static int backgroundSwatchYpz = R.drawable.reader_background_ypz;
    public static int backgroundSwatchYm = R.drawable.reader_background_ym;
    public static int backgroundSwatchMw = R.drawable.reader_background_mw;
    public static int backgroundSwatchTh = R.color.reader_setting_widget_bg_th;
    public static int backgroundSwatchYj = R.color.reader_setting_widget_bg_yj;
    /**
     * This is the normal-variant brightness-down icon. The static block gives its Alt, Ink and
     * Blackboard counterparts one shared drawable, so in lightDownIcons index 0 holds this id and
     * indices 1 to 3 hold that shared one.
     */
    public static int lightDownIcon = R.drawable.reader_def_light_down_22_22;
    /**
     * These two fields receive the same R.drawable ids that the static block later assigns to
     * informPressedIcon and informIcon. They are separate ints, so changing one of them leaves the
     * other pair untouched.
     */
    public static int readerTopInform24P = R.drawable.reader_top_inform_24_24_p;
    public static int readerTopInform24N = R.drawable.reader_top_inform_24_24_n;
    /**
     * Fields declared without an initializer hold 0 until the static block assigns them. An array
     * built from such a field before its assignment would keep the 0, so the arrays are built only
     * after the scalar fields they copy.
     */
    public static int lightDownIconAlt;
    public static int lightDownIconInk;
    public static int lightDownIconBlackboard;
    public static int lightDownIconNight;
    public static int lightUpIcon;
    public static int lightUpIconAlt;
    public static int lightUpIconInk;
    public static int lightUpIconBlackboard;
    public static int lightUpIconNight;
    /**
     * Eleven per-theme progress bar backgrounds. The static block assigns Df and Ss in one chained
     * statement, so they share an id. Only the ten non-Yj fields are copied into progressBarBgs.
     */
    public static int progressBarBgDf;
    public static int progressBarBgSs;
    public static int progressBarBgLds;
    public static int progressBarBgSm;
    public static int progressBarBgHbb;
    public static int progressBarBgDz;
    public static int progressBarBgYpz;
    public static int progressBarBgYm;
    public static int progressBarBgMw;
    public static int progressBarBgTh;
    public static int progressBarBgYj;
    /**
     * Five variant ids for a button icon. Unlike most variant groups here, normal, Alt, Ink,
     * Blackboard and Night each get their own drawable. buttonIcons takes the four non-Night ones.
     */
    public static int buttonIcon;
    public static int buttonIconAlt;
    public static int buttonIconInk;
    public static int buttonIconBlackboard;
    public static int buttonIconNight;
    /**
     * Per-theme text colours for the system-light control. Df, Ss and Sm share one R.color id, and
     * the other eight get their own. No array collects these fields, so a caller has to pick the
     * field for a theme by name.
     */
    public static int systemLightTextDf;
    public static int systemLightTextSs;
    public static int systemLightTextLds;
    public static int systemLightTextSm;
    public static int systemLightTextHbb;
    public static int systemLightTextDz;
    public static int systemLightTextYpz;
    public static int systemLightTextYm;
    public static int systemLightTextMw;
    public static int systemLightTextTh;
    public static int systemLightTextYj;
    /**
     * Background for the system-light control per variant. Normal and Alt share one drawable
     * through a chained assignment. Ink, Blackboard and Night each get a different one, and
     * systemLightBgs leaves out Night.
     */
    public static int systemLightBg;
    public static int systemLightBgAlt;
    public static int systemLightBgInk;
    public static int systemLightBgBlackboard;
    public static int systemLightBgNight;
    /**
     * System button drawables per variant. Normal and Alt share an id, and the other three differ.
     * The four non-Night values go into systemButtons in the order normal, Ink, Blackboard, Alt.
     */
    public static int systemButton;
    public static int systemButtonAlt;
    public static int systemButtonInk;
    public static int systemButtonBlackboard;
    public static int systemButtonNight;
    /**
     * Only four themes, Df, Ss, Sm and Hbb, have a setting button background. There is no field
     * for the other themes and no array, so lookups by theme index cannot reach these.
     */
    public static int settingButtonBgDf;
    public static int settingButtonBgSs;
    public static int settingButtonBgSm;
    public static int settingButtonBgHbb;
    /**
     * Text-size decrease and increase icons per variant. In both groups normal, Alt, Ink and
     * Blackboard share a single drawable and only Night differs. Because Night is not copied into
     * the arrays, textSizeDecIcons and textSizeIncIcons each hold one repeated id.
     */
    public static int textSizeDecIcon;
    public static int textSizeDecIconAlt;
    public static int textSizeDecIconInk;
    public static int textSizeDecIconBlackboard;
    public static int textSizeDecIconNight;
    public static int textSizeIncIcon;
    public static int textSizeIncIconAlt;
    public static int textSizeIncIconInk;
    public static int textSizeIncIconBlackboard;
    public static int textSizeIncIconNight;
    /**
     * Setting-panel text colours per theme. The static block assigns them the same R.color ids as
     * the matching actionbarText fields, so settingTextColors and actionbarTexts hold equal values
     * at every index. Changing one group's assignments without the other ends that equality.
     */
    public static int settingTextDf;
    public static int settingTextSs;
    public static int settingTextLds;
    public static int settingTextSm;
    public static int settingTextHbb;
    public static int settingTextDz;
    public static int settingTextYpz;
    public static int settingTextYm;
    public static int settingTextMw;
    public static int settingTextTh;
    public static int settingTextYj;
    /**
     * Traditional and simplified toggle buttons per variant. In each pair, normal and Night have
     * their own drawables while Alt, Ink and Blackboard share one. The arrays therefore hold the
     * normal id at index 0 and the shared id at indices 1 to 3.
     */
    public static int traditionalButton;
    public static int traditionalButtonAlt;
    public static int traditionalButtonInk;
    public static int traditionalButtonBlackboard;
    public static int traditionalButtonNight;
    public static int simplifiedButton;
    public static int simplifiedButtonAlt;
    public static int simplifiedButtonInk;
    public static int simplifiedButtonBlackboard;
    public static int simplifiedButtonNight;
    /**
     * Three line-spacing levels, each with an unselected and a selected icon for five variants.
     * For the unselected icons, normal, Alt, Ink and Blackboard share one drawable per level. For
     * the selected icons, normal and Alt share one while Ink, Blackboard and Night differ. Six
     * arrays, one per level and state, expose the non-Night values.
     */
    public static int lineSpacing1Icon;
    public static int lineSpacing1IconAlt;
    public static int lineSpacing1IconInk;
    public static int lineSpacing1IconBlackboard;
    public static int lineSpacing1IconNight;
    public static int lineSpacing1SelectedIcon;
    public static int lineSpacing1SelectedIconAlt;
    public static int lineSpacing1SelectedIconInk;
    public static int lineSpacing1SelectedIconBlackboard;
    public static int lineSpacing1SelectedIconNight;
    public static int lineSpacing2Icon;
    public static int lineSpacing2IconAlt;
    public static int lineSpacing2IconInk;
    public static int lineSpacing2IconBlackboard;
    public static int lineSpacing2IconNight;
    public static int lineSpacing2SelectedIcon;
    public static int lineSpacing2SelectedIconAlt;
    public static int lineSpacing2SelectedIconInk;
    public static int lineSpacing2SelectedIconBlackboard;
    public static int lineSpacing2SelectedIconNight;
    public static int lineSpacing3Icon;
    public static int lineSpacing3IconAlt;
    public static int lineSpacing3IconInk;
    public static int lineSpacing3IconBlackboard;
    public static int lineSpacing3IconNight;
    public static int lineSpacing3SelectedIcon;
    public static int lineSpacing3SelectedIconAlt;
    public static int lineSpacing3SelectedIconInk;
    public static int lineSpacing3SelectedIconBlackboard;
    public static int lineSpacing3SelectedIconNight;
    /**
     * Eye-protection icons follow the same split as the line-spacing ones. Unselected normal, Alt,
     * Ink and Blackboard share one id, while selected normal and Alt share one and Ink and
     * Blackboard each have their own. Night is assigned in both groups but left out of
     * eyeProtectIcons and eyeProtectSelectedIcons.
     */
    public static int eyeProtectIcon;
    public static int eyeProtectIconAlt;
    public static int eyeProtectIconInk;
    public static int eyeProtectIconBlackboard;
    public static int eyeProtectIconNight;
    public static int eyeProtectSelectedIcon;
    public static int eyeProtectSelectedIconAlt;
    public static int eyeProtectSelectedIconInk;
    public static int eyeProtectSelectedIconBlackboard;
    public static int eyeProtectSelectedIconNight;
    /**
     * Font-tab icon per variant. Normal, Alt, Ink and Blackboard share one drawable and Night has
     * its own, so every slot of fontTabIcons is equal.
     */
    public static int fontTabIcon;
    public static int fontTabIconAlt;
    public static int fontTabIconInk;
    public static int fontTabIconBlackboard;
    public static int fontTabIconNight;
    /**
     * Auto-read icon per variant, plus autoReadIconNightAlt, which the static block sets to the
     * same id as autoReadIconNight. autoReadIcons is built with five slots instead of four, and
     * index 4 holds the Night id.
     */
    public static int autoReadIcon;
    public static int autoReadIconAlt;
    public static int autoReadIconInk;
    public static int autoReadIconBlackboard;
    public static int autoReadIconNight;
    public static int autoReadIconNightAlt;
    /**
     * Disabled auto-read icon per variant. Normal, Alt, Ink and Blackboard share one drawable and
     * Night differs. No array collects these.
     */
    public static int autoReadDisabledIcon;
    public static int autoReadDisabledIconAlt;
    public static int autoReadDisabledIconInk;
    public static int autoReadDisabledIconBlackboard;
    public static int autoReadDisabledIconNight;
    /**
     * More-settings icon per variant. It has the same split as fontTabIcon, four shared variants
     * and a separate Night, and moreSettingsIcons repeats one id.
     */
    public static int moreSettingsIcon;
    public static int moreSettingsIconAlt;
    public static int moreSettingsIconInk;
    public static int moreSettingsIconBlackboard;
    public static int moreSettingsIconNight;
    /**
     * Action bar backgrounds per theme. Sm is the one entry taken from R.drawable; the other ten
     * are R.color ids. Code that applies an entry of actionbarBgs therefore has to handle both
     * kinds, and index 1 is the drawable case.
     */
    public static int actionbarBgDf;
    public static int actionbarBgSs;
    public static int actionbarBgLds;
    public static int actionbarBgSm;
    public static int actionbarBgHbb;
    public static int actionbarBgDz;
    public static int actionbarBgYpz;
    public static int actionbarBgYm;
    public static int actionbarBgMw;
    public static int actionbarBgTh;
    public static int actionbarBgYj;
    /**
     * Action bar text colours per theme. Each of the first ten assignments also stores its id in a
     * local variable, and those locals become the actionbarTextAlt values.
     */
    public static int actionbarTextDf;
    public static int actionbarTextSs;
    public static int actionbarTextLds;
    public static int actionbarTextSm;
    public static int actionbarTextHbb;
    public static int actionbarTextDz;
    public static int actionbarTextYpz;
    public static int actionbarTextYm;
    public static int actionbarTextMw;
    public static int actionbarTextTh;
    public static int actionbarTextYj;
    /**
     * Ten Alt text colours, one per theme except Yj. Each receives the same id as the
     * actionbarText field of its theme, passed through the locals in the static block.
     */
    public static int actionbarTextAltDf;
    public static int actionbarTextAltSs;
    public static int actionbarTextAltLds;
    public static int actionbarTextAltSm;
    public static int actionbarTextAltHbb;
    public static int actionbarTextAltDz;
    public static int actionbarTextAltYpz;
    public static int actionbarTextAltYm;
    public static int actionbarTextAltMw;
    public static int actionbarTextAltTh;
    /**
     * From backIcon through communityIcon, each action has five variant fields. In every group
     * except settings and community, normal, Alt, Ink and Blackboard share one drawable and only
     * Night differs. For those groups the four-slot arrays hold one repeated id.
     */
    public static int backIcon;
    public static int backIconAlt;
    public static int backIconInk;
    public static int backIconBlackboard;
    public static int backIconNight;
    public static int listenIcon;
    public static int listenIconAlt;
    public static int listenIconInk;
    public static int listenIconBlackboard;
    public static int listenIconNight;
    /**
     * Disabled listen icons per variant. They follow the shared-except-Night pattern and are not
     * copied into any array.
     */
    public static int listenDisabledIcon;
    public static int listenDisabledIconAlt;
    public static int listenDisabledIconInk;
    public static int listenDisabledIconBlackboard;
    public static int listenDisabledIconNight;
    public static int detailIcon;
    public static int detailIconAlt;
    public static int detailIconInk;
    public static int detailIconBlackboard;
    public static int detailIconNight;
    public static int overflowIcon;
    public static int overflowIconAlt;
    public static int overflowIconInk;
    public static int overflowIconBlackboard;
    public static int overflowIconNight;
    public static int shareIcon;
    public static int shareIconAlt;
    public static int shareIconInk;
    public static int shareIconBlackboard;
    public static int shareIconNight;
    public static int reportErrorIcon;
    public static int reportErrorIconAlt;
    public static int reportErrorIconInk;
    public static int reportErrorIconBlackboard;
    public static int reportErrorIconNight;
    public static int changeSourceIcon;
    public static int changeSourceIconAlt;
    public static int changeSourceIconInk;
    public static int changeSourceIconBlackboard;
    public static int changeSourceIconNight;
    public static int moreShowPressedIcon;
    public static int moreShowPressedIconAlt;
    public static int moreShowPressedIconInk;
    public static int moreShowPressedIconBlackboard;
    public static int moreShowPressedIconNight;
    public static int moreShowIcon;
    public static int moreShowIconAlt;
    public static int moreShowIconInk;
    public static int moreShowIconBlackboard;
    public static int moreShowIconNight;
    /**
     * Inform icons, plain and pressed, per variant. They follow the shared-except-Night pattern
     * and no array collects them. The plain and pressed ids equal readerTopInform24N and
     * readerTopInform24P.
     */
    public static int informIcon;
    public static int informIconAlt;
    public static int informIconInk;
    public static int informIconBlackboard;
    public static int informIconNight;
    public static int informPressedIcon;
    public static int informPressedIconAlt;
    public static int informPressedIconInk;
    public static int informPressedIconBlackboard;
    public static int informPressedIconNight;
    public static int tocIcon;
    public static int tocIconAlt;
    public static int tocIconInk;
    public static int tocIconBlackboard;
    public static int tocIconNight;
    /**
     * Settings icons break the shared pattern: normal and Alt share an id, but Ink, Blackboard and
     * Night each have their own drawable.
     */
    public static int settingsIcon;
    public static int settingsIconAlt;
    public static int settingsIconInk;
    public static int settingsIconBlackboard;
    public static int settingsIconNight;
    public static int downloadIcon;
    public static int downloadIconAlt;
    public static int downloadIconInk;
    public static int downloadIconBlackboard;
    public static int downloadIconNight;
    /**
     * All five community icon variants are assigned distinct drawables, so communityIcons holds
     * four different ids.
     */
    public static int communityIcon;
    public static int communityIconAlt;
    public static int communityIconInk;
    public static int communityIconBlackboard;
    public static int communityIconNight;
    /**
     * Per-theme background and text for the community count badge. In the backgrounds Df and Ss
     * share one drawable. In the texts Df, Ss and Sm share one colour and the rest each get their
     * own.
     */
    public static int communityNumBgDf;
    public static int communityNumBgSs;
    public static int communityNumBgLds;
    public static int communityNumBgSm;
    public static int communityNumBgHbb;
    public static int communityNumBgDz;
    public static int communityNumBgYpz;
    public static int communityNumBgYm;
    public static int communityNumBgMw;
    public static int communityNumBgTh;
    public static int communityNumBgYj;
    public static int communityNumTextDf;
    public static int communityNumTextSs;
    public static int communityNumTextLds;
    public static int communityNumTextSm;
    public static int communityNumTextHbb;
    public static int communityNumTextDz;
    public static int communityNumTextYpz;
    public static int communityNumTextYm;
    public static int communityNumTextMw;
    public static int communityNumTextTh;
    public static int communityNumTextYj;
    /**
     * Portrait and landscape icons per variant. Both follow the shared-except-Night pattern.
     */
    public static int portraitIcon;
    public static int portraitIconAlt;
    public static int portraitIconInk;
    public static int portraitIconBlackboard;
    public static int portraitIconNight;
    public static int landscapeIcon;
    public static int landscapeIconAlt;
    public static int landscapeIconInk;
    public static int landscapeIconBlackboard;
    public static int landscapeIconNight;
    /**
     * Only four variant fields exist here, with no Night field. The static block gives all four
     * the same drawable, so nightModeIcons repeats one id in each slot.
     */
    public static int nightModeIcon;
    public static int nightModeIconAlt;
    public static int nightModeIconInk;
    public static int nightModeIconBlackboard;
    /**
     * Ten theme fields with no Yj field. All ten are set from one local, so dayModeIcons returns
     * the same id for any index from 0 to 9.
     */
    public static int dayModeIconDf;
    public static int dayModeIconSs;
    public static int dayModeIconLds;
    public static int dayModeIconSm;
    public static int dayModeIconHbb;
    public static int dayModeIconDz;
    public static int dayModeIconYpz;
    public static int dayModeIconYm;
    public static int dayModeIconMw;
    public static int dayModeIconTh;
    /**
     * Bottom dialog backgrounds, one distinct drawable for each of the eleven themes.
     * bottomDialogBgs takes the ten non-Yj ones in the main theme order.
     */
    public static int bottomDialogBgDf;
    public static int bottomDialogBgSs;
    public static int bottomDialogBgLds;
    public static int bottomDialogBgSm;
    public static int bottomDialogBgHbb;
    public static int bottomDialogBgDz;
    public static int bottomDialogBgYpz;
    public static int bottomDialogBgYm;
    public static int bottomDialogBgMw;
    public static int bottomDialogBgTh;
    public static int bottomDialogBgYj;
    /**
     * Auto-read setting backgrounds per theme. Df, Ss and Sm share one drawable. No array collects
     * them.
     */
    public static int autoReadSettingBgDf;
    public static int autoReadSettingBgSs;
    public static int autoReadSettingBgLds;
    public static int autoReadSettingBgSm;
    public static int autoReadSettingBgHbb;
    public static int autoReadSettingBgDz;
    public static int autoReadSettingBgYpz;
    public static int autoReadSettingBgYm;
    public static int autoReadSettingBgMw;
    public static int autoReadSettingBgTh;
    public static int autoReadSettingBgYj;
    /**
     * From here the scalar fields are final and have no initializer. Java then requires the static
     * block to assign each exactly once and rejects reading one by simple name before its
     * assignment. That is why copy chains such as the battery ones must assign the source field
     * first. Unlike the non-final fields above, these cannot be reassigned after initialization.
     */
    public static final int batteryIconDf;
    public static final int batteryIconSs;
    public static final int batteryIconLds;
    public static final int batteryIconSm;
    public static final int batteryIconHbb;
    public static final int batteryIconDz;
    public static final int batteryIconYpz;
    public static final int batteryIconYm;
    public static final int batteryIconMw;
    public static final int batteryIconTh;
    public static final int batteryIconYj;
    /**
     * Divider line colours, one R.color id per theme. No array collects them.
     */
    public static final int lineColorDf;
    public static final int lineColorSs;
    public static final int lineColorLds;
    public static final int lineColorSm;
    public static final int lineColorHbb;
    public static final int lineColorDz;
    public static final int lineColorYpz;
    public static final int lineColorYm;
    public static final int lineColorMw;
    public static final int lineColorTh;
    public static final int lineColorYj;
    /**
     * Seven font icon groups. In each group every variant, Night included, ends up with the same
     * drawable through a chain of copies. The seven font arrays therefore hold one repeated id per
     * font.
     */
    public static final int defaultFontIcon;
    public static final int defaultFontIconAlt;
    public static final int defaultFontIconInk;
    public static final int defaultFontIconBlackboard;
    public static final int defaultFontIconNight;
    public static final int sourceHanSansIcon;
    public static final int sourceHanSansIconAlt;
    public static final int sourceHanSansIconInk;
    public static final int sourceHanSansIconBlackboard;
    public static final int sourceHanSansIconNight;
    public static final int sourceHanSerifIcon;
    public static final int sourceHanSerifIconAlt;
    public static final int sourceHanSerifIconInk;
    public static final int sourceHanSerifIconBlackboard;
    public static final int sourceHanSerifIconNight;
    public static final int jinlsFontIcon;
    public static final int jinlsFontIconAlt;
    public static final int jinlsFontIconInk;
    public static final int jinlsFontIconBlackboard;
    public static final int jinlsFontIconNight;
    public static final int youheiFontIcon;
    public static final int youheiFontIconAlt;
    public static final int youheiFontIconInk;
    public static final int youheiFontIconBlackboard;
    public static final int youheiFontIconNight;
    public static final int skbxkFontIcon;
    public static final int skbxkFontIconAlt;
    public static final int skbxkFontIconInk;
    public static final int skbxkFontIconBlackboard;
    public static final int skbxkFontIconNight;
    public static final int miaowuFontIcon;
    public static final int miaowuFontIconAlt;
    public static final int miaowuFontIconInk;
    public static final int miaowuFontIconBlackboard;
    public static final int miaowuFontIconNight;
    /**
     * Slow and fast speed icons per variant. Normal, Alt and Ink share one drawable, and
     * Blackboard and Night share another. No array holds them.
     */
    public static final int slowSpeedIcon;
    public static final int slowSpeedIconAlt;
    public static final int slowSpeedIconInk;
    public static final int slowSpeedIconBlackboard;
    public static final int slowSpeedIconNight;
    public static final int fastSpeedIcon;
    public static final int fastSpeedIconAlt;
    public static final int fastSpeedIconInk;
    public static final int fastSpeedIconBlackboard;
    public static final int fastSpeedIconNight;
    /**
     * Three groups of eleven per-theme colours for a title, a chapter and a confirm element. Each
     * field has its own R.color id and none is placed in an array.
     */
    public static final int cloudTitleColorDf;
    public static final int cloudTitleColorSs;
    public static final int cloudTitleColorLds;
    public static final int cloudTitleColorSm;
    public static final int cloudTitleColorHbb;
    public static final int cloudTitleColorDz;
    public static final int cloudTitleColorYpz;
    public static final int cloudTitleColorYm;
    public static final int cloudTitleColorMw;
    public static final int cloudTitleColorTh;
    public static final int cloudTitleColorYj;
    public static final int cloudChapterColorDf;
    public static final int cloudChapterColorSs;
    public static final int cloudChapterColorLds;
    public static final int cloudChapterColorSm;
    public static final int cloudChapterColorHbb;
    public static final int cloudChapterColorDz;
    public static final int cloudChapterColorYpz;
    public static final int cloudChapterColorYm;
    public static final int cloudChapterColorMw;
    public static final int cloudChapterColorTh;
    public static final int cloudChapterColorYj;
    public static final int cloudConfirmColorDf;
    public static final int cloudConfirmColorSs;
    public static final int cloudConfirmColorLds;
    public static final int cloudConfirmColorSm;
    public static final int cloudConfirmColorHbb;
    public static final int cloudConfirmColorDz;
    public static final int cloudConfirmColorYpz;
    public static final int cloudConfirmColorYm;
    public static final int cloudConfirmColorMw;
    public static final int cloudConfirmColorTh;
    public static final int cloudConfirmColorYj;
    /**
     * Two levels, deep and light, each as a background drawable and a text colour. They are
     * indexed neither by theme nor by variant.
     */
    public static final int chapterBackDeep;
    public static final int chapterBackLight;
    public static final int chapterTextDeep;
    public static final int chapterTextLight;
    /**
     * Lookup arrays, each assigned once near the end of the static block from the scalar fields'
     * current values. An array holds copies of those ints, so assigning a scalar field later does
     * not change the matching array entry.
     */
    public static int[] actionbarBgs;
    public static int[] actionbarTexts;
    public static int[] backIcons;
    public static int[] listenIcons;
    public static int[] detailIcons;
    public static int[] overflowIcons;
    public static int[] shareIcons;
    public static int[] reportErrorIcons;
    public static int[] changeSourceIcons;
    public static int[] moreShowPressedIcons;
    public static int[] moreShowIcons;
    public static int[] tocIcons;
    /**
     * Ten numbered service backgrounds that all receive one drawable. bookServiceIcon is a
     * separate drawable.
     */
    public static int bookServiceBg1;
    public static int bookServiceBg2;
    public static int bookServiceBg3;
    public static int bookServiceBg4;
    public static int bookServiceBg5;
    public static int bookServiceBg6;
    public static int bookServiceBg7;
    public static int bookServiceBg8;
    public static int bookServiceBg9;
    public static int bookServiceBg10;
    public static int bookServiceIcon;
    public static int[] bookServiceBgs;
    public static int[] settingsIcons;
    public static int[] downloadIcons;
    public static int[] communityIcons;
    public static int[] communityNumBgs;
    public static int[] communityNumTexts;
    public static int[] portraitIcons;
    public static int[] landscapeIcons;
    public static int[] nightModeIcons;
    public static int[] dayModeIcons;
    public static int[] bottomDialogBgs;
    public static int[] eyeProtectSelectedIcons;
    public static int[] eyeProtectIcons;
    public static int[] defaultFontIcons;
    public static int[] sourceHanSansIcons;
    public static int[] sourceHanSerifIcons;
    public static int[] jinlsFontIcons;
    public static int[] youheiFontIcons;
    public static int[] skbxkFontIcons;
    public static int[] miaowuFontIcons;
    /**
     * Per-theme title text colours. readerTitleTextColors arranges them in the second theme order
     * rather than the main one.
     */
    public static final int readerTitleTextDf;
    public static final int readerTitleTextSs;
    public static final int readerTitleTextLds;
    public static final int readerTitleTextSm;
    public static final int readerTitleTextHbb;
    public static final int readerTitleTextDz;
    public static final int readerTitleTextYpz;
    public static final int readerTitleTextYm;
    public static final int readerTitleTextMw;
    public static final int readerTitleTextTh;
    public static final int readerTitleTextYj;
    public static int[] readerTitleTextColors;
    /**
     * Button text colours per theme. Df uses its own R.color entry, and the other ten reuse the
     * same reader_actionbar_text ids as the actionbarText and settingText fields.
     */
    public static final int buttonTextDf;
    public static final int buttonTextDz;
    public static final int buttonTextHbb;
    public static final int buttonTextLds;
    public static final int buttonTextMw;
    public static final int buttonTextSm;
    public static final int buttonTextSs;
    public static final int buttonTextTh;
    public static final int buttonTextYm;
    public static final int buttonTextYpz;
    public static final int buttonTextYj;
    public static int[] buttonTextColors;
    /**
     * Button backgrounds, one drawable per theme. buttonBgs uses the second theme order, like
     * buttonTextColors and readerTitleTextColors.
     */
    public static final int buttonBgDf;
    public static final int buttonBgDz;
    public static final int buttonBgHbb;
    public static final int buttonBgLds;
    public static final int buttonBgMw;
    public static final int buttonBgSm;
    public static final int buttonBgSs;
    public static final int buttonBgTh;
    public static final int buttonBgYm;
    public static final int buttonBgYpz;
    public static final int buttonBgYj;
    public static int[] buttonBgs;
    /**
     * Reader page backgrounds. Df, Ss, Style1 and Th are R.drawable ids, while Style4 and Style0
     * are R.color ids. The four Style0 copies take Style0's value through a chain, and that chain
     * feeds plainBackgrounds.
     */
    public static final int readerBackgroundDf;
    public static final int readerBackgroundSs;
    public static final int readerBackgroundStyle1;
    public static final int readerBackgroundTh;
    public static final int readerBackgroundStyle4;
    public static final int readerBackgroundStyle0;
    public static final int readerBackgroundStyle0Copy1;
    public static final int readerBackgroundStyle0Copy2;
    public static final int readerBackgroundStyle0Copy3;
    public static final int readerBackgroundStyle0Copy4;
    /**
     * Seven of the ten slots of paperBackgrounds. Ss reuses readerBackgroundSs, and Hbb names the
     * same drawable as backgroundSwatchHbb.
     */
    public static final int paperBackgroundYpz;
    public static final int paperBackgroundGreen;
    public static final int paperBackgroundSs;
    public static final int paperBackgroundWhite;
    public static final int paperBackgroundYellow;
    public static final int paperBackgroundRed;
    public static final int paperBackgroundHbb;
    /**
     * Four theme backgrounds. themeBackgrounds holds them at indices 0 to 3 in the order Young,
     * Wizard, Flower, Science.
     */
    public static final int themeBackgroundYoung;
    public static final int themeBackgroundWizard;
    public static final int themeBackgroundFlower;
    public static final int themeBackgroundScience;
    public static int[] themeBackgrounds;
    public static int[] paperBackgrounds;
    /**
     * Ten plain background fields copied one from the next, so all ten hold the Style0 colour id.
     */
    public static final int plainBackground1;
    public static final int plainBackground2;
    public static final int plainBackground3;
    public static final int plainBackground4;
    public static final int plainBackground5;
    public static final int plainBackground6;
    public static final int plainBackground7;
    public static final int plainBackground8;
    public static final int plainBackground9;
    public static final int plainBackground10;
    public static int[] plainBackgrounds;
    /**
     * The ten-slot arrays here follow the main theme order and the four-slot arrays follow normal,
     * Ink, Blackboard, Alt. An index outside 0 to 9, or 0 to 3 for a four-slot array, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] lightDownIcons;
    public static int[] lightUpIcons;
    public static int[] progressBarBgs;
    public static int[] systemLightBgs;
    public static int[] textSizeDecIcons;
    public static int[] textSizeIncIcons;
    public static int[] settingTextColors;
    public static int[] fontTabIcons;
    public static int[] moreSettingsIcons;
    public static int[] systemButtons;
    public static int[] buttonIcons;
    public static int[] autoReadIcons;
    public static int[] lineSpacing3SelectedIcons;
    public static int[] lineSpacing2Icons;
    public static int[] lineSpacing3Icons;
    public static int[] lineSpacing2SelectedIcons;
    public static int[] lineSpacing1Icons;
    public static int[] simplifiedButtons;
    public static int[] traditionalButtons;
    public static int[] lineSpacing1SelectedIcons;
    public static int[] backgroundSwatches;
    /**
     * Ad mark icons per variant, all five assigned one drawable.
     */
    public static int adMarkIcon;
    public static int adMarkIconAlt;
    public static int adMarkIconInk;
    public static int adMarkIconBlackboard;
    public static int adMarkIconNight;
    public static int[] adMarkIcons;

    static {
        // A local like this reads a shared id once and hands it to several variants. That keeps
        // those variants equal by construction; editing one assignment on its own would split
        // them.
        int brightness_min = R.drawable.brightness_min;
        lightDownIconAlt = brightness_min;
        lightDownIconInk = brightness_min;
        lightDownIconBlackboard = brightness_min;
        // Night takes its own drawable and is not copied into lightDownIcons, so this id is
        // reachable only through the field.
        lightDownIconNight = R.drawable.night_reader_def_light_down_22_22;
        lightUpIcon = R.drawable.reader_def_light_up_22_22;
        int brightness_max = R.drawable.brightness_max;
        lightUpIconAlt = brightness_max;
        lightUpIconInk = brightness_max;
        lightUpIconBlackboard = brightness_max;
        lightUpIconNight = R.drawable.night_reader_def_light_up_22_22;
        // Chained assignment is right-associative, so progressBarBgDf gets the id first and
        // progressBarBgSs receives the same value. Splitting this into two statements is needed
        // before Df and Ss can differ.
        progressBarBgSs = progressBarBgDf = R.drawable.progress_bar_bg_df;
        progressBarBgLds = R.drawable.progress_bar_bg_lds;
        progressBarBgSm = R.drawable.progress_bar_bg_sm;
        progressBarBgHbb = R.drawable.progress_bar_bg_hbb;
        progressBarBgDz = R.drawable.progress_bar_bg_dz;
        progressBarBgYpz = R.drawable.progress_bar_bg_ypz;
        progressBarBgYm = R.drawable.progress_bar_bg_ym;
        progressBarBgMw = R.drawable.progress_bar_bg_mw;
        progressBarBgTh = R.drawable.progress_bar_bg_th;
        progressBarBgYj = R.drawable.progress_bar_bg_yj;
        buttonIcon = R.drawable.reader_def_button_28_28;
        buttonIconAlt = R.drawable.reader_def_button_32_32;
        buttonIconInk = R.drawable.ink_reader_def_button_28_28;
        buttonIconBlackboard = R.drawable.blackboard_reader_def_button_28_28;
        buttonIconNight = R.drawable.night_reader_def_button_28_28;
        // Df, Ss and Sm read this local, so the three themes show one colour. The other eight
        // themes get their own R.color entries.
        int system_light_text_df = R.color.system_light_text_df;
        systemLightTextDf = system_light_text_df;
        systemLightTextSs = system_light_text_df;
        systemLightTextLds = R.color.system_light_text_lds;
        systemLightTextSm = system_light_text_df;
        systemLightTextHbb = R.color.system_light_text_hbb;
        systemLightTextDz = R.color.system_light_text_dz;
        systemLightTextYpz = R.color.system_light_text_ypz;
        systemLightTextYm = R.color.system_light_text_ym;
        systemLightTextMw = R.color.system_light_text_mw;
        systemLightTextTh = R.color.system_light_text_th;
        systemLightTextYj = R.color.system_light_text_yj;
        // Normal and Alt share one drawable through the chained assignment. Ink, Blackboard and
        // Night each get different ones.
        systemLightBgAlt = systemLightBg = R.drawable.system_light_bg_df;
        systemLightBgInk = R.drawable.system_light_bg_sm;
        systemLightBgBlackboard = R.drawable.system_light_bg_hbb;
        systemLightBgNight = R.drawable.system_light_bg_yj;
        systemButtonAlt = systemButton = R.drawable.reader_btu_xitong_126_32_p;
        systemButtonInk = R.drawable.ink_reader_btu_xitong_126_32_p;
        systemButtonBlackboard = R.drawable.blackboard_reader_btu_xitong_126_32_p;
        systemButtonNight = R.drawable.night_reader_btu_xitong_126_32_p;
        // Only four themes are assigned here. The other settingButtonBg fields do not exist, so
        // there is nothing to fall back to for themes such as Lds or Yj.
        settingButtonBgDf = R.drawable.reader_set_bg_btn_df;
        settingButtonBgSs = R.drawable.reader_set_bg_btn_ss;
        settingButtonBgSm = R.drawable.reader_set_bg_btn_sm;
        settingButtonBgHbb = R.drawable.reader_set_bg_btn_hbb;
        // Four variants share the local and Night alone differs. textSizeDecIcons, built later
        // without Night, ends up with one id repeated four times.
        int ic_vir_text_size_dec = R.drawable.ic_vir_text_size_dec;
        textSizeDecIcon = ic_vir_text_size_dec;
        textSizeDecIconAlt = ic_vir_text_size_dec;
        textSizeDecIconInk = ic_vir_text_size_dec;
        textSizeDecIconBlackboard = ic_vir_text_size_dec;
        textSizeDecIconNight = R.drawable.ic_vir_text_size_dec_yj;
        int ic_vir_text_size_ins = R.drawable.ic_vir_text_size_ins;
        textSizeIncIcon = ic_vir_text_size_ins;
        textSizeIncIconAlt = ic_vir_text_size_ins;
        textSizeIncIconInk = ic_vir_text_size_ins;
        textSizeIncIconBlackboard = ic_vir_text_size_ins;
        textSizeIncIconNight = R.drawable.ic_vir_text_size_ins_yj;
        // These reuse the reader_actionbar_text colours, the same ids the actionbarText fields
        // receive further down. That keeps settingTextColors and actionbarTexts equal at every
        // index.
        settingTextDf = R.color.reader_actionbar_text_df;
        settingTextSs = R.color.reader_actionbar_text_ss;
        settingTextLds = R.color.reader_actionbar_text_lds;
        settingTextSm = R.color.reader_actionbar_text_sm;
        settingTextHbb = R.color.reader_actionbar_text_hbb;
        settingTextDz = R.color.reader_actionbar_text_dz;
        settingTextYpz = R.color.reader_actionbar_text_ypz;
        settingTextYm = R.color.reader_actionbar_text_ym;
        settingTextMw = R.color.reader_actionbar_text_mw;
        settingTextTh = R.color.reader_actionbar_text_th;
        settingTextYj = R.color.reader_actionbar_text_yj;
        // Normal and Night get dedicated drawables while Alt, Ink and Blackboard share the local.
        // traditionalButtons then holds the normal id at index 0 and the shared id at indices 1 to
        // 3.
        traditionalButton = R.drawable.reader_btu_fan_76_32_n;
        int fanti = R.drawable.fanti;
        traditionalButtonAlt = fanti;
        traditionalButtonInk = fanti;
        traditionalButtonBlackboard = fanti;
        traditionalButtonNight = R.drawable.night_reader_btu_fan_76_32_n;
        simplifiedButton = R.drawable.reader_btu_jian_76_32_n;
        int fanti_red = R.drawable.fanti_red;
        simplifiedButtonAlt = fanti_red;
        simplifiedButtonInk = fanti_red;
        simplifiedButtonBlackboard = fanti_red;
        simplifiedButtonNight = R.drawable.night_reader_btu_jian_76_32_n;
        // The unselected icon for the first spacing level is shared by four variants and Night
        // differs. The two other levels below repeat this pattern with their own locals.
        int song = R.drawable.song;
        lineSpacing1Icon = song;
        lineSpacing1IconAlt = song;
        lineSpacing1IconInk = song;
        lineSpacing1IconBlackboard = song;
        lineSpacing1IconNight = R.drawable.night_reader_btu_line1_102_32_n;
        // The selected icon is shared only by normal and Alt through the chained assignment. Ink,
        // Blackboard and Night each get their own, so lineSpacing1SelectedIcons has three distinct
        // values, with slots 0 and 3 equal.
        lineSpacing1SelectedIconAlt = lineSpacing1SelectedIcon = R.drawable.song1;
        lineSpacing1SelectedIconInk = R.drawable.ink_reader_btu_line1_102_32_p;
        lineSpacing1SelectedIconBlackboard = R.drawable.blackboard_reader_btu_line1_102_32_p;
        lineSpacing1SelectedIconNight = R.drawable.night_reader_btu_line1_102_32_p;
        int zhong = R.drawable.zhong;
        lineSpacing2Icon = zhong;
        lineSpacing2IconAlt = zhong;
        lineSpacing2IconInk = zhong;
        lineSpacing2IconBlackboard = zhong;
        lineSpacing2IconNight = R.drawable.night_reader_btu_line2_102_32_n;
        lineSpacing2SelectedIconAlt = lineSpacing2SelectedIcon = R.drawable.zhong1;
        lineSpacing2SelectedIconInk = R.drawable.ink_reader_btu_line2_102_32_p;
        lineSpacing2SelectedIconBlackboard = R.drawable.blackboard_reader_btu_line2_102_32_p;
        lineSpacing2SelectedIconNight = R.drawable.night_reader_btu_line2_102_32_p;
        int jin = R.drawable.jin;
        lineSpacing3Icon = jin;
        lineSpacing3IconAlt = jin;
        lineSpacing3IconInk = jin;
        lineSpacing3IconBlackboard = jin;
        lineSpacing3IconNight = R.drawable.night_reader_btu_line3_102_32_n;
        lineSpacing3SelectedIconAlt = lineSpacing3SelectedIcon = R.drawable.jin1;
        lineSpacing3SelectedIconInk = R.drawable.ink_reader_btu_line3_102_32_p;
        lineSpacing3SelectedIconBlackboard = R.drawable.blackboard_reader_btu_line3_102_32_p;
        lineSpacing3SelectedIconNight = R.drawable.night_reader_btu_line3_102_32_p;
        // The unselected eye-protection icon is shared by four variants. The selected one is
        // shared only by normal and Alt, as with the line-spacing icons.
        int ic_read_protect_normal = R.drawable.ic_read_protect_normal;
        eyeProtectIcon = ic_read_protect_normal;
        eyeProtectIconAlt = ic_read_protect_normal;
        eyeProtectIconInk = ic_read_protect_normal;
        eyeProtectIconBlackboard = ic_read_protect_normal;
        eyeProtectIconNight = R.drawable.night_reader_tab_shezhi_huyan_35_35_n;
        eyeProtectSelectedIconAlt = eyeProtectSelectedIcon = R.drawable.ic_read_protect_pressed;
        eyeProtectSelectedIconInk = R.drawable.ink_reader_tab_shezhi_huyan_35_35_p;
        eyeProtectSelectedIconBlackboard = R.drawable.blackboard_reader_tab_shezhi_huyan_35_35_p;
        eyeProtectSelectedIconNight = R.drawable.night_reader_tab_shezhi_huyan_35_35_p;
        int reader_tab_shezhi_ziti_35_35 = R.drawable.reader_tab_shezhi_ziti_35_35;
        fontTabIcon = reader_tab_shezhi_ziti_35_35;
        fontTabIconAlt = reader_tab_shezhi_ziti_35_35;
        fontTabIconInk = reader_tab_shezhi_ziti_35_35;
        fontTabIconBlackboard = reader_tab_shezhi_ziti_35_35;
        fontTabIconNight = R.drawable.night_reader_tab_shezhi_ziti_35_35;
        int ic_reader_auto = R.drawable.ic_reader_auto;
        autoReadIcon = ic_reader_auto;
        autoReadIconAlt = ic_reader_auto;
        autoReadIconInk = ic_reader_auto;
        autoReadIconBlackboard = ic_reader_auto;
        // autoReadIconNightAlt gets the same id as autoReadIconNight, and the latter becomes slot
        // 4 of autoReadIcons.
        autoReadIconNightAlt = autoReadIconNight = R.drawable.night_reader_tab_shezhi_zidong_35_35;
        int ic_reader_auto_disable = R.drawable.ic_reader_auto_disable;
        autoReadDisabledIcon = ic_reader_auto_disable;
        autoReadDisabledIconAlt = ic_reader_auto_disable;
        autoReadDisabledIconInk = ic_reader_auto_disable;
        autoReadDisabledIconBlackboard = ic_reader_auto_disable;
        autoReadDisabledIconNight = R.drawable.night_reader_tab_shezhi_nozidong_35_35;
        int reader_tab_shezhi_gengduo_35_35 = R.drawable.reader_tab_shezhi_gengduo_35_35;
        moreSettingsIcon = reader_tab_shezhi_gengduo_35_35;
        moreSettingsIconAlt = reader_tab_shezhi_gengduo_35_35;
        moreSettingsIconInk = reader_tab_shezhi_gengduo_35_35;
        moreSettingsIconBlackboard = reader_tab_shezhi_gengduo_35_35;
        moreSettingsIconNight = R.drawable.night_reader_tab_shezhi_gengduo_35_35;
        // Ten themes use R.color here while Sm uses R.drawable, so actionbarBgs mixes the two id
        // kinds.
        actionbarBgDf = R.color.reader_actionbar_bg_df;
        actionbarBgSs = R.color.reader_actionbar_bg_ss;
        actionbarBgLds = R.color.reader_actionbar_bg_lds;
        actionbarBgSm = R.drawable.reader_actionbar_bg_sm;
        actionbarBgHbb = R.color.reader_actionbar_bg_hbb;
        actionbarBgDz = R.color.reader_actionbar_bg_dz;
        actionbarBgYpz = R.color.reader_actionbar_bg_ypz;
        actionbarBgYm = R.color.reader_actionbar_bg_ym;
        actionbarBgMw = R.color.reader_actionbar_bg_mw;
        actionbarBgTh = R.color.reader_actionbar_bg_th;
        actionbarBgYj = R.color.reader_actionbar_bg_yj;
        // Each line assigns the field and keeps the id in a local in one step. The ten locals, Df
        // through Th, feed the actionbarTextAlt fields below so that each Alt colour matches its
        // theme. Yj is assigned without a local because there is no actionbarTextAltYj field.
        int textDf = actionbarTextDf = R.color.reader_actionbar_text_df;
        int textSs = actionbarTextSs = R.color.reader_actionbar_text_ss;
        int textLds = actionbarTextLds = R.color.reader_actionbar_text_lds;
        int textSm = actionbarTextSm = R.color.reader_actionbar_text_sm;
        int textHbb = actionbarTextHbb = R.color.reader_actionbar_text_hbb;
        int textDz = actionbarTextDz = R.color.reader_actionbar_text_dz;
        int textYpz = actionbarTextYpz = R.color.reader_actionbar_text_ypz;
        int textYm = actionbarTextYm = R.color.reader_actionbar_text_ym;
        int textMw = actionbarTextMw = R.color.reader_actionbar_text_mw;
        int textTh = actionbarTextTh = R.color.reader_actionbar_text_th;
        actionbarTextYj = R.color.reader_actionbar_text_yj;
        // Copying from the locals instead of R.color again keeps each Alt field equal to its
        // actionbarText counterpart; for example, actionbarTextAltDz gets textDz.
        actionbarTextAltDf = textDf;
        actionbarTextAltSs = textSs;
        actionbarTextAltLds = textLds;
        actionbarTextAltSm = textSm;
        actionbarTextAltHbb = textHbb;
        actionbarTextAltDz = textDz;
        actionbarTextAltYpz = textYpz;
        actionbarTextAltYm = textYm;
        actionbarTextAltMw = textMw;
        actionbarTextAltTh = textTh;
        // The back, listen, disabled listen, detail, overflow, share, report, change-source,
        // more-show and inform groups all follow the same shape. One local serves normal, Alt, Ink
        // and Blackboard, and Night gets a dedicated drawable.
        int ab_back2 = R.drawable.ab_back2;
        backIcon = ab_back2;
        backIconAlt = ab_back2;
        backIconInk = ab_back2;
        backIconBlackboard = ab_back2;
        backIconNight = R.drawable.night_reader_def_back_21_21;
        int book_read = R.drawable.book_read;
        listenIcon = book_read;
        listenIconAlt = book_read;
        listenIconInk = book_read;
        listenIconBlackboard = book_read;
        listenIconNight = R.drawable.night_reader_top_listen_32_32;
        int book_read_disable = R.drawable.book_read_disable;
        listenDisabledIcon = book_read_disable;
        listenDisabledIconAlt = book_read_disable;
        listenDisabledIconInk = book_read_disable;
        listenDisabledIconBlackboard = book_read_disable;
        listenDisabledIconNight = R.drawable.night_reader_top_nolisten_32_32;
        int book_detail = R.drawable.book_detail;
        detailIcon = book_detail;
        detailIconAlt = book_detail;
        detailIconInk = book_detail;
        detailIconBlackboard = book_detail;
        detailIconNight = R.drawable.night_reader_top_xiangq_32_32;
        int ic_action_overflow = R.drawable.ic_action_overflow;
        overflowIcon = ic_action_overflow;
        overflowIconAlt = ic_action_overflow;
        overflowIconInk = ic_action_overflow;
        overflowIconBlackboard = ic_action_overflow;
        overflowIconNight = R.drawable.night_reader_top_more_32_32;
        int book_share = R.drawable.book_share;
        shareIcon = book_share;
        shareIconAlt = book_share;
        shareIconInk = book_share;
        shareIconBlackboard = book_share;
        shareIconNight = R.drawable.night_reader_top_more_fengxiang_24_24;
        int ic_report_error = R.drawable.ic_report_error;
        reportErrorIcon = ic_report_error;
        reportErrorIconAlt = ic_report_error;
        reportErrorIconInk = ic_report_error;
        reportErrorIconBlackboard = ic_report_error;
        reportErrorIconNight = R.drawable.night_reader_top_more_fankui_24_24;
        int book_change_resource = R.drawable.book_change_resource;
        changeSourceIcon = book_change_resource;
        changeSourceIconAlt = book_change_resource;
        changeSourceIconInk = book_change_resource;
        changeSourceIconBlackboard = book_change_resource;
        changeSourceIconNight = R.drawable.night_reader_top_huanyuan_24_24;
        int reader_top_more_show_24_24_p = R.drawable.reader_top_more_show_24_24_p;
        moreShowPressedIcon = reader_top_more_show_24_24_p;
        moreShowPressedIconAlt = reader_top_more_show_24_24_p;
        moreShowPressedIconInk = reader_top_more_show_24_24_p;
        moreShowPressedIconBlackboard = reader_top_more_show_24_24_p;
        moreShowPressedIconNight = R.drawable.night_reader_top_more_show_24_24_p;
        int reader_top_more_show_24_24_n = R.drawable.reader_top_more_show_24_24_n;
        moreShowIcon = reader_top_more_show_24_24_n;
        moreShowIconAlt = reader_top_more_show_24_24_n;
        moreShowIconInk = reader_top_more_show_24_24_n;
        moreShowIconBlackboard = reader_top_more_show_24_24_n;
        moreShowIconNight = R.drawable.night_reader_top_more_show_24_24_n;
        int reader_top_inform_24_24_n = R.drawable.reader_top_inform_24_24_n;
        informIcon = reader_top_inform_24_24_n;
        informIconAlt = reader_top_inform_24_24_n;
        informIconInk = reader_top_inform_24_24_n;
        informIconBlackboard = reader_top_inform_24_24_n;
        informIconNight = R.drawable.night_reader_top_inform_24_24_yj;
        int reader_top_inform_24_24_p = R.drawable.reader_top_inform_24_24_p;
        informPressedIcon = reader_top_inform_24_24_p;
        informPressedIconAlt = reader_top_inform_24_24_p;
        informPressedIconInk = reader_top_inform_24_24_p;
        informPressedIconBlackboard = reader_top_inform_24_24_p;
        informPressedIconNight = R.drawable.night_reader_top_inform_24_24_p_yj;
        int ic_menu_toc_normal = R.drawable.ic_menu_toc_normal;
        tocIcon = ic_menu_toc_normal;
        tocIconAlt = ic_menu_toc_normal;
        tocIconInk = ic_menu_toc_normal;
        tocIconBlackboard = ic_menu_toc_normal;
        tocIconNight = R.drawable.night_reader_tab_mulu_35_35;
        // Settings icons differ from the surrounding groups: normal and Alt share an id, and Ink,
        // Blackboard and Night each get separate drawables.
        settingsIconAlt = settingsIcon = R.drawable.reader_tab_shezhi_35_35;
        settingsIconInk = R.drawable.ink_reader_tab_shezhi_35_35;
        settingsIconBlackboard = R.drawable.blackboard_reader_tab_shezhi_35_35;
        settingsIconNight = R.drawable.night_reader_tab_shezhi_35_35;
        int ic_reader_ab_download = R.drawable.ic_reader_ab_download;
        downloadIcon = ic_reader_ab_download;
        downloadIconAlt = ic_reader_ab_download;
        downloadIconInk = ic_reader_ab_download;
        downloadIconBlackboard = ic_reader_ab_download;
        downloadIconNight = R.drawable.night_reader_tab_huancun_35_35;
        // All five community variants are assigned different drawables, so communityIcons ends up
        // with four distinct ids.
        communityIcon = R.drawable.reader_def_shequ_50_50;
        communityIconAlt = R.drawable.comunity_pao;
        communityIconInk = R.drawable.ink_reader_def_shequ_50_50;
        communityIconBlackboard = R.drawable.comunity_pao_night;
        communityIconNight = R.drawable.night_reader_def_shequ_50_50;
        // Df and Ss share a badge background through the chained assignment, and the other nine
        // themes get their own drawables.
        communityNumBgSs = communityNumBgDf = R.drawable.community_num_bg_df;
        communityNumBgLds = R.drawable.community_num_bg_lds;
        communityNumBgSm = R.drawable.community_num_bg_sm;
        communityNumBgHbb = R.drawable.community_num_bg_hbb;
        communityNumBgDz = R.drawable.community_num_bg_dz;
        communityNumBgYpz = R.drawable.community_num_bg_ypz;
        communityNumBgYm = R.drawable.community_num_bg_ym;
        communityNumBgMw = R.drawable.community_num_bg_mw;
        communityNumBgTh = R.drawable.community_num_bg_th;
        communityNumBgYj = R.drawable.community_num_bg_yj;
        // Df, Ss and Sm share the white text colour. Lds, Hbb, Dz, Ypz, Ym, Mw, Th and Yj each get
        // another R.color id.
        int text_white_FF = R.color.text_white_FF;
        communityNumTextDf = text_white_FF;
        communityNumTextSs = text_white_FF;
        communityNumTextLds = R.color.text_green_D8;
        communityNumTextSm = text_white_FF;
        communityNumTextHbb = R.color.text_gray_19;
        communityNumTextDz = R.color.text_gray_FD;
        communityNumTextYpz = R.color.text_yellow_D7;
        communityNumTextYm = R.color.text_yellow_E0;
        communityNumTextMw = R.color.text_yellow_EA;
        communityNumTextTh = R.color.text_red_F9;
        communityNumTextYj = R.color.text_red_73;
        int reader_tab_portrait_35_35 = R.drawable.reader_tab_portrait_35_35;
        portraitIcon = reader_tab_portrait_35_35;
        portraitIconAlt = reader_tab_portrait_35_35;
        portraitIconInk = reader_tab_portrait_35_35;
        portraitIconBlackboard = reader_tab_portrait_35_35;
        portraitIconNight = R.drawable.night_reader_tab_portrait_35_35;
        int reader_tab_landscape_35_35 = R.drawable.reader_tab_landscape_35_35;
        landscapeIcon = reader_tab_landscape_35_35;
        landscapeIconAlt = reader_tab_landscape_35_35;
        landscapeIconInk = reader_tab_landscape_35_35;
        landscapeIconBlackboard = reader_tab_landscape_35_35;
        landscapeIconNight = R.drawable.night_reader_tab_landscape_35_35;
        // All four nightMode fields take this one id, and there is no Night field for this icon.
        int ic_menu_mode_night_normal = R.drawable.ic_menu_mode_night_normal;
        nightModeIcon = ic_menu_mode_night_normal;
        nightModeIconAlt = ic_menu_mode_night_normal;
        nightModeIconInk = ic_menu_mode_night_normal;
        nightModeIconBlackboard = ic_menu_mode_night_normal;
        // All ten dayMode fields take this single id, so theme choice does not change the result
        // of a dayModeIcons lookup.
        int night_reader_tab_light_35_35 = R.drawable.night_reader_tab_light_35_35;
        dayModeIconDf = night_reader_tab_light_35_35;
        dayModeIconSs = night_reader_tab_light_35_35;
        dayModeIconLds = night_reader_tab_light_35_35;
        dayModeIconSm = night_reader_tab_light_35_35;
        dayModeIconHbb = night_reader_tab_light_35_35;
        dayModeIconDz = night_reader_tab_light_35_35;
        dayModeIconYpz = night_reader_tab_light_35_35;
        dayModeIconYm = night_reader_tab_light_35_35;
        dayModeIconMw = night_reader_tab_light_35_35;
        dayModeIconTh = night_reader_tab_light_35_35;
        bottomDialogBgDf = R.drawable.bg_bottom_dialog_df;
        bottomDialogBgSs = R.drawable.bg_bottom_dialog_ss;
        bottomDialogBgLds = R.drawable.bg_bottom_dialog_lds;
        bottomDialogBgSm = R.drawable.bg_bottom_dialog_sm;
        bottomDialogBgHbb = R.drawable.bg_bottom_dialog_hbb;
        bottomDialogBgDz = R.drawable.bg_bottom_dialog_dz;
        bottomDialogBgYpz = R.drawable.bg_bottom_dialog_ypz;
        bottomDialogBgYm = R.drawable.bg_bottom_dialog_ym;
        bottomDialogBgMw = R.drawable.bg_bottom_dialog_mw;
        bottomDialogBgTh = R.drawable.bg_bottom_dialog_th;
        bottomDialogBgYj = R.drawable.bg_bottom_dialog_yj;
        // Df, Ss and Sm share the base shape. The other eight themes get their own drawables, and
        // no array collects these fields.
        int auto_reader_setting_shape = R.drawable.auto_reader_setting_shape;
        autoReadSettingBgDf = auto_reader_setting_shape;
        autoReadSettingBgSs = auto_reader_setting_shape;
        autoReadSettingBgLds = R.drawable.auto_reader_setting_shape_lds;
        autoReadSettingBgSm = auto_reader_setting_shape;
        autoReadSettingBgHbb = R.drawable.auto_reader_setting_shape_hbb;
        autoReadSettingBgDz = R.drawable.auto_reader_setting_shape_dz;
        autoReadSettingBgYpz = R.drawable.auto_reader_setting_shape_ypz;
        autoReadSettingBgYm = R.drawable.auto_reader_setting_shape_ym;
        autoReadSettingBgMw = R.drawable.auto_reader_setting_shape_mw;
        autoReadSettingBgTh = R.drawable.auto_reader_setting_shape_th;
        autoReadSettingBgYj = R.drawable.auto_reader_setting_shape_yj;
        // Traced through the chain, Df, Ss, Lds, Sm, Dz, Ypz, Ym, Mw and Th all end up with
        // reader_tab_battery, while Hbb and Yj both get reader_tab_battery_white. Each copy reads
        // a final field assigned on an earlier line, which the definite-assignment rule requires.
        batteryIconDf = R.drawable.reader_tab_battery;
        batteryIconSs = batteryIconDf;
        batteryIconLds = batteryIconSs;
        batteryIconSm = batteryIconLds;
        batteryIconHbb = R.drawable.reader_tab_battery_white;
        batteryIconDz = batteryIconSm;
        batteryIconYpz = batteryIconDz;
        batteryIconYm = batteryIconYpz;
        batteryIconMw = batteryIconYm;
        batteryIconTh = batteryIconMw;
        batteryIconYj = batteryIconHbb;
        lineColorDf = R.color.line_color_df;
        lineColorSs = R.color.line_color_ss;
        lineColorLds = R.color.line_color_lds;
        lineColorSm = R.color.line_color_sm;
        lineColorHbb = R.color.line_color_hbb;
        lineColorDz = R.color.line_color_dz;
        lineColorYpz = R.color.line_color_ypz;
        lineColorYm = R.color.line_color_ym;
        lineColorMw = R.color.line_color_mw;
        lineColorTh = R.color.line_color_th;
        lineColorYj = R.color.line_color_yj;
        // Each variant copies the one assigned just before it, so defaultFontIcon's id flows
        // through Alt, Ink and Blackboard to Night. Reordering these lines so that a field is read
        // before its assignment would not compile. The six font groups below use the same chain.
        defaultFontIcon = R.drawable.reader_icon_font_default;
        defaultFontIconAlt = defaultFontIcon;
        defaultFontIconInk = defaultFontIconAlt;
        defaultFontIconBlackboard = defaultFontIconInk;
        defaultFontIconNight = defaultFontIconBlackboard;
        sourceHanSansIcon = R.drawable.reader_icon_font_sourcehansanscn;
        sourceHanSansIconAlt = sourceHanSansIcon;
        sourceHanSansIconInk = sourceHanSansIconAlt;
        sourceHanSansIconBlackboard = sourceHanSansIconInk;
        sourceHanSansIconNight = sourceHanSansIconBlackboard;
        sourceHanSerifIcon = R.drawable.reader_icon_font_sourcehanserifcn;
        sourceHanSerifIconAlt = sourceHanSerifIcon;
        sourceHanSerifIconInk = sourceHanSerifIconAlt;
        sourceHanSerifIconBlackboard = sourceHanSerifIconInk;
        sourceHanSerifIconNight = sourceHanSerifIconBlackboard;
        jinlsFontIcon = R.drawable.reader_icon_font_fzjinlslgb;
        jinlsFontIconAlt = jinlsFontIcon;
        jinlsFontIconInk = jinlsFontIconAlt;
        jinlsFontIconBlackboard = jinlsFontIconInk;
        jinlsFontIconNight = jinlsFontIconBlackboard;
        youheiFontIcon = R.drawable.reader_icon_font_fzyouheisl1gb;
        youheiFontIconAlt = youheiFontIcon;
        youheiFontIconInk = youheiFontIconAlt;
        youheiFontIconBlackboard = youheiFontIconInk;
        youheiFontIconNight = youheiFontIconBlackboard;
        skbxkFontIcon = R.drawable.reader_icon_font_fzskbxkrgbk;
        skbxkFontIconAlt = skbxkFontIcon;
        skbxkFontIconInk = skbxkFontIconAlt;
        skbxkFontIconBlackboard = skbxkFontIconInk;
        skbxkFontIconNight = skbxkFontIconBlackboard;
        miaowuFontIcon = R.drawable.reader_icon_font_fzmiaowugbk;
        miaowuFontIconAlt = miaowuFontIcon;
        miaowuFontIconInk = miaowuFontIconAlt;
        miaowuFontIconBlackboard = miaowuFontIconInk;
        miaowuFontIconNight = miaowuFontIconBlackboard;
        // The chain switches source at Blackboard: normal, Alt and Ink copy the first drawable,
        // then Blackboard takes a second one that Night copies. The fast-speed group does the
        // same.
        slowSpeedIcon = R.drawable.reader_icon_tortoise;
        slowSpeedIconAlt = slowSpeedIcon;
        slowSpeedIconInk = slowSpeedIconAlt;
        slowSpeedIconBlackboard = R.drawable.night_reader_icon_tortoise;
        slowSpeedIconNight = slowSpeedIconBlackboard;
        fastSpeedIcon = R.drawable.reader_icon_rabbit;
        fastSpeedIconAlt = fastSpeedIcon;
        fastSpeedIconInk = fastSpeedIconAlt;
        fastSpeedIconBlackboard = R.drawable.night_reader_icon_rabbit;
        fastSpeedIconNight = fastSpeedIconBlackboard;
        cloudTitleColorDf = R.color.cloud_title_color_df;
        cloudTitleColorSs = R.color.cloud_title_color_ss;
        cloudTitleColorLds = R.color.cloud_title_color_lds;
        cloudTitleColorSm = R.color.cloud_title_color_sm;
        cloudTitleColorHbb = R.color.cloud_title_color_hbb;
        cloudTitleColorDz = R.color.cloud_title_color_dz;
        cloudTitleColorYpz = R.color.cloud_title_color_ypz;
        cloudTitleColorYm = R.color.cloud_title_color_ym;
        cloudTitleColorMw = R.color.cloud_title_color_mw;
        cloudTitleColorTh = R.color.cloud_title_color_th;
        cloudTitleColorYj = R.color.cloud_title_color_yj;
        cloudChapterColorDf = R.color.cloud_chapter_color_df;
        cloudChapterColorSs = R.color.cloud_chapter_color_ss;
        cloudChapterColorLds = R.color.cloud_chapter_color_lds;
        cloudChapterColorSm = R.color.cloud_chapter_color_sm;
        cloudChapterColorHbb = R.color.cloud_chapter_color_hbb;
        cloudChapterColorDz = R.color.cloud_chapter_color_dz;
        cloudChapterColorYpz = R.color.cloud_chapter_color_ypz;
        cloudChapterColorYm = R.color.cloud_chapter_color_ym;
        cloudChapterColorMw = R.color.cloud_chapter_color_mw;
        cloudChapterColorTh = R.color.cloud_chapter_color_th;
        cloudChapterColorYj = R.color.cloud_chapter_color_yj;
        cloudConfirmColorDf = R.color.cloud_confirm_color_df;
        cloudConfirmColorSs = R.color.cloud_confirm_color_ss;
        cloudConfirmColorLds = R.color.cloud_confirm_color_lds;
        cloudConfirmColorSm = R.color.cloud_confirm_color_sm;
        cloudConfirmColorHbb = R.color.cloud_confirm_color_hbb;
        cloudConfirmColorDz = R.color.cloud_confirm_color_dz;
        cloudConfirmColorYpz = R.color.cloud_confirm_color_ypz;
        cloudConfirmColorYm = R.color.cloud_confirm_color_ym;
        cloudConfirmColorMw = R.color.cloud_confirm_color_mw;
        cloudConfirmColorTh = R.color.cloud_confirm_color_th;
        cloudConfirmColorYj = R.color.cloud_confirm_color_yj;
        chapterBackDeep = R.drawable.chapter_back_deep;
        chapterBackLight = R.drawable.chapter_back_light;
        chapterTextDeep = R.color.chapter_text_deep;
        chapterTextLight = R.color.chapter_text_light;
        // Main theme order: 0 Df, 1 Sm, 2 Ym, 3 Th, 4 Hbb, 5 Ss, 6 Ypz, 7 Mw, 8 Dz, 9 Lds, with no
        // Yj slot. For example, actionbarBgs[1] is actionbarBgSm, the only R.drawable entry, while
        // the other nine slots are R.color ids.
        actionbarBgs = new int[]{actionbarBgDf, actionbarBgSm, actionbarBgYm, actionbarBgTh, actionbarBgHbb, actionbarBgSs, actionbarBgYpz, actionbarBgMw, actionbarBgDz, actionbarBgLds};
        actionbarTexts = new int[]{actionbarTextDf, actionbarTextSm, actionbarTextYm, actionbarTextTh, actionbarTextHbb, actionbarTextSs, actionbarTextYpz, actionbarTextMw, actionbarTextDz, actionbarTextLds};
        // Variant order: 0 normal, 1 Ink, 2 Blackboard, 3 Alt, with Night left out. For example,
        // backIcons[2] is backIconBlackboard; since the four back fields share one local, every
        // slot holds the same id.
        backIcons = new int[]{backIcon, backIconInk, backIconBlackboard, backIconAlt};
        listenIcons = new int[]{listenIcon, listenIconInk, listenIconBlackboard, listenIconAlt};
        detailIcons = new int[]{detailIcon, detailIconInk, detailIconBlackboard, detailIconAlt};
        overflowIcons = new int[]{overflowIcon, overflowIconInk, overflowIconBlackboard, overflowIconAlt};
        shareIcons = new int[]{shareIcon, shareIconInk, shareIconBlackboard, shareIconAlt};
        reportErrorIcons = new int[]{reportErrorIcon, reportErrorIconInk, reportErrorIconBlackboard, reportErrorIconAlt};
        changeSourceIcons = new int[]{changeSourceIcon, changeSourceIconInk, changeSourceIconBlackboard, changeSourceIconAlt};
        moreShowPressedIcons = new int[]{moreShowPressedIcon, moreShowPressedIconInk, moreShowPressedIconBlackboard, moreShowPressedIconAlt};
        moreShowIcons = new int[]{moreShowIcon, moreShowIconInk, moreShowIconBlackboard, moreShowIconAlt};
        tocIcons = new int[]{tocIcon, tocIconInk, tocIconBlackboard, tocIconAlt};
        // All ten numbered service backgrounds take one local, so bookServiceBgs returns the same
        // drawable for any index from 0 to 9.
        int book_service = R.drawable.book_service;
        bookServiceBg1 = book_service;
        bookServiceBg2 = book_service;
        bookServiceBg3 = book_service;
        bookServiceBg4 = book_service;
        bookServiceBg5 = book_service;
        bookServiceBg6 = book_service;
        bookServiceBg7 = book_service;
        bookServiceBg8 = book_service;
        bookServiceBg9 = book_service;
        bookServiceBg10 = book_service;
        bookServiceIcon = R.drawable.book_service_icon;
        bookServiceBgs = new int[]{bookServiceBg1, bookServiceBg2, bookServiceBg3, bookServiceBg4, bookServiceBg5, bookServiceBg6, bookServiceBg7, bookServiceBg8, bookServiceBg9, bookServiceBg10};
        // Because settingsIcon and settingsIconAlt share an id, slots 0 and 3 are equal while
        // slots 1 and 2 hold the distinct Ink and Blackboard drawables.
        settingsIcons = new int[]{settingsIcon, settingsIconInk, settingsIconBlackboard, settingsIconAlt};
        downloadIcons = new int[]{downloadIcon, downloadIconInk, downloadIconBlackboard, downloadIconAlt};
        communityIcons = new int[]{communityIcon, communityIconInk, communityIconBlackboard, communityIconAlt};
        // Badge background and text arrays use the main theme order, so communityNumBgs[i] and
        // communityNumTexts[i] describe the same theme for a given i.
        communityNumBgs = new int[]{communityNumBgDf, communityNumBgSm, communityNumBgYm, communityNumBgTh, communityNumBgHbb, communityNumBgSs, communityNumBgYpz, communityNumBgMw, communityNumBgDz, communityNumBgLds};
        communityNumTexts = new int[]{communityNumTextDf, communityNumTextSm, communityNumTextYm, communityNumTextTh, communityNumTextHbb, communityNumTextSs, communityNumTextYpz, communityNumTextMw, communityNumTextDz, communityNumTextLds};
        portraitIcons = new int[]{portraitIcon, portraitIconInk, portraitIconBlackboard, portraitIconAlt};
        landscapeIcons = new int[]{landscapeIcon, landscapeIconInk, landscapeIconBlackboard, landscapeIconAlt};
        // Both arrays repeat a single id, four times for night mode and ten times for day mode.
        nightModeIcons = new int[]{nightModeIcon, nightModeIconInk, nightModeIconBlackboard, nightModeIconAlt};
        dayModeIcons = new int[]{dayModeIconDf, dayModeIconSm, dayModeIconYm, dayModeIconTh, dayModeIconHbb, dayModeIconSs, dayModeIconYpz, dayModeIconMw, dayModeIconDz, dayModeIconLds};
        bottomDialogBgs = new int[]{bottomDialogBgDf, bottomDialogBgSm, bottomDialogBgYm, bottomDialogBgTh, bottomDialogBgHbb, bottomDialogBgSs, bottomDialogBgYpz, bottomDialogBgMw, bottomDialogBgDz, bottomDialogBgLds};
        eyeProtectSelectedIcons = new int[]{eyeProtectSelectedIcon, eyeProtectSelectedIconInk, eyeProtectSelectedIconBlackboard, eyeProtectSelectedIconAlt};
        eyeProtectIcons = new int[]{eyeProtectIcon, eyeProtectIconInk, eyeProtectIconBlackboard, eyeProtectIconAlt};
        // Each font's four slots repeat one id, because the copy chains gave every variant the
        // same value.
        defaultFontIcons = new int[]{defaultFontIcon, defaultFontIconInk, defaultFontIconBlackboard, defaultFontIconAlt};
        sourceHanSansIcons = new int[]{sourceHanSansIcon, sourceHanSansIconInk, sourceHanSansIconBlackboard, sourceHanSansIconAlt};
        sourceHanSerifIcons = new int[]{sourceHanSerifIcon, sourceHanSerifIconInk, sourceHanSerifIconBlackboard, sourceHanSerifIconAlt};
        jinlsFontIcons = new int[]{jinlsFontIcon, jinlsFontIconInk, jinlsFontIconBlackboard, jinlsFontIconAlt};
        youheiFontIcons = new int[]{youheiFontIcon, youheiFontIconInk, youheiFontIconBlackboard, youheiFontIconAlt};
        skbxkFontIcons = new int[]{skbxkFontIcon, skbxkFontIconInk, skbxkFontIconBlackboard, skbxkFontIconAlt};
        miaowuFontIcons = new int[]{miaowuFontIcon, miaowuFontIconInk, miaowuFontIconBlackboard, miaowuFontIconAlt};
        readerTitleTextDf = R.color.reader_title_df_text_color;
        readerTitleTextSs = R.color.reader_title_ss_text_color;
        readerTitleTextLds = R.color.reader_title_lds_text_color;
        readerTitleTextSm = R.color.reader_title_sm_text_color;
        readerTitleTextHbb = R.color.reader_title_hbb_text_color;
        readerTitleTextDz = R.color.reader_title_dz_text_color;
        readerTitleTextYpz = R.color.reader_title_ypz_text_color;
        readerTitleTextYm = R.color.reader_title_ym_text_color;
        readerTitleTextMw = R.color.reader_title_mw_text_color;
        readerTitleTextTh = R.color.reader_title_th_text_color;
        readerTitleTextYj = R.color.reader_title_yj_text_color;
        // This array uses the second theme order: 0 Df, 1 Ss, 2 Ypz, 3 Th, 4 Lds, 5 Sm, 6 Hbb, 7
        // Ym, 8 Mw, 9 Dz. It lines up with the main order only at index 0 (Df) and index 3 (Th).
        // For example, index 1 gives the Ss title colour here but the Sm entry in actionbarBgs.
        readerTitleTextColors = new int[]{readerTitleTextDf, readerTitleTextSs, readerTitleTextYpz, readerTitleTextTh, readerTitleTextLds, readerTitleTextSm, readerTitleTextHbb, readerTitleTextYm, readerTitleTextMw, readerTitleTextDz};
        // Df takes its own button colour, while the other themes take the reader_actionbar_text
        // ids, so buttonTextColors matches actionbarTexts in value for a theme but not in slot
        // order.
        buttonTextDf = R.color.btn_conent_color1;
        buttonTextDz = R.color.reader_actionbar_text_dz;
        buttonTextHbb = R.color.reader_actionbar_text_hbb;
        buttonTextLds = R.color.reader_actionbar_text_lds;
        buttonTextMw = R.color.reader_actionbar_text_mw;
        buttonTextSm = R.color.reader_actionbar_text_sm;
        buttonTextSs = R.color.reader_actionbar_text_ss;
        buttonTextTh = R.color.reader_actionbar_text_th;
        buttonTextYm = R.color.reader_actionbar_text_ym;
        buttonTextYpz = R.color.reader_actionbar_text_ypz;
        buttonTextYj = R.color.reader_actionbar_text_yj;
        // buttonTextColors and buttonBgs share the second theme order, so buttonTextColors[i] and
        // buttonBgs[i] belong to the same theme.
        buttonTextColors = new int[]{buttonTextDf, buttonTextSs, buttonTextYpz, buttonTextTh, buttonTextLds, buttonTextSm, buttonTextHbb, buttonTextYm, buttonTextMw, buttonTextDz};
        buttonBgDf = R.drawable.btn_bg_color_show_df;
        buttonBgDz = R.drawable.btn_bg_color_show_dz;
        buttonBgHbb = R.drawable.btn_bg_color_show_hbb;
        buttonBgLds = R.drawable.btn_bg_color_show_lds;
        buttonBgMw = R.drawable.btn_bg_color_show_mw;
        buttonBgSm = R.drawable.btn_bg_color_show_sm;
        buttonBgSs = R.drawable.btn_bg_color_show_ss;
        buttonBgTh = R.drawable.btn_bg_color_show_th;
        buttonBgYm = R.drawable.btn_bg_color_show_ym;
        buttonBgYpz = R.drawable.btn_bg_color_show_ypz;
        buttonBgYj = R.drawable.btn_bg_color_show_yj;
        buttonBgs = new int[]{buttonBgDf, buttonBgSs, buttonBgYpz, buttonBgTh, buttonBgLds, buttonBgSm, buttonBgHbb, buttonBgYm, buttonBgMw, buttonBgDz};
        readerBackgroundDf = R.drawable.reader_background_df;
        readerBackgroundSs = R.drawable.reader_background_ss;
        readerBackgroundStyle1 = R.drawable.reader_background_style_1_color;
        readerBackgroundTh = R.drawable.reader_background_th;
        readerBackgroundStyle4 = R.color.reader_background_style4_color;
        readerBackgroundStyle0 = R.color.reader_background_style_0_color;
        // Each copy reads the final field assigned on the previous line, so all four copies equal
        // readerBackgroundStyle0. plainBackground1 then continues the chain from Copy4.
        readerBackgroundStyle0Copy1 = readerBackgroundStyle0;
        readerBackgroundStyle0Copy2 = readerBackgroundStyle0Copy1;
        readerBackgroundStyle0Copy3 = readerBackgroundStyle0Copy2;
        readerBackgroundStyle0Copy4 = readerBackgroundStyle0Copy3;
        paperBackgroundYpz = R.drawable.bg_reader_background_ypz;
        paperBackgroundGreen = R.drawable.bg_reader_background_green;
        // paperBackgroundSs reuses the reader page background for Ss instead of a separate
        // drawable, so the two fields stay equal.
        paperBackgroundSs = readerBackgroundSs;
        paperBackgroundWhite = R.drawable.bg_reader_background_white;
        paperBackgroundYellow = R.drawable.bg_reader_background_yellow;
        paperBackgroundRed = R.drawable.bg_reader_background_red;
        paperBackgroundHbb = R.drawable.reader_background_hbb;
        themeBackgroundYoung = R.drawable.bg_reader_background_young;
        themeBackgroundWizard = R.drawable.bg_reader_background_wizard;
        themeBackgroundFlower = R.drawable.bg_reader_background_flower;
        themeBackgroundScience = R.drawable.bg_reader_background_science;
        // Four slots in declaration order, so themeBackgrounds[2] is themeBackgroundFlower.
        themeBackgrounds = new int[]{themeBackgroundYoung, themeBackgroundWizard, themeBackgroundFlower, themeBackgroundScience};
        // One entry per swatch of the settings panel, in the order 0 Ypz, 1 Green, 2 Ss, 3 White,
        // 4 Yellow, 5 Red, 6 Hbb, 7 dark blue, 8 warm blue, 9 cloud (the last three plain colours).
        // This order is independent of the ten-theme arrays.
        paperBackgrounds = new int[]{paperBackgroundYpz, paperBackgroundGreen, paperBackgroundSs, paperBackgroundWhite, paperBackgroundYellow, paperBackgroundRed, paperBackgroundHbb, R.color.reader_paper_dark_blue, R.color.reader_paper_warm_blue, R.color.reader_paper_cloud};
        // Traced: plainBackground1 gets readerBackgroundStyle0Copy4, which equals
        // readerBackgroundStyle0, the R.color style 0 id. Each later field copies the one before,
        // so plainBackground10 holds that same id.
        plainBackground1 = readerBackgroundStyle0Copy4;
        plainBackground2 = plainBackground1;
        plainBackground3 = plainBackground2;
        plainBackground4 = plainBackground3;
        plainBackground5 = plainBackground4;
        plainBackground6 = plainBackground5;
        plainBackground7 = plainBackground6;
        plainBackground8 = plainBackground7;
        plainBackground9 = plainBackground8;
        plainBackground10 = plainBackground9;
        // All ten slots are filled from plainBackground10, so plainBackgrounds returns the style 0
        // colour for any index from 0 to 9.
        plainBackgrounds = new int[]{plainBackground10, plainBackground10, plainBackground10, plainBackground10, plainBackground10, plainBackground10, plainBackground10, plainBackground10, plainBackground10, plainBackground10};
        // Worked example: lightDownIcons[0] is lightDownIcon, set by the field initializer, while
        // slots 1 to 3 hold the shared local from the start of the block. lightUpIcons has the
        // same split.
        lightDownIcons = new int[]{lightDownIcon, lightDownIconInk, lightDownIconBlackboard, lightDownIconAlt};
        lightUpIcons = new int[]{lightUpIcon, lightUpIconInk, lightUpIconBlackboard, lightUpIconAlt};
        // These three ten-slot arrays use the main theme order, so progressBarBgs[i] and
        // settingTextColors[i] belong to the same theme as actionbarBgs[i].
        progressBarBgs = new int[]{progressBarBgDf, progressBarBgSm, progressBarBgYm, progressBarBgTh, progressBarBgHbb, progressBarBgSs, progressBarBgYpz, progressBarBgMw, progressBarBgDz, progressBarBgLds};
        systemLightBgs = new int[]{systemLightBg, systemLightBgInk, systemLightBgBlackboard, systemLightBgAlt};
        textSizeDecIcons = new int[]{textSizeDecIcon, textSizeDecIconInk, textSizeDecIconBlackboard, textSizeDecIconAlt};
        textSizeIncIcons = new int[]{textSizeIncIcon, textSizeIncIconInk, textSizeIncIconBlackboard, textSizeIncIconAlt};
        settingTextColors = new int[]{settingTextDf, settingTextSm, settingTextYm, settingTextTh, settingTextHbb, settingTextSs, settingTextYpz, settingTextMw, settingTextDz, settingTextLds};
        fontTabIcons = new int[]{fontTabIcon, fontTabIconInk, fontTabIconBlackboard, fontTabIconAlt};
        moreSettingsIcons = new int[]{moreSettingsIcon, moreSettingsIconInk, moreSettingsIconBlackboard, moreSettingsIconAlt};
        systemButtons = new int[]{systemButton, systemButtonInk, systemButtonBlackboard, systemButtonAlt};
        buttonIcons = new int[]{buttonIcon, buttonIconInk, buttonIconBlackboard, buttonIconAlt};
        // This array has five slots. Indices 0 to 3 follow the variant order, and index 4 holds
        // autoReadIconNight, so it accepts one index more than the other variant arrays.
        autoReadIcons = new int[]{autoReadIcon, autoReadIconInk, autoReadIconBlackboard, autoReadIconAlt, autoReadIconNight};
        // These statements can run in any order, because every scalar they read was assigned
        // earlier in the block.
        lineSpacing3SelectedIcons = new int[]{lineSpacing3SelectedIcon, lineSpacing3SelectedIconInk, lineSpacing3SelectedIconBlackboard, lineSpacing3SelectedIconAlt};
        lineSpacing2Icons = new int[]{lineSpacing2Icon, lineSpacing2IconInk, lineSpacing2IconBlackboard, lineSpacing2IconAlt};
        lineSpacing3Icons = new int[]{lineSpacing3Icon, lineSpacing3IconInk, lineSpacing3IconBlackboard, lineSpacing3IconAlt};
        lineSpacing2SelectedIcons = new int[]{lineSpacing2SelectedIcon, lineSpacing2SelectedIconInk, lineSpacing2SelectedIconBlackboard, lineSpacing2SelectedIconAlt};
        lineSpacing1Icons = new int[]{lineSpacing1Icon, lineSpacing1IconInk, lineSpacing1IconBlackboard, lineSpacing1IconAlt};
        simplifiedButtons = new int[]{simplifiedButton, simplifiedButtonInk, simplifiedButtonBlackboard, simplifiedButtonAlt};
        traditionalButtons = new int[]{traditionalButton, traditionalButtonInk, traditionalButtonBlackboard, traditionalButtonAlt};
        lineSpacing1SelectedIcons = new int[]{lineSpacing1SelectedIcon, lineSpacing1SelectedIconInk, lineSpacing1SelectedIconBlackboard, lineSpacing1SelectedIconAlt};
        // The swatch array reads the values set by the field initializers and uses the main theme
        // order. Index 0 (Df), 3 (Th) and 5 (Ss) are R.color ids; the other seven are R.drawable
        // ids.
        backgroundSwatches = new int[]{backgroundSwatchDf, backgroundSwatchSm, backgroundSwatchYm, backgroundSwatchTh, backgroundSwatchHbb, backgroundSwatchSs, backgroundSwatchYpz, backgroundSwatchMw, backgroundSwatchDz, backgroundSwatchLds};
        int reader_ad_showad_10_10 = R.drawable.reader_ad_showad_10_10;
        adMarkIcon = reader_ad_showad_10_10;
        adMarkIconAlt = reader_ad_showad_10_10;
        adMarkIconInk = reader_ad_showad_10_10;
        adMarkIconBlackboard = reader_ad_showad_10_10;
        adMarkIconNight = reader_ad_showad_10_10;
        // Slots 0 and 1 both take adMarkIcon, slot 2 takes adMarkIconBlackboard and slot 3 takes
        // adMarkIconInk. All five adMark fields hold one id, so every slot is equal.
        int[] icons = new int[4];
        icons[1] = icons[0] = adMarkIcon;
        icons[2] = adMarkIconBlackboard;
        icons[3] = adMarkIconInk;
        adMarkIcons = icons;
    }
}
