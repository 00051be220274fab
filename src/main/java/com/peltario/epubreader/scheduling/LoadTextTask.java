/*
 * Loads one spine resource's HTML content in the background and reports phases that
 * BookViewManager turns into UI callbacks. doInBackground publishes START and PHASE_TEXT, then
 * fetches the content through TextLoader. On any exception it posts a failure status with code 3
 * to the activity and returns null. doOnPostExecute runs the DONE phase directly, then passes the
 * result, null included, to setTextResult.
 */
package com.peltario.epubreader.scheduling;

import epub.parser.core.domain.EpubResource;

import android.app.Activity;
import android.util.Log;

import com.sdk.EpubReaderManager;
import com.peltario.epubreader.epub.HtmlContent;
import com.peltario.epubreader.epub.PageTurnerSpine;
import com.peltario.epubreader.view.BookViewManager;
import com.peltario.epubreader.view.TextLoader;

import net.nightwhistler.htmlspanner.spans.BodyTaghandler;

/**
 * Opens a single resource in the book, in the background.
 */
public class LoadTextTask extends QueueableAsyncTask<EpubResource, BookReadPhase, HtmlContent> {
    private BookViewManager mBookViewManager;
    private String name;
    private long time = 0;

    public LoadTextTask() {
        mBookViewManager = BookViewManager.getInstance();
    }

    @Override
    public HtmlContent doInBackground(EpubResource... params) {
        HtmlContent result = null;
        try {
            publishProgress(BookReadPhase.START);
            time = System.currentTimeMillis();
            PageTurnerSpine spine = mBookViewManager.mPageTurnSpine;
            // The title is captured now because the DONE phase reports it after the spine may have
            // moved on.
            name = spine.getCurrentTitle();

            EpubResource resource;
            // An explicit resource wins; otherwise the spine's current resource is loaded.
            if (params != null && params.length > 0) {
                resource = params[0];
            } else {
                resource = spine.getCurrentResource();
            }

            publishProgress(BookReadPhase.PHASE_TEXT);

            // The cancel flag is read once when the call starts, so cancelling later does not
            // reach getText through this argument.
            result = TextLoader.getInstatnce().getText(resource, this.isCancelled());
            if (result != null) {
                // The handler instance is not kept; only its construction with the main style
                // element happens.
                new BodyTaghandler(result.getMainStyleElement());
            }
        } catch (Exception e) {
            // The failure is on the background thread, so the status change is posted to the UI
            // thread. With no activity, only the stack trace is printed.
            final Activity activity = (Activity) mBookViewManager.getContext();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBookViewManager.setBookOpenStatus(activity, EpubReaderManager.Status.Fail, 3, "章节内容加载异常");
                    }
                });
            }
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void doOnPostExecute(HtmlContent result) {

        Log.i("readertiming",
                "**********************LoadTextTask  cost : " + (System.currentTimeMillis() - time));
        if (mBookViewManager != null) {
            // Calls onProgressUpdate directly rather than publishing, so parseEntryComplete runs
            // before setTextResult.
            onProgressUpdate(BookReadPhase.DONE);
            mBookViewManager.setTextResult(result, true);
        }
    }

    @Override
    public void doOnProgressUpdate(BookReadPhase... values) {
        // Only the first published value is handled.
        BookReadPhase value = values[0];
        if (mBookViewManager != null) {
            switch (value) {
                case START:
                    mBookViewManager.parseEntryStart(mBookViewManager.getIndex());
                    break;
                case PHASE_TEXT:
                    mBookViewManager.fireRenderingText();
                    break;
                case DONE:
                    mBookViewManager.parseEntryComplete(name);
                    break;

                default:
                    break;
            }
        }
    }
}
