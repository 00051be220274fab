/*
 * Callback contract between the reader activity and an implementation handling page and ad events:
 * it receives the activity's create, resume, pause, stop and destroy calls, config and chapter
 * loads, the loaded book, and page selection, drawing, attaching, touch and recycling events. It
 * also creates and removes an ad view and reports whether an ad is visible.
 */
package com.ixlefen;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.peltario.txtreader.lib.model.Book;

public interface ReaderViewCallback extends WebCallback {

    void onActivityCreate(ReaderNewActivity activity);

    void applyConfig(ReaderNewActivity activity, RangeInfo config);

    ViewGroup createAdView(ReaderNewActivity context, TextPage page);

    boolean onPageSelected(int page, boolean isPre);

    void onDrawPage(ReaderErrorPage errorPage, int index);

    void onBookLoaded(ReaderNewActivity readerNewActivity, Book book, String chapterName, TextPage textPage);

    void onTouchPage(ReaderNewActivity readerNewActivity, TextPage page, MotionEvent ev);

    void onPageAttached(ReaderNewActivity readerNewActivity, TextPage textPage);

    void onChapterLoaded(ReaderNewActivity readerNewActivity, ReaderConfig config);

    void removeAdView(View view);

    boolean isAdVisible();

    void onResume(ReaderNewActivity readerNewActivity);

    void onPause(ReaderNewActivity readerNewActivity);

    void onDestroy(ReaderNewActivity readerNewActivity);

    void onStop(ReaderNewActivity readerNewActivity);

    void onPageRecycled(ReaderErrorPage errorPage);

    void onReaderEvent(ReaderNewActivity readerActivity, LoginEvent loginEvent);
}
