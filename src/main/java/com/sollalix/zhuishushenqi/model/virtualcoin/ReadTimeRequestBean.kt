/*
 * Wraps a single mutable string payload, set through the sole constructor.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class ReadTimeRequestBean {
    var data: String

    constructor(data: String) {
        this.data = data
    }
}
