/*
 * Shows a full-screen guide overlay with a translucent black background and a message about gold
 * coins returned for reading. The message uses the rate stored in the session preferences. Tapping
 * the known button removes the overlay from its parent and logs an analytics event. updateContent
 * runs once at init, so it has to be called again if the rate changes later.
 */
package com.android.zhuishushenqi.module.homebookcity.widget;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.BookExposureTracker;
import com.ixlefen.PreferenceManager2;
import com.zhuishushenqi.R;

public class GiveBackGoldsGuideView extends RelativeLayout {

    public TextView knownButton;
    public TextView contentView;
    public TextView titleView;
    public ImageView topGuideImage;

    public GiveBackGoldsGuideView(Context context) {
        super(context);
        initView(context);
    }

    public GiveBackGoldsGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * A rate of 0 shows only the short message. Any other rate builds the longer sentence with the
     * fixed coin count 1 and the rate, both colored red. For rate = 100 it reads "…每1书币返100金币".
     */
    public void updateContent(){
        int rate = PreferenceManager2.getSessionPrefs().getInt("rate_give_back_golds_to_currency");
        if (rate == 0) {
            contentView.setText("看书还能送金币");
            return;
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("看书还能送金币，每");

        String bookcoin = String.valueOf(1);

        stringBuilder.append(bookcoin);
        // The span starts at the current length minus the number just appended, so only those
        // digits are colored.
        stringBuilder.setSpan(new ForegroundColorSpan(0xFFEB251E), stringBuilder.length() - bookcoin.length(), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append("书币返");
        String golds = String.valueOf(rate);
        stringBuilder.append(golds);
        stringBuilder.setSpan(new ForegroundColorSpan(0xFFEB251E), stringBuilder.length() - golds.length(), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append("金币");
        contentView.setText(stringBuilder);
    }

    public final void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.book_city_give_back_golds_guide_view, this);
        topGuideImage = root.findViewById(R.id.iv_top_guide_view);
        titleView = root.findViewById(R.id.tv_title);
        contentView = root.findViewById(R.id.tv_content);
        knownButton = root.findViewById(R.id.tv_known);
        knownButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The overlay is dismissed first, then the analytics event and the click-tracking
                // call are recorded.
                dismiss();
                BookExposureTracker.logSensorsEvents("书城", "精品书城", "功能引导知道按钮");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The alpha byte 0xB3 makes the backdrop about 70% opaque black.
        setBackgroundColor(0xB3000000);
        updateContent();
    }

    /**
     * Posting the removal delays it until the current click callback has returned. The Handler
     * uses the calling thread's looper, and the parent check skips removal if the view is already
     * detached.
     */
    public void dismiss(){
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getParent() != null) {
                    ((ViewGroup)getParent()).removeView(GiveBackGoldsGuideView.this);
                }
            }
        });
    }
}
