/*
 * Collects the reader's account state and one chapter's pricing flags into public booleans. The
 * constructor loads the account flags from shared preferences and the login check, then
 * applyPriceInfo adds price and event flags from one price record. Callers read the fields
 * directly. No method sets any of them back to false.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.PurchaseBookPriceInfo;

public class ChapterConfig {

    public boolean monthlyMember = false;
    public boolean newUser = false;
    public boolean notLoggedIn = false;
    public boolean monthlyCandidate = false;

    public boolean eventVipOnly = false;
    public boolean freePrice = false;
    public boolean freeBook = false;
    public boolean limitedEvent = false;
    public boolean hasEvent = false;

    public boolean bookBasedPrice = false;


    public ChapterConfig() {
        this.loadState();
    }

    public static ChapterConfig create() {
        return new ChapterConfig();
    }

    /**
     * Order matters here. isMonthlyCandidate reads the monthlyMember field, so monthlyMember has
     * to be loaded first. Otherwise a monthly member whose stored state is "0" would also count as
     * a candidate.
     */
    public final void loadState() {
        monthlyMember = isMonthlyMember();
        newUser = isNewUser();
        notLoggedIn = isNotLoggedIn();
        monthlyCandidate = isMonthlyCandidate();
    }

    public final boolean isMonthlyCandidate() {
        String monthlyState = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().getContext().getApplicationContext(), "user_account_monthly_state", "0");
        return !monthlyMember && TextUtils.equals(monthlyState, "0");
    }

    public final boolean isNotLoggedIn() {
        return !AccountManager.isLoggedIn();
    }

    /**
     * Needs the monthly flag and an end time later than now, compared in seconds. For example, now
     * 1000 and end 1500 gives 1000 - 1500 < 0, so true. A missing end time defaults to 0 and gives
     * false.
     */
    public final boolean isMonthlyMember() {
        boolean monthly = SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext().getApplicationContext(), "user_account_monthly", false);
        long monthlyEndTime = SharedPreferencesUtil.getLong2(GlobalConfig.getInstance().getContext().getApplicationContext(), "user_account_monthly_time", 0);
        return monthly && System.currentTimeMillis() / 1000 - monthlyEndTime < 0;
    }

    public boolean isNewUser() {
        boolean isNewUser = SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext().getApplicationContext(), "is_new_user", false);
        long registerTime = SharedPreferencesUtil.getLong2(GlobalConfig.getInstance().getContext().getApplicationContext(), "new_user_overtime", 0);
        return isNewUser && System.currentTimeMillis() / 1000 - registerTime < 0;
    }

    /**
     * An original price of 0 sets freeBook; otherwise a real price of 0 sets freePrice instead. An
     * event counts only while its time remaining is above 0. Event types 2 and 3 set limitedEvent
     * and override bookBasedPrice: true for 3, false for 2.
     */
    public void applyPriceInfo(BookInfo bookInfo, PurchaseBookPriceInfo.PriceInfo priceInfo) {
        int bookPrice = priceInfo.getOriginalPrice();
        float realPrice = priceInfo.getRealPrice();
        PurchaseBookPriceInfo.BookPriceEvent event = priceInfo.getEvent();
        if (bookPrice == 0) {
            freeBook = true;
        } else {
            if (realPrice == 0) {
                freePrice = true;
            }
        }
        bookBasedPrice = "BOOK_BASED".equalsIgnoreCase(priceInfo.getPriceType());
        if (event != null && event.getTimeRemaining() > 0 && priceInfo.getEvent() != null) {
            eventVipOnly = event.isVipOnly();
            hasEvent = true;
            if (priceInfo.getEvent().getEventType() == 2 || priceInfo.getEvent().getEventType() == 3) {
                bookBasedPrice = priceInfo.getEvent().getEventType() == 3;
                limitedEvent = true;
            }
        }
    }


}
