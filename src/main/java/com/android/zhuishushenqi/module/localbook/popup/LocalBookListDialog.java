/*
 * Shows a dialog listing the local books passed in the fragment arguments under "local_book_list".
 * A confirm button opens LocalBookActivity, and a cancel icon just closes the dialog. Both report
 * a different code through EventReporter and dismiss with dismissAllowingStateLoss. The window is
 * resized to four fifths of the screen width on every resume, and the lifecycle overrides forward
 * their events to the SensorsData fragment tracking helpers.
 */
package com.android.zhuishushenqi.module.localbook.popup;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.localbook.LocalBookActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.ixlefen.EventReporter;
import com.ixlefen.DensityUtil2;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.ixlefen.BookListAdapter;
import com.zhuishushenqi.R;

public class LocalBookListDialog extends DialogFragment {

  /**
   * Opens LocalBookActivity with the clicked view's context, reports code "2", then dismisses.
   * dismissAllowingStateLoss avoids an exception when the fragment state has already been saved.
   */
  public View.OnClickListener confirmListener = new View.OnClickListener() {
    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
      launchLocalBook(v.getContext());
      EventReporter.getInstance().report(null, "2");
      LocalBookListDialog.this.dismissAllowingStateLoss();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void launchLocalBook(final Context context) {
      final Intent localBookIntent = LocalBookActivity.createIntentWithoutFrom(context);
      context.startActivity(localBookIntent);
    }
  };

  /**
   * Closes the dialog, then reports code "0"; no activity is launched.
   */
  public View.OnClickListener cancelListener = new View.OnClickListener() {
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
      LocalBookListDialog.this.dismissAllowingStateLoss();
      EventReporter.getInstance().report(null, "0");
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
  };

  /**
   * Sets the window width to four fifths of the screen with wrap-content height; a 1080-pixel-wide
   * screen gives (int)(1080 * 4 / 5) = 864. It returns early when there is no window, and any
   * exception is only logged.
   */
  public final void adjustDialogWidth() {
    try {
      if (getDialog().getWindow() == null) {
        return;
      }

      WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
      params.width = (int) (DensityUtil2.getScreenWidth(getContext()) * 4f / 5);
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      getDialog().getWindow().setAttributes(params);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialogNoBg);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    final View rootView = inflater.inflate(R.layout.dialog_local_book, container, false);
    RecyclerView rv = rootView.findViewById(R.id.rv_local_book_list);
    ImageView iv_dialog_cancel = rootView.findViewById(R.id.iv_dialog_cancel);
    TextView dialog_btn_confirm = rootView.findViewById(R.id.dialog_btn_confirm);
    iv_dialog_cancel.setOnClickListener(cancelListener);
    dialog_btn_confirm.setOnClickListener(confirmListener);

    BookListAdapter adapter = new BookListAdapter();
    // getArguments() is dereferenced directly, so the dialog must be created with arguments
    // holding a parcelable list under "local_book_list".
    adapter.setData(getArguments().getParcelableArrayList("local_book_list"));
    rv.setAdapter(adapter);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    rv.setLayoutManager(layoutManager);
    rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    return rootView;

  }

  @Override
  @SensorsDataInstrumented
  public void onResume() {
    // The width is reapplied on each resume, ahead of the superclass call.
    adjustDialogWidth();
    super.onResume();
    FragmentTrackHelper.trackFragmentResume(this);
  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @Override
  @SensorsDataInstrumented
  public void onPause() {
    super.onPause();
    FragmentTrackHelper.trackFragmentPause(this);
  }

  @Override
  @SensorsDataInstrumented
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  @Override
  @SensorsDataInstrumented
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }
}
