/*
 * Static settings: a cache path under the app base directory, a parameter key, and a banner height
 * computed at class load as a dimension minus 20dp.
 */
package com.ixlefen;

import com.zhuishushenqi.R;

public class CacheDirs {
    public static String cacheDir = AppConfig3.baseDir + "/MineNoShenQiAdFree/Cache/BookCityCache/";
    public static String paramKey = "param";
    public static final float bannerTopHeight = GlobalConfig.getInstance().getContext().getResources().getDimension(R.dimen.bookcity_top_banner_height) - DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 20.0f);
}
