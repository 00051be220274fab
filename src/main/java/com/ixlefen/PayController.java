package com.ixlefen;

import com.sollalix.zhuishushenqi.model.UnitePayOrder;

/** Told how creating a pay order went: the created order goes on to be paid. */
public interface PayController {
    void onCreateOrderFailed();

    void onOrderCreated(UnitePayOrder order);
}
