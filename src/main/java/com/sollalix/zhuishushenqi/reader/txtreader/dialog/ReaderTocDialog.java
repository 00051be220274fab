package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.Toc;
import com.sollalix.zhuishushenqi.reader.txtreader.base.BaseDialogFragment;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;
import com.sollalix.zhuishushenqi.view.VerticalSeekBar;
import com.ixlefen.ResponseCallback;
import com.ixlefen.BookHelpAnswerView;
import com.ixlefen.ApiError;
import com.ixlefen.BitmapUtils3;
import com.ixlefen.ReaderManager;
import com.ixlefen.MainThreadHandler;
import com.ixlefen.ReaderTocAdapter;
import com.ixlefen.ReaderSwitches;
import com.ixlefen.ListBaseAdapter;
import com.ixlefen.CommonUtils;
import com.ixlefen.TextUtil;
import com.ixlefen.AccountManager;
import com.ixlefen.PageState;
import com.ixlefen.GlobalConfig;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ReaderTocDialog extends BaseDialogFragment implements AdapterView.OnItemClickListener {
    public String dialogTitle;
    public boolean isScrolling;
    public ReaderTocAdapter listAdapter;
    public boolean pullDisabled;
    public int themeRes;
    public boolean readableOnly;
    public int currentIndex;
    public LinkedList<String> readChapterUrls;
    public ImageView sortButton;
    public TextView titleText;
    public TextView tocText;
    public PullLoadMoreRecyclerView listView;
    public List<ChapterLink> chapterList = new ArrayList<>();
    public PageState tocConfig;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnClickListener itemClickListener;
    public DialogInterface.OnDismissListener dismissListener;
    public VerticalSeekBar progressSeekBar;
    public TocAdapter chapterAdapter;

    @SuppressLint({"ValidFragment"})
    public ReaderTocDialog(boolean readableOnly) {
        this.readChapterUrls = ReaderManager.getInstance().getCachedChapterList();
        this.readableOnly = readableOnly;
    }

    public ReaderTocDialog() {
    }

    public static ReaderTocDialog newInstance(boolean readableOnly) {
        ReaderTocDialog dialog = new ReaderTocDialog(readableOnly);

        return dialog;
    }

    public void refreshToc() {
        ReaderManager.getInstance().reloadToc(new ResponseCallback<Toc>() {
            @Override
            public void onSuccess(Toc toc) {
                MainThreadHandler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is moved to the main thread before touching views. On
                        // success the adapter is cleared before updateList appends, so rows are
                        // not added twice. On failure only the loading indicator is reset.
                        listView.resetLoadingState();
                        listView.resetAdapter();
                        updateList();
                    }
                });

            }

            @Override
            public void onFailure(ApiError error) {
                MainThreadHandler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listView.resetLoadingState();
                    }
                });

            }
        });


    }

    public void updateList() {
        if (ReaderSwitches.isEyeCareOn()) {
            listView.appendData(getDescList());
        } else {
            listView.appendData(getAscList());
        }
    }

    public void setItemClickListener(DialogInterface.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.EpbTocDialogAnimation;
    }

    @Override
    public int getGravity() {
        return Gravity.LEFT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.txt_toc_dialog;
    }

    @Override
    public int[] getWindowSize() {
        // The dialog is 89.5% of the screen width, truncated. For example, 1080 px gives 966 px.
        // Its height matches the parent.
        int [] wh =  BitmapUtils3.getScreenSize(GlobalConfig.getInstance().getContext());
        int w = (int)(wh[0] * 0.895f);
        return new int[]{w, ViewGroup.LayoutParams.MATCH_PARENT};
    }

    @Override
    public void initViews(View view) {
        titleText = (TextView) view.findViewById(R.id.dialog_toc_title_2);
        tocText = (TextView) view.findViewById(R.id.dialog_toc_2);
        listView = (PullLoadMoreRecyclerView) view.findViewById(R.id.dialog_toc_recycleview);
        listAdapter = new ReaderTocAdapter(this, chapterList, tocConfig, itemClickListener);
        listAdapter.setShowFooter(false);
        listView.setLinearLayout(listAdapter);
        if (pullDisabled) {
            listView.setRefreshEnable(false);
            listView.setLoadMoreEnable(false);
        }
        listView.setPullLoadMoreListener(new BookHelpAnswerView() {
            @Override
            public void onLoadData() {

            }

            @Override
            public void onLoadMore() {
                refreshToc();
            }

            @Override
            public void onRefresh() {
                refreshToc();
            }
        });
        sortButton = (ImageView) view.findViewById(R.id.sort_toc);
        progressSeekBar = (VerticalSeekBar) view.findViewById(R.id.progress_seek);
        // The fast-scroll bar only appears with more than 50 chapters.
        if (ReaderManager.getInstance().getChapterCount() > 50) {
            progressSeekBar.setVisibility(View.VISIBLE);
        } else {
            progressSeekBar.setVisibility(View.GONE);
        }
        if (ReaderSwitches.isEyeCareOn()) {
            sortButton.setImageResource(R.drawable.toc_sort_down);
        } else {
            sortButton.setImageResource(R.drawable.toc_sort_up);
        }
        chapterAdapter = new TocAdapter(LayoutInflater.from(new ContextThemeWrapper(getActivity
                (), this.themeRes)));
        listView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView's idle state. isScrolling stays true while the list is dragged
                // or settling, so progress updates from onScrolled do not scroll the list back.
                if (newState == 0) {
                    isScrolling = false;
                } else {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int itemCount = linearLayoutManager.getItemCount();
                // The seek bar's max is the chapter count, set in onStart, and it counts up from
                // the bottom. With 200 rows and the first row on top, progress is 200, which is
                // the max. This call also fires onProgressChanged, which is why that listener
                // checks isScrolling.
                progressSeekBar.setProgress(itemCount - firstPosition);
            }
        });
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This reads the order shown before the click: the list is rebuilt in the opposite
                // order, and only then is the switch flipped.
                if (ReaderSwitches.isEyeCareOn()) {
                    listView.resetAdapter();
                    listView.appendData(getAscList());
                    sortButton.setImageResource(R.drawable.toc_sort_up);
                } else {
                    listView.resetAdapter();
                    listView.appendData(getDescList());
                    sortButton.setImageResource(R.drawable.toc_sort_down);
                }
                ReaderSwitches.toggleEyeCare();
                // After the toggle, isEyeCareOn() reports the new order. The scroll target and the
                // seek bar are set for the order now on screen. With currentIndex -1, the list
                // goes to the top and the seek bar is left as it is.
                int index = currentIndex;
                if (index == -1) {
                    listView.getRecyclerView().scrollToPosition(0);
                } else if (ReaderSwitches.isEyeCareOn()) {
                    listView.getRecyclerView().scrollToPosition(Math.max(reverseIndex(index) - 4, 0));
                    progressSeekBar.setProgress(Math.max(index, 0));
                } else {
                    // With index 10 this scrolls to row 6. Indices below 4 clamp to row 0.
                    listView.getRecyclerView().scrollToPosition(Math.max(index - 4, 0));
                    progressSeekBar.setProgress(Math.max(reverseIndex(index), 0));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar counts from the bottom, so the list position is mirrored
                if (ReaderSwitches.isEyeCareOn()) {
                    // The list only follows user drags of the thumb while the list is idle. The
                    // two ends are left out here. With max 200 and progress 150, the target row is
                    // 46.
                    if (progress != 0 && progress != seekBar.getMax() && !isScrolling && progressSeekBar.isScrolling) {
                        listView.getRecyclerView().scrollToPosition(progressSeekBar.getMax() - progress - 4);
                    }
                } else {
                    if (progress != 0 && progress != seekBar.getMax() && !isScrolling && progressSeekBar.isScrolling) {
                        listView.getRecyclerView().scrollToPosition(progressSeekBar.getMax() - progress - 4);
                    }
                }
                // Reaching the max (the top of the bar) shows the first row, whether or not the
                // user moved the thumb.
                if (progress == seekBar.getMax() && !isScrolling) {
                    listView.getRecyclerView().scrollToPosition(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

        updateList();
    }

    /**
     * Maps between a chapter's index and its row in the descending list. With 100 chapters,
     * chapter 0 sits in row 99 and chapter 99 in row 0. Applying it twice gives back the original
     * index.
     */
    public final int reverseIndex(int index) {
        return ReaderManager.getInstance().getChapterCount() - 1 - index;
    }

    /**
     * Non-VIP chapters always count as unlocked. VIP chapters count as unlocked only when the keys
     * map holds position + 1, a 1-based key. Any exception, such as a null link, also counts as
     * unlocked.
     */
    public final boolean isChapterUnlocked(ChapterLink chapter, int position) {
        if (!chapter.isVip()) {
            return true;
        } else {
            try {
                String url = chapter.getLink();
                String id = url.substring(chapter.getLink().lastIndexOf("/") + 1);
                Map<?, ?> keys = ReaderManager.getInstance().getChapterKeysMap();
                if (keys.containsKey(position + 1)) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                return true;
            }
        }

    }

    /**
     * Arrays.asList returns a fixed-size list backed by the array. Both helpers return null if
     * building the list throws.
     */
    public final List<ChapterLink> getAscList() {
        try {
            return Arrays.asList(ReaderManager.getInstance().cloneChapterLinks());
        } catch (Exception e) {
            return null;
        }
    }

    public final List<ChapterLink> getDescList() {
        try {
            ChapterLink[] linkArray = ReaderManager.getInstance().cloneChapterLinks();
            CommonUtils.reverseArray(linkArray);
            return Arrays.asList(linkArray);
        } catch (Exception e) {
            return null;
        }
    }

    public class TocAdapter extends ListBaseAdapter<ChapterLink> {
        public ImageView cacheIcon;
        public LayoutInflater inflater;
        public int normalColor;
        public int highlightColor;
        public TextView titleView;

        public int disableColor;
        public ChapterLink chapter;
        public ImageView lockIcon;


        public TocAdapter(LayoutInflater inflater) {
            this.normalColor = TextUtil.getAttrColor(getActivity(),
                    R.attr.dialog_text_color, themeRes);

            this.highlightColor = TextUtil.getAttrColor(getActivity(),
                    R.attr
                            .dialog_text_color_highlight, themeRes);

            this.disableColor = TextUtil.getAttrColor(getActivity(),
                    R.attr.dialog_text_color_disable, themeRes);


            this.inflater = inflater;

        }

        public final void bindItem(int pos) {
            try {
                // Titles are numbered from 1, so chapter index 0 shows as "1. ".
                titleView.setText( pos + 1 + ". " + chapter.getTitle());
                if (pos == currentIndex) {
                    titleView.setTextColor(this.highlightColor);
                } else {
                    String t = AccountManager.toChapterKey(chapter.getLink());
                    // readChapterUrls is only set by the boolean constructor, so it is null after
                    // the no-arg constructor.
                    if (readChapterUrls != null && readChapterUrls.contains(t) && isChapterUnlocked
                            (chapter, pos)) {
                        cacheIcon.setVisibility(View.VISIBLE);
                    } else {
                        cacheIcon.setVisibility(View.GONE);
                    }
                    titleView.setTextColor(this.normalColor);
                }
                // In readableOnly mode the lock icon is always hidden. Otherwise a locked chapter
                // shows the lock icon and grey text, unless it is the current chapter, which stays
                // highlighted.
                if (readableOnly) {
                    lockIcon.setVisibility(View.GONE);
                    if (pos == currentIndex) {
                        titleView.setTextColor(this.highlightColor);
                    } else {
                        titleView.setTextColor(this.normalColor);
                    }
                } else {
                    if (!isChapterUnlocked(chapter, pos)) {
                        lockIcon.setVisibility(View.VISIBLE);
                        if (pos == currentIndex) {
                            titleView.setTextColor(this.highlightColor);
                        } else {
                            titleView.setTextColor(0xFF999999);
                        }
                    } else {
                        lockIcon.setVisibility(View.GONE);
                        if (pos == currentIndex) {
                            titleView.setTextColor(this.highlightColor);
                        } else {
                            titleView.setTextColor(this.normalColor);
                        }
                    }
                }

            } catch (Exception e) {
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // bindItem reads chapter, titleView, cacheIcon and lockIcon from the adapter's fields,
            // so all four must be assigned here before bindItem is called.
            chapter = this.getItem(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.epub_list_item_toc, parent,
                        false);
            }
            ChapterLink current = chapter;
            if (current == null) {
                return convertView;
            }
            titleView = convertView.findViewById(R.id.tv_title_2);
            cacheIcon = convertView.findViewById(R.id.iv_chapter_cache_2);
            lockIcon = convertView.findViewById(R.id.iv_readable_2);


            // When isEyeCareOn() is true the rows come from getDescList, so the row position is
            // mirrored to get the chapter index. bindItem then always works with chapter indices,
            // and currentIndex compares correctly in both orders.
            int reverseIndex = reverseIndex(position);
            if (ReaderSwitches.isEyeCareOn()) {
                bindItem(reverseIndex);
            } else {
                bindItem(position);
            }
            return convertView;
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The caller's listener runs before the base class handles the cancel. onDismiss below
        // uses the same order.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (ReaderSwitches.isNightMode()) {
            themeRes = R.style.TocDialogDark;
        } else {
            themeRes = R.style.TocDialog;
        }
        // themeRes is chosen here. TocAdapter and its inflater read it for their colours, so it
        // has to be set before initViews.
        setStyle(0, themeRes);
        tocConfig = new PageState();
        // These values are copied when the fragment is created. setArgs must run before onCreate
        // for currentIndex to reach tocConfig. initViews passes tocConfig to ReaderTocAdapter.
        tocConfig.endOffset = currentIndex;
        tocConfig.items = readChapterUrls;
        tocConfig.visible = readableOnly;
        tocConfig.startOffset = themeRes;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            try {
                // Turns the clicked row back into a chapter index, so the listener gets the same
                // index whichever order is shown.
                itemClickListener.onClick(getDialog(), ReaderSwitches.isEyeCareOn() ? reverseIndex(position) : position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The max is set before the progress. SeekBar clamps progress to the current max, so the
        // order matters.
        progressSeekBar.setMax(ReaderManager.getInstance().getChapterCount());
        titleText.setText(dialogTitle);
        int index = currentIndex;
        // Keep a few rows above the current chapter visible
        if (index == -1) {
            listView.getRecyclerView().scrollToPosition(0);
        } else if (ReaderSwitches.isEyeCareOn()) {
            listView.getRecyclerView().scrollToPosition(Math.max(reverseIndex(index) - 4, 0));
            progressSeekBar.setProgress(Math.max(index, 0));
        } else {
            listView.getRecyclerView().scrollToPosition(Math.max(index - 4, 0));
            progressSeekBar.setProgress(Math.max(reverseIndex(index), 0));
        }
    }

    /**
     * pos is the current chapter index in ascending order, or -1 for none. onStart relies on -1 to
     * scroll to the top.
     */
    public void setArgs(boolean pullDisabled, String title, int pos) {
        this.pullDisabled = pullDisabled;
        this.dialogTitle = title;
        this.currentIndex = pos;
    }
}
