/*
 * Shows an empty-bookshelf placeholder, inflated from a layout, with a login button and an
 * add-book button. Each constructor inflates the layout and wires both buttons to this view's
 * onClick. updateButtonVisibility then leaves only one button visible and clickable, depending on
 * AccountManager.isLogin(). The host activity is held weakly through setActivity, and a click on
 * either button calls checkWelfareGift only when that activity is a HomeActivity.
 */
package com.android.zhuishushenqi.module.booksshelf.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.ixlefen.DensityUtil2;
import com.ixlefen.BitmapTransformer;
import com.ixlefen.AccountManager;
import com.zhuishushenqi.R;

import java.lang.ref.WeakReference;

public class BookShelfEmptyView extends FrameLayout implements View.OnClickListener {

  /**
   * A weak reference, so this view does not keep the activity alive. It is null before setActivity
   * and after clearActivity, and then clicks pass null on and trigger nothing.
   */
  public WeakReference<Activity> activityRef;
  public TextView loginView;
  public TextView addBookView;
  public Space topSpace;

  public BookShelfEmptyView(@NonNull Context context) {
    super(context);
    initViews(context);
  }

  public BookShelfEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public BookShelfEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  private Activity getActivity() {
    return activityRef != null ? activityRef.get() : null;
  }

  /**
   * Clears any earlier reference first, so only the latest activity is held.
   */
  public void setActivity(Activity activity) {
    clearActivity();
    activityRef = new WeakReference<>(activity);
  }

  public void clearActivity() {
    if (activityRef != null) {
      activityRef.clear();
    }
    activityRef = null;
  }

  public int getLayoutId() {
    return R.layout.bookshelf_empty_new;
  }

  /**
   * Does nothing for null or for any activity that is not a HomeActivity. Exceptions from
   * checkWelfareGift are printed rather than thrown into the click handler.
   */
  public final void notifyHomeActivity(Activity activity) {
    if (activity instanceof HomeActivity) {
      try {
        ((HomeActivity) activity).checkWelfareGift();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public final void initViews(Context context) {
    try {
      // Inflating with this as root attaches the layout as children, so the lookups below search
      // this view's own tree.
      View view = LayoutInflater.from(context).inflate(getLayoutId(), this);
      loginView = view.findViewById(R.id.tv_bookshelf_login);
      addBookView = view.findViewById(R.id.tv_bookshelf_addBook);
      topSpace = view.findViewById(R.id.space_empty_top);
      setClickListeners();
    } catch (Exception ignore) {
    }
  }


  public void setClickListeners() {
    BitmapTransformer.setOnClickListener(loginView, this);
    BitmapTransformer.setOnClickListener(addBookView, this);
  }

  public void updateTopSpace(boolean isShow) {
    if (isShow) {
      // The true case uses the smaller 50 dp gap and the false case 100 dp. A width of -1 is
      // MATCH_PARENT.
      int height = DensityUtil2.dp2px(getContext(), 50.0F);
      topSpace.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
    } else {
      int height = DensityUtil2.dp2px(getContext(), 100.0F);
      topSpace.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
    }
  }

  // Logged-in users see the add-book button, others the login button.
  public void updateButtonVisibility() {
    if (AccountManager.isLogin()) {
      BitmapTransformer.setVisibility(loginView, View.GONE);
      // Dropping the listener of the hidden button keeps it from reaching onClick.
      BitmapTransformer.setOnClickListener(loginView, null);
      BitmapTransformer.setVisibility(addBookView, VISIBLE);
      BitmapTransformer.setOnClickListener(addBookView, this);
    } else {
      BitmapTransformer.setVisibility(loginView, View.VISIBLE);
      BitmapTransformer.setOnClickListener(loginView, this);
      BitmapTransformer.setVisibility(addBookView, View.GONE);
      BitmapTransformer.setOnClickListener(addBookView, null);
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    Activity activity = getActivity();
    int i = v.getId();
    // Both buttons lead to the same notification, and any other id is only tracked.
    if (i == R.id.tv_bookshelf_login || i == R.id.tv_bookshelf_addBook) {
      notifyHomeActivity(activity);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
