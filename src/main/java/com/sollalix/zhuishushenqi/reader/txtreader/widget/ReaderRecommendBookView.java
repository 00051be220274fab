/*
 * Shows a recommended book card inside the reader. A tap on the add-to-shelf button creates and
 * saves a read record, syncs the shelf addition, refreshes the reader and reports the addition; a
 * tap anywhere else on the card opens the book details screen with exposure data attached. While
 * attached to the window the view is registered on the event bus, and any add or delete book event
 * refreshes the reader. The context is cast to ReaderNewActivity in several places, so the view
 * must be hosted by that activity, and recommendBean must be set from outside before clicks do
 * anything but click tracking.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.base.BaseLayout;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.bookshelf.BookShelfEmptyRecommendBean;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.ixlefen.AddOrDeleteBookEvent;
import com.ixlefen.BookSyncHelper;
import com.ixlefen.BusProvider;
import com.ixlefen.BusSubscribe;
import com.ixlefen.ExposureManager;
import com.ixlefen.SensorsBookInfoHelper;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

public class ReaderRecommendBookView extends BaseLayout implements View.OnClickListener {
    public ImageView leftMarkView;
    public ImageView rightMarkView;
    public CoverView coverView;
    public TextView nameView;
    public TextView introView;
    public TextView authorView;
    public TextView addShelfView;
    public BookShelfEmptyRecommendBean recommendBean;
    public TextView moodsView;
    public TextView introTextView;
    public Context context;

    public ReaderRecommendBookView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ReaderRecommendBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ReaderRecommendBookView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Both the button and the whole card use this as their click listener, so onClick tells them
     * apart by view id.
     */
    @Override
    public void initViews() {
        coverView = findViewById(R.id.iv_rec_book_cover);
        nameView = findViewById(R.id.tv_rec_book_name);
        introView = findViewById(R.id.tv_rec_book_intro);
        authorView = findViewById(R.id.tv_rec_book_author);
        addShelfView = findViewById(R.id.tv_add_book_shelf);
        moodsView = findViewById(R.id.tv_book_moods);
        introTextView = findViewById(R.id.tv_intro);
        leftMarkView = findViewById(R.id.iv_left_mark);
        rightMarkView = findViewById(R.id.iv_right_mark);
        addShelfView.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.reader_rec_book_layout;
    }

    /**
     * Any non-null event triggers a refresh, whichever book it concerns.
     */
    @BusSubscribe
    public void onAddOrDeleteBook(AddOrDeleteBookEvent event) {
        if (event != null && context != null) {
            ReaderNewActivity activity = (ReaderNewActivity) context;
            activity.refreshReaderView();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so events arrive only while the view
        // is on screen.
        BusProvider.getStore().register(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Taps on the add button go here; every other tap comes from the card itself.
        if (v.getId() == R.id.tv_add_book_shelf) {
            if (recommendBean != null && context != null) {
                // The record is created from the bean, the shelf add is synced by book id, and the
                // record is saved before the reader is refreshed.
                BookReadRecord record = BookReadRecordHelper.getInstance().create(recommendBean);
                BookSyncHelper.syncShelfAdd(context, recommendBean.get_id());
                BookReadRecordHelper.getInstance().save(record);
                ((ReaderNewActivity) context).refreshReaderView();
                SensorsBookExposureBean sensorsBookExposureBean = new SensorsBookExposureBean().fillNormalBean("场景推书",
                        "阅读器百章推书", null, null, 1, null).fillBookInfoSourceBean("书籍曝光");
                // The completed flag passed to the report is the inverse of isSerial.
                BookInfoDecorator bookInfoDecorator = new BookInfoDecorator(sensorsBookExposureBean).fillBookData(recommendBean.get_id(),
                        recommendBean.getTitle(), recommendBean.isAllowMonthly(), recommendBean.isAllowFree(), !recommendBean.isSerial());
                SensorsBookInfoHelper.reportAddToShelf(bookInfoDecorator, "阅读器");
            }
        } else {
            if (recommendBean != null && context != null) {
                SensorsBookExposureBean sensorsBookExposureBean = new SensorsBookExposureBean().fillNormalBean("场景推书",
                        "阅读器百章推书", null, null, 1, null).fillBookInfoSourceBean("书籍曝光");
                // The exposure data is stored by book id before the details screen is opened.
                SensorsBookInfoHelper.saveToMemory(recommendBean.get_id(), sensorsBookExposureBean);
                Intent intent = NewBookInfoActivity.createIntent(context, recommendBean.get_id());
                String simplename = "30";
                // Attaches the exposure source fields to the details intent before it is started.
                ExposureManager.getInstance().fillIntent(intent,  simplename, "-1", "阅读器资源位", "-1","-1","-1");
                context.startActivity(intent);
            }
        }
        // Runs for every click, even when no bean or context is present.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Unregistering is wrapped so a failure is logged instead of breaking the detach.
            BusProvider.getStore().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
