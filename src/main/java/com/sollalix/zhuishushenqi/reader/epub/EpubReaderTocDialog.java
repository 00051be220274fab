/*
 * Shows an EPUB book's chapter list as a left-docked dialog with a sort toggle and, for books with
 * more than 50 chapters, a vertical seek bar for fast scrolling. setData must supply the book
 * before the view is built. onStart sets the title and seek range and scrolls to the current
 * chapter, and onResume then fills the adapter with the chapters in source order or reversed. When
 * sortDown is true, every list position is mapped back to its source index through reversePosition
 * before it reaches bindTitle or the click listener. The sort choice is saved under
 * "IsTocSortDown" and read again on the next onCreate.
 */
package com.sollalix.zhuishushenqi.reader.epub;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.view.VerticalSeekBar;
import com.ixlefen.AccountManager;
import com.ixlefen.BitmapTransformer;
import com.ixlefen.BitmapUtils3;
import com.ixlefen.CommonUtils;
import com.ixlefen.EpubBookManager;
import com.ixlefen.GlobalConfig;
import com.ixlefen.ListBaseAdapter;
import com.ixlefen.SharedPreferencesUtil;
import com.zhuishushenqi.R;

import java.util.LinkedList;

public class EpubReaderTocDialog extends DialogFragment implements AdapterView.OnItemClickListener {
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnClickListener itemClickListener;
    public DialogInterface.OnDismissListener dismissListener;
    public ListView listView;
    public TocAdapter tocAdapter;
    public VerticalSeekBar progressSeekBar;
    /**
     * True while the list's scroll state is not idle; the seek bar listener ignores its own
     * changes then, so a scroll that updates the progress does not feed back into setSelection.
     */
    public boolean scrolling;
    public TextView titleView;
    public TextView subtitleView;
    public EpubBookManager tocSource;
    /**
     * Loaded in onCreate; any unboxing before that throws. When true, the adapter holds the
     * reversed chapter array.
     */
    public Boolean sortDown;
    public int styleRes;
    public ImageButton sortButton;
    /**
     * File names matched against each chapter's file key plus ".epub"; may be null, which
     * bindTitle treats as nothing cached.
     */
    public LinkedList<String> cachedFiles;
    /**
     * When true, bindTitle never shows the lock icon.
     */
    public boolean lockHidden;

    /**
     * The framework can only re-create a fragment through the public no-arg constructor, which
     * leaves lockHidden false and tocSource unset.
     */
    @SuppressLint("ValidFragment")
    public EpubReaderTocDialog(boolean lockHidden) {
        this.lockHidden = lockHidden;
    }

    public static EpubReaderTocDialog newInstance(boolean lockHidden) {
        return new EpubReaderTocDialog(lockHidden);
    }

