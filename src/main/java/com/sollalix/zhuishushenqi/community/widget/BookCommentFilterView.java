/*
 * Draws a filter bar with three category tabs, each a label plus a count, and a sort button.
 * Tapping a tab selects it and posts a FilterEvent with that tab's category string on the
 * EventBus. Tapping the sort button opens a SortPopupDialog. A chosen sort comes back to
 * FilterItemSortClickEvent as a ReaderStyles event, which updates the label and closes the dialog.
 * The view subscribes in init and unsubscribes in onDetachedFromWindow, and callers fill the
 * counts through updateCount.
 */
package com.sollalix.zhuishushenqi.community.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.EventBus;
import com.ixlefen.FilterEvent;
import com.ixlefen.ForumConstants;
import com.ixlefen.PopupDialog;
import com.ixlefen.ReaderStyles;
import com.ixlefen.SortPopupDialog;
import com.ixlefen.SubscribeEvent;
import com.zhuishushenqi.R;

public class BookCommentFilterView
  extends FrameLayout
  implements View.OnClickListener, PopupDialog.DialogCallback
{
  /**
   * onClick posts string literals equal to these category values, so a change to either side must
   * be matched on the other.
   */
  private static final String CLASSIFY_DISCUSS = "by-book";
  private static final String CLASSIFY_REVIEW = "review";
  private static final String CLASSIFY_SHORT_REVIEW = "short-review";
  private static final String CLASSIFY_STATUS = "default";
  /**
   * Display name of the last accepted sort choice. It is handed to the sort dialog, and
   * performDismiss uses empty or null to mean no sort has been chosen.
   */
  private String defaultSelectItem;
  private TextView mCommunitySortTx;
  private Context mContext;
  /**
   * Set only while the sort popup is open; closeDialog dismisses it and nulls it.
   */
  private PopupDialog mDialog;
  private TextView mDiscussTx;
  private TextView mDiscussTxCount;
  private TextView mReviewTx;
  private TextView mReviewTxCount;
  private TextView mShortReview;
  private TextView mShortReviewCount;
  
  public BookCommentFilterView(@NonNull Context paramContext)
  {
    super(paramContext);
    init(paramContext);
  }
  
  public BookCommentFilterView(@NonNull Context paramContext, @Nullable AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init(paramContext);
  }
  
  public BookCommentFilterView(@NonNull Context paramContext, @Nullable AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init(paramContext);
  }
  
  /**
   * Turns a count into label text; any failure inside falls through to an empty label.
   */
  private String getShowCountTxt(int paramInt)
  {
    try
    {
      String str = String.valueOf(paramInt);
      if (paramInt <= 0) {
        return "";
      }
      // counts above 9999 are shown in units of ten thousand
      if (paramInt > 9999)
      {
        StringBuilder localStringBuilder = new StringBuilder();
        // The last four digits are cut off, not rounded: 123456 becomes "12万", 10000 becomes "1万",
        // and 9999 stays "9999".
        localStringBuilder.append(str.substring(0, str.length() - 4));
        localStringBuilder.append("万");
        str = localStringBuilder.toString();
      }
      return str;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return "";
  }
  
  public void init(Context paramContext)
  {
    // Every constructor reaches this line, so each instance is subscribed; the matching unregister
    // is in onDetachedFromWindow.
    EventBus.getStore().register(this);
    mContext = paramContext;
    LayoutInflater.from(paramContext).inflate(R.layout.book_circle_view_community_filter, this);
    mCommunitySortTx = ((TextView)findViewById(R.id.community_default_sort_tx));
    mCommunitySortTx.setOnClickListener(this);
    mDiscussTx = ((TextView)findViewById(R.id.community_discuss_tx));
    mDiscussTxCount = ((TextView)findViewById(R.id.community_discuss_tx_count));
    mDiscussTx.setOnClickListener(this);
    mDiscussTxCount.setOnClickListener(this);
    mReviewTx = ((TextView)findViewById(R.id.community_review_tx));
    mReviewTxCount = ((TextView)findViewById(R.id.community_review_tx_count));
    mReviewTx.setOnClickListener(this);
    mReviewTxCount.setOnClickListener(this);
    mShortReview = ((TextView)findViewById(R.id.community_short_review_tx));
    mShortReviewCount = ((TextView)findViewById(R.id.community_short_review_tx_count));
    mShortReview.setOnClickListener(this);
    mShortReviewCount.setOnClickListener(this);
    // The discussion tab starts selected, matching the "by-book" category.
    mDiscussTx.setSelected(true);
    mDiscussTxCount.setSelected(true);
  }
  
  /**
   * The three flags select or clear each tab together with its count. An optional first vararg
   * indexes ForumConstants.threadSortLabels, so it must be in range. An index above 0 also
   * highlights the sort button with the selected down icon, while index 0 sets the label and
   * leaves the button's state as it was.
   */
  public void selectedStatus(boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, int... paramVarArgs)
  {
    mDiscussTx.setSelected(paramBoolean1);
    mDiscussTxCount.setSelected(paramBoolean1);
    mReviewTx.setSelected(paramBoolean2);
    mReviewTxCount.setSelected(paramBoolean2);
    mShortReview.setSelected(paramBoolean3);
    mShortReviewCount.setSelected(paramBoolean3);
    if ((paramVarArgs != null) && (paramVarArgs.length > 0))
    {
      mCommunitySortTx.setText(ForumConstants.threadSortLabels[paramVarArgs[0]]);
      if (paramVarArgs[0] > 0)
      {
        mCommunitySortTx.setSelected(true);
        updateIcon(mCommunitySortTx, R.drawable.community_down_select_icon);
      }
    }
  }
  
  public void updateIcon(TextView paramTextView, int paramInt)
  {
    Drawable localDrawable = getResources().getDrawable(paramInt);
    // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the icon
    // would have zero size; the icon is placed on the right.
    localDrawable.setBounds(0, 0, localDrawable.getMinimumWidth(), localDrawable.getMinimumHeight());
    paramTextView.setCompoundDrawables(null, null, localDrawable, null);
  }
  
  public FilterEvent FilterClickEvent(String paramString)
  {
    FilterEvent localFilterEvent = new FilterEvent();
    localFilterEvent.value = paramString;
    return localFilterEvent;
  }
  
  @SubscribeEvent
  public void FilterItemSortClickEvent(ReaderStyles paramReaderStyles)
  {
    // Any ReaderStyles event posted on the bus lands here. Only the two listed styles change the
    // label, but every such event closes the dialog.
    if ((paramReaderStyles.description.equals(ReaderStyles.style0)) || (paramReaderStyles.description.equals(ReaderStyles.style2)))
    {
      defaultSelectItem = paramReaderStyles.displayName;
      mCommunitySortTx.setText(defaultSelectItem);
    }
    closeDialog();
  }
  
  public void closeDialog()
  {
    PopupWindow localPopupWindow = mDialog;
    // closeDialog may run when no popup is open, so both null and already-hidden dialogs are
    // ignored.
    if ((localPopupWindow != null) && (localPopupWindow.isShowing()))
    {
      mDialog.dismiss();
      mDialog = null;
    }
  }
  
  @Override
  @SensorsDataInstrumented
  public void onClick(View paramView)
  {
    int i = paramView.getId();
    // Each tab's label and count views go to the same branch, so tapping either one has the same
    // effect.
    if ((i != R.id.community_discuss_tx) && (i != R.id.community_discuss_tx_count))
    {
      if ((i != R.id.community_review_tx) && (i != R.id.community_review_tx_count))
      {
        if ((i != R.id.community_short_review_tx) && (i != R.id.community_short_review_tx_count))
        {
          if (i == R.id.community_default_sort_tx)
          {
            mCommunitySortTx.setSelected(true);
            // The button is highlighted with an up icon while the popup is open; performDismiss
            // swaps it back to a down icon.
            updateIcon(mCommunitySortTx, R.drawable.community_up_icon);
            mDialog = new SortPopupDialog(mContext, this, true, defaultSelectItem, false, this);
            mDialog.show(0, 0);
            // Opening the sort popup also posts a FilterEvent, with an empty value.
            EventBus.getStore().post(FilterClickEvent(""));
          }
        }
        else
        {
          selectedStatus(false, false, true);
          EventBus.getStore().post(FilterClickEvent("short-review"));
        }
      }
      else
      {
        selectedStatus(false, true, false);
        EventBus.getStore().post(FilterClickEvent("review"));
      }
    }
    else
    {
      selectedStatus(true, false, false);
      EventBus.getStore().post(FilterClickEvent("by-book"));
    }
    // Tracking runs for every click, including ids that match no branch.
    SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
  }
  
  @Override
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    EventBus.getStore().unregister(this);
  }
  
  @Override
  public void performDismiss()
  {
    if (mCommunitySortTx.isSelected()) {
      // Acts only while the sort button is highlighted. With no sort chosen it shows the plain
      // down icon; with one chosen it shows the highlighted down icon.
      if (TextUtils.isEmpty(defaultSelectItem))
      {
        mCommunitySortTx.setSelected(false ^ TextUtils.isEmpty(defaultSelectItem));
        updateIcon(mCommunitySortTx, R.drawable.community_down_icon);
      }
      else
      {
        updateIcon(mCommunitySortTx, R.drawable.community_down_select_icon);
      }
    }
  }
  
  public void updateCount(int paramInt1, int paramInt2, int paramInt3)
  {
    // Arguments map in order to the discussion, review and short-review counts, and each one is
    // formatted by getShowCountTxt.
    mDiscussTxCount.setText(getShowCountTxt(paramInt1));
    mReviewTxCount.setText(getShowCountTxt(paramInt2));
    mShortReviewCount.setText(getShowCountTxt(paramInt3));
  }
}
