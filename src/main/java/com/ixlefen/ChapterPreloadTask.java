/*
 * Prepares a neighbouring chapter on a background thread and hands it to the page manager.
 * onPreExecute marks the preload as started and tells the reader listener. doInBackground fills in
 * the chapter's range, open mode and charset and paginates it through pageManager. onPostExecute
 * stores and draws the chapter as the next or previous one, then reports success or failure. The
 * openMode field decides both where the result goes and which status field on pageManager changes.
 */
package com.ixlefen;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.parser.PreloadStatus;
import com.peltario.txtreader.lib.reader.OpenMode;

import java.util.List;

/**
 * 章节预加载任务
 */
public class ChapterPreloadTask extends AsyncTask<String, String, TxtChapter>
{
    public TxtChapter chapter;//要预加载的章节
    public OpenMode openMode;//当前的OpenMode
    public ChapterPage readerHost;//当前的阅读器
    public BasePageView pageManager;//当前的pageManager

    public ChapterPreloadTask(TxtChapter chapter, OpenMode openMode, ChapterPage readerHost, BasePageView pageManager)
    {
        this.chapter = chapter;
        this.openMode = openMode;
        this.readerHost = readerHost;
        this.pageManager = pageManager;
    }

    @Override
    public TxtChapter doInBackground(String... strings)
    {
        // A null chapter or one with empty content yields null, which onPostExecute reports as a
        // failed preload.
        if(this.chapter != null && !TextUtils.isEmpty(this.chapter.content))
        {
            // The whole content string is one range: offset 0 and a length equal to its character
            // count, e.g. 5000 for a 5000-character chapter.
            this.chapter.stringOffset = 0L;
            this.chapter.stringLength = this.chapter.content.length();
            this.chapter.openMode = openMode;
            // An existing charset is kept; detection runs only when none is set.
            this.chapter.charset = TextUtils.isEmpty(this.chapter.charset) ? ContentUtils2.detectCharset(this.chapter.content) : this.chapter.charset;//检测编码
            //进行分页
            if(pageManager != null)
            {
                List<TextPage> pages = pageManager.paginateChapter(this.chapter);
                // The chapter is still returned when pagination gives no pages, but without pages
                // onPostExecute counts it as a failure.
                if(pages != null && !pages.isEmpty())
                {
                    this.chapter.pages = pages;
                }
            }
            return this.chapter;
        }
        return null;
    }

    @Override
    public void onPostExecute(TxtChapter txtChapter)
    {
        if(txtChapter != null && txtChapter.pages != null && !txtChapter.pages.isEmpty())
        {
            if(pageManager != null && pageManager.chapterLoader != null)
            {
                //预加载成功
                if(openMode == OpenMode.NEXT)
                {
                    // NEXT stores the result as the next chapter and draws with mode 1; every
                    // other open mode goes to the previous slot with mode 2.
                    pageManager.chapterLoader.setNextChapter(txtChapter);
                    pageManager.drawChapterPage(chapter, 1);
                    Log.d("devuser", "下一章预加载成功====pages==================" + txtChapter.pages.size());
                }
                else
                {
                    pageManager.chapterLoader.setPrevChapter(txtChapter);
                    pageManager.drawChapterPage(chapter, 2);
                    Log.d("devuser", "上一章预加载成功====pages====================" + txtChapter.pages.size());
                }
            }
            setPreloadStatus(PreloadStatus.PRELOAD_SUCCESS);
            notifyStatus(PreloadStatus.PRELOAD_SUCCESS, chapter);
        }
        else
        {
            //预加载失败
            setPreloadStatus(PreloadStatus.PRELOAD_FAIL);
            notifyStatus(PreloadStatus.PRELOAD_FAIL, chapter);
        }

    }

    public final void notifyStatus(PreloadStatus status, TxtChapter chapter)
    {
        if(this.readerHost != null)
        {
            ReaderListener l = this.readerHost.getReaderListener();
            if(l != null)
            {
                l.onPreloadStatusChanged(status, chapter);
            }
        }
    }

    public final void setPreloadStatus(PreloadStatus status)
    {
        if(this.pageManager != null)
        {
            // NEXT preloads write currentStatus and all other modes write preloadStatus, so the
            // two directions are tracked in separate fields.
            if(openMode == OpenMode.NEXT)
            {
                this.pageManager.currentStatus = status;
            }
            else
            {
                this.pageManager.preloadStatus = status;
            }
        }
    }

    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
        setPreloadStatus(PreloadStatus.PRELOAD_START);
        //预加载状态回调
        notifyStatus(PreloadStatus.PRELOAD_START, this.chapter);
    }

}
