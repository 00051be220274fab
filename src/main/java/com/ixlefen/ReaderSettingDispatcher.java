package com.ixlefen;

/**
 * Each command applies one reader setting through target.activity.readerConfig. Its refresh
 * then redraws the matching controls on target.
 */
public class ReaderSettingDispatcher extends ActionDispatcher<ReaderSettingController> {

    /**
     * Theme slot 9. The index must agree in setThemeColor, the single true flag of updateToggles
     * and applyTheme.
     */
    public static class Slot9Command implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            // Switches to the day theme before choosing the color, then refreshes so the toggles
            // show the new pick.
            target.activity.readerConfig.setDayTheme();
            target.activity.readerConfig.setThemeColor(9);
            refresh(target);
        }

        @Override
        public void refresh(ReaderSettingController target) {
            // The ten flags select one theme button by position, and only position 9 is true.
            target.updateToggles(false, false, false, false, false, false, false, false, false, true);
            target.applyTheme(9);
        }
    }

    /**
     * Theme slot 8, which sets the ninth flag.
     */
    public static class Slot8Command implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.activity.readerConfig.setDayTheme();
            target.activity.readerConfig.setThemeColor(8);
            refresh(target);
        }

        @Override
        public void refresh(ReaderSettingController target) {
            target.updateToggles(false, false, false, false, false, false, false, false, true, false);
            target.applyTheme(8);
        }
    }

    /**
     * Theme slot 7, which sets the eighth flag.
     */
    public static class Slot7Command implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.activity.readerConfig.setDayTheme();
            target.activity.readerConfig.setThemeColor(7);
            refresh(target);
        }

        @Override
        public void refresh(ReaderSettingController target) {
            target.updateToggles(false, false, false, false, false, false, false, true, false, false);
            target.applyTheme(7);
        }
    }

    /**
     * Theme slot 6, which sets the seventh flag.
     */
    public static class Slot6Command implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.activity.readerConfig.setDayTheme();
            target.activity.readerConfig.setThemeColor(6);
            refresh(target);
        }

        @Override
        public void refresh(ReaderSettingController target) {
            target.updateToggles(false, false, false, false, false, false, true, false, false, false);
            target.applyTheme(6);
        }
    }

    /**
     * Theme slot 5, which sets the sixth flag.
     */
    public static class Slot5Command implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.activity.readerConfig.setDayTheme();
            target.activity.readerConfig.setThemeColor(5);
            refresh(target);
        }

        @Override
        public void refresh(ReaderSettingController target) {
            target.updateToggles(false, false, false, false, false, true, false, false, false, false);
            target.applyTheme(5);
        }
    }

    /**
     * Theme slot 4, which sets the fifth flag.
     */
    public static class Slot4Command implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.activity.readerConfig.setDayTheme();
            target.activity.readerConfig.setThemeColor(4);
            refresh(target);
        }

        @Override
        public void refresh(ReaderSettingController target) {
            target.updateToggles(false, false, false, false, true, false, false, false, false, false);
            target.applyTheme(4);
        }
    }

    /**
     * Theme slot 3, which sets the fourth flag.
     */
    public static class Slot3Command implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.activity.readerConfig.setDayTheme();
            target.activity.readerConfig.setThemeColor(3);
            refresh(target);
        }

        @Override
        public void refresh(ReaderSettingController target) {
            target.updateToggles(false, false, false, true, false, false, false, false, false, false);
            target.applyTheme(3);
        }
    }

    /**
     * Theme slot 2, which sets the third flag.
     */
    public static class Slot2Command implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.activity.readerConfig.setDayTheme();
            target.activity.readerConfig.setThemeColor(2);
            refresh(target);
        }

        @Override
        public void refresh(ReaderSettingController target) {
            target.updateToggles(false, false, true, false, false, false, false, false, false, false);
            target.applyTheme(2);
        }
    }

    /**
     * Theme slot 1, which sets the second flag.
     */
    public static class Slot1Command implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.activity.readerConfig.setDayTheme();
            target.activity.readerConfig.setThemeColor(1);
            refresh(target);
        }

        @Override
        public void refresh(ReaderSettingController target) {
            target.updateToggles(false, true, false, false, false, false, false, false, false, false);
            target.applyTheme(1);
        }
    }

    /**
     * Theme slot 0, which sets the first flag.
     */
    public static class Slot0Command implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.activity.readerConfig.setDayTheme();
            target.activity.readerConfig.setThemeColor(0);
            refresh(target);
        }

        @Override
        public void refresh(ReaderSettingController target) {
            target.updateToggles(true, false, false, false, false, false, false, false, false, false);
            target.applyTheme(0);
        }
    }

    /**
     * Opens the page style setting, or shows its warning, and then redraws the page style icon.
     */
    public static class ResetCommand implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.activity.readerConfig.openPageStyleOrWarn();
            refresh(target);
        }

        @Override
        public void refresh(ReaderSettingController target) {
            ReaderSwitches.getThemeIndex();
            // The icon always receives 0, whatever getThemeIndex returns.
            target.updatePageTurnIcon(0);
        }
    }

    /**
     * Binds the spacing seek bar to target. There is nothing to redraw afterwards.
     */
    public static class DelegateCommand implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.activity.readerConfig.bindSpacingSeekBar(target);
        }

        @Override
        public void refresh(ReaderSettingController target) {
        }
    }

    /**
     * Toggles automatic brightness, then redraws the brightness icon.
     */
    public static class FlushCommand implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.activity.readerConfig.toggleAutoBrightness();
            refresh(target);
        }

        @Override
        public void refresh(ReaderSettingController target) {
            ReaderSwitches.getThemeIndex();
            target.updateBrightnessIcon(0);
        }
    }


    /**
     * Line spacing mode 0. Modes 0, 1 and 2 share the same refresh, which passes 0 to the spacing
     * icon.
     */
    public static class Mode0Command implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.activity.readerConfig.setLineSpacing(0);
            refresh(target);
        }

        @Override
        public void refresh(ReaderSettingController target) {
            ReaderSwitches.getThemeIndex();
            target.updateSpacingIcon(0);
        }
    }

    /**
     * Line spacing mode 2.
     */
    public static class Mode2Command implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.activity.readerConfig.setLineSpacing(2);
            refresh(target);
        }

        @Override
        public void refresh(ReaderSettingController target) {
            ReaderSwitches.getThemeIndex();
            target.updateSpacingIcon(0);
        }
    }

    /**
     * Line spacing mode 1.
     */
    public static class Mode1Command implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.activity.readerConfig.setLineSpacing(1);
            refresh(target);
        }

        @Override
        public void refresh(ReaderSettingController target) {
            ReaderSwitches.getThemeIndex();
            target.updateSpacingIcon(0);
        }
    }


    /**
     * Only enlarges the font. refresh does nothing.
     */
    public static class ReleaseCommand implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.increaseFontSize();
        }

        @Override
        public void refresh(ReaderSettingController target) {
        }
    }

    /**
     * Shrinks the font. It is the only refresh here that passes the theme index on to its icon.
     */
    public static class CloseCommand implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.decreaseFontSize();
        }

        @Override
        public void refresh(ReaderSettingController target) {
            target.updateSimplifiedIcon(ReaderSwitches.getThemeIndex());
        }
    }

    /**
     * Updates the traditional-script icon, then redraws the conversion icon with 0.
     */
    public static class InitCommand implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.activity.readerConfig.updateTraditionalIcon();
            refresh(target);
        }

        @Override
        public void refresh(ReaderSettingController target) {
            target.updateConversionIcon(0);
        }
    }

    /**
     * Toggles full screen, then redraws the theme icons with 0.
     */
    public static class StopCommand implements ReaderCommand<ReaderSettingController> {

        @Override
        public void execute(ReaderSettingController target) {
            target.activity.readerConfig.toggleFullScreen();
            refresh(target);
        }

        @Override
        public void refresh(ReaderSettingController target) {
            ReaderSwitches.getThemeIndex();
            target.updateThemeIcons(0);
        }
    }
}
