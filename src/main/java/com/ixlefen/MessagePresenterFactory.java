/*
 * Factory whose static newInstance returns a fresh MessagePresenter on each call.
 */
package com.ixlefen;

public final class MessagePresenterFactory
  implements InstanceFactory
{
  public static MessagePresenter newInstance()
  {
    return new MessagePresenter();
  }
}
