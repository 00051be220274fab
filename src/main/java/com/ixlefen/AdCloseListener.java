/*
 * Callback interface with three outcomes: closed, failed, or succeeded with an
 * AdComplainListBean.ComplaintBean.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.adcenter.bean.AdComplainListBean;

public interface AdCloseListener {
    void onClose();

    void onFail();

    void onSuccess(AdComplainListBean.ComplaintBean res);
}
