/*
 * Manages text selection on the current page of a HorizontalReaderView, using each character
 * ItemInfo's hasExposed flag to mark it as selected and redrawing the page after changes.
 * onTouchEvent must record the down position before selectAtTouch hit-tests it, picks the touched
 * character and widens the selection to the range given by ContentUtils2.getLineRange.
 * extendSelection then moves one end of the selection to a reported character, with selectionStart
 * ending at the lower startTime. Two lazily created popups mark the ends, and the listener reached
 * through the page controller's gesture helper hears of rect changes and is resumed when a popup
 * hides.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderView;

/**
 * 描 述：页面的选择
 */
public class ReaderSelectionController implements BaseSelectionHandlePopup.OnSelectionListener {
    public Context context;
    /**
     * Created once on the first showHandles call and reused; dismissing it also dismisses
     * endHandle and clears the selection.
     */
    public SelectionHandlePopup startHandle;
    public ReaderCopyPopup endHandle;
    /**
     * Set on ACTION_DOWN in onTouchEvent and read by selectAtTouch, so a down event must arrive
     * before selectAtTouch runs.
     */
    public float touchDownX = 0;
    public float touchDownY = 0;
    public float touchX = 0;
    public float touchY = 0;
    public ItemInfo selectionStart;
    public ItemInfo selectionEnd;

    /**
     * The startTime of the last character hit by selectAtTouch, passed to markRange to find the
     * range to select.
     */
    public long anchorIndex = 0;

    public HorizontalReaderView readerView;
    public ReaderConfig config;

    public ReaderSelectionController(Context context, HorizontalReaderView readerView, ReaderConfig config) {
        this.context = context;
        this.config = config;
        this.readerView = readerView;
    }

    @Override
    public void onHide() {
        // Resumes the reader through the gesture helper's listener when a popup hides; does
        // nothing if no listener is reachable.
        ReaderListener l = getSelectionListener();
        if (l != null) {
            l.onReaderResume();
        }
    }

    @Override
    public void onSelectionChanged() {
        // Requires selectionStart and selectionEnd to be non-null, as both are dereferenced.
        notifySelection(selectionStart.visibleRect, selectionEnd.visibleRect);
    }

    /**
     * Clears hasExposed on every title and line character, then redraws even when there is no
     * current page; selectionStart and selectionEnd keep their values.
     */
    public void clearSelection() {
        TextPage current = getCurrentPage();
        if (current != null) {
            if (current.hasTitle && current.titleChars != null) {
                for (ItemInfo item : current.titleChars) {
                    item.hasExposed = false;
                }
            }

            for (LayoutInfo layout : current.lines) {
                for (ItemInfo item : layout.items) {
                    item.hasExposed = false;
                }
            }
        }
        refreshPage();
    }

    /**
     * 标记字符区间
     */
    public ItemInfo[] markRange(TextPage page, long touchTextIndex) {
        if (page == null) {
            return null;
        }
        ItemInfo[] startAndEndItem = new ItemInfo[2];
        // Range is [start, end): for a range of {10, 25}, characters 10 through 24 are flagged,
        // the start item is the one at 10 and the end item the one at 24.
        int[] range = ContentUtils2.getLineRange(page.text, (int) touchTextIndex);
        if (range == null) {
            return null;
        }
        for (LayoutInfo layout : page.lines) {
            for (ItemInfo item : layout.items) {
                // Either slot stays null when no character has that startTime, so callers must
                // check both entries; title characters are not scanned here.
                if (item.startTime == range[0]) {
                    startAndEndItem[0] = item;
                }
                if (item.startTime == (range[1] - 1)) {
                    startAndEndItem[1] = item;
                }
                if (item.startTime >= range[0] && item.startTime < range[1]) {
                    item.hasExposed = true;
                } else {
                    item.hasExposed = false;
                }
            }
        }
        return startAndEndItem;
    }

