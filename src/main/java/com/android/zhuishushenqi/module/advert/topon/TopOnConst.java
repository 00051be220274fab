/*
 * Integer network firm ids, each naming the ad network that served a TopOn ad.
 * TopOnAnalysisImpl.getNetworkFirmId returns such an id as text, so compare after parsing it or
 * against String.valueOf of these constants.
 */
package com.android.zhuishushenqi.module.advert.topon;

public class TopOnConst {
    public static final int NETWORK_FIRM_GDT = 8;
    public static final int NETWORK_FIRM_TOUTIAO = 15;
    public static final int NETWORK_FIRM_MINTEGRAL = 6;
    public static final int NETWORK_FIRM_BAIDU = 22;
    public static final int NETWORK_FIRM_KWAI = 28;
    public static final int NETWORK_FIRM_ADX = 66;
    public static final int NETWORK_FIRM_GROMORE = 100935;
    /** 京东 */
    public static final int NETWORK_FIRM_JD = 101049;
    /** 玩聿 */
    public static final int NETWORK_FIRM_WANYU = 100317;
    /** 众川 */
    public static final int NETWORK_FIRM_ZHONGCHUAN = 100318;
    /** galtedor */
    public static final int NETWORK_FIRM_GALTEDOR = 101184;
}
