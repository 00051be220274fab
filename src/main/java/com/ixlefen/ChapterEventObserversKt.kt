/*
 * Subscribes observers to per-book LiveEventBus channels, each named by a fixed prefix with the
 * book id appended, and returns the same observer so callers can keep it. The kept observer is
 * later passed to removeObservers, keyed by the same channel name. Because observeForever has no
 * lifecycle owner, every subscription stays active until it is removed explicitly.
 */
package com.ixlefen

import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Each map key must be the full channel name used when subscribing (prefix plus book id). The cast
 * is needed because get<Any> returns an observable of Any.
 */
@Suppress("UNCHECKED_CAST")
fun removeObservers(observers: Map<String, Observer<out Any>>) {
    observers.forEach {
        LiveEventBus
            .get<Any>(it.key)
            .removeObserver(it.value as Observer<Any>)
    }
}

fun observeChapterBodyIn(
    bookId: String,
    observer: Observer<ChapBodyEvent>
): Observer<ChapBodyEvent> {
    // The prefix and id are joined with no separator, so bookId "42" subscribes to
    // "aud_chap_body_in42".
    LiveEventBus
        .get("aud_chap_body_in" + bookId, ChapBodyEvent::class.java)
        .observeForever(observer)
    return observer
}

fun observeChapterBodyOut(
    bookId: String,
    observer: Observer<ChapBodyEvent>
): Observer<ChapBodyEvent> {
    LiveEventBus
        .get("aud_chap_body_out" + bookId, ChapBodyEvent::class.java)
        .observeForever(observer)
    return observer
}

fun observeChapterBuy(
    bookId: String,
    observer: Observer<BuyRecord>
): Observer<BuyRecord> {
    LiveEventBus
        .get("aud_chap_buy" + bookId, BuyRecord::class.java)
        .observeForever(observer)
    return observer
}

fun observeChapterLoad(
    bookId: String,
    observer: Observer<ChapLoadEvent>
): Observer<ChapLoadEvent> {
    LiveEventBus
        .get("aud_chap_load" + bookId, ChapLoadEvent::class.java)
        .observeForever(observer)
    return observer
}

/**
 * This is the only channel whose prefix ends in an underscore, and its payload is plain String
 * text.
 */
fun observeChapterLoadText(
    bookId: String,
    observer: Observer<String>
): Observer<String> {
    LiveEventBus
        .get("prefix_chap_load_" + bookId, String::class.java)
        .observeForever(observer)
    return observer
}

fun observeChapterPlay(
    bookId: String,
    observer: Observer<Int>
): Observer<Int> {
    LiveEventBus
        .get("aud_chap_play" + bookId, Int::class.java)
        .observeForever(observer)
    return observer
}

/**
 * One shared object serves every type T, and the cast holds because NoOpObserver.onChanged never
 * reads its argument.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any?> noOpObserver() = NoOpObserver as Observer<T>

fun observeChapterKeyIn(
    bookId: String,
    observer: Observer<ChapterKeyEvent>
): Observer<ChapterKeyEvent> {
    LiveEventBus
        .get("aud_chap_key_in" + bookId, ChapterKeyEvent::class.java)
        .observeForever(observer)
    return observer
}

fun observeChapterKeyOut(
    bookId: String,
    observer: Observer<ChapterKeyEvent>
): Observer<ChapterKeyEvent> {
    LiveEventBus
        .get("aud_chap_key_out" + bookId, ChapterKeyEvent::class.java)
        .observeForever(observer)
    return observer
}
