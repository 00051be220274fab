/*
 * Shows a panel for buying a range of chapters in one batch, and carries out the purchase.
 * Building the panel inflates its layout and asks for the account balance. When the balance comes
 * back, the coin and voucher amounts are stored and the batch price is requested, and the price
 * reply is bound to the views on the main thread. Binding sets the insufficientBalance flag that
 * onClick reads to choose between buying and opening recharge. A buy uses the ids given to
 * setBookInfo; on success it records the reduced balances, merges the returned chapter keys into
 * local storage and reports through BuyCallback.
 */
package com.sollalix.zhuishushenqi.reader.epub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BatchPayPriceResponse;
import com.sollalix.zhuishushenqi.model.BatchPayResponse;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.ixlefen.AccountManager;
import com.ixlefen.CommentCallback;
import com.ixlefen.GlobalConfig;
import com.ixlefen.MainThreadRunner;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.PurchaseApiClient;
import com.ixlefen.RechargeLauncher;
import com.ixlefen.StorageUtils;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseBatchInfoManager extends LinearLayout implements View.OnClickListener {
    private Context context;

    /**
     * Receives the purchase outcome; in this class both methods are always called with null and
     * always run on the main thread.
     */
    public static interface BuyCallback {
        void onPurchaseSuccess(Object o);

        void onPurchaseFailed(Object o);
    }
    private TextView totalPriceView;
    private TextView discountView;
    private TextView discountTypeView;
    private TextView discountNumView;
    private TextView discountVoucherTagView;
    private TextView discountVoucherView;
    private TextView discountVoucherLeftView;
    private TextView banView;
    private LinearLayout refreshLayout;
    private TextView payBanView;
    private Button payButton;
    private View rootView;
    /**
     * Coin and voucher amounts from the latest balance reply; bindPriceInfo and buyBook read them,
     * and they stay 0 until a reply arrives.
     */
    private int cornBalance;
    private int voucherBalance;
    /**
     * Spendable amount that bindPriceInfo compares with the real price; it is recomputed on each
     * binding.
     */
    private int totalAvailable = 0;
    private String bookId;
    private String batchId;
    private String startChapterId;
    private String endChapterId;
    /**
     * When true, chapter keys are read from and written to the merged page map instead of the
     * per-book maps; it starts false.
     */
    private boolean vipMode = false;

    private PurchaseBatchInfoManager.BuyCallback keyListener;

    /**
     * The balance request starts here, before a caller can run setBookInfo, so the later price
     * request uses whatever book id is stored when the balance reply arrives.
     */
    public PurchaseBatchInfoManager(Context context) {
        super(context);
        initView(context);
    }

    /**
     * True only after bindPriceInfo finds the spendable amount below the real price; it then makes
     * the pay button open recharge instead of buying.
     */
    private boolean insufficientBalance = false;

    /**
     * The cast requires the panel to be built with an Activity context; any other Context throws
     * ClassCastException here.
     */
    private void openRecharge() {
        RechargeLauncher launcher = new RechargeLauncher((Activity) context);
        launcher.show();
    }

    public void initView(Context context) {
        this.context = context;
        // Because the layout is attached to this panel, the returned view is the panel itself, and
        // the lookups below search its children.
        rootView = LayoutInflater.from(context).inflate(R.layout.epub_reader_buy_page_layout, this);
        totalPriceView = (TextView) rootView.findViewById(R.id.epub_buy_total_price);
        discountView = (TextView) rootView.findViewById(R.id.epub_buy_config_discount_tv);
        discountTypeView = (TextView) rootView.findViewById(R.id.epub_new_buy_config_discount_type);
        discountNumView = (TextView) rootView.findViewById(R.id.epub_buy_price_discount_num);
        discountVoucherTagView = (TextView) rootView.findViewById(R.id.epub_new_buy_config_dis_vour_tag_tv);
        discountVoucherView = (TextView) rootView.findViewById(R.id.epub_new_buy_config_dis_vour_tv);
        discountVoucherLeftView = (TextView) rootView.findViewById(R.id.epub_new_buy_config_dis_vour_left_tv);
        banView = (TextView) rootView.findViewById(R.id.epub_new_buy_config_ban_tv);
        refreshLayout = (LinearLayout) rootView.findViewById(R.id.epub_new_buy_config_refersh_layout);
        payBanView = (TextView) rootView.findViewById(R.id.epub_new_buy_config_pay_ban_tv);
        payButton = (Button) rootView.findViewById(R.id.epub_new_buy_config_pay_btn);
        payButton.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);
        // Setting a listener makes the panel clickable, so taps on its empty areas stop here and
        // do not reach views behind it; onClick only tracks them.
        rootView.setOnClickListener(this);
        // The first balance load shows no success toast; only a tap on the refresh area passes
        // true.
        refreshBalance(false);
    }

    /**
     * Posts to the main thread so the listener can touch UI whichever thread the network reply
     * came on; a missing listener is ignored.
     */
    private void notifyPurchaseFailed() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (keyListener != null) {
                    keyListener.onPurchaseFailed(null);
                }
            }
        });
    }

    private void notifyPurchaseSuccess() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (keyListener != null) {
                    keyListener.onPurchaseSuccess(null);
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.epub_new_buy_config_refersh_layout) {
            // 重新加载书币开始
            refreshBalance(true);
            // 重新加载书币结束
        } else if (id == R.id.epub_new_buy_config_pay_btn) {
            // 调用购买书籍开始
            if (insufficientBalance) {
                // Before any price has been bound the flag is still false, so the button buys
                // directly.
                openRecharge();
            }else {
                buyBook();
            }
            // 调用购买书籍结束
        }
        // Every click is tracked, including refresh taps and taps on the panel itself.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Merges the chapter keys from a successful purchase into the locally cached order-to-key map
     * for this book; a reply with no chapter list leaves storage untouched.
     */
    private void cacheChapterKeys(BatchPayResponse response) {
        List<BatchPayResponse.ChaptersBean> chaptersBeanList = response.getChapters();
        if (chaptersBeanList != null) {
            Map chapters = null;
            if (vipMode) {//VIP模式下的章节
                chapters = StorageUtils.loadMergedPageMap(bookId);
            } else {
                // Outside VIP mode, the starting map depends on login: the chapter key map when
                // logged in, otherwise the epub map.
                if (AccountManager.isLoggedIn(GlobalConfig.getInstance().getContext())) {
                    chapters = StorageUtils.loadChapterKeyMap(bookId);
                } else {
                    chapters = StorageUtils.loadEpubMap(bookId);
                }
            }

            if (chapters == null) {
                chapters = new HashMap<>();
            }

            for (int i = 0; i < chaptersBeanList.size(); i++) {
                // Blank keys are skipped and an order already in the map keeps its old key. For
                // example, with 3→a stored and a reply of 3→b and 4→c, the result is 3→a, 4→c.
                if (!NumberFormatUtil.isBlank(chaptersBeanList.get(i).getKey()) && !chapters.containsKey(chaptersBeanList.get(i).getOrder())) {
                    chapters.put(chaptersBeanList.get(i).getOrder(), chaptersBeanList.get(i).getKey());
                }
            }

            // Outside VIP mode the merged map is always saved to the epub map, whichever map it
            // was loaded from. Save errors are printed and swallowed, so the purchase still counts
            // as successful.
            try {
                if (vipMode) {
                    StorageUtils.saveMergedPageMap(bookId, chapters);
                } else {
                    StorageUtils.saveEpubMap(bookId, chapters);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches coin and voucher balances, stores them in the fields and in shared preferences, then
     * loads the price so that binding compares against fresh numbers.
     */
    private void refreshBalance(final boolean showResult) {
        PurchaseApiClient.getInstance().getAccountBalance(AccountManager.getAccount().getToken(), new CommentCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    PayBalance balanceResponse = (PayBalance) o;

                    cornBalance = balanceResponse.getBalance();
                    voucherBalance = balanceResponse.getVoucherBalance();

                    // The combined total is stored too; for example, 50 coins and 40 vouchers
                    // store 90.
                    SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "user_account_balance", balanceResponse.getBalance() + balanceResponse.getVoucherBalance());

                    SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "user_corn_balance", cornBalance);

                    SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "user_voucher_balance", voucherBalance);

                    // The price is loaded only after the balance is known, because bindPriceInfo
                    // works out affordability from these fields.
                    loadBatchPrice();

                    if (showResult) {
                        ToastUtil.showToast(context, "更新余额成功");
                    }
                } else {
                    ToastUtil.showToast(context, "获取账户余额失败");
                }
            }

            // On failure no price is requested, so the panel keeps its layout defaults and the
            // flag keeps its last value.
            @Override
            public void onFailure(Object o) {

            }
        });
    }

    /**
     * Sends the batch purchase for the stored book, batch and chapter range; every outcome ends in
     * exactly one success or failure notification.
     */
    private void buyBook() {
        PurchaseApiClient.getInstance().batchBuyChapters(AccountManager.getAccount().getToken(), bookId, batchId, startChapterId, endChapterId, new CommentCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BatchPayResponse response = (BatchPayResponse) o;
                    if (response.isOk()) {
                        //保存余额信息
                        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "user_corn_balance", cornBalance - response.getUseCurrency());

                        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "user_voucher_balance", voucherBalance - response.getUseVoucher());

                        cacheChapterKeys(response);

                        ToastUtil.showToast(context, "购买成功");

                        notifyPurchaseSuccess();
                    } else {
                        // Only the code BALANCE_NOT_ENOUGH gets the low-balance message; any other
                        // rejection shows the generic failure text.
                        ToastUtil.showToast(context, "BALANCE_NOT_ENOUGH".equals(response.getCode()) ? "账号余额不足" : "购买失败");
                        notifyPurchaseFailed();
                    }
                } else {
                    ToastUtil.showToast(context, "购买失败");
                    notifyPurchaseFailed();
                }
            }

            @Override
            public void onFailure(Object o) {
                ToastUtil.showToast(context, "购买失败");
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyPurchaseFailed();
                    }
                });
            }
        });
    }

    /**
     * Requests the batch price for the current bookId; a null or failed reply leaves the views as
     * they were.
     */
    private void loadBatchPrice() {
        PurchaseApiClient.getInstance().getBatchPrice(AccountManager.getAccount().getToken(), bookId, new CommentCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    final BatchPayPriceResponse priceResponse = (BatchPayPriceResponse) o;
                    MainThreadRunner.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            bindPriceInfo(priceResponse);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Object o) {

            }
        });
    }

    /**
     * Only stores the ids and requests nothing; a later price load or buy picks them up.
     */
    public void setBookInfo(String bId, String batchId, String startId, String endId) {
        this.bookId = bId;
        this.batchId = batchId;
        this.startChapterId = startId;
        this.endChapterId = endId;
    }

    public void setBuyChapterKeyListener(PurchaseBatchInfoManager.BuyCallback keyListener) {
        this.keyListener = keyListener;
    }

    private void bindPriceInfo(BatchPayPriceResponse response) {
        totalPriceView.setText(response.getPrice());
        // A discount near 0 and one near 1 both mean no discount, using a tolerance of 0.0001 to
        // absorb float error.
        if (-0.0001f < response.getDiscount() && response.getDiscount() < 0.0001f) {
            discountView.setText("优惠折扣  (无)");
            discountTypeView.setVisibility(View.GONE);
        } else if (Math.abs(response.getDiscount() - 1.0f) < 0.0001f) {
            discountView.setText("优惠折扣  (无)");
            discountTypeView.setVisibility(View.GONE);
        } else {
            // The rate is shown on a base of ten; for example, 0.85 becomes 8.5, shown as "8.5折".
            float dis = response.getDiscount() * 10;
            DecimalFormat format = new DecimalFormat("##0.0");
            String disStr = format.format(dis);
            discountView.setText("优惠折扣  (" + disStr + "折)");
            if (response.getDiscountType() != null) {
                discountTypeView.setVisibility(VISIBLE);
                discountTypeView.setText(response.getDiscountType());
            }
        }

        int totalPrice = 0;
        int realPrice = 0;
        // A null or non-integer price leaves 0, and the parse error is ignored.
        if (response.getPrice() != null) {
            try {
                totalPrice = Integer.parseInt(response.getPrice());
            } catch (Exception e) {
            }
        }

        if (response.getRealPrice() != null) {
            try {
                realPrice = Integer.parseInt(response.getRealPrice());
            } catch (Exception e) {
            }
        }

        // For example, a price of "100" and a real price of "80" show a saving of 20. If the real
        // price fails to parse, it counts as 0 and the saving equals the full price.
        int discountNum = totalPrice - realPrice;
        discountNumView.setText("优惠" + discountNum + "书币");

        if (response.isAllowVoucher()) {
            if (voucherBalance > 0) {
                discountVoucherView.setText(voucherBalance + "书币");
            } else {
                discountVoucherView.setText("0书币");
            }
            if (!response.isAllowBeanVoucher()) {
                discountVoucherTagView.setVisibility(VISIBLE);
            } else {
                discountVoucherTagView.setVisibility(GONE);
            }
        } else {//不允许使用代金券
            discountVoucherTagView.setVisibility(GONE);
            discountVoucherView.setText("本书不支持追书券折扣");
            discountVoucherLeftView.setTextColor(Color.parseColor("#FFdfdfdf"));
            discountVoucherView.setTextColor(Color.parseColor("#FFdfdfdf"));
        }

        banView.setText(cornBalance + "书币");
        payBanView.setText(response.getRealPrice() + "书币");

        // Vouchers count only when the book allows them. The bean-voucher flag also makes them
        // count, even when plain vouchers are not allowed.
        if (!response.isAllowVoucher()) {
            totalAvailable = cornBalance;
        } else {
            totalAvailable = voucherBalance + cornBalance;
        }
        if (response.isAllowBeanVoucher()) {
            totalAvailable = voucherBalance + cornBalance;
        }

        // For example, with 50 coins, 40 vouchers and a real price of 80, allowing vouchers gives
        // 90, which passes. Coins alone give 50, which fails and switches the button to recharge.
        if (totalAvailable >= realPrice) {
            payButton.setText("确认购买");
            insufficientBalance = false;
            payButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bt_confirm_buy_bg));
        } else {
            payButton.setText(R.string.no_money_str);
            insufficientBalance = true;
            payButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_yuebuzu_bg));
        }
    }


}
