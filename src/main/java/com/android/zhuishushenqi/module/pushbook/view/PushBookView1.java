/*
 * Fills a popup with a recommended book's cover, title, follower count, word count, editor tag,
 * editor comment and a clamped score. Close and start-read taps pass through onClick to the base
 * dispatch methods and are then reported to the analytics click tracker.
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

import java.text.DecimalFormat;

public class PushBookView1 extends BasePushBookPopupView implements View.OnClickListener {

  public PushBookView1(@NonNull Context context) {
    super(context);
  }

  public PushBookView1(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public PushBookView1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int[] getViewIds() {
    // Array order sets the findView indexes: 0 close, 1 title, 3 score, 4 count, 6 editor tag, 7
    // intro, 8 start read, 9 cover, 10 follow. Indexes 2 and 5 are bound but never referenced in
    // this class.
    return new int[]{
        R.id.iv_close,
        R.id.title,
        R.id.container,
        R.id.score,
        R.id.count,
        R.id.fm_short_comment_container,
        R.id.tv_editor_recommend,
        R.id.intro,
        R.id.start_read,
        R.id.cover,
        R.id.follow
    };
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_push_book_view1;
  }

  @Override
  public void setClickListeners() {
    // Index 0 is the close icon and index 8 is the start-read button, matching the two cases
    // handled in onClick.
    findView(0, View.class).setOnClickListener(PushBookView1.this);
    findView(8, View.class).setOnClickListener(PushBookView1.this);
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_close:
        this.dispatchClose();
        break;
      case R.id.start_read:
        this.dispatchStartRead();
        break;
    }
    // Runs for every clicked view, including ids the switch does not handle.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void setPushBookPopupData(SceneRecommendBook book) {
    // A null book leaves whatever the views already show.
    if (book == null) {
      return;
    }
    // Any exception while binding is caught and printed, so one bad view or value leaves the
    // fields after it unset instead of crashing the popup.
    try {
      //书籍封面
      findView(9, CoverViewWithShade.class).setImageUrl(book.getFullCover());
      //书籍名
      findView(1, TextView.class).setText(book.getTitle());
      //书籍信息 - 粉丝数
      findView(10, TextView.class).setText(
          NumberFormatUtil.formatWan(book.getLatelyFollower()) + "\u4eba\u6c14");
      //书籍信息 - 总字数
      findView(4, TextView.class).setText(
          NumberFormatUtil.formatCompact(book.getWordCount()) + "\u5b57");
      //编辑推荐标签
      findView(6, TextView.class).setText(book.getEditorTitle());
      //编辑推荐理由
      findView(7, TextView.class).setText(book.getEditorComment());
      //书籍评分
      float score =
          book.getRating() == null ? 0 : (float) book.getRating().getScore();
      // A missing rating counts as 0.
      TextView scoreView = findView(3, TextView.class);
      // Scores of 0 or below show a fixed 0.0. Scores of 10 or more show 10 with no decimal.
      // Anything in between is rounded to one decimal, so 7.36 becomes "7.4".
      if (score <= 0) {
        scoreView.setText("0.0\u5206");
      } else if (score >= 10) {
        scoreView.setText(String.valueOf(10) + "\u5206");
      } else {
        DecimalFormat scoreFormat = new DecimalFormat("##.#");
        String format = scoreFormat.format(score);
        // The "##.#" pattern drops a zero decimal. Because score is below 10 here, a whole value
        // is a single character, so 8 becomes "8" and then "8.0".
        if (format.length() == 1) {
          format += ".0";
        }
        scoreView.setText(format + "\u5206");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
