/*
 * Groups the bind request fields and the bind result flag as nested classes.
 */
package com.sollalix.zhuishushenqi.model

class BindUserBean {
    class BindReqBean(
        val packageName: String?,
        val thirdToken: String?,
        /** 追书token **/
        val token: String?,
        val authCode: String?,
    )

    class BindResultBean(
        val isBind: Boolean,
    )
}
