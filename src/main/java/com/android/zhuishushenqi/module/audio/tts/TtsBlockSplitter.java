/*
 * Cuts a chapter's prefix and body into TtsBlock chunks for speech playback, and finds chunks by
 * index or by playback progress. split joins the prefix and body, then cuts the part before the
 * offset and the part after it in two passes, so no chunk crosses the offset. Each chunk's start
 * progress is the summed estimated duration of the kept chunks before it. The first pass's block
 * count and total duration become the start index and progress that the getters report after
 * split.
 */
package com.android.zhuishushenqi.module.audio.tts;

import android.text.TextUtils;

import com.ixlefen.NumberFormatter;
import com.ixlefen.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节 TTS 文本块拆分器
 */
public class TtsBlockSplitter {

    private int mStartPlayIndex;
    private int mStartPlayProgress;

    public TtsBlockSplitter() {
    }

    public int getStartPlayIndex() {
        return mStartPlayIndex;
    }

    public int getStartPlayProgress() {
        return mStartPlayProgress;
    }

    /**
     * 切割TTS块
     *
     * @param prefixText 章节标题或其它播放前的前缀文本，前缀文本和正文是连续的
     * @param bodyText   章节正文
     * @param offset     正文的偏移位置，偏移位置之后开始计算 TTS的播放进度
     * @return TTS 文本块序列
     */
    public List<TtsBlock> split(String prefixText, String bodyText, int offset) {
        return split(prefixText, bodyText, offset, TtsBlock.MAX_TEXT_LENGTH);
    }

    public static TtsBlock getTtsBlockByIndex(List<TtsBlock> list, int index) {
        return getTtsBlockByIndex(list, index, true);
    }

    /**
     * With validOnly set, scans forward from index and returns the first non-null valid block, so
     * an invalid block at 3 followed by a valid one at 4 yields block 4. Returns null for an
     * out-of-range index or when nothing valid follows.
     */
    public static TtsBlock getTtsBlockByIndex(List<TtsBlock> list, int index, boolean validOnly) {
        if (index < 0 || list == null || index >= list.size()) {
            return null;
        }

        if (!validOnly) {
            return list.get(index);
        }

        // 尝试寻找一个可播放的
        int blockSize = list.size();
        for (int i = index; i < blockSize; i++) {
            TtsBlock block = list.get(i);
            if (block != null && block.isValid()) {
                return block;
            }
        }

        return null;
    }

    /**
     * Linear scan for the block whose half-open range [progress, progress + duration) holds the
     * given progress. A negative progress, or one at or past the total duration, gives null.
     */
    public static TtsBlock getTtsBlockByProgress(List<TtsBlock> list, int progress) {
        if (list == null || list.isEmpty()) {
            return null;
        }

        int blockSize = list.size();
        for (int i = 0; i < blockSize; i++) {
            TtsBlock block = list.get(i);
            if (block != null) {
                int blockProgress = block.getTtsProgress();
                int blockDuration = block.getTtsDuration();

                // 第一个播放进度为 0, 首个偏移位置也是 0
                if (progress >= blockProgress &&
                        progress < blockProgress + blockDuration) {
                    return block;
                }
            }
        }

        return null;
    }


