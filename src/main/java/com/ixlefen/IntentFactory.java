/*
 * Builds Android Intents that open ZssqWebActivity with a ZssqWebData extra under zssq_web_data,
 * or a reader screen that receives book info. Each web factory creates a fresh data object and
 * sets its title and URL. Variants then add one of: a page style, a book or destination id, advert
 * flags, a source position, or a URL built from stored preferences. createTaskWebIntent also
 * starts ExcitationTask before returning, so building that intent has a side effect even if it is
 * never launched.
 */
package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity;
import com.android.zhuishushenqi.module.task.excitation.ExcitationTask;
import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;

public class IntentFactory {
  /**
   * Wraps the book info in a Bundle under ReaderIntentBookInfo and lets IntentBuilder target the
   * given class.
   */
  public static Intent createIntent(Context context, Class targetClass, ReaderIntentBookInfo bookInfo)
  {
    Bundle extras = new Bundle();
    extras.putSerializable("ReaderIntentBookInfo", bookInfo);
    return new IntentBuilder().setTarget(context, targetClass).withExtras(extras).build();
  }

    public static Intent createTaskWebIntent(Context context, String task, String title, String url, int closeTime, int showDelayTime, String successMsg, ExcitationTask.TaskListener listener) {
        // The task starts when the intent is built, not when the activity opens.
        ExcitationTask.INSTANCE.start(task, closeTime, showDelayTime, successMsg, listener);
        ZssqWebData data = new ZssqWebData();
        data.setTitle(title);
        data.setUrl(url);
        Intent intent = new Intent(context, ZssqWebActivity.class);
        intent.putExtra("zssq_web_data", data);
        return intent;
    }

    public static Intent createWebIntent(Context context, String title, String url) {
        ZssqWebData data = new ZssqWebData();
        data.setTitle(title);
        data.setUrl(url);
        // Only when filterHeartMode is true is a fixed page style set; otherwise the style stays
        // whatever ZssqWebData holds.
        if (data.filterHeartMode()) {
            data.setPageStyle(131168);
        }
        Intent intent = new Intent(context, ZssqWebActivity.class);
        intent.putExtra("zssq_web_data", data);
        return intent;
    }

    public static Intent createStyledWebIntent(Context context, String title, String url, int pageStyle) {
        ZssqWebData data = new ZssqWebData();
        data.setTitle(title);
        data.setUrl(url);
        data.setPageStyle(pageStyle);
        Intent intent = new Intent(context, ZssqWebActivity.class);
        intent.putExtra("zssq_web_data", data);
        return intent;
    }

    public static Intent createBookWebIntent(Context context, String title, String url, String bookid) {
        ZssqWebData data = new ZssqWebData();
        data.setTitle(title);
        data.setUrl(url);
        data.setBookId(bookid);
        Intent intent = new Intent(context, ZssqWebActivity.class);
        intent.putExtra("zssq_web_data", data);
        return intent;
    }

    public static Intent createFixedStyleWebIntent(Context context, String title, String url) {
        ZssqWebData data = new ZssqWebData();
        data.setTitle(title);
        data.setUrl(url);
        data.setPageStyle(131137);
        Intent intent = new Intent(context, ZssqWebActivity.class);
        intent.putExtra("zssq_web_data", data);
        return intent;
    }

    public static Intent createDestWebIntent(Context context, String title, String url, String destid) {
        ZssqWebData data = new ZssqWebData();
        data.setTitle(title);
        data.setUrl(url);
        data.setDestId(destid);
        // Pairs the destination id with page style 1.
        data.setPageStyle(1);
        Intent intent = new Intent(context, ZssqWebActivity.class);
        intent.putExtra("zssq_web_data", data);
        return intent;
    }

    public static Intent createAdvertWebIntent(Context context, String title, String url, boolean isFromSplash) {
        ZssqWebData data = new ZssqWebData();
        data.setTitle(title);
        data.setUrl(url);
        // Always marks the page as opened from an advert, and also from the splash screen when
        // isFromSplash is true.
        data.setFromSplash(isFromSplash);
        data.setFromAdvert(true);
        Intent intent = new Intent(context, ZssqWebActivity.class);
        intent.putExtra("zssq_web_data", data);
        return intent;
    }

    public static Intent createPositionWebIntent(Context context, String title, String url, int position) {
        ZssqWebData data = new ZssqWebData();
        data.setTitle(title);
        data.setUrl(url);
        // Only position 3 maps to from-position 0; every other value gives -1.
        data.setFromPosition(position == 3 ? 0 : -1);
        if (data.filterHeartMode()) {
            data.setPageStyle(131168);
        }
        Intent intent = new Intent(context, ZssqWebActivity.class);
        intent.putExtra("zssq_web_data", data);
        return intent;
    }

    public static Intent createTurnTableWebIntent(Context context, String title, boolean isGuide) {
        ZssqWebData data = new ZssqWebData();
        data.setTitle(title);
        // The stored count chooses isBoot. A count of 0 or 1, including the default 0 when nothing
        // is stored, gives true; for example, 2 gives false.
        int largeWheelTimes = SharedPreferencesUtil.getInt2(context, "__large_turn_table_times_key", 0);
        boolean isFirst = largeWheelTimes <= 1;
        String url = AppConstants.moneyCenterDrawUrl + "?isTab=false&isBoot=" + isFirst;
        // isGuide appends a third query parameter to the same URL.
        if (isGuide) {
            url = url + "&isGuide=true";
        }
        data.setUrl(url);
        Intent intent = new Intent(context, ZssqWebActivity.class);
        intent.putExtra("zssq_web_data", data);
        data.setPageStyle(131184);
        return intent;
    }

    /**
     * Unlike createPositionWebIntent, category is stored unchanged as the from-position, and from
     * travels as a separate fromPage int extra.
     */
    public static Intent createPageWebIntent(Context context, String title, String url, int pageStyle, int from, int category) {
        ZssqWebData data = new ZssqWebData();
        data.setTitle(title);
        data.setUrl(url);
        data.setFromPosition(category);
        data.setPageStyle(pageStyle);
        Intent intent = new Intent(context, ZssqWebActivity.class);
        intent.putExtra("zssq_web_data", data);
        intent.putExtra("fromPage", from);
        return intent;
    }

    /** A web page that may take the heart-mode page style: the plain web page intent. */
    public static Intent createHeartModeWebIntent(Context context, String title, String url) {
        return createWebIntent(context, title, url);
    }

    /**
     * Same result as createWebIntent; this overload is told apart from the reader createIntent
     * only by its parameter types.
     */
    public static Intent createIntent(Context context, String title, String url) {
        return createWebIntent(context, title, url);
    }
}
