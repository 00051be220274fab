/*
 * Splits a local text book into blocks of about 256 KB of bytes, each extended to a line end, and
 * records for every block its byte range in the file and its character range in the decoded book.
 * divideBook opens the file, detects its charset, walks it block by block and hands each decoded
 * block to LChapDivider, which builds the block's chapters. divideBook also picks the block
 * holding the bookmark and loads its text. loadChapter and readStringAt later read from the same
 * RandomAccessFile and shared buffer, so they rely on divideBook having opened the file first.
 * closeFile releases the file.
 */
package com.android.zhuishushenqi.module.audio.chapter.loc

import android.text.TextUtils
import com.android.zhuishushenqi.module.audio.chapter.event.Act
import com.android.zhuishushenqi.module.audio.chapter.util.appContext
import com.peltario.txtreader.lib.model.Book
import com.peltario.txtreader.lib.model.TxtChapter
import com.ixlefen.ChapterBlock
import com.ixlefen.ChapterData
import com.ixlefen.ChapterSource
import com.ixlefen.CharsetDetector
import com.ixlefen.ContentUtils2
import com.ixlefen.LocalBookKeys
import com.ixlefen.ReaderHelper
import com.ixlefen.TextEncodingDetector
import java.io.File
import java.io.RandomAccessFile
import java.nio.charset.Charset

/**
 * 本地文件编码检测，按块读取文件并分割章节。
 */
class LBuffLdr : ChapterSource {

    /**
     * Shared by every read, so its bytes are overwritten by the next one. It is twice the 256 KB
     * block size plus slack, leaving room while readUntilPattern extends a full block to a line
     * end.
     */
    private val buffer = ByteArray(512 * 1024 + 5120)
    private var firstBlock: String? = null
    private lateinit var mFile: RandomAccessFile
    /**
     * Holds "\n" encoded in the detected charset, so the search for a line end also works in
     * multi-byte encodings.
     */
    private lateinit var mLineBreaker: ByteArray
    val mDivider by lazy {
        LChapDivider()
    }

    /**
     * Finds the block whose chapter list contains currChapter (by equals), records both as current
     * and sets currentText to that chapter's slice of the block text. Chapter offsets are relative
     * to the block's decoded text: stringOffset 1,200 and stringLength 3,000 give substring(1200,
     * 4200). Out-of-range offsets fall back to the whole block, and a failed read leaves
     * currentText unchanged.
     */
    @Synchronized
    fun loadChapter(info: ChapterData, currChapter: TxtChapter) {
        val blockList = info.blocks
        // Nothing is changed when the book has no blocks.
        if (blockList.isNullOrEmpty()) {
            return
        }

        for (block in info.blocks) {
            if ((block.chapters?.indexOf(currChapter) ?: -1) >= 0) {
                info.currentChapter = currChapter
                info.currentBlock = block

                val charset = block.charset
                val offset = block.byteStart.toLong()
                val length = block.byteLength
                val whole = readStringAt(offset, length, charset)
                if (whole != null) {
                    val start = currChapter.stringOffset.toInt()
                    val end = start + currChapter.stringLength.toInt()
                    if (start < 0 || end > whole.length) {
                        info.currentText = whole
                    } else {
                        info.currentText = whole.substring(start, end)
                    }
                }

                break
            }
        }
    }

    /**
     * Seeks to offset, reads length bytes into the shared buffer and decodes them with the named
     * charset. A negative offset, a length of zero or less, or any exception (such as an unknown
     * charset name, or mFile not yet opened by divideBook) gives null.
     */
    @Synchronized
    fun readStringAt(offset: Long, length: Int, charset: String): String? {
        var newStr: String? = null
        if(offset < 0 || length <= 0 ) return newStr
        try {
            mFile.seek(offset)
            mFile.read(buffer, 0, length)
            val byteArray = buffer
            val eocn = Charset.forName(charset)
            newStr = String(byteArray, 0, length, eocn)
            // Logs the position, both sizes and the whole decoded text through recordError.
            Act.instance.recordError("getStrByOffset [$offset] [$length] [${newStr.length}] [${newStr}]")
        } catch (e: Exception) {
            newStr = null
        }
        return newStr
    }

    /**
     * Only delegates to ChapterSource; the file stays open until closeFile.
     */
    override fun close(): Boolean {
        return super.close()
    }

