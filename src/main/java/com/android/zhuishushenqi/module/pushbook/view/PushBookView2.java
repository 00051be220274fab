/*
 * Shows a compact push popup with the editor headline, the editor-chosen image, the title and a
 * read count derived from the follower count. Tapping the cover starts reading and tapping the
 * close icon closes, both through the base dispatch methods.
 */
package com.android.zhuishushenqi.module.pushbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.module.homebookcity.widget.CoverViewWithShade;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.scene.SceneRecommendBook;
import com.ixlefen.NumberFormatUtil;
import com.zhuishushenqi.R;

public class PushBookView2 extends BasePushBookPopupView implements View.OnClickListener {

  public PushBookView2(@NonNull Context context) {
    super(context);
  }

  public PushBookView2(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public PushBookView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int[] getViewIds() {
    // Index order: 1 headline, 2 close, 3 cover, 4 title, 5 read count. Index 0 is bound but not
    // referenced here.
    return new int[]{
        R.id.container,
        R.id.top_tex,
        R.id.iv_close,
        R.id.cover,
        R.id.tittle,
        R.id.read_count
    };
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_push_book_view2;
  }


  @Override
  public void setClickListeners() {
    // In this style the cover itself is the start-read target; there is no separate button.
    findView(3, CoverViewWithShade.class).setOnClickListener(PushBookView2.this);
    findView(2, View.class).setOnClickListener(PushBookView2.this);
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_close:
        this.dispatchClose();
        break;
      case R.id.cover:
        this.dispatchStartRead();
        break;
    }
    // Tracking happens after the switch for every clicked view.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void setPushBookPopupData(SceneRecommendBook book) {
    // A null book leaves the views unchanged.
    if (book == null) {
      return;
    }
    // The cover loads the editor image rather than the book cover. Any exception is printed and
    // stops filling the remaining fields.
    try {
      // 推送文案
      findView(1, TextView.class).setText(book.getEditorTitle());
      // 书籍封面
      findView(3, CoverViewWithShade.class).setImageUrl(book.getEditorImger());
      // 书籍名称
      findView(4, TextView.class).setText(book.getTitle());
      // 书籍阅读量
      findView(5, TextView.class)
          .setText(NumberFormatUtil.formatWan(book.getLatelyFollower()) + "\u9605\u8bfb\u91cf");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
