/*
 * Opens the VIP center for the chapter whose price ChapterPriceCallback handled, using the
 * callback's book id, chapter name and chapter index. ChapterPriceCallback installs it on buyText
 * for non-VIP users. Each tap is also reported to the SensorsData auto-track helper.
 */
package com.ixlefen;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VipButtonClickListener implements View.OnClickListener {
    public final ChapterPriceCallback priceCallback;

    public VipButtonClickListener(ChapterPriceCallback callback) {
        this.priceCallback = callback;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The activity is read from the page at tap time, so it reflects the page's latest attach.
        PayClickTracker launcher = new PayClickTracker(ReaderErrorPage.getActivity(priceCallback.readerErrorPage));
        launcher.openVipCenterForChapter(
                "阅读器",
                "书籍阅读器中间",
                priceCallback.bookId,
                priceCallback.chapterName,
                priceCallback.chapterIndex
        );
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
