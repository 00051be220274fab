/*
 * Inflates a tab bar made of a Material TabLayout plus a change-tab button and a shadow image.
 * initView tints the button red and the shadow white, and wires the button to the
 * ChangeTabListener that setOnChangeTabClickListener stores. tintDrawables can be called again
 * with other colours to restyle both icons. tabViews starts out as an empty list.
 */
package com.android.zhuishushenqi.module.homebookcity.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class BookCityTabLayout extends RelativeLayout{
    public ImageView tabChangeButton;
    public ImageView tabChangeShadow;
    public TabLayout tabLayout;
    public List<TextView> tabViews;

    public Drawable tabChangeDrawable;
    public Drawable tabChangeShadowDrawable;


    public BookCityTabLayout(Context context) {
        super(context);
        initView(context);
    }

    public BookCityTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookCityTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.book_city_tab_layout, this);
        tabChangeButton = findViewById(R.id.iv_tab_change);
        tabChangeShadow = findViewById(R.id.iv_tab_change_shadow);
        tabLayout = findViewById(R.id.tab_layout);
        // changeTabListener is read at click time, so a listener set after initView still gets
        // taps. With no listener set, the tap is only tracked.
        tabChangeButton.setOnClickListener(new OnClickListener(){
            @Override
            @SensorsDataInstrumented
            public void onClick(View view)
            {
                if (changeTabListener != null) {
                    changeTabListener.onChangeTab();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The drawables are wrapped so that DrawableCompat.setTint can be applied to them.
        tabChangeDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_book_city_tab_change));
        tabChangeShadowDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_book_city_tab_change_shadow));
        tintDrawables(ContextCompat.getColor(context, R.color.bt_red_EE), ContextCompat.getColor(context, R.color.white));
        tabViews = new ArrayList<>();
    }

    /**
     * Needs both drawables and both image views from initView. After tinting, the drawables are
     * set on the views again so the views display the tinted versions.
     */
    public final void tintDrawables(int colorChange, int colorShadow) {
        DrawableCompat.setTint(tabChangeDrawable, colorChange);
        DrawableCompat.setTint(tabChangeShadowDrawable, colorShadow);
        tabChangeButton.setImageDrawable(tabChangeDrawable);
        tabChangeShadow.setImageDrawable(tabChangeShadowDrawable);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }


    /**
     * Does nothing if the shadow view was not found. A false value uses GONE, so the shadow takes
     * no space.
     */
    public void setIvTabChangeShadowVisiable(boolean visiable){
        if (tabChangeShadow != null){
            tabChangeShadow.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stays null until setOnChangeTabClickListener is called.
     */
    public ChangeTabListener changeTabListener;

    public void setOnChangeTabClickListener(ChangeTabListener changeTabListener){
        this.changeTabListener = changeTabListener;
    }

    public interface ChangeTabListener {
        void onChangeTab();
    }
}
