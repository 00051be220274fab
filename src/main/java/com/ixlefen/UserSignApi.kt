package com.ixlefen

import com.android.zhuishushenqi.module.task.autosign.SignStatusData
import com.sollalix.zhuishushenqi.bean.BaseBean

/**
 * Whether the user has signed in today.
 */
interface UserSignApi {
    @GetApiPath("/user/sign")
    suspend fun signIn(@QueryParam("token") token: String?): BaseBean<SignStatusData?>
}
