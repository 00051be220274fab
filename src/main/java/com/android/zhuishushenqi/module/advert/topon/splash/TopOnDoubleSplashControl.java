package com.android.zhuishushenqi.module.advert.topon.splash;

import com.ixlefen.AdStateHolder;
import com.ixlefen.SplashAdFragment;
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;

/**
 * Decides whether a second splash advert follows the first: only after the first was shown and
 * not clicked, when DoubleSplashConfig allows it, with the advert list the splash loaded.
 */
public class TopOnDoubleSplashControl {
    private SplashAdFragment fragment;
    private AdListBean.DataBean.AdvertsBean advertBean;
    private boolean firstShown;

    public TopOnDoubleSplashControl(SplashAdFragment fragment) {
        this.fragment = fragment;
    }

    /** The advert list of this splash, which the second splash shows from. */
    public void loadingAdList(AdListBean.DataBean.AdvertsBean advertBean) {
        this.advertBean = advertBean;
    }

    public void firstShowSuccess() {
        firstShown = true;
    }

    public boolean checkDoubleSplashShow(boolean firstClicked) {
        return fragment != null && firstShown && !firstClicked && advertBean != null
                && AdStateHolder.doubleSplashConfig != null && AdStateHolder.doubleSplashConfig.checkShow();
    }

    public AdListBean.DataBean.AdvertsBean getAdvertBean() {
        return advertBean;
    }

    public void destroy() {
        fragment = null;
        advertBean = null;
    }
}
