/*
 * Shows a "preference recommendation" card of up to three books taken from the first AdvBean of a
 * bound AdvItem. bindData fills the title and calls showBooks, which binds each visible slot
 * through bindBook and then hides unused slots with updateContainerVisibility. The change button
 * shuffles the shared book list in place and redraws it. A delete icon either pulls the first
 * off-screen book (index 3) into the freed slot or shrinks the list, and it fires the delete
 * listener once no books remain. The slot lists built in initViews must stay in slot order,
 * because every method indexes them by the same 0–2 position.
 */
package com.android.zhuishushenqi.module.homebookcity.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.module.homebookcity.widget.CoverViewWithShade;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.AdvBean;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;
import com.ixlefen.AccountManager;
import com.ixlefen.AdvItem;
import com.ixlefen.BookExposureTracker;
import com.ixlefen.BookHistoryRecorder;
import com.ixlefen.Executable;
import com.ixlefen.BookCityExposureTracker;
import com.ixlefen.InsideLinkParser;
import com.ixlefen.Logger4;
import com.ixlefen.OnBookItemClickListener;
import com.ixlefen.SessionInfo;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookCityPreferenceRecommendBookView
  extends BookCityItemBaseView<AdvItem>
{
  public LinearLayout container1;
  public CoverViewWithShade cover1;
  public ImageView deleteIcon1;
  public TextView intro1;
  public LinearLayout container2;
  public CoverViewWithShade cover2;
  public ImageView deleteIcon2;
  public TextView intro2;
  public LinearLayout container3;
  public CoverViewWithShade cover3;
  public ImageView deleteIcon3;
  public TextView intro3;
  public FrameLayout changeContainer;
  public TextView changeText;
  public AdvItem bookCityItem;
  public AdvBean advBean;
  /**
   * Slot views grouped by position, so covers.get(k), titles.get(k), intros.get(k),
   * containers.get(k) and deleteIcons.get(k) all belong to the k-th book slot.
   */
  public List<CoverViewWithShade> covers;
  public List<TextView> titles;
  public List<TextView> intros;
  public List<View> containers;
  public List<View> deleteIcons;
  /**
   * Run by a delete click once the last book has been removed, so the owner can drop the whole
   * card.
   */
  public Executable deleteListener;
  public RelativeLayout containerLayout;
  public TextView recommendText;
  public ImageView shenmieIcon;
  public TextView title1;
  public TextView title2;
  public TextView title3;
  public TextView titleView;
  
  public BookCityPreferenceRecommendBookView(@NonNull Context paramContext)
  {
    super(paramContext);
    initViews();
  }
  
  public BookCityPreferenceRecommendBookView(@NonNull Context paramContext, @Nullable AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initViews();
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.book_city_item_view_preference_recommend;
  }
  
  @Override
  public void recycle()
  {
    super.recycle();
    // Covers are released by index over the three-slot list, including slots hidden by
    // updateContainerVisibility.
    int j = covers.size();
    int i = 0;
    while (i < j)
    {
      covers.get(i).clearImage();
      i += 1;
    }
  }
  
  /**
   * Varargs helper that initViews uses to fill each slot list with its three views in slot order.
   */
  public final <T> void addAll(List<T> list, T... items)
  {
    Collections.addAll(list, items);
  }
  
  public void bindData(AdvItem paramAdvItem)
  {
    bookCityItem = paramAdvItem;
    // Only the first AdvBean is used; if it is null the view keeps whatever it showed before and
    // no click listeners are set.
    if ((advBean = paramAdvItem.getItems().get(0)) == null) {
      return;
    }
    titleView.setText(paramAdvItem.getTitle());
    // The "change" button is only useful when there are more books than slots
    if (advBean.getBooks().size() <= 3) {
      changeContainer.setVisibility(View.GONE);
    } else {
      changeContainer.setVisibility(View.VISIBLE);
    }
    showBooks();
    changeContainer.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View paramView)
      {
        // Shuffling reorders the shared list itself, so the books now in indices 0–2 are the ones
        // shown, and later delete clicks refill from index 3 of this new order.
        Collections.shuffle(advBean.getBooks());
        showBooks();
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
      }
    });
    containerLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View paramView)
      {
        if (AccountManager.isLoggedIn())
        {
          try
          {
            // Parses the bean's link on each click; a parse or launch failure is only printed, so
            // the click then does nothing visible.
            InsideLink localInsideLink = new InsideLinkParser().parseInsideLink(advBean.getLink());
            // Started through the owning fragment with request code 256, so the result goes back
            // to that fragment.
            getBelongFragment().startActivityForResult(new InsideLinkIntent(getContext(), localInsideLink), 256);
          }
          catch (Exception localException)
          {
            localException.printStackTrace();
          }
        }
        else
        {
          getContext().startActivity(ZssqLoginActivity.createIntent(getContext()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
      }
    });
    updateRecommendText();
    playShenmieAnimation();
  }
  
  public void setOnItemDeleteListener(Executable paramExecutable)
  {
    deleteListener = paramExecutable;
  }
  
  public final void showBooks()
  {
    List<BookCityBookBean> localList = advBean.getBooks();
    // The slot count is min(size, 3): for 5 books slots 0–2 are bound, for 2 books only slots 0–1.
    int j = localList.size();
    int i = 3;
    if (j < 3) {
      i = localList.size();
    }
    for (int k = 0; k < i; k++) {
      bindBook(localList.get(k), k);
    }
    // With an empty list the count is 0, which updateContainerVisibility ignores, so slots keep
    // their old visibility.
    updateContainerVisibility(i);
  }
  
  public final void updateRecommendText()
  {
    // With no stored preference the method returns and any earlier text stays in place.
    String str = SessionInfo.getInstance().getLikeCate2();
    if (str == null) {
      return;
    }
    // Shorten a long list of preferences to its first characters
    String shortText = str.contains(",") && str.length() > 5 ? str.substring(0, 4) + "..." : str;
    String text = getContext().getString(R.string.book_city_shenmie_preference_recommend_text, shortText);
    recommendText.setText(text);
  }
  
  public final void bindBook(final BookCityBookBean paramBook, final int paramPosition)
  {
    covers.get(paramPosition).setImageUrl(paramBook);
    titles.get(paramPosition).setText(paramBook.getTitle());
    // The editor comment wins whenever it is non-empty; otherwise the short intro is shown.
    if (paramBook.getEditorComment() != null && !paramBook.getEditorComment().isEmpty()) {
      intros.get(paramPosition).setText(paramBook.getEditorComment());
    } else {
      intros.get(paramPosition).setText(paramBook.getShortIntro());
    }
    // Each bind replaces the slot's listener, so a click always reports the book and position from
    // the latest bind.
    containers.get(paramPosition).setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View paramView)
      {
        OnBookItemClickListener listener = bookClickListener;
        if (listener != null) {
          listener.onItemClick(paramBook.get_id(), paramPosition);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
      }
    });
    // Exposure is reported on every bind, so a shuffle or a refill after delete reports the newly
    // shown books again.
    BookCityExposureTracker.getInstance().exposeBook(getBelongFragment(), bookCityItem.getTitle(), paramPosition, "0", paramBook);
    BookExposureTracker.reportBookCityBook(getBelongFragment(), bookCityItem.getTitle(), paramPosition, paramBook);
    deleteIcons.get(paramPosition).setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View paramView)
      {
        // Deleting requires login; logged-out users are sent to the login screen and the list
        // stays untouched.
        if (!AccountManager.isLoggedIn())
        {
          getContext().startActivity(ZssqLoginActivity.createIntent(getContext()));
          SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
          return;
        }
        List<BookCityBookBean> books = advBean.getBooks();
        // Guards against a slot whose book has already left the list, for example a hidden slot
        // after the list shrank.
        if (books.size() <= paramPosition)
        {
          SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
          return;
        }
        // Decided from the size before removal: 4 books leave 3 after delete, so the button hides;
        // 5 leave 4, so it stays.
        if (books.size() <= 4) {
          changeContainer.setVisibility(View.GONE);
        } else {
          changeContainer.setVisibility(View.VISIBLE);
        }
        // Kept so the fragment callback and the history record below get the deleted book's id
        // after the list has changed.
        BookCityBookBean removed = books.get(paramPosition);
        if (books.size() > 3)
        {
          // Fill the freed slot with the first book that is not shown yet
          BookCityBookBean next = books.get(3);
          // Removing index 3 first does not shift positions 0–2, so set() then overwrites the
          // deleted book in its own slot; with 5 books and slot 1 deleted, the book at index 3
          // moves to index 1 and the list becomes 4 long.
          books.remove(3);
          books.set(paramPosition, next);
          bindBook(next, paramPosition);
        }
        else
        {
          // With 3 or fewer books there is nothing to refill, so the list shrinks and showBooks
          // re-binds the remaining ones from slot 0, packing them toward the left.
          books.remove(paramPosition);
          if (books.size() == 0)
          {
            if (deleteListener != null) {
              deleteListener.execute();
            }
          }
          else
          {
            showBooks();
          }
        }
        if (getBelongFragment() != null) {
          // The fragment is told the removed id with the source code "4", which matches the code
          // stored in the history record below.
          getBelongFragment().onBookRemoved(removed.get_id(), "4");
        }
        BookHistoryRecorder.record(removed.get_id(), 4, System.currentTimeMillis());
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
      }
    });
  }
  
  public void initViews()
  {
    containerLayout = ((RelativeLayout)findViewById(R.id.rl_shenmie_container));
    recommendText = ((TextView)findViewById(R.id.tv_shenmie_recommend));
    shenmieIcon = ((ImageView)findViewById(R.id.iv_shenmie));
    titleView = ((TextView)findViewById(R.id.title));
    container1 = ((LinearLayout)findViewById(R.id.book_container_1));
    cover1 = ((CoverViewWithShade)findViewById(R.id.book_cover_1));
    deleteIcon1 = ((ImageView)findViewById(R.id.iv_book_delete_1));
    title1 = ((TextView)findViewById(R.id.book_title_1));
    intro1 = ((TextView)findViewById(R.id.book_shortintro_1));
    container2 = ((LinearLayout)findViewById(R.id.book_container_2));
    cover2 = ((CoverViewWithShade)findViewById(R.id.book_cover_2));
    deleteIcon2 = ((ImageView)findViewById(R.id.iv_book_delete_2));
    title2 = ((TextView)findViewById(R.id.book_title_2));
    intro2 = ((TextView)findViewById(R.id.book_shortintro_2));
    container3 = ((LinearLayout)findViewById(R.id.book_container_3));
    cover3 = ((CoverViewWithShade)findViewById(R.id.book_cover_3));
    deleteIcon3 = ((ImageView)findViewById(R.id.iv_book_delete_3));
    title3 = ((TextView)findViewById(R.id.book_title_3));
    intro3 = ((TextView)findViewById(R.id.book_shortintro_3));
    changeContainer = ((FrameLayout)findViewById(R.id.fl_change_book_container));
    changeText = ((TextView)findViewById(R.id.tv_change_book));
    containers = new ArrayList<>();
    covers = new ArrayList<>();
    titles = new ArrayList<>();
    intros = new ArrayList<>();
    deleteIcons = new ArrayList<>();
    // List order here fixes the meaning of position 0–2 used by bindBook and showBooks.
    addAll(containers, new View[] { container1, container2, container3 });
    addAll(covers, new CoverViewWithShade[] { cover1, cover2, cover3 });
    addAll(titles, new TextView[] { title1, title2, title3 });
    addAll(intros, new TextView[] { intro1, intro2, intro3 });
    addAll(deleteIcons, new View[] { deleteIcon1, deleteIcon2, deleteIcon3 });
    // -1 is the ARGB int 0xFFFFFFFF, an opaque white background.
    setBackgroundColor(-1);
  }
  
  public final void updateContainerVisibility(int paramCount)
  {
    // INVISIBLE rather than GONE keeps the empty slots' space, so the remaining books stay in
    // their columns; counts other than 1–3 change nothing.
    if (paramCount != 1)
    {
      if (paramCount != 2)
      {
        if (paramCount == 3)
        {
          container1.setVisibility(View.VISIBLE);
          container2.setVisibility(View.VISIBLE);
          container3.setVisibility(View.VISIBLE);
        }
      }
      else
      {
        container1.setVisibility(View.VISIBLE);
        container2.setVisibility(View.VISIBLE);
        container3.setVisibility(View.INVISIBLE);
      }
    }
    else
    {
      container1.setVisibility(View.VISIBLE);
      container2.setVisibility(View.INVISIBLE);
      container3.setVisibility(View.INVISIBLE);
    }
  }
  
  public void playShenmieAnimation()
  {
    // Runs only while the owning fragment reports itself user-visible, so off-screen cards do not
    // animate.
    if (getBelongFragment() != null && getBelongFragment().getUserVisibleHint())
    {
      // Posting defers the work to a later message on this thread's looper, giving the layout a
      // chance to be measured first.
      new Handler().post(new Runnable()
      {
        @Override
        public void run()
        {
          int measuredWidth = containerLayout.getMeasuredWidth();
          Logger4.logInfo("tmp", "measuredWidth=" + measuredWidth);
          // An unmeasured container has width 0, which would make the slide a no-op, so the
          // animation is skipped.
          if (measuredWidth == 0) {
            return;
          }
          // Slide the container in, then pulse the icon
          AnimatorSet set = new AnimatorSet();
          // Starts the container one full width to the right and moves it to its resting place;
          // for a 300 px width, translationX goes from 300 to 0 over 500 ms.
          ObjectAnimator slideIn = ObjectAnimator.ofFloat(containerLayout, "translationX", new float[] { measuredWidth, 0.0F });
          slideIn.setInterpolator(new AccelerateInterpolator());
          slideIn.setDuration(500L);
          ObjectAnimator scaleX = ObjectAnimator.ofFloat(shenmieIcon, "scaleX", new float[] { 1.0F, 1.1F, 1.0F });
          ObjectAnimator scaleY = ObjectAnimator.ofFloat(shenmieIcon, "scaleY", new float[] { 1.0F, 1.1F, 1.0F });
          scaleX.setDuration(500L);
          scaleY.setDuration(500L);
          // The icon's X and Y pulse to 1.1 and back together, starting only after the slide has
          // finished.
          set.play(scaleX).with(scaleY).after(slideIn);
          set.start();
        }
      });
    }
  }
}
