/*
 * Opens the more-actions popup for one comment row under the tapped icon, and routes a delete
 * choice back to the owning adapter along with this row's summary.
 */
package com.ixlefen;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.widget.CommentMorePopupWindow;
import com.sollalix.zhuishushenqi.model.DiscussSummary;

public class CommentMoreClickListener implements View.OnClickListener {

    /**
     * Public so that DeleteCommentCallback can reach the adapter and the summary id when delete is
     * chosen.
     */
    public final DiscussAdapter adapter;
    public final DiscussSummary summary;

    public CommentMoreClickListener(DiscussAdapter adapter, DiscussSummary summary) {
        this.adapter = adapter;
        this.summary = summary;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        CommentMorePopupWindow popupWindow = new CommentMorePopupWindow(adapter.context);
        popupWindow.setOnDeleteCommentListener(new DeleteCommentCallback(this));
        // Shifts the popup left by the 104-unit width less a 25-unit margin, each converted for
        // the adapter's context, so it lines up under the icon.
        int xoff = -DensityUtil2.dp2px(adapter.context, 104.0F) + DensityUtil2
            .dp2px(adapter.context, 25.0F);
        popupWindow.showAsDropDown(v, xoff, 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
