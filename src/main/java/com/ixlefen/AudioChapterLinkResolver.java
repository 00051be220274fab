package com.ixlefen;

import com.sollalix.zhuishushenqi.model.ChapterLink;

/**
 * Finds the recorded audio of a chapter in a voice tone. No recorded audio is served, so the path
 * comes back empty and the chapter is read by text-to-speech.
 */
public class AudioChapterLinkResolver {

    public interface Callback {
        void onResult(String path);
    }

    public void loadAudioUrl(String bookId, String chapterHost, String chapterName, ChapterLink link, String toneKey,
                             Callback callback) {
        callback.onResult("");
    }
}
