package com.android.zhuishushenqi.module.push

import androidx.annotation.Keep

/**
 *首页弹框
 */
@Keep
class PushPopConfig {
    //首页弹窗开关
    var homePagePopSwitch:Boolean? = null
    //弹出次数
    var homePagePopNum:Int? = null
    //弹出间隔
    var homePagePopInterval:Int? = null
    //首次弹出延时
    var homePageFirstPopDelayXHour:Int? = null
    //首页弹窗标题
    var homePagePopTitle:String? = null
    //首页弹窗-每周推荐小说标题
    var homePagePopRecTitle:String? = null
}
