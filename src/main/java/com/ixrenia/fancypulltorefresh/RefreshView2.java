/*
 * Horizontal, vertically centred row that pairs an image showing the shelf_animation frame
 * animation with a text label. It only builds the views; starting the animation and setting the
 * text are left to callers through its public fields.
 */
package com.ixrenia.fancypulltorefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RefreshView2 extends LinearLayout {

    public ImageView imageView;
    public final AnimationDrawable animation;
    public TextView textView;

    public RefreshView2(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        imageView = new ImageView(context);
        addView(imageView);
        // The cast works because addView has just given the child generated LinearLayout params;
        // read before addView, they would be null.
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.leftMargin = 20;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.shelf_animation);
        // The cast holds only while shelf_animation is an animation-list drawable. The margins set
        // above are in pixels.
        animation = (AnimationDrawable) imageView.getDrawable();

        textView = new TextView(context);
        addView(textView);
        layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.leftMargin = 20;
        layoutParams.rightMargin = 20;
        textView.setLayoutParams(layoutParams);
    }

}
