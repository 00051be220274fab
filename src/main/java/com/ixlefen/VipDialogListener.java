/*
 * A Kotlin no-argument function that refreshes the background selection on the held SettingView
 * each time it is invoked, then returns null.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.reader.txtreader.widget.SettingView;

import kotlin.jvm.functions.Function0;

public final class VipDialogListener implements Function0 {
   public final SettingView view;

   @Override
   public final Object invoke() {
      this.view.refreshBgSelection();
      return null;
   }

   public VipDialogListener(SettingView view) {
      this.view = view;
   }
}
