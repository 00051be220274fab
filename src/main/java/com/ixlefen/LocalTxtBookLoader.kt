/*
 * Opens a local text book through a shared LBookCache. openBook fills the cache's Book, restores a
 * bookmark from saved progress, and lets LBuffLdr divide the file into chapters before selecting
 * the bookmarked one. getChapter then goes through updateChapter, which clears the parser's cached
 * text and asks the buffer loader to load the chosen chapter. openBook must run before getChapter
 * or updateChapter, because both read the lateinit book.
 */
package com.ixlefen

import com.android.zhuishushenqi.module.audio.chapter.cache.LBookCache
import com.android.zhuishushenqi.module.audio.chapter.loc.LBuffLdr
import com.sollalix.zhuishushenqi.model.Chapter
import com.sollalix.zhuishushenqi.model.TxtFileObject
import com.peltario.txtreader.lib.model.Book
import com.peltario.txtreader.lib.model.TxtChapter
import kotlin.contracts.ExperimentalContracts

@ExperimentalContracts
class LocalTxtBookLoader(
    val reader: BookDataParams,
    var bookCache: LBookCache,
    val buffLoader: LBuffLdr
) {
    lateinit var book: Book

    /**
     * With no saved progress, every field falls back to zero. A stored progress of 0.5 becomes 50
     * here, and isPercentage stays true until openBook has selected the chapter.
     */
    fun createBookMark(): Book.BookMark {
        val mark = Book.BookMark()
        val progress = TxtFileObject.getProgress(reader.path())
        mark.stringOffset = progress?.stringOffset?.toLong() ?: 0L
        mark.pagePosition = progress?.pagePosition ?: 0
        mark.paragraphPosition = progress?.paragraphPosition?.toLong() ?: 0L
        mark.isPercentage = true
        mark.chapterIndex = progress?.progressChapterIndex ?: 0
        mark.progress = (progress?.progress ?: 0f) * 100
        FeatureSwitch.setFlag(reader.path(), true)
        return mark
    }

    fun updateChapter(chapter: TxtChapter) {
        val parser = bookCache.bookInfo
        // Cleared so that text cut for the previous chapter is not reused before loadChapter
        // refills it.
        parser.currentText = null
        parser.headCache = null
        parser.tailCache = null
        if (book.bookMark != null) {
            // The bookmark takes the chapter's position in the chapter list, while the book's
            // chapter takes the parser's own indexOf result.
            book.bookMark.chapterIndex = indexOfChapter(chapter)
            book.chapter.chapterIndex = parser.indexOf(chapter)
        }
        parser.setCurrentChapter(chapter)
        buffLoader.loadChapter(parser, chapter)
    }

    fun indexOfChapter(chapter: TxtChapter?): Int {
        val parser = bookCache.bookInfo
        // Returns -1 when the list is null or empty, or when the chapter is not in it.
        return if ((parser.getChapters()?.size ?: 0) > 0) parser.getChapters().indexOf(chapter) else -1
    }

    fun selectChapter(index: Int) {
        val parser = bookCache.bookInfo
        val size = parser.getChapters()?.size ?: 0
        // An out-of-range index, such as 5 in a three-chapter list, falls back to the first
        // chapter. With no chapters at all, the current chapter is cleared.
        val chapter =
            if (index < 0 || size <= index) null else parser.getChapters().get(index)
        if (chapter != null) {
            chapter.chapterIndex = index
            parser.setCurrentChapter(chapter)
        } else if (size > 0) {
            parser.setCurrentChapter(parser.getChapters().get(0))
        } else {
            parser.setCurrentChapter(null)
        }
    }

    fun getChapter(index: Int): Chapter? {
        val chapters = bookCache.bookInfo.getChapters()
        val size = chapters?.size ?: 0
        // An out-of-range index returns null without touching the parser.
        if (index < 0 || size <= index) {
            return null
        }
        val chapter = chapters?.get(index) ?: return null
        // Makes this the parser's current chapter and loads its text as a side effect.
        updateChapter(chapter)
        val tmp = Chapter()
        // A local chapter has no content of its own; its text is what loadChapter cut from the
        // block into currentText.
        tmp.deContent = chapter.content ?: bookCache.bookInfo.currentText
        return tmp
    }

    fun openBook() {
        book = bookCache.book
        book.bookId = LocalBookKeys.buildLocalBookKey(reader.path())
        book.bookName = reader.getBookTitle()
        book.filePath =reader.path()
        book.isLocal = true
        book.isQualityBook = false
        book.chapter = TxtChapter()
        book.bookMark = createBookMark()
        val c = buffLoader.divideBook(book, bookCache.bookInfo)
        c.setPrevChapter(null)
        c.setNextChapter(null)
        // Without chapters, the book is left open with no chapter selected.
        if (c.getChapters().isEmpty()) {
            return
        }
        // A bookmarked index that no longer exists falls back to the first chapter inside
        // selectChapter.
        selectChapter(book.bookMark.chapterIndex)
        book.bookMark.isPercentage = false
        if (c.getCurrentChapter() == null) {
            // The chapter list was checked for emptiness above.
            c.setCurrentChapter(c.getChapters()[0])
        }
    }
}
