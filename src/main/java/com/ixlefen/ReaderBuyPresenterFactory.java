package com.ixlefen;

public final class ReaderBuyPresenterFactory implements InstanceFactory {
  /**
   * Every call returns a new ReaderBuyPresenter, with nothing cached.
   */
  public static ReaderBuyPresenter newInstance() {
    return new ReaderBuyPresenter();
  }
}
