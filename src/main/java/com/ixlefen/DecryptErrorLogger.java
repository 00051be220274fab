/*
 * Writes diagnostics about failed chapter decryption to log files named after the chapter's title,
 * which is looked up through the ReaderManager singleton. Both methods catch and drop every
 * exception, so a logging failure never reaches the caller.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.Chapter;

public class DecryptErrorLogger {

    public static void logChapterDecryptFailure(int chapterIndex, Chapter chapter, String reason) {
        try {
            ReaderManager readerManager = ReaderManager.getInstance();
            StringBuilder details = new StringBuilder();
            String title = readerManager.getChapterTitle(chapterIndex);
            // The record starts with the caller's reason and a separator; a cause is appended only
            // for a null chapter or blank content, and any other chapter gets the reason alone.
            details.append(reason).append("=====");
            if (chapter == null) {
                details.append("chapter为空");
            } else if (NumberFormatUtil.isBlank(chapter.getContent())) {
                details.append("chapter.getContent()为空");
            }
            StorageUtils.appendLogFile("新txt解密失败" + title + ".txt", details.toString());
        } catch (Exception e) {
        }
    }

    public static void logKeyDecryptFailure(int chapterIndex, Chapter chapter, String key, String content) {
        try {
            ReaderManager readerManager = ReaderManager.getInstance();
            StringBuilder details = new StringBuilder();
            String title = readerManager.getChapterTitle(chapterIndex);
            // chapter is read without a null check, so a null chapter throws here, the exception
            // is swallowed below and nothing is written.
            details.append("Key===").append(content).append("===").append("index=").append(chapterIndex)
                    .append(key).append("====").append(chapter.getContent());
            StorageUtils.appendLogFile("新txt解密失败" + title + ".txt", details.toString());
        } catch (Exception e) {
        }
    }
}
