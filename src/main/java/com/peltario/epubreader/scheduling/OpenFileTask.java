/*
 * Opens an EPUB file in the background. It unpacks the archive into a directory under
 * TextLoader.path named by the MD5 of the file path, then asks BookViewManager to build the book
 * and spine. Before running, it records the start time and tells BookViewManager a file is
 * opening. Afterwards a non-null book goes to bookOpened. Exceptions and OutOfMemoryError become
 * failure statuses (codes 3 and 4) posted on the activity's UI thread.
 */
package com.peltario.epubreader.scheduling;

import epub.parser.core.domain.EpubBook;

import android.app.Activity;
import android.util.Log;

import com.sdk.EpubReaderManager;
import com.peltario.epubreader.epub.HtmlLoader;
import com.peltario.epubreader.util.MD5Utils;
import com.peltario.epubreader.util.ZipUtils;
import com.peltario.epubreader.view.BookViewManager;
import com.peltario.epubreader.view.TextLoader;

import java.io.File;

/**
 * Opens the book in the background.
 */
public class OpenFileTask extends QueueableAsyncTask<Void, BookReadPhase, EpubBook> {

    private BookViewManager bookViewManager;

    private String mFilePath;
    public long start;

    public OpenFileTask(String filePath) {
        bookViewManager = BookViewManager.getInstance();
        mFilePath = filePath;
    }

    @Override
    public EpubBook doInBackground(Void... params) {
        if (bookViewManager == null) {
            return null;
        }
        EpubBook book = null;
        try {
            HtmlLoader.init();
            // A null path returns a null book without posting any failure status.
            if (mFilePath != null && bookViewManager != null) {
                //将文件解压

                //根据文件生成md5，作为unzip的根目录
                String unZipDir = TextLoader.path + "/" + MD5Utils.stringToMD5(mFilePath);

                // The directory name depends only on the path string, so the same path always
                // unpacks into the same directory.
                long unZipStartTime = System.currentTimeMillis();
                // Unpacking finishes before initBookAndSpine is called.
                ZipUtils.unZip(new File(mFilePath), unZipDir);
                long unZipEndTime = System.currentTimeMillis();
                Log.e("text", "-----------------zip time------------" + (unZipEndTime - unZipStartTime));
                book = bookViewManager.initBookAndSpine();
            }
        } catch (final Exception e) {
            // Without an activity, the failure is not reported and null is returned.
            Activity activity = (Activity) bookViewManager.getContext();
            if (activity == null) {
                return null;
            }
            activity.runOnUiThread(new Runnable() {//更新ui
                @Override
                public void run() {
                    bookViewManager.setBookOpenStatus(activity, EpubReaderManager.Status.Fail, 3, "文件读取异常");

                }
            });
        } catch (final OutOfMemoryError e) {
            // OutOfMemoryError is an Error rather than an Exception, so it needs its own catch to
            // be reported.
            Activity activity = (Activity) bookViewManager.getContext();
            if (activity == null) {
                return null;
            }
            activity.runOnUiThread(new Runnable() {//更新ui
                @Override
                public void run() {
                    bookViewManager.setBookOpenStatus(activity, EpubReaderManager.Status.Fail, 4, "内存溢出");
                }
            });
        }
        // Stays null whenever either catch ran before the book was assigned.
        return book;
    }

    @Override
    public void doOnPostExecute(EpubBook book) {
        Log.i("readertiming", "--------------OpenFileTask cost : " + (System.currentTimeMillis() - start));
        // A null book means failure was already reported or the path was null, so bookOpened is
        // skipped.
        if (bookViewManager != null && book != null) {
            bookViewManager.bookOpened(book);

        }
    }

    @Override
    public void doOnPreExecute() {
        start = System.currentTimeMillis();
        //通知页面正在打开文件
        BookViewManager.getInstance().fireOpenFile();
    }
}
