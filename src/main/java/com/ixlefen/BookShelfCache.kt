/*
 * Decides whether and where a scene-book entry goes into the shelf list, and holds the timing
 * state that gates it. insertSceneBook checks the stored show time, finds a slot by counting
 * entries, strips books already on the shelf, and inserts only if at least three books remain.
 * extractAndInsertScene sends an existing type-7 entry through the same path. postponeShow and
 * isShowTimeReached share one preference key, while recordShowTime and isCooldownPassed share the
 * in-memory lastShowTime.
 */
package com.ixlefen

import com.android.zhuishushenqi.module.booksshelf.grid.BookShelfGridManager
import com.android.zhuishushenqi.module.booksshelf.scene.Book
import com.android.zhuishushenqi.module.booksshelf.scene.SceneBook

/**
 * 书架缓存管理类
 *
 * 负责处理书架场景书的缓存逻辑，包括：
 * - 插入场景书到书架列表
 * - 去重处理
 * - 缓存时间控制
 */
object BookShelfCache {
    /** The name the Java callers use for this object. */
    @JvmField
    val instance = this


    /**
     * Zero until recordShowTime runs, so isCooldownPassed returns true before any show is
     * recorded.
     */
    private var lastShowTime: Long = 0
    private var insertSceneBook: SceneBook? = null


    /**
     * 将场景书插入到书架列表中
     *
     * 如果当前时间未达到显示时间，则不插入
     * 会自动去除与书架已有书籍重复的书籍，剩余不足3本时不插入
     *
     * @param items 书架列表
     * @param book 场景书对象
     */
    fun insertSceneBook(items: MutableList<BookShelfItem>, book: SceneBook) {
        if (!isShowTimeReached()) {
            return
        }

        // 根据显示模式确定位置：网格模式第6位，列表模式第4位
        val minIndex = if (BookShelfGridManager.isGridMode()) 6 else 4
        // Stored before the size check below, so getLastSceneBook returns this book even when it
        // is not inserted.
        insertSceneBook = book

        var count = 0
        var position = 0
        // position ends one past the last item seen while count equals minIndex. In list mode
        // (minIndex 4) with types [0,1,0,0,6,0,0], the counted items are at indices 0, 2, 3 and 5,
        // so count reaches 4 at index 5 and position is 6.
        items.forEachIndexed { index, item ->
            // 列表模式下类型为1和6的项不计入位置
            if (item.type != 1 && item.type != 6 || BookShelfGridManager.isGridMode()) {
                count++
            }
            if (count == minIndex) {
                position = index + 1
            }
        }
        // Runs after the position scan but only trims book.books and leaves items unchanged, so
        // the computed position stays valid.
        removeDuplicateBooks(items, book)
        if (book.books.size < 3) {
            return
        }
        // position stays 0 when the list never reaches minIndex counted items, so the entry is
        // appended at the end instead.
        if (position >= minIndex) {
            val item = BookShelfItem().apply {
                setSceneBook(book)
            }
            items.add(position, item)
        }else{
            val item = BookShelfItem().apply {
                setSceneBook(book)
            }
            items.add(item)
        }
    }

    /**
     * 移除与场景书重复的书籍
     *
     * 遍历场景书中的书籍，去掉书架列表中已存在的书籍
     *
     * @param items 书架列表
     * @param book 场景书对象
     */
    fun removeDuplicateBooks(items: List<BookShelfItem>, book: SceneBook) {
        val filteredList = mutableListOf<Book>()
        for (sceneBook in book.books) {
            // Scans the whole shelf for each scene book, comparing the item's read-record book id
            // with the scene book's id; the kept books stay in their original order.
            val shelfItem = items.find { it.readRecord?.bookId == sceneBook.id }
            if (shelfItem == null) {
                filteredList.add(sceneBook)
            }
        }

        // Replaces the list on the passed SceneBook itself, so the caller's object sees the
        // trimmed books.
        book.books = filteredList
    }

    /**
     * 获取最后插入的场景书
     *
     * @return 最后插入的场景书，如果不存在则返回null
     */
    fun getLastSceneBook(): SceneBook? {
        return insertSceneBook
    }

    /**
     * 检查是否超过冷却时间
     *
     * @return true表示可以继续操作，false表示需要等待冷却
     */
    fun isCooldownPassed(): Boolean {
        // True only when strictly more than 2000 ms have passed since the last recordShowTime.
        return (System.currentTimeMillis() - lastShowTime) > 2000
    }

    /**
     * 延后显示时间
     *
     * 设置下次显示时间为当前时间加5天
     */
    fun postponeShow() {
        // 5 days is 432,000,000 ms, which fits in Int before it is added to the Long timestamp;
        // isShowTimeReached reads this same key.
        SharedPreferencesUtil.putLong(
            GlobalConfig.getInstance().context,
            "__show_scene_time_key",
            System.currentTimeMillis() + 5 * 24 * 60 * 60 * 1000
        )
    }

    /**
     * 记录显示时间
     *
     * 更新最后显示时间为当前时间
     */
    fun recordShowTime() {
        lastShowTime = System.currentTimeMillis()
    }

    /**
     * 检查是否达到显示时间
     *
     * @return true表示已达到显示时间，false表示未达到
     */
    fun isShowTimeReached(): Boolean {
        val showTime = SharedPreferencesUtil.getLong2(
            GlobalConfig.getInstance().context,
            "__show_scene_time_key",
            0L
        )
        // A missing key reads as 0, so a show time that was never postponed always counts as
        // reached.
        return System.currentTimeMillis() > showTime
    }

    /**
     * 从书架列表中提取场景书并插入到列表中
     *
     * 查找类型为7的项，将其移除并重新插入到合适位置
     *
     * @param items 书架列表
     */
    fun extractAndInsertScene(items: MutableList<BookShelfItem>) {
        var historyItem: BookShelfItem? = null
        for (item in items) {
            if (item.type == 7) {
                historyItem = item
                break
            }
        }
        historyItem?.let {
            // The entry is removed first, so if insertSceneBook returns early (show time not
            // reached, or fewer than three new books) it is left out of the list.
            items.remove(it)
            val book = it.sceneBook
            insertSceneBook(items, book)
        }
    }
}
