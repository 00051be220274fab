/*
 * Shows a typing counter as "count / limit" across three TextViews inflated from layout_edit_num.
 * The attribute-based constructors read the limit, the two colors and the text size from
 * EditInputNum and then inflate; setInputNum recolors the counter and enlarges the count once it
 * passes the limit.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zhuishushenqi.R;

public class EditNumView extends FrameLayout {
    public TextView inputNumView;
    public TextView splitLineView;
    public TextView outLimitNumView;
    /**
     * Set to 0 when attributes are read; setInputNum does not update it, so updateViews always
     * shows this value.
     */
    public int inputNum;
    public int maxLimit;
    public int normalColor;
    public int outLimitColor;
    /**
     * Held in scaled-pixel units, because TextView.setTextSize(float) interprets its argument as
     * sp.
     */
    public float textSize;

    public EditNumView(@NonNull Context context) {
        super(context);
        // This constructor skips initAttributes, so maxLimit, both colors and textSize keep their
        // zero defaults when the views are inflated.
        initViews(context);
    }

    public EditNumView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public EditNumView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Always uses the normal color, even when the count is over the limit.
     */
    public final void updateViews() {
        this.inputNumView.setText(String.valueOf(this.inputNum));
        this.outLimitNumView.setText(String.valueOf(this.maxLimit));
        this.inputNumView.setTextColor(this.normalColor);
        this.outLimitNumView.setTextColor(this.normalColor);
        this.splitLineView.setTextColor(this.normalColor);
        this.inputNumView.setTextSize(textSize);
        this.outLimitNumView.setTextSize(textSize);
        this.splitLineView.setTextSize(textSize);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_edit_num, this);
        this.inputNumView = findViewById(R.id.tv_input_num);
        this.splitLineView = findViewById(R.id.split_line);
        this.outLimitNumView = findViewById(R.id.out_limit_num);
        updateViews();
    }

    @SuppressLint({"Recycle", "CustomViewStyleable"})
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EditInputNum);
        this.inputNum = 0;
        this.maxLimit = array.getInt(R.styleable.EditInputNum_max_limit, 50);
        this.normalColor = array.getColor(R.styleable.EditInputNum_normal_color, -3618868);
        this.outLimitColor = array.getColor(R.styleable.EditInputNum_out_limit_color, -1161403);
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // getDimension returns pixels, so dividing by scaledDensity converts the size back to sp;
        // for example, at a scaledDensity of 3 the default of 39 px becomes 13.
        this.textSize = array.getDimension(R.styleable.EditInputNum_text_size, 13f * scaledDensity) / scaledDensity;
        initViews(context);
    }

    public void setInputNum(int inputNum) {
        this.inputNumView.setText(String.valueOf(inputNum));
        // A count equal to the limit still counts as normal. With a limit of 50 and a textSize of
        // 13, a count of 51 switches all three views to outLimitColor and draws only the count at
        // 15.6.
        if (inputNum <= this.maxLimit) {
            this.inputNumView.setTextColor(this.normalColor);
            this.inputNumView.setTextSize(textSize);
            this.outLimitNumView.setTextColor(this.normalColor);
            this.outLimitNumView.setTextSize(textSize);
            this.splitLineView.setTextColor(this.normalColor);
            this.splitLineView.setTextSize(textSize);
        } else {
            float largerSize = textSize * 1.2f;
            this.inputNumView.setTextColor(this.outLimitColor);
            this.inputNumView.setTextSize(largerSize);
            this.outLimitNumView.setTextColor(this.outLimitColor);
            this.outLimitNumView.setTextSize(textSize);
            this.splitLineView.setTextColor(this.outLimitColor);
            this.splitLineView.setTextSize(textSize);
        }
    }
}
