/*
 * Drives a RecyclerView bookshelf list that mixes several row kinds with a footer: books, video
 * entries, local text files, net books, a feed entry, a three-book recommendation row, and native
 * adverts from several ad containers. getItemType reports each item's type, onCreateItemViewHolder
 * turns that number into a holder and layout, and onBindViewHolder8 dispatches by holder class to
 * a bind pair that first fills views and then wires click, long-click and menu handlers. The
 * activity and readHistory fields are shared state set from outside, and most click paths use
 * activity, so setActivity must run before rows are tapped. Long presses go to showMenuDialog,
 * which hands the item and its bind-time position to a fresh BookShelfPresenter2, and several
 * actions post BookSyncEvent on the event store.
 */
package com.ixlefen;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.model.db.dbhelper.BookDlRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookDlRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookNetReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.android.zhuishushenqi.module.advert.topon.TopOnNativeAdRender;
import com.android.zhuishushenqi.module.booksshelf.scene.Book;
import com.android.zhuishushenqi.module.booksshelf.scene.SceneBookItemView;
import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.advert.Gdt.GdtAdvertContainer;
import com.sollalix.zhuishushenqi.advert.topon.TopOnAdvertContainer;
import com.sollalix.zhuishushenqi.advert.toutiao.TouTiaoAdverContainer;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.BookFeed;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.InsideLinkType;
import com.sollalix.zhuishushenqi.model.TxtFileObject;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.teenager.activity.TeenagerModeHomeActivity;
import com.sollalix.zhuishushenqi.ui.PermissionActivity;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.feed.FeedIntroActivity;
import com.sollalix.zhuishushenqi.ui.feed.FeedListActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert;
import com.sollalix.zhuishushenqi.widget.BookShelfFlagView;
import com.sollalix.zhuishushenqi.widget.CoverLoadingLayer;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExtraBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Items are BookShelfItem and holders are typed as the generic RecyclerView.ViewHolder, so one
 * adapter can return any of the nested holder classes declared below.
 */
public class BookShelfListAdapter extends FooterAdapter<BookShelfItem, RecyclerView.ViewHolder> {
    public boolean footerEnabled2 = false;
    /**
     * Log tag used by bindAdView when it logs the exposure calls of the Gdt and TouTiao branches.
     */
    public String tag = "BookShelfRecycleAdapter";
    /**
     * Host screen used to launch activities, load the hand gif and bind ads. It is read at click
     * or bind time rather than captured, so a later setActivity call takes effect for rows that
     * are already bound. Several paths call methods on it directly, so it must be non-null before
     * rows are bound or tapped.
     */
    public Activity activity;

    /**
     * Drives the continue-reading label on book and video rows. Only the row whose book id matches
     * gets the label, and only while the history's last chapter differs from that record's chapter
     * count. When it is null, every row hides the label.
     */
    public ReadHistoryInfo readHistory;

    @Override
    public int getItemType(int position) {
        return getItem(position).getType();
    }

