/*
 * Keeps the given tanx config and replaces the global image loader with a ConfigLoader, but only
 * when the configuration is enabled globally or matches the config's app key; otherwise the
 * existing loader stays in place. getImageLoader returns the ImageFactory singleton whether or not
 * init has run.
 */
package com.ixlefen;

import android.app.Application;

import com.alimm.tanx.core.config.TanxConfig;

public class ImageManager {
    public TanxConfig tanxConfig;

    public void init(Application context,TanxConfig tanxConfig){
        this.tanxConfig=tanxConfig;
        LogUtil.log("ImageManager init",StringBuilderUtil.create("initImageLoader")
                .append(ConfigHelper.getInstance().getConfig().imageSwitch.toString()).toString());
        // The app key is read only when global enabling is off, because the || stops at the first
        // true operand.
        if (ConfigHelper.getInstance().isGlobalEnabled() || ConfigHelper.getInstance().isAppKeyMatched(tanxConfig.getAppKey())) {
            LogUtil.log("ImageManager init","命中appkey重新设置GlideSourceCodeImageLoader");
            ImageLoaderHolder.setImageLoader(new ConfigLoader());
        }
    }

    public  AdProviderFactory getImageLoader(){
        return ImageFactory.getInstance();
    }
}
