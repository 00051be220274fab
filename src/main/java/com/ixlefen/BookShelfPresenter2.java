package com.ixlefen;

/** BookShelfMenuDialog, the shelf item's long-press menu, under the name the shelf list and ProcessorVisitor use. */
public class BookShelfPresenter2 extends BookShelfMenuDialog {
}