    /**
     * Opens the privacy URL in a web page titled '隐私' through the activity field. bindAppInfo
     * wires it to the privacy text of Gdt and TouTiao app adverts.
     */
    @SensorsDataInstrumented
    private void openPrivacyPage(String url, View view) {
        Intent intent = IntentFactory.createHeartModeWebIntent(activity, "隐私", url);
        activity.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Handles the scene row's 'more' text. It records a button click, asks HomeActivity to run
     * checkWelfareGift, then posts HomeTabEvent(true). The cast requires the activity field to
     * hold a HomeActivity, and any other activity makes it throw ClassCastException.
     */
    @SensorsDataInstrumented
    private void onMoreBooksClick(View view) {
        StatisticsTracker.trackButtonClickDetail(null, "书架", null, "书架底部推荐", null, null, "更多好书");
        HomeActivity homeActivity = (HomeActivity) activity;
        homeActivity.checkWelfareGift();
        EventBus.getStore().post(new HomeTabEvent(true));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Handles the scene row's close button through syncBookshelf, which postpones the scene row
     * and posts a shelf sync event.
     */
    @SensorsDataInstrumented
    private void onSyncClick(View view) {
        syncBookshelf();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the first recommended book and reports slot 1. openRecommendBook2 and
     * openRecommendBook3 use list indices 1 and 2 and report slots 2 and 3. bindSceneActions
     * attaches these only when the scene holds at least three books, so the get calls stay in
     * range.
     */
    @SensorsDataInstrumented
    private void openRecommendBook1(BookShelfItem item, View view) {
        openBookInfo(item.getSceneBook().getBooks().get(0), 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void openRecommendBook2(BookShelfItem item, View view) {
        openBookInfo(item.getSceneBook().getBooks().get(1), 2);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void openRecommendBook3(BookShelfItem item, View view) {
        openBookInfo(item.getSceneBook().getBooks().get(2), 3);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dispatches by holder class, not by item type, so the holder made in onCreateItemViewHolder
     * decides which bind pair runs. Each branch fills the views before attaching listeners. The
     * listeners capture the item and this bind-time position, so menus and notifyItemChanged act
     * on where the row sat when it was last bound.
     */
    @Override
    public void onBindViewHolder8(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders return before getItem, so no list item is fetched for the footer row.
        if (holder instanceof FooterViewHolder) {
            return;
        }
        BookShelfItem item = getItem(position);

        if (holder instanceof AdViewHolder) {
            AdViewHolder holder0 = (AdViewHolder) holder;

            bindAdView(holder0, item, position);

            bindAdActions(holder0, item, position);

        } else if (holder instanceof BookViewHolder) {

            BookViewHolder holder0 = (BookViewHolder) holder;
            bindBookView(holder0, item, position);
            bindBookActions(holder0, item, position);

        } else if (holder instanceof FeedViewHolder) {

            FeedViewHolder holder0 = (FeedViewHolder) holder;
            bindFeedView(holder0, item, position);
            bindFeedActions(holder0, item, position);

        } else if (holder instanceof TxtViewHolder) {

            TxtViewHolder holder0 = (TxtViewHolder) holder;
            bindTxtView(holder0, item, position);
            bindTxtActions(holder0, item, position);

        } else if (holder instanceof NetBookViewHolder) {

            NetBookViewHolder holder0 = (NetBookViewHolder) holder;
            bindNetBookView(holder0, item, position);
            bindNetBookActions(holder0, item, position);

        } else if (holder instanceof TopOnAdViewHolder2) {

            // TopOn rows have a single bind call that renders the ad and also wires its close
            // button and long-press menu.
            bindTopOnAd((TopOnAdViewHolder2) holder, item, position);

        } else if (holder instanceof SceneViewHolder) {

            SceneViewHolder holder0 = (SceneViewHolder) holder;
            bindSceneBooks(holder0, item, position);
            bindSceneActions(holder0, item, position);

        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder holder0 = (VideoViewHolder) holder;
            bindVideoView(holder0, item, position);
            bindVideoActions(holder0, item, position);
        }
    }

    /**
     * Maps viewType to a layout and holder: 0 book, 1 advert, 2 txt, 3 feed, 5 net book, 6 TopOn
     * advert, 7 scene recommendation, 8 video. Type 4 and any other value match no case, so holder
     * stays null and null is returned. Each layout is inflated with attachToRoot false, because
     * RecyclerView attaches the row view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0: {
                holder = new BookViewHolder(inflater.inflate(R.layout.list_item_shelf_book, parent, false));
            }
            break;
            case 1: {
                holder = new AdViewHolder(inflater.inflate(R.layout.list_item_shelf_advert, parent, false));
            }
            break;
            case 2: {
                holder = new TxtViewHolder(inflater.inflate(R.layout.list_item_shelf_txt, parent, false));
            }
            break;
            case 3: {
                holder = new FeedViewHolder(inflater.inflate(R.layout.list_item_shelf_feed, parent, false));
            }
            break;
            case 5: {
                holder = new NetBookViewHolder(inflater.inflate(R.layout.list_item_shelf_book_net, parent, false));
            }
            break;
            case 6: {
                holder = new TopOnAdViewHolder2(inflater.inflate(R.layout.list_item_shelf_topon_ad_adapter, parent, false));
            }
            break;
            case 7: {
                holder = new SceneViewHolder(inflater.inflate(R.layout.list_item_shelf_scene_book, parent, false));
            }
            break;
            case 8: {
                holder = new VideoViewHolder(inflater.inflate(R.layout.list_item_shelf_video, parent, false));
            }
            break;
        }

        return holder;
    }

    /**
     * Sizes a cover to a centered 16:9 box. The height is 36.4dp converted to pixels, and the
     * width is that height times 16/9, truncated. For example, a height of 91px gives (int)(91 *
     * 1.777...) = 161px. The params are FrameLayout ones, so the cover's parent has to be a
     * FrameLayout for them to take effect.
     */
    public static void setCoverSize(SmartImageView coverView) {
        int height = DensityUtil2.dpToPx(36.399998f);
        int width = (int) (height * (16f / 9));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        coverView.setLayoutParams(layoutParams);
    }

    /**
     * Used by TopOnAdRender.bindMaterial. Because it only delegates to setCoverSize, TopOn covers
     * always get the 16:9 box whatever the shape of the material.
     */
    public static void setCoverLayout(SmartImageView coverView) {
        // Only set size;
        setCoverSize(coverView);
    }

    /**
     * Picks the advert cover box. The default is a 40dp by 70dp portrait box, replaced by the same
     * 16:9 box as setCoverSize when AdvertUtilsKt.isHorizontal reports a horizontal advert. It
     * runs on every bind, so a recycled holder is resized for the new advert instead of keeping
     * the old size.
     */
    public final void setAdvertCoverSize(SmartImageView coverView, Advert advert) {
        int width = DensityUtil2.dpToPx(40f);
        int height = DensityUtil2.dpToPx(70f);
        if (AdvertUtilsKt.isHorizontal(advert)) {
            // 16:9 cover for horizontal adverts
            height = DensityUtil2.dpToPx(36.399998f);
            width = (int) (height * (16f / 9));
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        coverView.setLayoutParams(layoutParams);
    }

    /**
     * Two-entry ad menu shared by the TopOn row's close button and its long press.
     */
    private void showAdMenu(BookShelfItem item, int position) {
        String[] items = new String[]{"删除","去广告"};
        showMenuDialog(items, item, position);
    }

    /**
     * A null read record counts as not a picture book. The literal is on the left of equals, so a
     * null content type also gives false rather than throwing.
     */
    public final boolean isPictureBook(BookShelfItem item) {
        BookReadRecord record = item.getReadRecord();
        if (record == null) {
            return false;
        }

        return "picture".equals(record.getContentType());
    }

    /**
     * Same check as isPictureBook, but for the 'epub' content type. bindBookActions uses both
     * checks to decide whether the menu offers '缓存全本'.
     */
    public final boolean isEpubBook(BookShelfItem item) {
        BookReadRecord record = item.getReadRecord();
        if (record == null) {
            return false;
        }

        return "epub".equals(record.getContentType());
    }

    /**
     * Sets the read flag on the in-memory advert first and then through AdvertDataManager, so the
     * object held by the row and the stored state agree. bindAdActions calls it only for an advert
     * not yet read, then rebinds the row.
     */
    public final void markRead(final Advert advert) {
        advert.setRead(true);
        AdvertDataManager.getInstance().markAdvertRead(advert);
    }

    /**
     * The footer row is inflated from book_shelf_footview. Its click behaviour is set in
     * FooterViewHolder's constructor, so it is wired once per holder rather than on every bind.
     */
    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.book_shelf_footview, parent, false));
    }

    /**
     * Every holder constructor except SceneViewHolder and TopOnAdViewHolder2 passes its root view
     * through here, and this method forwards it to initHolderViewBase.
     */
    public static void initHolderView(View itemView) {
        initHolderViewBase(itemView);
    }

    public static void initHolderViewBase(View itemView) {

    }

    /**
     * Holds the views of list_item_shelf_book. bindBookView and bindDownloadState fill them, and
     * bindBookActions wires the whole row.
     */
    public static class BookViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView desc;
        public BookShelfFlagView flagView;

        public CoverView cover;

        public View topView;
        public CheckBox checkBox;
        public RelativeLayout coverContainer;
        /**
         * Cover overlay that bindDownloadState switches between progress, pause, pending, prepare,
         * finished and reset states.
         */
        public CoverLoadingLayer coverLoading;
        public ImageView recommendIcon;
        /**
         * The continue-reading label and hand icon are shown only on the row that matches
         * readHistory, and the hand icon also depends on BookShelfRefreshState.
         */
        public TextView continueReadText;
        public ImageView handIcon;

        public BookViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            flagView = itemView.findViewById(R.id.flag);
            cover = itemView.findViewById(R.id.cover);
            topView = itemView.findViewById(R.id.top);
            checkBox = itemView.findViewById(R.id.checked);
            coverContainer = itemView.findViewById(R.id.rl_book_cover);
            coverLoading = itemView.findViewById(R.id.cover_loading);
            recommendIcon = itemView.findViewById(R.id.iv_recommend_flg);
            continueReadText = itemView.findViewById(R.id.tv_con_read);
            handIcon = itemView.findViewById(R.id.iv_hand);
            initHolderView(itemView);
        }
    }

    /**
     * Holds the views of list_item_shelf_video. It uses the same view ids as the book row but has
     * no hand icon, and only bindVideoView and bindVideoActions touch it.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView desc;
        public BookShelfFlagView flagView;

        public CoverView cover;

        public View topView;
        public CheckBox checkBox;
        public RelativeLayout coverContainer;
        public CoverLoadingLayer coverLoading;
        public ImageView recommendIcon;
        public TextView continueReadText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            flagView = itemView.findViewById(R.id.flag);
            cover = itemView.findViewById(R.id.cover);
            topView = itemView.findViewById(R.id.top);
            checkBox = itemView.findViewById(R.id.checked);
            coverContainer = itemView.findViewById(R.id.rl_book_cover);
            coverLoading = itemView.findViewById(R.id.cover_loading);
            recommendIcon = itemView.findViewById(R.id.iv_recommend_flg);
            continueReadText = itemView.findViewById(R.id.tv_con_read);
            initHolderView(itemView);
        }
    }

    /**
     * Holds the views of list_item_shelf_txt. The background color of container is what marks a
     * pinned local file.
     */
    public static class TxtViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView desc;
        public LinearLayout container;
        public View topView;

        public CheckBox checkBox;

        public TxtViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            container = itemView.findViewById(R.id.shelf_book_container);
            topView = itemView.findViewById(R.id.top);
            checkBox = itemView.findViewById(R.id.checked);
            initHolderView(itemView);
        }
    }

    /**
     * Feed row: descText shows the feed title, and flagView switches between type 4 and type 0
     * depending on isFat.
     */
    public static class FeedViewHolder extends RecyclerView.ViewHolder {

        public TextView descText;

        public BookShelfFlagView flagView;

        public FeedViewHolder(View itemView) {
            super(itemView);
            descText = itemView.findViewById(R.id.desc);
            flagView = itemView.findViewById(R.id.flag);
            initHolderView(itemView);
        }

    }

    /**
     * Net book row. Its cover, title, source URL, last-read chapter and pinned marker all come
     * from the item's BookNetReadRecord.
     */
    public static class NetBookViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public TextView sourceUrl;

        public TextView lastChapter;

        public View topView;

        public CheckBox checkBox;

        public CoverView cover;

        public LinearLayout container;

        public NetBookViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);

