/*
 * Shows one recommended book at the top of the bookshelf, with cover, title and an intro line, and
 * opens the reader, a book detail page or an activity link on click. recommendBean drives binding,
 * which runs on a layout pass while the view is visible and on every TopBookRecommendEvent. Each
 * bind also records an exposure and a shown report. The event subscription lives only between
 * attach and detach, and all three clickable children share onClick.
 */
package com.android.zhuishushenqi.module.booksshelf.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.base.BaseLayout;
import com.android.zhuishushenqi.module.homebookcity.widget.CoverViewWithShade;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.BookShelfTopRecommendBookResponse;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.bookshelf.BookShelfEmptyRecommendBean;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;
import com.ixlefen.AccountManager;
import com.ixlefen.BookSensorsReporter;
import com.ixlefen.EventBus;
import com.ixlefen.ExposureManager;
import com.ixlefen.FloatLayerStats;
import com.ixlefen.InsideLinkParser;
import com.ixlefen.ReaderLauncher;
import com.ixlefen.Subscribe;
import com.ixlefen.TopBookRecommendEvent;
import com.zhuishushenqi.R;

public class BookShelfRecommendView extends BaseLayout implements View.OnClickListener {

    public RelativeLayout bookContainer;

    public CoverViewWithShade coverView;

    public TextView bookNameView;

    public TextView bookIntroView;

    public TextView gotoReadView;

    public ImageView activityCoverView;

    /**
     * Kept from the constructor; the read button casts it to Activity, so the view must be built
     * with an Activity context.
     */
    public Context context;

    /**
     * Read only by the big activity cover click; null makes that click do nothing.
     */
    public BookShelfTopRecommendBookResponse.RecommendActivityBean activityBean;

    public BookShelfEmptyRecommendBean recommendBean;

    public BookShelfRecommendView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public BookShelfRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BookShelfRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onStartLayout() {
        // Skipping binding when isVisibleOnScreen is false keeps layout passes from logging
        // exposures for a hidden header.
        if (isVisibleOnScreen()) {
            bindData();
        }
    }

    @Override
    public void initViews() {
        bookContainer = findViewById(R.id.rec_book_container);
        coverView = findViewById(R.id.iv_rec_book_cover);
        bookNameView = findViewById(R.id.tv_rec_book_name);
        bookIntroView = findViewById(R.id.tv_rec_book_intro);
        gotoReadView = findViewById(R.id.tv_goto_read);
        activityCoverView = findViewById(R.id.iv_rec_activity_big_cover);
        // All three listeners point at this view, so onClick tells them apart by id.
        gotoReadView.setOnClickListener(this);
        activityCoverView.setOnClickListener(this);
        bookContainer.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shelf_rec_book_layout;
    }

    public void bindData() {
        // recommendBean is not null-checked here, so it must be set before a visible layout pass
        // or a switch event arrives.
        coverView.setImageUrl(recommendBean.getFullCover());
        bookNameView.setText(recommendBean.getTitle());
        String adde = recommendBean.getEditorComment();
        String shortIntro = recommendBean.getShortIntro();
        // The editor comment wins when non-empty; when it is empty, the short intro is shown
        // instead.
        bookIntroView.setText(TextUtils.isEmpty(adde) ? shortIntro : adde);
        BookExposureBean bean = new BookExposureBean("1006","3", recommendBean.get_id(),recommendBean.getTitle(),
                "书架资源位","-1","1");
        // addExposure runs on every bind, so repeated layouts or events call it again for the same
        // book.
        ExposureManager.getInstance().addExposure(bean);
        BookSensorsReporter.reportBookShown(context, recommendBean.get_id(), recommendBean.getTitle(), "书架顶部推书", 1, recommendBean.isAllowMonthly(), recommendBean.isAllowFree(), !recommendBean.isSerial());
    }

    @Subscribe
    public void onTopBookRecommendSwitchEvent(TopBookRecommendEvent event) {
        // Rebinds with whatever recommendBean holds now; the event's own contents are not read.
        bindData();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits event delivery to the time the
        // view is in a window.
        EventBus.getStore().register(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_goto_read) {
            try {
                // A cast failure or an error from the launcher is caught and printed, so the click
                // then does nothing visible.
                if (context != null && recommendBean != null && !TextUtils.isEmpty(recommendBean.get_id())) {
                    BookSensorsReporter.reportReadClick("书籍曝光", recommendBean.get_id(), recommendBean.getTitle(), "书架顶部推书", 1);
                    ReaderOtherIntentParam param = ReaderOtherIntentParam.newInstance(2);
                    param.setFromWhere("书架-推书");
                    ReaderLauncher.with((Activity) context, param).openBook(recommendBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == R.id.iv_rec_activity_big_cover) {
            try {
                if (context != null && activityBean != null) {
                    InsideLinkParser linkParser = new InsideLinkParser();
                    InsideLink link = linkParser.parseInsideLink(activityBean.getLink());
                    // Links flagged as needing login open only when an account exists; otherwise
                    // the click is silently ignored.
                    if (!activityBean.isLogin() || AccountManager.getAccount(getContext()) != null) {
                        FloatLayerStats.reportOperation("书架顶部推书大图样式","运营资源曝光",null,link);
                        context.startActivity(new InsideLinkIntent(context,link));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (i == R.id.rec_book_container) {
            if (context != null && recommendBean != null && !TextUtils.isEmpty(recommendBean.get_id())) {
                Intent intent = NewBookInfoActivity.createIntent(context, recommendBean.get_id());
                // Tracking data is appended to the intent before startActivity, so it travels with
                // the launch.
                ExposureManager.getInstance().appendTrackInfo(intent, "3","-1","书架资源位","-1","-1","-1");
                BookSensorsReporter.reportBookClick("书籍曝光", recommendBean.get_id(), recommendBean.getTitle(), "书架顶部推书", 1, recommendBean.isAllowMonthly(), recommendBean.isAllowFree(), !recommendBean.isSerial());
                context.startActivity(intent);
            }
        }
        // Runs for every click, including ones that opened nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the register in onAttachedToWindow, so a detached view no longer holds a
        // subscription.
        EventBus.getStore().unregister(this);
    }
}
