/*
 * Pairs an optional activity with a products array whose type is non-null.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class TTDBConfigsDataBean(
        var activity: TTDBActivityBean?,
        var products: Array<TTDBProductBean>)
