/*
 * Centred horizontal refreshing indicator: an image running the shelf_animation frame animation
 * beside a small text label showing a randomly chosen line from refresh_text_array.
 * startRefreshing shows the view, starts the animation and picks the text. stopRefreshing hides
 * the view and stops the animation.
 */
package com.ixrenia.fancypulltorefresh;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

public class RefreshingView extends LinearLayout {

    public ImageView imageView;
    public AnimationDrawable animation;
    public TextView textView;
    public String[] texts;

    public RefreshingView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Final so that subclasses can't override a method the constructors call.
     */
    public final void initViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        addView(imageView);
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.leftMargin = 35;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.shelf_animation);
        animation = (AnimationDrawable) imageView.getDrawable();

        textView = new TextView(context);
        addView(textView);
        layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.leftMargin = 15;
        layoutParams.rightMargin = 15;
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(Color.parseColor("#835451"));
        // The int overload sets the size in scaled pixels, so 12 follows the user's font scale.
        textView.setTextSize(12);

        final Resources res = context.getResources();
        texts = res.getStringArray(R.array.refresh_text_array);
    }

    public RefreshingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void startRefreshing() {
        setVisibility(VISIBLE);
        animation.start();
        try {
            final Random random = new Random();
            // nextInt(99) gives 0 to 98, so only the first 99 entries can be shown. With a shorter
            // array, an out-of-range index throws, is caught and printed, and the previous text
            // stays.
            int index = random.nextInt(99);
            textView.setText(texts[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopRefreshing() {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        setVisibility(GONE);
        animation.stop();
    }

}
