/*
 * Binds community feed items into a RecyclerView list that has an optional header at the top and a
 * load-more footer at the bottom. The adapter keeps the feed list and the header, feed and footer
 * counts, and maps each adapter position to a view type: header, footer, book review, book list or
 * normal post. A shared base holder fills the author, title, content, time and counters and routes
 * clicks to detail, profile or channel screens, then asks its subclass to bind the type-specific
 * block. Background tasks send like, collect and follow requests, patch the matching feed's like
 * state and count in the adapter, redraw the list and re-enable the tapped view.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.model.db.dbhelper.PostAgreeRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.PostUsefulRecordHelper;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpQuestionDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqFindBookHelperActivity;
import com.android.zhuishushenqi.module.login.LoginConstants;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.ChannelListActivity;
import com.sollalix.zhuishushenqi.community.activity.ImagePreviewActivity;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.Book;
import com.sollalix.zhuishushenqi.model.HighLight;
import com.sollalix.zhuishushenqi.model.ResultStatus;
import com.sollalix.zhuishushenqi.model.Root;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.model.bookhelp.AttentionResult;
import com.sollalix.zhuishushenqi.model.bookhelp.PriseAnswerResult;
import com.sollalix.zhuishushenqi.model.community.BaseModel;
import com.sollalix.zhuishushenqi.model.feed.Feed;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.post.PostDetailActivity;
import com.sollalix.zhuishushenqi.ui.post.ReviewActivity;
import com.sollalix.zhuishushenqi.ui.post.TweetDetailActivity;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;
import com.sollalix.zhuishushenqi.widget.BookHonorsView;
import com.sollalix.zhuishushenqi.widget.LinkifyTextView;
import com.sollalix.zhuishushenqi.widget.RatingView;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Item positions are laid out as header (0 or 1 row), then feeds, then footer (0 or 1 row). Every
 * feed lookup must subtract headerCount from the adapter position. With a header, feed index 0
 * sits at position 1.
 */
