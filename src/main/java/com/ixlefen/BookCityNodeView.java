/*
 * Callbacks a view receives: rank-model data when a renderer is ready or its state changes, plus
 * start, pause and progress events.
 */
package com.ixlefen;

public interface BookCityNodeView extends BaseView {

    void onRendererReady(BookCityManualRankModel bitmap);

    void onStarted();

    void onPaused();

    void onProgress(int currentPosition);

    void onStateChanged(BookCityManualRankModel config);
}
