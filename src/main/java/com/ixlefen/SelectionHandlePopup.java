package com.ixlefen;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;

import com.peltario.txtreader.lib.R;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderView;

/** The handle at the start of the text selection, shown above the selection's first character. */
public class SelectionHandlePopup extends BaseSelectionHandlePopup {
    public SelectionHandlePopup(Context context, HorizontalReaderView readerView, ReaderConfig config) {
        super(context, readerView, config);
        setOutsideTouchable(false);
    }

    @Override
    public int getIconResId() {
        return R.drawable.sdk_reader_copy_down;
    }

    /** The start handle has no menu item. */
    @Override
    public void onMenuItemClick(ItemInfo item) {
    }

    /** Centred on rect.left, with its bottom at rect.top. */
    public void showAtRect(Rect rect) {
        showAtLocation(readerView, Gravity.NO_GRAVITY, rect.left - getPopupWidth() / 2, rect.top - getPopupHeight());
    }

    public void updatePosition(Rect rect) {
        update(rect.left - getPopupWidth() / 2, rect.top - getPopupHeight(), -1, -1);
    }

    private int getPopupHeight() {
        getContentView().measure(android.view.View.MeasureSpec.UNSPECIFIED, android.view.View.MeasureSpec.UNSPECIFIED);
        return getContentView().getMeasuredHeight();
    }
}