    public void selectAtTouch() {
        boolean hasSelectItem = false;
        ItemInfo startEndItem = null;
        Rect visibleRect = null;
        selectionStart = null;
        selectionEnd = null;
        // Line space is converted from dp to pixels so half of it can widen each character's
        // vertical hit area.
        int lineSpace = DensityUtils2.dpToPx(context, config.getLineSpace());
        TextPage current = getCurrentPage();
        if (current != null) {
            if (current.hasTitle && current.titleChars != null) {
                for (ItemInfo item : current.titleChars) {
                    visibleRect = item.visibleRect;
                    // A hit needs x within [left, right] and y within [top - lineSpace/2, bottom +
                    // lineSpace/2]; for example, with lineSpace 10, top 100 and bottom 140, y from
                    // 95 to 145 counts.
                    if (touchDownX < visibleRect.left || touchDownX > visibleRect.right
                            || touchDownY < (visibleRect.top - lineSpace / 2) || touchDownY > (visibleRect.bottom + lineSpace / 2)) {
                        item.hasExposed = false;
                    } else {
                        item.hasExposed = true;
                        hasSelectItem = true;
                        startEndItem = item;
                        selectionStart = item;
                        selectionEnd = item;
                        // If several characters contain the touch point, the last one scanned wins
                        // because each hit overwrites these fields.
                        anchorIndex = startEndItem.startTime;
                    }
                }
            }

            for (LayoutInfo layout : current.lines) {
                for (ItemInfo item : layout.items) {
                    visibleRect = item.visibleRect;
                    if (touchDownX < visibleRect.left || touchDownX > visibleRect.right
                            || touchDownY < (visibleRect.top - lineSpace / 2) || touchDownY > (visibleRect.bottom + lineSpace / 2)) {
                        item.hasExposed = false;
                    } else {
                        item.hasExposed = true;
                        hasSelectItem = true;
                        startEndItem = item;
                        selectionStart = item;
                        selectionEnd = item;
                        anchorIndex = startEndItem.startTime;
                    }
                }
            }
        }

        if (hasSelectItem) {
            // Widens the single hit character to its whole range; title hit flags set above are
            // not touched by markRange.
            ItemInfo[] result = markRange(current, anchorIndex);
            if (result == null) {
                // Returning here skips the vibration, the handles and the redraw.
                return;
            }
            vibrate2(30);
            // Falls back to the rect of the last character scanned when markRange did not find
            // both ends.
            Rect startRect = visibleRect;
            Rect endRect = visibleRect;
            if (result != null && result.length == 2 && result[0] != null && result[1] != null) {
                startRect = result[0].visibleRect;
                endRect = result[1].visibleRect;
            }
            showHandles(startRect, endRect);
            notifySelection(selectionStart.visibleRect, selectionEnd.visibleRect);
        }
        refreshPage();
    }

    public void extendSelection(ItemInfo clickInfo, int stage) {
        TextPage current = getCurrentPage();
        // Nothing changes if the clicked character is the current start, either end is unset, or
        // the page has no lines.
        if (clickInfo == null || selectionStart == null || selectionEnd == null
                || clickInfo.startTime == selectionStart.startTime
                || current == null
                || current.lines == null || current.lines.isEmpty()) {
            return;
        }
        if (stage == 1) {
            // With stage 1 the two ends are swapped first, so the old end becomes the fixed start
            // and the clicked character replaces the old start.
            ItemInfo item = selectionEnd;
            selectionEnd = selectionStart;
            selectionStart = item;
        }
        // Orders the range so selectionStart holds the lower startTime; for example, with the
        // start at 40 and a click at 12, selectionStart becomes the character at 12 and clickInfo
        // the one at 40.
        if (clickInfo.startTime < selectionStart.startTime) {
            ItemInfo item = clickInfo;
            clickInfo = selectionStart;
            selectionStart = item;
        }
        if (current.hasTitle && current.titleChars != null) {
            for (ItemInfo info : current.titleChars) {
                // Both ends are inclusive here, unlike the exclusive end in markRange.
                if (info.startTime >= selectionStart.startTime && info.startTime <= clickInfo.startTime) {
                    info.hasExposed = true;
                } else {
                    info.hasExposed = false;
                }
            }
        }

        for (LayoutInfo layout : current.lines) {
            for (ItemInfo info : layout.items) {
                if (info.startTime >= selectionStart.startTime && info.startTime <= clickInfo.startTime) {
                    info.hasExposed = true;
                } else {
                    info.hasExposed = false;
                }
            }
        }

        showHandles(selectionStart.visibleRect, clickInfo.visibleRect);
        // Set after the handles move, so selectionEnd always holds the higher startTime of the two
        // ends.
        selectionEnd = clickInfo;
        refreshPage();
    }