            sourceUrl = itemView.findViewById(R.id.tv_source_url);

            lastChapter = itemView.findViewById(R.id.tv_read_chapter);

            topView = itemView.findViewById(R.id.top);

            checkBox = itemView.findViewById(R.id.checked);

            cover = itemView.findViewById(R.id.cover);

            container = itemView.findViewById(R.id.shelf_book_container);

            initHolderView(itemView);
        }
    }

    /**
     * Advert row for Advert items that are not TopOn ads. bindAdView shows or hides appGroup as a
     * unit for app-download adverts and fills the developer and version texts.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView desc;

        public ImageView flagIcon;
        public SmartImageView cover;
        public ImageView adTypeIcon;

        public LinearLayout container;
        public FrameLayout containerParent;
        public TextView adLabel;
        public TextView companyText;
        public TextView versionText;
        public TextView functionText;
        public TextView permissionText;
        public TextView privacyText;

        public Group appGroup;

        public AdViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            flagIcon = itemView.findViewById(R.id.flag);
            cover = itemView.findViewById(R.id.cover);
            adTypeIcon = itemView.findViewById(R.id.ad_type_iv);
            container = itemView.findViewById(R.id.llyt_container);
            containerParent = itemView.findViewById(R.id.llyt_container_parent);
            adLabel = itemView.findViewById(R.id.tv_ad);

            companyText = itemView.findViewById(R.id.tv_company);
            versionText = itemView.findViewById(R.id.tv_version);
            functionText = itemView.findViewById(R.id.tv_function);
            permissionText = itemView.findViewById(R.id.tv_permission);
            privacyText = itemView.findViewById(R.id.tv_privacy);
            appGroup = itemView.findViewById(R.id.group_app);
            initHolderView(itemView);
        }
    }

    /**
     * Footer holder whose click listener is attached once, in the constructor, instead of on each
     * bind.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View view) {
            super(view);
            // The listener reads the view's context at click time to decide which home screen to
            // act on.
            view.findViewById(R.id.meme_grid_item).setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    try {
                        Context context = view.getContext();
                        // Outside teenager mode, the click acts only inside HomeActivity, where it
                        // records the event, runs checkWelfareGift and posts HomeTabEvent(true).
                        // In teenager mode it acts only inside TeenagerModeHomeActivity, which
                        // returns to its first tab. In any other host context, the click does
                        // nothing apart from the tracking call.
                        if (!TeenagerModeHelper.isTeenagerModeOn()) {
                            if (context instanceof HomeActivity) {
                                StatisticsTracker.trackButtonClickDetail(null, "书架", null, null, null, null, "添加你喜欢的小说");
                                HomeActivity homeActivity = (HomeActivity) context;
                                homeActivity.checkWelfareGift();
                                EventBus.getStore().post(new HomeTabEvent(true));
                            }
                        } else {
                            if (context instanceof TeenagerModeHomeActivity) {
                                TeenagerModeHomeActivity homeActivity = (TeenagerModeHomeActivity) context;
                                homeActivity.resetToFirstTab();
                            }
                        }
                    } catch (Exception e) {
                        // Failures are printed and swallowed, so the click tracking below still
                        // runs.
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            initHolderView(view);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Runs the base behaviour first, then forwards the holder with its layout position at
        // attach time.
        super.onViewAttachedToWindow(holder);
        onHolderAttached(holder, holder.getLayoutPosition());
    }

    public final void onHolderAttached(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Maps cover overlay callbacks for one book id onto that book's download record and
     * CoverDownloadManager. As an inner class it reads the adapter's activity field when resuming.
     */
    public class DownloadCoverListener implements CoverLoadingLayer.CoverListener {

        public String bookId;

        public DownloadCoverListener(String bookId) {
            this.bookId = bookId;
        }

        @Override
        public void onStart() {
            // Writes status 3 into the stored record, which is the value bindDownloadState renders
            // with coverLoading.pause() on its next bind. If there is no record for the book,
            // nothing happens.
            BookDlRecord record = BookDlRecordHelper.getInstance().get(bookId);
            if (record == null) return;
            record.setStatus(3);
            BookDlRecordHelper.getInstance().save(record);
        }

        @Override
        public void onPause() {
            CoverDownloadManager.pauseDownload(bookId);
        }

        @Override
        public void onResume() {
            // Resume is skipped while the adapter has no activity, whereas pause always goes
            // straight to CoverDownloadManager.
            if (activity == null) return;
            CoverDownloadManager.resumeDownload(bookId);
        }
    }

    /**
     * Hands the list to FooterAdapter. The activity and readHistory fields stay null until
     * setActivity and setReadHistory are called.
     */
    public BookShelfListAdapter(List<BookShelfItem> list) {
        super(list);
    }

    /**
     * Delegates to SceneViewHolder.bindScene, which fills the row only when the scene has at least
     * three books.
     */
    public final void bindSceneBooks(SceneViewHolder holder0, BookShelfItem item, int position) {
       holder0.bindScene(item);
    }

    /**
     * The more and close listeners are wired on every bind. The three book slots get listeners
     * only when getSceneBook is non-null and has three or more books, which matches the index
     * range the openRecommendBook methods read.
     */
    public final void bindSceneActions(SceneViewHolder holder0, BookShelfItem item, int position) {
        holder0.moreText.setOnClickListener(v -> {
            onMoreBooksClick(v);
        });

        holder0.closeButton.setOnClickListener(v -> {
            onSyncClick(v);
        });
        if (item.getSceneBook() != null && item.getSceneBook().getBooks().size() >= 3) {
            holder0.firstBook.setOnClickListener(v -> {
                openRecommendBook1(item, v);
            });

            holder0.secondBook.setOnClickListener(v -> {
                openRecommendBook2(item, v);
            });

            holder0.thirdBook.setOnClickListener(v -> {
                openRecommendBook3(item, v);
            });
        }

    }
    /**
     * Only items whose advert is a TopOnAdvertContainer.TopOnNativeAd are drawn. Any other item
     * returns without touching the holder.
     */
    public final void bindTopOnAd(TopOnAdViewHolder2 holder0, BookShelfItem item, int position) {
        Advert advert1 = item.getAdvert();
        if (!(advert1 instanceof TopOnAdvertContainer.TopOnNativeAd)) {
            return;
        }
        TopOnAdvertContainer.TopOnNativeAd toponAd = (TopOnAdvertContainer.TopOnNativeAd) advert1;

        // A single menu task is shared by the close button and the long press, so both show the
        // same two-entry ad menu for this bind-time position.
        Runnable onLongClickTask = () -> {
            showAdMenu(item, position);
        };

        // Listener wiring, ad binding and preload all run inside one try block. An exception skips
        // the remaining steps and is dropped without logging.
        try {
            holder0.closeButton.setOnClickListener(v -> {
                onLongClickTask.run();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Returning true consumes the long press.
            holder0.itemView.setOnLongClickListener(v -> {
                onLongClickTask.run();
                return true;
            });

            // The native ad view is emptied before binding, so a recycled holder does not keep the
            // previous ad's children next to the new one.
            holder0.adView.removeAllViews();
            toponAd.bindAdView(holder0.adView, holder0.adRender);

            // Once the ad is bound, the shared processor is asked to preload for this adapter
            // position.
            BookShelfAdProcessor.getInstance().preloadAtPosition(position);

        } catch (Exception e) {
        }
    }

    /**
     * A long press on the container always opens the two-entry ad menu. A click listener is
     * attached only for adverts that isClickableAd accepts. Gdt and TouTiao adverts have their
     * container registered with their own ad containers in bindAdView instead.
     */
    public final void bindAdActions(final AdViewHolder holder0, final BookShelfItem item, final int position) {

        holder0.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final String[] items = new String[]{"删除", "去广告"};
                showMenuDialog(items, item, position);
                return false;
            }
        });

        holder0.itemView.getContext();
        final Advert advert1 = item.getAdvert();

        if (isClickableAd(advert1)) {
            holder0.container.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // The click re-checks the captured advert with isClickableAd and lets the
                    // advert handle the click with the row view. Only the first click on an unread
                    // advert marks it read and calls notifyItemChanged(position), so the row
                    // rebinds with the read state.
                    if (isClickableAd(advert1)) {
                        advert1.processClick(holder0.itemView);
                        if (!advert1.isRead()) {
                            markRead(advert1);
                            notifyItemChanged(position);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Fills the title, description, cover size and image, and reports any book inside link. It
     * then branches on the advert class to set the corner icon, the app info and the exposure
     * handling. Gdt and TouTiao adverts pass exposure and click handling to their containers,
     * while every other advert loads an agent icon and calls recordShow itself.
     */
    public final void bindAdView(final AdViewHolder holder, final BookShelfItem item, final int position) {

        final Advert advert = item.getAdvert();
        holder.title.setText(advert.getTitle());
        holder.desc.setText(advert.getDesc());

        // The cover is sized before the image load starts, so the load targets the box chosen for
        // this advert.
        setAdvertCoverSize(holder.cover, advert);

        {
            GlideImageLoader.getInstance().displayImage(holder.cover, advert.getImg());
        }

        // Runs on every bind, so an advert whose inside link points to a book records a read entry
        // each time the row is bound.
        reportInsideLink(advert);

        {
            // The flag icon opens the same two-entry menu as a long press on the container.
            holder.flagIcon.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    String[] items = new String[]{"删除", "去广告"};
                    showMenuDialog(items, item, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.adTypeIcon.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Reads the advert again from the item at the bound position when tapped. Only
                    // Gdt adverts open the Gdt website, and taps on other kinds are ignored apart
                    // from tracking.
                    Advert advert = getItem(position).getAdvert();
                    if (advert != null && advert instanceof GdtAdvertContainer.GdtAdvert) {
                        GdtAdvertContainer.openGdtWebsite(activity);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            if (advert instanceof GdtAdvertContainer.GdtAdvert) {
                GdtAdvertContainer.GdtAdvert gdtAdvert = (GdtAdvertContainer.GdtAdvert) advert;
                // App info is shown only for apk adverts that carry appMiitInfo. Every other Gdt
                // advert hides the group, so a recycled row drops the previous advert's details.
                if (gdtAdvert.isApk() && advert.getData().appMiitInfo != null) {
                    holder.appGroup.setVisibility(View.VISIBLE);
                    bindAppInfo(holder,
                            advert.getData().appMiitInfo.getAuthorName(),
                            advert.getData().appMiitInfo.getVersionName(),
                            advert.getData().appMiitInfo.getPermissionsUrl(),
                            advert.getData().appMiitInfo.getPrivacyAgreement());
                } else {
                    holder.appGroup.setVisibility(View.GONE);
                }

                holder.adTypeIcon.setVisibility(View.VISIBLE);
                holder.adTypeIcon.setImageResource(R.drawable.icon_gdt_corner);
                Logger4.logError(tag, "调用曝光方法-gdt");
                // Only the container is registered as clickable. Binding happens only when the row
                // root is a NativeAdContainer, and zero-size FrameLayout params are passed along
                // with it.
                List<View> clickableViews = new ArrayList<View>();
                clickableViews.add(holder.container);
                if (holder.itemView instanceof NativeAdContainer) {
                    GdtAdvertContainer.bindNativeAdToView(activity, (BaseAdvert) advert,
                            (NativeAdContainer) holder.itemView, clickableViews, new FrameLayout.LayoutParams(0, 0));
                }

            } else if (advert instanceof TouTiaoAdverContainer.TouTiaoAdvert) {
                TouTiaoAdverContainer.TouTiaoAdvert touTiaoAdvert1 = (TouTiaoAdverContainer.TouTiaoAdvert) advert;

                if (touTiaoAdvert1.isApk() && touTiaoAdvert1.getData().appMiitInfo != null) {
                    holder.appGroup.setVisibility(View.VISIBLE);
                    bindAppInfo(holder,
                            advert.getData().appMiitInfo.getAuthorName(),
                            advert.getData().appMiitInfo.getVersionName(),
                            advert.getData().appMiitInfo.getPermissionsUrl(),
                            advert.getData().appMiitInfo.getPrivacyAgreement());
                } else {
                    holder.appGroup.setVisibility(View.GONE);
                }
                // The response is cast to TTFeedAd, so a TouTiaoAdvert reaching this branch must
                // carry that type. The container is passed as both of the last two view arguments.
                TTFeedAd response = (TTFeedAd) touTiaoAdvert1.getResponse();
                TouTiaoAdverContainer.registerAdInteractionWithFlag(touTiaoAdvert1,
                        activity, response, touTiaoAdvert1.getPosition(), touTiaoAdvert1.isShow(),
                        holder.container, holder.container);
                holder.adTypeIcon.setVisibility(View.VISIBLE);
                holder.adTypeIcon.setImageResource(R.drawable.icon_toutiao_corner);
                holder.itemView.setLongClickable(true);
                Logger4.logError(tag, "调用曝光方法-toutiao");

            } else {

                // Fallback for all other advert classes. The corner icon is always made visible.
                // It is loaded from the advert's agentIcon when that URL is present, and
                // icon_third_corner is used when the URL is absent or the load fails.
                holder.adTypeIcon.setVisibility(View.VISIBLE);

                if (advert.getData() != null && !TextUtils.isEmpty(advert.getData().agentIcon)) {
                    GlideImageLoader.getInstance().loadBitmapWithCallback(advert.getData().agentIcon,
                            new ImageLoadListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, Throwable failReason) {

                                    holder.adTypeIcon.setImageResource(R.drawable.icon_third_corner);
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                                    // A completed load with a null bitmap leaves the icon the view
                                    // already had.
                                    if (loadedImage != null) {
                                        holder.adTypeIcon.setImageBitmap(loadedImage);
                                    }
                                }
                            });
                } else {
                    holder.adTypeIcon.setImageResource(R.drawable.icon_third_corner);
                }
                // For these adverts, exposure is recorded here on every bind.
                advert.recordShow(activity);
            }
        }
    }

    /**
     * Fills the developer and version lines with fixed prefixes and wires the permission and
     * privacy links to the given URLs. String concatenation shows a null name or version as the
     * text 'null'.
     */
    public final void bindAppInfo(AdViewHolder holder, String authorName, String version,
                             String permissionsUrl, String privacyUrl) {
        holder.companyText.setText("开发者："+authorName);
        holder.versionText.setText("版本号："+version);
        holder.permissionText.setOnClickListener(v -> {
            openPermissionPage(permissionsUrl, v);
        });
        holder.privacyText.setOnClickListener(v -> {
            openPrivacyPage(privacyUrl, v);
        });
    }

    /**
     * Opens the permission URL in a web page titled '权限' through the activity field, then records
     * the click.
     */
    @SensorsDataInstrumented
    private void openPermissionPage(String url, View view) {
        Intent intent = IntentFactory.createHeartModeWebIntent(activity, "权限", url);
        activity.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Every value comes from getNetReadRecord. The source and chapter lines carry fixed prefixes,
     * cover_default is the default drawable passed with the cover URL, and the pinned marker is
     * shown only for records where isTop is true.
     */
    public final void bindNetBookView(NetBookViewHolder holder0, BookShelfItem item, int position) {

        BookNetReadRecord netReadRecord = item.getNetReadRecord();

        holder0.cover.setImageUrl(netReadRecord.getFullCover(), R.drawable.cover_default);

        holder0.title.setText(netReadRecord.getBookName());

        holder0.sourceUrl.setText("来源："+netReadRecord.getSearchUrl());

        holder0.lastChapter.setText("阅读到："+netReadRecord.getLastChapter());

        {
            int visible = netReadRecord.isTop() ? View.VISIBLE : View.GONE;
            holder0.topView.setVisibility(visible);
        }
    }

    public final void bindNetBookActions(final NetBookViewHolder holder0, final BookShelfItem item, final int position ) {
    }

    /**
     * Fills a book row from its BookReadRecord: cover, title and a progress line from
     * ReadProgressFormatter.formatTitle. It then sets the unread flag, the continue-reading hint,
     * the pinned marker, the download overlay and the cover animation registration. Every visual
     * state is set on both branches, so recycled holders do not leak the previous book's state.
     */
    public final void bindBookView(BookViewHolder holder0, BookShelfItem item, int position) {
        BookReadRecord readRecord = item.getReadRecord();
        holder0.cover.setImageUrl(readRecord.getFullCover(), R.drawable.cover_default);
        holder0.title.setText(readRecord.getTitle());
        holder0.desc.setText(ReadProgressFormatter.INSTANCE.formatTitle(item));


        // Flag type 3 marks an unread book and type 0 clears the flag.
        if (readRecord.isUnread()) {
            holder0.flagView.setType(3);
        } else {
            holder0.flagView.setType(0);
        }

        {
            // The label appears when readHistory names this book and its last chapter differs from
            // the record's chapter count. For example, with history for book A at chapter 12 and
            // A's record holding 30 chapters, the label shows; with history at chapter 30 it
            // hides. The hand gif shows only while BookShelfRefreshState reports the hint as
            // shown.
            if (readHistory != null && readHistory.getBook_Id().equals(readRecord.getBookId())
                    && readHistory.getLast_Chapter() != readRecord.getChapterCount()) {
                {
                    holder0.continueReadText.setVisibility(View.VISIBLE);
                    if (BookShelfRefreshState.INSTANCE.isHintShown()) {
                        holder0.handIcon.setVisibility(View.VISIBLE);
                        Glide.with(activity).asGif().load("file:///android_asset/icon_hand_click.gif").into(holder0.handIcon);
                    } else {
                        // Clearing the drawable removes a gif that an earlier bind may have loaded
                        // into this recycled holder.
                        holder0.handIcon.setImageDrawable(null);
                        holder0.handIcon.setVisibility(View.GONE);
                    }
                }
            } else {
                holder0.continueReadText.setVisibility(View.GONE);
                holder0.handIcon.setImageDrawable(null);
                holder0.handIcon.setVisibility(View.GONE);
            }
        }

        {
            int visible = readRecord.isTop() ? View.VISIBLE : View.GONE;
            holder0.topView.setVisibility(visible);
        }

        String bookId = readRecord.getBookId();

        readRecord.getReadMode();
        // Passing false means that when no download is running, the overlay is reset instead of
        // being shown as finished.
        bindDownloadState(holder0, bookId, false);

        BookshelfRecordManager bookshelfRecordManager = BookshelfRecordManager.getInstance();
        boolean hasRecordOfBook = bookshelfRecordManager.isBookRecorded(bookId);
        // Books that BookshelfRecordManager has recorded register their cover container with it
        // for its animation. Other books are left alone.
        if (hasRecordOfBook) {
            bookshelfRecordManager.addAnimView(bookId, holder0.coverContainer);
        }
    }

    /**
     * Wires the long-press menu and the tap that opens the reader.
     */
    public final void bindBookActions(final BookViewHolder holder0, final BookShelfItem item, final int position) {
        holder0.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                boolean epub = isEpubBook(item);
                boolean pic = isPictureBook(item);
                String[] items;
                // Pinned books start with '取消置顶' and others with '置顶'. Epub and picture books drop
                // '缓存全本', which leaves five entries instead of six.
                if (item.isTop()) {
                    if (epub || pic) {
                        items = new String[]{"取消置顶", "书籍详情", "移入养肥区", "删除", "批量管理"};
                    } else {
                        items = new String[]{"取消置顶", "书籍详情", "移入养肥区", "缓存全本", "删除", "批量管理"};
                    }
                } else {
                    if (epub || pic) {
                        items = new String[]{"置顶", "书籍详情", "移入养肥区", "删除", "批量管理"};
                    } else {
                        items = new String[]{"置顶", "书籍详情", "移入养肥区", "缓存全本", "删除", "批量管理"};
                    }
                }
                showMenuDialog(items, item, position);
                return false;
            }
        });

        // The record is captured at bind time, so the tap acts on this object even if the list
        // changes before the user taps.
        final BookReadRecord record = item.getReadRecord();

        holder0.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Opens the reader with intent param type 2 and source '书架', after removing any
                // cached analytics book info for this book. If the record was unread, the tap
                // clears the flag, saves the record and posts BookSyncEvent.
                if (record != null) {
                    ReaderOtherIntentParam intentParam = ReaderOtherIntentParam.newInstance(2);
                    intentParam.setFromWhere("书架");
                    SensorsBookInfoHelper.removeFromMemory(record.getBookId());
                    ReaderLauncher.with(activity, intentParam).open(record);

                    if (record.isUnread()) {
                        record.setUnread(false);
                        BookReadRecordHelper.getInstance().save(record);
                        EventBus.getStore().post(new BookSyncEvent());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Drives the cover overlay from the stored download record while AccountManager reports a
     * download for this book. If no record exists, the overlay is reset and no listener is set.
     */
    public final void bindDownloadState(BookViewHolder holder0, String bookId, boolean isShoufei) {
        if (AccountManager.isDownloading(bookId)) {

            BookDlRecord record = BookDlRecordHelper.getInstance().get(bookId);
            if (record == null) {
                holder0.coverLoading.reset();
                return;
            }

            // When total is positive, progress is converted to a percent and scaled into 5..100.
            // For example, 30 of 120 gives 25%, then (int)(25 * 0.95) + 5 = 28. A complete
            // download gives 95 + 5 = 100, and 0 gives 5. With a total of 0 or less, the raw
            // stored progress is used unchanged.
            int progress = record.getProgress();
            int total = record.getTotal();
            if (total > 0) {
                float per = (float) progress / total;
                progress = (int) (per * 100);

                // scale to 5..100 so a started download always shows some progress
                progress = (int) (progress * 95 / 100f) + 5;
            }

            // Status 2 shows progress, 3 pauses, 1 shows pending and 5 shows prepare. Any other
            // status resets the overlay unless it is currently expanding.
            int status = record.getStatus();
            if (status == 2) {
                holder0.coverLoading.setProgress(progress);
            } else if (status == 3) {
                holder0.coverLoading.pause();
            } else if (status == 1) {
                holder0.coverLoading.pending();
            } else if (status == 5) {
                holder0.coverLoading.prepare();
            } else {
                if (!holder0.coverLoading.isExpanding()) {
                    holder0.coverLoading.reset();
                }
            }

            // A new listener is set on every bind, so overlay callbacks always target the book
            // that this holder now shows.
            holder0.coverLoading.setCoverListener(new DownloadCoverListener(bookId));

        } else {

            // When nothing is downloading, isShoufei true shows the finished state and false
            // resets the overlay. bindBookView always passes false.
            if (isShoufei) {
                holder0.coverLoading.finishDownload();
            } else {
                holder0.coverLoading.reset();
            }

        }

    }

    /**
     * Shows the feed title and uses flag type 4 for a feed where isFat is true and type 0
     * otherwise.
     */
    public final void bindFeedView(FeedViewHolder holder0, BookShelfItem item, int position) {
        BookFeed feed = item.getBookFeed();
        holder0.descText.setText(feed.getTitle());
        if (feed.isFat()) {
            holder0.flagView.setType(4);
        } else {
            holder0.flagView.setType(0);
        }
    }

    public final void bindFeedActions(FeedViewHolder holder0, BookShelfItem item, int position) {
        holder0.itemView.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                Intent intent;
                // Context comes from the row view at tap time. While the 'feed_intro' preference
                // reads true through getBooleanOrTrue, the intro screen opens; otherwise the feed
                // list opens.
                if (SharedPreferencesUtil.getBooleanOrTrue(holder0.itemView.getContext(), "feed_intro")) {
                    intent = new Intent(holder0.itemView.getContext(), FeedIntroActivity.class);
                } else {
                    intent = new Intent(holder0.itemView.getContext(), FeedListActivity.class);
                }
                holder0.itemView.getContext().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Pinned local files get a translucent tinted background and others plain white. Both branches
     * set the color, so recycled rows do not keep the old tint.
     */
    public final void bindTxtView(TxtViewHolder holder0, BookShelfItem item, int position) {
        final BookFile book = item.getBookFile();
        holder0.title.setText(book.getName());
        if (book.isTop()) {
            holder0.container.setBackgroundColor(Color.parseColor("#63F0F0F5"));
        } else {
            holder0.container.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        }
    }

    /**
     * A tap either asks for storage permission or opens the local file in ReaderNewActivity. A
     * long press opens a three-entry menu.
     */
    public final void bindTxtActions(final TxtViewHolder holder0, final BookShelfItem item, final int position) {
        holder0.itemView.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                final BookFile book = item.getBookFile();

                // Permission is requested only when StorageUtils reports no storage permission,
                // the device is on Android M or later, an activity is attached and
                // WRITE_EXTERNAL_STORAGE is not granted. The request goes through
                // PermissionActivity in non-forced mode, and the tap ends there without opening
                // the file.
                if (!StorageUtils.hasStoragePermission() &&
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity != null &&
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(activity,
                            PermissionActivity.class);
                    intent.putExtra(PermissionActivity.isForceKey, false);
                    intent.putExtra("Permission", "WRITE_SDCARD");
                    activity.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                try {
                    // Opening needs ReaderLauncher.canLaunch to pass. Existence is checked on
                    // getFilePath, while the reader receives getPathAndName and the display name
                    // with the local txt flag. The launch is skipped while LaunchGuard blocks
                    // launches or once the activity is finished.
                    if (ReaderLauncher.canLaunch(activity)) {
                        if (new File(book.getFilePath()).exists()) {
                            ReaderIntentBookInfo bookInfo = new ReaderIntentBookInfo();
                            bookInfo.filePath = book.getPathAndName();
                            bookInfo.fileName = book.getName();
                            bookInfo.txtLocalFlag = "TXT_LOCAL_FLAG";
                            if (!LaunchGuard.isBlocked()) {
                                if (!ActivityUtils.isActivityFinished(activity)) {
                                    activity.startActivity(IntentFactory.createIntent(activity,
                                            ReaderNewActivity.class, bookInfo));
                                }
                            }
                        } else {
                            // A missing file is reported with a toast, its TxtFileObject entry is
                            // deleted, and BookSyncEvent is posted so the shelf drops the row.
                            ToastUtil.show(activity, "书籍不存在");
                            TxtFileObject.delete(book);
                            EventBus.getStore().post(new BookSyncEvent());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while opening is printed and swallowed, and the click is still
                    // tracked.
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder0.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                // Only the first entry changes with pinned state, and the list always has three
                // entries.
                String[] items = new String[]{"置顶", "删除", "批量管理"};
                if (item.isTop()) {
                    items = new String[]{"取消置顶", "删除", "批量管理"};
                }
                showMenuDialog(items, item, position);
                return false;
            }
        });
    }

    /**
     * Same steps as bindBookView, except that the subtitle comes from formatSubtitle and there is
     * no unread flag, hand icon or download overlay.
     */
    public final void bindVideoView(VideoViewHolder holder0, BookShelfItem item, int position) {
        BookReadRecord readRecord = item.getReadRecord();
        holder0.cover.setImageUrl(readRecord.getFullCover(), R.drawable.cover_default);
        holder0.title.setText(readRecord.getTitle());
        holder0.desc.setText(ReadProgressFormatter.INSTANCE.formatSubtitle(item));
        if (readHistory != null && readHistory.getBook_Id().equals(readRecord.getBookId())
                && readHistory.getLast_Chapter() != readRecord.getChapterCount()) {
            holder0.continueReadText.setVisibility(View.VISIBLE);
        } else {
            holder0.continueReadText.setVisibility(View.GONE);
        }
        int visible = readRecord.isTop() ? View.VISIBLE : View.GONE;
        holder0.topView.setVisibility(visible);

        String bookId = readRecord.getBookId();

        BookshelfRecordManager bookshelfRecordManager = BookshelfRecordManager.getInstance();
        boolean hasRecordOfBook = bookshelfRecordManager.isBookRecorded(bookId);
        if (hasRecordOfBook) {
            bookshelfRecordManager.addAnimView(bookId, holder0.coverContainer);
        }
    }

    /**
     * Video rows use the same three-entry pin, delete and batch menu as txt rows.
     */
    public final void bindVideoActions(final VideoViewHolder holder0, final BookShelfItem item, final int position) {
        holder0.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                String[] items = new String[]{"置顶", "删除", "批量管理"};
                if (item.isTop()) {
                    items = new String[]{"取消置顶", "删除", "批量管理"};
                }
                showMenuDialog(items, item, position);
                return false;
            }
        });

        final BookReadRecord record = item.getReadRecord();
        holder0.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (record != null) {
                    ReaderOtherIntentParam intentParam = ReaderOtherIntentParam.newInstance(2);
                    intentParam.setFromWhere("书架");
                    SensorsBookInfoHelper.removeFromMemory(record.getBookId());
                    // Taps launch the video screen through VideoNavigator with
                    // ReadPageParams.getSecond(). As with books, an unread record is marked read,
                    // saved and announced with BookSyncEvent.
                    VideoNavigator.startVideoWithBook(activity, record, ReadPageParams.getSecond());

                    if (record.isUnread()) {
                        record.setUnread(false);
                        BookReadRecordHelper.getInstance().save(record);
                        EventBus.getStore().post(new BookSyncEvent());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Null adverts and the Gdt and TouTiao classes return false, so only other advert kinds take
     * the adapter's own click path.
     */
    public final boolean isClickableAd(Advert advert) {
        return advert != null && !(advert instanceof TouTiaoAdverContainer.TouTiaoAdvert) && !(advert instanceof GdtAdvertContainer.GdtAdvert);
    }

    /**
     * Records a read in BookHistoryRecorder, with the value 1 and the current time, for adverts
     * whose inside link parses to a BOOK link. Null adverts, empty links, unparsed links and other
     * link types return early, and exceptions are printed and swallowed.
     */
    public final void reportInsideLink(Advert advert) {

        try {

            if (advert == null) {
                return;
            }

            String insightLink = advert.getInsideLink();
            if (TextUtils.isEmpty(insightLink)) {
                return;
            }
            InsideLinkParser parser = new InsideLinkParser();
            InsideLink link = parser.parseInsideLink(insightLink);

            if (link == null || link.getType() != InsideLinkType.BOOK) {
                return;
            }
            BookHistoryRecorder.recordRead(link.getValue(), 1, System.currentTimeMillis());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the activity used by launches, dialogs and ad binding. It is not called from the code
     * shown here, so the owner must call it.
     */
    public void setActivity(Activity activity1) {
        this.activity = activity1;
    }

    /**
     * Replaces the backing list reference. This method does not notify the RecyclerView.
     */
    public void setItems2(List<BookShelfItem> items) {
        this.itemList = items;
    }

    /**
     * Returns a new list without type 1 rows, which are the advert rows in onCreateItemViewHolder.
     * A null backing list is returned as null. An exception during the loop is printed, and the
     * items collected so far are returned.
     */
    public List<BookShelfItem> getNormalItems() {
        if (itemList == null) {
            return itemList;
        }
        List<BookShelfItem> items = new ArrayList<BookShelfItem>();
        try {
            for (BookShelfItem b:itemList) {
                if (b.getType() != 1) {
                    items.add(b);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Creates a new presenter on each call and gives it the activity and this adapter, so it can
     * act on the item at the given position through the adapter.
     */
    public final void showMenuDialog(String[] tabs, BookShelfItem item, int position) {
        BookShelfPresenter2 presenter = new BookShelfPresenter2();
        presenter.setActivity(activity);
        presenter.setAdapter(this);
        presenter.showItemMenu(tabs, item, position);
    }

    /**
     * Postpones the scene row through SceneBookManager, then posts BookSyncEvent for a shelf sync.
     */
    public void syncBookshelf() {
        SceneBookManager.instance.postponeShow();
        EventBus.getStore().post(new BookSyncEvent());
    }

    /**
     * The new value is read on the next bind of each book and video row; this method does not
     * trigger a rebind.
     */
    public void setReadHistory(ReadHistoryInfo info) { this.readHistory = info; }

    /**
     * Holder for TopOn native ads. It owns one TopOnAdRender that is reused on every bind of this
     * holder.
     */
    public static class TopOnAdViewHolder2 extends RecyclerView.ViewHolder {
        public ATNativeAdView adView;
        public View closeButton;
        public TopOnAdRender adRender;

        public TopOnAdViewHolder2(@NonNull View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.topon_native_view);
            closeButton = itemView.findViewById(R.id.topon_ad_close);
            adRender = new TopOnAdRender();
        }


        /**
         * Renderer that inflates list_item_shelf_advert_topon, fills it from the native ad
         * material, and tells the native ad which views show the title, description and image and
         * which are clickable.
         */
        public static class TopOnAdRender implements TopOnNativeAdRender {

            public View adRootView;
            public TextView titleView;
            public TextView descView;
            public SmartImageView coverView;
            public TextView companyView;
            public TextView versionView;
            public TextView functionView;
            public TextView permissionView;
            public TextView privacyView;
            public ImageView adTypeIcon;
            public Group appGroup;
            /**
             * Network firm id of the ad being rendered. It stays 0 until the first renderAd call
             * and is -1 when the ad has no info. It selects the corner icon and the title and
             * description swap.
             */
            public int networkId = 0;
            public LinearLayout container;

            public TopOnAdRender() {

            }

            /**
             * Detaches the previous root view from its parent before replacing it, then inflates a
             * fresh root with no parent, stores the network id and looks up its child views. Every
             * render therefore gets new views.
             */
            public final void inflateAdView(Context context, int networkFirmId) {

                if (adRootView != null && adRootView.getParent() != null) {
                    ((ViewGroup) adRootView.getParent()).removeView(adRootView);

                }
                View v = LayoutInflater.from(context).inflate(R.layout.list_item_shelf_advert_topon, null);

                adRootView = v;

                networkId = networkFirmId;

                if (adRootView != null && adRootView.getParent() != null) {
                    ((ViewGroup) adRootView.getParent()).removeView(adRootView);

                }

                findAdViews(adRootView);
            }

            public final void findAdViews(@NonNull View v) {
                titleView = v.findViewById(R.id.title);
                descView = v.findViewById(R.id.desc);
                coverView = v.findViewById(R.id.cover);
                container = v.findViewById(R.id.llyt_container);
                companyView = v.findViewById(R.id.tv_company);
                versionView = v.findViewById(R.id.tv_version);
                functionView = v.findViewById(R.id.tv_function);
                permissionView = v.findViewById(R.id.tv_permission);
                privacyView = v.findViewById(R.id.tv_privacy);
                adTypeIcon = v.findViewById(R.id.ad_type_iv);
                appGroup = v.findViewById(R.id.group_app);
            }

            /**
             * Needs inflateAdView to have run, because it writes into the views that findAdViews
             * looked up.
             */
            public final void bindMaterial(ATNativeMaterial mATNativeMaterial, ATNativePrepareInfo nativePrepareInfo) {
                String title = mATNativeMaterial.getTitle();
                String desc = mATNativeMaterial.getDescriptionText();
                // network 22 may deliver title and description swapped
                if (22 == networkId && title != null && desc != null && title.length()>desc.length()) {
                    titleView.setText(desc);
                    descView.setText(title);
                } else {
                    titleView.setText(title);
                    descView.setText(desc);
                }
                String imageUrl = mATNativeMaterial.getMainImageUrl();
                // The main image is used when present, and the icon URL is used when the main
                // image is empty.
                imageUrl = TextUtils.isEmpty(imageUrl) ? mATNativeMaterial.getIconImageUrl() : imageUrl;
                BookShelfListAdapter.setCoverLayout(coverView);
                coverView.setImageUrl(imageUrl);
                adTypeIcon.setImageResource(BookShelfListAdapter.getCornerIcon(networkId));
                nativePrepareInfo.setTitleView(titleView);
                nativePrepareInfo.setDescView(descView);
                nativePrepareInfo.setMainImageView(coverView);
                // Zero-size params are passed as the choice view layout params.
                FrameLayout.LayoutParams chiceViewParams = new FrameLayout.LayoutParams(0, 0);
                nativePrepareInfo.setChoiceViewLayoutParams(chiceViewParams);
                //需要设置可点击的view
                List<View> clickViewList = getClickableViews();
                nativePrepareInfo.setClickViewList(clickViewList);

                // Developer info and links appear only when the material carries app info.
                // Otherwise the whole group is hidden.
                if (mATNativeMaterial.getAdAppInfo() != null) {
                    appGroup.setVisibility(View.VISIBLE);
                    bindDeveloperInfo(companyView, versionView, mATNativeMaterial.getAdAppInfo());
                    bindAppLinks(functionView, permissionView, privacyView, mATNativeMaterial.getAdAppInfo());
                } else {
                    appGroup.setVisibility(View.GONE);
                }
            }

            /**
             * Order matters: the network id is read first (-1 without ad info), the root is
             * inflated, the material is bound into a prepare info, the root is placed in the ad
             * view, and then prepare and onResume run. Any exception stops the remaining steps and
             * is printed.
             */
            @Override
            public void renderAd(ATNativeAdView adView, NativeAd mNiceNativeAd) {
                try {

                    ATAdInfo adInfo = mNiceNativeAd.getAdInfo();
                    int networkFirmId = -1;
                    if (adInfo != null) {
                        networkFirmId = adInfo.getNetworkFirmId();
                    }
                    inflateAdView(adView.getContext(), networkFirmId);

                    ATNativePrepareInfo nativePrepareInfo = new ATNativePrepareInfo();
                    bindMaterial(mNiceNativeAd.getAdMaterial(), nativePrepareInfo);

                    mNiceNativeAd.renderAdContainer(adView, adRootView);
                    mNiceNativeAd.prepare(adView, nativePrepareInfo);

                    mNiceNativeAd.onResume();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * Each link opens a web page titled '功能', '权限' or '隐私' with the matching URL from the
             * app info. All three use functionView's context.
             */
            public final void bindAppLinks(TextView functionView, TextView permissionView, TextView privacyView, ATAdAppInfo appInfo) {
                functionView.setOnClickListener(v -> {
                    functionView.getContext().startActivity(IntentFactory.createHeartModeWebIntent(functionView.getContext(), "功能", appInfo.getFunctionUrl()));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                permissionView.setOnClickListener(v -> {
                    functionView.getContext().startActivity(IntentFactory.createHeartModeWebIntent(functionView.getContext(), "权限", appInfo.getAppPermissonUrl()));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                privacyView.setOnClickListener(v -> {
                    functionView.getContext().startActivity(IntentFactory.createHeartModeWebIntent(functionView.getContext(), "隐私", appInfo.getAppPrivacyUrl()));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            /**
             * Fills the developer and version lines with the same prefixes that bindAppInfo uses
             * for the other ad types.
             */
            public final void bindDeveloperInfo(TextView companyView, TextView versionView, ATAdAppInfo appInfo) {
                companyView.setText("开发者："+appInfo.getPublisher());
                versionView.setText("版本号："+appInfo.getAppVersion());
            }

            /**
             * Only the content container is clickable, so taps elsewhere on the ad root do not
             * reach the native ad.
             */
            @Override
            public List<View> getClickableViews() {
                List<View> list = new ArrayList<>();
                list.add(container);
                return list;
            }
        }

    }
    /**
     * Holder for the recommendation row: a title, a close button, three book slots and a 'more'
     * text.
     */
    public static class SceneViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView closeButton;
        public SceneBookItemView firstBook;
        public SceneBookItemView secondBook;
        public SceneBookItemView thirdBook;
        public TextView moreText;

        public SceneViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            closeButton = itemView.findViewById(R.id.iv_close);
            firstBook = itemView.findViewById(R.id.iv_scene_book1);
            secondBook = itemView.findViewById(R.id.iv_scene_book2);
            thirdBook = itemView.findViewById(R.id.iv_scene_book3);
            moreText = itemView.findViewById(R.id.tv_more);
        }

        /**
         * With fewer than three books, nothing is set, and the row keeps whatever a previous bind
         * showed.
         */
        public void bindScene(BookShelfItem item) {
            if (item.getSceneBook().getBooks().size() >= 3) {
                title.setText(item.getSceneBook().getTitle());
                firstBook.bindBook(item.getSceneBook().getBooks().get(0), 1);
                secondBook.bindBook(item.getSceneBook().getBooks().get(1), 2);
                thirdBook.bindBook(item.getSceneBook().getBooks().get(2), 3);
            }
        }
    }

    /**
     * Builds one analytics bean with the page, area and recommendation fields, and reports it with
     * both the recommend click and the exposure. It then opens the book info screen. The position
     * argument is the 1-based scene slot, not the adapter position.
     */
    public final void openBookInfo(Book book, int position) {
        SensorsBookExtraBean sensorsBookExtraBean = new SensorsBookExtraBean();
        sensorsBookExtraBean
                .setBook_id(book.getId())
                .setPage_name("书架")
                .setPage_area("书架底部推荐")
                .setPage_tag("列表模式")
                .setBook_show_type("两行简介")
                .setPosition_index(position)
                .setRecommend_type(book.getRecommendType())
                .setRecommend_from(book.getRecommendFrom())
                .setUser_preference(book.getUserPreference())
                .setScore_type(book.getScoreType());
        BookSensorsReporter.trackRecommendClick(sensorsBookExtraBean);
        final Intent intent = NewBookInfoActivity.createIntent(activity, book.getId());
        BookSensorsReporter.trackBookExposure("书籍曝光", book.getId(), book.getTitle(), "书架推荐位", null, position, null, book.getAllowFree(), !book.isSerial(), null, sensorsBookExtraBean);
        activity.startActivity(intent);
    }

    /**
     * Maps a network firm id to a corner drawable. Ids 15, 8 and 22 have their own icons, and any
     * other id falls to icon_third_corner, including the default 0 and the -1 that renderAd uses
     * when there is no ad info.
     */
    public static int getCornerIcon(int networkId) {
        switch (networkId) {
            case 15:
                //头条
                return R.drawable.icon_toutiao_corner;
            case 8:
                //广点通
                return R.drawable.icon_gdt_corner;
            case 22:
                //百度
                return R.drawable.icon_baidu_corner;
            default:
                //第三方广告
                return R.drawable.icon_third_corner;
        }
    }
}