    /**
     * Runs the optional listener before the base class handles the cancel.
     */
    public void onCancel(DialogInterface dialog) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialog);
        }
        super.onCancel(dialog);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the preference has never been saved.
        this.sortDown = Boolean.valueOf(SharedPreferencesUtil.getBoolean2(getActivity(), "IsTocSortDown", false));
        if (AccountManager.isNightMode(getActivity())) {
            this.styleRes = R.style.TocDialogYJ_EpubAndCartoon;
        } else {
            this.styleRes = R.style.TocDialog_EpubAndCartoon;
        }

        // Style 1 is DialogFragment.STYLE_NO_TITLE; styleRes is kept because the adapter resolves
        // its text colors from the same style.
        setStyle(1, this.styleRes);
    }

    /**
     * Returns null if any step throws, for example when setData was not called and tocSource is
     * null.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View content = inflater.inflate(R.layout.epub_toc_dialog, container, false);

            // Feature 1 is Window.FEATURE_NO_TITLE.
            getDialog().requestWindowFeature(1);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The first entry of getScreenSize scaled by 0.895 and truncated, e.g. 1080 gives 966;
            // a height of -1 is MATCH_PARENT, so the panel fills the screen height on the left
            // edge.
            lp.width = (int) (BitmapUtils3.getScreenSize(GlobalConfig.getInstance().getContext())[0] * 0.895F);
            lp.height = -1;

            lp.gravity = Gravity.LEFT;
            lp.windowAnimations = R.style.EpbTocDialogAnimation;

            window.setAttributes(lp);
            // A ColorDrawable with its default color is transparent, so the inflated layout's own
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable());

            this.titleView = ((TextView) content.findViewById(R.id.dialog_toc_title_2));
            this.subtitleView = ((TextView) content.findViewById(R.id.dialog_toc_2));
            this.listView = ((ListView) content.findViewById(R.id.dialog_toc_list_2));
            this.sortButton = ((ImageButton) content.findViewById(R.id.sort_toc));
            this.progressSeekBar = ((VerticalSeekBar) content.findViewById(R.id.progress_seek));
            // Small books show no seek bar: 50 chapters hide it, 51 show it.
            if (this.tocSource.getChapterCount() > 50)
                this.progressSeekBar.setVisibility(View.VISIBLE);
            else
                this.progressSeekBar.setVisibility(View.GONE);
            if (this.sortDown.booleanValue()) {
                this.sortButton.setImageResource(R.drawable.toc_sort_down);
            } else {
                this.sortButton.setImageResource(R.drawable.toc_sort_up);
            }
            // The themed inflater gives rows the night or day style picked in onCreate.
            this.tocAdapter = new TocAdapter(LayoutInflater.from(new ContextThemeWrapper(getActivity(), this.styleRes)));
            this.listView.setAdapter(this.tocAdapter);
            this.listView.setOnItemClickListener(this);
            this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // State 0 is SCROLL_STATE_IDLE.
                    if (scrollState == 0)
                        EpubReaderTocDialog.this.scrolling = false;
                    else
                        EpubReaderTocDialog.this.scrolling = true;
                }

                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (EpubReaderTocDialog.this.sortDown.booleanValue()) {
                        // The first and last pages are skipped so the seek bar's ends stay
                        // reserved for the jump-to-top case. Otherwise progress is total minus the
                        // first visible row, e.g. 200 rows with row 50 on top gives 150, in either
                        // sort order.
                        if ((firstVisibleItem == 0) || (firstVisibleItem == totalItemCount - visibleItemCount))
                            return;
                        EpubReaderTocDialog.this.progressSeekBar.setProgress(totalItemCount - firstVisibleItem);
                    } else {
                        if ((firstVisibleItem == 0) || (firstVisibleItem == totalItemCount - visibleItemCount))
                            return;
                        EpubReaderTocDialog.this.progressSeekBar.setProgress(totalItemCount - firstVisibleItem);
                    }
                }
            });
            this.sortButton.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The branch picks the order opposite to the current one; the flag is flipped
                    // only afterwards, so later code sees the new order.
                    if (EpubReaderTocDialog.this.sortDown.booleanValue()) {
                        EpubReaderTocDialog.this.tocAdapter.replaceItems(EpubReaderTocDialog.this.getDescendingLinks());
                        EpubReaderTocDialog.this.tocAdapter.notifyDataSetChanged();
                        EpubReaderTocDialog.this.sortButton.setImageResource(R.drawable.toc_sort_up);
                    } else {
                        EpubReaderTocDialog.this.tocAdapter.replaceItems(EpubReaderTocDialog.this.getAscendingLinks());
                        EpubReaderTocDialog.this.tocAdapter.notifyDataSetChanged();
                        EpubReaderTocDialog.this.sortButton.setImageResource(R.drawable.toc_sort_down);
                    }
                    EpubReaderTocDialog.this.sortDown = Boolean.valueOf(!EpubReaderTocDialog.this.sortDown.booleanValue());
                    if (EpubReaderTocDialog.this.tocSource != null) {
                        // Keeps the current chapter in view after re-sorting, with up to four rows
                        // of context above it, using the same arithmetic as onStart.
                        int pos = EpubReaderTocDialog.this.tocSource.getCategoryIndex();
                        if (pos == -1) {
                            EpubReaderTocDialog.this.listView.setSelection(0);
                        } else if (EpubReaderTocDialog.this.sortDown.booleanValue()) {
                            EpubReaderTocDialog.this.listView.setSelection(Math.max(EpubReaderTocDialog.this.reversePosition(pos) - 4, 0));
                            EpubReaderTocDialog.this.progressSeekBar.setProgress(Math.max(pos, 0));
                        } else {
                            EpubReaderTocDialog.this.listView.setSelection(Math.max(pos - 4, 0));
                            EpubReaderTocDialog.this.progressSeekBar.setProgress(Math.max(EpubReaderTocDialog.this.reversePosition(pos), 0));
                        }
                    }
                    // Saved so the next dialog opens in the same order.
                    SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "IsTocSortDown",
                            EpubReaderTocDialog.this.sortDown);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            this.progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @SensorsDataInstrumented
                public void onStopTrackingTouch(SeekBar seekBar) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);

                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                // Maps progress back to a row as max minus progress minus four, e.g. max 200 and
                // progress 150 selects row 46, roughly inverting onScroll. Changes at either end
                // are skipped here.
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (EpubReaderTocDialog.this.sortDown.booleanValue()) {
                        if ((progress != 0) && (progress != seekBar.getMax())) {
                            // Skipped while the list is scrolling, because the list itself set
                            // this progress.
                            if (!EpubReaderTocDialog.this.scrolling)
                                EpubReaderTocDialog.this.listView.setSelection(EpubReaderTocDialog.this.progressSeekBar.getMax() - progress - 4);
                        }
                    } else if ((progress != 0) && (progress != seekBar.getMax()) && (
                            (!EpubReaderTocDialog.this.scrolling))) {
                        EpubReaderTocDialog.this.listView.setSelection(EpubReaderTocDialog.this.progressSeekBar.getMax() - progress - 4);
                    }

                    // The top end of the bar jumps to the first row.
                    if ((progress == seekBar.getMax()) && (!EpubReaderTocDialog.this.scrolling))
                        EpubReaderTocDialog.this.listView.setSelection(0);
                }
            });
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs the optional listener before the base class handles the dismiss.
     */
    public void onDismiss(DialogInterface dialog) {
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.itemClickListener != null) {
            // When the list is reversed, the tapped row is converted to its source index, e.g. row
            // 0 of 120 chapters reports 119.
            this.itemClickListener.onClick(getDialog(), this.sortDown.booleanValue() ? reversePosition(position) : position);
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);

    }

    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        try {
            // A reversed array is loaded when sortDown is true. This runs after onStart, so the
            // list content is set after onStart's scroll.
            if (this.sortDown.booleanValue()) {
                if (this.tocSource != null)
                    this.tocAdapter.replaceItems(getAscendingLinks());
            } else if (this.tocSource != null)
                this.tocAdapter.replaceItems(getDescendingLinks());
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * Does nothing until setData has supplied a book; errors are printed and ignored.
     */
    public void onStart() {
        super.onStart();
        if (this.tocSource == null) {
            return;
        }
        try {
            // The seek range equals the chapter count.
            this.progressSeekBar.setMax(this.tocSource.getChapterCount());

            this.titleView.setText(this.tocSource.getBookTitle());

            int pos = this.tocSource.getCategoryIndex();
            if (pos == -1) {
                this.listView.setSelection(0);
            } else {
                if (this.sortDown.booleanValue()) {
                    // The current chapter's row is found and four rows above it are selected,
                    // clamped at 0. With 200 chapters and current index 10, a reversed list
                    // selects 185 with progress 10, and source order selects 6 with progress 189.
                    // An index of -1 selects the first row.
                    this.listView.setSelection(Math.max(reversePosition(pos) - 4, 0));

                    this.progressSeekBar.setProgress(Math.max(pos, 0));
                } else {
                    this.listView.setSelection(Math.max(pos - 4, 0));
                    this.progressSeekBar.setProgress(Math.max(reversePosition(pos), 0));
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    // Maps a list position to the same chapter counted from the other end.
    public final int reversePosition(int position) {
        // With 120 chapters, 0 maps to 119 and 119 to 0; the mapping is its own inverse.
        return this.tocSource.getChapterCount() - 1 - position;
    }

    /**
     * Returns true for any non-VIP chapter, for a VIP chapter whose 1-based number (position + 1)
     * is a key in the manager's chapter keys, and whenever an exception is thrown. It returns
     * false only for a VIP chapter with no key.
     */
    public final boolean isChapterLocked(ChapterLink link, int position) {
        if (!link.isVip())
            return true;
        try {
            link.getLink().substring(link.getLink().lastIndexOf("/") + 1);
            return this.tocSource.obtainChapterKeys().containsKey(position + 1);
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Keeps the manager's order; cloning gives a new array, so the adapter and later reversal
     * never reorder the manager's array.
     */
    public final ChapterLink[] getDescendingLinks() {
        return this.tocSource.getChapterLinks().clone();
    }

    /**
     * Reverses a fresh clone, so index 0 holds the last chapter of the source order.
     */
    public final ChapterLink[] getAscendingLinks() {
        ChapterLink[] descendingOrderLinks = this.tocSource.getChapterLinks().clone();
        CommonUtils.reverseArray(descendingOrderLinks);
        return descendingOrderLinks;
    }

    public void setItemClickListener(DialogInterface.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Must be called before the view is created; onCreateView and bindTitle read tocSource without
     * a null check.
     */
    public void setData(EpubBookManager tocSource, LinkedList<String> cachedFiles) {
        this.tocSource = tocSource;
        this.cachedFiles = cachedFiles;
    }

    /**
     * Required by the framework to re-create the fragment; setData must still be called
     * afterwards.
     */
    public EpubReaderTocDialog() {
    }

    /**
     * This and the following lifecycle overrides call the base method first, then report the event
     * to the analytics helper.
     */
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Renders one chapter row; getView stores the row's chapter and views in fields that
     * formatTitle and bindTitle then read, so those helpers are only valid during a getView call.
     */
    public class TocAdapter extends ListBaseAdapter<ChapterLink> {
        public LayoutInflater inflater;
        /**
         * The chapter of the row currently being bound, replaced on every getView.
         */
        public ChapterLink chapter;
        public TextView titleView;
        public ImageView cacheIcon;
        public ImageView lockIcon;
        public int normalColor;
        public int highlightColor;
        public int disabledColor;

        /**
         * Colors are resolved from the dialog's style, so onCreate must already have set styleRes.
         */
        public TocAdapter(LayoutInflater inflater) {
            this.normalColor = BitmapTransformer.resolveAttrColor(EpubReaderTocDialog.this.getActivity(), R.attr.dialog_text_color, EpubReaderTocDialog.this.styleRes);
            this.highlightColor = BitmapTransformer.resolveAttrColor(EpubReaderTocDialog.this.getActivity(), R.attr.dialog_text_color_highlight, EpubReaderTocDialog.this.styleRes);
            this.disabledColor = BitmapTransformer.resolveAttrColor(EpubReaderTocDialog.this.getActivity(), R.attr.dialog_text_color_disable, EpubReaderTocDialog.this.styleRes);
            this.inflater = inflater;
        }

        // Titles are "_"-separated; the segment count sets the indent level.
        public final String formatTitle(String title) {
            String[] arr = title.split("_");
            // The switch counts segments past two. "a_b_c" gives "c". "a_b_0_d" gives "d", while
            // "a_b_1_d" gives " - d" with 25 px padding. With five segments, a "0" fourth segment
            // gives " - e" at 25 px, and anything else gives three spaces and "e" at 35 px. Other
            // counts return only the last segment.
            switch (arr.length - 2) {
                case 1:
                    return arr[(arr.length - 1)];
                case 2:
                    if ("0".equals(arr[2])) {
                        return arr[(arr.length - 1)];
                    }
                    EpubReaderTocDialog.TocAdapter.this.titleView.setPadding(25, 0, 0, 0);
                    return " - " + arr[(arr.length - 1)];
                case 3:
                    if ("0".equals(arr[3])) {
                        EpubReaderTocDialog.TocAdapter.this.titleView.setPadding(25, 0, 0, 0);
                        return " - " + arr[(arr.length - 1)];
                    }
                    EpubReaderTocDialog.TocAdapter.this.titleView.setPadding(35, 0, 0, 0);
                    return "   " + arr[(arr.length - 1)];
            }
            return arr[(arr.length - 1)];
        }

        /**
         * Takes a source index, not a list row, so highlighting and key lookups match the
         * manager's numbering whatever the sort order. Errors leave the row partly bound.
         */
        public final void bindTitle(int position) {
            try {
                EpubReaderTocDialog.TocAdapter.this.titleView.setText(formatTitle(this.chapter.getTitle()));

                // The current chapter is highlighted and its cache icon is left as it is.
                if (position == EpubReaderTocDialog.this.tocSource.getCategoryIndex()) {
                    EpubReaderTocDialog.TocAdapter.this.titleView.setTextColor(this.highlightColor);
                } else {
                    String chapterFileName = AccountManager.getFileKey(
                            this.chapter.getLink()) + ".epub";
                    // The cache icon needs the chapter's file in cachedFiles and also a true
                    // result from isChapterLocked.
                    if ((EpubReaderTocDialog.this.cachedFiles != null) && (EpubReaderTocDialog.this.cachedFiles.contains(chapterFileName)) && EpubReaderTocDialog.this.isChapterLocked(this.chapter, position)) {
                        EpubReaderTocDialog.TocAdapter.this.cacheIcon.setVisibility(0);
                    } else {
                        EpubReaderTocDialog.TocAdapter.this.cacheIcon.setVisibility(8);
                    }

                    EpubReaderTocDialog.TocAdapter.this.titleView.setTextColor(this.normalColor);
                }
                // The lock branches below set the final text color; they reapply the highlight for
                // the current chapter, so it wins over the disabled color.
                if (EpubReaderTocDialog.this.lockHidden) {
                    EpubReaderTocDialog.TocAdapter.this.lockIcon.setVisibility(8);
                    if (position == EpubReaderTocDialog.this.tocSource.getCategoryIndex())
                        EpubReaderTocDialog.TocAdapter.this.titleView.setTextColor(this.highlightColor);
                    else
                        EpubReaderTocDialog.TocAdapter.this.titleView.setTextColor(this.normalColor);
                } else if (!EpubReaderTocDialog.this.isChapterLocked(this.chapter, position)) {
                    // Reached only when isChapterLocked returns false: a VIP chapter with no key
                    // is shown with the icon and the disabled color.
                    EpubReaderTocDialog.TocAdapter.this.lockIcon.setVisibility(0);
                    if (position == EpubReaderTocDialog.this.tocSource.getCategoryIndex())
                        EpubReaderTocDialog.TocAdapter.this.titleView.setTextColor(this.highlightColor);
                    else
                        EpubReaderTocDialog.TocAdapter.this.titleView.setTextColor(this.disabledColor);
                } else {
                    EpubReaderTocDialog.TocAdapter.this.lockIcon.setVisibility(8);
                    if (position == EpubReaderTocDialog.this.tocSource.getCategoryIndex())
                        EpubReaderTocDialog.TocAdapter.this.titleView.setTextColor(this.highlightColor);
                    else
                        EpubReaderTocDialog.TocAdapter.this.titleView.setTextColor(this.normalColor);
                }
            } catch (Exception ex) {
            }
        }

        /**
         * The recycled row is reused when given, so every visibility and color must be set again
         * on each bind.
         */
        public View getView(int position, View contentView, ViewGroup parent) {
            this.chapter = getItem(position);
            if (contentView == null) {
                contentView = this.inflater.inflate(R.layout.epub_list_item_toc, parent, false);
            }
            // A null item returns the row without binding, so it keeps whatever the recycled view
            // showed.
            if (this.chapter == null) {
                return contentView;
            }
            this.titleView = ((TextView) contentView.findViewById(R.id.tv_title_2));
            this.cacheIcon = ((ImageView) contentView.findViewById(R.id.iv_chapter_cache_2));
            this.lockIcon = ((ImageView) contentView.findViewById(R.id.iv_readable_2));

            // In a reversed list, row 0 binds source index count minus 1.
            int pos = EpubReaderTocDialog.this.reversePosition(position);
            if (EpubReaderTocDialog.this.sortDown.booleanValue()) {
                bindTitle(pos);
            } else {
                bindTitle(position);
            }
            return contentView;
        }
    }
}
