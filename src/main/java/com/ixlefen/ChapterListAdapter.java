/*
 * Feeds a chapter list view, one row per ChapterLink, showing a numbered title and at most one of
 * three indicators: lock, cache or readable. The constructor loads the map of VIP chapter orders
 * for the book and finds the last-read index, which is then drawn in the highlight colour.
 * getChapterStatus decides a code for each chapter from its lock flag, the purchased links, those
 * VIP orders and the user and book settings, and bindView turns that code into indicator
 * visibility. No rows appear until setChapters supplies the array.
 */
package com.ixlefen;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecord;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.zhuishushenqi.R;

import java.util.HashMap;
import java.util.LinkedList;

public class ChapterListAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ChapterConfig config;
    public ChapterLink[] chapters;
    public BookSource bookSource;
    public TocChapterList userSession;
    public LinkedList<String> purchasedLinks;
    /**
     * Keyed by chapter order; isUnlocked treats a VIP chapter as unlocked only when its order is a
     * key here.
     */
    public HashMap<Integer, String> vipOrders = new HashMap<>();
    /**
     * Position drawn in the highlight colour; it stays -1 until the constructor sets it from the
     * read history.
     */
    public int currentIndex = -1;
    public final int normalColor = Color.parseColor("#616166");
    public final int highlightColor = Color.parseColor("#E10000");
    public final int dimColor = Color.parseColor("#B7B7BD");

    public ChapterListAdapter(LayoutInflater inflater, ChapterConfig config, BookSource bookSource, TocChapterList userSession, LinkedList<String> purchasedLinks) {
        this.inflater = inflater;
        this.config = config;
        this.bookSource = bookSource;
        this.userSession = userSession;
        this.purchasedLinks = purchasedLinks;
        // findLastReadIndex on the next line reads bookSource and userSession, so both must be
        // assigned before it runs.
        this.vipOrders = StorageUtils.loadReadRecordMap(bookSource.getBookId());
        this.currentIndex = findLastReadIndex();
    }

    /**
     * Returns 1 for a locked chapter, 3 for one whose link was bought and which is unlocked, and 5
     * or 6 otherwise; checks run in that order, so a locked chapter shows the lock even if its
     * link is in purchasedLinks.
     */
    public final int getChapterStatus(ChapterLink chapterLink) {
        if (chapterLink.isLock()) {
            return 1;
        }
        String link = chapterLink.getLink();
        LinkedList<String> links = this.purchasedLinks;
        // Example: a VIP chapter whose link is listed and whose order is a key in vipOrders
        // returns 3; if the order is missing, the checks below decide.
        if (links != null && links.contains(link) && isUnlocked(chapterLink)) {
            return 3;
        }
        // A new user on a book whose is_gg is false, or a monthly member on a book that allows
        // monthly reading, gets 6.
        if ((this.config.newUser && !this.userSession.getBookInfo().is_gg()) || (this.config.monthlyMember && this.userSession.getBookInfo().isAllowMonthly())) {
            return 6;
        }
        // When book info is missing or the book does not allow free reading the result is 5; a
        // free book falls through to 6.
        if (this.userSession.getBookInfo() == null || !this.userSession.getBookInfo().isAllowFree()) {
            if (!isUnlocked(chapterLink)) {
            }
            return 5;
        }
        return 6;
    }

    /**
     * Non-VIP chapters always count as unlocked; a VIP chapter counts only when vipOrders is
     * non-null and contains its order.
     */
    public final boolean isUnlocked(ChapterLink chapterLink) {
        if (!chapterLink.isVip()) {
            return true;
        }
        return this.vipOrders != null && this.vipOrders.containsKey(Integer.valueOf(chapterLink.getOrder()));
    }

    public static class ViewHolder {
        public TextView titleView;
        public TextView cacheView;
        public TextView readableView;
        public ImageView lockView;
    }

    /**
     * In TOC mode the index comes from the read record of the selected TOC, otherwise from the
     * book's read history, and it is 0 when no record exists. Any exception is printed, and the
     * value then returned is whatever chapterIndex held, 0 unless the history lookup had already
     * assigned it.
     */
    public int findLastReadIndex() {
        int chapterIndex = 0;
        try {
            if (this.bookSource.isTocMode()) {
                TocReadRecord tocReadRecord = TocReadRecordHelper.getInstance().get(this.userSession.getSelectedToc().get_id());
                if (tocReadRecord != null) {
                    return tocReadRecord.getChapterIndex();
                }
                return 0;
            } else if (!StringUtils.hasBookInHistory(this.bookSource.getBookId())) {
                return 0;
            } else {
                chapterIndex = ReadHistoryInfoHelper.getInstance().findReadHistory(this.bookSource.getBookId()).getLast_Chapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chapterIndex;
    }

    public void setChapters(ChapterLink[] chapters) {
        this.chapters = chapters;
        notifyDataSetChanged();
    }

    /**
     * Only the row at currentIndex gets the highlight colour; every other row is reset to the
     * normal colour because row views are reused.
     */
    public final void applyTextColor(int i, TextView textView) {
        if (i == this.currentIndex) {
            textView.setTextColor(this.highlightColor);
        } else {
            textView.setTextColor(this.normalColor);
        }
    }

    /**
     * Titles are numbered from 1, so index 0 with title "Prologue" shows "1. Prologue". Each
     * status sets all three indicators, since a recycled row may still show the previous chapter's
     * indicator; 8 is View.GONE and 0 is View.VISIBLE.
     */
    public final void bindView(ChapterLink chapterLink, int i, ViewHolder viewHolder) {
        viewHolder.titleView.setText((i + 1) + ". " + chapterLink.getTitle());
        applyTextColor(i, viewHolder.titleView);
        int chapterStatus = getChapterStatus(chapterLink);
        if (chapterStatus != 1) {
            if (chapterStatus != 3) {
                if (chapterStatus != 5) {
                    if (chapterStatus == 6) {
                        viewHolder.lockView.setVisibility(8);
                        viewHolder.cacheView.setVisibility(8);
                        viewHolder.readableView.setVisibility(0);
                        return;
                    }
                    return;
                }
                viewHolder.lockView.setVisibility(8);
                viewHolder.cacheView.setVisibility(8);
                viewHolder.readableView.setVisibility(8);
                return;
            }
            viewHolder.lockView.setVisibility(8);
            viewHolder.cacheView.setVisibility(0);
            viewHolder.readableView.setVisibility(8);
            return;
        }
        viewHolder.lockView.setVisibility(0);
        viewHolder.cacheView.setVisibility(8);
        viewHolder.readableView.setVisibility(8);
    }

    /**
     * Reports zero rows until setChapters has supplied an array.
     */
    @Override
    public int getCount() {
        ChapterLink[] chapters = this.chapters;
        if (chapters == null) {
            return 0;
        }
        return chapters.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated and its views are cached in a ViewHolder stored as the tag; a
        // recycled row reuses that holder rather than searching again.
        if (view == null) {
            view = this.inflater.inflate(R.layout.new_book_info_toc_list_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title_2);
            viewHolder.cacheView = (TextView) view.findViewById(R.id.iv_chapter_cache_2);
            viewHolder.readableView = (TextView) view.findViewById(R.id.iv_readable_2);
            viewHolder.lockView = (ImageView) view.findViewById(R.id.iv_chapter_lock_2);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ChapterLink chapterLink = this.chapters[i];
        // A null entry returns the row without binding it.
        if (chapterLink == null) {
            return view;
        }
        bindView(chapterLink, i, viewHolder);
        return view;
    }
}
