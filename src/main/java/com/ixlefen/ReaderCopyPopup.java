/*
 * Copy-selection popup over a HorizontalReaderView that forwards menu clicks to the view's menu
 * listener and places itself below a selection rect, centred on the rect's right edge.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;

import com.peltario.txtreader.lib.R;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderView;

public class ReaderCopyPopup extends BaseSelectionHandlePopup {
    public ReaderCopyPopup(Context context, HorizontalReaderView readerView, ReaderConfig menuManager) {
        super(context, readerView, menuManager);
        setOutsideTouchable(false);
    }

    @Override
    public void onMenuItemClick(ItemInfo item) {
        // The click is dropped when there is no view or no listener.
        if (this.readerView != null && this.readerView.getMenuListener() != null) {
            this.readerView.getMenuListener().onMenuClick(item, 2);
        }
    }

    @Override
    public int getIconResId() {
        return R.drawable.sdk_reader_copy_down;
    }

    /*以rect的right为表面中心，上下顶部（rect.bottom）为表面高度*/
    public void showAtRect(Rect rect) {
        showAtLocation(readerView, Gravity.NO_GRAVITY, rect.right - getPopupWidth() / 2, rect.bottom);
    }

    public void updatePosition(Rect rect) {
        // Passing -1 for width and height keeps the popup's current size, so only its position
        // moves.
        update(rect.right - getPopupWidth() / 2, rect.bottom, -1, -1);
    }
}
