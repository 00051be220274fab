/*
 * Fills a banner with a title and a complaint line that ends in highlighted link text, and opens
 * help when that line is tapped. bindData picks the background by night mode and reads the JSON
 * config entry reader_buy_popup_activity for title, desc, linkText and link, falling back to a
 * default desc and link text. bindComplaint builds the line and its click handler, and
 * onApplyClick either opens customer service or starts a web page for the configured link. The
 * code relies on initViews having resolved the three views before bindData runs.
 */
package com.android.zhuishushenqi.module.buy.view;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.base.BaseLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.BookBuyTracker;
import com.ixlefen.BookData;
import com.ixlefen.AppConfigUtil;
import com.ixlefen.CustomerServiceHelper;
import com.ixlefen.BuyBalanceHelper;
import com.ixlefen.GlobalConfig;
import com.ixlefen.IntentFactory;
import com.zhuishushenqi.R;

import org.json.JSONObject;

public class ReaderBuyBannerView extends BaseLayout {

  public LinearLayout contentLayout;

  public TextView titleView;

  public TextView complaintView;

  public ReaderBuyBannerView(@NonNull Context context) {
    super(context);
  }

  public ReaderBuyBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ReaderBuyBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void initViews() {
    contentLayout = (LinearLayout) findViewById(R.id.ll_content);
    titleView = (TextView) findViewById(R.id.tv_banner_title);
    complaintView = (TextView) findViewById(R.id.tv_banner_complaint);
  }

  public void bindData(BookData bookData) {
    if (BuyBalanceHelper.isNightMode()) {
      contentLayout.setBackgroundResource(R.drawable.bg_reader_buy_activity_dark);
    } else {
      contentLayout.setBackgroundResource(R.drawable.bg_reader_buy_activity);
    }
    try {
      // 配置为 JSON：title、desc、linkText、link
      String defalutData = AppConfigUtil.getConfig(
          GlobalConfig.getInstance().getContext(), "reader_buy_popup_activity");
      // With no config, the title keeps its layout text and only the complaint line is bound, with
      // an empty link.
      if (TextUtils.isEmpty(defalutData)) {
        bindComplaint(bookData, "可向专属客服", "申请补偿", "");
      } else {
        JSONObject jsonObject = new JSONObject(defalutData);

        // getString requires a title key; without it a JSONException jumps to the catch, and the
        // complaint line is not bound at all.
        String title = jsonObject.getString("title");
        String link = "";
        if (!TextUtils.isEmpty(title)) {
          titleView.setText(title);
        }
        String desc = "可向专属客服";
        if (jsonObject.has("desc")) {
          desc = jsonObject.getString("desc");
        }
        String linkText = "申请补偿";
        if (jsonObject.has("linkText")) {
          linkText = jsonObject.getString("linkText");
        }
        if (jsonObject.has("link")) {
          link = jsonObject.getString("link");
        }
        bindComplaint(bookData, desc, linkText, link);
      }
    } catch (Exception e) {
      // Malformed JSON is only logged, and the views keep whatever they showed before.
      e.printStackTrace();
    }
  }

  public final void bindComplaint(BookData bookData, String desc, String linkText, String link) {
    // Calling setText before append resets the line, so binding again does not repeat the link
    // text.
    complaintView.setText(desc);
    SpannableString apply = new SpannableString(linkText);
    apply.setSpan(new ClickableSpan() {
      @Override
      @SensorsDataInstrumented
      public void onClick(@NonNull View widget) {
        // Tapping the span fires a long click on the line rather than its click listener.
        complaintView.performLongClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // super keeps the default link styling, and only the colour is replaced.
        ds.setColor(0xFFD82626);
      }
    }, 0, apply.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    complaintView.append(apply);

    TextView applyView = complaintView;
    // The whole line is the tap target; a new bind replaces this listener together with the book
    // and link it captured.
    applyView.setOnClickListener(v -> onApplyClick(bookData, link, v));
  }

  @SensorsDataInstrumented
  private void onApplyClick(BookData bookData, String link, View v) {
    BookBuyTracker.trackNewBuyCoinClick(bookData, "点击申请补偿");
    // The cast requires the view to have been created with an Activity context.
    Activity activity = (Activity) getContext();
    // An empty link, including the no-config default, goes to customer service with a source
    // label; otherwise a web page for the link is opened.
    if (TextUtils.isEmpty(link)) {
      CustomerServiceHelper.openCustomerService(activity, "阅读器单章购买弹窗");
    } else {
      activity.startActivity(IntentFactory.createHeartModeWebIntent(activity, "", link));
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }


  @Override
  public int getLayoutId() {
    return R.layout.layout_reader_buy_activity_banner;
  }
}
