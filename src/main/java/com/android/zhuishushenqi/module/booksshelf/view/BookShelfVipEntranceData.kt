/*
 * Mutable holder of the flags and price strings that BookShelfVipEntranceView.setData reads; @Keep
 * stops shrinking from removing or renaming it.
 */
package com.android.zhuishushenqi.module.booksshelf.view

import androidx.annotation.Keep

@Keep
class BookShelfVipEntranceData {
    var unionVipIsOpen: Boolean = false
    var unionVipIsShow: Boolean = false
    var visible: Boolean = false
    var price: String = ""
    var originPrice: String = ""
    var unionVipBadge: String = ""
}
