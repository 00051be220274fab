package com.ixlefen;

public final class ReaderEndPagePresenterFactory implements InstanceFactory {
  /**
   * Every call returns a new ReaderEndPagePresenter, with nothing cached.
   */
  public static ReaderEndPagePresenter create() {
    return new ReaderEndPagePresenter();
  }
}
