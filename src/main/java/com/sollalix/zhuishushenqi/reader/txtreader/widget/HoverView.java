/*
 * A frame holding a floating element with a count badge, whose text and visibility follow the
 * topic number given to it.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zhuishushenqi.R;

public class HoverView extends FrameLayout {

    public FrameLayout hoverLayout;
    public TextView countView;

    public HoverView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context){
        // Inflated without a parent and then added, so the whole layout becomes one child of this
        // frame.
        View view = View.inflate(context, R.layout.view_hover, null);
        countView = view.findViewById(R.id.hover_count_view);
        hoverLayout = view.findViewById(R.id.hover_layout);
        addView(view);
    }

    /**
     * Zero or negative hides the badge, and 1 to 999 are shown as is. Larger numbers are capped,
     * for example 1500 shows "999+".
     */
    public void setTopicNumber(int number){
        if(number > 0) {
            countView.setVisibility(VISIBLE);
            if(number <= 999) {
                countView.setText(String.valueOf(number));
            }else{
                countView.setText("999+");
            }
        }else{
            countView.setVisibility(GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
