/*
 * Stores the last-read book's reader state as "reader.*" string entries in the app-wide
 * AppPropertyStore and builds an ongoing custom notification from it. saveBookInfo flattens a
 * ReaderIntentBookInfo into one Properties batch, with booleans as "1"/"0" and ints as decimal
 * strings, and loadBookInfo reads those keys back. buildNotification calls loadBookInfo and picks
 * a book layout or a home layout depending on whether a book id was stored. The cover comes from
 * an image file in internal storage. One process-wide instance also holds a single Notification
 * slot, read and written through getNotification and setNotification.
 */
package com.sollalix.zhuishushenqi.user;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;
import com.sollalix.zhuishushenqi.notice.NotificationService;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.ixlefen.StorageUtils;
import com.ixlefen.IntentFactory;
import com.ixlefen.AppPropertyStore;
import com.ixlefen.AppConfig3;
import com.ixlefen.GlobalConfig;
import com.zhuishushenqi.R;

import java.util.Properties;

public final class ReaderPropertyHelper {

  /**
   * Volatile so that a thread reading this field outside the lock never sees a partly constructed
   * instance.
   */
  public static volatile ReaderPropertyHelper instance;
  /**
   * Set only through setNotification; buildNotification returns its result and never writes here.
   */
  public Notification notification;

  /**
   * Double-checked locking: the first check skips the lock once the instance exists, and the
   * second check inside the lock stops two racing threads from each creating one.
   */
  public static ReaderPropertyHelper getInstance() {
    if (instance == null) {
      synchronized (ReaderPropertyHelper.class) {
        if (instance == null) {
          instance = new ReaderPropertyHelper();
        }
      }
    }
    return instance;
  }

  /**
   * Any exception inside the try is printed and not rethrown, so the caller gets no signal that a
   * step failed.
   */
  public Notification buildNotification(Context context, String channelId) {
    NotificationCompat.Builder builder = null;
    try {
      // loadBookInfo can return a partly filled object. If "reader.buyType" is missing or not
      // numeric, parseInt throws, so bookId and the fields read before it are set but every later
      // field keeps its default.
      ReaderIntentBookInfo info = getInstance().loadBookInfo();
      //点击关闭通知按钮跳转
      Intent closeNoticeIntent = new Intent(context, NotificationService.class);
      // This extra sets apart the start request that the close button sends to
      // NotificationService.
      closeNoticeIntent.putExtra("close_notice", true);
      //点击跳转任务中心
      Intent jumpToTaskCenterIntent = new Intent(context, HomeActivity.class);
      // This intent is built in both branches but is attached to a button only in the book branch,
      // where bookId is known to be non-empty.
      jumpToTaskCenterIntent.putExtra("bookHome", "homeTag3");
      jumpToTaskCenterIntent.putExtra("book_id", info.bookId);
      RemoteViews remoteViews;

      PendingIntent contentIntent;
      // With a non-empty stored book id the notification shows the book layout: cover, title, last
      // chapter, a close button and a task-center button, and a tap opens the reader. Otherwise it
      // shows the home layout with only a close button, and a tap opens the ranking web page.
      if (!TextUtils.isEmpty(info.bookId)) {
        //有书籍记录时进入阅读器
        remoteViews = new RemoteViews(context.getPackageName(),
            R.layout.notification_custom_layout);
        String bookTitle = info.getBookTitle();
        String chapterTitle = info.lastChapterTitle;
        remoteViews.setTextViewText(R.id.tv_book_name, bookTitle);
        remoteViews.setTextViewText(R.id.tv_last_chapter, chapterTitle);

        // May be null when no cover file was saved, and the image view is then given a null
        // bitmap.
        Bitmap bitmap = ReaderPropertyHelper.getInstance().getCoverBitmap();
        remoteViews.setImageViewBitmap(R.id.iv_book_cover, bitmap);

        //关闭事件
        int id = R.id.iv_close_notice;
        // Request codes are the uptime in milliseconds cast to int. Two calls in the same
        // millisecond give equal codes, which does no harm here because each PendingIntent targets
        // a different component.
        int closeNoticeReqCode = (int) SystemClock.uptimeMillis();
        // Hook calls wrap each PendingIntent creation, one before and one after, with the same
        // context, code, intent and flags. If any of these change, keep all three calls in step.
        PushAutoTrackHelper.hookIntentGetService(context,closeNoticeReqCode,closeNoticeIntent,268435456);
        PendingIntent service = PendingIntent
            .getService(context, closeNoticeReqCode, closeNoticeIntent,
                268435456);
        PushAutoTrackHelper.hookPendingIntentGetService(service,context,closeNoticeReqCode,closeNoticeIntent,268435456);
        remoteViews.setOnClickPendingIntent(id, service);

        //去任务中心事件
        id = R.id.tv_go_task_center;
        int reqCode = (int) SystemClock.uptimeMillis();
        PushAutoTrackHelper.hookIntentGetActivity(context,reqCode,jumpToTaskCenterIntent,268435456);
        PendingIntent activity = PendingIntent
            .getActivity(context, reqCode, jumpToTaskCenterIntent, 268435456);
        PushAutoTrackHelper.hookPendingIntentGetActivity(activity,context,reqCode,jumpToTaskCenterIntent,268435456);
        remoteViews.setOnClickPendingIntent(id, activity);

        //进入阅读页
        info.fromWhere = "保活弹窗";
        // createIntent builds the reader intent from info, so fromWhere must be assigned before
        // this call to be carried along.
        Intent contentIn = IntentFactory.createIntent(context, ReaderNewActivity.class, info);
        contentIn.putExtra("open_from_notice", true);
        // CLEAR_TOP with SINGLE_TOP means that if the reader is already in the task, the
        // activities above it are closed and the existing instance gets the intent instead of a
        // new copy being stacked.
        contentIn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int reqCode2 = (int) SystemClock.uptimeMillis();
        PushAutoTrackHelper.hookIntentGetActivity(context,reqCode2,contentIn,268435456);
        contentIntent = PendingIntent.getActivity(context, reqCode2, contentIn, 268435456);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent,context,reqCode2,contentIn,268435456);
      } else {
        //首页
        remoteViews = new RemoteViews(context.getPackageName(),
            R.layout.notification_custom_home_layout);

        //关闭事件
        int id = R.id.iv_close_notice;
        int closeNoticeReqCode = (int) SystemClock.uptimeMillis();
        PushAutoTrackHelper.hookIntentGetService(context,closeNoticeReqCode,closeNoticeIntent,268435456);
        PendingIntent service = PendingIntent
            .getService(context, closeNoticeReqCode, closeNoticeIntent,
                268435456);
        PushAutoTrackHelper.hookPendingIntentGetService(service,context,closeNoticeReqCode,closeNoticeIntent,268435456);
        remoteViews.setOnClickPendingIntent(id, service);

        //进入排行榜
        Intent jumpToRanking = new Intent(context, ZssqWebActivity.class);
        ZssqWebData zssqWebData = new ZssqWebData();
        zssqWebData.setTitle("排行");
        zssqWebData.setUrl(AppConfig3.ranking2C1Url);
        jumpToRanking.putExtra("zssq_web_data", zssqWebData);
        jumpToRanking.putExtra("open_from_notice", true);
        int reqCode2 = (int) SystemClock.uptimeMillis();
        PushAutoTrackHelper.hookIntentGetActivity(context,reqCode2,jumpToRanking,268435456);
        contentIntent = PendingIntent.getActivity(context, reqCode2, jumpToRanking, 268435456);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent,context,reqCode2,jumpToRanking,268435456);
      }

