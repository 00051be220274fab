package com.ixlefen;

import android.text.TextUtils;

import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

/**
 * Central reporter for book reading and listening analytics event data. This utility class provides
 * methods to record user interactions with reading content, including start, continue and finish
 * events, reader setting operations, and playback error conditions.
 */
public class ReadEventReporter {
   
   /**
    * Enriches the provided event parameter collection with listening-specific attributes, indicating
    * that the current reading session includes audio playback.
    * @param params the parameter builder to enhance with listening metadata
    * @param voiceKey the configuration key identifying the selected voice profile
    * @param voiceType the playback type
    * @param isPreload value reported as "is_transfer"
    */
   public static void addListenParams(EventParams params, String voiceKey, String voiceType, boolean isPreload) {
      EventParams.from(params)
              .putBoolean("is_listen", Boolean.TRUE)
              .putString("voice_key", voiceKey)
              .putString("voice_play_type", voiceType)
              .putBoolean("is_transfer", isPreload);
   }
   
   /**
    * Records an invocation of the listen API. The event is built and sent on a background
    * executor. The raw text must not be null.
    * @param bookId unique identifier of the book being listened to
    * @param bookName human-readable title of the book
    * @param chapterIndex ordinal position of the current chapter within the book
    * @param voiceKey voice configuration identifier used for playback
    * @param rawText text content of the chapter being read aloud
    * @param isSyncMode value reported as "is_online"
    * @param isPreload value reported as "is_transfer"
    */
   public static void reportListenPlay(String bookId, String bookName, int chapterIndex,
                                       String voiceKey, String rawText, boolean isSyncMode, boolean isPreload) {
      AppExecutors.getFixedPool2().execute(() -> {
         EventParams params = EventParams.create()
                 .putString("book_id", bookId)
                 .putString("book_name", bookName)
                 .putInt("chapter_order_num", chapterIndex)
                 .putString("voice_key", voiceKey)
                 .putInt("word_counts", countNonCjkChars(rawText))
                 .putBoolean("is_online", isSyncMode)
                 .putBoolean("is_transfer", isPreload);
         SensorsEventTracker.track("ListenBookApiInvoke", params);
      });
   }
   
   /**
    * Records a failure event during audio playback, with the error code, message, and the book
    * and chapter where the failure occurred.
    * @param bookId the unique identifier of the book being played when the failure occurred
    * @param bookName the human-readable name of the book
    * @param chapterIndex the position of the chapter
    * @param errorCode the error code identifier
    * @param errorMessage the detailed error message describing the failure
    */
   public static void reportPlayerFail(String bookId, String bookName, int chapterIndex,
                                       String errorCode, String errorMessage) {
      EventParams params = EventParams.create()
              .putString("failed_code", errorCode)
              .putString("err_msg", errorMessage)
              .putString("book_id", bookId)
              .putString("book_name", bookName)
              .putInt("chapter_order_num", chapterIndex)
              .putBoolean("is_firstday_read", ReadHistory.isFirstDayRead(bookId));
      SensorsEventTracker.track("player_fail", params);
   }
   
   /**
    * Records a reader settings category selection event.
    * @param settingCategory the name or identifier of the selected settings category
    */
   public static void reportReaderSettingCategory(String settingCategory) {
      EventParams params = EventParams.create();
      params.putString("reader_setting_category", settingCategory);
      SensorsEventTracker.track("ReaderSettingOperation", params);
   }
   
   /**
    * Records a reader settings type selection event within a category.
    * @param settingCategory the category to which this setting type belongs
    * @param settingResType the specific setting type or configuration identifier
    */
   public static void reportReaderSettingType(String settingCategory, String settingResType) {
      EventParams params = EventParams.create();
      params.putString("reader_setting_category", settingCategory);
      params.putString("reader_setting_res_type", settingResType);
      
      SensorsEventTracker.track("ReaderSettingOperation", params);
   }
   
   /**
    * Records a reader settings value adjustment event.
    * @param settingCategory the category to which this setting belongs
    * @param valueProgress the numeric value of the adjustment
    */
   public static void reportReaderSettingValue(String settingCategory, float valueProgress) {
      EventParams params = EventParams.create();
      params.putString("reader_setting_category", settingCategory);
      params.putFloat("reader_setting_res_value", valueProgress);
      SensorsEventTracker.track("ReaderSettingOperation", params);
   }
   
