/*
 * Receives the book price result that ReaderErrorPage.fetchBookPrice requested, and sets up the
 * page's buyText based on the price type and the user's VIP status. It keeps the chapter index,
 * book id and chapter name, so the exposure report and VipButtonClickListener can use the same
 * chapter data later. Both the success and the failure path first clear the page's static request
 * flag, which lets the next price fetch go out. Both then restart the page's reader view when one
 * is attached.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.PurchaseBookPriceInfo;

public class ChapterPriceCallback implements DataCallback<PurchaseBookPriceInfo> {

    public final ReaderErrorPage readerErrorPage;
    public final int chapterIndex;
    public final String bookId;
    public final String chapterName;

    public ChapterPriceCallback(ReaderErrorPage readerErrorPage, int chapterIndex, String bookId, String chapterName){
        this.readerErrorPage = readerErrorPage;
        this.chapterIndex = chapterIndex;
        this.bookId = bookId;
        this.chapterName = chapterName;
    }

    @Override
    public void onGetDataSuccess(PurchaseBookPriceInfo purchaseBookPriceInfo) {
        // The price counts as book-based only when the result is present, reports ok, has a price
        // object and its type equals "BOOK_BASED" ignoring case. Any missing piece falls through
        // to the VIP checks below.
        boolean isBookBasedPrice = purchaseBookPriceInfo != null
                && purchaseBookPriceInfo.isOk()
                && purchaseBookPriceInfo.getPrice() != null
                && "BOOK_BASED".equalsIgnoreCase(purchaseBookPriceInfo.getPrice().getPriceType());

        // Clears the static buyRequesting flag set by fetchBookPrice before the UI changes, so a
        // later showNeedBuyPage or showVipPage can request the price again.
        ReaderErrorPage.refreshBuyStateFor(readerErrorPage,1);
        
        if (isBookBasedPrice) {
            // 整本购买价格
            readerErrorPage.buyText.setOnClickListener(readerErrorPage);
        } else if (UserHelper.getInstance().isVip()) {
            // 用户是VIP，显示VIP折扣价格
            String priceText = ReaderErrorPage.getPriceText(1, 2);
            // Configured text from getPriceText(1, 2) is used when present. An empty or null
            // result falls back to the fixed VIP wording.
            TextUtil.setText(readerErrorPage.buyText, TextUtils.isEmpty(priceText) ? "尊贵的VIP 购买此书专享折上8折" : priceText);
        } else {
            // 普通用户，根据月度VIP状态显示价格

                String priceText;
                // This branch is reached only for non-VIP users, so the check comes down to
                // whether the stored monthly state is "0", which picks sub-index 0 over 1.
                if (readerErrorPage.isMonthlyNotPurchased()) {

                    priceText = ReaderErrorPage.getPriceText(1, 0);
                } else {

                    priceText = ReaderErrorPage.getPriceText(1, 1);
                }


                // Configured text gets " >" appended. An empty result falls back to fixed text
                // that already ends in ">".
                TextUtil.setText(
                    readerErrorPage.buyText,
                    TextUtils.isEmpty(priceText) ? "开通VIP 购书享8折优惠 >" : priceText.concat(" >")
                );

            // The same debounced exposure report as showVipPage, built from this callback's
            // chapter data.
            if (!ChargeTracker.isDebounced()) {
                Logger2.error("ErrorPageHelper", "曝光一次8");
                ChargeTracker.reportChargeWithBook(
                    "ChargeEntranceShow", "阅读器", "书籍阅读器中间", "vip",
                    chapterIndex, bookId, chapterName
                );
                ChargeTracker.recordClick();
            }

            // For non-VIP users, taps on buyText open the VIP center instead of reaching the
            // page's own buy handler.
            readerErrorPage.buyText.setOnClickListener(new VipButtonClickListener(this));
        }
        
        if (ReaderErrorPage.getReaderView(readerErrorPage) != null) {
            ReaderErrorPage.getReaderView(readerErrorPage).restart();
        }
    }

    @Override
    public void onGetDataFail(ApiError apiError) {
        // On failure, buyText keeps whatever it showed. The request flag is released so a later
        // page can fetch the price again.
        ReaderErrorPage.refreshBuyStateFor(readerErrorPage,1);
        if (ReaderErrorPage.getReaderView(readerErrorPage) != null) {
            ReaderErrorPage.getReaderView(readerErrorPage).restart();
        }
    }
}
