/*
 * Text badge for a bookshelf item whose look is chosen by an integer type. setType stores the type
 * and calls update, which for types 1 to 5 sets a fixed flag size, a background, a text color and
 * a caption. Type 0 hides the badge but keeps its space.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhuishushenqi.R;

public class BookShelfFlagView extends TextView {

    /**
     * 0 means no flag, and 1 to 5 are the styled cases in update. Any other value keeps the
     * previous styling but still makes the view visible.
     */
    public int type;
    public final Drawable redCircleDrawable;

    public BookShelfFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts GONE, so the badge takes no space until setType is called.
        setVisibility(GONE);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_10));
        redCircleDrawable = getResources().getDrawable(R.drawable.shelf_red_circle);
    }

    private void update() {
        switch (type) {
            case 1:
                applyFlagSize();
                setBackgroundResource(R.drawable.shelf_prom_btn);
                setTextColor(Color.parseColor("#FFFFFF"));
                setText("推广");
                break;
            case 2:
                applyFlagSize();
                setBackgroundResource(R.drawable.shelf_broadcast_btn);
                setTextColor(Color.parseColor("#FFFFFF"));
                setText("公告");
                break;

            case 3:
                applyFlagSize();
                setBackgroundResource(R.drawable.shelf_book_update_btn);
                setTextColor(Color.parseColor("#FFFFFF"));
                setText("更新");
                break;
            case 5: //完结
                applyFlagSize();
                setBackgroundResource(R.drawable.shelf_serial_flag_bg);
                setTextColor(Color.parseColor("#FF0C2E45"));
                setText("完结");
                break;
            case 4:
                applyFlagSize();
                setBackgroundResource(R.drawable.shelf_feed_flag_bg);
                setTextColor(Color.parseColor("#FFFFFF"));
                setText("待杀");
                break;
        }

        // INVISIBLE rather than GONE keeps the badge's slot in the layout once a type has been
        // set.
        if (type == 0) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public final void applyFlagSize() {
        final Resources resources = getResources();
        int width = resources.getDimensionPixelSize(R.dimen.dp_28);
        int height = resources.getDimensionPixelSize(R.dimen.dp_17);
        // Layout params exist only after the view has been given them, e.g. by inflation into a
        // parent, so a styled type must be set after that.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
    }

    public int getType() {
        return type;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only delegates to TextView's own measuring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Each call restyles the view at once, even if the type has not changed.
     */
    public void setType(int type) {
        this.type = type;
        update();
    }
}
