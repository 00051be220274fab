/*
 * Immutable background entry with default empty name and a default text color.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.background

import androidx.annotation.Keep

@Keep
data class ReaderBg(val actualIndex: Int, val actualVipIndex:Int, val resId:Int, val name:String = "", val textColor:String = "#392408")
