package com.ixlefen;

import com.android.zhuishushenqi.module.booksshelf.scene.SceneBook;

import java.util.List;

/** BookShelfCache, the shelf's scene recommendation, under the name the shelf's presenter and list use. */
public final class SceneBookManager {
    public static final SceneBookManager instance = new SceneBookManager();

    public SceneBook getLastSceneBook() {
        return BookShelfCache.instance.getLastSceneBook();
    }

    public boolean isCooldownPassed() {
        return BookShelfCache.instance.isCooldownPassed();
    }

    public void recordShowTime() {
        BookShelfCache.instance.recordShowTime();
    }

    public void postponeShow() {
        BookShelfCache.instance.postponeShow();
    }

    public void insertSceneBook(List<BookShelfItem> items, SceneBook sceneBook) {
        BookShelfCache.instance.insertSceneBook(items, sceneBook);
    }
}
