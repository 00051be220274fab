package com.ixlefen

/**
 * 剪贴板复制辅助类
 *
 * 记录用户从剪贴板复制的文本
 */
object ClipboardCopyHelper {

    /**
     * 保存复制的文本到SharedPreferences
     *
     * @param text 要保存的文本
     */
    fun saveCopiedText(text: String) {
        // Each call overwrites the previous value under this key, so only the latest text is kept.
        ShelfTopPreference.getInstance().putString("sp_text_copy_from_clipboard_by_user", text)
    }
}
