/*
 * Opens a book straight from the splash screen using channel data. copyLatestChannelInfo fills
 * intentData with the channel's book id and type value and a fixed scene type. handleSplashAction
 * then hands intentData to ChannelManager, opens the book by id and records a config flag.
 * openBookById requests the book info and, on a non-null result, tracks the event, shares the info
 * with AdStateHolder and ReaderManager, and launches the reader marked as coming from a splash
 * user.
 */
package com.ixlefen;

import android.app.Activity;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;

public class BookDirectOpener extends SplashJump {

    @Override
    public void handleSplashAction(Activity activity) {
        ChannelManager.handleIntentData(intentData);
        // intentData must already hold a book id, for example from copyLatestChannelInfo; an empty
        // id makes openBookById do nothing.
        openBookById(activity, intentData.getBookId());
        // The flag is written unconditionally, even when the id is empty or the lookup fails.
        ConfigManager.getInstance().putBoolean("single_book_direct_key", true);
    }

    @Override
    public void copyLatestChannelInfo() {
        intentData.setBookId(AppChannelManager.getChannelBookId(GlobalConfig.getInstance().getContext().getApplicationContext()));
        intentData.setSceneType("1");
        intentData.setTypeValue(AppChannelManager.getChannelTypeValue(GlobalConfig.getInstance().getContext().getApplicationContext()));
    }

    public final void openBookById(final Activity activity, final String bookId) {
        if (!TextUtils.isEmpty(bookId)) {
            BookApi.requestBookInfo(bookId, new BookDataCallback<BookInfo>() {
                @Override
                public void onGetDataSuccess(BookInfo bookInfo) {
                    // A null result and any failure callback both open nothing.
                    if (bookInfo != null) {
                        try {
                            StatisticalHelper.trackEvent("", "reader", bookId, null, null);
                            AdStateHolder.getInstance().setBookInfo(bookInfo);
                            ReaderOtherIntentParam readerParam = new ReaderOtherIntentParam.Builder()
                                    .fromSplashUser(true).fromSourcePage(2).build();
                            ReaderLauncher.with(activity, readerParam).open(bookInfo);
                            ReaderManager.getInstance().setBookInfo(bookInfo);
                            SharedPreferencesUtil.putBoolean(activity, "first_trust_new_user_walfare", false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onGetDataFail(ApiError apiError) {

                }
            });
        }
    }
}
