/*
 * Runs the VIP option. In teen mode it only shows the teen dialog. A logged-in user is sent to the
 * VIP center through a PayClickTracker, with book and chapter details when the activity is the
 * reader, and anyone else goes to the login screen. The tracker is kept in a field so release()
 * can release it.
 */
package com.android.zhuishushenqi.module.advert.adclose;

import android.app.Activity;
import android.content.Intent;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.ixlefen.TeenagerModeHelper;
import com.ixlefen.PayClickTracker;
import com.ixlefen.AccountManager;

public class VipHandler implements IAdCloseHandler {
    private PayClickTracker mChargeHelper;

    @Override
    public void handleAdClose(final Activity activity) {
        //开通会员
        if (TeenagerModeHelper.isTeenagerModeOn()) {
            DialogUtil.showTeenagerModeDialogSimple(activity);
            return;
        }
        if (AccountManager.isLoggedInSafe()) {
            if (activity instanceof ReaderNewActivity) {
                ReaderNewActivity readerNewActivity = (ReaderNewActivity) activity;
                // In the reader, the book id and title fall back to empty strings when bookInfo is
                // null.
                mChargeHelper = new PayClickTracker(readerNewActivity);
                mChargeHelper.openVipCenterForChapter("阅读器", "关闭广告点击后",
                        readerNewActivity.bookInfo != null ? readerNewActivity.bookInfo.bookId : "",
                        readerNewActivity.bookInfo != null ? readerNewActivity.bookInfo.bookTitle : "",
                        readerNewActivity.chapterIndex);
            } else {
                mChargeHelper = new PayClickTracker(activity);
                mChargeHelper.openVipCenterWithCategories("阅读器", "关闭广告点击后");
            }
        } else {
            Intent intent = ZssqLoginActivity.createIntent(activity);
            activity.startActivity(intent);
            return;
        }
    }

    @Override
    public void release() {
        // Releases the tracker created by the last handleAdClose() call, if there is one, then
        // clears the field.
        if(mChargeHelper != null){
            mChargeHelper.release();
        }
        mChargeHelper = null;
    }
}