      // One RemoteViews serves the collapsed, expanded, heads-up and legacy views. setOngoing
      // stops the user from swiping it away. The channelId must match the channel registered below
      // on API 26 and later.
      builder = new NotificationCompat.Builder(context, channelId)
          .setWhen(System.currentTimeMillis())
          .setSmallIcon(R.drawable.ic_launcher)
          .setContentIntent(contentIntent)
          .setOngoing(true)
          .setCustomHeadsUpContentView(remoteViews)
          .setCustomContentView(remoteViews)
          .setCustomBigContentView(remoteViews)
          .setContent(remoteViews)
          .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
          .setPriority(NotificationCompat.PRIORITY_LOW);
      //适配8.0以上消息通知
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // On API 26 and later the channel's IMPORTANCE_DEFAULT controls the behaviour and
        // setPriority only applies to older versions. Creating a channel whose id already exists
        // changes only its name and description, so doing this on every build is harmless.
        String name = "阅读提示";
        NotificationChannel chan = new NotificationChannel(channelId, name,
            NotificationManager.IMPORTANCE_DEFAULT);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        NotificationManagerCompat.from(context)
            .createNotificationChannel(chan);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The built notification is returned without being stored in the notification field.
    return builder.build();
  }

  /**
   * Loads the saved cover through the application context and returns null when no cover can be
   * loaded.
   */
  public Bitmap getCoverBitmap() {
    Bitmap bitmap = StorageUtils
        .loadBitmapFromInternal(GlobalConfig.getInstance().getContext(),
            "reader_book_cover_jpg");
    if (bitmap != null) {
      return bitmap;
    }
    return null;
  }

  /**
   * The store is shared with UserPropertyHelper, and the "reader." prefix keeps these keys apart
   * from its "user." and "account." keys.
   */
  public String getProperty(String name) {
    return AppPropertyStore.getInstance(GlobalConfig.getInstance().getContext()).getProperty(name);
  }

  /**
   * Reads back the keys written by saveBookInfo. The first failing read stops all the reads after
   * it, and the partly filled object is still returned rather than null.
   */
  public ReaderIntentBookInfo loadBookInfo() {
    ReaderIntentBookInfo readerIntentBookInfo = null;
    try {
      readerIntentBookInfo = new ReaderIntentBookInfo();
      readerIntentBookInfo.coverUrl = getProperty("reader.coverUrl");
      readerIntentBookInfo.bookId = getProperty("reader.bookId");
      // Only the exact string "1" gives true. A missing value makes equals throw, which skips
      // every field after it.
      readerIntentBookInfo.canThreeDayFreeRead = getProperty("reader.canThreeDayFreeRead")
          .equals("1");
      readerIntentBookInfo.bookIsMonthly = getProperty("reader.bookIsMonthly").equals("1");
      readerIntentBookInfo.allowFree = getProperty("reader.allowFree").equals("1");
      readerIntentBookInfo.bookTitle = getProperty("reader.bookTitle");
      readerIntentBookInfo.advertRead = getProperty("reader.advertRead").equals("1");
      readerIntentBookInfo.buyType = Integer.parseInt(getProperty("reader.buyType"));
      readerIntentBookInfo.majorCate = getProperty("reader.majorCate");
      readerIntentBookInfo.contentType = getProperty("reader.contentType");
      readerIntentBookInfo.sizeType = Integer.parseInt(getProperty("reader.sizeType"));
      readerIntentBookInfo.bookChapterCount = Integer
          .parseInt(getProperty("reader.bookChapterCount"));
      readerIntentBookInfo.lastChapter = getProperty("reader.lastChapter");
      readerIntentBookInfo.majorCate = getProperty("reader.minorCate");
      readerIntentBookInfo.isSerial = getProperty("reader.isSerial").equals("1");
      readerIntentBookInfo.enSource = getProperty("reader.enSource");
      readerIntentBookInfo.mode = Integer.parseInt(getProperty("reader.mode"));
      // Keys must match saveBookInfo exactly, including the lowercase "tocid".
      readerIntentBookInfo.tocId = getProperty("reader.tocid");
      readerIntentBookInfo.lastChapterTitle = getProperty("reader.lastTitle");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return readerIntentBookInfo;
  }

  public Notification getNotification() {
    return notification;
  }

  /**
   * A null argument does nothing. Otherwise the entries are filled in the initializer of an
   * anonymous Properties subclass and stored as one batch.
   */
  public void saveBookInfo(final ReaderIntentBookInfo readerIntentBookInfo) {
    if (readerIntentBookInfo == null) {
      return;
    }
    storeProperties(new java.util.Properties() {
      // Properties is Serializable, so the anonymous subclass declares its own serialVersionUID.
      private static final long serialVersionUID = 952848489564564L;

      {
        // Properties.setProperty goes through Hashtable.put, which throws NullPointerException on
        // a null value. The catch then skips the rest of the batch. For example, a null bookTitle
        // still saves coverUrl through allowFree, but nothing after it.
        try {
          setProperty("reader.coverUrl", readerIntentBookInfo.coverUrl);
          setProperty("reader.bookId", readerIntentBookInfo.bookId);
          setProperty("reader.canThreeDayFreeRead",
              readerIntentBookInfo.canThreeDayFreeRead ? "1" : "0");
          setProperty("reader.bookIsMonthly", readerIntentBookInfo.bookIsMonthly ? "1" : "0");
          setProperty("reader.allowFree", readerIntentBookInfo.allowFree ? "1" : "0");
          setProperty("reader.bookTitle", readerIntentBookInfo.bookTitle);
          setProperty("reader.advertRead", readerIntentBookInfo.advertRead ? "1" : "0");
          // Ints are written with String.valueOf so that parseInt in loadBookInfo reads them back.
          // Booleans are written as "1"/"0" to match its equals("1") test.
          setProperty("reader.buyType", String.valueOf(readerIntentBookInfo.buyType));
          setProperty("reader.majorCate", readerIntentBookInfo.majorCate);
          setProperty("reader.contentType", readerIntentBookInfo.contentType);
          setProperty("reader.sizeType", String.valueOf(readerIntentBookInfo.sizeType));
          setProperty("reader.bookChapterCount",
              String.valueOf(readerIntentBookInfo.bookChapterCount));
          setProperty("reader.lastChapter", readerIntentBookInfo.lastChapter);
          setProperty("reader.minorCate", readerIntentBookInfo.majorCate);
          setProperty("reader.isSerial", readerIntentBookInfo.isSerial ? "1" : "0");
          setProperty("reader.enSource", readerIntentBookInfo.enSource);
          setProperty("reader.mode", String.valueOf(readerIntentBookInfo.mode));
          setProperty("reader.tocid", readerIntentBookInfo.tocId);
          setProperty("reader.lastTitle", readerIntentBookInfo.lastChapterTitle);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Passes the whole batch to AppPropertyStore in a single setProperties call.
   */
  public void storeProperties(Properties prop) {
    AppPropertyStore.getInstance(GlobalConfig.getInstance().getContext()).setProperties(prop);
  }

  /**
   * Stores the reference that getNotification returns.
   */
  public void setNotification(Notification notification) {
    this.notification = notification;
  }
}
