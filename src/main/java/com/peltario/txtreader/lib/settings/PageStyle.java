package com.peltario.txtreader.lib.settings;

//阅读器样式
public enum PageStyle {
    /**
     * With AUTO_SCROLL, TxtReaderView skips its own touch routing entirely.
     */
    NONE, //无翻页动画
    SLIDE,//平滑翻页
    COVER,//覆盖
    SIMULATION, //仿真翻页
    AUTO_SCROLL,//自动滚动
    SCROLL_VERTICAL;//垂直
}