    /*
     * 切割TTS块
     *
     * @param prefixText    章节标题或其它播放前的前缀文本，前缀文本和正文是连续的
     * @param bodyText      章节正文
     * @param offset        正文的偏移位置，偏移位置之后开始计算 TTS的播放进度
     * @param maxBlockLimit 最长 block 长度，指示是否需要强制分成小块
     * @return TTS 文本块序列
     */
    public List<TtsBlock> split(String prefixText, String bodyText, int offset, int maxBlockLimit) {
        // Returns null, not an empty list, when the body is empty, even if a prefix is given.
        if (TextUtils.isEmpty(bodyText)) {
            return null;
        }

        List<TtsBlock> list = new ArrayList<TtsBlock>();

        // prefix block = prefixText + bodyText
        String block;
        int index = 0;
        int prefixLength = 0;

        if (!TextUtils.isEmpty(prefixText)) {
            block = prefixText + bodyText;
            prefixLength = prefixText.length();
        } else {
            block = bodyText;
        }

        // segment block
        boolean isChinese;
        String ttsText;
        int tPre = 0;
        int tOff = 0;
        int tDur = 0;

        int blockLen = block.length();
        // The offset is clamped to, and used as an index into, the combined prefix-plus-body
        // string.
        if (offset > blockLen) {
            offset = blockLen;
        }

        int end = 0;
        int start = end;
        // First pass covers chunks before the offset. Each chunk starts at MIN_TEXT_LENGTH
        // characters and grows until it reaches an end mark, passes maxBlockLimit, or reaches the
        // offset. The end mark itself is left to start the next chunk.
        while (offset > 0 && end < offset) {
            // blocks before the offset
            int remainLen = offset - end;
            if (remainLen <= TtsBlock.MIN_TEXT_LENGTH) {
                end = offset;
            } else {
                end = Math.min(end + TtsBlock.MIN_TEXT_LENGTH, offset);
                while (end < offset &&
                        end - start <= maxBlockLimit &&
                        !isBlockEndChar(block.charAt(end))) {
                    end++;
                }
            }

            // 基本上要保证尾部文本不能太短
            if (offset - end <= TtsBlock.MIN_TEXT_LENGTH &&
                    remainLen <= maxBlockLimit) {
                // Merges a short tail: if at most MIN_TEXT_LENGTH characters would remain and the
                // whole remainder fits the limit, this chunk takes everything up to the offset.
                end = offset;
            }

            if (end > blockLen) {
                end = blockLen;
            }

            ttsText = block.substring(start, end);
            // Offset into the body text, clamped to 0 below so chunks that start inside the prefix
            // map to the body's beginning.
            tOff = start - prefixLength;
            start = end;

            // 跳过无需朗读的文本
            if (NumberFormatter.isIgnorableText(ttsText)) {
                // A skipped chunk still advances start but gets no index and adds no duration, so
                // indexes and progress stay contiguous.
                continue;
            }

            if (tOff < 0) {
                tOff = 0;
            }

            tDur = ttsText.length() * TtsBlock.ONE_WORD_PLAY_MILLIS;
            // Only chunks containing Chinese characters are marked valid, which getTtsBlockByIndex
            // uses to skip unplayable ones.
            isChinese = StorageUtils.containsChinese(ttsText);

            list.add(new TtsBlock(index++, ttsText, tDur, tPre, tOff, isChinese));
            tPre += tDur;
        }

        // update start play index and progress
        mStartPlayIndex = index;
        mStartPlayProgress = tPre;

        // Second pass runs to the string's end with the same rules. Example with no prefix, offset
        // 0, a 120-character body, a '。' at 80 and limit 300: end starts at 50 and stops at 80.
        // Only 40 characters remain and 120 ≤ 300, so a single 120-character block of 24000 ms
        // results.
        while (start < blockLen) {
            int remainLen = blockLen - start;
            if (remainLen <= TtsBlock.MIN_TEXT_LENGTH) {
                end = blockLen;
            } else {
                end = Math.min(start + TtsBlock.MIN_TEXT_LENGTH, blockLen);
                while (end < blockLen &&
                        end - start <= maxBlockLimit &&
                        !isBlockEndChar(block.charAt(end))) {
                    end++;
                }
            }

            // 基本上要保证尾部文本不能太短
            if (blockLen - end <= TtsBlock.MIN_TEXT_LENGTH &&
                    remainLen <= maxBlockLimit) {
                end = blockLen;
            }

            ttsText = block.substring(start, end);
            tOff = start - prefixLength;
            start = end;

            // 跳过无需朗读的文本
            if (NumberFormatter.isIgnorableText(ttsText)) {
                continue;
            }

            if (tOff < 0) {
                tOff = 0;
            }

            tDur = ttsText.length() * TtsBlock.ONE_WORD_PLAY_MILLIS;
            isChinese = StorageUtils.containsChinese(ttsText);

            list.add(new TtsBlock(index++, ttsText, tDur, tPre, tOff, isChinese));
            tPre += tDur;
        }

        return list;
    }

    /**
     * 段落内容结束符号
     */
    public static boolean isBlockEndChar(char ch) {
        return ch == '。' || ch == '，'
                || ch == '、' || ch == '：'
                || ch == '？' || ch == '！';
    }
}
