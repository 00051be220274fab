/*
 * Chooses and drives the layout and prices of the reader purchase screen for three cases: buying a
 * single chapter, batch caching from a grid of batches, and caching the whole book. create picks a
 * mode from the activity's buyInfo. Each mode offers three calls: setupViews shows and hides
 * views, updatePrice refreshes the price text and button label, and updateBatches reacts to batch
 * choices. Every mode works directly on the public view fields of the same ReaderBuyV2Activity.
 * Most view steps catch any exception and only print it.
 */
package com.ixlefen;

import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.buy.readerbuy.ReaderBuyV2Activity;
import com.sollalix.zhuishushenqi.model.BatchResponse;

import java.util.List;

/**
 * 构建不同的购买模式（ui 展现、价格计算）
 */
public class BuyModeFactory {

    /**
     * Reads the VIP flag once, when the mode is constructed. A later change in VIP status is not
     * reflected until a new mode is built. Subclasses supply only the price text and their normal
     * button text, and updatePrice decides which label is shown.
     */
    public static abstract class BaseBuyMode implements BuyMode {

        public ReaderBuyV2Activity activity;
        public boolean isVip;

        public BaseBuyMode(ReaderBuyV2Activity activity) {
            this.activity = activity;
            isVip = BuyBalanceHelper.isVip();
        }

        public abstract String getButtonText();

        public abstract void updatePriceText(int price);

        /**
         * The price text is always updated first. The button label is then chosen in order: free
         * first, then insufficient balance, then the mode's own text. Example: isFree=false and
         * hasEnoughBalance=false give the recharge prompt, even when price is 0.
         */
        @Override
        public void updatePrice(boolean isFree, boolean hasEnoughBalance, int price) {
            updatePriceText(price);

            // 更新按钮文本
            TextView btn = activity.chapterBuyText;
            // When there is no button, only the price text is updated.
            if (btn == null) {
                return;
            }
            if (isFree) {
                btn.setText("免费下载");
            } else if (!hasEnoughBalance) {
                btn.setText(ReaderBuyStatistics.getText("rnmeb_btn", "余额不足，充值低至4折"));
            } else {
                btn.setText(getButtonText());
            }
        }

        /**
         * Does nothing by default. Only the batch and whole-book modes override it.
         */
        @Override
        public void updateBatches(List<BatchResponse.Batch> batches, int selectedIdx) {

        }
    }

    /**
     * Single-chapter purchase. It shows the banner and the single-buy text, hides the batch and
     * whole-book views, and restyles the top bar.
     */
    public static class BuyChapterMode extends BaseBuyMode {

        public BuyChapterMode(ReaderBuyV2Activity activity) {
            super(activity);
        }

        @Override
        public void setupViews() {
            try {
                ReaderBuyV2Activity activity = this.activity;
                // A visibility of 0 is View.VISIBLE and 8 is View.GONE.
                TextUtil.setVisibility(0, activity.bannerView, activity.singleBuyView);
                ReaderBuyV2Activity activity2 = this.activity;
                TextUtil.setVisibility(8, activity2.refreshButton, activity2.wholeBookView);
                ReaderBuyV2Activity activity3 = this.activity;
                TextUtil.setVisibility(8, activity3.chapterList, activity3.priceLayout);
                ReaderBuyV2Activity activity4 = this.activity;
                activity4.explainView.setText("购买说明");
                activity4.titleView.setText("");
                activity4.balanceLabel.setTypeface(Typeface.DEFAULT);
                activity4.balanceLabel.setTextColor(-10921639);
                activity4.balanceLabel.setTextSize(12.0f);
                activity4.userBalance.setTextSize(12.0f);
                // Every step shares one catch, so a failure here skips all the layout changes
                // after it.
                activity4.bannerView.bindData(activity4.buyInfo);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity4.explainView.getLayoutParams();
                // 48 is Gravity.TOP, so the explain text is pinned to the top with a 17dp margin.
                layoutParams.gravity = 48;
                layoutParams.topMargin = DensityUtil2.dp2px(17.0f);
                activity4.explainView.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) activity4.topBarLayout.getLayoutParams();
                // -2 is WRAP_CONTENT, which lets the top bar size itself to its content.
                layoutParams2.height = -2;
                activity4.topBarLayout.setLayoutParams(layoutParams2);
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) activity4.amountLayout.getLayoutParams();
                layoutParams3.topMargin = 0;
                // 1 is Gravity.CENTER_HORIZONTAL. It is used both for the layout params and for
                // the children.
                layoutParams3.gravity = 1;
                activity4.amountLayout.setLayoutParams(layoutParams3);
                activity4.amountLayout.setGravity(1);
                FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) activity4.titleView.getLayoutParams();
                // 81 is Gravity.BOTTOM plus CENTER_HORIZONTAL (80 + 1), so the title sits
                // bottom-centred, 4dp above the edge.
                layoutParams4.gravity = 81;
                layoutParams4.bottomMargin = DensityUtil2.dp2px(4.0f);
                activity4.titleView.setLayoutParams(layoutParams4);
                activity4.titleView.setGravity(81);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String getButtonText() {
            return ReaderBuyStatistics.getText("rsb_btn", "购买本章");
        }

