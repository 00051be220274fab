/*
 * Holds a conversion list reply whose TextBean entries textList turns into plain strings.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

/**
 * 荧光棒兑换列表
 */
class FlsConvertListBean(val ecode: Int, val data: MutableList<TextBean>?) {

    val isSuccessFul get() = ecode == 0 //返回成功

    /**
     * Rebuilt on every read, so edits to it are lost; null data yields an empty list, and null or
     * empty texts are skipped.
     */
    val textList: MutableList<String>
        get() {
            val fluTexts: MutableList<String> = ArrayList()
            if (data != null) {
                for (textBean in data) {
                    if (textBean != null && !textBean.text.isNullOrEmpty()) {
                        fluTexts.add(textBean.text)
                    }
                }
            }
            return fluTexts
        }

    class TextBean(val text: String?)
}
