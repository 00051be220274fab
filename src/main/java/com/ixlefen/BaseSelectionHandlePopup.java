package com.ixlefen;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderView;

/**
 * A handle of the text selection over the paged reader: a small popup showing the subclass's
 * icon. Pressing it starts a selection change, releasing it ends the change (a tap without a drag
 * is a click on the handle's menu item), and dismissing it hides the selection.
 */
public abstract class BaseSelectionHandlePopup extends PopupWindow {
    /** What the selection is told by its handles. */
    public interface OnSelectionListener {
        void onSelectionStart();

        void onSelectionChanged();

        void onHide();
    }

    public final Context context;
    public final HorizontalReaderView readerView;
    public final ReaderConfig config;
    public OnSelectionListener selectionListener;
    private final ImageView icon;
    private float downX;
    private float downY;

    public BaseSelectionHandlePopup(Context context, HorizontalReaderView readerView, ReaderConfig config) {
        super(context);
        this.context = context;
        this.readerView = readerView;
        this.config = config;
        icon = new ImageView(context);
        icon.setImageResource(getIconResId());
        icon.setOnTouchListener(this::onIconTouch);
        setContentView(icon);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public abstract int getIconResId();

    public abstract void onMenuItemClick(ItemInfo item);

    public void setSelectionListener(OnSelectionListener listener) {
        this.selectionListener = listener;
    }

    /** The popup's width in pixels, measured from its icon. */
    public int getPopupWidth() {
        icon.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return icon.getMeasuredWidth();
    }

    private boolean onIconTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                if (selectionListener != null) {
                    selectionListener.onSelectionStart();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int slop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
                if (Math.abs(event.getRawX() - downX) < slop && Math.abs(event.getRawY() - downY) < slop) {
                    onMenuItemClick(null);
                } else if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (selectionListener != null) {
            selectionListener.onHide();
        }
    }
}