public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holder for normal posts. It shows no image block, one image sized from the image's own
     * proportions, or a row of two or three fixed square thumbnails, plus a total-count label when
     * there are more than three.
     */
    public static class NormalPostViewHolder extends BasePostViewHolder {

        /**
         * Pixel sizes are static. They are computed once by the first holder that needs them and
         * then shared by every NormalPostViewHolder, so they are never recomputed afterwards, for
         * example when the screen width changes.
         */
        private static int itemSide = -1;
        private static int imageWidth = -1;
        private static int imageHeight = -1;
        private NewCoverView img1View;
        private NewCoverView img2View;
        private NewCoverView img3View;
        private FrameLayout img1Container;
        private FrameLayout img2Container;
        private FrameLayout img3Container;
        private TextView imageCountText;
        LinearLayout imageContainer;
        /**
         * URLs of the thumbnails shown for the current feed. It is cleared and refilled on every
         * bind.
         */
        List<String> imageUrls = new ArrayList<>();

        public NormalPostViewHolder(@NonNull View itemView) {
            super(itemView);
            img1View = (NewCoverView) itemView.findViewById(R.id.item_post_img1);
            img2View = (NewCoverView) itemView.findViewById(R.id.item_post_img2);
            img3View = (NewCoverView) itemView.findViewById(R.id.item_post_img3);

            img1Container = (FrameLayout) itemView.findViewById(R.id.item_post_img1_container);
            img2Container = (FrameLayout) itemView.findViewById(R.id.item_post_img2_container);
            img3Container = (FrameLayout) itemView.findViewById(R.id.item_post_img3_container);

            imageCountText = (TextView) itemView.findViewById(R.id.item_post_img_size_txt);
            imageContainer = (LinearLayout) itemView.findViewById(R.id.item_post_img_container);

            // Single-image box of 120dp by 160dp, rounded to the nearest pixel. At a density of 3
            // this gives 360 by 480 px.
            if (imageWidth == -1) {
                float imgWidth = CommonUtils.dpToPx(120, itemView.getContext());
                imageWidth = (int) (imgWidth + 0.5f);
            }
            if (imageHeight == -1) {
                float imgHeight = CommonUtils.dpToPx(160, itemView.getContext());
                imageHeight = (int) (imgHeight + 0.5f);
            }
        }

        @Override
        protected void bindTypeContent() {
            // The holder is recycled, so the URLs left over from the previous feed must be dropped
            // before new ones are added.
            imageUrls.clear();
            computeItemWidth();
            // Image tags come from the feed's ranges. A null list is treated the same as an empty
            // one, so imgCount is 0 and the image block is hidden.
            ArrayList<SpannableAnswerBuilder.ImageTag> images = feed.getRanges();
            int imgCount = images == null ? 0 : images.size();

            // The text reads "%d images in total". It is set every time but only made visible when
            // there are more than three images, because only three thumbnails fit.
            imageCountText.setText(String.format("共 %d 张", imgCount));
            imageCountText.setVisibility(imgCount > 3 ? View.VISIBLE : View.GONE);
            imageContainer.setVisibility(imgCount == 0 ? View.GONE : View.VISIBLE);

            // Listeners are re-registered on every bind so that each thumbnail opens the preview
            // at its own index (0, 1 or 2) for the feed that is bound now.
            CommonUtils.setThrottledClickListener(img1View, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openImagePreview(v, 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            CommonUtils.setThrottledClickListener(img2View, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openImagePreview(v, 1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            CommonUtils.setThrottledClickListener(img3View, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openImagePreview(v, 2);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // With no images all three containers are collapsed. GONE, unlike INVISIBLE, frees
            // their space in the row.
            if (imgCount == 0) {
                img3Container.setVisibility(View.GONE);
                img2Container.setVisibility(View.GONE);
                img1Container.setVisibility(View.GONE);
            } else {
                // Width and height must be parsed before binding, because the single-image path
                // reads them back to pick its aspect ratio.
                parseImageSizes(images);

                // One image takes the proportional single layout. Two or more take the
                // square-thumbnail row.
                if (imgCount == 1) {
                    bindSingleImage(images.get(0));
                } else {
                    bindThreeImages(images);
                }
            }
        }

        /**
         * <p>计算每个item的宽度</p>
         */
        private void computeItemWidth() {
            // The thumbnail side is the screen width minus 20dp of padding on each side and two
            // 7dp gaps, divided by three and rounded. For a 1080px screen at density 3: (1080 −
            // 120 − 42) / 3 = 306 px.
            if (itemSide == -1) {
                Context context = itemView.getContext();
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                int screenWidth = displayMetrics.widthPixels;
                float padding = CommonUtils.dpToPx(20, context) * 2;
                float spacing = CommonUtils.dpToPx(7, context) * 2;
                float side = (screenWidth - padding - spacing) / 3;
                itemSide = (int) (side + 0.5f);
                Log.i("PostListAdapter", "setItemWidthIfNeed: " + itemSide);
            }
        }

        /**
         * Reads the image size embedded in each tag's text. It stores the width through
         * setPosition and the height through setSpanIndex, and loadImage reads them back from the
         * same getters.
         */
        private void parseImageSizes(@NonNull ArrayList<SpannableAnswerBuilder.ImageTag> images) {
            for (int i = 0; i < images.size(); i++) {
                SpannableAnswerBuilder.ImageTag image = images.get(i);
                String text = image.getText();
                try {
                    // For a text containing ",size:300-600,", the value runs from just after
                    // ",size:" up to the next comma. If no comma follows, it runs up to the
                    // closing brace, so ",size:300-600}" also yields "300-600".
                    int startSizeIndex = text.indexOf(",size:");
                    int endSizeIndex = text.indexOf(",", startSizeIndex + 1);
                    if (endSizeIndex == -1) {
                        endSizeIndex = text.indexOf("}", startSizeIndex);
                    }
                    String sizes = text.substring(startSizeIndex + ",size:".length(), endSizeIndex);
                    // "300-600" splits into width 300 and height 600, which are truncated to ints.
                    // A value with fewer than two parts leaves the tag unchanged. Any parse or
                    // index failure is caught, so one malformed tag does not stop the others from
                    // being read.
                    String[] wh = sizes.trim().split("-");
                    if (wh.length >= 2) {
                        float w = Float.parseFloat(wh[0]);
                        float h = Float.parseFloat(wh[1]);
                        image.setPosition((int) w);
                        image.setSpanIndex((int) h);
                    }
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * Sizes the cover view and asks for a server-side crop of the same pixel size by appending
         * a query suffix to the URL. The thumbnail path always uses itemSide by itemSide. The
         * position argument is not read here.
         */
        private void loadImage(NewCoverView coverView, SpannableAnswerBuilder.ImageTag image, boolean isThree, int position) {
            String url = image.getUrl();
            String resultUrl = url;

            if (isThree) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemSide, itemSide);
                coverView.setLayoutParams(params);
                resultUrl = String.format("%s?imageView2/1/w/%d/h/%d", url, itemSide, itemSide);
            } else {
                int imgW = image.getPosition();
                int imgH = image.getSpanIndex();
                // A missing size (0) or a landscape or square image (width ≥ height) gets the
                // fixed 120dp by 160dp portrait box.
                if (imgW == 0 || imgH == 0 || imgW >= imgH) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                    coverView.setLayoutParams(params);
                    resultUrl = String.format("%s?imageView2/1/w/%d/h/%d", url, imageWidth, imageHeight);
                } else {
                    // A portrait image keeps the box height and scales the width to its
                    // proportions, using integer math. Example: a 300×600 image with imageHeight
                    // 480 gives w = 480 × 300 / 600 = 240, so the box is 240×480.
                    int w = imageHeight * imgW / imgH;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, imageHeight);
                    coverView.setLayoutParams(params);
                    resultUrl = String.format("%s?imageView2/1/w/%d/h/%d", url, w, imageHeight);
                }
            }

            coverView.setImageUrl(resultUrl, R.drawable.bg_community_big);
        }

        private void bindThreeImages(List<SpannableAnswerBuilder.ImageTag> images) {
            // Called only when there are two or more images. Anything beyond three is capped at
            // three thumbnails. Exactly two fills the first two slots.
            int validCount = images.size() >= 3 ? 3 : 2;
            for (int i = 0; i < validCount; i++) {
                SpannableAnswerBuilder.ImageTag image = images.get(i);
                imageUrls.add(image.getUrl());
            }

            // With two images the third slot stays INVISIBLE, not GONE, so it still takes up space
            // and the two visible thumbnails keep their square size and place.
            img3Container.setVisibility(validCount == 3 ? View.VISIBLE : View.INVISIBLE);
            img2Container.setVisibility(View.VISIBLE);
            img1Container.setVisibility(View.VISIBLE);
            // Case 3 has no break on purpose. It loads the third slot and then falls through so
            // that the second and first slots are loaded too.
            switch (validCount) {
                case 3:
                    loadImage(img3View, images.get(2), true, 2);
                case 2:
                    loadImage(img2View, images.get(1), true, 1);
                    loadImage(img1View, images.get(0), true, 0);
            }
        }

        /**
         * Opens the full-screen image preview. It passes the URLs of every image in the feed, the
         * on-screen rectangles of up to three thumbnails, and the tapped index.
         */
        private void openImagePreview(View imageView, int position) {
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();

            // This local list holds every image of the feed, even past the three thumbnails, and
            // is separate from the imageUrls field.
            final ArrayList<String> imageUrls = new ArrayList<>();
            final ArrayList<Rect> imageRects = new ArrayList<>();

            // There is always at least one rectangle (the first thumbnail). The second and third
            // are added only when the feed has that many images, so the rectangle list never holds
            // more than three entries, even when there are more URLs.
            int imgc = feed.getRanges().size();

            for (int i = 0; i < imgc; i++) {
                SpannableAnswerBuilder.ImageTag imageTag = feed.getRanges().get(i);
                imageUrls.add(imageTag.getUrl());
            }

            Rect rect = new Rect();
            img1View.getGlobalVisibleRect(rect);
            imageRects.add(rect);
            if (imgc >= 2) {
                Rect rect2 = new Rect();
                img2View.getGlobalVisibleRect(rect2);
                imageRects.add(rect2);
            }
            if (imgc >= 3) {
                Rect rect3 = new Rect();
                img3View.getGlobalVisibleRect(rect3);
                imageRects.add(rect3);
            }

            // 把屏幕中的图片url集合和imageview的rect传过去
            bundle.putSerializable("image_info", imageUrls);
            bundle.putSerializable("image_rect", imageRects);
            bundle.putInt("current_item", position);

            intent.putExtras(bundle);
            // Passing 0 and 0 to overridePendingTransition turns off the default activity
            // animation, so the preview screen can animate out from the passed rectangles. The
            // cast requires the holder's context to be an Activity.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        }

        /**
         * Shows only the first slot, with the proportional layout (isThree false), and records its
         * URL.
         */
        private void bindSingleImage(SpannableAnswerBuilder.ImageTag image) {
            img3Container.setVisibility(View.GONE);
            img2Container.setVisibility(View.GONE);
            img1Container.setVisibility(View.VISIBLE);
            imageUrls.add(image.getUrl());
            loadImage(img1View, image, false, 0);
        }
    }


    /**
     * Holder for book-list feeds. It shows three cover images and, when present, a row of honor
     * badges.
     */
    public static class BookListViewHolder extends BasePostViewHolder {

        private NewCoverView coverLeft;
        private NewCoverView coverRight;
        private NewCoverView coverCenter;
        private BookHonorsView honorContainer;

        public BookListViewHolder(@NonNull View itemView) {
            super(itemView);
            // recordType is passed to PostUsefulRecordHelper when a feed is opened or commented
            // on. Book lists use 2 and book reviews use 1, while the base default is 0.
            recordType = 2;
            coverLeft = (NewCoverView) itemView.findViewById(R.id.item_post_book_list_cover_l);
            coverRight = (NewCoverView) itemView.findViewById(R.id.item_post_book_list_cover_r);
            coverCenter = (NewCoverView) itemView.findViewById(R.id.item_post_book_list_cover_c);
            honorContainer = (BookHonorsView) itemView.findViewById(R.id.item_post_book_list_honor_container);
        }

        @Override
        protected void bindTypeContent() {
            // Reads indexes 0, 1 and 2 directly, so the feed must supply at least three cover
            // URLs.
            List<String> urls = feed.getBookListFullCovers();
            coverLeft.setImageUrl(urls.get(0), R.drawable.cover_default);
            coverCenter.setImageUrl(urls.get(1), R.drawable.cover_default);
            coverRight.setImageUrl(urls.get(2), R.drawable.cover_default);

            // A null or empty honor list hides the badge container. Because holders are recycled,
            // it must be hidden explicitly, or a previous feed's badges would stay visible.
            List<String> honors = feed.getHonor();
            if (honors != null && honors.size() > 0) {
                honorContainer.setVisibility(View.VISIBLE);
                honorContainer.addHonors(honors);
            } else {
                honorContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for book-review feeds. It shows the reviewed book's cover, title, author and
     * category, plus a star rating with a text label, or a plain gap when no book is attached.
     */
    public static class BookCommentViewHolder extends BasePostViewHolder {

        private LinearLayout ratingContainer;
        private RatingView ratingView;
        private TextView ratingDescView;
        private NewCoverView coverView;
        private TextView titleView2;
        private TextView infoView;
        private View containerView;
        private View gapView;

        public BookCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            // Book reviews are recorded as type 1 when the review is opened or replied to.
            recordType = 1;

            ratingContainer = (LinearLayout) itemView.findViewById(R.id.item_post_book_comment_rating_container);
            ratingView = (RatingView) itemView.findViewById(R.id.item_post_book_comment_rating);
            ratingDescView = (TextView) itemView.findViewById(R.id.item_post_book_comment_rating_desc);
            coverView = (NewCoverView) itemView.findViewById(R.id.item_post_book_comment_cover);
            titleView2 = (TextView) itemView.findViewById(R.id.item_post_book_comment_title);
            infoView = (TextView) itemView.findViewById(R.id.item_post_book_comment_info);
            containerView = itemView.findViewById(R.id.item_post_book_comment_container);
            gapView = itemView.findViewById(R.id.item_post_book_comment_gap_view);
        }

        @Override
        protected void bindTypeContent() {
            // bind() has already returned early for a null feed, so this check only matters if
            // bindTypeContent is called some other way.
            if (feed == null) {
                return;
            }
            final Book book = feed.getBook();
            //注册点击埋点
            if (book != null) {
                // Exposure is reported at every bind while a book is attached. Rows coming from
                // search ("搜索") are reported as search results; all other rows are reported as
                // community review items. The row index is 1-based (position + 1) and counts the
                // header row.
                if ("搜索".equals(source)) {
                    ExposureTracker.reportSearchExposure(containerView.getContext(), "搜索结果", book.get_id(), book.getTitle(), this.position + 1, feed.get_id());
                } else {
                    ExposureTracker.reportCommunityExposure(containerView.getContext(), book.get_id(), book.getTitle(), "社区书评item", this.position + 1, feed.get_id());
                }
            }
            // The listener is attached even when the book container is then hidden, so it can only
            // be tapped while a book is present.
            CommonUtils.setThrottledClickListener(containerView, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openBookInfo(book);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // With no book, or a book with an empty id, the book card and rating are collapsed and
            // a spacer view is shown in their place.
            if (book == null || TextUtils.isEmpty(book.get_id())) {
                // no book
                ratingContainer.setVisibility(View.GONE);
                containerView.setVisibility(View.GONE);
                gapView.setVisibility(View.VISIBLE);
            } else {
                // show book
                if (feed.getRating() == 0) {
                    ratingContainer.setVisibility(View.GONE);
                } else {
                    ratingContainer.setVisibility(View.VISIBLE);
                }
                // A rating of 0 hides the stars and label. Ratings 1 to 5 show them.
                containerView.setVisibility(View.VISIBLE);
                gapView.setVisibility(View.GONE);

                coverView.setImageUrl(book.getFullCover(), R.drawable.cover_default);
                titleView2.setText(book.getTitle());

                // The info line reads "author | category" when a category exists, and just the
                // author otherwise.
                String majorCate = book.getMajorCate();
                String author = book.getAuthor();
                if (!TextUtils.isEmpty(majorCate)) {
                    author = author + " | " + majorCate;
                }
                infoView.setText(author);

                ratingView.setValue(feed.getRating());

                // The label text follows the rating value, from a prompt to rate at 0 up to the
                // strongest praise at 5. Any value outside 0 to 5 matches no case and leaves
                // whatever label text the recycled view already had.
                switch (feed.getRating()) {
                    case 0:
                        ratingDescView.setText("打个分吧");
                        break;
                    case 1:
                        ratingDescView.setText("浪费生命");
                        break;
                    case 2:
                        ratingDescView.setText("打发时间");
                        break;
                    case 3:
                        ratingDescView.setText("值得一看");
                        break;
                    case 4:
                        ratingDescView.setText("非常喜欢");
                        break;
                    case 5:
                        ratingDescView.setText("必看神作");
                        break;
                }
            }
        }

        /**
         * <p>
         * 跳往书籍详情
         * </p>
         *
         * @param book 书籍
         */
        private void openBookInfo(Book book) {
            //记录点击事件
            if ("搜索".equals(source)) {
                // Before navigating, the click is logged either as a search-result click or as a
                // book-info visit from a community review. Both use the 1-based row index and the
                // review id, and each id falls back to null when its source object is null.
                String bookId = book == null ? null : book.get_id();
                Integer index = this.position + 1;
                String reviewId = feed == null ? null : feed.get_id();
                ExposureTracker.reportSearchResultExposure(bookId, index, reviewId, null);
            } else {
                String bookId = book == null ? null : book.get_id();
                Integer index = this.position + 1;
                String reviewId = feed == null ? null : feed.get_id();
                ExposureTracker.addGotoBookInfoData(bookId, "社区书评item", index, reviewId, null);
            }
            // Builds the book-detail intent and then adds the track extras. The navigation path is
            // the prefix joined to the feed's data id with the "$_$" separator.
            Intent intent = NewBookInfoActivity.createIntent(context, book.get_id());
            if (feed != null) {
                ExposureManager.getInstance().putTrackExtras(intent, posCode, "-1", navPathPrefix + "$_$" + feed.getDataId(), "-1", position + 1 + "", "-1");
            }
            this.context.startActivity(intent);
        }
    }

    /**
     * Shared holder for every feed row. bind() fills the common header, body and footer of the
     * card, then calls bindTypeContent() so each subclass can draw its own middle block. The track
     * fields source, posCode and navPathPrefix must be set with setTrackParams before bind,
     * because content binding, exposure and navigation all read them.
     */
    public static abstract class BasePostViewHolder extends RecyclerView.ViewHolder {
        /**
         * Record type passed to PostUsefulRecordHelper. Subclasses override the default of 0 in
         * their constructors.
         */
        protected int recordType = 0;
        private NewCoverView avatarView;
        private TextView nickNameView;
        private ImageView statusView;
        private ImageView levelView;
        private TextView followView;
        private TextView titleView;
        private LinkifyTextView contentView;
        private TextView sourceView;
        private TextView timeView;
        private TextView voteView;
        private TextView bookSizeView;
        private TextView collectView;
        private TextView discussView;
        private TextView zanView;
        private TextView readNumView;

        /**
         * State of the current bind. position is the adapter position, which includes the header
         * row. The async tasks subtract adapter.getHeaderCount() from it to find the feed index.
         */
        protected PostListAdapter adapter;
        protected Feed feed;
        protected Context context;
        protected int position;
        protected String source;
        protected String posCode;
        protected String navPathPrefix;

        public BasePostViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            avatarView = (NewCoverView) itemView.findViewById(R.id.item_post_avatar);
            nickNameView = (TextView) itemView.findViewById(R.id.item_post_nick_name);
            statusView = (ImageView) itemView.findViewById(R.id.item_post_status);
            levelView = (ImageView) itemView.findViewById(R.id.item_post_level);
            followView = (TextView) itemView.findViewById(R.id.item_post_follow);
            titleView = (TextView) itemView.findViewById(R.id.item_post_title);
            contentView = (LinkifyTextView) itemView.findViewById(R.id.item_post_content);
            sourceView = (TextView) itemView.findViewById(R.id.item_post_source);
            timeView = (TextView) itemView.findViewById(R.id.item_post_time);

            voteView = (TextView) itemView.findViewById(R.id.item_post_vote);
            bookSizeView = (TextView) itemView.findViewById(R.id.item_post_book_size);
            collectView = (TextView) itemView.findViewById(R.id.item_post_collect);
            discussView = (TextView) itemView.findViewById(R.id.item_post_discuss);
            zanView = (TextView) itemView.findViewById(R.id.item_post_zan);

            readNumView = (TextView) itemView.findViewById(R.id.item_post_readnum);
        }

        /**
         * Binds one row. A click on the row opens the feed detail. The author, source, content,
         * time, read count and counter buttons are filled in that order, and bindTypeContent runs
         * last, after feed, position and adapter are stored.
         */
        public void bind(@NonNull Feed feed,
                         boolean hideFollow,
                         boolean hideSource,
                         PostListAdapter adapter,
                         int position) {
            this.adapter = adapter;
            this.position = position;
            this.feed = feed;
            // feed is annotated non-null, but a null still stops the bind here, before any view is
            // touched.
            if (this.feed == null) {
                return;
            }

            CommonUtils.setThrottledClickListener(this.itemView, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openFeed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // On API 23 and below, a long-press listener is set only for deletable posts. It
            // records the row's adapter position in adapter.longClickPosition and returns false so
            // the long-press still goes on to the default handling. On newer APIs only the
            // long-clickable flag is toggled.
            if (Build.VERSION.SDK_INT <= 23) {
                if (feed.isPostDelete()) {
                    this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            adapter.longClickPosition = position;
                            return false;
                        }
                    });
                } else {
                    this.itemView.setOnLongClickListener(null);
                }
            } else {
                this.itemView.setLongClickable(feed.isPostDelete());
            }

            // bind author
            User author = feed.getAuthor();
            bindAuthor(author, hideFollow);
            // bind source
            boolean sourceEmpty = TextUtils.isEmpty(feed.getSource());
            // The source label is hidden when the adapter asks for it or when the feed has no
            // source. Tapping it opens the matching channel through openSourceChannel.
            sourceView.setVisibility(hideSource || sourceEmpty ? View.GONE : View.VISIBLE);
            sourceView.setText(feed.getSource());
            CommonUtils.setThrottledClickListener(sourceView, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openSourceChannel();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // bind content
            bindContent();

            // bind time
            if (this.feed.getFeedType() == 3 && this.feed.getUpdated() != null){
                // Book lists (feed type 3) show how long ago they were last updated, when that
                // time is known. Every other case shows the creation time.
                timeView.setText(DateTimeUtil.formatRelativeTime(this.feed.getUpdated()));
            }else {
                timeView.setText(DateTimeUtil.formatRelativeTime(this.feed.getCreated()));
            }

            // bind read number
            readNumView.setText(CommonUtils.formatReadCount(this.feed.getReadCount()));

            // bind click listener
            bindClickListeners();

            // Subclass binding comes last because it reads the feed, position and track fields
            // stored above.
            bindTypeContent();
        }

        protected abstract void bindTypeContent();

        /**
         * Fills the avatar, nickname, follow button, role badge and level icon. With a null author
         * it falls back to the default avatar, an empty name and the first level icon. The click
         * listeners are attached in both cases, and openAuthorProfile ignores a null author.
         */
        private void bindAuthor(final User author, boolean hideFollow) {
            if (author != null) {
                // bind avatar
                avatarView.setImageUrl(author.getFullAvatar(), R.drawable.avatar_default);
                // bind nickname
                nickNameView.setText(author.getNickname());
                // bind follow button
                if (hideFollow) {
                    followView.setVisibility(View.GONE);
                } else {
                    followView.setVisibility(author.isFollowing() ? View.GONE : View.VISIBLE);
                }

                // bind author type
                String type = author.getType();
                // The role string picks an entry of ForumConstants.authorIcons. An unknown or
                // empty role hides the badge.
                if (!TextUtils.isEmpty(type)) {
                    statusView.setVisibility(View.VISIBLE);
                    switch (type) {
                        case "official":
                            statusView.setImageResource(ForumConstants.authorIcons[3]);
                            break;
                        case "author":
                            statusView.setImageResource(ForumConstants.authorIcons[1]);
                            break;
                        case "doyen":
                            statusView.setImageResource(ForumConstants.authorIcons[2]);
                            break;
                        case "moderator":
                            statusView.setImageResource(ForumConstants.authorIcons[4]);
                            break;
                        case "commentator":
                            statusView.setImageResource(ForumConstants.authorIcons[5]);
                            break;
                        default:
                            statusView.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    statusView.setVisibility(View.GONE);
                }
                // bind author lv
                int lv = author.getLv();
                // Levels are 1-based and the icon array is 0-based. Level 3 uses icon index 2.
                // Level 0, a negative level or a level past the array all fall back to index 0.
                int imgIdx = lv - 1;
                if (imgIdx < 0 || imgIdx >= ForumConstants.levelIcons.length) {
                    imgIdx = 0;
                }
                levelView.setImageResource(ForumConstants.levelIcons[imgIdx]);
            } else {
                // not has author info
                avatarView.setlocalImageUrl(R.drawable.avatar_default);
                nickNameView.setText("");
                statusView.setVisibility(View.GONE);
                followView.setVisibility(View.GONE);
                levelView.setImageResource(ForumConstants.levelIcons[0]);
            }

            // bind click listener
            CommonUtils.setThrottledClickListener(avatarView, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openAuthorProfile(author);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            CommonUtils.setThrottledClickListener(nickNameView, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openAuthorProfile(author);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            CommonUtils.setThrottledClickListener(followView, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    followAuthor();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        /**
         * <p>绑定内容</p>
         */
        private void bindContent() {
            // The title and body are hidden when empty, but the text is still set below, so a
            // recycled view never keeps stale text.
            titleView.setVisibility(TextUtils.isEmpty(feed.getTitle()) ? View.GONE : View.VISIBLE);
            contentView.setVisibility(TextUtils.isEmpty(feed.getContent()) ? View.GONE : View.VISIBLE);

            // Book-help blocks prefix the title with a label ("Answered question:", "Followed
            // question:" or "Asked:") and bold only the question through HTML, with the normal
            // typeface. getBlock() must be non-null, because equals is called on it.
            if (feed.getBlock().equals("answer")) {
                String title = String.format("回答问题：<b>%s</b>", feed.getTitle());
                titleView.setText(Html.fromHtml(title));
                titleView.setTypeface(Typeface.DEFAULT);
            } else if (feed.getBlock().equals("question_follow")) {
                String title = String.format("关注问题：<b>%s</b>", feed.getTitle());
                titleView.setText(Html.fromHtml(title));
                titleView.setTypeface(Typeface.DEFAULT);
            } else if (feed.getBlock().equals("question")) {
                String title = String.format("提问：<b>%s</b>", feed.getTitle());
                titleView.setText(Html.fromHtml(title));
                titleView.setTypeface(Typeface.DEFAULT);
            } else {
                // Other blocks show a bold title. When search highlight terms exist, they are
                // styled through AccountManager.highlightText. A failure there falls back to the
                // plain title.
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                HighLight highLight = feed.getHighlight();
                if (highLight == null) {
                    titleView.setText(feed.getTitle());
                } else {
                    try {
                        String[] titleHighlight = highLight.getTitle();
                        if (titleHighlight != null && titleHighlight.length > 0) {
                            SpannableString styledText = AccountManager.highlightText(feed.getTitle(), titleHighlight);
                            titleView.setText(styledText);
                        } else {
                            titleView.setText(feed.getTitle());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        titleView.setText(feed.getTitle());
                    }
                }
            }

            // Answer and question bodies have their whitespace collapsed to single spaces and are
            // set as linkified text carrying the tracking path. An exposure bean is also cached
            // per screen (the context's hash code) and per data id, labelled as search or as an
            // answer or question item.
            if (feed.getBlock().equals("answer") || feed.getBlock().equals("question")) {
                if (TextUtils.isEmpty(feed.getContent())) {
                    contentView.setText("");
                } else {
                    //兼容问题和回答的上报主要注意数据
                    String replaceAll = feed.getContent().trim().replaceAll("\\s+", " ");
                    if ("搜索".equals(source)) {
                        ExposureTracker.cacheExposure(context.hashCode(), feed.getDataId(), new SensorsBookExposureBean()
                                .fillCommunityBean("搜索", "搜索结果", this.position + 1, feed.getDataId()));
                    } else {
                        ExposureTracker.cacheExposure(context.hashCode(), feed.getDataId(), new SensorsBookExposureBean()
                                .fillCommunityBean("社区", feed.getBlock().equals("answer") ? "社区书荒回答item" : "社区书荒问题item", this.position + 1, feed.getDataId()));
                    }
                    contentView.setLinkifyText(replaceAll, false, false, "-1", navPathPrefix + "$_$" + feed.getDataId(), posCode, "-1");
                }
            } else {
                // Every other block shows getContentMsg() instead of the raw content.
                contentView.setText(feed.getContentMsg());
            }

            // Book lists (type 3) get a single title line; every other type gets two. The body is
            // always limited to three lines.
            switch (feed.getFeedType()) {
                case 1: // 普通帖
                    titleView.setMaxLines(2);
                    contentView.setMaxLines(3);
                    break;
                case 2: // 书评
                    titleView.setMaxLines(2);
                    contentView.setMaxLines(3);
                    break;
                case 3: // 书单
                    titleView.setMaxLines(1);
                    contentView.setMaxLines(3);
                    break;
                default:
                    titleView.setMaxLines(2);
                    contentView.setMaxLines(3);
                    break;
            }

        }

        /**
         * Sets the three action listeners and then decides, per feed type, which counters are
         * shown and with what label. Counters that do not apply are reset to "0" and hidden, so a
         * recycled row never shows another type's numbers.
         */
        private void bindClickListeners() {
            CommonUtils.setThrottledClickListener(collectView, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    collectFeed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            CommonUtils.setThrottledClickListener(discussView, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    commentFeed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            CommonUtils.setThrottledClickListener(zanView, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    likeFeed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Type 1 is a normal post. Vote posts show a vote count instead of comments. Question
            // posts label their replies as answers ("回答"). Question and followed-question posts
            // show the like count as a follow count on the collect button. Every other post shows
            // it as likes on the zan button. Both readings come from the same isLike and
            // getLikeCount fields.
            switch (feed.getFeedType()) {
                case 1:
                    resetCountView(bookSizeView);
                    if (feed.isVoteFeed()) {
                        resetCountView(discussView);
                        setCountText(voteView, feed.getVoteCount(), "投票");
                    } else {
                        resetCountView(voteView);
                        String commentText = "评论";
                        if (feed.getBlock().equals("question")) {
                            commentText = "回答";
                        }
                        setCountText(discussView, feed.getCommentCount(), commentText);
                    }

                    if (feed.getBlock().equals("question") || feed.getBlock().equals("question_follow")) {
                        resetCountView(zanView);
                        setCountText(collectView, feed.getLikeCount(), "关注");
                        updateCollectState(feed.isLike());
                    } else {
                        resetCountView(collectView);
                        setCountText(zanView, feed.getLikeCount(), "点赞");
                        updateZanState(feed.isLike());
                    }

                    break;
                case 2:
                    resetCountView(voteView);
                    resetCountView(collectView);
                    resetCountView(bookSizeView);
                    setCountText(discussView, feed.getCommentCount(), "评论");
                    setCountText(zanView, feed.getLikeCount(), "点赞");
                    updateZanState(feed.isLike());
                    break;
                // Type 3 (book list) shows the book count with an empty unit, and shows the like
                // fields as a collect ("收藏") count and state.
                case 3:
                    resetCountView(voteView);
                    resetCountView(discussView);
                    resetCountView(zanView);

                    setCountText(bookSizeView, feed.getBookCount(), "");
                    setCountText(collectView, feed.getLikeCount(), "收藏");
                    updateCollectState(feed.isLike());

                    break;
                // Unknown feed types show no counters at all.
                default:
                    resetCountView(voteView);
                    resetCountView(bookSizeView);
                    resetCountView(collectView);
                    resetCountView(discussView);
                    resetCountView(zanView);
                    break;
            }
        }

        /**
         * <p>重置文本显示项</p>
         *
         * @param textView 显示文本项
         */
        private void resetCountView(@NonNull TextView textView) {
            textView.setText("0");
            textView.setVisibility(View.GONE);
        }

        /**
         * <p>设置显示的文本</p>
         *
         * @param textView 显示的文本控件
         * @param count    数值
         * @param unit     单位
         */
        private void setCountText(@NonNull TextView textView, int count, String unit) {
            // Zero or less shows only the unit word, such as "点赞" (like). Below 10,000 shows the
            // plain number. Below 100,000,000 shows tens of thousands with one decimal: 12345
            // becomes "1.2万". Larger counts are shown in hundred-millions with two decimals:
            // 123456789 becomes "1.23亿".
            if (count <= 0) {
                textView.setText(unit);
            } else if (count < 10000) {
                textView.setText(String.valueOf(count));
            } else if (count < 100000000) {
                float wan = (float) count / 10000f;
                textView.setText(String.format("%.1f万", wan));
            } else {
                float yi = (float) count / 10000f / 10000f;
                textView.setText(String.format("%.2f亿", yi));
            }
            textView.setVisibility(View.VISIBLE);
        }


        /**
         * 更新收藏状态
         *
         * @param isCollected 是否收藏
         */
        private void updateCollectState(boolean isCollected) {
            // The collected state swaps the left icon and the text color together.
            Drawable collectDrawable
                    = context.getResources().getDrawable(isCollected ? R.drawable.ic_post_collect : R.drawable.ic_post_un_collect);
            // setCompoundDrawables draws only within the drawable's bounds, so the bounds are set
            // to its intrinsic size first. Without them the icon would not appear.
            collectDrawable.setBounds(0, 0, collectDrawable.getIntrinsicWidth(), collectDrawable.getIntrinsicHeight());
            collectView.setCompoundDrawables(collectDrawable, null, null, null);
            int textColor = Color.parseColor(isCollected ? "#EE4745" : "#C8C7CC");
            collectView.setTextColor(textColor);
        }

        /**
         * 更新点赞状态
         *
         * @param isLiked 是否点赞
         */
        private void updateZanState(boolean isLiked) {
            Drawable likeDrawable
                    = context.getResources().getDrawable(isLiked ? R.drawable.ic_post_like : R.drawable.ic_post_unlike);
            likeDrawable.setBounds(0, 0, likeDrawable.getIntrinsicWidth(), likeDrawable.getIntrinsicHeight());
            zanView.setCompoundDrawables(likeDrawable, null, null, null);
            int textColor = Color.parseColor(isLiked ? "#EE4745" : "#C8C7CC");
            zanView.setTextColor(textColor);
        }


        /**
         * 打开作者资料
         *
         * @param author 作者
         */
        private void openAuthorProfile(User author) {
            // A row without author data has nothing to open. Any error while building or starting
            // the profile screen is caught and logged.
            if (author == null) {
                return;
            }
            try {
                Intent intent = new Intent(itemView.getContext(), PersonalMesActivity.class);
                intent.putExtra("user_id", author.getId());
                PostSourceHelper.putPositionId(intent, posCode);
                itemView.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 关注作者
         */
        private void followAuthor() {
            // Following needs a signed-in account. Without one, the login screen opens and no
            // request is sent.
            Account account = AccountManager.getAccount();
            if (account == null) {
                this.context.startActivity(ZssqLoginActivity.createIntent(this.context));
                return;
            }
            // The follow button is hidden before the request finishes and is not shown again if
            // the request fails.
            followView.setVisibility(View.GONE);
            // On success, a FollowUserEvent for the author is posted on the store bus, so other
            // screens, and updateFollowState here, can mark every feed by that author as followed.
            BookCommunityApi.postLike(feed.getAuthor().getId(), new CommunityApiCallback<BaseModel>() {
                @Override
                public void onSuccess(BaseModel model) {
                    if (model.ok) {
                        BusProvider.getStore().post(new FollowUserEvent(feed.getAuthor().getId(), true));
                        ToastUtil.showToast("关注成功");
                    } else {
                        ToastUtil.showToast(model.error);
                    }
                }

                @Override
                public void onFailure(String tag) {

                }
            });
        }

        /**
         * 打开信息流的频道
         */
        private void openSourceChannel() {
            // Picks the destination from the feed's block. The intent stays null when nothing
            // should open, and a single start at the end runs only for a non-null intent.
            Intent intent = null;
            switch (feed.getBlock()) {
                case "book": // 直接跳转书籍详情页
                    intent = NewBookInfoActivity.createIntent(context, feed.getBook().get_id());
                    if (feed != null) {
                        ExposureManager.getInstance().putTrackExtras(intent, posCode, "-1", navPathPrefix + "$_$" + feed.getDataId(), "-1", position + 1 + "", "-1");
                    }
                    break;
                case "girl": // 女生专区
                    // The "girl" channel opens only for a signed-in user whose gender is "female".
                    // A blank gender or the text "null" opens nothing. Any other gender shows a
                    // toast saying the section is for girls only. A user who is not signed in is
                    // sent to login instead.
                    String title = feed.getSource();
                    intent = ChannelListActivity.createIntent(context, feed.getBlock());
                    if (AccountManager.isLoggedIn() && AccountManager.getAccount() != null) {
                        String gender = AccountManager.getAccount().getUser().getGender();
                        if (NumberFormatUtil.isBlank(gender) || gender.equals("null")) {
                            intent = null;
                        } else {
                            Boolean isGirl = gender.equals("female");
                            if (!isGirl) {
                                ToastUtil.showToast(context, "女生专区,男生止步");
                                intent = null;
                            }
                        }
                    } else {
                        // 未登录
                        Intent loginIntent = ZssqLoginActivity.createIntent(context);
                        loginIntent.putExtra("KEY_SOURCE", LoginConstants.Source.HOME);
                        context.startActivity(loginIntent);
                        intent = null;
                    }
                    break;
                case "ramble":
                case "fuli":
                case "dahua":
                case "yingxiong":
                case "erciyuan":
                case "wangwen":
                case "original":
                    // These block names all open the channel list for that block, tagged with the
                    // source, position code and a path ending in the channel's label.
                    intent = ChannelListActivity.createIntent(context, feed.getBlock());
                    PostSourceHelper.putPostSource(intent, source, posCode, navPathPrefix + "$_$" + PostSourceHelper.getChannelLabel(feed.getBlock()));
                    break;
                case "booklist":
                    // Book lists open through an in-app link. If building that link throws, the
                    // same URL opens in a web screen instead.
                    try {
                        intent = new InsideLinkIntent(context, "主题书单:" + AppConfig3.booklistUrl);
                    } catch (Exception e) {
                        intent = IntentFactory.createHeartModeWebIntent(context, "主题书单", AppConfig3.booklistUrl);
                    }
                    break;
                case "review":
                case "short_review":
                    intent = ChannelListActivity.createIntent(context, feed.getBlock());
                    PostSourceHelper.putPostSource(intent, source, posCode, navPathPrefix + "$_$" + PostSourceHelper.getChannelLabel(feed.getBlock()));
                    break;
                case "answer":
                case "question":
                    // When the book-help screen is already the context and on top, it is only
                    // asked to scroll to the book-help entry. Otherwise a new book-help screen is
                    // started.
                    if (context instanceof ZssqFindBookHelperActivity && ZssqFindBookHelperActivity.isTopActivity()) {
                        ZssqFindBookHelperActivity.postLocateBookHelpIndex();
                    } else {
                        intent = new Intent(context, ZssqFindBookHelperActivity.class);
                        PostSourceHelper.putPostSource(intent, source, posCode, navPathPrefix + "$_$" + PostSourceHelper.getChannelLabel(feed.getBlock()));
                    }
                    break;
            }

            if (intent != null) {
                this.context.startActivity(intent);
            }
        }

        /**
         * 打开信息流详情页
         */
        private void openFeed() {
            // Opens the detail screen for the row. Type 1 posts branch by block into answer,
            // question, tweet or generic post detail, type 2 opens the review screen, and type 3
            // opens a web page for the book list. Unknown types open nothing, but the search
            // report below still runs.
            Context context = this.itemView.getContext();
            Intent intent = null;
            switch (feed.getFeedType()) {
                case 1: // 打开feed详情页
                    if (feed.getBlock().equals("answer")) {
                        intent = new Intent(context, ZssqBookHelpAnswerDetailActivity.class);
                        intent.putExtra("answerId", feed.getDataId());
                        intent.putExtra("answerCount", feed.getCommentCount());
                    } else if (feed.getBlock().equals("question") || feed.getBlock().equals("question_follow")) {
                        intent = new Intent(context, ZssqBookHelpQuestionDetailActivity.class);
                        intent.putExtra("questionId", feed.getDataId());
                        intent.putExtra("answerCount", feed.getCommentCount());
                    }else if (feed.getBlock().equals("twitter")) {
                        intent = TweetDetailActivity.createIntent(context, feed.getDataId(), "TWEET后端已经分离新接口", feed.getAuthor().getId());
                    } else {
                        // For posts the user has already liked, the post id is saved in
                        // PostAgreeRecordHelper under the user's token, so the detail screen can
                        // look up the agree state.
                        String userId = AccountManager.getToken();
                        if (feed.isLike() && !TextUtils.isEmpty(userId)) {
                            PostAgreeRecordHelper.getInstance().add(userId, feed.getDataId()); // 点击该帖
                        }

                        intent = PostDetailActivity.createIntent(this.context, feed.getDataId(), feed.getBlock(), feed.getAuthor().getId());
                        intent.putExtra("position", String.valueOf(this.position + 1));
                        intent.putExtra("post_user_id", feed.getAuthor().getId());
                        PostSourceHelper.putPositionAndPath(intent, posCode, navPathPrefix);
                    }
                    PostSourceHelper.putPositionAndPath(intent, posCode, navPathPrefix);
                    break;
                case 2: // 打开书评详情页
                    // 点击该书评
                    Account account = AccountManager.getAccount();
                    // For already-liked reviews, a useful-vote record is created with this
                    // holder's recordType before the review screen opens.
                    if (account != null && feed.isLike()) {
                        PostUsefulRecordHelper.getInstance().create(account.getUser().getId(), feed.getDataId(), this.recordType);
                    }
                    intent = new Intent(context, ReviewActivity.class);
                    intent.putExtra("extraReviewId", feed.getDataId());
                    intent.putExtra("post_user_id", feed.getAuthor().getId());
                    intent.putExtra("position", String.valueOf(this.position + 1));
                    PostSourceHelper.putPositionAndPath(intent, posCode, navPathPrefix);
                    break;
                case 3: // 打开书单详情页
                    // The book-list detail page URL is the base detail URL plus the data id,
                    // followed by the position code and navigation prefix as query parameters.
                    intent = IntentFactory.createHeartModeWebIntent(this.context, "书单详情", AppConfig3.bookListDetailUrl + feed.getDataId() +
                            "&posCode=" + posCode + "&navigationPathPrefix=" + navPathPrefix);
                    break;
            }

            // The detail screen receives whether the author is already followed, so it can set up
            // its own follow button.
            if (intent != null && feed != null && feed.getAuthor() != null) {
                // 传递是否关注
                intent.putExtra("extra_followed_author", feed.getAuthor().isFollowing());
            }
            if (intent != null) {
                context.startActivity(intent);
            }
            if ("搜索".equals(this.source)) {
                SearchStats.getInstance().reportSearchResult(4, feed.get_id(), feed.getTitle(), this.position + 2);
            }
        }

        /**
         * 点击收藏按钮
         */
        private void collectFeed() {
            // Collect and follow require a login token. Without one, the login screen opens
            // instead.
            String userId = AccountManager.getToken();
            if (TextUtils.isEmpty(userId)) {
                this.context.startActivity(ZssqLoginActivity.createIntent(this.context));
            } else {
                // Question and followed-question blocks toggle a follow on the question. Every
                // other block toggles a collect. Both flip the current isLike state, and both use
                // the feed index (position minus the header count) so that the task updates the
                // right entry in adapter.feeds.
                if (feed.getBlock().equals("question") || feed.getBlock().equals("question_follow")) {
                    FollowTask followTask = new FollowTask();
                    followTask.setView(zanView);
                    followTask.setAdapter(adapter);
                    followTask.setPosition(this.position - adapter.getHeaderCount());
                    followTask.setFollow(!feed.isLike());
                    // FollowTask receives the data id first and the token second, while
                    // CollectTask below takes the token first. Each task passes its arguments to
                    // its API call in this same order.
                    followTask.start(feed.getDataId(), userId);
                } else {
                    CollectTask collectTask = new CollectTask();
                    // The collect button is disabled until the task's onPostExecute re-enables it,
                    // which blocks double submits.
                    collectView.setEnabled(false);
                    collectTask.setAdapter(adapter);
                    collectTask.setView(collectView);
                    collectTask.setPosition(this.position - adapter.getHeaderCount());
                    collectTask.setCollect(!feed.isLike());
                    collectTask.start(userId, feed.getDataId());
                }
            }
        }

        /**
         * 点击回复按钮
         */
        private void commentFeed() {
            // Replying needs a signed-in account. Without one, only the login screen opens.
            Account accountAt = AccountManager.getAccount();
            if (accountAt == null) {
                this.context.startActivity(ZssqLoginActivity.createIntent(this.context));
                return;
            }
            Intent intent = null;
            // Opens the same detail screens as openFeed, plus an extra that asks the screen to
            // show the keyboard for tweets and generic posts. Reviews also record a useful-vote
            // for every signed-in user, whether or not they liked it.
            if (feed.getFeedType() == 2) { // 回复书评
                // 点击该书评
                Account account = AccountManager.getAccount();
                if (account != null) {
                    PostUsefulRecordHelper.getInstance().create(account.getUser().getId(), feed.getDataId(), this.recordType);
                }
                intent = new Intent(this.context, ReviewActivity.class);
                intent.putExtra("extraReviewId", feed.getDataId());
                intent.putExtra("post_user_id", feed.getAuthor().getId());
                intent.putExtra("position", String.valueOf(this.position + 1));
            } else {
                if (feed.getBlock().equals("answer")) {
                    intent = new Intent(this.context, ZssqBookHelpAnswerDetailActivity.class);
                    intent.putExtra("answerId", feed.getDataId());
                    intent.putExtra("answerCount", feed.getCommentCount());
                } else if (feed.getBlock().equals("question") || feed.getBlock().equals("question_follow")) {
                    intent = new Intent(this.context, ZssqBookHelpQuestionDetailActivity.class);
                    intent.putExtra("questionId", feed.getDataId());
                    intent.putExtra("answerCount", feed.getCommentCount());
                } else if (feed.getBlock().equals("twitter")) {
                    intent = TweetDetailActivity.createIntent(this.context, feed.getDataId(), "TWEET后端已经分离新接口", feed.getAuthor().getId());
                    intent.putExtra("extra_need_show_keyboard", true);
                } else {
                    String userId = AccountManager.getToken();
                    if (feed.isLike() && !TextUtils.isEmpty(userId)) {
                        PostAgreeRecordHelper.getInstance().add(userId, feed.getDataId());
                    }

                    intent = PostDetailActivity.createIntent(this.context, feed.getDataId(), feed.getBlock(), feed.getAuthor().getId());
                    intent.putExtra("position", String.valueOf(this.position + 1));
                    intent.putExtra("show_keyboard", true);
                    PostSourceHelper.putPositionAndPath(intent, posCode, navPathPrefix);
                }
            }
            // Every branch above assigns intent, so it is non-null here.
            PostSourceHelper.putPositionAndPath(intent, posCode, navPathPrefix);
            this.context.startActivity(intent);
        }

        /**
         * 点击点赞按钮
         */
        private void likeFeed() {
            // Likes only go one way. An already-liked feed does nothing, and there is no unlike.
            String userId = AccountManager.getToken();
            if (TextUtils.isEmpty(userId)) {
                this.context.startActivity(ZssqLoginActivity.createIntent(this.context));
            } else {
                // The like button is disabled before the request, and whichever task runs
                // re-enables it when it finishes.
                if (!feed.isLike()) {
                    zanView.setEnabled(false);
                    // Reviews vote "yes" on helpfulness. Answers use the answer upvote call.
                    // Everything else uses the generic post like.
                    if (feed.getFeedType() == 2) { // 点赞书评
                        ReviewTask reviewTask = new ReviewTask();
                        reviewTask.setView(zanView);
                        reviewTask.setAdapter(adapter);
                        reviewTask.setPosition(this.position - adapter.getHeaderCount());
                        reviewTask.start(userId, feed.getDataId(), "yes");
                    } else {
                        switch (feed.getBlock()) {
                            case "answer":
                                AnswerPraiseTask answerPraiseTask = new AnswerPraiseTask();
                                answerPraiseTask.setView(zanView);
                                answerPraiseTask.setAdapter(adapter);
                                answerPraiseTask.setPosition(this.position - adapter.getHeaderCount());
                                answerPraiseTask.start(feed.getDataId(), userId);
                                break;
                            default:
                                LikeTask likeTask = new LikeTask();
                                likeTask.setView(zanView);
                                likeTask.setAdapter(adapter);
                                likeTask.setPosition(this.position - adapter.getHeaderCount());
                                likeTask.start(feed.getDataId(), userId);
                                break;
                        }
                    }
                }
            }
        }

        /**
         * Called by the adapter right before bind so that every bind sees the adapter's current
         * tracking values.
         */
        private void setTrackParams(String source, String posCode, String navPathPrefix) {
            this.source = source;
            this.posCode = posCode;
            this.navPathPrefix = navPathPrefix;
        }

        /**
         * Collects or uncollects a book list in the background, then updates the adapter's feed at
         * the given index and redraws the list. The view, adapter and position must be set before
         * start.
         */
        public static class CollectTask extends BaseAsyncTask<String, Void, ResultStatus> {
            private PostListAdapter adapter;
            private View view;
            private int position;
            /**
             * true means collect and false means uncollect. collectFeed sets it to the opposite of
             * the feed's current state.
             */
            private boolean collect = true;

            /**
             * strings[0] is the token and strings[1] is the book-list id. An I/O failure returns
             * null, which onPostExecute treats as a failure.
             */
            @Override
            public ResultStatus doInBackground(String... strings) {

                try {
                    if (collect) {
                        return ApiManager.getInstance().getApi().collectBookList(strings[0], strings[1]);
                    } else {
                        return ApiManager.getInstance().getApi().uncollectBookList(strings[0], strings[1]);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(ResultStatus status) {
                super.onPostExecute(status);
                // Only a non-null, OK status changes the local state. Any other result shows a
                // collect or uncollect failure toast and leaves the feed unchanged.
                if (status != null && status.isOk()) {
                    if (collect) {
                        ToastUtil.showToast("收藏成功，您可在我的-书单中查看");
                    } else {
                        ToastUtil.showToast("取消收藏成功");
                    }

                    adapter.feeds.get(position).setLike(collect);
                    int count = adapter.feeds.get(position).getLikeCount();
                    if (collect) {
                        // The count never goes below zero. Collecting at 5 gives 6, and at 0 or
                        // below gives 1. Uncollecting at 5 gives 4, and at 0 or below stays 0.
                        count = (count <= 0) ? 1 : (count + 1);
                    } else {
                        count = (count <= 0) ? 0 : (count - 1);
                    }
                    adapter.feeds.get(position).setLikeCount(count);
                    adapter.notifyDataSetChanged();
                } else {
                    if (collect) {
                        ToastUtil.showToast("收藏失败，请检查网络或稍后再试");
                    } else {
                        ToastUtil.showToast("取消收藏失败，请检查网络或稍后再试");
                    }

                }
                // The view is re-enabled on every path, including failures.
                view.setEnabled(true);
            }

            public void setAdapter(PostListAdapter adapter) {
                this.adapter = adapter;
            }

            public void setView(View view) {
                this.view = view;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public void setCollect(boolean collect) {
                this.collect = collect;
            }
        }

        /**
         * Sends a post like in the background. On success it marks the feed liked and adds one to
         * its like count. An already-liked error code shows its own toast.
         */
        public static class LikeTask extends BaseAsyncTask<String, Void, Root> {
            private PostListAdapter adapter;
            private View view;
            private int position;

            @Override
            public Root doInBackground(String... strings) {
                // Fewer than two arguments skip the call and return null.
                if (strings.length >= 2) {
                    try {
                        return ApiManager.getInstance().getApi().likePost(strings[0], strings[1]);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Root root) {
                super.onPostExecute(root);
                // A null result (network error) shows no toast and only re-enables the button.
                if (root != null) {
                    if (root.isOk()) {
                        adapter.feeds.get(position).setLike(true);
                        int count = adapter.feeds.get(position).getLikeCount();
                        count = (count <= 0) ? 1 : (count + 1);
                        adapter.feeds.get(position).setLikeCount(count);
                        adapter.notifyDataSetChanged();
                    } else {
                        String code = root.getCode();
                        if (code.equals("ALREADY_LIKED")) {
                            ToastUtil.showToast("你已点赞过");
                        } else {
                            ToastUtil.showToast("点赞失败，请检查网络或稍后再试");
                        }
                    }
                }
                view.setEnabled(true);
            }

            public void setAdapter(PostListAdapter adapter) {
                this.adapter = adapter;
            }

            public void setView(View view) {
                this.view = view;
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }

        /**
         * <p>回答点赞的异步任务</p>
         */
        public static class AnswerPraiseTask extends BaseAsyncTask<String, Void, PriseAnswerResult> {

            /**
             * The adapter is used to reach the feed list and the context for toasts.
             */
            private PostListAdapter adapter; // 数据 adapter 用于更新数据
            private View view;
            private int position;

            @Override
            public PriseAnswerResult doInBackground(String... strings) {
                try {
                    return ApiManager.getInstance().getApi().upvoteAnswer(strings[0], strings[1]);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(PriseAnswerResult priseAnswerResult) {
                super.onPostExecute(priseAnswerResult);
                // A null or non-OK result shows a failure toast. Success sets liked and adds one
                // to the count, with a count of 0 or below becoming 1.
                if (priseAnswerResult == null || !priseAnswerResult.isOk()) {
                    ToastUtil.showToast(getContext(adapter), "点赞失败");
                } else {
                    adapter.feeds.get(position).setLike(true); // 已经点赞
                    int count = adapter.feeds.get(position).getLikeCount();
                    count = (count <= 0) ? 1 : (count + 1);
                    adapter.feeds.get(position).setLikeCount(count);
                    adapter.notifyDataSetChanged();
                }
                view.setEnabled(true);
            }

            public void setAdapter(PostListAdapter adapter) {
                this.adapter = adapter;
            }

            public void setView(View view) {
                this.view = view;
            }

            public void setPosition(int position) {
                this.position = position;
            }

        }

        /**
         * <p>书评点赞的异步任务</p>
         */
        public static class ReviewTask extends BaseAsyncTask<String, Void, ResultStatus> {
            private PostListAdapter adapter; // 数据 adapter 用于更新数据
            private View view;
            private int position;

            /**
             * params are the token, the review id and the vote value ("yes" from likeFeed). Any
             * exception becomes a null result.
             */
            @Override
            public ResultStatus doInBackground(String... params) {
                try {
                    return ApiManager.getInstance().getApi().voteReviewHelpful(params[0], params[1], params[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(ResultStatus resultStatus) {
                super.onPostExecute(resultStatus);
                // A null result shows an evaluation-failed toast. An OK status adds one like. An
                // invalid token hands off to AccountManager.onTokenInvalid. An already-set code
                // shows an already-liked toast. Other error codes only re-enable the button.
                if (resultStatus != null) {
                    if (resultStatus.isOk()) {
                        // 书评点赞的计数要加 1
                        adapter.feeds.get(position).setLike(true); // 已经点赞
                        int count = adapter.feeds.get(position).getLikeCount();
                        count = (count <= 0) ? 1 : (count + 1);
                        adapter
                                .feeds.get(position).setLikeCount(count);
                        adapter.notifyDataSetChanged();
                    } else {
                        String code = resultStatus.getCode();
                        if ("TOKEN_INVALID".equals(code)) {
                            AccountManager.onTokenInvalid(getContext(adapter));
                        } else if ("ALREADY_SET".equals(code)) {
                            ToastUtil.showToast(getContext(adapter), "你已点赞过");
                        }
                    }
                } else {
                    ToastUtil.showToast(getContext(adapter), "评价失败");
                }
                view.setEnabled(true);
            }

            public void setAdapter(PostListAdapter adapter) {
                this.adapter = adapter;
            }

            public void setView(View view) {
                this.view = view;
            }

            public void setPosition(int position) {
                this.position = position;
            }

        }

        /**
         * Follows or unfollows a book-help question in the background. The count and state changes
         * match CollectTask, but the toasts are about following.
         */
        public static class FollowTask extends BaseAsyncTask<String, Void, AttentionResult> {
            private PostListAdapter adapter; // 数据 adapter 用于更新数据
            private View view;
            private int position;
            /**
             * true means follow. collectFeed sets it to the opposite of the feed's current state.
             */
            private boolean follow = true;

            @Override
            public AttentionResult doInBackground(String... params) {
                try {
                    if (follow) {
                        return ApiManager.getInstance().getApi().followBookAidQuestion(params[0], params[1]); // 关注问题
                    } else {
                        return ApiManager.getInstance().getApi().unfollowBookAidQuestion(params[0], params[1]); // 取消关注
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(AttentionResult attentionResult) {
                super.onPostExecute(attentionResult);
                // Only success updates isLike and the count. The count is read first, then changed
                // by one and clamped at zero, then written back along with the new state.
                if (attentionResult != null && attentionResult.isOk()) {
                    int count = adapter.feeds.get(position).getLikeCount();
                    if (follow) {
                        count = (count <= 0) ? 1 : (count + 1);
                        ToastUtil.showToast(getContext(adapter), "关注成功，请在'我-书荒互助'中查看", Toast.LENGTH_SHORT);
                    } else {
                        count = (count <= 0) ? 0 : (count - 1);
                        ToastUtil.showToast(getContext(adapter), "已取消关注", Toast.LENGTH_SHORT);
                    }
                    adapter.feeds.get(position).setLike(follow);
                    adapter.feeds.get(position).setLikeCount(count);
                    adapter.notifyDataSetChanged();
                } else {
                    if (follow) {
                        ToastUtil.showToast(getContext(adapter), "关注问题失败", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil.showToast(getContext(adapter), "取消关注失败", Toast.LENGTH_SHORT);
                    }
                }
                view.setEnabled(true);
            }

            public void setAdapter(PostListAdapter adapter) {
                this.adapter = adapter;
            }

            public void setView(View view) {
                this.view = view;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public void setFollow(boolean follow) {
                this.follow = follow;
            }
        }
    }

    /**
     * Wraps the single header view supplied through setHeaderView. It binds nothing, because the
     * header owns its own content.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Gives the static task classes the adapter's context for toasts and token handling.
     */
    public static Context getContext(PostListAdapter adapter) {
        return adapter.context;
    }

    private Context context;
    private LayoutInflater inflater;

    /**
     * feedCount mirrors feeds.size() and is kept in step by every mutator. getItemCount and the
     * position mapping read feedCount, not the list.
     */
    private List<Feed> feeds;
    private int feedCount = 0;

    private View headerView;
    private int headerCount = 0;

    /**
     * The footer row is on by default. setFooterVisible can turn it off.
     */
    private int footerCount = 1;

    private boolean hasMore = true;

    private boolean hideFollow = false;

    private boolean hideSource = false;

    private String source;
    private String posCode;
    private String navPathPrefix;

    /**
     * Adapter position, header included, of the last long-pressed deletable row. It is only
     * written on API 23 and below.
     */
    public int longClickPosition = 0;

    public PostListAdapter(Context context) {
        this.context = context;
        this.feeds = new ArrayList<>();
        this.feedCount = 0;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Empties the list and its count and redraws. The header and footer rows stay.
     */
    public void clearFeeds() {
        this.feeds.clear();
        this.feedCount = 0;
        this.notifyDataSetChanged();
    }

    public int getFeedCount() {
        return feedCount;
    }

    public int getFooterCount() {
        return footerCount;
    }

    public int getHeaderCount() {
        return headerCount;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Showing or hiding the footer changes the item count, so the whole list is redrawn.
     */
    public void setFooterVisible(boolean visible) {
        this.footerCount = visible ? 1 : 0;
        this.notifyDataSetChanged();
    }

    /**
     * Drops the header row from the count but keeps the view, so setHeaderView is needed to show
     * it again.
     */
    public void clearHeader() {
        this.headerCount = 0;
        this.notifyDataSetChanged();
    }

    /**
     * position is a feed index, not an adapter position, so callers must subtract the header count
     * first.
     */
    public void removeFeed(int position) {
        this.feeds.remove(position);
        this.feedCount = this.feeds.size();
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later appends and removals change that
     * list too.
     */
    public void setFeeds(List<Feed> feeds, boolean hasMore) {
        this.feedCount = feeds.size();
        this.feeds = feeds;
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    public void setHideFollow(boolean hideFollow) {
        this.hideFollow = hideFollow;
        notifyDataSetChanged();
    }

    /**
     * Redraws only when the footer is shown, since the footer is the only row that reflects
     * hasMore.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (footerCount > 0) {
            notifyDataSetChanged();
        }
    }

    public void setTrackParams(String source, String posCode, String navPathPrefix) {
        this.source = source;
        this.posCode = posCode;
        this.navPathPrefix = navPathPrefix;
    }

    /**
     * Sets the follow flag on every loaded feed whose author id matches and redraws once if any
     * changed. Each feed must have an author, because getAuthor() is dereferenced.
     */
    public void updateFollowState(String userId, boolean following) {
        int feedCount = getFeedCount();
        if (feedCount > 0) {
            boolean notify = false;
            for (int i = 0; i < feedCount; i++) {
                Feed feed = this.feeds.get(i);
                if (feed.getAuthor().getId().equals(userId)) {
                    feed.getAuthor().setFollowing(following);
                    notify = true;
                }
            }
            if (notify) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The count is updated before the list so that both stay equal once addAll returns.
     */
    public void appendFeeds(List<Feed> feeds) {
        this.feedCount += feeds.size();
        this.feeds.addAll(feeds);
        notifyDataSetChanged();
    }

    public void appendFeedsAndHasMore(List<Feed> feeds, boolean hasMore) {
        this.feedCount += feeds.size();
        this.feeds.addAll(feeds);
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /**
     * A null view turns the header row off, and any view turns it on.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        this.headerCount = this.headerView == null ? 0 : 1;
        notifyDataSetChanged();
    }

    /**
     * Example: a header, 10 feeds and a footer give 12 rows. Position 0 is the header, positions 1
     * to 10 are feeds, and position 11 is the footer.
     */
    @Override
    public int getItemCount() {
        return headerCount + feedCount + footerCount;
    }

    /**
     * Returns −1 for the header and −2 for the footer. Feed types 2 and 3 map to 1 (review) and 2
     * (book list). Every other feed type maps to 0 (normal post), and onCreateViewHolder builds
     * the matching holder.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (headerCount != 0 && position == 0) {
            type = -1;
        } else if (footerCount != 0 && position == headerCount + feedCount) {
            type = -2;
        } else if (position - headerCount >= 0) {
            Feed feed = feeds.get(position - headerCount);
            switch (feed.getFeedType()) {
                case 2:
                    type = 1;
                    break;
                case 3:
                    type = 2;
                    break;
            }
        }
        return type;
    }

    /**
     * Recomputes the row type rather than inspecting the holder class, so the holder cast below
     * matches what onCreateViewHolder built for that type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case -2:
                // While more pages exist, the footer shows a spinner. Otherwise it shows the
                // bottom end-of-list layout.
                if (hasMore) {
                    BaseLoadMoreAdapter.LoadingViewHolder viewHolder = (BaseLoadMoreAdapter.LoadingViewHolder) holder;
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.bottomLayout.setVisibility(View.GONE);
                } else {
                    BaseLoadMoreAdapter.LoadingViewHolder viewHolder = (BaseLoadMoreAdapter.LoadingViewHolder) holder;
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.bottomLayout.setVisibility(View.VISIBLE);
                }
                break;
            case -1:
                break;
            default:
                BasePostViewHolder basePostViewHolder = (BasePostViewHolder) holder;
                // The track parameters must be set before bind, because bind uses source, posCode
                // and navPathPrefix for content links, exposure and navigation.
                basePostViewHolder.setTrackParams(source, posCode, navPathPrefix);
                basePostViewHolder.bind(feeds.get(position - headerCount), hideFollow, hideSource, this, position);
                break;
        }
    }

    /**
     * Builds holders by view type. Unknown types fall back to the normal-post holder, matching
     * getItemViewType's default of 0.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case -2:
                View loadingView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.new_loading_item, parent, false);
                return new BaseLoadMoreAdapter.LoadingViewHolder(loadingView);
            case -1:
                // The header holder reuses the one stored header view instead of inflating a new
                // one.
                return new HeaderViewHolder(headerView);
            case 1:
                return new BookCommentViewHolder(inflater.inflate(R.layout.item_post_type_book_comment, parent, false));
            case 2:
                return new BookListViewHolder(inflater.inflate(R.layout.item_post_type_book_list, parent, false));
            case 0:
            default:
                return new NormalPostViewHolder(inflater.inflate(R.layout.item_post_type_normal, parent, false));
        }
    }
}
