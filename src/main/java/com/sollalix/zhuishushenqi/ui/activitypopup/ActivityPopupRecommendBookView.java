/*
 * Popup body that lists recommended books and lets the user add the chosen ones to the bookshelf.
 * Construction inflates the layout and wires the close and action buttons; bindData then fills the
 * list, title and button from an ActivityDocBean. A click on the action button reads the adapter's
 * selected books and hands them to addBooksToShelf on a background thread. It also dismisses at
 * once, so the shelf work finishes after the popup is gone. Closing itself is left to whoever
 * registers a RecommendCloseListener; this view only notifies it.
 */
package com.sollalix.zhuishushenqi.ui.activitypopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.RecommendBook;
import com.sollalix.zhuishushenqi.model.activitypopup.ActivityPopupBean;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;
import com.ixlefen.AccountManager;
import com.ixlefen.BusProvider;
import com.ixlefen.CollectionUtils;
import com.ixlefen.RecommendBookAdapter;
import com.ixlefen.SensorsBookInfoHelper;
import com.ixlefen.ShapeDrawableUtil;
import com.ixlefen.BookSyncHelper;
import com.ixlefen.TeenagerModeHelper;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.util.ArrayList;
import java.util.List;

public class ActivityPopupRecommendBookView extends RelativeLayout implements View.OnClickListener {

    public ImageView closeButton;
    public TextView titleView;
    public RecommendBookAdapter adapter;
    public Context context;
    /**
     * Set by bindData only when the bean has books, and passed along with the selection when books
     * are added.
     */
    public ActivityPopupBean.ActivityDocBean currentBean;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public TextView actionButton;
    /**
     * Notified on both close and action clicks; without one, clicks close nothing.
     */
    public RecommendCloseListener closeListener;
    public PullLoadMoreRecyclerView bookList;

    public ActivityPopupRecommendBookView(Context context) {
        super(context);
        initView(context);
    }

    public ActivityPopupRecommendBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ActivityPopupRecommendBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final int getLayoutId() {
        return R.layout.dialog_activity_recommend_book;
    }

    /**
     * Every constructor calls this; the inflated layout is added at its own size and centred in
     * this RelativeLayout. A failure is caught, which can leave later view fields null.
     */
    public final void initView(Context context) {
        try {
            this.context = context;
            View content = View.inflate(context, getLayoutId(), null);
            closeButton = content.findViewById(R.id.iv_cancel);
            titleView = content.findViewById(R.id.tv_recommend_title);
            bookList = content.findViewById(R.id.list_book);
            actionButton = content.findViewById(R.id.book_button_text);
            actionButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(content, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindData(ActivityPopupBean.ActivityDocBean content) {
        if (content == null) {
            return;
        }
        try {
            // Nothing is bound when there is no recommendation or its book list is empty, so
            // currentBean and adapter keep their earlier values.
            if (content.getRecommendBook() == null) {
                return;
            }
            if (CollectionUtils.isEmpty(content.getRecommendBook().getBooks())) {
                return;
            }
            this.currentBean = content;
            // The adapter gets its own copy of the list; refresh and load-more are turned off
            // because the list is fixed.
            ArrayList<RecommendBook> books = new ArrayList<>(content.getRecommendBook().getBooks());
            adapter = new RecommendBookAdapter(books);
            adapter.setLoadMoreEnabled(false);
            bookList.setLinearLayout(adapter);
            bookList.setRefreshEnable(false);
            bookList.setLoadMoreEnable(false);

            titleView.setText(content.getRecommendBook().getBookPopTitle());
            actionButton.setText(content.getRecommendBook().getBookButtonText());
            // Color.parseColor throws on an unrecognised colour string; the catch below then skips
            // every remaining step.
            actionButton.setTextColor(Color.parseColor(content.getRecommendBook().getBookButtonTextColour()));
            actionButton.setBackground(ShapeDrawableUtil.create(
                    Color.parseColor(content.getRecommendBook().getBookButtonBackgroundColour()),
                    Paint.Style.FILL_AND_STROKE, 12));

            // Reached only when both colour strings parsed, so a bad colour leaves the adapter
            // without this final setItems call.
            adapter.setItems(content.getRecommendBook().getBooks());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The click tracker after the switch runs for every view, including ids not handled here.
        switch (v.getId()) {
            case R.id.iv_cancel :
                dismissPopup();
                break;
            case R.id.book_button_text:
                // Books are added only when at least one is selected, but the popup is dismissed
                // either way.
                if (adapter != null && adapter.getSelectedBooks() != null
                        && adapter.getSelectedBooks().size() != 0) {
                    addBooksToShelf(adapter.getSelectedBooks(), currentBean);
                }
                dismissPopup();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void addBooksToShelf(final SparseArray<RecommendBook> books,
                                 ActivityPopupBean.ActivityDocBean bean) {
        // Database work, sync and reporting run on a new thread so the click returns at once; by
        // then the popup has already been asked to close.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // In teenager mode nothing is added, and the user only sees a notice.
                if (TeenagerModeHelper.isTeenagerModeOn()) {
                    ToastUtil.showText("青少年模式暂不支持加入书架");
                    return;
                }
                // A full shelf adds nothing and shows the overflow message instead.
                if (!AccountManager.isShelfFull()) {
                    ArrayList<BookReadRecord> records = new ArrayList<>();
                    for (int i = 0, size = books.size(); i < size; i++) {
                        // The selection key plus one is reported as the book's position: key 0 is
                        // sent as 1.
                        int seq = books.keyAt(i);
                        RecommendBook book = books.valueAt(i);
                        // Books already on the shelf are skipped, so they are not created, synced
                        // or reported again.
                        if (BookReadRecordHelper.getInstance().getOnShelf(book.get_id()) == null) {
                            records.add(BookReadRecordHelper.getInstance().create(book));
                            BookSyncHelper.syncShelfAdd(context, book.get_id());

                            SensorsBookExposureBean exposureBean = new SensorsBookExposureBean();
                            SensorsBookExposureBean filledBean = exposureBean.fillNormalBean(
                                            "场景推书",
                                            "弹窗推书",
                                            null,
                                            null,
                                            seq + 1,
                                            null)
                                    .fillBookInfoSourceBean("书籍曝光");

                            BookInfoDecorator bookInfoDecorator = new BookInfoDecorator(filledBean);
                            SensorsBookInfoHelper.reportAddToShelf(
                                    bookInfoDecorator.fillBookData(
                                            book.get_id(),
                                            book.getTitle(),
                                            book.isAllowMonthly(),
                                            book.isAllowFree(),
                                            !book.isSerial()
                                    ),
                                    "书籍曝光"
                            );
                        }
                    }
                    // All new records are saved in one call after the loop; the list is empty when
                    // every selected book was already on the shelf.
                    BookReadRecordHelper.getInstance().save(records);

                    // A sync event is posted only after the save, and only when AccountManager
                    // says this context's shelf should sync.
                    if (AccountManager.shouldSyncShelf(context)) {
                        BusProvider.getInstance().post(new BookSyncEvent());
                    }
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.book_add_overflow));
                }
            }
        }).start();
    }

    /**
     * Only notifies the listener; the container must remove or dismiss this view itself.
     */
    public final void dismissPopup() {
        if (closeListener != null) {
            closeListener.onCloseClick();
        }
    }

    public interface RecommendCloseListener {
        void onCloseClick();
    }

    public void setCloseClickListener(RecommendCloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
