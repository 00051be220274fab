/*
 * Static setters that put three HTTP helpers into an AccountPresenter's fields;
 * AppComponent.injectAccountPresenter calls all three after setting the user helper.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.GoldRetrofitHelper;
import com.android.zhuishushenqi.model.http.MineRetrofitHelper;
import com.android.zhuishushenqi.model.http.RetrofitHelper;

public final class PayMembersInjector implements MembersInjector<AccountPresenter> {

  /**
   * Each setter assigns directly with no check, so a null argument leaves that field null.
   */
  public static void injectGoldHelper(AccountPresenter instance,
      GoldRetrofitHelper goldHelper) {
    instance.goldRetrofitHelper = goldHelper;
  }

  public static void injectRetrofitHelper(AccountPresenter instance,
      RetrofitHelper retrofitHelper) {
    instance.retrofitHelper = retrofitHelper;
  }

  public static void injectMineHelper(AccountPresenter instance, MineRetrofitHelper mineHelper) {
    instance.mineRetrofitHelper = mineHelper;
  }
}