    /**
     * 获取当前页面
     */
    public TextPage getCurrentPage() {
        // Returns null unless the page controller is a HorizontalReaderPresenter with a non-null
        // pageManager.
        TextPage current = null;
        if (readerView != null) {
            HorizontalReaderPresenter presenter = null;
            BasePageView pageView = readerView.getPageController();
            if (pageView != null) {
                if (pageView instanceof HorizontalReaderPresenter) {
                    presenter = (HorizontalReaderPresenter) pageView;
                }
                if (presenter != null && presenter.pageManager != null) {
                    current = presenter.pageManager.getCurrentPage();
                }
            }
        }
        return current;
    }

    public ReaderListener getSelectionListener() {
        // Walks pageController, gestureHelper and listener, returning null at the first missing
        // link.
        if (readerView != null && readerView.pageController != null
                && readerView.pageController.gestureHelper != null
                && readerView.pageController.gestureHelper.listener != null) {
            return readerView.pageController.gestureHelper.listener;
        }
        return null;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Multi-pointer events are ignored but still consumed, because the method always returns
        // true.
        if (event.getPointerCount() == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each new press clears longPressing; move and up positions are recorded only
                    // after it has been set again.
                    readerView.longPressing = false;
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (readerView.longPressing) {
                        touchX = event.getX();
                        touchY = event.getY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (readerView.longPressing) {
                        touchX = event.getX();
                        touchY = event.getY();
                    }
                    break;
            }
        }

        return true;
    }

    public void showHandles(Rect startRect, Rect endRect) {
        if (startHandle == null) {
            startHandle = new SelectionHandlePopup(context, readerView, config);
            startHandle.setSelectionListener(this);
            startHandle.setOnDismissListener(new PopupDismissListener());
        }
        if (endHandle == null) {
            endHandle = new ReaderCopyPopup(context, readerView, config);
            endHandle.setSelectionListener(this);
        }

        // Works on copies so the status bar offset does not alter the characters' own visibleRect
        // values.
        Rect startRectCopy = new Rect(startRect);
        Rect endRectCopy = new Rect(endRect);
        // When the reader view is not full height, the rects are shifted down by the status bar
        // height; for example, a top of 200 with a status bar of 60 becomes 260.
        if (!readerView.hasFullHeight()) {
            int statusBarHeight = ReaderScreenUtils.getStatusBarHeight(context);
            startRectCopy.top = startRectCopy.top + statusBarHeight;
            startRectCopy.bottom = startRectCopy.bottom + statusBarHeight;
            endRectCopy.top = endRectCopy.top + statusBarHeight;
            endRectCopy.bottom = endRectCopy.bottom + statusBarHeight;
        }

        // Handles that are already visible are moved rather than shown again.
        if(startHandle.isShowing()){
            startHandle.updatePosition(startRectCopy);
        }else{
            startHandle.showAtRect(startRectCopy);
        }
        if(endHandle.isShowing()){
            endHandle.updatePosition(endRectCopy);
        }else {
            endHandle.showAtRect(endRectCopy);
        }

    }

    @Override
    public void onSelectionStart() {

    }

    public class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Dismissing the start handle also closes the end popup, so the two never stay apart
            // on screen.
            if(endHandle != null && endHandle.isShowing()){
                endHandle.dismiss();
            }
            clearSelection();
        }
    }

    public void vibrate2(int milliseconds) {
        // API 26 and later use a one-shot VibrationEffect with amplitude 10 on the platform's 1 to
        // 255 scale; older versions call the duration-only vibrate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            VibrationEffect effect =
                    VibrationEffect.createOneShot(milliseconds, 10);
            vibrator.vibrate(effect);

        } else {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(milliseconds);
        }
    }

    public void notifySelection(Rect startRect, Rect endRect) {
        ReaderListener l = getSelectionListener();
        if (l != null) {
            // Skipped when no listener is reachable through the gesture helper.
            l.onVisibleRectChanged(startRect, endRect);
        }
    }

    /**
     * 刷新页面
     */
    public void refreshPage() {
        // Redraws through the same presenter path as getCurrentPage and does nothing if any step
        // is missing.
        if (readerView != null && readerView.getPageController() != null) {
            HorizontalReaderPresenter presenter = null;
            BasePageView pageView = readerView.getPageController();
            if (pageView instanceof HorizontalReaderPresenter) {
                presenter = (HorizontalReaderPresenter) pageView;
            }
            if (presenter != null && presenter.pageManager != null) {
                presenter.pageManager.redrawCurrent();
            }
        }
    }
}
