/*
 * Holds five nullable strings; awardNum is a string, so numeric use needs parsing.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class VideoGiftDataBean(
        var adType: String?,
        var type: String?,
        var awardNum: String?,
        var awardTip: String?,
        var showWriter: String?
)
