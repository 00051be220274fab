package com.ixlefen;

import com.sollalix.zhuishushenqi.model.UnitePayProductsModel;

/** A pay panel of the reader's purchase page, told of pay events and errors while it shows. */
public interface PayDialogContract {

    void onPayFinish(PayEvent payEvent);

    void onPayStart(OrderCreatedEvent orderCreatedEvent);

    void showErrorMsg(int code, String msg);

    void showErrorMsg(String msg);

    /** What the panel's buttons ask of its host. */
    interface ActionListener {
        void onCloseClick();

        void onPay(UnitePayProductsModel.Products product, String payment);

        void onLoadPayInfo();
    }

    /** Called with the product and pay way the user confirmed. */
    interface Listener {
        void onPaySuccess(UnitePayProductsModel.Products product, String payment);
    }
}
