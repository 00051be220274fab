/*
 * Coordinates one reading session between a host app and a CoreReaderView. startReader stores the
 * host context, callback and Setting, and hooks Setting property changes so each named change is
 * replayed as a command. It then creates the reader view and returns the layout that view
 * preloads. openChapter, executeCmd and executeMenu forward to that reader view, with openChapter
 * first posting to the UI thread, and setBookOpenStatus reports open results to the host callback.
 * release drops the view, context and callback, after which the forwarding calls do nothing.
 */
package com.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.peltario.epubreader.activity.CoreReaderView;
import com.peltario.epubreader.dto.TocEntry;
import com.peltario.epubreader.epub.HtmlLoader;
import com.peltario.epubreader.util.CacheUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EpubReaderManager {
    /**
     * Book of the current session: set by startReader and openChapter, cleared by release, and
     * placed in any failure exception.
     */
    private CategoryFile mCurrentCategoryFile = null;
    /**
     * Created anew by each startReader call; every forwarding method checks it for null, so calls
     * before startReader or after release are ignored.
     */
    private CoreReaderView mCoreReaderView;
    /**
     * Must be an Activity, since openChapter casts it to post work to the UI thread.
     */
    public Context mContext;
    private AppDeployIF mAppDeployIF;
    private Setting mViewSetting;

    /**
     * Turns a Setting property change into a command by writing the property name into menuId and
     * sending the whole Setting through executeCmd. Events with no name, or arriving while no
     * Setting is held, are dropped.
     */
    private void delieverPropertyChangeEvent(PropertyChangeEvent event) {
        if (event == null) {
            return;
        }
        String pName = event.getPropertyName();
        if (TextUtils.isEmpty(pName) || mViewSetting == null) {
            return;
        }
        mViewSetting.menuId = pName;
        executeCmd(mViewSetting);
    }

    private void setViewSettingPropertyChangeListener() {
        // Registers only on the Setting currently held; with a null Setting nothing is registered.
        if (mViewSetting != null) {
            mViewSetting.addPropertyChangeListenner(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent event) {
                    delieverPropertyChangeEvent(event);
                }
            });
        }
    }

    /**
     * 清除阅读器的所有缓存文件
     */
    public void cleanCache(){
        CacheUtils.cleanAllCache();
    }
    /**
     * 执行阅读相关设置命令,具体可以参考 Setting 属性
     * @param setting
     */
    public void executeCmd(Setting setting){
        // Any exception from the reader view is printed and swallowed, so a failing command never
        // reaches the caller.
        try {
            if(mCoreReaderView != null){
                mCoreReaderView.onMenuItemClickListener(setting);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shorthand for executeMenu with no extra data.
     */
    public void executeMenu(String menuId){
        executeMenu(menuId, null);
    }
    public void executeMenu(String menuId, Object data){
        // Ignored while no reader view exists.
        if(mCoreReaderView != null){
            mCoreReaderView.executeMenu(menuId, data);
        }
    }
    public CategoryFile getCategoryFile(){
        return mCurrentCategoryFile;
    }
    public AppDeployIF getManagerDeployListener(){
        return mAppDeployIF;
    }

    public Setting getViewSetting(){
        return mViewSetting;
    }

    /**
     * 切换到指定的图书文件
     * @param catetoryFile
     */
    public void openChapter(final CategoryFile catetoryFile){
        try {
            // Returns early after release, because release clears the context.
            if(mContext == null){
                return;
            }
            ((Activity)mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The book is stored as current even when its file is missing; only an
                    // existing file with a live reader view triggers onFileChange.
                    setCategoryFile(catetoryFile);
                    if(new File(catetoryFile.filePath).exists() && mCoreReaderView != null){
                        mCoreReaderView.onFileChange(catetoryFile);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 跳转到指定的目录章节
     * @param tocEntry ：目录项
     */
    public void openChapter(final TocEntry tocEntry, final CategoryFile catetoryFile){
        try {
            if(mContext != null){
                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Navigation goes by the entry's href; a null entry or a missing reader
                        // view does nothing.
                        if(tocEntry != null && mCoreReaderView != null){
                            mCoreReaderView.navigateTo2(tocEntry.getHref());
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 释放回收阅读器数据
     */
    public void release(){
        Log.d("readerdev", "release=========EpubReaderManager=============");
        //回收资源
        mCurrentCategoryFile = null;
        // The reader view frees its own resources before its reference is dropped. mViewSetting is
        // not cleared here, and a later startReader replaces it.
        if(mCoreReaderView != null){
            mCoreReaderView.releaseResources();
        }
        mCoreReaderView = null;
        mContext = null;
        mAppDeployIF = null;
        // A static call, so its effect is not tied to this manager instance.
        HtmlLoader.release();
        System.gc();
    }

    /**
     * 阅读打开状态设置，在UI线程中回调
     * @param context
     * @param status
     */
    public void setBookOpenStatus(final Context context, final Status status){
        // A null context means nothing is reported.
        if(context == null){
            return;
        }
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs the four-argument overload on the UI thread with code 0 and no message, so
                // this form suits non-failure states.
                setBookOpenStatus(context, status, 0, null);
            }
        });
    }

    /**
     * @param context
     * @param status
     * 打开失败时，需要设置失败原因
     * 原因1：文件不存在
     *      2：其他模块打开
     */
    public void setBookOpenStatus(Context context, Status status, int exceptionCode, String messeage){
        // Dispatches on the caller's thread. Only Fail builds an exception, holding the current
        // book plus the given code and message; every other state passes null.
        if(mAppDeployIF != null) {
            if(status == Status.Fail){
                EpubReaderException exception = new EpubReaderException(mCurrentCategoryFile, messeage, exceptionCode);
                mAppDeployIF.onOpenBookStatus(status, exception);
            }else {
                mAppDeployIF.onOpenBookStatus(status, null);
            }
        }
    }

    public void setCategoryFile(CategoryFile categoryFile) {
        this.mCurrentCategoryFile = categoryFile;
    }

    /**
     * 初始化入口
     * @return mCoreReaderView
     */
    public RelativeLayout startReader(Context context,
                                      CategoryFile catetoryFile,
                                      Setting setting,
                                      AppDeployIF appDeployIF){
        try {
            // The context, callback and Setting are stored before the null checks. A call with a
            // null book therefore still replaces the previous ones and returns null.
            mContext = context;
            mAppDeployIF = appDeployIF;
            mViewSetting = setting;
            setViewSettingPropertyChangeListener();
            if(catetoryFile == null || mViewSetting == null){
                return null;
            }
            setCategoryFile(catetoryFile);
            // A missing file is reported to the host as a failure, yet startup continues and the
            // reader view is still created and preloaded below.
            if(new File(catetoryFile.filePath).exists()){
                System.out.println("本地图书路径："+catetoryFile.filePath);
            } else {
                setBookOpenStatus(mContext, Status.Fail, EpubReaderException.EXCEPTION_CODE_FILE_NOT_EXIST, "文件不存在");
            }
            mCoreReaderView = new CoreReaderView();
            // This manager is passed in so the reader view can call back into it, for example to
            // report open status.
            return mCoreReaderView.preloadData(catetoryFile, mContext, mAppDeployIF, this);
        }catch (Exception e){
            // Any exception during startup becomes a Fail with EXCEPTION_CODE_OTHERS and a null
            // return, so callers must check the result for null.
            setBookOpenStatus(mContext, Status.Fail, EpubReaderException.EXCEPTION_CODE_OTHERS, "文件异常");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Host callbacks. Within this class only onOpenBookStatus is called, from setBookOpenStatus;
     * the object is also handed to CoreReaderView through preloadData.
     */
    public interface AppDeployIF {
        /**
         * EPUB 图书打开时的相关状态
         * @param status ：EPUB 文件打开状态
         * @param exception ：文件操作异常，仅在失败时非空
         */
        public void onOpenBookStatus(Status status, EpubReaderException exception);
        /**
         * 文本选择操作
         * @param markText : 选择的文本的位置信息
         * @param catetoryFile ：图书文件信息
         * @param externalCallback ： 主要是高亮本文、删除高亮本文
         */
        public void onTextSeleted(MarkText markText, CategoryFile catetoryFile, ExternalCallback externalCallback);

        public void onChapterChangeRequest(int index);
        public void onChapterListExtract(List<TocEntry> tocEntries, CategoryFile catetoryFile);
        public void onProgressChanged(CategoryFile catetoryFile);
        public void onShowSettingView(RelativeLayout layout);
    }

    public interface ExternalCallback{
        public void onTouchEvent(MotionEvent event);
        public void onPopwindowDismiss();
        public void onMarkMeneClick(MarkText markText);
    }
    /**
     * The int values number the text-selection menu entries and form a set of their own, apart
     * from the string command ids.
     */
    public static final class EpubOpertation{
        public static final String SET_READER_CHANGE_BACKGROUND_DRAWBLE = "16";//修改背景,drawble
        public static final int  SET_READER_TEXT_COPY = 1;     //复制菜单id
        public static final int  SET_READER_TEXT_SHARE = 2;    //分享菜单id
        public static final int  SET_READER_TEXT_MARK = 3;  //高亮标记菜单id
        public static final String SET_READER_SEARCH = "1";  //搜索
        public static final String SET_READER_MORE_SETTING = "2"; //更多
        public static final String SET_READER_SET_PAGE_FINISH = "3"; //退出阅读器
        public static final String SET_READER_CHANGE_TEXTSIZE = "4"; //修改文字大小
        public static final String SET_READER_CHANGE_TEXTCOLOR = "5";
        public static final String SET_READER_CHANGE_BACKGROUND = "6";
        public static final String SET_READER_CHANGE_THEME = "7";  //修改阅读模式
        public static final String SET_READER_CHANGE_MARGIN = "8"; //修改边框
        public static final String SET_READER_CHANGE_LINESPACE = "9"; //修改行间距
        public static final String SET_READER_CHANGE_DIRECTION = "10"; //修改阅读方向
        public static final String SET_READER_CHANGE_PAGEMODE = "11"; //修改翻页模式
        public static final String SET_READER_CHANGE_SCREENLIGHT = "12";//修改屏幕亮度
        public static final String SET_READER_CHANGE_ALIGNMODE = "13"; //修改对齐方式
        public static final String SET_READER_UPDATE_SETTING_MENU = "14"; //修改菜单界面状态
        public static final String SET_READER_CHANGE_BACKGROUND_NEW = "15";//修改背景2
        public static final String SET_READER_ADD_BOOKMARK = "16"; //添加书签
        public static final String SET_READER_SET_PAGE_JUMP = "16"; //跳页进度
    }
    /**
     * Each mode carries a numeric type code, and codes restart in every enum. PageMode.Vertical is
     * 5 while DirectionMode.Vertical is 1, so a code only has meaning together with its enum.
     */
    public enum PageMode{
        Slide(0x0001), Scroll(0x0002), None(0x0003), Simulate(0x0004), Vertical(0x0005);
        public int type;
        private PageMode(int type){
            this.type=type;
        }
    }
    public enum DirectionMode{
        Vertical(0x0001), Horizon(0x0002);
        public int type;
        private DirectionMode(int type){
            this.type=type;
        }
    }
    public enum AlignMode{
        Left(0x0001), Right(0x0002), Center(0x0003), Align(0x0004);
        public int type;
        private AlignMode(int type){
            this.type=type;
        }
    }
    public enum ThemeMode{
        DayLight(0x0001), Night(0x0002);
        public int type;
        private ThemeMode(int type){
            this.type=type;
        }
    }

    public enum BookType{
        LOCAL(1), ONLINE(2);
        public int type;
        private BookType(int type){
            this.type=type;
        }
    }
    /**
     * Fail is the only state for which setBookOpenStatus builds an exception.
     */
    public enum  Status{
        Fail(1), Success(2), Start(3), Close(4);
        public int type;
        private Status(int type){
            this.type=type;
        }
    }

    public enum BookmarkMode{
        Normal(1), Bookmark(2);
        public int type;
        private BookmarkMode(int type){
            this.type=type;
        }
    }

    /**
     * A marked text range, found again by getSelectedMarkPairList through its chapterIndex and
     * page.
     */
    public static class MarkText{
        public int start, end;
        public int chapterIndex;
        public int[] coords;
        public int page;
        public String text;
        public MarkText() {
        }

        /**
         * This constructor leaves chapterIndex at 0 and text and coords null, so chapterIndex must
         * be set before adding a mark that belongs to another chapter.
         */
        public MarkText(int start, int end, int page) {
            this.start = start;
            this.end = end;
            this.page = page;
        }
    }

    /**
     * Describes one book for the reader: file location, decryption key and IV, paging state, cover
     * text and marked ranges.
     */
    public static class CategoryFile{
        public BookType type;
        public int index;// 书库中，catetoryFile在目录中的索引
        public String id; //书籍id
        public String fileName; //文件名
        public String filePath; //文件路径
        public String decKey; //解密秘钥
        public String decIv;  //解密向量
        public int totalPage; //书总页数
        public int currentPage = 1; //阅读当前页,最小为第1页
        public int readProgress = -1; //阅读进度
        public int BookLength = -1;
        public int subIndex;
        public String bookName; //书籍的书名
        public String bookAuthor; //书籍的作者
        public String bookCover; //书籍的封面照片
        public String bookCopyRight; //书籍的版权
        private BookmarkMode bookmarkMode = BookmarkMode.Normal;//书签模式
        public List<MarkText> markPairList = new ArrayList<MarkText>();

        /**
         * Copies every field except markPairList, so the copy starts with its own empty mark list.
         * Reference fields point to the same objects as in the source, and a null source throws
         * NullPointerException.
         */
        public CategoryFile(CategoryFile categoryFile){
            this.type = categoryFile.type;
            this.index = categoryFile.index;
            this.id = categoryFile.id;
            this.fileName = categoryFile.fileName;
            this.filePath = categoryFile.filePath;
            this.decKey = categoryFile.decKey;
            this.decIv = categoryFile.decIv;
            this.totalPage = categoryFile.totalPage;
            this.currentPage = categoryFile.currentPage;
            this.readProgress = categoryFile.readProgress;
            this.BookLength = categoryFile.BookLength;
            this.subIndex = categoryFile.subIndex;
            this.bookmarkMode = categoryFile.bookmarkMode;
            this.bookName = categoryFile.bookName;
            this.bookAuthor = categoryFile.bookAuthor;
            this.bookCover = categoryFile.bookCover;
            this.bookCopyRight = categoryFile.bookCopyRight;
        }

        public CategoryFile(){}

        /**
         * 根据catetoryFile的属性，构造对象
         * @param id
         * @param filePath
         */
        public CategoryFile(String id, String filePath){
            // Only id and filePath are set; the remaining fields keep their defaults.
            this.filePath = filePath;
            this.id = id;
        }
        public String getChapterKey() {
            return decKey;
        }
        public String getChapterIv() {
            return decIv;
        }
        public void setChapterKey(String decKey) {
            this.decKey = decKey;
        }
        public void setChapterIv(String decIv) {
            this.decIv = decIv;
        }
        public List<MarkText> getMarkPairList() {
            // Returns the live list, so changes made by the caller show up in this book.
            return markPairList;
        }
        public void addMarkPair(MarkText pair){
            // Duplicates are not checked, so adding the same range twice stores it twice.
            markPairList.add(pair);
        }

        /**
         * 查找指定 章节、当前页面的已标记文本列表
         * @param chapter
         * @param page
         * @return
         */
        public List<MarkText> getSelectedMarkPairList(int chapter, int page){
            // Builds a new list on each call that keeps the stored order; a page with no marks
            // gives an empty list, never null.
            List<MarkText> pairLists = new ArrayList<MarkText>();
            for(MarkText pair : markPairList) {
                if (pair.chapterIndex == chapter && pair.page == page) {
                    pairLists.add(pair);
                }
            }
            return pairLists;
        }
        public void updateMarkPair(int chapterIndex, int oldStart, int oldEnd, Pair<Integer, Integer> positionPair, Pair<Integer, Integer> endPositionPair){
            for(MarkText pair : markPairList) {
                if (pair.start == oldStart && pair.end == oldEnd&& pair.chapterIndex == chapterIndex) {
                    break;
                }
            }
        }
        public void setMarkPairList(List<MarkText> markPairList) {
            // Stored by reference and must not be null, since addMarkPair and
            // getSelectedMarkPairList use it directly.
            this.markPairList = markPairList;
        }

        public void clearMarkCoordinate(){
        }

        @Override
        public String toString() {
            return "fileName : " + this.fileName + " index : " + index;
        }

        /**
         * Fluent setup of a CategoryFile; fields left unset keep the same defaults as the
         * no-argument constructor.
         */
        public static class Builder{
            private CategoryFile categoryFile;
            public Builder(){
                categoryFile = new CategoryFile();
            }
            public Builder type(BookType type){
                categoryFile.type = type;
                return this;
            }
            public Builder index(int index){
                categoryFile.index = index;
                return this;
            }
            public Builder id(String id){
                categoryFile.id = id;
                return this;
            }
            public Builder fileName(String fileName){
                categoryFile.fileName = fileName;
                return this;
            }
            public Builder filePath(String filePath){
                categoryFile.filePath = filePath;
                return this;
            }
            public Builder decKey(String decKey){
                categoryFile.decKey = decKey;
                return this;
            }
            public Builder decIv(String decIv){
                categoryFile.decIv = decIv;
                return this;
            }
            public Builder totalPage(int totalPage){
                categoryFile.totalPage = totalPage;
                return this;
            }
            public Builder currentPage(int currentPage){
                categoryFile.currentPage = currentPage;
                return this;
            }
            public Builder readProgress(int readProgress){
                categoryFile.readProgress = readProgress;
                return this;
            }
            public Builder bookLength(int BookLength){
                categoryFile.BookLength = BookLength;
                return this;
            }
            public Builder subIndex(int subIndex){
                categoryFile.subIndex = subIndex;
                return this;
            }
            public Builder bookName(String bookName){
                categoryFile.bookName = bookName;
                return this;
            }
            public Builder bookAuthor(String bookAuthor){
                categoryFile.bookAuthor = bookAuthor;
                return this;
            }
            public Builder bookCover(String bookCover){
                categoryFile.bookCover = bookCover;
                return this;
            }
            public Builder bookCopyRight(String bookCopyRight){
                categoryFile.bookCopyRight = bookCopyRight;
                return this;
            }
            public Builder bookmarkMode(BookmarkMode bookmarkMode){
                categoryFile.bookmarkMode = bookmarkMode;
                return this;
            }
            public CategoryFile builder(){
                // Returns a copy made by the copy constructor, so later builder calls do not
                // change books already built. Each built book also gets a fresh empty mark list.
                return new CategoryFile(categoryFile);
            }
        }
    }
}
