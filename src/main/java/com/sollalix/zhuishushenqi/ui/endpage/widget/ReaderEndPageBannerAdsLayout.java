/*
 * Banner advert block built on the NativeAdContainer class. Constructors inflate the layout and
 * create two click listeners. onFinishInflate, which runs after XML inflation, binds the icon,
 * title, subtitle, type icon and container, and attaches adClickListener to the container. A tap
 * on the container goes to handleAdvertClick, which lets a URL or APK advert process the click
 * itself and sends any other advert to onContainerClick.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.MyApkAdvert;
import com.sollalix.zhuishushenqi.model.MyUrlAdvert;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.zhuishushenqi.R;

public class ReaderEndPageBannerAdsLayout extends NativeAdContainer {

	public SmartImageView adIcon;
	public TextView titleText;
	public TextView subtitleText;
	public ImageView adTypeIcon;

	public RelativeLayout containerLayout;
	public OnClickListener adClickListener;
	public OnClickListener extraClickListener;

	/**
	 * Read only when a tap happens, so whichever advert is assigned at that moment decides the
	 * click branch.
	 */
	public Advert advert;

	public String bookId;


	public final void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.reader_end_page_banner_ads_layout, this);

		// Captures the constructor's context. The click is reported to SensorsData after the
		// advert has handled it.
		adClickListener = new OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				handleAdvertClick(context);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		};

		// Passes the tapped view straight to onContainerClick, then reports the tap to
		// SensorsData.
		extraClickListener = new OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				onContainerClick(view);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		};
	}

	/**
	 * A null advert fails both instanceof checks, so it falls through to onContainerClick.
	 */
	public final void handleAdvertClick(Context context) {
		Advert advert = this.advert;
		if (advert instanceof MyUrlAdvert || advert instanceof MyApkAdvert) {
			// The advert receives this whole layout as the clicked view, not the inner container.
			advert.processClick(this);
		} else {
			onContainerClick(containerLayout);
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		adIcon = (SmartImageView)findViewById(R.id.iv_ads_icon);
		titleText = (TextView)findViewById(R.id.tv_ads_title);
		subtitleText = (TextView)findViewById(R.id.tv_ads_subtitle);
		adTypeIcon = (ImageView)findViewById(R.id.ad_type_iv);
		containerLayout = (RelativeLayout)findViewById(R.id.rlyt_container);
		// adClickListener already exists because the constructor ran initView before inflation
		// finished. The layout must contain rlyt_container, or this call throws
		// NullPointerException.
		containerLayout.setOnClickListener(adClickListener);
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public ReaderEndPageBannerAdsLayout(Context context) {
		super(context);
		initView(context);
	}

	public ReaderEndPageBannerAdsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ReaderEndPageBannerAdsLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	// Clicks on adverts other than URL/APK adverts are not handled here
	public final void onContainerClick(View view) {
	}
}
