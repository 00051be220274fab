/*
 * Tracks the current chapter file and turns next and previous steps into chapter change requests.
 * openNextFile and openPrevFile derive the neighbour of mCurrentFileIndex and pass it to
 * openFile(int), which only forwards it to the deploy listener set by preload.
 * openFile(CategoryFile) then records the chosen file and hands it to BookViewManager. Stepping
 * before the first chapter instead asks the FileChangeListener, on a background handler thread, to
 * show the cover.
 */
package com.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.peltario.epubreader.R;
import com.peltario.epubreader.view.BookViewManager;

public class FileManager {
    private static final int MESSAGE_WHAT_OPENF_FILE = 0x03;
    private static final int MESSAGE_WHAT_BEGIN_OF_BOOK = 0x04;
    public boolean switchChapterByTouch = false;
    private Context mContext;
    /**
     * -1 means no file is open yet: openNextFile then requests index 0, and openPrevFile goes to
     * the cover.
     */
    private int mCurrentFileIndex = -1;
    private String mCurrentFilePath = null;
    private FileChangeListener mFileChangeListener;
    /**
     * Direction of the last step: set true by openNextFile and reset, and false by openPrevFile
     * even when that step ends at the cover.
     */
    public boolean isNext = true;
    private EpubReaderManager.CategoryFile mCurrentCategoryFile;
    private EpubReaderManager.AppDeployIF mManagerDeployListener;
    private MyHandler mHandler;
    private Looper mLooperService;

    {
        // Each instance starts its own background HandlerThread, so MyHandler.handleMessage and
        // the onCoverViewShow callback run on that thread rather than on the caller's.
        HandlerThread thread = new HandlerThread("FileInfomanagerHandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        mLooperService = thread.getLooper();
        mHandler = new MyHandler(mLooperService);
    }
    public EpubReaderManager.CategoryFile getCurrentCategoryFile() {
        return mCurrentCategoryFile;
    }
    public FileChangeListener getFileChangeListener() {
        return mFileChangeListener;
    }
    public void openFile(int fileIndex) {
        // The request is dropped while switchChapterByTouch is true or no deploy listener is set.
        // A forwarded request sets the flag, and another one passes only once the flag is false
        // again.
        if (!switchChapterByTouch) {
            if (mManagerDeployListener != null){
                switchChapterByTouch = true;
                mManagerDeployListener.onChapterChangeRequest(fileIndex);
            }
        }
    }
    public void openFile(EpubReaderManager.CategoryFile categoryFile){
        setCurrentCategoryFile(categoryFile);
        mCurrentFileIndex = categoryFile.index;
        mCurrentFilePath = categoryFile.filePath;
        BookViewManager.getInstance().prepareData(categoryFile);
    }
    public void openNextFile() {
        isNext = true;
        openFile(mCurrentFileIndex + 1);
    }
    public void openPrevFile() {
        isNext = false;
        int targetIndex =  mCurrentFileIndex - 1;
        // At index 0 the target is -1, so no chapter request is sent; the handler thread shows the
        // cover with chapter index 0 instead.
        if(targetIndex < 0){
            mHandler.sendEmptyMessage(MESSAGE_WHAT_BEGIN_OF_BOOK);
            return;
        }
        openFile(mCurrentFileIndex - 1);
    }
    public void preload(Context context, FileChangeListener moduleChangeListener, EpubReaderManager.CategoryFile mStartCategoryFile, EpubReaderManager.AppDeployIF mManagerDeployListener) {
        mContext = context;
        this.mManagerDeployListener = mManagerDeployListener;
        setFileChangeListener(moduleChangeListener);
        setCurrentCategoryFile(mStartCategoryFile);
    }
    public void reset(){
        mCurrentFileIndex = -1;
        isNext = true;
    }
    public void setCurrentCategoryFile(EpubReaderManager.CategoryFile categoryFile) {
        mCurrentCategoryFile = categoryFile;
        mCurrentFileIndex = categoryFile.index;
        // The record and index are always stored, but BookViewManager receives the file only when
        // both page counts are at least 1; a file with currentPage 0 stops here.
        if(categoryFile.currentPage <1||categoryFile.totalPage<1){
            return;
        }
        BookViewManager.getInstance().setCategoryFile(categoryFile);
    }
    public void setFileChangeListener(FileChangeListener fileChangeListener) {
        mFileChangeListener = fileChangeListener;
    }
    /**
     * Of these callbacks, FileManager itself calls only onCoverViewShow.
     */
    public interface FileChangeListener {
        public void onFileChange(EpubReaderManager.CategoryFile mCurrentCategoryFile);
        public void onMenuItemClickListener(Setting setting);
        public void onCoverViewShow(int chapterIndex,int type);
    }
    public class MyHandler extends Handler {
        public MyHandler( Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_WHAT_BEGIN_OF_BOOK: {
                    if(mFileChangeListener != null){
                        mFileChangeListener.onCoverViewShow(0,R.anim.activity_open_enter);
                    }
                }
                break;
            }
        }
    }
}
