/*
 * Shows a centered dialog with an account's returned-gold details. It builds the view, fills it
 * from the bean, wraps it in a dialog, and wires the close callback to dismiss the dialog and log
 * an analytics event.
 */
package com.ixlefen;

import android.app.Activity;

import com.android.zhuishushenqi.module.homebookcity.widget.BookCityGiveBackGoldsPopupView;
import com.sollalix.zhuishushenqi.model.homebookcity.AccountGiveBackGoldsBean;

public class GiveBackGoldsPopupHelper {

    public static void showGiveBackPopup(Activity activity, AccountGiveBackGoldsBean accountGiveBackGoldsBean) {
        BookCityGiveBackGoldsPopupView giveBackGoldsPopupView = new BookCityGiveBackGoldsPopupView(activity);
        giveBackGoldsPopupView.setGoldsInfo(accountGiveBackGoldsBean);
        final DialogManager.DialogHandle dialog = DialogManager.createCenterDialog(activity, giveBackGoldsPopupView);
        // The dialog reference is final so the anonymous listener can capture it; closing
        // dismisses first, then logs.
        giveBackGoldsPopupView.setOnResultPopupListener(new GiveBackPopupListener() {
            @Override
            public void onCloseClick() {
                DialogManager.dismissSafely(dialog);
                BookCityUtils.logSensorsEvents("书城", "精品书城", "累计返还金币", "我知道了");
            }
        });
        // Outside touches don't dismiss the dialog, so that path can't bypass the event logged in
        // onCloseClick.
        dialog.setCanceledOnTouchOutside(false);
        dialog.displayDialog();
    }
}
