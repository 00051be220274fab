package com.ixlefen;

/**
 * 阅读时长的管理器
 */
public class ReaderManager {
    public static final String TAG = "jp0";
    public static final ReaderManager INSTANCE = new ReaderManager();
    public ReadRewardHandler txtReader;
    public ReadTimeTracker2 onlineReader;
    public boolean isOnlineMode = false;

    public static ReaderManager getInstance() {
        return INSTANCE;
    }

    /**
     * 设置监听器
     */
    public void setListener(ReadTimeListener listener) {
        if (txtReader != null) {
            if (listener != null) {
                txtReader.addListener(listener);
            }
        }
    }

    /**
     * 获取章节页数
     */
    public int getPageCount() {
        int total = 0;
        if (txtReader != null) {
            total = txtReader.getPageReadTimeSec();
        }
        return total;
    }

    public final ReadTimeRecorder getCurrentReader() {
        if (isOnlineMode) {
            onlineReader = ReadTimeTracker2.getOrCreate(onlineReader);
            return onlineReader;
        } else {
            txtReader = ReadRewardHandler.orNewHandler(txtReader);
            return txtReader;
        }
    }

    /**
     * 打开网络内容页
     */
    public void loadChapter(String bookId, int chapterIndex, TextPage pageData, boolean isLocked) {
        getCurrentReader().onPageRead(bookId, pageData, isLocked);
    }

    /**
     * 设置当前是否网络书独立处理
     *
     * @param onlineMode   是否网络书间处理
     */
    public void setOnlineMode(String bookId, boolean onlineMode) {
        this.isOnlineMode = onlineMode;
        getCurrentReader().onBookOpened(bookId);
    }
    //--------- 由阅读页反向控制 ---------//

    /**
     * 当章节页面将要隐藏的时候
     */
    public void onReadPagePause(int chapterIndex) {
        AdLogger.debug(TAG, "onReadPagePause chapterIndex:" + chapterIndex);
        getCurrentReader().onPagePause();
    }

    /**
     * 当章节页面将要显示的时候
     */
    public void onReadPageStart(int chapterIndex) {
        AdLogger.debug(TAG, "onReadPageStart chapterIndex:" + chapterIndex);
        getCurrentReader().onPageStart(chapterIndex);
    }

    /**
     * 当阅读页面resume的时候
     */
    public void onResume() {
        if (txtReader != null) {
            txtReader.resetSession();
        }
        if (onlineReader != null) {
            onlineReader.resetState();
        }
    }

    public void onDestroy() {
        if (txtReader != null) {
            txtReader.onRelease();
        }
        if (onlineReader != null) {
            onlineReader.clearCurrentPage();
        }
        onlineReader = null;
        isOnlineMode = false;
    }

    /**
     * 移除监听器
     */
    public void removeListener(ReadTimeListener listener) {
        if (txtReader != null) {
            if (listener != null) {
                txtReader.removeListener(listener);
            }
        }
    }

    /**
     * 设置章节的登录/vip解锁状态
     *
     * @param isLocked 当前章节是否锁定状态
     */
    public void setLocked(boolean isLocked, boolean needReport) {
        if (txtReader != null) {
            txtReader.reportCurrentRead(isLocked, needReport);
        }
    }
}
