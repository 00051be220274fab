/*
 * Maps taps on the reader screen to page actions or to opening the reader menu, and keeps the menu
 * view it creates so later calls can hide or update it. onTouchEvent reads the page style from the
 * activity's reader config and sends raw screen coordinates to a vertical or a horizontal tap map.
 * It returns false in every case. createMenu attaches a new menu to the activity's root layout,
 * using the controller's ReaderContext as its listener.
 */
package com.ixlefen;

import android.view.MotionEvent;

import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.MenuLayoutReaderView;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.view.TxtReaderView;

public class ReaderMenuController {
    public ReaderNewActivity activity;
    public MenuLayoutReaderView menuView;
    public ReaderContext intentLoader;

    public ReaderMenuController(ReaderNewActivity readerNewActivity, ReaderContext readerContext) {
        this.activity = readerNewActivity;
        this.intentLoader = readerContext;
    }

    /**
     * This status index is handed to the menu. A random user gives 2 first, then book mode 15
     * gives 3, then a local book gives 1, and anything else gives 0.
     */
    public int getLayoutMode() {
        if (this.activity.bookInfo.isRandomUser()) {
            return 2;
        }
        ReaderNewActivity readerNewActivity = this.activity;
        if (readerNewActivity.bookInfo.mode == 15) {
            return 3;
        }
        return readerNewActivity.isLocalBook ? 1 : 0;
    }

    public boolean isMenuClosed() {
        MenuLayoutReaderView menuLayoutReaderView = this.menuView;
        // True when no menu has been created yet or the last one created is detached.
        return menuLayoutReaderView == null || (menuLayoutReaderView != null && menuLayoutReaderView.isDetached());
    }

    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        ReaderConfig config = this.activity.readController.getReaderConfig();
        if (config != null) {
            if (config.getPageStyle() == PageStyle.SCROLL_VERTICAL) {
                handleVerticalTap(x, y);
            } else {
                handleHorizontalTap(x, y);
            }
        }
        return false;
    }

    public MenuLayoutReaderView createMenu() {
        // Each call builds and attaches a new menu and replaces the stored reference; an earlier
        // menu is not hidden here.
        this.menuView = MenuLayoutReaderView.createAndAttach(this.activity.rootLayout, this.activity.bookInfo.bookId, this.activity.bookInfo.bookTitle).setTitle(this.activity.bookInfo.bookTitle).setTopicCount(ReaderManager.getInstance().getUnreadPostCount()).setStatusIndex(getLayoutMode()).setListener(this.intentLoader);
        return this.menuView;
    }

    public final void handleVerticalTap(float x, float y) {
        int screenHeight = ReaderScreenUtils.getScreenHeight(this.activity);
        // The height is split into thirds: the top third calls nextPage, the middle opens the menu
        // and the bottom refreshes. Taps exactly on a boundary match no branch. For example,
        // height 1800 gives i=600, and a tap at y=600 does nothing.
        int i = screenHeight / 3;
        if (y < i) {
            TxtReaderView txtReaderView = this.activity.txtReaderView;
            if (txtReaderView != null) {
                txtReaderView.nextPage();
                return;
            }
            return;
        }
        if (y > i && y < i * 2) {
            try {
                createMenu();
            } catch (Exception e) {
                // Failures in menu creation are rethrown unchecked, so they propagate out of
                // onTouchEvent.
                throw new RuntimeException(e);
            }
        } else if (y > i * 2) {
            TxtReaderView txtReaderView2 = this.activity.txtReaderView;
            if (txtReaderView2 != null) {
                txtReaderView2.refresh();
            }
        }
    }

    public final void handleHorizontalTap(float x, float y) {
        int screenWidth = ReaderScreenUtils.getScreenWidth(this.activity);
        int screenHeight = ReaderScreenUtils.getScreenHeight(this.activity);
        int i = screenWidth / 3;
        // Width is split into thirds and height into quarters. The left third, or the top quarter
        // of the left two thirds, counts as a page tap. With the switch on this refreshes,
        // otherwise it calls nextPage. For example, width 1080 and height 1920 give i=360 and a
        // quarter of 480, so a tap at (500,300) is a page tap.
        if ((x < i * 2 && y < screenHeight / 4) || x < i) {
            if (this.activity.txtReaderView != null) {
                if (ReaderSwitches.isTapPageTurnEnabled()) {
                    this.activity.txtReaderView.refresh();
                    return;
                } else {
                    this.activity.txtReaderView.nextPage();
                    return;
                }
            }
            return;
        }
        // The central block lies strictly between the thirds and between one and three quarters of
        // the height. With width 1080 and height 1920, a tap at (500,1000) opens the menu.
        if (x > i && x < i * 2 && y > screenHeight / 4 && y < (screenHeight / 4) * 3) {
            try {
                createMenu();
                return;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if ((x <= i || y <= (screenHeight / 4) * 3) && x <= i * 2) {
            return;
        }
        TxtReaderView txtReaderView2 = this.activity.txtReaderView;
        if (txtReaderView2 != null) {
            txtReaderView2.refresh();
        }
    }

    public void dismissMenu() {
        MenuLayoutReaderView menuLayoutReaderView = this.menuView;
        // Does nothing when no menu has been created.
        if (menuLayoutReaderView != null) {
            menuLayoutReaderView.hideMenu();
        }
    }

    public void refreshMenu() {
        MenuLayoutReaderView menuLayoutReaderView = this.menuView;
        // Like dismissMenu, this is a no-op until createMenu has run, and it acts on the most
        // recently created menu.
        if (menuLayoutReaderView != null) {
            menuLayoutReaderView.showFontGuide();
        }
    }

    public void closeMenuIfOpen() {
        // Only an attached menu gets startAudioAnimation; no menu is created here.
        if (!isMenuClosed()) {
            this.menuView.startAudioAnimation();
        }
    }
}
