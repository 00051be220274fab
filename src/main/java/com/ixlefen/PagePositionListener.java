package com.ixlefen;

public interface PagePositionListener {

    void onScroll(int index, int totalCount, float enterPercent, boolean leftOrTop);

    void onSettle(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onStart(int index, int totalCount);

    void onEnd(int index, int totalCount);

    int getContentTop();

    int getContentBottom();

    int getContentRight();

    int getContentLeft();
}
