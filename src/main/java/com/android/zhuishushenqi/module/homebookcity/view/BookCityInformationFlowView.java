/*
 * Inflates the information-flow layout through the base class and reports taps to the Sensors
 * auto-track helper without forwarding them to any item or more listener.
 */
package com.android.zhuishushenqi.module.homebookcity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.BookCityManualRankModel;
import com.zhuishushenqi.R;

/**
 * Desc:首页资讯流样式书箱
 */
public class BookCityInformationFlowView extends BookCityItemBaseView<BookCityManualRankModel> implements View.OnClickListener {

    public BookCityInformationFlowView(@NonNull Context context) {
        super(context);
    }

    public BookCityInformationFlowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_city_item_information_flow_view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only records the click for analytics; nothing else reacts to it here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
