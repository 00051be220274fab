/*
 * Provides static helpers for the search screen: tinting drawables, building cover URL lists
 * padded to a minimum length, dropping books that already have local read records, moving
 * recommended books to the front, and showing an award-result dialog. The helpers share no state.
 * filterUnreadBooks queries the read-record store again on every call.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.search.SearchPromotionResult;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendModel;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchHelper {

    /**
     * The drawable is wrapped before tinting so DrawableCompat can apply the tint on all API
     * levels. Callers must use the returned object, which may differ from the argument; null
     * passes through as null.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, color);
        }
        return drawable;
    }

    /**
     * Skips empty entries. Absolute http(s) URLs are kept as they are, and relative paths get the
     * image base prefixed and the size suffix appended. The list is then padded with empty strings
     * up to minSize and is never truncated. For example, a relative "a.jpg", an empty entry and
     * one https URL with minSize 4 give the expanded "a.jpg" URL, the https URL and two empty
     * strings.
     */
    public static List<String> fillCoverUrls(List<String> coverUrls, int minSize) {
        List<String> urls = new ArrayList<>();
        if (coverUrls != null && !coverUrls.isEmpty()) {
            for (String url : coverUrls) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                if (isHttpUrl(url)) {
                    urls.add(url);
                } else {
                    urls.add(ApiService.staticsImageBase + url + "-coverxxl");
                }
            }
        }
        if (urls.size() < minSize) {
            int loseCount = minSize - urls.size();
            for (int i = 0; i < loseCount; i++) {
                urls.add("");
            }
        }
        return urls;
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * When there are no read records, the same list object is returned rather than a copy.
     * Otherwise a new list keeps, in their original order, only the books whose id matches no
     * record's book id, comparing every book against every record.
     */
    public static List<SearchRecommendModel.SearchRecommendBook> filterUnreadBooks(List<SearchRecommendModel.SearchRecommendBook> bookList) {
        List<BookReadRecord> books = BookReadRecordHelper.getInstance().getAllNotDeleted();
        if (CollectionUtils.isEmpty(books)) {
            return bookList;
        }
        List<SearchRecommendModel.SearchRecommendBook> unreadBooks = new ArrayList<>(8);
        for (SearchRecommendModel.SearchRecommendBook book : bookList) {
            boolean bookRead = false;
            for (BookReadRecord record : books) {
                if (TextUtils.equals(record.getBook_id(), book.get_id())) {
                    bookRead = true;
                    break;
                }
            }
            if (!bookRead) {
                unreadBooks.add(book);
            }
        }
        return unreadBooks;
    }

    /**
     * A null award shows the apology icon, title and the server message. Otherwise the reward type
     * picks a fallback image: 2 uses the voucher drawable, 3 the VIP drawable, and any other type
     * uses 0. The fallback is passed to GifLoader with the award image, the congratulation text is
     * built from the anchor and reward name, and a page-show event is tracked.
     */
    public static void showAwardDialog(Activity activity, SearchPromotionResult result, String sa_categories) {
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialogNoBg).create();
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_search_award, null, false);
        ImageView ivAwardType = rootView.findViewById(R.id.iv_award_type);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        TextView tvContent = rootView.findViewById(R.id.tv_award_content);
        TextView tvExpect = rootView.findViewById(R.id.tv_award_expect);
        TextView tvConfirm = rootView.findViewById(R.id.tv_user_ok);
        SearchPromotionResult.Award award = result.getData();
        if (award == null) {
            ivAwardType.setImageResource(R.drawable.ic_search_overlay);
            tvTitle.setText("很抱歉");
            tvContent.setText(result.getMsg());
        } else {
            int awardType = award.getRewardType();
            int defImageResId = 0;
            switch (awardType) {
                case 2:
                    defImageResId = R.drawable.ic_search_voucher;
                    break;
                case 3:
                    defImageResId = R.drawable.ic_search_vip;
                    break;
            }
            GifLoader.getInstance().loadImage(ivAwardType, award.getImage(), defImageResId);
            tvTitle.setText("恭喜您");
            tvContent.setText("您获得"
                    .concat(award.getAnchor())
                    .concat("赠送的")
                    .concat(award.getRewardName())
                    .concat("一份"));
            StatisticsTracker.trackPageShowLevels(null, "搜索", "kol搜索关键词弹窗",
                    award.getAnchor(), sa_categories);
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog is dismissed only if it is still showing, so a repeated tap does
                // nothing extra.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
        // The content view is set after show because AlertDialog installs its own layout when
        // first shown, which would replace a view set earlier.
        dialog.setContentView(rootView);
    }

    /**
     * Sorts in place and returns the same list; null and single-element lists come back untouched.
     * Collections.sort is stable and the comparator only separates recommended from
     * non-recommended books, so each group keeps its order. For example, A, R1, B, R2 becomes R1,
     * R2, A, B.
     */
    public static List<SearchRecommendModel.SearchRecommendBook> sortRecommendFirst(List<SearchRecommendModel.SearchRecommendBook> bookList) {
        if (bookList != null && bookList.size() > 1) {
            Collections.sort(bookList, new Comparator<SearchRecommendModel.SearchRecommendBook>() {
                @Override
                public int compare(SearchRecommendModel.SearchRecommendBook b1, SearchRecommendModel.SearchRecommendBook b2) {
                    if (b1.isRecommend() && b2.isRecommend()) {
                        return 0;
                    } else if (b1.isRecommend()) {
                        return -1;
                    } else if (b2.isRecommend()) {
                        return 1;
                    }
                    return 0;
                }
            });
        }
        return bookList;
    }

}
