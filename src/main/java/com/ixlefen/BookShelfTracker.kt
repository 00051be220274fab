/*
 * Reports an add-to-shelf analytics event: a category-filled exposure bean is wrapped with the
 * book's fields, turned into event parameters with the page the add came from, and sent as
 * BookAddShelf.
 */
package com.ixlefen

import com.sollalix.zhuishushenqi.model.BookInfo
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator

object BookShelfTracker {
    @JvmStatic
    fun trackBookAddShelf(bookInfo: BookInfo, operationPage: String, category1: String, category2: String?) {
        val bean: SensorsBookExposureBean = SensorsBookExposureBean().fillNormalBean(category1, category2, null, null, 0, null)
        val vp : EventParams = BookInfoDecorator(bean)
            .fillBookData(bookInfo.id, bookInfo.title, bookInfo.isAllowMonthly, bookInfo.isAllowFree, !bookInfo.isSerial)
            .createParamBuilder()
            .put("add_operation_page", operationPage)
        Analytics.track("BookAddShelf", vp)
    }
}
