package com.ixlefen;

/** Redraws the reader menu's bars (ReaderBottomViews) in the theme and night mode in use. */
public class MenuActionDispatcher extends ActionDispatcher<ReaderBottomViews> {

    /** The menu has just been built: its bars take the reader's theme. */
    public static class AttachAction implements ReaderCommand<ReaderBottomViews> {

        @Override
        public void execute(ReaderBottomViews target) {
            refresh(target);
        }

        @Override
        public void refresh(ReaderBottomViews target) {
            target.applyTheme(ReaderSwitches.getThemeIndex());
        }
    }

    /** Night mode has been switched: the bars are drawn again in the new mode. */
    public static class NightModeAction implements ReaderCommand<ReaderBottomViews> {

        @Override
        public void execute(ReaderBottomViews target) {
            refresh(target);
        }

        @Override
        public void refresh(ReaderBottomViews target) {
            target.applyTheme(ReaderSwitches.getThemeIndex());
        }
    }
}
