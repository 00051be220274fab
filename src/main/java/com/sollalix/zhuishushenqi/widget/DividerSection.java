/*
 * Lays out a 1 px divider along the bottom edge and a full-size content frame that starts hidden.
 * The divider's background comes from the divider_drawable attribute or the find_divider drawable,
 * and setDividerMatchParent replaces it with the list_divider colour. showContent makes the frame
 * visible and returns it for the caller to fill. The frame is added after the divider, so it draws
 * over it.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixlefen.SharedPreferencesUtil;
import com.zhuishushenqi.R;

public class DividerSection extends RelativeLayout
{
	public final Drawable dividerDrawable;
	public final View dividerView;
	public final FrameLayout contentLayout;

	public DividerSection(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);

		// Created before applyDivider, which sets its background; dividerDrawable must also be
		// read before that call.
		dividerView = new View(paramContext);
		TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.DividerSection);
		dividerDrawable = localTypedArray.getDrawable(R.styleable.DividerSection_divider_drawable);
		applyDivider();
		localTypedArray.recycle();

		// Width -1 matches the parent and height is 1 px; rule 12 aligns the divider to the
		// parent's bottom.
		RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(-1, 1);
		localLayoutParams1.addRule(12);
		this.dividerView.setLayoutParams(localLayoutParams1);
		addView(this.dividerView);
		this.contentLayout = new FrameLayout(paramContext);
		RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
		this.contentLayout.setLayoutParams(localLayoutParams2);
		addView(this.contentLayout);
		// 8 is GONE, so the frame takes no space until showContent sets it to 0, VISIBLE.
		this.contentLayout.setVisibility(8);
	}

	public  void applyDivider()
	{
		if (this.dividerDrawable != null){
			this.dividerView.setBackgroundDrawable(this.dividerDrawable);
		}else if (SharedPreferencesUtil.getBoolean2(getContext(), "customer_night_theme", false)){
			this.dividerView.setBackgroundResource(R.drawable.find_divider);
		}else{
			this.dividerView.setBackgroundResource(R.drawable.find_divider);
		}
	}

	public void setDividerMatchParent()
	{
		dividerView.setBackgroundColor(getResources().getColor(R.color.list_divider));
	}
	
	public FrameLayout showContent()
	{
		this.contentLayout.setVisibility(0);
		return this.contentLayout;
	}
}
