/*
 * Finds chapter titles in one decoded block of a text book and turns them into TxtChapter entries
 * whose offsets and lengths count characters within that block. A matcher chosen for the block's
 * content finds the titles. Each chapter starts right after its title and runs to the next title
 * or to the block end. In the first block, text before the first title becomes a 前言 preface. In
 * later blocks, that text is moved onto the previous block's last chapter, shifting both blocks'
 * byte and character ranges.
 */
package com.android.zhuishushenqi.module.audio.chapter.loc

import android.text.TextUtils
import com.peltario.txtreader.lib.model.TxtChapter
import com.ixlefen.ChapterBlock
import com.ixlefen.ChapterData
import com.ixlefen.ChapterMatcher
import com.ixlefen.ContentUtils2
import java.nio.charset.Charset

class LChapDivider {

    /**
     * Created on first use and reused for every block.
     */
    val mMatcher by lazy {
        ChapterMatcher()
    }

    /**
     * 补空格
     */
    fun padLine(lineContent: String): String {
        var line = lineContent
        if (line.length < 50) {
            val wholeLine = StringBuilder(line)
            var count = 50 - line.length
            while (--count >= 0) {
                wholeLine.append(" ")
            }
            line = wholeLine.toString()
        }
        return line
    }

    /**
     * 寻找当前block中的章节，根据匹配到的章节名计算每个章节的起始位置（字符串偏移）
     * 和大小（字符串长度）
     */
    fun divideChapters(
        innerBookInfo: ChapterData,
        content: String,
        chapBlock: ChapterBlock?,
        first: Boolean,
        charset: String,
        fileLength: Long
    ): List<TxtChapter> {
        // Cleared after the first real chapter, so only one preface can be made.
        var isFirst = first

        if (TextUtils.isEmpty(content) || chapBlock == null) {
            return ArrayList(0)
        }

        val divideList = arrayListOf<TxtChapter>()
        val pattern = mMatcher.matcherFor(content)

        // With no matcher for this content, the whole block becomes one unnamed chapter, which
        // LBuffLdr then names.
        if (pattern == null) {
            val noChapInThisBlock = TxtChapter()
            noChapInThisBlock.stringOffset = 0L
            noChapInThisBlock.stringLength = chapBlock.stringLength
            noChapInThisBlock.mBlock = chapBlock
            noChapInThisBlock.charset = charset
            noChapInThisBlock.drawChapterName = false
            divideList.add(noChapInThisBlock)
            chapBlock.chapters = divideList
            return divideList
        }

        // The same fallback applies when the matcher finds no title anywhere in the block.
        if (!pattern.find(0)) {
            val noChapInThisBlock = TxtChapter()
            noChapInThisBlock.stringOffset = 0L
            noChapInThisBlock.stringLength = chapBlock.stringLength
            noChapInThisBlock.mBlock = chapBlock
            noChapInThisBlock.charset = charset
            noChapInThisBlock.drawChapterName = false
            divideList.add(noChapInThisBlock)
            chapBlock.chapters = divideList
            return divideList
        }

        // Captured before any shift below; the recursive call reads the shortened length again.
        val blockLen = chapBlock.stringLength
        var chapIdx = 0
        var index = 0
        var lastRealChapEnd: Int? = 0
        // Stays true until the first real chapter is added, so only text before the first title
        // can be moved to the previous block.
        var errChap = true

        while (index < content.length && pattern.find(index)) {
            val matchStart: Int = pattern.start()
            val matchEnd: Int = pattern.end()
            val oldStr: String = pattern.group()
            // Matches with several leading spaces are not taken as titles, but the scan still
            // moves past them.
            if (!ContentUtils2.hasMultipleLeadingSpaces(oldStr)) {
                // Closes the chapter before this title; a preface header already has its length.
                if (chapIdx > 0 && divideList.isNotEmpty()) {
                    val chapter = divideList[divideList.size - 1]
                    if (!chapter.isHeader) {
                        // The previous chapter ends where this title starts, measured from its own
                        // offset. For example, an offset of 120 and a title starting at 5,120
                        // give 5,000.
                        chapter.stringLength = matchStart - chapter.stringOffset
                    }
                }

                // In the first block, text before the first title becomes a header chapter
                // covering characters 0 to matchStart, and its padded text is kept as content.
                if (isFirst && matchStart > 0) {
                    chapIdx++
                    val prefaceChapter = TxtChapter()
                    prefaceChapter.isHeader = true
                    prefaceChapter.stringOffset = 0
                    prefaceChapter.stringLength = matchStart.toLong()
                    prefaceChapter.mBlock = chapBlock
                    prefaceChapter.charset = charset
                    prefaceChapter.name = "前言"
                    prefaceChapter.drawChapterName = false
                    var preface = content.substring(0, matchStart)
                    preface = padLine(preface)
                    prefaceChapter.content = preface
                    divideList.add(prefaceChapter)
                } else if (errChap && matchStart > 0) {
                    // In a later block, text before the first title belongs to the previous
                    // block's last chapter. For example, a title at character 300 whose prefix
                    // encodes to 600 bytes moves 300 characters and 600 bytes: the previous block
                    // grows by both, and this block starts 600 bytes and 300 characters later and
                    // is 300 characters shorter.
                    val blocks = innerBookInfo.blocks
                    if (!blocks.isNullOrEmpty()) {
                        // The previous block is found by its position in blocks. Nothing moves if
                        // this is the first block or if the previous block has no chapters.
                        val s = blocks.indexOf(chapBlock) - 1
                        val size = blocks.size
                        if (s >= 0 && size > s) {
                            val prevBlock = blocks[s]
                            val prevChapList = prevBlock.chapters
                            if (!prevChapList.isNullOrEmpty()) {
                                val chapter = prevChapList[prevChapList.size - 1]
                                val prevPart = safeSubstring(content, 0, matchStart)
                                val offs = prevPart.length
                                val size =
                                    prevPart.toByteArray(Charset.forName(charset)).size

                                chapter.stringLength = chapter.stringLength + offs

                                prevBlock.byteLength = prevBlock.byteLength + size
                                prevBlock.stringLength = prevBlock.stringLength + offs

                                chapBlock.byteStart = chapBlock.byteStart + size
                                chapBlock.byteLength = chapBlock.byteLength - size
                                chapBlock.stringOffset = chapBlock.stringOffset + offs
                                chapBlock.stringLength = chapBlock.stringLength - offs

                                val oldStr = content.substring(offs, content.length)
                                // Division restarts on the rest of the block, which begins at the
                                // title, with first set to false; the result of that call replaces
                                // everything built here.
                                return divideChapters(
                                    innerBookInfo,
                                    oldStr,
                                    chapBlock,
                                    false,
                                    charset,
                                    fileLength
                                )
                            }
                        }
                    }
                }

                chapIdx++
                val newChapter = TxtChapter()
                newChapter.charset = charset
                newChapter.mBlock = chapBlock
                newChapter.name = oldStr
                newChapter.drawChapterName = false
                // The body begins right after the title, so the title text is kept in name and is
                // not counted in the chapter's length.
                newChapter.stringOffset = matchEnd.toLong()
                divideList.add(newChapter)

                errChap = false

                isFirst = false
            }

            index = matchEnd
            lastRealChapEnd = matchEnd
        }

        // The last chapter runs to the block end: a blockLen of 100,000 and an offset of 98,500
        // give 1,500.
        if (divideList.isNotEmpty()) {
            val lastChapter = divideList[divideList.size - 1]
            if (!lastChapter.isHeader) {
                lastChapter.stringLength = blockLen - lastChapter.stringOffset
            }
        } else {
            // Reached when every match was skipped for leading spaces; one chapter then covers the
            // whole block.
            val noChapInThisBlock = TxtChapter()
            noChapInThisBlock.stringOffset = 0
            noChapInThisBlock.stringLength = chapBlock.stringLength
            noChapInThisBlock.mBlock = chapBlock
            noChapInThisBlock.charset = charset
            noChapInThisBlock.drawChapterName = false
            divideList.add(noChapInThisBlock)
            chapBlock.chapters = divideList
        }
        return divideList
    }

    /**
     * Returns an empty string for an empty input, a negative start or an end of zero or less;
     * other ranges go to substring unchanged.
     */
    fun safeSubstring(str: String, start: Int, end: Int): String {
        return if (str.length > 0 && start >= 0 && end > 0) {
            str.substring(start, end)
        } else {
            ""
        }
    }

}