   /**
    * Records a third-party SDK error event with the ttssdk as error source.
    * @param bookId the book identifier associated with the error context
    * @param errorCode the error code returned by the SDK
    * @param errorMessage the descriptive error message from the SDK
    */
   public static void reportThirdSdkError(String bookId, String errorCode, String errorMessage) {
      EventParams params = EventParams.create()
              .putString("sdk_error_source", "ttssdk报错")
              .putString("book_id", bookId)
              .putString("error_code", errorCode)
              .putString("err_desc", errorMessage);
      SensorsEventTracker.track("ThirdSDKError", params);
   }
   
   /**
    * Counts the characters of the given text that are not excluded by
    * {@code ListenUiUtils.isExcludedChar}; the result is reported as word count.
    * @param text the text to count
    * @return the number of characters that are not excluded
    */
   public static int countNonCjkChars(String text) {
      int nonCjkCount = 0;
      int length = text.length();
      
      for (int i = 0; i < length; ++i) {
         char c = text.charAt(i);
         if (!ListenUiUtils.isExcludedChar(c)) {
            ++nonCjkCount;
         }
      }
      
      return nonCjkCount;
   }
   
   /**
    * Records a continue-reading event of a listening session and the listened time.
    * Does nothing when the decorator is null.
    */
   public static void reportBookContinueRead(BookInfoDecorator decorator, int chapterIndex, boolean isVipChapter,
                                             String voiceKey, String voiceType, boolean isPreload, int listenTime) {
      if (decorator == null) {
         return;
      }
      EventParams params = decorator.createParamBuilder()
              .putInt("chapter_order_num", chapterIndex)
              .putBoolean("is_vip_chapter", isVipChapter);
      if (decorator.getSensorsExposure() != null) {
         params.putString("read_operation_source", decorator.getSensorsExposure().getBookInfoSource());
      }
      addListenParams(params, voiceKey, voiceType, isPreload);
      params.putInt("listen_time", listenTime);
      params.putBoolean("is_firstday_read", ReadHistory.isFirstDayRead(decorator.getBook_id()));
      SensorsEventTracker.track("BookContinueRead", params);
      ReadTimeTracker.INSTANCE.addReadTime(decorator.getBook_id(), listenTime * 1000L);
   }
   
   /**
    * Records a finish-reading event of a listening session.
    * Does nothing when the decorator is null.
    */
   public static void reportBookFinishRead(BookInfoDecorator decorator, int chapterIndex, boolean isVipChapter,
                                           String voiceKey, String voiceType, boolean isPreload,
                                           int listenChapterCount, int listenTotalTime) {
      if (decorator == null) {
         return;
      }
      EventParams params = decorator.createParamBuilder()
              .putInt("chapter_order_num", chapterIndex)
              .putBoolean("is_vip_chapter", isVipChapter);
      if (decorator.getSensorsExposure() != null) {
         params.putString("read_operation_source", decorator.getSensorsExposure().getBookInfoSource());
      }
      addListenParams(params, voiceKey, voiceType, isPreload);
      params.putInt("listen_chapter_count", listenChapterCount);
      params.putInt("listen_total_time", listenTotalTime);
      SensorsEventTracker.track("BookFinishRead", params);
   }
   
   /**
    * Records a start-reading event of a listening session.
    * Does nothing when the decorator is null.
    */
   public static void reportBookStartRead(BookInfoDecorator decorator, String voiceKey, String voiceType, boolean isPreload) {
      if (decorator == null) {
         return;
      }
      EventParams params = decorator.createParamBuilder();
      if (decorator.getSensorsExposure() != null) {
         params.putString("read_operation_source", decorator.getSensorsExposure().getBookInfoSource());
      }
      String bookId = decorator.getBook_id();
      if (!TextUtils.isEmpty(bookId)) {
         params.putBoolean("is_firstday_read", ReadHistory.isFirstDayRead(bookId));
      }
      addListenParams(params, voiceKey, voiceType, isPreload);
      SensorsEventTracker.track("BookStartRead", params);
   }
}