        /**
         * Example: a price of 30 shows "30书币购买本章". The text colour depends on the VIP flag read at
         * construction.
         */
        @Override
        public void updatePriceText(int price) {
            try {
                TextView view = activity.singleBuyView;
                view.setText(price + "书币购买本章");
                view.setTextColor(isVip ? -2829099 : -13421773);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Batch caching. It shows a two-column grid of batches in chapterList along with the total
     * price row.
     */
    public static class BatchCacheMode extends BaseBuyMode {

        /**
         * Created on the first updateBatches call and reused after that.
         */
        public BuyChapterAdapter adapter;

        public BatchCacheMode(ReaderBuyV2Activity activity) {
            super(activity);
        }

        @Override
        public void setupViews() {
            try {
                ReaderBuyV2Activity activity = this.activity;
                TextUtil.setVisibility(8, activity.wholeBookView);
                TextUtil.setVisibility(8, activity.bannerView, this.activity.singleBuyView);
                TextUtil.setVisibility(0, this.activity.chapterList, this.activity.priceLayout);
                this.activity.titleView.setText("批量缓存");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String getButtonText() {
            return ReaderBuyStatistics.getText("rbb_btn", "确认缓存");
        }

        @Override
        public void updatePriceText(int price) {
            try {
                activity.priceView.setText(price + " 书币");
                if (isVip) {
                    activity.priceLabel.setTextColor(-10986401);
                    activity.priceView.setTextColor(-13421773);
                } else {
                    activity.priceLabel.setTextColor(-14277082);
                    activity.priceView.setTextColor(-10986401);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateBatches(List<BatchResponse.Batch> batches, int selectedIdx) {
            // The adapter, spacing decoration and grid manager are set up only once. Adding the
            // decoration again on every call would stack the spacing.
            if (adapter == null) {
                adapter = new BuyChapterAdapter(activity);
                adapter.setBuyInfo(activity.buyInfo);
                RecyclerView view = activity.chapterList;
                view.addItemDecoration(new BuyChapterSpacingDecoration());
                GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
                view.setAdapter(adapter);
                view.setLayoutManager(layoutManager);
            }

            // Each call replaces the batch list and passes selectedIdx to the adapter as it is.
            adapter.setBatches(batches);
            adapter.setSelectedIndex(selectedIdx);
        }
    }

    /**
     * Whole-book caching. It shows the whole-book view and the price row with the label "合计", and
     * hides the banner, the single-buy text and the chapter grid.
     */
    public static class FullCacheMode extends BaseBuyMode {

        public FullCacheMode(ReaderBuyV2Activity activity) {
            super(activity);
        }

        @Override
        public void setupViews() {
            try {
                ReaderBuyV2Activity activity = this.activity;
                TextUtil.setVisibility(0, activity.wholeBookView, activity.priceLayout);
                ReaderBuyV2Activity activity2 = this.activity;
                TextUtil.setVisibility(8, activity2.bannerView, activity2.singleBuyView);
                TextUtil.setVisibility(8, this.activity.chapterList);
                this.activity.titleView.setText("全本缓存");
                this.activity.priceLabel.setText("合计");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String getButtonText() {
            return ReaderBuyStatistics.getText("rwb_btn", "确认缓存");
        }

        @Override
        public void updatePriceText(int price) {
            try {
                activity.priceView.setText(price + " 书币");
                if (isVip) {
                    activity.priceLabel.setTextColor(-10986401);
                    activity.priceView.setTextColor(-13421773);
                } else {
                    activity.priceLabel.setTextColor(-2611674);
                    activity.priceView.setTextColor(-10986401);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Ignores the batch list. It marks the whole-book view as selected and sizes it to half of
         * the screen width minus 32dp. Example: on a 1080px screen where dp2px(32) is 96, the
         * width is (1080 - 96) / 2 = 492.
         */
        @Override
        public void updateBatches(List<BatchResponse.Batch> batches, int selectedIdx) {
            try {
                activity.wholeBookView.setSelected(true);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        (int) ((DensityUtil2.getScreenWidth(activity) - DensityUtil2.dp2px(32.0f)) / 2.0f), DensityUtil2.dp2px(45.0f));
                // The left margin is 16dp and the other three margins are 9dp.
                layoutParams.setMargins(DensityUtil2.dp2px(16.0f), DensityUtil2.dp2px(9.0f), DensityUtil2.dp2px(9.0f), DensityUtil2.dp2px(9.0f));
                activity.wholeBookView.setLayoutParams(layoutParams);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * 购买模式
     */
    public interface BuyMode {
        void setupViews(); // 初始化不同界面
        void updatePrice(boolean useDiscount, boolean hasEnoughBalance, int price);
        void updateBatches(List<BatchResponse.Batch> batches, int selectedIdx);
    }

    /**
     * buyType 9 is checked first, so it takes priority over singleBuy. Every other case falls
     * back to batch caching. A null buyInfo throws a NullPointerException here.
     */
    public static BuyMode create(ReaderBuyV2Activity activity) {
        BookData info = activity.buyInfo;
        if (9 == info.buyType) {
            return new FullCacheMode(activity);
        }
        if (info.singleBuy) {
            return new BuyChapterMode(activity);
        }

        return new BatchCacheMode(activity);
    }

}
