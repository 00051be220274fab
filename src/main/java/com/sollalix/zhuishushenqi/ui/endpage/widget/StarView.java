/*
 * Row of five identical star images. initConfig sets the count, an end margin of 7dp, a size of
 * 18dp and the decoded star bitmap. The images are added in onFinishInflate, so the stars appear
 * only when this view is inflated from XML.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixlefen.AccountManager;
import com.zhuishushenqi.R;

public class StarView extends LinearLayout {

	public int starCount;
	public int marginEnd;
	public int starSize;

	public Bitmap starBitmap;

	public StarView(Context context) {
		super(context);
		initConfig(context);
	}

	public final void initConfig(Context context) {
		starCount = 5;
		// Converts dp to pixels for the current screen density.
		marginEnd = AccountManager.dp2px(context, 7.0F);
		starSize = AccountManager.dp2px(context, 18.0F);
		starBitmap= BitmapFactory.decodeResource(context.getResources(), R.drawable.star_edit_short_dark);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		ImageView imageView;
		// One LayoutParams object is shared by every star, so changing it later affects all five.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(starSize, starSize);
		lp.setMarginEnd(marginEnd);
		// Adds starCount image views, in order, to whatever children the XML already gave this
		// row.
		for (int i = 0; i < starCount; i++) {
			imageView =  new ImageView(getContext());
			imageView.setLayoutParams(lp);
			// Every star shows the same decoded bitmap instance.
			imageView.setImageBitmap(starBitmap);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			addView(imageView);
		}
	}

	public StarView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initConfig(context);
	}

	public StarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initConfig(context);
	}
}
