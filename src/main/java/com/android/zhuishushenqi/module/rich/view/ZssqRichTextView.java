/*
 * An abstract vertical LinearLayout that reads padding, text size, colour, line spacing and
 * maximum lines from XML attributes at construction, keeping built-in defaults for attributes that
 * are absent. It applies the padding itself and leaves drawing the span of type T to subclasses.
 * setRichText clears the old children first and calls bindData only with a non-null value, so null
 * just empties the view.
 */
package com.android.zhuishushenqi.module.rich.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixlefen.BaseSpan;
import com.ixlefen.BitmapUtils3;
import com.zhuishushenqi.R;

public abstract class ZssqRichTextView<T extends BaseSpan> extends LinearLayout {

    public Context context;
    public LayoutInflater inflater;

    // 布局属性
    public int paddingTop = BitmapUtils3.dpToPixels(5);
    public int paddingBottom = BitmapUtils3.dpToPixels(5);
    public int paddingLeft = BitmapUtils3.dpToPixels(5);
    public int paddingRight = BitmapUtils3.dpToPixels(5);
    /**
     * Read as a plain integer with no unit applied here.
     */
    public int textSize = 8;
    public int textColor = 0xff000000; // 默认黑色
    /**
     * Read with getDimension, so the pixel value keeps its fraction.
     */
    public float lineSpacingAdd = BitmapUtils3.dpToPixels(3); // 默认行间距
    public float lineSpacingMult = 1.1f; // 行距倍数
    /**
     * Only stored here, for subclasses to apply.
     */
    public int maxLines = 4; // 默认最大行数

    public ZssqRichTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ZssqRichTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ZssqRichTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * All three constructors end here. With null attrs, every field keeps its default.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ZssqRichTextView);
        paddingTop = ta.getDimensionPixelSize(R.styleable.ZssqRichTextView_sp_padding_top, paddingTop);
        paddingBottom = ta.getDimensionPixelSize(R.styleable.ZssqRichTextView_sp_padding_bottom, paddingBottom);
        paddingLeft = ta.getDimensionPixelSize(R.styleable.ZssqRichTextView_sp_padding_left, paddingLeft);
        paddingRight = ta.getDimensionPixelSize(R.styleable.ZssqRichTextView_sp_padding_right, paddingRight);
        textSize = ta.getInt(R.styleable.ZssqRichTextView_sp_text_size, textSize);
        textColor = ta.getColor(R.styleable.ZssqRichTextView_sp_text_color, textColor);
        lineSpacingAdd = ta.getDimension(R.styleable.ZssqRichTextView_sp_line_spacing_add, lineSpacingAdd);
        lineSpacingMult = ta.getFloat(R.styleable.ZssqRichTextView_sp_line_spacing_mult, lineSpacingMult);
        maxLines = ta.getInt(R.styleable.ZssqRichTextView_sp_text_maxLines, maxLines);
        ta.recycle();

        setOrientation(VERTICAL);
        // Padding from the fields replaces any padding the LinearLayout constructor applied from
        // attrs.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void setRichText(T richText) {
        // Clearing first means repeated calls don't stack children.
        removeAllViews();
        if (richText ==null){
            return;
        }
        bindData(richText);
    }

    public abstract void bindData(T richText);

}
