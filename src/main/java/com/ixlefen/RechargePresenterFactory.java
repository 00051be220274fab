/*
 * Hands out a new RechargePresenter on every createProvider call.
 */
package com.ixlefen;

public final class RechargePresenterFactory implements InstanceFactory {
  public static RechargePresenter createProvider() {
    return new RechargePresenter();
  }
}
