/*
 * Builds a DisplayStrategy from a possibly null AdConfig by passing it, with the companion object
 * as receiver, to a static call and casting the result.
 */
package com.zalroro.ad.yzz.dialog.display

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.zalroro.ad.yzz.network.model.AdConfig

/**
 * 展示策略工厂类，根据配置信息获取相应的展示策略
 * 方法实现由加固 SDK 在运行时执行
 */
class DisplayStrategyFactory {

    companion object {
        fun create(adConfig: AdConfig?): DisplayStrategy {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14719, this, adConfig) as DisplayStrategy
        }
    }
}
