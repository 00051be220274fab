/*
 * Builds a community filter bar from a layout with two tabs (all posts, featured posts) and two
 * sort labels that open popup dialogs. Tab taps and popup openings are posted on the shared
 * EventBus as StringHolder events carrying a classify string. A ReaderStyles event, received
 * through the @Subscribe method, is the choice made in a popup: it stores the chosen display name
 * and sets it on the matching label, then closes the dialog. When a dialog is dismissed,
 * performDismiss sets the arrow icon and selected state of the labels from whether a choice is
 * stored. Registration on the bus happens in init and is paired with unregistering in
 * onDetachedFromWindow.
 */
package com.sollalix.zhuishushenqi.community.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.AllSortPopupDialog;
import com.ixlefen.EventBus;
import com.ixlefen.PopupDialog;
import com.ixlefen.ReaderStyles;
import com.ixlefen.SortPopupDialog;
import com.ixlefen.StringHolder;
import com.ixlefen.Subscribe;
import com.zhuishushenqi.R;

public class FilterView extends FrameLayout implements View.OnClickListener, PopupDialog.DialogCallback {

    /**
     * Classify strings sent as StringHolder.text when the all or featured tab is tapped.
     */
    private static final String CLASSIFY_ALL = "all";
    private static final String CLASSIFY_GOOD = "distillate";
    private Context mContext;
    private TextView mCommunitySortTx;//社区排序
    private TextView mcommunityllTx;
    private TextView mGoodTx;
    private TextView mAllTx;
    private PopupDialog mDialog;
    /**
     * Display name last chosen in the default-sort popup; it is passed back to the next
     * SortPopupDialog, and an empty value means no choice yet, which performDismiss uses to reset
     * the label.
     */
    private String defaultSelectItem;
    private String AllSelectItem;
    /**
     * Set by setType and forwarded to SortPopupDialog; it also decides whether the second sort
     * label is visible.
     */
    private boolean isBookCommentPage;

    public FilterView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Wraps a classify string in a new StringHolder so it can be posted on the bus; onClick posts
     * "all", "distillate" or an empty string.
     */
    public StringHolder FilterClickEvent(String classify) {
        StringHolder mFilterClickEvent = new StringHolder();
        mFilterClickEvent.text = classify;
        return mFilterClickEvent;
    }

    /**
     * A description of style0 or style2 counts as a choice from the default-sort popup; any other
     * description is written to the second sort label, so a new style routed to the first label
     * must be added to this check.
     */
    @Subscribe
    public void FilterItemSortClickEvent(ReaderStyles mFilterClickEvent) {
        if (mFilterClickEvent.description.equals(ReaderStyles.style0) || mFilterClickEvent
                .description.equals(ReaderStyles.style2)) {
            defaultSelectItem = mFilterClickEvent.displayName;
            mCommunitySortTx.setText(defaultSelectItem);
        } else {
            AllSelectItem = mFilterClickEvent.displayName;
            mcommunityllTx.setText(AllSelectItem);
        }
        closeDialog();
    }

    /**
     * The field is cleared only when the dialog was still showing; a dialog already gone stays
     * referenced until the next onClick replaces it.
     */
    public void closeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Inflates into this FrameLayout itself, so the findViewById lookups below search the inflated
     * children; the all tab starts selected, matching no filter.
     */
    public void init(Context context) {
        EventBus.getStore().register(this);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_community_filter, this);
        mCommunitySortTx = findViewById(R.id.community_default_sort_tx);
        mCommunitySortTx.setOnClickListener(this);
        mcommunityllTx = findViewById(R.id.community_all_sort_tx);
        mcommunityllTx.setOnClickListener(this);
        mGoodTx = findViewById(R.id.community_good_tx);
        mGoodTx.setOnClickListener(this);
        mAllTx = findViewById(R.id.community_all_tx);
        mAllTx.setOnClickListener(this);
        mAllTx.setSelected(true);
    }

    /**
     * The two tabs are exclusive, so the one tapped is selected and the other cleared before the
     * event is posted. A sort label is marked selected and given the up arrow before its popup
     * opens, so performDismiss can find which label was open.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.community_all_tx) {
            mGoodTx.setSelected(false);
            mAllTx.setSelected(true);
            EventBus.getStore().post(FilterClickEvent(CLASSIFY_ALL));
        } else if (i == R.id.community_good_tx) {
            mGoodTx.setSelected(true);
            mAllTx.setSelected(false);
            EventBus.getStore().post(FilterClickEvent(CLASSIFY_GOOD));
        } else if (i == R.id.community_default_sort_tx) {
            mCommunitySortTx.setSelected(true);
            updateIcon(mCommunitySortTx, R.drawable.community_up_icon);
            // This view is also the DialogCallback, so its performDismiss runs when the popup
            // closes.
            mDialog = new SortPopupDialog(mContext, this, false, defaultSelectItem,
                    isBookCommentPage,
                    this);
            mDialog.show(0, 0);
            // Opening either popup posts an empty classify string, separate from the two tab
            // values.
            EventBus.getStore().post(FilterClickEvent(""));
        } else if (i == R.id.community_all_sort_tx) {
            mcommunityllTx.setSelected(true);
            updateIcon(mcommunityllTx, R.drawable.community_up_icon);
            mDialog = new AllSortPopupDialog(mContext, this, AllSelectItem, this);
            mDialog.show(0, 0);
            EventBus.getStore().post(FilterClickEvent(""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getStore().unregister(this);
    }

    /**
     * For an open label with no stored choice, the label is deselected and shows the plain down
     * arrow, and the return skips the second label. With a stored choice it stays selected and
     * shows the selected down arrow.
     */
    @Override
    public void performDismiss() {
        if (mCommunitySortTx.isSelected()) {
            if (TextUtils.isEmpty(defaultSelectItem)) {
                mCommunitySortTx.setSelected(!TextUtils.isEmpty(defaultSelectItem));
                updateIcon(mCommunitySortTx, R.drawable.community_down_icon);
                return;
            }
            updateIcon(mCommunitySortTx, R.drawable.community_down_select_icon);
        }
        if (mcommunityllTx.isSelected()) {
            if (TextUtils.isEmpty(AllSelectItem)) {
                mcommunityllTx.setSelected(!TextUtils.isEmpty(AllSelectItem));
                updateIcon(mcommunityllTx, R.drawable.community_down_icon);
                return;
            }
            updateIcon(mcommunityllTx, R.drawable.community_down_select_icon);
        }
    }

    /**
     * Shows the second sort label only on the book comment page and hides it with GONE elsewhere,
     * so it takes no space.
     */
    public void setType(boolean isBookCommentPage) {
        this.isBookCommentPage = isBookCommentPage;
        mcommunityllTx.setVisibility(isBookCommentPage ? View.VISIBLE : View.GONE);
    }

    /**
     * setCompoundDrawables draws a drawable inside its bounds, so the bounds are set to the
     * drawable's minimum size first; the icon goes to the right of the text and replaces any other
     * compound drawables.
     */
    public void updateIcon(TextView textView, int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }
}
