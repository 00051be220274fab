package com.ixlefen;

import com.android.zhuishushenqi.module.booksshelf.scene.SceneBook;

import java.util.List;

/**
 * The scene recommendation shown on the shelf: the last one loaded is reused until an hour has
 * passed since it was asked for, and a sync started from the shelf puts the next request off by
 * another hour.
 */
public final class SceneBookManager {
    public static final SceneBookManager instance = new SceneBookManager();
    private static final long COOLDOWN_MILLIS = 60 * 60 * 1000L;

    private SceneBook lastSceneBook;
    private long lastShowTime;

    public SceneBook getLastSceneBook() {
        return lastSceneBook;
    }

    public boolean isCooldownPassed() {
        return System.currentTimeMillis() - lastShowTime >= COOLDOWN_MILLIS;
    }

    public void recordShowTime() {
        lastShowTime = System.currentTimeMillis();
    }

    public void postponeShow() {
        lastShowTime = System.currentTimeMillis();
    }

    /** Puts the scene recommendation after the pinned books, and keeps it for reuse. */
    public void insertSceneBook(List<BookShelfItem> items, SceneBook sceneBook) {
        lastSceneBook = sceneBook;
        if (sceneBook.getBooks() == null || sceneBook.getBooks().isEmpty()) {
            return;
        }
        int index = 0;
        while (index < items.size() && items.get(index).isTop()) {
            index++;
        }
        BookShelfItem item = new BookShelfItem();
        item.setSceneBook(sceneBook);
        items.add(index, item);
    }
}
