package com.ixlefen;

/** BaseView under the name the views that show load errors extend. */
public interface ErrorDisplay extends BaseView {
}
