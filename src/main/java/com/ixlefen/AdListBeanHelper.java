package com.ixlefen;

import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;

/** Notes in the debug log which advert config an ad position is about to load. */
public class AdListBeanHelper {

    public static void onAdvertLoaded(AdListBean.DataBean.AdvertsBean bean) {
        if (bean != null) {
            Logger4.logDebug("AdListBeanHelper", "load " + bean.adPosition + " classify " + bean.advertClassify);
        }
    }
}
