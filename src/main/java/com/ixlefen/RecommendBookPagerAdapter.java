/*
 * Shows recommended books as ViewPager pages. instantiateItem inflates one page per position,
 * fills it from the book at that position and adds it to the container; destroyItem removes it.
 * Taps on start-read, the cover and the arrows go to the adapter's listeners with the page
 * position. Arrows hide at the ends, and the last page shows an extra view that posts a
 * RecommendClickEvent. The page view itself is the key object that isViewFromObject compares.
 */
package com.ixlefen;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.android.zhuishushenqi.module.homebookcity.widget.CoverViewWithShade;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.zhuishushenqi.R;

import java.util.List;

public class RecommendBookPagerAdapter extends PagerAdapter {

    /**
     * May be null, which gives zero pages. The list is held as passed, not copied, so changes
     * reach the pager only after notifyDataSetChanged.
     */
    public List<BookCityBookBean> books;

    /**
     * The read and cover listeners are read when a click happens, so setting them after pages
     * exist still reaches those pages.
     */
    public OnReadClickListener readListener;

    public OnCoverClickListener coverListener;

    public OnArrowClickListener arrowListener;


    public RecommendBookPagerAdapter(OnArrowClickListener listener, List<BookCityBookBean> data) {
        this.arrowListener = listener;
        this.books = data;
    }

    @Override
    public int getCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the inflated view itself as the page's key.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.new_user_recommed_book_item, container, false);
        final CoverViewWithShade cover = (CoverViewWithShade) itemView.findViewById(R.id.cover);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.book_title);
        TextView tvAuthor = (TextView) itemView.findViewById(R.id.book_author);
        TextView tvMajorCate = (TextView) itemView.findViewById(R.id.book_tag);
        TextView tvEditorComment = (TextView) itemView.findViewById(R.id.short_intro);
        TextView tvStartRead = (TextView) itemView.findViewById(R.id.start_read);
        TextView tvRankText = (TextView) itemView.findViewById(R.id.tv_rank_text);
        TextView tvRankNum = (TextView) itemView.findViewById(R.id.tv_rank_num);
        ViewGroup rankLayout = (ViewGroup) itemView.findViewById(R.id.rank_container);
        ImageView ivNext = itemView.findViewById(R.id.arrow_next);
        ImageView ivPrevious = (ImageView) itemView.findViewById(R.id.arrow_previous);
        RelativeLayout rlArrowText = (RelativeLayout) itemView.findViewById(R.id.rl_arrow_last_next);
        final CoverViewWithShade coverViewWithShade = cover;

        // With a single book, position 0 is both first and last, so both arrows hide and the end
        // view shows.
        if (position == 0) {
            ivPrevious.setVisibility(View.GONE);
        }
        if (position == books.size() - 1) {
            ivNext.setVisibility(View.GONE);
            rlArrowText.setVisibility(View.VISIBLE);
        }

        // If the entry is null, the page keeps the layout's default texts and gets no read or
        // cover handler, but the arrows and the end view are still wired below.
        BookCityBookBean bookBean = books.get(position);

        // The listener waits for a layout pass, when the cover has a real height, and sets the
        // width to 0.75 of it, so a 300px-tall cover becomes 225px wide. It then removes itself so
        // the resize runs only once.
        coverViewWithShade.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    int height = (int) (coverViewWithShade.getHeight() * 0.75f);
                    // If the cover's layout params aren't FrameLayout's, the cast throws. The
                    // exception is printed and the listener is still removed after the try.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coverViewWithShade.getLayoutParams();
                    layoutParams.width = height;
                    coverViewWithShade.setLayoutParams(layoutParams);
                }catch (Exception e){
                    e.printStackTrace();
                }

                coverViewWithShade.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        if (bookBean != null) {
            cover.setImageUrl(bookBean.getFullCover());
            tvTitle.setText(bookBean.getTitle());
            tvAuthor.setText(bookBean.getAuthor());
            tvMajorCate.setText(bookBean.getMajorCate());
            tvEditorComment.setText(formatEditorComment(bookBean.getEditorComment()));
            tvStartRead.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (readListener != null) {
                        // The read handler passes the whole page view, while the cover handler
                        // passes the tapped cover.
                        readListener.onReadClick(itemView, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            coverViewWithShade.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (coverListener != null) {
                        coverListener.onCoverClick(v, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            if (bookBean.getRank() == null) {
                rankLayout.setVisibility(View.GONE);
            } else {
                rankLayout.setVisibility(View.VISIBLE);
                Typeface fromAsset = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/BEBAS_.TTF");
                if (fromAsset != null) tvRankNum.setTypeface(fromAsset);
                // Concatenation turns the order into text; passing the int straight to setText
                // would treat it as a string resource id.
                tvRankNum.setText("" + bookBean.getRank().getOrder());
                tvRankText.setText(bookBean.getRank().getTitle());
            }
        }

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (arrowListener != null) {
                    // The flag is true for next and false for previous; the adapter does not move
                    // the pager itself, so the listener has to do it.
                    arrowListener.onArrowClick(position, true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (arrowListener != null) {
                    arrowListener.onArrowClick(position, false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rlArrowText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Unlike the arrows, the end view does not go through arrowListener but posts an
                // event on the shared bus.
                BusProvider.getStore().post(new RecommendClickEvent());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The page has to be in the container before it is returned, because the pager expects
        // instantiateItem to add it.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setCoverListener(OnCoverClickListener listener) {
        this.coverListener = listener;
    }

    public void setReadListener(OnReadClickListener listener) {
        this.readListener = listener;
    }

    /**
     * Highlights the text between the first two '#' marks: every '#' is removed and a colour span
     * plus a 1.16x size span cover that text. Example: "ab#cd#e" gives i1=2 and i2=5, so the
     * stripped "abcde" has spans over [2,4), which is "cd". The end is i2-1 because removing the
     * first '#' shifts later characters back by one. With fewer than two '#', the comment is
     * returned unchanged. A null comment throws in indexOf, and the method returns null.
     */
    public final CharSequence formatEditorComment(String comment) {
        try {
            int i1 = comment.indexOf("#");
            int i2 = comment.indexOf("#", i1 + 1);
            if (i1 != -1 && i2 != -1 && i1 < i2) {
                String src = comment.replace("#", "");
                SpannableString spannableString = new SpannableString(src);
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_red_EE));
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.16f);
                spannableString.setSpan(sizeSpan, i1, i2 - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(span, i1, i2 - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return comment;
    }

    /**
     * The click callbacks receive the page position; the arrow callback also says which direction
     * was tapped.
     */
    public interface OnArrowClickListener {
        void onArrowClick(int position, boolean next);
    }

    public interface OnReadClickListener {
        void onReadClick(View v, int position);
    }

    public interface OnCoverClickListener {
        void onCoverClick(View v, int position);
    }

}
