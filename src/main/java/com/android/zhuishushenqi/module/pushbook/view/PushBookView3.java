/*
 * Binds a search-scene style layout with a cover, title, a star bar driven by half the score, a
 * reader count, the minor category and the word count. It then shows either the editor comment
 * block or the short intro, never both. Close and start-read taps route to the base dispatch
 * methods and are then tracked.
 */
package com.android.zhuishushenqi.module.pushbook.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.module.homebookcity.widget.CoverViewWithShade;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.scene.SceneRecommendBook;
import com.sollalix.zhuishushenqi.view.StarBar;
import com.ixlefen.NumberFormatUtil;
import com.zhuishushenqi.R;

public class PushBookView3 extends BasePushBookPopupView implements View.OnClickListener {

  public PushBookView3(@NonNull Context context) {
    super(context);
  }

  public PushBookView3(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public PushBookView3(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int[] getViewIds() {
    // Index order: 1 close, 2 cover, 3 title, 6 star bar, 7 followers, 10 comment container, 11
    // editor comment text, 12 short intro, 13 start read, 14 minor category, 15 word count.
    // Indexes 0, 4, 5, 8 and 9 are bound but not referenced in this class.
    return new int[]{
        R.id.fl_top,
        R.id.iv_close,
        R.id.book_cover,
        R.id.tv_title,
        R.id.tv_score,
        R.id.tv_score_1,
        R.id.sb_rating_star,
        R.id.tv_follower,
        R.id.book_tags,
        R.id.cl_lalyout2,
        R.id.fm_short_comment_container,
        R.id.tv_editor_recommend,
        R.id.tv_short_intro,
        R.id.btn_start_read,
        R.id.minor_cate,
        R.id.word_count,
    };
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_scene_searchnoaddbook_style1;
  }

  @Override
  public void setClickListeners() {
    // Index 1 is the close icon and index 13 is the start-read button, the two ids handled in
    // onClick.
    findView(1, View.class).setOnClickListener(PushBookView3.this);
    findView(13, View.class).setOnClickListener(PushBookView3.this);
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_close:
        this.dispatchClose();
        break;
      case R.id.btn_start_read:
        this.dispatchStartRead();
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void setPushBookPopupData(SceneRecommendBook book) {
    // A null book leaves the views unchanged.
    if (book == null) {
      return;
    }
    // An exception from any lookup or setter is printed, and every step after it is skipped.
    try {
      // 展示封面
      findView(2, CoverViewWithShade.class).setImageUrl(book.getFullCover());
      //书籍名
      findView(3, TextView.class).setText(book.getTitle());
      // A missing rating gives 0. The star bar receives half the score, so a score of 8.6 passes
      // 4.3.
      float score = book.getRating() == null ? 0 : (float) book.getRating().getScore();
      // 星星儿
      findView(6, StarBar.class).setStarMark(score / 2);
      //设置在看人数
      findView(7, TextView.class).setText(NumberFormatUtil.formatWan(book.getLatelyFollower()) + "\u4eba\u5728\u770b");
      //设置类型
      findView(14, TextView.class).setText(book.getMinorCate());
      //设置字数
      findView(15, TextView.class).setText(NumberFormatUtil.formatCompact(book.getWordCount()) + "\u5b57");
      //设置短评
      if (!TextUtils.isEmpty(book.getEditorComment())) {
        // When there is an editor comment, its container and text are shown and the intro is
        // hidden.
        findView(11, TextView.class).setText(book.getEditorComment());
        findView(10, View.class).setVisibility(View.VISIBLE);
        findView(11, View.class).setVisibility(View.VISIBLE);
        findView(12, TextView.class).setVisibility(View.GONE);
      } else {
        // Visibility is set explicitly in both branches, so rebinding with a different book never
        // leaves the previous book's block visible.
        findView(12, TextView.class).setText(book.getShortIntro());
        findView(12, TextView.class).setVisibility(View.VISIBLE);
        findView(10, View.class).setVisibility(View.GONE);
        findView(11, View.class).setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