    /**
     * Fills innerBookInfo from the file at book.filePath. It returns an empty ChapterData when the
     * file is missing or when any step throws.
     */
    fun divideBook(book: Book, innerBookInfo: ChapterData): ChapterData {
        try {
            val bookFile = File(book.filePath)
            if (!bookFile.exists()) {
                return ChapterData()
            }
            mFile = RandomAccessFile(bookFile, "r")
            val fileLength: Long = bookFile.length()
            // This read fills the buffer for the first loop pass; the loop reads again only once a
            // block has been added.
            var len: Int = mFile.read(buffer, 0, 256 * 1024)

            val charset = TextEncodingDetector.detectFileEncoding(book.filePath)
            firstBlock = CharsetDetector.decodeText(buffer, charset, 256 * 1024)
            mLineBreaker = "\n".toByteArray(Charset.forName(charset))

            var bookOffset = 0L

            innerBookInfo.bookId = LocalBookKeys.buildLocalBookKey(book.filePath)
            innerBookInfo.isLocal = true
            innerBookInfo.bookName = book.bookName
            innerBookInfo.blocks = arrayListOf()

            var first = true
            var blockOffset = 0
            while (true) {
                if (innerBookInfo.blocks.size != 0) {
                    len = mFile.read(buffer, 0, 256 * 1024)
                }

                if (len <= 0) {
                    break
                }

                // 读满一块且未到文件末尾时，继续读到换行处，避免截断行
                if (len >= 256 * 1024 && blockOffset + len < fileLength) {
                    // len grows by the returned count, so the decoded text and byteLength take in
                    // the bytes read up to the line end.
                    val i: Int = ContentUtils2.readUntilPattern(mLineBreaker, mFile, buffer, len)
                    len += i
                }

                ReaderHelper.init(appContext)

                val eocn = Charset.forName(charset)
                val blockStr = String(buffer, 0, len, eocn)
                val chapBlock = ChapterBlock()
                chapBlock.charset = charset
                // byteStart and byteLength place the block in the file; stringOffset and
                // stringLength place it in the decoded book. A first block of 262,300 bytes that
                // decodes to 131,000 characters makes the second block start at byte 262,300 and
                // character 131,000.
                chapBlock.byteStart = blockOffset
                chapBlock.byteLength = len
                chapBlock.stringOffset = bookOffset
                chapBlock.stringLength = blockStr.length.toLong()
                Act.instance.recordError("chapBlock: ${chapBlock.byteStart} ${chapBlock.byteLength} ${chapBlock.stringOffset} ${chapBlock.stringLength}  ${blockStr.take(20)}")

                // Totals advance before dividing. If the divider moves leading text into the
                // previous block, it shifts byteStart and shrinks byteLength by the same amount,
                // so this block still ends at blockOffset.
                blockOffset += len
                bookOffset = chapBlock.stringOffset + chapBlock.stringLength

                if (innerBookInfo.blocks.indexOf(chapBlock) < 0) {
                    innerBookInfo.blocks.add(chapBlock)
                }

                // first is true only for the first block, where text before the first title
                // becomes a preface.
                val divideChapters =
                    mDivider.divideChapters(
                        innerBookInfo,
                        blockStr,
                        chapBlock,
                        first,
                        charset,
                        fileLength
                    )

                if (divideChapters.isNotEmpty()) {
                    chapBlock.chapters = divideChapters
                    // A single unnamed chapter, produced when no title was found, is named after
                    // the book and the block count; the third block gives 第3章.
                    if (divideChapters.size == 1 && TextUtils.isEmpty(divideChapters[0].name)) {
                        divideChapters[0].name = "${book.bookName} 第${innerBookInfo.blocks.size}章"
                    }
                }

                if (first) {
                    first = false
                }

                val mark = book.bookMark
                // Blocks arrive in order, so the last block starting at or before the bookmark's
                // character offset becomes current.
                if (mark.stringOffset >= chapBlock.stringOffset) {
                    innerBookInfo.currentBlock = chapBlock
                }
            }

            val mark = book.bookMark
            if (mark != null && mark.isPercentage) {
                // bookOffset now holds the character length of the whole book, so the percentage
                // is turned into a character offset within it.
                val l1 = (bookOffset * (mark.progress / 100)).toLong()
                mark.progressOffset = l1
            }

            val block = innerBookInfo.currentBlock
            val bloOffset = block.byteStart.toLong()
            val bloLen = block.byteLength
            val bloCharset = block.charset
            // Loads the text of the block chosen above.
            innerBookInfo.currentText = readStringAt(bloOffset, bloLen, bloCharset)
        } catch (e: Exception) {
            e.printStackTrace()
            return ChapterData()
        }
        return innerBookInfo
    }

    /**
     * Errors, including a file that was never opened, are printed rather than thrown.
     */
    fun closeFile() {
        try {
            mFile.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
