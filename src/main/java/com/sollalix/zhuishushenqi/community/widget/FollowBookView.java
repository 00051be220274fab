/*
 * Shows followed books as a horizontal row of tiles inside a scroll view. bindData rebuilds one
 * LinearLayout child with a tile per topic, or five tiles plus a "more" tile when there are over
 * six topics. Each book tile shows a blurred cover, a title and a badge of new posts; the count
 * comes from ChapterApi and is compared with the count stored on the topic. Blurring runs on the
 * view's single-thread executor and results are posted back to the Activity's UI thread, so the
 * Context must be an Activity. Tapping a book opens its community page, and tapping "more" calls
 * the shared listener.
 */
package com.sollalix.zhuishushenqi.community.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookTopicEnterRecordHelper;
import com.android.zhuishushenqi.module.advert.ui.CustomRoundImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.ChannelListBookCircleActivity;
import com.sollalix.zhuishushenqi.model.BookShelfTopic;
import com.sollalix.zhuishushenqi.model.PostCountRoot;
import com.ixlefen.ApiError;
import com.ixlefen.AccountManager;
import com.ixlefen.BookCommunityEvent;
import com.ixlefen.ChapterApi;
import com.ixlefen.CommonUtils;
import com.ixlefen.EventBus;
import com.ixlefen.GlideImageLoader;
import com.ixlefen.ImageHelper;
import com.ixlefen.ImageLoadListener;
import com.ixlefen.ResponseCallback;
import com.zhuishushenqi.R;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FollowBookView extends HorizontalScrollView {

    private Context mContext;
    private FollowBookItemClickListener mListener;
    /**
     * Shared by all tiles of this view, so cover blurs run one at a time in request order.
     */
    private Executor executor = Executors.newSingleThreadExecutor();

    public FollowBookView(Context context) {
        super(context);
        init(context);
    }

    public FollowBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Pixel sizes round dp values with +0.5f, so 20dp at density 1.5 gives 30.5 truncated to 30.
     * Scroll bars, fading edges and overscroll glow are turned off.
     */
    private void init(Context context){
        mContext = context;
        int padding = (int) (CommonUtils.dpToPx(20, context) + 0.5f);
        setPadding(0, padding, 0, padding);
        setScrollBarSize(0);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setFadingEdgeLength(0);
        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
    }

    /**
     * Any earlier row is removed before the new one is added, so calling this again replaces the
     * tiles. An empty list adds an empty row. The first tile gets a 20dp left margin, later ones
     * 15dp, and the last tile a 20dp right margin.
     */
    public void bindData(List<BookShelfTopic> topicList){
        removeAllViews();
        LinearLayout main = new LinearLayout(mContext);
        main.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) (CommonUtils.dpToPx(15, mContext) + 0.5f);
        int itemWidth = (int) (CommonUtils.dpToPx(100, mContext) + 0.5f);
        int itemHeight = (int) (CommonUtils.dpToPx(68, mContext) + 0.5f);
        int size = topicList.size();
        // With 8 topics the row shows topics 0 to 4 and a "more" tile using topic 5's cover, six
        // tiles in all; with exactly 6 topics all six are ordinary tiles.
        boolean isMore = topicList.size() > 6;
        if(isMore){
            size = 5;
        }
        for(int i = 0; i < size; i++){
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            if(i == 0){
                childParams.leftMargin = (int) (CommonUtils.dpToPx(20, mContext) + 0.5f);
            }else {
                childParams.leftMargin = padding;
            }
            // When a "more" tile follows, it takes the closing right margin instead.
            if(i == size - 1 && !isMore){
                childParams.rightMargin = (int) (CommonUtils.dpToPx(20, mContext) + 0.5f);
            }else {
                childParams.rightMargin = 0;
            }
            FollowBookItemView bookItemView = new FollowBookItemView(mContext);
            bookItemView.setFollowBookItemClickListener(mListener);
            bookItemView.setBook(topicList.get(i));
            main.addView(bookItemView, childParams);
        }

        if(isMore){
            //更多
            LinearLayout.LayoutParams lastParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            FollowBookItemView bookItemView = new FollowBookItemView(mContext, FollowBookItemView.TYPE_MORE);
            bookItemView.setFollowBookItemClickListener(mListener);
            lastParams.leftMargin = padding;
            lastParams.rightMargin = (int) (CommonUtils.dpToPx(20, mContext) + 0.5f);
            bookItemView.setBook(topicList.get(5));
            main.addView(bookItemView, lastParams);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(main,params);
    }

    /**
     * Stores the listener for tiles built later and also hands it to each tile already in the row;
     * this relies on the single child being the LinearLayout from bindData.
     */
    public void setFollowBookItemClickListener(FollowBookItemClickListener listener){
        mListener = listener;

        if(getChildCount() > 0){
            LinearLayout layout = (LinearLayout) getChildAt(0);
            int size = layout.getChildCount();
            if(size > 0){
                int i = 0;
                while (i < size){
                    FollowBookItemView itemView = (FollowBookItemView) layout.getChildAt(i);
                    itemView.setFollowBookItemClickListener(listener);
                    i++;
                }
            }
        }
    }

    /**
     * Inner class, so each tile uses the outer view's executor. Its layers are a rounded cover
     * image, a translucent black overlay and then either title and badge texts or a "more" label,
     * as chosen by the type passed at construction.
     */
    public class FollowBookItemView extends FrameLayout {
        public static final int TYPE_ITEM = 0x00;
        public static final int TYPE_MORE = 0x01;

        /**
         * Fixed at construction; TYPE_MORE tiles never create titleText or updateSizeText, so
         * their setters do nothing.
         */
        private int type = TYPE_ITEM;
        private FollowBookItemClickListener mListener;
        private CustomRoundImageView bgImg;
        private TextView titleText;
        private TextView updateSizeText;
        private TextView moreText;

        private BookShelfTopic mBook;
        private Context mContext;
        private int radius;

        public FollowBookItemView(Context context) {
            this(context, TYPE_ITEM);
        }

        public FollowBookItemView(Context context, int itemType) {
            super(context);
            type = itemType;
            init(context);

            CommonUtils.setThrottledClickListener(this, new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    itemOnClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        private void init(Context context){
            mContext = context;
            bgImg = new CustomRoundImageView(mContext);
            radius = (int) (CommonUtils.dpToPx(3, context) + 0.5f);
            bgImg.setRadius(radius, radius, radius, radius);
            bgImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

            FrameLayout.LayoutParams bgImgParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(bgImg,bgImgParams);

            // Alpha 102 of 255 makes the overlay about 40 percent black, with the same 3dp corners
            // as the cover so the layers line up.
            GradientDrawable bgImgColorDrawable = new GradientDrawable();
            bgImgColorDrawable.setCornerRadius(radius);
            bgImgColorDrawable.setColor(Color.BLACK);
            bgImgColorDrawable.setAlpha(102);
            ImageView coverImg = new ImageView(mContext);
            coverImg.setImageDrawable(bgImgColorDrawable);
            FrameLayout.LayoutParams coverImgParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(coverImg,coverImgParams);

            if(type == TYPE_ITEM){
                FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.gravity = Gravity.CENTER_HORIZONTAL;
                titleParams.topMargin = (int) (CommonUtils.dpToPx(18, context) + 0.5f);
                int padding = (int) (CommonUtils.dpToPx(15, context) + 0.5f);
                titleText = new TextView(mContext);
                titleText.setPadding(padding,0,padding,0);
                titleText.setGravity(Gravity.CENTER);
                titleText.setSingleLine();
                titleText.setTextSize(13);
                titleText.setTextColor(Color.WHITE);
                titleText.setEllipsize(TextUtils.TruncateAt.END);
                addView(titleText,titleParams);

                FrameLayout.LayoutParams updateSizeParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                updateSizeParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                updateSizeParams.bottomMargin = (int) (CommonUtils.dpToPx(15, context) + 0.5f);

                updateSizeText = new TextView(mContext);
                updateSizeText.setTextSize(12);
                updateSizeText.setTextColor(Color.WHITE);
                addView(updateSizeText,updateSizeParams);
            }else {
                FrameLayout.LayoutParams moreParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                moreParams.gravity = Gravity.CENTER;

                moreText = new TextView(mContext);
                moreText.setTextSize(13);
                moreText.setTextColor(Color.WHITE);
                moreText.setText("查看更多");
                moreText.setCompoundDrawablePadding((int) (CommonUtils.dpToPx(7, context) + 0.5f));
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_follow_book_more);
                int cw = (int) (CommonUtils.dpToPx(6, context) + 0.5f);
                int ch = (int) (CommonUtils.dpToPx(10, context) + 0.5f);
                drawable.setBounds(0,0,cw,ch);
                moreText.setCompoundDrawables(null,null,drawable,null);
                addView(moreText,moreParams);
            }
        }

        /**
         * The listener has only onMore, so book tiles handle their own click: they post
         * BookCommunityEvent, open ChannelListBookCircleActivity for the book, record the book's
         * current post count through BookTopicEnterRecordHelper and clear the badge.
         */
        private void itemOnClick(){
            Log.i("tag" ,"itemOnClick: ");
            if(type == TYPE_MORE){
                if(mListener != null){
                    mListener.onMore();
                }
            }else {
                Intent intent = ChannelListBookCircleActivity
                        .createIntent(mContext, "book", mBook.getBookId());
                intent.putExtra("extra_book_community_source_position_id","Q");
                intent.putExtra("extra_book_community_source_direct_path","社区$_$热门_书籍社区");
                intent.putExtra("eventId", AccountManager.getEventId());
                EventBus.getStore().post(new BookCommunityEvent(true));
                mContext.startActivity(intent);

                // The count recorded here is the one setBook wrote back from the server, so the
                // seen count matches what the badge was measured against.
                BookTopicEnterRecordHelper.getInstance().updateCount(mBook.getBookId(), mBook.getPostCount());
                setUpdateSize(0);
            }
        }

        /**
         * The placeholder is shown both while loading and on failure; a loaded bitmap is not shown
         * directly but only after fastBlurBitmap has blurred it.
         */
        public void setBgImg(String url){
            ImageLoadListener mListener = new ImageLoadListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    if(view != null){
                        ((CustomRoundImageView) view).setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_book_follow_default_holder));
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, Throwable failReason) {
                    if(view != null){
                        ((CustomRoundImageView) view).setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_book_follow_default_holder));
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if(view == null){
                        return;
                    }
                    fastBlurBitmap((CustomRoundImageView) view,loadedImage);
                }

                public void onLoadingCancelled(String imageUri, View view) {

                }
            };
            GlideImageLoader.getInstance().displayWithCallback(bgImg,url,mListener);
        }

        /**
         * Both tile types load the cover; only book tiles reset the badge, set the title and ask
         * the server for the current post count. Failures are ignored, so the badge stays hidden.
         */
        public void setBook(BookShelfTopic book){
            mBook = book;
            setBgImg(book.getFullCover());
            if(type != TYPE_MORE){
                setUpdateSize(0);
                setItemTitle(book.getTitle());
                ChapterApi.getInstance().getPostCount(book.getBookId(), new ResponseCallback<PostCountRoot>() {
                    @Override
                    public void onSuccess(PostCountRoot obj) {
                        if(obj != null && obj.isOk()){
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The badge is the server count minus the count stored on the
                                    // topic; with 40 stored and 47 returned it shows 7. The server
                                    // count is then written into the topic, so a later setBook
                                    // with the same object shows no new posts.
                                    setUpdateSize(obj.getPostCount() - book.getPostCount());
                                    book.setPostCount(obj.getPostCount());
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {

                    }
                });
            }
        }

        public void setFollowBookItemClickListener(FollowBookItemClickListener listener){
            this.mListener = listener;
        }

        public void setItemTitle(String title){
            if(titleText != null){
                titleText.setText(title);
            }
        }

        /**
         * Zero or a negative count makes the badge INVISIBLE, which keeps its layout space. Counts
         * above 999 are capped, so 1500 shows the 999+ text.
         */
        public void setUpdateSize(int size){//接口获取
            if(updateSizeText == null){
                return;
            }
            updateSizeText.setVisibility(size > 0 ? VISIBLE : INVISIBLE);
            if(size > 0 && updateSizeText != null){
                if(size > 999){
                    updateSizeText.setText("999+条更新");
                }else {
                    updateSizeText.setText(String.format("%d条更新",size));
                }
            }
        }

        /**
         * Blurs on the executor, then shows the result on the UI thread unless the Activity is
         * finishing or destroyed. A null blur result or any exception from the work is logged and
         * the cover keeps its current image.
         */
        private void fastBlurBitmap(CustomRoundImageView imageView, Bitmap bitmap) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap fastblur = ImageHelper.blur(bitmap);
                        if (fastblur == null) {
                            Log.i("TAG", "fastblur == null:---------------- ");
                            return;
                        }
                        ((Activity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Activity activity =(Activity)mContext;
                                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                                    return;
                                }
                                if (imageView != null) {
                                    imageView.setImageBitmap(fastblur);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Only the "more" tile reports to the listener; book tile taps are handled inside
     * FollowBookItemView.
     */
    public interface FollowBookItemClickListener{
        void onMore();
    }
}
